/*
 * Holds one OkHttpClient, created on the first getClient call through INSTANCE and reused by later
 * calls.
 */
package app.ui;

import okhttp3.OkHttpClient;

public class ClientHolder {
    public static final ClientHolder INSTANCE = new ClientHolder();

    private OkHttpClient client;

    private ClientHolder() {
    }

    public OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
