/*
 * Implements IdProvider by binding to a service named by explicit package and class, reading one
 * identifier with Binder transaction 1, and unbinding. A refused bind, an interrupted wait or a
 * RemoteException gives null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.He370ca54;

public class ServiceIdProvider implements IdProvider {

    /**
     * Proxy for the identifier transaction only, with the same order of steps: token, transact,
     * readException, readString.
     */
    private static final class IdInterfaceProxy implements IInterface {

        private final IBinder binder;

        public IdInterfaceProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(He370ca54._se_v1("").intern());
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }

    @Override
    public String queryId(Context context) {
        Intent intent = new Intent();
        intent.setClassName(He370ca54._se_v1("").intern(),He370ca54._se_v1("").intern());
        IdServiceConnection connection = new IdServiceConnection();
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Only InterruptedException and RemoteException are caught; a runtime exception
                // rethrown by readException reaches the caller after the finally block unbinds.
                return new IdInterfaceProxy(connection.takeBinder()).getId();
            } catch (InterruptedException | RemoteException e) {
             // ignore
            } finally {
                // Unbinding in finally covers the success path, the caught exceptions and any
                // exception that propagates.
                context.unbindService(connection);
            }
        }
        return null;
    }
}
