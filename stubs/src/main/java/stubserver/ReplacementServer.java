/*
 * A working replacement for the app's server, for this project's tests and runs. It answers the
 * URLs the app calls (paths only; the app's hosts are sent here by the client setting) from its
 * own in-memory state, which starts from stubserver/seed.json on the class path.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the HTTP side: parses query, form, JSON and multipart requests into a {@link Request} and
 * writes what {@link Shop} answers.
 */
public class ReplacementServer {

    private final HttpServer http;
    private final Shop shop = new Shop();

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on the port; 0 picks a free one.
     */
    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Test hook standing in for the payment provider's notice. Returns false for an unknown order.
     */
    public boolean markOrderPaid(String orderNo) {
        return shop.markOrderPaid(orderNo);
    }

    /**
     * The last SMS code sent to the phone, or null.
     */
    public String lastSmsCode(String phone) {
        return shop.lastSmsCode(phone);
    }

    /**
     * Test hook standing in for the operator's console: sets the value of the config dictionary
     * entry code (e.g. "check"), as later config answers report it. Returns false for an unknown code.
     */
    public boolean setConfig(String code, String value) {
        synchronized (shop) {
            return shop.setConfig(code, value);
        }
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8089");
        ReplacementServer server = start(Integer.parseInt(port));
        System.out.println("Replacement server running at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange);
            Object answer;
            synchronized (shop) {
                answer = shop.answer(request);
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                if (answer == null) {
                    status = 404;
                    answer = Shop.result(404, "no such path: " + request.path);
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Shop.result(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /**
     * One request: the path with repeated slashes folded, the query and form fields, a JSON body
     * if one was sent, uploaded files and the token header.
     */
    public static class Request {

        public final String path;
        public final String token;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, Upload> files = new HashMap<>();
        public JsonObject json = new JsonObject();

        Request(HttpExchange exchange) throws IOException {
            // The raw URI keeps "//api/..." as the app wrote it; URI.getPath() would read "api" as
            // a host.
            String uri = exchange.getRequestURI().toString();
            int q = uri.indexOf('?');
            path = uri.substring(0, q < 0 ? uri.length() : q).replaceAll("/+", "/");
            if (q >= 0) parseForm(uri.substring(q + 1));
            String header = exchange.getRequestHeaders().getFirst("token");
            token = header == null ? "" : header;
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) json = parsed.getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        /**
         * A field from the query, the form or the JSON body; null when absent or JSON null.
         */
        public String get(String name) {
            if (fields.containsKey(name)) return fields.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String get(String name, String fallback) {
            String value = get(name);
            return value == null ? fallback : value;
        }

        public int getInt(String name, int fallback) {
            String value = get(name);
            try {
                return value == null ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private void parseForm(String text) throws IOException {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            // ISO-8859-1 maps every byte to one char, so file bytes survive the string split.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (name == null) continue;
                if (fileName != null) {
                    files.put(name, new Upload(fileName, bytes));
                } else {
                    fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String head, String key) {
            Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    public static class Upload {

        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }
}
