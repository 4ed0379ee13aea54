package store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the store's server: the endpoints of the app's api/ interfaces over the JDK's
 * HttpServer on the loopback address, working on an in-memory copy of a JSON data file.
 * Settings: system properties "store.port" (default 8080) and "store.data" (a path; by default
 * the store-data.json beside this class). Each Routes class registers the endpoints of one part.
 */
public class StoreServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The store: the data file's sections, changed in place by the endpoints. */
    public final JsonObject data;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A file to send as it is, such as an image. */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    public StoreServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        CatalogRoutes.register(this);
        AccountRoutes.register(this);
        ShoppingRoutes.register(this);
        DetailRoutes.register(this);
    }

    /** Starts a server on the port (0 for a free one) with a fresh copy of the data. */
    public static StoreServer start(int port, InputStream dataFile) throws IOException {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(dataFile, StandardCharsets.UTF_8))
                .getAsJsonObject();
        StoreServer server = new StoreServer(port, data);
        server.http.start();
        return server;
    }

    public static StoreServer start(int port) throws IOException {
        return start(port, StoreServer.class.getResourceAsStream("/store-data.json"));
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("store.port", "8080"));
        String file = System.getProperty("store.data");
        StoreServer server = file == null ? start(port) : start(port, Files.newInputStream(Paths.get(file)));
        System.out.println("Store server stand-in on " + server.baseUrl());
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** An absolute URL for a path that the data file gives relative to the server. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return baseUrl() + path;
    }

    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public JsonArray section(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of a section whose field equals the value, or null. */
    public JsonObject find(String section, String field, String value) {
        for (JsonElement e : section(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The next id of a section whose objects hold a numeric id field. */
    public int nextId(String section, String field) {
        int max = 0;
        for (JsonElement e : section(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    /** A field's text, or "" where the object or the field is missing. */
    public static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** An image {original, compress} of the data file with absolute URLs, empty where there is none. */
    public JsonObject image(JsonObject source) {
        JsonObject image = new JsonObject();
        image.addProperty("original", source == null ? "" : url(str(source, "original")));
        image.addProperty("compress", source == null ? "" : url(str(source, "compress")));
        return image;
    }

    public static JsonObject success(Object data) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "SUCCESS");
        response.addProperty("message", "Success");
        response.add("data", GSON.toJsonTree(data));
        return response;
    }

    public static JsonObject fail(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "FAIL");
        response.addProperty("message", message);
        return response;
    }

    /** One page of rows, pages counted from 1. */
    public static JsonArray page(JsonArray all, int page, int row) {
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * row; i >= 0 && i < all.size() && i < page * row; i++) rows.add(all.get(i));
        return rows;
    }

    public static int totalPages(JsonArray all, int row) {
        return (all.size() + row - 1) / row;
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < route.names.size(); i++) {
                        params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    Object result = route.handler.handle(new Request(exchange, params));
                    if (result instanceof Raw) {
                        send(exchange, 200, ((Raw) result).type, ((Raw) result).bytes);
                    } else {
                        send(exchange, 200, "application/json", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
            }
            send(exchange, 404, "application/json", GSON.toJson(fail("Not found")).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** A request: path parameters, query, form fields, JSON body, multipart parts, headers. */
    public static class Request {
        private final HttpExchange exchange;
        private final Map<String, String> params;
        private final byte[] body;
        private Map<String, String> fields;
        private Map<String, Part> parts;

        Request(HttpExchange exchange, Map<String, String> params) throws IOException {
            this.exchange = exchange;
            this.params = params;
            this.body = exchange.getRequestBody().readAllBytes();
        }

        /** A path parameter, or else a query or form field, or null. */
        public String get(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (fields == null) {
                fields = new LinkedHashMap<>();
                parseFields(exchange.getRequestURI().getRawQuery());
                String type = header("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseFields(new String(body, StandardCharsets.UTF_8));
                }
            }
            return fields.get(name);
        }

        public int getInt(String name, int fallback) {
            String value = get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        private void parseFields(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
        }

        /** The parts of a multipart/form-data body, by name. */
        public Map<String, Part> parts() {
            if (parts == null) parts = Part.parse(header("Content-Type"), body);
            return parts;
        }
    }

    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new LinkedHashMap<>();
            if (contentType == null || !contentType.contains("boundary=")) return parts;
            byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
                    .getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int next = indexOf(body, boundary, headersStart);
                if (next < 0) break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    parts.put(name.group(1), new Part(name.group(1), file.find() ? file.group(1) : null, content));
                }
                start = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] target, int from) {
            outer:
            for (int i = from; i <= data.length - target.length; i++) {
                for (int j = 0; j < target.length; j++) {
                    if (data[i + j] != target[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
