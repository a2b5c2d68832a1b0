/*
 * Stand-in for the kiosk backend (the host behind APIclient's base URL, a placeholder host): a small
 * working HTTP server on a loopback port, run by the start command and the tests. Answers are computed
 * from the request, the data file stubs/server/backend-data.json (relative to the project root) and
 * what earlier requests stored (orders, payment intents, points). Nothing is canned.
 *
 * Endpoints as apiclient/ApiService.kt calls them; all but GetAuth need the header exactly
 * "Authorization: Bearer <token GetAuth issued>", else HTTP 401.
 *   POST GetAuth {userNameTKey, passwordTKey} -> {token}      GET CheckKioskLogin/{code} -> UserData
 *   GET  GetAllLangugez?countryIso -> the country's languages (unknown country: [])
 *   GET  GetAllKioskTranslations?languageISO&IsMain -> texts with Constant.staticSecondMap's ids
 *   GET  KoiskTableList?AddedBy_BusinessID&Table_status&is_active -> the business' tables whose status
 *        matches ("All": any) and whose active flag equals is_active
 *   POST NewOrder (body OrderData) -> NewOrderResponse: numbers the order, opens a payment intent for
 *        the "Card" gateway, draws the receipt
 *   GET  ThermalReceiptByID?receiptId&iSFirst -> {pdf, image}     POST CancelPaymentIntent?paymentIntentId
 *   GET  CustomerBalance/{id}    POST NewPoint?pointsTitleName&pointsGainLooseStatus&pointsAmount&customerId
 *   POST UpdateOrderStatus {order_Number, addedBy_BusinessID}: the order's status from its payment intent
 * Refusals the app shows are HTTP 200 {"status": false, "message", "data"}; a missing or malformed
 * parameter is HTTP 400, an unknown business or receipt 404, with that body (the app reads error bodies
 * as LoginResponce). Card payments are a billing service's: an intent's outcome comes from the
 * PaymentOutcome (UNPAID unless a test sets another), and settle(intentId) delivers it as a push message.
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

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

public final class KioskBackend {

    /** The data file, relative to the project root. */
    public static final String DEFAULT_DATA_FILE = "stubs/server/backend-data.json";

    /** Whether the customer paid a payment intent: the billing service's answer. */
    public interface PaymentOutcome {
        boolean paid(String intentId, int amountCents);
    }

    /** The billing stand-in's answer: never paid. Only a test sets another outcome. */
    public static final PaymentOutcome UNPAID = (intentId, amountCents) -> false;

    /** A payment intent's outcome, as the push message to the kiosk that placed the order. */
    public record Push(String intentId, boolean paid, String title, String message) {}

    /** Receives the push messages settle sends; the host's push stand-in routes them to the app. */
    public interface PushListener {
        void push(Push push);
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Width of the receipt images in pixels (a 58 mm thermal printer) and in characters. */
    private static final int RECEIPT_WIDTH = 384, COLUMNS = 40;
    /** An open payment intent's state; then "succeeded" (paid) or "canceled". */
    private static final String OPEN = "requires_payment_method";

    private final JsonObject data;
    /** Tokens GetAuth issued; only these open the other endpoints. */
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    /** Kiosk code -> the push TokenID its last successful CheckKioskLogin sent. */
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** Customer id -> points, starting from the data file. */
    private final Map<Integer, Integer> points = new ConcurrentHashMap<>();
    /** Orders in the order NewOrder received them; order n (from 1) is at index n - 1. */
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();

    private volatile PaymentOutcome paymentOutcome = UNPAID;
    private volatile PushListener pushListener;
    /** Seconds after NewOrder that the billing service answers a card intent by itself; 0: only settle() does. */
    private volatile int settleAfterSeconds;
    private HttpServer server;
    private ExecutorService executor;

    /** A stored order. Its number and invoice are 1000 + id, its receipt 5000 + id, its intent "pi_<id>". */
    private static final class Order {
        final int id;
        final JsonObject body;
        final String method, date = LocalDateTime.now().format(DATE);
        /** The card payment intent's state (null for other gateways) and the order's status. */
        String intent, status;

        Order(int id, JsonObject body, String method) {
            this.id = id;
            this.body = body;
            this.method = method;
        }

        int number() { return 1000 + id; }
        int receiptId() { return 5000 + id; }
        String intentId() { return "pi_" + id; }
    }

    /** A request the backend refuses with this HTTP status and message. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Answer {
        JsonElement answer(Request r) throws IOException;
    }

    private record Route(String method, boolean hasArg, Answer answer) {}

    /** Reads DEFAULT_DATA_FILE. */
    public KioskBackend() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(DEFAULT_DATA_FILE), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        data.getAsJsonObject("customers").entrySet().forEach(c -> points.put(Integer.valueOf(c.getKey()), c.getValue().getAsInt()));
        route("POST", "GetAuth", false, this::getAuth);
        route("GET", "CheckKioskLogin", true, this::checkKioskLogin);
        route("GET", "GetAllLangugez", false, this::languages);
        route("GET", "GetAllKioskTranslations", false, this::translations);
        route("GET", "KoiskTableList", false, this::tables);
        route("POST", "NewOrder", false, this::newOrder);
        route("GET", "ThermalReceiptByID", false, this::receipt);
        route("POST", "CancelPaymentIntent", false, this::cancelIntent);
        route("GET", "CustomerBalance", true, this::balance);
        route("POST", "NewPoint", false, this::newPoint);
        route("POST", "UpdateOrderStatus", false, this::updateOrderStatus);
    }

    private void route(String method, String name, boolean hasArg, Answer answer) {
        routes.put(name, new Route(method, hasArg, answer));
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on a free loopback port. */
    public synchronized KioskBackend start() throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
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

    /** The customer's loyalty points now (NewPoint changes them), or null for an unknown customer. */
    public Integer pointsOf(int customerId) {
        return points.get(customerId);
    }

    /** How the order with this number is paid (its gateway's method) and the totals NewOrder got, in cents. */
    public List<Object> paymentOf(int orderNumber) {
        synchronized (orders) {
            Order order = order(orderNumber - 1000);
            return List.of(order.method, intOf(order.body, "order_TotalAmount"), intOf(order.body, "order_TotalAmount_BeforeTax"));
        }
    }

    // ---------------------------------------------------------------- payments

    /** Sets the billing service's answer for later settlements; null restores UNPAID. */
    public void setPaymentOutcome(PaymentOutcome outcome) {
        paymentOutcome = outcome == null ? UNPAID : outcome;
    }

    /** Sets who receives the push messages of settlements (null: they are only returned). */
    public void setPushListener(PushListener listener) {
        pushListener = listener;
    }

    /** Lets the billing service answer each new card intent by itself after this many seconds (0: never). */
    public void setSettleAfterSeconds(int seconds) {
        settleAfterSeconds = seconds;
    }

    /**
     * Settles an open card payment intent: asks the PaymentOutcome, marks the order "Paid" (the intent
     * succeeds) or "Unpaid" (the intent stays open, so it can still be cancelled), then hands the push
     * message to the PushListener and returns it. Unknown or closed intents: IllegalArgumentException.
     */
    public Push settle(String intentId) {
        Push push;
        synchronized (orders) {
            Order order = intentOrder(intentId);
            if (order == null || !OPEN.equals(order.intent)) {
                throw new IllegalArgumentException("No open payment intent " + intentId);
            }
            boolean paid = paymentOutcome.paid(intentId, intOf(order.body, "order_TotalAmount"));
            order.status = paid ? "Paid" : "Unpaid";
            if (paid) {
                order.intent = "succeeded";
            }
            push = new Push(intentId, paid, paid ? "Payment received" : "Payment not completed", "Order "
                    + order.number() + (paid ? " is paid: " : " was not paid: ") + money(order.body, "order_TotalAmount"));
        }
        PushListener listener = pushListener;
        if (listener != null) {
            listener.push(push);
        }
        return push;
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.substring(1).split("/", 2);
            Route route = routes.get(parts[0]);
            if (route == null || route.hasArg() != (parts.length == 2)) {
                throw new Fail(404, "Not found: " + path);
            }
            if (!route.method().equals(ex.getRequestMethod())) {
                throw new Fail(405, "Method not allowed");
            }
            if (!parts[0].equals("GetAuth") && !authorized(ex)) {
                throw new Fail(401, "Unauthorized");
            }
            send(ex, 200, route.answer().answer(new Request(ex, parts.length == 2 ? parts[1] : null)));
        } catch (Fail f) {
            send(ex, f.code, error(f.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 500, error("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    /** A request's path argument, query parameters and body; missing or malformed ones fail with 400. */
    private static final class Request {
        final HttpExchange ex;
        final String arg;
        final Map<String, String> query = new HashMap<>();

        Request(HttpExchange ex, String arg) {
            this.ex = ex;
            this.arg = arg;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        String param(String name) {
            String value = query.get(name);
            if (value == null) {
                throw new Fail(400, "Missing query parameter " + name);
            }
            return value;
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, name + " must be a whole number");
            }
        }

        boolean boolParam(String name) {
            String value = param(name);
            if (!value.equals("true") && !value.equals("false")) {
                throw new Fail(400, name + " must be true or false");
            }
            return value.equals("true");
        }

        JsonObject body() throws IOException {
            try (InputStream in = ex.getRequestBody()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "Body must be a JSON object");
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- login

    private JsonElement getAuth(Request r) throws IOException {
        JsonObject body = r.body();
        String user = string(body, "userNameTKey");
        String password = string(body, "passwordTKey");
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject a = account.getAsJsonObject();
            if (user != null && password != null
                    && user.equals(string(a, "userNameTKey")) && password.equals(string(a, "passwordTKey"))) {
                String token = newToken();
                issuedTokens.add(token);
                return obj("token", token);
            }
        }
        throw new Fail(401, "Invalid credentials");
    }

    private JsonElement checkKioskLogin(Request r) {
        JsonObject kiosk = find(data.getAsJsonArray("kiosks"), "kioskLoginCode", r.arg);
        if (kiosk == null) {
            return error("Invalid kiosk code");
        }
        if (!kiosk.get("kiosk_Active").getAsBoolean()) {
            return error("Kiosk is not active");
        }
        pushTokens.put(r.arg, r.query.getOrDefault("TokenID", ""));
        return answer("Kiosk " + kiosk.get("kiosk_ID").getAsInt() + " logged in (software "
                + r.query.getOrDefault("DeviceSoftware_Version", "unknown") + ")", userData(kiosk));
    }

    /** UserData of a kiosk: its media and its businesses, in the kiosk's order. */
    private JsonObject userData(JsonObject kiosk) {
        int kioskId = kiosk.get("kiosk_ID").getAsInt();
        JsonObject user = new JsonObject();
        user.addProperty("kiosk_ID", kioskId);
        JsonArray businesses = new JsonArray();
        for (JsonElement id : kiosk.getAsJsonArray("businessIds")) {
            JsonObject business = business(id.getAsInt()).deepCopy();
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

    // ---------------------------------------------------------------- languages and tables

    private JsonElement languages(Request r) {
        JsonArray isos = data.getAsJsonObject("countries").getAsJsonArray(r.param("countryIso").toLowerCase(Locale.ROOT));
        JsonArray answer = new JsonArray();
        for (JsonElement iso : isos == null ? new JsonArray() : isos) {
            JsonObject language = language(iso.getAsString());
            answer.add(obj("id", language.get("id"), "languge_name", language.get("name"), "languge_name_iso", iso,
                    "languge_Flag_file_bytes", language.get("flag"), "languge_Flag_file_name", "flag_" + iso.getAsString() + ".png"));
        }
        return answer;
    }

    private JsonElement translations(Request r) {
        String iso = r.param("languageISO");
        r.boolParam("IsMain");
        JsonObject language = language(iso);
        if (language == null || !language.has("texts")) {
            return error("No translations for language " + iso);
        }
        JsonArray main = language("en").getAsJsonArray("texts"), texts = language.getAsJsonArray("texts"), rows = new JsonArray();
        for (int i = 0; i < texts.size(); i++) {
            rows.add(obj("id", language.get("id").getAsInt() * 100 + i + 1, "languageName", language.get("name"),
                    "languageNameISO", language.get("iso"), "mainStaticText", main.get(i), "mainStaticTextId", i + 1,
                    "translatedText", texts.get(i)));
        }
        return answer(rows.size() + " texts in " + language.get("name").getAsString(), rows);
    }

    /** The data file's language with this ISO code (any case), or null. */
    private JsonObject language(String iso) {
        return find(data.getAsJsonArray("languages"), "iso", iso);
    }

    private JsonElement tables(Request r) {
        JsonObject business = business(r.intParam("AddedBy_BusinessID"));
        String status = r.param("Table_status");
        boolean active = r.boolParam("is_active");
        if (business == null) {
            throw new Fail(404, "Unknown business " + r.param("AddedBy_BusinessID"));
        }
        JsonArray answer = new JsonArray();
        for (JsonElement t : business.getAsJsonArray("tableList")) {
            JsonObject table = t.getAsJsonObject();
            if ((status.equals("All") || status.equalsIgnoreCase(string(table, "tableList_Status")))
                    && table.get("tableList_Active").getAsBoolean() == active) {
                answer.add(table);
            }
        }
        return answer;
    }

    // ---------------------------------------------------------------- orders

    private JsonElement newOrder(Request r) throws IOException {
        JsonObject body = r.body();
        JsonObject business = business(intOf(body, "business_Id"));
        if (business == null) {
            return error("Unknown business " + intOf(body, "business_Id"));
        }
        JsonObject gateway = find(business.getAsJsonArray("gateways"), "id", intOf(body, "gateway_ID"));
        if (gateway == null) {
            return error("Unknown payment gateway " + intOf(body, "gateway_ID") + " for business " + intOf(body, "business_Id"));
        }
        if (lines(body).isEmpty()) {
            return error("The order has no items");
        }
        String method = string(gateway, "gateway_PaymentMethod");
        if (method.equals("Points") && !points.containsKey(intOf(body, "customer_ID"))) {
            return error("Customer not found: " + intOf(body, "customer_ID"));
        }
        Order order;
        synchronized (orders) {
            order = new Order(orders.size() + 1, body, method);
            order.status = switch (method) {
                case "Card" -> "Awaiting payment";
                case "Points" -> "Paid";
                default -> "Pay at counter";
            };
            order.intent = method.equals("Card") ? OPEN : null;
            orders.add(order);
        }
        if (order.intent != null && settleAfterSeconds > 0) {
            String intentId = order.intentId();
            CompletableFuture.delayedExecutor(settleAfterSeconds, TimeUnit.SECONDS).execute(() -> {
                try {
                    settle(intentId);
                } catch (IllegalArgumentException cancelledMeanwhile) {
                    // The kiosk cancelled the intent before the customer paid.
                }
            });
        }
        String payImage = order.intent == null ? ""
                : png(List.of("Scan to pay " + money(body, "order_TotalAmount"), "Order " + order.number(), order.intentId()));
        // The invoice is the order number: the attract screen sends invoice_ID as UpdateOrderStatus' order_Number.
        return obj("status", true, "message", "Order " + order.number() + " placed",
                "data", order.intent == null ? "" : order.intentId(), "order_ID", order.id, "order_Number", order.number(),
                "invoice_ID", order.number(), "reciptID", order.receiptId(), "recipt_Date", order.date,
                "receiptDownloadUrl", baseUrl() + "ThermalReceiptByID?receiptId=" + order.receiptId() + "&iSFirst=true",
                "reciptQRCodeURL", "data:image/png;base64," + png(List.of("Receipt " + order.receiptId(), "Order " + order.number())),
                "wechatImageData", payImage, "wechatImageURL", payImage.isEmpty() ? "" : "data:image/png;base64," + payImage,
                "atCounterRecipt", receiptPng(order, true));
    }

    private JsonElement receipt(Request r) {
        int receiptId = r.intParam("receiptId");
        boolean first = r.boolParam("iSFirst");
        synchronized (orders) {
            Order order = order(receiptId - 5000);
            if (order == null) {
                throw new Fail(404, "Unknown receipt " + receiptId);
            }
            return obj("pdf", "", "image", receiptPng(order, first));
        }
    }

    private JsonElement cancelIntent(Request r) {
        String intentId = r.param("paymentIntentId");
        synchronized (orders) {
            Order order = intentOrder(intentId);
            if (order == null || !OPEN.equals(order.intent)) {
                return error(order == null ? "Unknown payment intent " + intentId
                        : "Payment intent " + intentId + " is already " + order.intent);
            }
            order.intent = "canceled";
            return answer("Payment intent " + intentId + " canceled", obj("paymentIntentId", intentId, "status", order.intent));
        }
    }

    /** Sets the order's status from its payment intent (cancelled or paid) and answers it. */
    private JsonElement updateOrderStatus(Request r) throws IOException {
        JsonObject body = r.body();
        String number = string(body, "order_Number");
        synchronized (orders) {
            Order order = number == null ? null : order(parse(number) - 1000);
            if (order == null) {
                return error("Unknown order " + number);
            }
            if (intOf(order.body, "business_Id") != intOf(body, "addedBy_BusinessID")) {
                return error("Order " + number + " is not an order of business " + intOf(body, "addedBy_BusinessID"));
            }
            if ("canceled".equals(order.intent)) {
                order.status = "Cancelled";
            } else if ("succeeded".equals(order.intent)) {
                order.status = "Paid";
            }
            return answer("Order " + order.number() + ": " + order.status, obj("order_Number", order.number(), "status", order.status));
        }
    }

    /** Order n (from 1), or null. Callers hold the orders lock. */
    private Order order(int id) {
        return id >= 1 && id <= orders.size() ? orders.get(id - 1) : null;
    }

    /** The order whose card payment intent this is (open or closed), or null. */
    private Order intentOrder(String intentId) {
        Order order = intentId.startsWith("pi_") ? order(parse(intentId.substring(3))) : null;
        return order != null && order.intent != null ? order : null;
    }

    // ---------------------------------------------------------------- points

    private JsonElement balance(Request r) {
        Integer balance = points.get(parse(r.arg));
        if (balance == null) {
            return obj("status", false, "message", "Customer not found: " + r.arg, "data", 0);
        }
        return answer("Customer " + r.arg + " has " + balance + " points", balance);
    }

    private JsonElement newPoint(Request r) {
        String title = r.param("pointsTitleName");
        boolean gain = r.boolParam("pointsGainLooseStatus");
        int amount = r.intParam("pointsAmount"), customer = r.intParam("customerId");
        if (amount < 0) {
            throw new Fail(400, "pointsAmount must not be negative");
        }
        synchronized (points) {
            Integer balance = points.get(customer);
            if (balance == null) {
                return error("Customer not found: " + customer);
            }
            if (!gain && balance < amount) {
                return error("Not enough points: customer " + customer + " has " + balance + ", " + amount + " asked");
            }
            int now = gain ? balance + amount : balance - amount;
            points.put(customer, now);
            return answer(title + ": " + (gain ? "+" : "-") + amount + " points, balance " + now, now);
        }
    }

    // ---------------------------------------------------------------- receipts

    /** The receipt of an order as a Base64 PNG: its lines from the body, its totals and its state. */
    private String receiptPng(Order order, boolean first) {
        JsonObject body = order.body, business = business(intOf(body, "business_Id"));
        List<String> text = new ArrayList<>();
        text.add(string(business, "business_BrandName") + (first ? "" : "   (COPY)"));
        text.add(row("Order #" + order.number(), order.date.replace('T', ' ')));
        text.add(row("Receipt " + order.receiptId(), where(body, business)));
        text.add("-".repeat(COLUMNS));
        text.addAll(lines(body));
        text.add("-".repeat(COLUMNS));
        int total = intOf(body, "order_TotalAmount"), beforeTax = intOf(body, "order_TotalAmount_BeforeTax");
        text.add(row("Subtotal", money(beforeTax)));
        for (JsonElement t : array(body, "taxes")) {
            JsonObject tax = t.getAsJsonObject();
            if (bool(tax, "tax_Active")) {
                text.add(string(tax, "tax_name") + " " + string(tax, "tax_Amount") + string(tax, "tax_Type") + " " + string(tax, "tax_Registring_Nmber"));
            }
        }
        text.add(row("Tax", money(total - beforeTax)));
        text.add(row("Total " + string(body, "currency"), money(total)));
        text.add(row(order.method, order.status));
        return png(text);
    }

    private static String where(JsonObject body, JsonObject business) {
        JsonObject table = find(business.getAsJsonArray("tableList"), "id", intOf(body, "table_ID"));
        return table != null ? "Dine in, table " + string(table, "tableList_number") : bool(body, "isDineIn") ? "Dine in" : "Take out";
    }

    /**
     * The order's lines: items (price plus selected size, with add-ons, times quantity) and combos
     * (combo price times quantity, then their items).
     */
    private static List<String> lines(JsonObject body) {
        List<String> lines = new ArrayList<>();
        for (JsonElement group : array(body, "iTemsAndCompo")) {
            for (JsonElement i : array(group.getAsJsonObject(), "iTems")) {
                JsonObject item = i.getAsJsonObject();
                int qty = intOf(item, "quintity");
                double price = num(item, "iTem_Price");
                String size = "";
                for (JsonElement s : array(item, "sizes")) {
                    if (bool(s.getAsJsonObject(), "sizeIsSelected")) {
                        price += num(s.getAsJsonObject(), "size_Price");
                        size = " (" + string(s.getAsJsonObject(), "size_Name") + ")";
                    }
                }
                List<String> addOns = new ArrayList<>();
                for (JsonElement a : array(item, "ingredients")) {
                    JsonObject addOn = a.getAsJsonObject();
                    if (intOf(addOn, "quintity") > 0) {
                        price += num(addOn, "iTemIngerdiant_Price") * intOf(addOn, "quintity");
                        addOns.add("   + " + intOf(addOn, "quintity") + " " + string(addOn, "iTemIngerdiant_Name"));
                    }
                }
                lines.add(row(qty + " x " + string(item, "iTem_Name") + size, money(Math.round(price * qty * 100))));
                lines.addAll(addOns);
            }
            for (JsonElement c : array(group.getAsJsonObject(), "iTemsCompo")) {
                JsonObject combo = c.getAsJsonObject();
                int qty = intOf(combo, "quintity");
                lines.add(row(qty + " x " + string(combo, "iTemCompo_Name"), money(Math.round(num(combo, "iTemCompo_Price") * qty * 100))));
                for (JsonElement i : array(combo, "iTems")) {
                    lines.add("   - " + string(i.getAsJsonObject(), "iTem_Name"));
                }
            }
        }
        return lines;
    }

    /** A white PNG with the lines as black monospaced text, Base64-encoded. */
    private static String png(List<String> lines) {
        BufferedImage image = new BufferedImage(RECEIPT_WIDTH, 16 + 20 * lines.size(), BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 15));
        for (int i = 0; i < lines.size(); i++) {
            g.drawString(lines.get(i), 6, 24 + 20 * i);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Left text and right text on one receipt line of COLUMNS characters. */
    private static String row(String left, String right) {
        return left + " ".repeat(Math.max(1, COLUMNS - left.length() - right.length())) + right;
    }

    private static String money(JsonObject body, String centsField) {
        return string(body, "currency") + " " + money(intOf(body, centsField));
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    // ---------------------------------------------------------------- helpers

    /** True when the Authorization header is exactly "Bearer <token>" with a token GetAuth issued. */
    private boolean authorized(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ")
                && issuedTokens.contains(header.substring("Bearer ".length()));
    }

    /** The data file's business with this id, or null. */
    private JsonObject business(int id) {
        return find(data.getAsJsonArray("businesses"), "id", id);
    }

    /** The first object of the list whose value at key is value (ignoring case), or null. */
    private static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            if (String.valueOf(value).equalsIgnoreCase(string(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        return (int) num(o, key);
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A whole number, or -1 when the text is not one. */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** A JSON object of these keys and values. */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private static JsonObject answer(String message, Object payload) {
        return obj("status", true, "message", message, "data", payload);
    }

    private static JsonObject error(String message) {
        return obj("status", false, "message", message, "data", null);
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
