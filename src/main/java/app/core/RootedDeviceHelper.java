/*
 * Finds an identifier the same way as the default helper, except that the bound service answers
 * asynchronously. queryId first tries a global Settings value. If that is empty, it binds the
 * service and passes it a ResultCallback binder through IdentifierProxy with transaction 2. When
 * the service calls back with transaction 2, ResultStub unpacks a result code and Bundle, and
 * ResultCallback puts a string into a queue that queryId waits on for up to 3 seconds.
 * isServiceAvailable lets callers check beforehand that the package and a matching service exist.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import apkmanager.stringen.v1.He370ca54;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RootedDeviceHelper implements IdProvider {
    /**
     * True only when the package is installed and at least one service in it answers the action; a
     * missing package gives false instead of an exception.
     */
    public static boolean isServiceAvailable(Context context) {
        String packageName = He370ca54._se_v1("").intern();
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(packageName, 0);
            Intent intent = new Intent(He370ca54._se_v1("").intern());
            intent.setPackage(packageName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(intent, 0);
            return !resolveInfos.isEmpty();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public String queryId(Context context) {
        String id = null;
        try {
            // Any exception from reading Settings is dropped so that the service route is still
            // tried.
            id = Settings.Global.getString(context.getContentResolver(), He370ca54._se_v1("").intern());
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception e) {
        }

        // No stored value: ask the bound service and wait briefly for its callback
        Intent intent = new Intent();
        intent.setAction(He370ca54._se_v1("").intern());
        intent.setPackage(He370ca54._se_v1("").intern());
        IdServiceConnection conn = new IdServiceConnection();
        // If binding fails, id stays null, or holds the empty Settings value.
        if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder binder = conn.takeBinder();
                IdentifierProxy proxy = new IdentifierProxy(binder);
                // The queue hands the result from the binder thread to this thread; poll returns
                // null after 3 seconds with no answer.
                BlockingQueue<String> queue = new LinkedBlockingQueue<>();
                proxy.registerCallback(new ResultCallback(queue));
                id = queue.poll(3, TimeUnit.SECONDS);
            } catch (RemoteException | InterruptedException ignored) {
            } finally {
                // The callback stays registered remotely; an answer that arrives after the timeout
                // lands in a queue nobody reads.
                context.unbindService(conn);
            }
        }
        return id;
    }

    /**
     * Local binder that the remote service calls into. attachInterface registers the descriptor so
     * the binder identifies itself, and onTransact unpacks codes 1 and 2 into the abstract
     * callbacks.
     */
    private abstract static class ResultStub extends Binder implements IInterface {
        public ResultStub() {
            attachInterface(this, He370ca54._se_v1("").intern());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            final String DESCRIPTOR = He370ca54._se_v1("").intern();
            switch (code) {
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
                // Answers the standard interface query with the descriptor so the caller can check
                // the binder's type.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Fields must be read in the exact order the sender wrote them; the boolean
                // travels as an int.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    int intValue = data.readInt();
                    long longValue = data.readLong();
                    boolean booleanValue = data.readInt() != 0;
                    float floatValue = data.readFloat();
                    double doubleValue = data.readDouble();
                    String stringValue = data.readString();
                    onPrimitives(intValue, longValue, booleanValue, floatValue, doubleValue, stringValue);
                    break;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int resultCode = data.readInt();
                    // A non-zero int before the Bundle marks it as present, and 0 means null.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onResult(resultCode, bundle);
                    break;
                }
            }
            // Codes 1 and 2 end here with a no-exception reply; other codes already returned via
            // super.
            reply.writeNoException();
            return true;
        }

        abstract void onPrimitives(int intValue, long longValue, boolean booleanValue, float floatValue, double doubleValue, String stringValue);

        abstract void onResult(int code, Bundle bundle);
    }

    private class ResultCallback extends ResultStub {
        private BlockingQueue queue;

        ResultCallback(BlockingQueue queue) {
            this.queue = queue;
        }

        @Override
        void onResult(int code, Bundle bundle) {
            // A non-zero code or missing Bundle yields an empty string, so the waiting thread
            // receives "" instead of timing out; on success one key is read from the Bundle.
            String result = code == 0 && bundle != null ? bundle.getString(He370ca54._se_v1("").intern()) : "";
            try {
                // The queue is unbounded, so put does not wait for space.
                queue.put(result);
            } catch (InterruptedException e) {
            }
        }

        @Override
        void onPrimitives(int intValue, long longValue, boolean booleanValue, float floatValue, double doubleValue, String stringValue) {

        }
    }

    /**
     * Client-side proxy for the bound service; it extends Binder, yet its call forwards to the
     * remote binder it wraps.
     */
    private static final class IdentifierProxy extends Binder implements IInterface {
        private final IBinder binder;

        public IdentifierProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * writeStrongBinder passes the callback as a live binder reference that the service can
         * call later; this call only registers it and returns no identifier.
         */
        public void registerCallback(ResultStub callback) throws RemoteException {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            final String DESCRIPTOR = He370ca54._se_v1("").intern();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder(callback);
                binder.transact(2, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }
}
