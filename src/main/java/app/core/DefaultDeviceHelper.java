/*
 * Looks up an identifier string in two steps. It first reads a global Settings value and returns
 * it if it is non-empty. Otherwise it binds a service in a fixed package, takes its binder through
 * IdServiceConnection and calls transaction 1 via ReaderProxy. Failures on either route are
 * swallowed, so the result can be null, or an empty string from Settings when binding also fails.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import apkmanager.stringen.v1.He370ca54;

public class DefaultDeviceHelper implements IdProvider {
    @Override
    public String queryId(Context context) {
        String ret = null;

        // Any Throwable from the Settings read is ignored so that the service route still runs.
        try {
            ret = Settings.Global.getString(context.getContentResolver(), He370ca54._se_v1("").intern());
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        } catch (Throwable ignore) {
        }


        Intent intent = new Intent(He370ca54._se_v1("").intern());
        intent.setPackage(He370ca54._se_v1("").intern());
        IdServiceConnection conn = new IdServiceConnection();
        // When bindService returns false, nothing is unbound and ret keeps whatever Settings
        // returned.
        if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder binder = conn.takeBinder();
                ReaderProxy proxy = new ReaderProxy(binder);
                ret = proxy.requestIdentifier();
            } catch (InterruptedException | RemoteException ignored) {
            } finally {
                // Unbinding in finally releases the connection even when the call fails or is
                // interrupted.
                context.unbindService(conn);
            }
        }

        return ret;
    }

    private static final class ReaderProxy implements IInterface {
        private final IBinder binder;

        public ReaderProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Sends a synchronous transaction 1 (flags 0) carrying only the interface token.
         * readException rethrows an error raised on the remote side, and the string reply is the
         * result. Both parcels are recycled in finally.
         */
        public String requestIdentifier() throws RemoteException {
            String result;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            final String DESCRIPTOR = He370ca54._se_v1("").intern();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } finally {
                data.recycle();
                reply.recycle();
            }

            return result;
        }
    }
}
