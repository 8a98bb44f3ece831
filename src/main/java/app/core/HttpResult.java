/*
 * Immutable result of one server call. A successful result carries the response body and a null
 * message; a failed one carries an error text and a null payload. The factories are
 * package-private, so only code in this package creates results.
 */
package app.core;

/**
 * 一次服务端请求的结果
 */
public class HttpResult {

    private final boolean success;
    private final String payload;
    private final String message;

    private HttpResult(boolean success, String payload, String message) {
        this.success = success;
        this.payload = payload;
        this.message = message;
    }

    static HttpResult ok(String payload) {
        return new HttpResult(true, payload, null);
    }

    static HttpResult fail(String message) {
        return new HttpResult(false, null, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPayload() {
        return payload;
    }

    public String getMessage() {
        return message;
    }
}
