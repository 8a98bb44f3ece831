/*
 * Fetches an identifier and a flag from a bound service, off the main thread. queryIdInfo returns
 * null on the main thread, looks up the service's package, binds to a service in that package,
 * takes the binder from IdServiceConnection, and makes two calls through RemoteIdInterface before
 * unbinding. A bind refusal, an exception or a remote error gives null instead of an exception.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.He370ca54;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class IdServiceHelper {
    /**
     * Binder proxy written by hand: each call writes the interface token and any arguments into a
     * Parcel, runs a transaction by its code, and decodes the reply.
     */
    private static final class RemoteIdInterface implements IInterface {
        private IBinder binder;
        private final String descriptor = He370ca54._se_v1("").intern();

        public RemoteIdInterface(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getId()
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(He370ca54._se_v1("").intern());
                // Transaction code 1 returns the identifier; flags 0 means a two-way call, so
                // transact waits for the service's reply.
                this.binder.transact(1, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply, before
                // the string is read.
                reply.readException();
                return reply.readString();
            } finally {
                // Both pooled parcels are recycled in finally, so they go back to the pool even
                // when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        }

        public boolean setTrackingLimited(boolean limited)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(He370ca54._se_v1("").intern());
                // The boolean is sent as an int, 1 for true and 0 for false, and the reply is
                // decoded the same way, so any nonzero int reads as true.
                data.writeInt(limited ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    /**
     * Immutable result that pairs the identifier with the boolean returned by transaction 2.
     */
    public static final class IdInfo {
        private final String id;
        private final boolean limited;

        IdInfo(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        public String getId() {
            return this.id;
        }

        public boolean isLimited() {
            return this.limited;
        }
    }

    public static IdServiceHelper.IdInfo queryIdInfo(Context context) {
        // First check if this in on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // If we're on the main thread, then return null
            return null;
        } else {
            // Binding below is attempted whatever the outcome of this lookup.
            try {
                // check whether the service's package is installed; a failure is only logged
                context.getPackageManager().getPackageInfo(He370ca54._se_v1("").intern(), 0);
            } catch (Throwable e) {
                if (Logger.enabled) {
                    Logger.logInfo(He370ca54._se_v1("").intern());
                }
            }
        }

        // now try to get a service connection
        final IdServiceConnection connection = new IdServiceConnection();
        // Android rejects implicit intents for bindService, so the target package is set on the
        // intent.
        Intent intent = new Intent(He370ca54._se_v1("").intern());
        intent.setPackage(He370ca54._se_v1("").intern());
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            IBinder binder;
            try {
                // Takes the binder handed to IdServiceConnection; an InterruptedException from
                // here falls to the Throwable handler and gives null, like a remote or runtime
                // failure.
                binder = connection.takeBinder();
                IdServiceHelper.RemoteIdInterface remote = new IdServiceHelper.RemoteIdInterface(binder);
                // The identifier is read first, then transaction 2 is sent with true, and its
                // reply becomes the limited flag.
                return new IdServiceHelper.IdInfo(remote.getId(), remote.setTrackingLimited(true));
            } catch (Throwable e) {
                if (Logger.enabled) {
                    Logger.logInfo(He370ca54._se_v1("").intern());
                }
                return null;
            } finally {
                // After a successful bind, unbindService runs on both the success and failure
                // paths, so the connection is released.
                context.unbindService(connection);
            }
        } else {
            // bindService returned false, so no binder will arrive; the failure is logged and null
            // is returned.
            if (Logger.enabled) {
                Logger.logInfo(He370ca54._se_v1("").intern());
            }
            return null;
        }
    }

}
