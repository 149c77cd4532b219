/*
 * Stand-in for the app's servers (remote config, ad config, native ads, event upload), whose
 * addresses are stripped from the code. A JDK HTTP server on 127.0.0.1: it undoes the request
 * encoding (gzip when marked, form field request_data, Base64), records what it received, and
 * answers from the request and the data file stubs/standin/server-data.json, encoded the same way,
 * under the field names the clients read; a path ending in .png gets the data file's image. It
 * sets the system property "server.url" that the senders read.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class StandInServer {

    /** One request as received: its path and its decoded JSON. */
    public static class Received {
        public final String path;
        public final JSONObject json;

        Received(String path, JSONObject json) {
            this.path = path;
            this.json = json;
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean failing;

    private StandInServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/server-data.json")),
                StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static StandInServer shared;

    /** Starts the server once for this process; each later start clears what it recorded. */
    public static synchronized StandInServer start() throws Exception {
        if (shared == null) {
            shared = new StandInServer();
        }
        shared.received.clear();
        shared.failing = false;
        return shared;
    }

    /** While failing, every request is answered with HTTP 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public List<Received> received(String path) {
        List<Received> list = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.equals(path)) list.add(r);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".png")) {
            byte[] image = Base64.getDecoder().decode(data.optString("image"));
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        String answer;
        int status = 200;
        try {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            JSONObject request = decodeRequest(read(body));
            received.add(new Received(path, request));
            if (failing) {
                status = 500;
                answer = "";
            } else {
                answer = encode(answerFor(path, request).toString());
            }
        } catch (Exception e) {
            status = 400;
            answer = e.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answerFor(String path, JSONObject request) throws Exception {
        JSONObject root = new JSONObject();
        switch (path) {
            case "/config": {
                // The config client reads its result from the root's one stripped field.
                JSONObject configs = data.getJSONObject("configs");
                JSONArray list = new JSONArray();
                JSONArray ids = request.optJSONArray("ids");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    String id = String.valueOf(ids.getInt(i));
                    if (configs.has(id)) {
                        list.put(new JSONObject().put("id", ids.getInt(i)).put("items", configs.getJSONArray(id)));
                    }
                }
                root.put("", new JSONObject().put("", list).toString());
                return root;
            }
            case "/adconfig":
                root.put("", data.getJSONObject("adconfig").toString());
                return root;
            case "/ad":
                root.put("", data.getJSONObject("ad").toString());
                return root;
            default:
                return root.put("status", "ok").put("count", request.optJSONArray("events") == null
                        ? 0 : request.getJSONArray("events").length());
        }
    }

    private static JSONObject decodeRequest(String form) throws Exception {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("request_data")) {
                String data = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                return new JSONObject(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            }
        }
        return new JSONObject();
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
