/*
 * Stand-in for the kiosk backend (the host behind APIclient's base URL, a placeholder host). It is
 * a small working HTTP server on a loopback port, run by the tests (or alone, see main). Answers are
 * computed from the request and the data file stubs/server/backend-data.json (path relative to the
 * project root; the system property "kiosk.backend.data" overrides it). Nothing is canned.
 *
 * Endpoints (paths, parameters and headers as in apiclient/ApiService.kt):
 *   POST GetAuth                 body {userNameTKey, passwordTKey}; known credentials give
 *                                {"token": <fresh random token>}, others HTTP 401.
 *   GET  CheckKioskLogin/{code}  ?TokenID=..&DeviceSoftware_Version=.., header
 *                                "Authorization: Bearer <token>" (a token GetAuth issued, else
 *                                HTTP 401). Known active kiosk code: {"status": true, "message",
 *                                "data": UserData}; unknown code: status false, data null.
 * Error bodies are {"status": false, "message": ..., "data": null}: the app parses error bodies as
 * LoginResponce to show their message.
 */
package com.garrefen.time2sync.stubs;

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
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class KioskBackend {

    /** System property naming the data file; default DEFAULT_DATA_FILE. */
    public static final String DATA_FILE_PROPERTY = "kiosk.backend.data";
    public static final String DEFAULT_DATA_FILE = "stubs/server/backend-data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject data;
    /** Tokens GetAuth issued; only these open the other endpoints. */
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    /** Kiosk code -> the push TokenID its last successful CheckKioskLogin sent. */
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    private HttpServer server;
    private ExecutorService executor;

    /** Reads the data file named by the system property, else DEFAULT_DATA_FILE. */
    public KioskBackend() throws IOException {
        this(Paths.get(System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE)));
    }

    public KioskBackend(Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on a free loopback port. */
    public KioskBackend start() throws IOException {
        return start(0);
    }

    public synchronized KioskBackend start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "kiosk-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** Base URL for Retrofit, e.g. "http://127.0.0.1:41234/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The TokenID (push token) the kiosk with this code sent on its last successful login. */
    public String pushTokenOf(String kioskCode) {
        return pushTokens.get(kioskCode);
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/GetAuth")) {
                if (!method.equals("POST")) {
                    send(ex, 405, error("Method not allowed"));
                } else {
                    getAuth(ex);
                }
            } else if (path.startsWith("/CheckKioskLogin/")) {
                if (!method.equals("GET")) {
                    send(ex, 405, error("Method not allowed"));
                } else if (!authorized(ex)) {
                    send(ex, 401, error("Unauthorized"));
                } else {
                    checkKioskLogin(ex, path.substring("/CheckKioskLogin/".length()));
                }
            } else {
                send(ex, 404, error("Not found: " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 500, error("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void getAuth(HttpExchange ex) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, error("Body must be a JSON object"));
            return;
        }
        String user = string(body, "userNameTKey");
        String password = string(body, "passwordTKey");
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject a = account.getAsJsonObject();
            if (user != null && password != null
                    && user.equals(string(a, "userNameTKey")) && password.equals(string(a, "passwordTKey"))) {
                String token = newToken();
                issuedTokens.add(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                send(ex, 200, answer);
                return;
            }
        }
        send(ex, 401, error("Invalid credentials"));
    }

    private void checkKioskLogin(HttpExchange ex, String code) throws IOException {
        Map<String, String> query = query(ex);
        JsonObject kiosk = findKiosk(code);
        JsonObject answer = new JsonObject();
        if (kiosk == null) {
            answer.addProperty("status", false);
            answer.addProperty("message", "Invalid kiosk code");
            answer.add("data", null);
        } else if (!kiosk.get("kiosk_Active").getAsBoolean()) {
            answer.addProperty("status", false);
            answer.addProperty("message", "Kiosk is not active");
            answer.add("data", null);
        } else {
            pushTokens.put(code, query.getOrDefault("TokenID", ""));
            answer.addProperty("status", true);
            answer.addProperty("message", "Kiosk " + kiosk.get("kiosk_ID").getAsInt() + " logged in (software "
                    + query.getOrDefault("DeviceSoftware_Version", "unknown") + ")");
            answer.add("data", userData(kiosk));
        }
        send(ex, 200, answer);
    }

    /** UserData of a kiosk: its media and its businesses, in the kiosk's order. */
    private JsonObject userData(JsonObject kiosk) {
        int kioskId = kiosk.get("kiosk_ID").getAsInt();
        JsonObject user = new JsonObject();
        user.addProperty("kiosk_ID", kioskId);
        JsonArray businesses = new JsonArray();
        for (JsonElement id : kiosk.getAsJsonArray("businessIds")) {
            JsonObject business = findById(data.getAsJsonArray("businesses"), id.getAsInt()).deepCopy();
            // Gateways and printers are the kiosk's own: they carry its id.
            for (String list : new String[] {"gateways", "printers"}) {
                for (JsonElement e : business.getAsJsonArray(list)) {
                    e.getAsJsonObject().addProperty("kioskID", kioskId);
                }
            }
            businesses.add(business);
        }
        user.add("businesses", businesses);
        for (String field : new String[] {"kiosk_MainScreen_media_Type", "kiosk_MainScreen_media_file_bytes",
                "kiosk_MainScreen_media_file_name"}) {
            user.add(field, kiosk.get(field));
        }
        return user;
    }

    // ---------------------------------------------------------------- helpers

    /** True when the Authorization header is exactly "Bearer <token>" with a token GetAuth issued. */
    private boolean authorized(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ")
                && issuedTokens.contains(header.substring("Bearer ".length()));
    }

    private JsonObject findKiosk(String code) {
        for (JsonElement e : data.getAsJsonArray("kiosks")) {
            if (code.equals(string(e.getAsJsonObject(), "kioskLoginCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findById(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("data file: no entry with id " + id);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        o.add("data", null);
        return o;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the backend alone: args [port [dataFile]]; port 0 or none picks a free port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        KioskBackend backend = args.length > 1 ? new KioskBackend(Paths.get(args[1])) : new KioskBackend();
        backend.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.baseUrl());
    }
}
