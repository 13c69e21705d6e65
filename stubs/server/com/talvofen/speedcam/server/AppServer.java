package com.talvofen.speedcam.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stands for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
 * that keeps what the app sends in tables in memory and answers from them. It serves each call the
 * app's network code makes (the paths of RadarNetwork.ApiEndPoint), one group a class: each
 * group named in ENDPOINTS that exists is loaded and registers its calls with {@link #handle}.
 * {@link #start()} runs one server for the JVM and sets the app's setting
 * {@code speedcam.server.url} to its address; tests and the start command call it.
 */
public final class AppServer {

    /** One group of calls: registers its handlers, and may fill its tables at start. */
    public interface Endpoints {
        void register(AppServer server);
    }

    /** Answers one call. */
    public interface Handler {
        void handle(Call call) throws IOException;
    }

    /** The groups of calls, classes of this package; a missing one is skipped. */
    private static final String[] ENDPOINTS = {
            "PoiEndpoints",
            "UserEndpoints",
            "PromoEndpoints",
            "CountryEndpoints",
            "LeaderBoardEndpoints",
            "CoinsEndpoints",
            "DeviceEndpoints",
            "TokenEndpoints",
            "AdsPermitEndpoints",
            "FendaDexEndpoints",
            "LorraraEndpoints",
            "MessageEndpoints",
    };

    public static final String SERVER_URL_SETTING = "speedcam.server.url";

    private static AppServer running;

    public final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final List<Endpoints> endpoints = new ArrayList<>();
    private long nextId = 1000;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        for (String name : ENDPOINTS) {
            Class<?> cls;
            try {
                cls = Class.forName(AppServer.class.getPackage().getName() + "." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                endpoints.add((Endpoints) cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        for (Endpoints group : endpoints) {
            group.register(this);
        }
        http.start();
    }

    /** The server of this JVM, started on first use; points the app's setting at it. */
    public static synchronized AppServer start() {
        if (running == null) {
            try {
                running = new AppServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SERVER_URL_SETTING, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers the handler of a method ("GET", "POST", "PUT", "DELETE") on a path. */
    public void handle(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    // ---- the tables: rows of JSON, as the app sent them ----

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** The first row whose field has the value's text, or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull()
                    && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> select(String table, Predicate<JsonObject> where) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (where.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** A new id for a row the server creates. */
    public synchronized long newId() {
        return nextId++;
    }

    /** "METHOD /path" of each call answered, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(log);
    }

    /** Empties the call log and every table, then lets each group of calls fill its own again. */
    public synchronized void reset() {
        tables.clear();
        log.clear();
        for (Endpoints group : endpoints) {
            group.register(this);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(exchange);
        try {
            if ("HEAD".equals(method)) {
                // the app checks that the server answers before it calls it
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            Handler handler;
            synchronized (this) {
                handler = handlers.get(method + " " + path);
                log.add(method + " " + path);
            }
            if (handler == null) {
                call.reply(404, error(404, "no such call: " + method + " " + path));
            } else {
                handler.handle(call);
            }
        } catch (RuntimeException e) {
            call.reply(400, error(400, String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    /** The body of an error answer: what the app's ErrorBean reads. */
    public static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    /** One request and its answer. */
    public final class Call {
        public final HttpExchange exchange;
        private String body;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The query parameters, decoded. */
        public Map<String, String> query() {
            Map<String, String> params = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                            URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            return params;
        }

        public String body() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    body = out.toString(StandardCharsets.UTF_8);
                }
            }
            return body;
        }

        /** The body as a JSON object; a body that is none fails the call with 400. */
        public JsonObject json() throws IOException {
            JsonElement element = JsonParser.parseString(body());
            if (!element.isJsonObject()) {
                throw new IllegalArgumentException("a JSON object was expected");
            }
            return element.getAsJsonObject();
        }

        public void reply(int code, Object answer) throws IOException {
            byte[] bytes = answer == null ? new byte[0]
                    : (answer instanceof JsonElement ? answer.toString() : gson.toJson(answer))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }

        public void reply(JsonArray rows) throws IOException {
            reply(200, rows);
        }
    }
}
