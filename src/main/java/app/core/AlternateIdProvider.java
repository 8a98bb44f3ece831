/*
 * Reads an identifier for this app's package from a bound remote service using raw Binder calls.
 * queryId binds to a fixed component and waits for the binder from IdServiceConnection. It sends
 * one transaction through AlternateIdProxy and unbinds in finally. A failed bind, a
 * RemoteException or an interruption yields null.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AlternateIdProvider implements IdProvider {

    @Override
    public String queryId(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), apkmanager.stringen.v1.He370ca54._se_v1("").intern()));

        IdServiceConnection idServiceConnection = new IdServiceConnection();
        // BIND_AUTO_CREATE creates the service if it is not running; a false return goes straight
        // to the null result.
        boolean bindResult = context.bindService(intent, idServiceConnection, Context.BIND_AUTO_CREATE);

        if (bindResult) {
            try {
                // takeBinder can throw InterruptedException, which is caught below, so an
                // interrupted wait ends in null.
                AlternateIdProxy alternateIdProxy = new AlternateIdProxy(idServiceConnection.takeBinder());
                return alternateIdProxy.queryIdForPackage(context.getPackageName());
            } catch (RemoteException | InterruptedException e) {
                // ignore
            } finally {
                context.unbindService(idServiceConnection);
            }
        }

        return null;
    }

    /**
     * Client stub written by hand: it writes the interface token the remote side checks, then
     * calls by transaction code.
     */
    private static final class AlternateIdProxy implements IInterface {

        private final IBinder binder;

        public AlternateIdProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String queryIdForPackage(String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(apkmanager.stringen.v1.He370ca54._se_v1("").intern());
                data.writeString(packageName);
                // Code 2 with flags 0 is a synchronous call; readException rethrows any exception
                // the service wrote before the string result is read.
                binder.transact(2, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels return to the pool even when transact or readException throws.
                data.recycle();
                reply.recycle();
            }
        }
    }
}
