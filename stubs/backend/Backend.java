// Stand-in for the app's backend servers (REST API, sign-in, smart reserve, Payture, taxi, push, ads)
// and their picture host: one small HTTP server on 127.0.0.1 that answers from its data file (data.json)
// and from the state the requests build. The app is pointed at it by the system property "backend.url";
// the data's picture URLs are answered on its own address, each as a plain solid image.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {

    public static final String URL_PROPERTY = "backend.url";
    /** The data files, one an area, each adding its own top-level keys. */
    static final String[] DATA_FILES = {"data.json", "restaurants.json", "search.json", "reserves.json", "bonus.json", "news.json"};
    /** The data's picture URLs; the answers carry them on this server's address. */
    static final Pattern PICTURE_URL = Pattern.compile("https://restaurants\\.example(/media/[^\"]*\\.(?:jpg|png))");

    /** One request as a handler sees it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final List<String> groups = new ArrayList<>();
        public final String cookie;
        public final String body;
        /** The query as sent, for parameters that repeat (tags=1&tags=2). */
        public final String rawQuery;

        Call(HttpExchange exchange, String body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.cookie = exchange.getRequestHeaders().getFirst("Cookie");
            this.body = body;
            this.rawQuery = exchange.getRequestURI().getRawQuery();
            parse(exchange.getRequestURI().getRawQuery(), query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, form);
            }
        }

        public int intQuery(String name, int fallback) {
            String value = query.get(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        public JsonObject json() {
            return new JsonParser().parse(body).getAsJsonObject();
        }

        private static void parse(String encoded, Map<String, String> into) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    /** What a handler answers: a status and a JSON or text body. */
    public static class Answer {
        final int status;
        final String body;
        final String type;
        /** A binary body (a picture) in place of the text one. */
        byte[] bytes;
        /** Response headers besides the content type (Set-Cookie, Location). */
        final Map<String, String> headers = new HashMap<>();

        Answer(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    private final HttpServer server;
    private final Map<String, Map<String, Handler>> routes = new LinkedHashMap<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final JsonObject data;
    final State state;

    private Backend(JsonObject data) throws IOException {
        this.data = data;
        this.state = new State(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        route("GET", "/media/.+\\.(?:jpg|png)", call -> picture(call.path));
        state.register();
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app's backend URLs at it. */
    public static Backend start() throws IOException {
        JsonObject data = new JsonObject();
        for (String file : DATA_FILES) {
            try (InputStream in = Backend.class.getResourceAsStream(file)) {
                if (in != null) {
                    for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(
                            new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        data.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        Backend backend = new Backend(data);
        backend.server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + backend.server.getAddress().getPort());
        return backend;
    }

    public void stop() {
        System.clearProperty(URL_PROPERTY);
        server.stop(0);
    }

    public State state() {
        return state;
    }

    void route(String method, String pathRegex, Handler handler) {
        Map<String, Handler> byMethod = routes.get(pathRegex);
        if (byMethod == null) {
            byMethod = new HashMap<>();
            routes.put(pathRegex, byMethod);
        }
        byMethod.put(method, handler);
    }

    static Answer status(int status) {
        return new Answer(status, "", "text/plain");
    }

    static Answer text(String type, String body) {
        return new Answer(200, body, type);
    }

    /** A plain solid picture, its colour taken from the path. */
    static Answer picture(String path) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, path.hashCode() & 0x7f7f7f | 0x404040);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Answer answer = new Answer(200, "", "image/png");
        answer.bytes = out.toByteArray();
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Call call = new Call(exchange, read(exchange.getRequestBody()));
            answer = dispatch(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Answer(500, String.valueOf(e), "text/plain");
        }
        byte[] bytes = answer.bytes != null ? answer.bytes : PICTURE_URL.matcher(answer.body)
                .replaceAll("http://127.0.0.1:" + server.getAddress().getPort() + "$1").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.bytes != null ? answer.type : answer.type + "; charset=utf-8");
        answer.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer dispatch(Call call) {
        for (Map.Entry<String, Map<String, Handler>> route : routes.entrySet()) {
            Matcher matcher = Pattern.compile(route.getKey()).matcher(call.path);
            if (matcher.matches()) {
                Handler handler = route.getValue().get(call.method);
                if (handler == null) {
                    return status(405);
                }
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    call.groups.add(matcher.group(i));
                }
                Object result;
                synchronized (state) {
                    result = handler.handle(call);
                }
                if (result instanceof Answer) {
                    return (Answer) result;
                }
                return new Answer(200, result instanceof JsonElement ? result.toString() : gson.toJson(result), "application/json");
            }
        }
        System.err.println("backend: no route for " + call.method + " " + call.path);
        return status(404);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static JsonArray array(JsonObject object, String name) {
        return object.getAsJsonArray(name);
    }
}
