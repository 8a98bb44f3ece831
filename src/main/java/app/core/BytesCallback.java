/*
 * Receives either the resulting bytes or the failure that stopped them.
 */
package app.core;

public interface BytesCallback {
    void onSuccess(byte[] result);

    void onError(Throwable throwable);
}
