// Stand-in for the attribution service that the SDK in app.core talks to; the real
// service is not rebuilt. A small HTTP server on this machine's loopback: it keeps
// every form the app posts (installs, links, events) and answers install and
// wake-up queries only from the data that the run gave it.
package attribution;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AttributionServer implements AutoCloseable {

    private final HttpServer server;
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private final Map<String, String> links = new ConcurrentHashMap<>();
    private volatile String install = "";

    public AttributionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** What an install query is answered with. */
    public void setInstall(String channel, String data) {
        install = answer(channel, data);
    }

    /** What a wake-up query for this link is answered with. */
    public void putLink(String link, String channel, String data) {
        links.put(link, answer(channel, data));
    }

    /** The forms posted to this path, oldest first. */
    public List<Map<String, String>> received(String path) {
        List<Map<String, String>> forms = new ArrayList<>();
        for (Map<String, String> form : received) {
            if (path.equals(form.get("path"))) {
                forms.add(form);
            }
        }
        return forms;
    }

    private static String answer(String channel, String data) {
        return new JSONObject(Map.of("channel", channel, "data", data)).toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        form.put("path", path);
        received.add(form);
        String reply = "";
        if (path.equals("/install")) {
            reply = install;
        } else if (path.equals("/wakeup")) {
            for (String value : form.values()) {
                reply = links.getOrDefault(value, reply);
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
