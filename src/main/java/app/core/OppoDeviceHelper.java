/*
 * Fetches an identifier by acquiring a client for a fixed content-provider URI and calling one
 * method on it. The value is read only when the returned bundle carries a status of 0. It returns
 * null when the provider is absent, the call fails, or the status is missing or non-zero.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.RemoteException;

import apkmanager.stringen.v1.He370ca54;

public class OppoDeviceHelper implements IdProvider {
    @Override
    public String queryId(Context context) {
        String oaid = null;
        Uri uri = Uri.parse(He370ca54._se_v1("").intern());
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
        BaseBundle bundle = null;
        if (client != null) {
            try {
                bundle = client.call(He370ca54._se_v1("").intern(), null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // The client is released whether or not the call succeeds.
                client.close();
            }
        }
        // A missing status key defaults to -1, so only an explicit 0 is taken as success. A
        // missing value then reads as an empty string, not null.
        if (bundle != null && bundle.getInt(He370ca54._se_v1("").intern(), -1) == 0) {
            oaid = bundle.getString(He370ca54._se_v1("").intern(), "");
        }
        return oaid;
    }
}
