/*
 * Posts form parameters plus the appKey to one server path and turns the reply into an HttpResult.
 * The call is synchronous, and callers in this package invoke it from background threads. A
 * missing server address, a non-2xx status and an I/O error each produce a failed result rather
 * than an exception.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

import app.ui.ClientHolder;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 归因服务的一个接口：以表单提交参数（带上appKey），返回服务端的应答
 */
public class ServiceHost {

    private final String path;

    public ServiceHost(String path) {
        this.path = path;
    }

    public HttpResult request(Map params) {
        String server = AppConfig.getInstance().getServerUrl();
        if (server == null) {
            return HttpResult.fail("no server set in " + AppConfig.SERVER_PROPERTY);
        }
        // String.valueOf sends an unset appKey as the text "null".
        FormBody.Builder form = new FormBody.Builder().add("appKey", String.valueOf(AppConfig.getInstance().getSourceId()));
        for (Object entry : params.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            form.add(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
        }
        // The URL is the server value followed directly by the path, such as "/install".
        Request request = new Request.Builder().url(server + path).post(form.build()).build();
        try (Response response = ClientHolder.INSTANCE.getClient().newCall(request).execute()) {
            String body = response.body().string();
            // The failure message is the status code, a space and the body, for example "404 "
            // followed by the body text.
            return response.isSuccessful() ? HttpResult.ok(body) : HttpResult.fail(response.code() + " " + body);
        } catch (IOException e) {
            return HttpResult.fail(e.toString());
        }
    }

    public String fetch(Map params) {
        // Null when the request failed.
        return request(params).getPayload();
    }
}
