/*
 * Fetches an identifier from a remote service over raw Binder. queryId binds with an action and a
 * fixed component, then waits for the binder via IdServiceConnection. It issues one transaction
 * through RemoteIdProxy and unbinds once bound. A failed bind, a RemoteException or an
 * interruption gives null.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteIdProvider implements IdProvider {

    @Override
    public String queryId(Context context) {
        Intent intent = new Intent(apkmanager.stringen.v1.He370ca54._se_v1("").intern());
        intent.setComponent(new ComponentName(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), apkmanager.stringen.v1.He370ca54._se_v1("").intern()));

        IdServiceConnection idServiceConnection = new IdServiceConnection();
        boolean bindResult = context.bindService(intent, idServiceConnection, Context.BIND_AUTO_CREATE);

        if (bindResult) {
            try {
                // takeBinder can throw InterruptedException, caught below, so an interrupted wait
                // here returns null.
                RemoteIdProxy remoteIdProxy = new RemoteIdProxy(idServiceConnection.takeBinder());
                return remoteIdProxy.queryId();
            } catch (RemoteException | InterruptedException e) {
                // ignore
            } finally {
                context.unbindService(idServiceConnection);
            }
        }

        return null;
    }

    private static final class RemoteIdProxy implements IInterface {

        private final IBinder binder;

        public RemoteIdProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        /**
         * Sends only the interface token, with no arguments, as synchronous transaction code 3;
         * readException rethrows a remote failure before the string is read.
         */
        public String queryId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(apkmanager.stringen.v1.He370ca54._se_v1("").intern());
                this.binder.transact(3, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                // Parcels go back to the pool whether or not the transaction throws.
                data.recycle();
                reply.recycle();
            }
        }
    }
}
