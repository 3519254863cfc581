// Replacement of the app's backend (runs and tests): answers ApiInterface's POST form routes from its own state.
package server;

import com.google.gson.Gson;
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
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Listens on 127.0.0.1 and answers in the app's envelope {"code":int,"msg":string,"data":...}
 * (code 1 = success). Requests are form posts; ApiParamsInterceptor packs the params as AES JSON
 * in one of several random form fields, so every field value that com.alrera.kalostv.api.AESCrypt
 * decrypts to a JSON object adds its entries; plain fields are read as they are. Answers are
 * encrypted with AESCrypt when the app has it (DecryptInterceptor decrypts them), plain otherwise.
 * The catalogue comes from stubs/server/catalogue.json (setting "kalostv.stub.catalogue").
 */
public final class StubServer {
    public static final int CODE_OK = 1;
    public static final int CODE_RELOGIN = 401;
    public static final int CODE_NOT_ENOUGH_COINS = -204;
    public static final int CODE_NO_SUCH_VIDEO = -201;
    public static final int CODE_NOT_BOUGHT = -413;
    /** A form field refused; data is the object {"error_column": field} (ResponseObserver reads it as JSON text). */
    public static final int CODE_BAD_FIELD = -600;

    private final Gson gson = new Gson();
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> series = new LinkedHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byThirdId = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>(); // e-mail -> last code sent to it
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextMessageId = 1;
    private final Map<String, Map<String, Integer>> wallDone = new HashMap<>(); // user id -> task id -> times done
    private final Map<String, Set<String>> wallStarted = new HashMap<>(); // user id -> tasks started, not yet done
    private HttpServer http;

    /** One user: wallet, unlocked episodes, shelf and watch history. */
    static final class Account {
        int id;
        String token;
        String nickname;
        String avatar = "";
        String email = "";
        String thirdId = "";
        int loginType;
        int isThirdLogin;
        int coins;
        int bonus;
        int autoBuy;
        long createdAt = System.currentTimeMillis();
        final Set<Integer> unlocked = new LinkedHashSet<>();
        final List<Map<String, Object>> expenses = new ArrayList<>(); // episodes bought with coins/bonus (my_expenses)
        final Map<Integer, Long> shelf = new LinkedHashMap<>();
        final Set<Integer> liked = new LinkedHashSet<>(); // episode ids
        // the player's shares (middle/submit)
        final Map<Integer, Integer> shares = new HashMap<>(); // video id -> times shared
        final Map<Integer, int[]> history = new LinkedHashMap<>(); // video id -> {episode id, sort id}
        final Map<Integer, Long> viewTime = new HashMap<>(); // video id -> seconds watched, as the app last uploaded them
        String birthday = "";
        int countryCode;
        int job;
        String language = "";
        int signDays; // days checked in of the current round
        long lastSignDay = -1; // epoch day (UTC) of the last check-in
        String pendingEmail;
        String pendingCode;
        boolean homeSign; // the check-in widget is on the home screen (home_sign / cancel_home_sign)
        boolean homeSignReminded; // the widget guide was shown (remind_home_sign type 1)
        String firebaseCode = ""; // push token (update_firebase_code)
        int notifySwitch = -1; // notifications on (1) / off (0) as last reported (report_notify_switch)
        Integer linkId; // the web link this user is attributed to (0 none); null until get_link_attribution
        final Map<Integer, Integer> welfare = new HashMap<>(); // welfare id -> 1 done, 2 received
        final Map<Integer, Long> welfareDay = new HashMap<>(); // welfare id -> epoch day of that status
        final List<Map<String, Object>> inbox = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        // coins, VIP and payments
        long vipUntil; // ms; VIP while in the future
        boolean subscribed; // VIP from a store subscription (not only from codes)
        final List<Map<String, Object>> orders = new ArrayList<>();
        final Set<String> usedCodes = new LinkedHashSet<>();
        final Map<Integer, Integer> adViews = new HashMap<>(); // episode id -> rewarded ads watched for it
        // the check-in's extra-bonus ad
        long signWatchDay = -1; // epoch day (UTC) its bonus was last given (get_sign_watch_reward)
        // lite shell: 1 once a link with the app's promoter key (Keys.DEEPLINK_PROMOTER) was attributed to this user
        int promo;
        // start screens and ads: campaign popups already answered, splash ad clicks, ad revenue uploaded
        final Set<Integer> popupsAnswered = new LinkedHashSet<>();
        final Map<Integer, Integer> splashAdClicks = new HashMap<>(); // house ad id -> clicks (advertisement_click)
        final List<Map<String, String>> adRecords = new ArrayList<>(); // paid impressions (upload_ad_info)
        final List<String> adReports = new ArrayList<>(); // per-currency totals, JSON (user_adv_report)
    }

    /** A failed request: the code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    interface Route {
        Object answer(Map<String, String> p, Account user);
    }

    public StubServer() {
        this(Paths.get(System.getProperty("kalostv.stub.catalogue", "stubs/server/catalogue.json")));
    }

    public StubServer(Path catalogueFile) {
        try (Reader reader = Files.newBufferedReader(catalogueFile, StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("catalogue " + catalogueFile.toAbsolutePath() + ": " + e, e);
        }
        for (JsonElement e : catalogue.getAsJsonArray("series")) {
            series.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        registerRoutes();
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/wall-api/", this::handleWall);
        http.createContext("/get-timestamp", this::handleTime);
        http.createContext("/img/", this::handleImage);
        for (String page : PAGES.keySet()) {
            http.createContext("/" + page, this::handlePage);
        }
        http.createContext("/v2/", this::handleTikTok);
        http.createContext("/avatar/", this::handleAvatar);
        http.start();
        return http.getAddress().getPort();
    }

    /** Stops outside the lock: a request in flight waits for it on the dispatcher thread that stop joins. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    // ---- task wall (gifts.fireflyplus.com/wall-api/open/..., ApiRoutes setting "kalostv.taskwall.host") ----

    /**
     * JSON posts signed in the "Sign" header as crypto.RequestSigner signs them; answers
     * {"code":0,"msg":...,"data":...} (code 0 = success, SimpleHttpClient). A task is started, then
     * each edit after a start counts one completion, up to the task's count.
     */
    private void handleWall(HttpExchange exchange) throws IOException {
        JsonObject out = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = new HashMap<>();
            JsonElement body = JsonParser.parseString(readBody(exchange.getRequestBody()));
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
            if (!wallSign(p).equals(exchange.getRequestHeaders().getFirst("Sign"))) {
                throw new ApiError(1001, "bad sign");
            }
            String userId = p.getOrDefault("userId", "");
            Object data;
            synchronized (this) {
                Map<String, Integer> done = wallDone.computeIfAbsent(userId, k -> new HashMap<>());
                Set<String> started = wallStarted.computeIfAbsent(userId, k -> new LinkedHashSet<>());
                if (path.endsWith("open/star/task")) {
                    List<Object> tasks = new ArrayList<>();
                    for (JsonElement e : catalogue.getAsJsonArray("task_wall")) {
                        tasks.add(wallTask(e.getAsJsonObject(), done));
                    }
                    data = tasks;
                } else if (path.endsWith("open/task/start") || path.endsWith("open/task/edit")) {
                    JsonObject task = null;
                    for (JsonElement e : catalogue.getAsJsonArray("task_wall")) {
                        task = e.getAsJsonObject().get("taskId").getAsString().equals(p.get("taskId")) ? e.getAsJsonObject() : task;
                    }
                    if (task == null) {
                        throw new ApiError(1002, "no such task");
                    }
                    String id = task.get("taskId").getAsString();
                    if (path.endsWith("start")) {
                        started.add(id);
                    } else if (started.remove(id)) {
                        done.put(id, Math.min(task.get("taskCount").getAsInt(), done.getOrDefault(id, 0) + 1));
                    }
                    data = wallTask(task, done);
                } else {
                    throw new ApiError(404, "no such route: " + path);
                }
            }
            out.addProperty("code", 0);
            out.addProperty("msg", "success");
            out.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("code", 500);
            out.addProperty("msg", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(bytes);
        }
    }

    private Map<String, Object> wallTask(JsonObject task, Map<String, Integer> done) {
        Map<String, Object> t = new LinkedHashMap<>();
        String id = task.get("taskId").getAsString();
        t.put("taskId", id);
        t.put("taskCount", task.get("taskCount").getAsInt());
        t.put("taskCompleteCount", done.getOrDefault(id, 0));
        t.put("taskDetail", task.get("taskDetail").getAsString());
        t.put("taskOpenUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/wall/" + id);
        t.put("taskSequence", task.get("taskSequence").getAsInt());
        t.put("taskType", task.get("taskType").getAsInt());
        t.put("taskBonus", task.get("taskBonus").getAsInt());
        return t;
    }

    /** md5 hex of "k1=v1&k2=v2..." (keys sorted) followed by the signing secret, as the app signs. */
    static String wallSign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(sb.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key));
        }
        sb.append(System.getProperty("kalostv.taskwall.secret", "YOUR_SIGN_SECRET"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host to give the app (ApiHosts setting "kalostv.api.host"). */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8600);
        System.out.println("stub server on http://127.0.0.1:" + port + " (run with -Dkalostv.api.host=http://127.0.0.1:" + port + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String text;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Route route = findRoute(path);
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type, body, params);
                fileParts(type, raw, params);
            } else {
                parseForm(body, params);
            }
            String headerToken = exchange.getRequestHeaders().getFirst("token");
            if (!params.containsKey("token") && headerToken != null) {
                params.put("token", headerToken);
            }
            if (route == null) {
                status = 404;
                System.err.println("StubServer: 404 no such route: " + path);
                text = envelope(404, "no such route: " + path, null);
            } else {
                synchronized (this) {
                    text = envelope(CODE_OK, "success", route.answer(params, byToken.get(params.get("token"))));
                }
            }
        } catch (ApiError e) {
            text = envelope(e.code, e.getMessage(), e.data);
        } catch (RuntimeException e) {
            status = 500;
            text = envelope(500, String.valueOf(e), null);
        }
        byte[] bytes = encode(text).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Google Play's purchase records as the server asks them when it checks an order: by default
     * UNPAID (knows no purchase token, so nothing is ever credited); only test code installs another.
     */
    public interface Play {
        boolean purchased(String productId, String purchaseToken);

        /** Whether the store holds this purchase's payment as pending (not paid yet, not refused). */
        default boolean pending(String productId, String purchaseToken) {
            return false;
        }

        Play UNPAID = (productId, purchaseToken) -> false;
    }

    private Play play = Play.UNPAID;
    private int nextOrderId = 1;
    private final Set<String> usedPurchaseTokens = new LinkedHashSet<>();

    public synchronized void setPlay(Play play) {
        this.play = play;
    }

    private Route findRoute(String path) {
        // A host with a path prefix still reaches the route: "api/v1/login" matches "login".
        String p = path;
        while (true) {
            Route route = routes.get(p);
            int slash = p.indexOf('/');
            if (route != null || slash < 0) {
                return route;
            }
            p = p.substring(slash + 1);
        }
    }

    private String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? null : gson.toJsonTree(data));
        return gson.toJson(o);
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            JsonObject packed = unpack(value);
            if (packed == null) {
                into.put(key, value);
                continue;
            }
            for (Map.Entry<String, JsonElement> e : packed.entrySet()) {
                JsonElement v = e.getValue();
                into.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    /** Text parts by name; a file part gives its file name. */
    private static void parseMultipart(String contentType, String body, Map<String, String> into) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < split
                    ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : part.substring(split + 4).replaceAll("\r\n$", "");
            into.put(key, value);
        }
    }

    /** The params' JSON when value is ApiInterface.generateSign's encrypted slot, else null. */
    private static JsonObject unpack(String value) {
        String plain = crypt("decrypt", value);
        if (plain == null) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(plain);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The answer as the app reads it: AESCrypt-encrypted when the app has AESCrypt. */
    static String encode(String json) {
        String out = crypt("encrypt", json);
        return out == null ? json : out;
    }

    /** An answer's JSON text, decrypted when it was encrypted (for callers reading plain HTTP). */
    public static String decode(String body) {
        String out = body.trim().startsWith("{") ? null : crypt("decrypt", body);
        return out == null ? body : out;
    }

    private static String crypt(String method, String text) {
        try {
            Method m = Class.forName("com.alrera.kalostv.api.AESCrypt").getMethod(method, String.class);
            return (String) m.invoke(null, text);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    // ---- helpers ----

    private static int intParam(Map<String, String> p, String key, int fallback) {
        String v = p.get(key);
        if (v == null || v.isEmpty() || "null".equals(v)) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(-1, "bad " + key + ": " + v);
        }
    }

    private static Account need(Account user) {
        if (user == null) {
            throw new ApiError(CODE_RELOGIN, "please log in again");
        }
        return user;
    }

    private JsonObject video(int videoId) {
        JsonObject s = series.get(videoId);
        if (s == null) {
            throw new ApiError(CODE_NO_SUCH_VIDEO, "no such video");
        }
        return s;
    }

    private static int episodeCount(JsonObject s) {
        return s.get("episodes").getAsInt();
    }

    private static int episodeId(int videoId, int sort) {
        return videoId * 1000 + sort;
    }

    /** The sort number (1..n) of an episode id of this video, or an ApiError. */
    private int sortOf(JsonObject s, int episodeId) {
        int videoId = s.get("id").getAsInt();
        int sort = episodeId - videoId * 1000;
        if (sort < 1 || sort > episodeCount(s)) {
            throw new ApiError(CODE_NO_SUCH_VIDEO, "no such episode");
        }
        return sort;
    }

    private static boolean isFree(JsonObject s, int sort) {
        return sort <= s.get("free_episodes").getAsInt() || s.get("price").getAsInt() == 0;
    }

    // A VIP watches every episode (the app's "VIP free unlock").
    private boolean canWatch(Account user, JsonObject s, int sort) {
        return isFree(s, sort) || user.unlocked.contains(episodeId(s.get("id").getAsInt(), sort)) || user.vipUntil > System.currentTimeMillis();
    }

    private String image(int videoId) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/img/" + videoId + ".png";
    }

    private int likeCount(int episodeId) {
        int n = 0;
        for (Account a : accounts.values()) {
            n += a.liked.contains(episodeId) ? 1 : 0;
        }
        return n;
    }

    private int shelfCount(int videoId) {
        int n = 0;
        for (Account a : accounts.values()) {
            n += a.shelf.containsKey(videoId) ? 1 : 0;
        }
        return n;
    }

    private static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv == null ? new String[0] : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(Integer.parseInt(s.trim()));
            }
        }
        return out;
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = nextUserId++;
        a.token = UUID.randomUUID().toString().replace("-", "");
        a.nickname = "Guest" + a.id;
        JsonObject gift = catalogue.getAsJsonObject("new_user");
        a.coins = gift.get("coins").getAsInt();
        a.bonus = gift.get("bonus").getAsInt();
        accounts.put(a.id, a);
        byToken.put(a.token, a);
        return a;
    }

    private static long today() {
        return LocalDate.now(ZoneOffset.UTC).toEpochDay();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Adds an inbox entry: nav 1 = notifications, 2 = messages; showStyle as InfoBean's show_style. */
    private void post(Account a, int nav, int showStyle, String title, String content, String target) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("show_style", showStyle);
        info.put("title", title);
        info.put("content", content);
        info.put("target", target);
        info.put("web_url", ""); // the app hands every field on to DeepLinkRouter
        info.put("created_at", now());
        Map<String, Object> m = new LinkedHashMap<>();
        info.put("id", nextMessageId);
        m.put("id", nextMessageId++);
        m.put("nav_type", nav);
        m.put("title", title);
        m.put("content", content);
        m.put("is_read", 0);
        m.put("user_id", a.id);
        m.put("created_timestamp", System.currentTimeMillis() / 1000);
        m.put("created_at", now());
        m.put("target", target);
        m.put("inbox", info);
        a.inbox.add(m);
    }

    /** A reward task of the catalogue by welfare id, or by target when the id is 0. */
    private JsonObject welfareTask(int id, String target) {
        for (JsonElement e : catalogue.getAsJsonArray("welfare")) {
            JsonObject t = e.getAsJsonObject();
            if (id != 0 ? t.get("welfare_id").getAsInt() == id : t.get("target").getAsString().equals(target)) {
                return t;
            }
        }
        throw new ApiError(-1, "no such task");
    }

    /** 0 to do, 1 done (its bonus can be received), 2 received; a daily task starts again each day. */
    private static int welfareStatus(Account a, JsonObject t) {
        int id = t.get("welfare_id").getAsInt();
        Integer status = a.welfare.get(id);
        boolean daily = "daily".equals(t.get("group").getAsString());
        return status == null || daily && a.welfareDay.getOrDefault(id, -1L) != today() ? 0 : status;
    }

    private static void setWelfareStatus(Account a, JsonObject t, int status) {
        a.welfare.put(t.get("welfare_id").getAsInt(), status);
        a.welfareDay.put(t.get("welfare_id").getAsInt(), today());
    }

    /** Days checked in of the running round: a missed day or a finished round starts again at 0. */
    private int signStreak(Account a) {
        if (a.lastSignDay == today()) {
            return a.signDays;
        }
        int round = catalogue.getAsJsonObject("check_in").getAsJsonArray("bonus").size();
        return a.lastSignDay == today() - 1 && a.signDays < round ? a.signDays : 0;
    }

    private Map<String, Object> checkinJson(Account a) {
        JsonArray bonus = catalogue.getAsJsonObject("check_in").getAsJsonArray("bonus");
        boolean signed = a.lastSignDay == today();
        int streak = signStreak(a);
        int today = signed ? streak : streak + 1;
        List<Object> days = new ArrayList<>();
        for (int day = 1; day <= bonus.size(); day++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("day", day);
            d.put("bonus", bonus.get(day - 1).getAsInt());
            d.put("is_sign", day <= streak ? 1 : 0);
            days.add(d);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("last_sign_day", streak);
        c.put("today_is_sign", signed ? 1 : 0);
        c.put("is_incentive_ad", a.signWatchDay == today() ? 1 : 0);
        c.put("bonus", catalogue.getAsJsonObject("check_in").get("ad_bonus").getAsInt());
        int subDaily = 0; // the most a VIP plan pays a day (the tip's benefits pack)
        for (JsonElement g : catalogue.getAsJsonArray("subscribe_gear")) subDaily = Math.max(subDaily, g.getAsJsonObject().get("daily_bonus").getAsInt());
        c.put("sub_daily_bonus", subDaily);
        c.put("sign_data", Collections.singletonList(days));
        c.put("today", today);
        c.put("today_index", today - 1);
        return c;
    }

    /** The last code send_code mailed to this address (the stand-in for the user's mailbox), or null. */
    public synchronized String lastCodeSentTo(String email) {
        return outbox.get(email);
    }

    /** The language this user last chose (set_user_language), or null for an unknown token. */
    public synchronized String languageOf(String token) {
        Account a = byToken.get(token);
        return a == null ? null : a.language;
    }

    /** Times this user shared a series (middle/submit). */
    public synchronized int sharesOf(String token, int videoId) {
        Account a = byToken.get(token);
        return a == null ? 0 : a.shares.getOrDefault(videoId, 0);
    }

    /** Whether this user's check-in widget is on the home screen (home_sign, cancel_home_sign). */
    public synchronized boolean homeSignOf(String token) {
        Account a = byToken.get(token);
        return a != null && a.homeSign;
    }

    private static Map<String, Object> tokenData(Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", a.token);
        return data;
    }

    // ---- JSON of the app's beans ----

    private Map<String, Object> userJson(Account a) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", a.id);
        u.put("nickname", a.nickname);
        u.put("avatar", a.avatar);
        u.put("coins", a.coins);
        u.put("bonus", a.bonus);
        u.put("is_third_login", a.isThirdLogin);
        u.put("login_type", a.loginType);
        u.put("third_id", a.thirdId);
        u.put("email", a.email.isEmpty() ? 0 : 1);
        u.put("is_auto", a.autoBuy);
        u.put("is_sub", a.vipUntil > System.currentTimeMillis() ? 1 : 0);
        u.put("deadlineTime", a.vipUntil / 1000);
        u.put("is_recharge", paidOrders(a).isEmpty() ? 0 : 1);
        u.put("created_at", String.valueOf(a.createdAt / 1000));
        u.put("is_promo_user", a.promo);
        return u;
    }

    /** A list card (home sections, video lists). */
    private Map<String, Object> card(JsonObject s, Account user) {
        int id = s.get("id").getAsInt();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("video_id", id);
        c.put("name", s.get("name").getAsString());
        c.put("img_url", image(id));
        c.put("description", s.get("description").getAsString());
        c.put("video_num", episodeCount(s));
        c.put("tags", s.get("tags"));
        c.put("is_shelf", user != null && user.shelf.containsKey(id) ? 1 : 0);
        return c;
    }

    private Map<String, Object> videoInfo(JsonObject s, Account user) {
        int id = s.get("id").getAsInt();
        int[] seen = user.history.get(id);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("video_id", id);
        v.put("name", s.get("name").getAsString());
        v.put("description", s.get("description").getAsString());
        v.put("img_url", image(id));
        v.put("author", s.get("author").getAsString());
        v.put("video_num", episodeCount(s));
        v.put("tags", s.get("tags"));
        v.put("is_shelf", user.shelf.containsKey(id) ? 1 : 0);
        v.put("shelf_num", shelfCount(id));
        v.put("sort_id", seen == null ? 1 : seen[1]);
        v.put("episodes_id", seen == null ? episodeId(id, 1) : seen[0]);
        v.put("video_status", 1);
        v.put("is_bulk_unlock", lockedSorts(s, user).isEmpty() ? 0 : 1); // batch unlock while episodes are locked
        // The detail page's counts: users who watched the series, likes of its episodes, users who shelved it.
        int viewers = 0;
        int likes = 0;
        for (Account a : accounts.values()) {
            viewers += a.history.containsKey(id) ? 1 : 0;
            for (int e : a.liked) {
                likes += e / 1000 == id ? 1 : 0;
            }
        }
        v.put("view_num_title", String.valueOf(viewers));
        v.put("star_num_title", String.valueOf(likes));
        v.put("shelf_num_title", String.valueOf(shelfCount(id)));
        return v;
    }

    private Map<String, Object> episode(JsonObject s, int sort, Account user) {
        int videoId = s.get("id").getAsInt();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", episodeId(videoId, sort));
        e.put("episodes_id", episodeId(videoId, sort));
        e.put("video_id", videoId);
        e.put("sort_id", sort);
        e.put("is_free", isFree(s, sort) ? 1 : 0);
        e.put("is_buy", canWatch(user, s, sort) ? 1 : 0);
        e.put("price", isFree(s, sort) ? 0 : s.get("price").getAsInt());
        e.put("is_star", user.liked.contains(episodeId(videoId, sort)) ? 1 : 0);
        e.put("star_num", likeCount(episodeId(videoId, sort)));
        return e;
    }

    private Map<String, Object> episodeContent(Map<String, String> p, Account user, int episodeId) {
        JsonObject s = video(intParam(p, "video_id", 0));
        int sort = sortOf(s, episodeId);
        // Auto-buy (auto_buy_video on): a locked episode is bought when asked for and the wallet covers it, bonus first.
        int price = s.get("price").getAsInt();
        int fromBonus = 0;
        boolean autoBought = !canWatch(user, s, sort) && user.autoBuy == 1 && user.coins + user.bonus >= price;
        if (autoBought) {
            fromBonus = Math.min(user.bonus, price);
            user.bonus -= fromBonus;
            user.coins -= price - fromBonus;
            user.unlocked.add(episodeId);
            spend(user, s, sort, price - fromBonus, fromBonus);
        }
        Map<String, Object> c = episode(s, sort, user);
        c.put("video_name", s.get("name").getAsString()); // the player's series title
        boolean open = canWatch(user, s, sort);
        c.put("episode_url", open ? "http://127.0.0.1:" + http.getAddress().getPort() + "/media/" + episodeId + ".m3u8" : "");
        if (open) { // the resolutions the player offers (1080P behind VIP in the app)
            List<Object> res = new ArrayList<>();
            for (int r : new int[]{720, 1080}) {
                res.add(Map.of("resolution", r, "url", "http://127.0.0.1:" + http.getAddress().getPort() + "/media/" + episodeId + "_" + r + ".m3u8"));
            }
            c.put("resolution_info", res);
        }
        c.put("is_auto", user.autoBuy);
        c.put("consume_coin", autoBought ? price - fromBonus : 0);
        c.put("consume_bonus", fromBonus);
        c.put("residue_coin", user.coins);
        c.put("residue_bonus", user.bonus);
        if (!open) {
            throw new ApiError(CODE_NOT_BOUGHT, "episode not bought", c);
        }
        if (intParam(p, "update_records", 0) == 1) {
            recordView(user, s.get("id").getAsInt(), episodeId, sort);
        }
        return c;
    }

    private Map<String, Object> watched(JsonObject s, Account user) {
        int id = s.get("id").getAsInt();
        int[] seen = user.history.get(id);
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("video_id", id);
        h.put("video_name", s.get("name").getAsString());
        h.put("video_img", image(id));
        h.put("description", s.get("description").getAsString());
        h.put("video_num", episodeCount(s));
        h.put("episodes_id", seen == null ? episodeId(id, 1) : seen[0]);
        h.put("sort_id", seen == null ? 1 : seen[1]);
        h.put("is_shelf", user.shelf.containsKey(id) ? 1 : 0);
        h.put("view_time", user.viewTime.getOrDefault(id, 0L));
        return h;
    }

    private void recordView(Account user, int videoId, int episodeId, int sort) {
        user.history.remove(videoId);
        user.history.put(videoId, new int[]{episodeId, sort});
    }

    private static <T> List<T> newestFirst(Iterable<T> items) {
        List<T> out = new ArrayList<>();
        items.forEach(out::add);
        Collections.reverse(out);
        return out;
    }

    // ---- coins, VIP and payments (helpers) ----

    /** A coin or VIP gear of the catalogue by its recharge_gear_id. */
    private JsonObject gear(int gearId) {
        for (String list : new String[]{"recharge_gear", "subscribe_gear"}) {
            for (JsonElement e : catalogue.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("recharge_gear_id").getAsInt() == gearId) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiError(-1, "no such gear");
    }

    private Map<String, Object> gearJson(JsonObject g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recharge_gear_id", g.get("recharge_gear_id").getAsInt());
        m.put("recharge_gear_template_id", catalogue.get("recharge_template_id").getAsInt());
        m.put("good_id", g.get("good_id").getAsString());
        m.put("good_price", g.get("good_price").getAsFloat());
        m.put("good_us_price", g.get("good_us_price").getAsInt());
        return m;
    }

    private static Map<String, Object> orderOf(Account user, String orderId) {
        for (Map<String, Object> o : user.orders) {
            if (o.get("order_id").equals(orderId)) {
                return o;
            }
        }
        throw new ApiError(-1, "no such order");
    }

    /** Marks the order paid when the store knows its purchase token and no order used it before. */
    private void verifyPurchase(Map<String, Object> order, String purchaseToken) {
        if (purchaseToken == null || usedPurchaseTokens.contains(purchaseToken)
                || !play.purchased((String) order.get("good_id"), purchaseToken)) {
            throw new ApiError(-1, "purchase not verified");
        }
        usedPurchaseTokens.add(purchaseToken);
        order.put("status", 1);
        order.put("purchase_token", purchaseToken);
    }

    private static List<Map<String, Object>> paidOrders(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : a.orders) {
            if ((int) o.get("status") == 1) {
                out.add(o);
            }
        }
        return out;
    }

    /** The newest paid order of this subscription product while its days run, else null. */
    private static Map<String, Object> activeSubscription(Account a, String goodId) {
        Map<String, Object> found = null;
        for (Map<String, Object> o : paidOrders(a)) {
            if (goodId.equals(o.get("good_id")) && o.containsKey("deadline_timestamp")
                    && (long) o.get("deadline_timestamp") * 1000 > System.currentTimeMillis()) {
                found = o;
            }
        }
        return found;
    }

    private List<JsonObject> receivedWelfare(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("welfare")) {
            if (a.welfare.getOrDefault(e.getAsJsonObject().get("welfare_id").getAsInt(), 0) == 2) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Records an episode bought with coins/bonus for my_expenses. */
    private static void spend(Account user, JsonObject s, int sort, int coins, int bonus) {
        Map<String, Object> e = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        e.put("video_id", s.get("id").getAsInt());
        e.put("episodes_id", episodeId(s.get("id").getAsInt(), sort));
        e.put("sort_id", sort);
        e.put("video_name", s.get("name").getAsString());
        e.put("episodes_title", "EP." + sort);
        e.put("price", coins + bonus);
        e.put("red_envelope", 0);
        e.put("coins", coins);
        e.put("bonus", bonus);
        e.put("buy_time", now);
        e.put("created_at", dateTime(now));
        user.expenses.add(e);
    }

    private static String dateTime(long epochSecond) {
        return java.time.LocalDateTime.ofEpochSecond(epochSecond, 0, ZoneOffset.UTC).toString().replace('T', ' ');
    }

    // ---- routes ----

    private void registerRoutes() {
        // Guest login: the caller's own guest account when its token is still known, else a new one
        // (a third-party account logging out becomes a new guest).
        routes.put("login", (p, user) -> tokenData(user != null && user.isThirdLogin == 0 ? user : newAccount()));

        // Third-party login: one account per (login_type, third_id); a guest logging in for the first
        // time keeps its account, which becomes the third-party one.
        routes.put("third_login", (p, user) -> {
            int type = intParam(p, "login_type", 0);
            String thirdId = p.get("third_id");
            if (thirdId == null || thirdId.isEmpty()) {
                throw new ApiError(-1, "third_id missing");
            }
            String key = type + ":" + thirdId;
            Account a = byThirdId.get(key);
            if (a == null) {
                a = user != null && user.isThirdLogin == 0 ? user : newAccount();
                a.isThirdLogin = 1;
                a.loginType = type;
                a.thirdId = thirdId;
                a.email = p.getOrDefault("email", "");
                if (p.get("nick_name") != null && !p.get("nick_name").isEmpty()) {
                    a.nickname = p.get("nick_name");
                }
                a.avatar = p.getOrDefault("photo_url", "");
                byThirdId.put(key, a);
            }
            return tokenData(a);
        });

        routes.put("get_user_info", (p, user) -> userJson(need(user)));

        Route homeTab = (p, user) -> {
            need(user);
            JsonArray tabs = catalogue.getAsJsonArray("tabs");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("select_id", tabs.get(0).getAsJsonObject().get("id").getAsInt());
            r.put("data", tabs);
            return r;
        };
        routes.put("home_tab", homeTab);
        // The lite shell's home lists sections only: its tabs leave out rankings (5) and categories (6).
        routes.put("promo_code/home_tab", (p, user) -> {
            Map<String, Object> r = (Map<String, Object>) homeTab.answer(p, user);
            JsonArray sectionTabs = new JsonArray();
            for (JsonElement t : (JsonArray) r.get("data")) {
                if (t.getAsJsonObject().get("type").getAsInt() != 5 && t.getAsJsonObject().get("type").getAsInt() != 6) {
                    sectionTabs.add(t);
                }
            }
            r.put("data", sectionTabs);
            return r;
        });

        // A home section shows its first SECTION_SHOWN series; is_more says it has more (its arrow opens them all).
        Route home = (p, user) -> {
            need(user);
            int tabId = intParam(p, "tab_id", 0);
            List<Object> out = new ArrayList<>();
            int order = 0;
            for (JsonElement e : catalogue.getAsJsonArray("sections")) {
                JsonObject sec = e.getAsJsonObject();
                if (tabId != 0 && sec.get("tab_id").getAsInt() != tabId) {
                    continue;
                }
                List<Object> videos = new ArrayList<>();
                for (JsonElement id : sec.getAsJsonArray("video_ids")) {
                    if (videos.size() < SECTION_SHOWN) {
                        videos.add(card(video(id.getAsInt()), user));
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", sec.get("id").getAsInt());
                m.put("recommend_id", sec.get("id").getAsInt());
                m.put("name", sec.get("name").getAsString());
                m.put("style", sec.get("style").getAsInt());
                m.put("sort", ++order);
                m.put("show_order", order);
                m.put("show_number", videos.size());
                m.put("is_more", sec.getAsJsonArray("video_ids").size() > SECTION_SHOWN ? 1 : 0); // the rest: home_recommend_more
                m.put("recommend_video", videos);
                if (sec.has("ends_in_seconds")) { // a limited-time section (styles 13, 14): its offer ends that long after the account's creation
                    m.put("discount_end_timestamp", user.createdAt / 1000 + sec.get("ends_in_seconds").getAsLong());
                }
                out.add(m);
            }
            return out;
        };
        routes.put("home_recommend", home);
        routes.put("promo_code/home_recommend", home);

        // Filters left at 0 match everything.
        routes.put("get_video_list", (p, user) -> {
            need(user);
            int category = intParam(p, "category", 0);
            int sexType = intParam(p, "sex_type", 0);
            int tagId = intParam(p, "tag_id", 0); // numbered as get_tag_list numbers them
            List<String> tags = tagNames();
            List<Object> out = new ArrayList<>();
            for (JsonObject s : series.values()) {
                if ((category == 0 || s.get("category").getAsInt() == category)
                        && (sexType == 0 || s.get("sex_type").getAsInt() == sexType)
                        && (tagId == 0 || tagId <= tags.size() && s.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tags.get(tagId - 1))))) {
                    out.add(card(s, user));
                }
            }
            return page(out, intParam(p, "page_index", 1), intParam(p, "page_size", 20));
        });

        routes.put("get_video_info", (p, user) -> videoInfo(video(intParam(p, "video_id", 0)), need(user)));

        routes.put("get_episodes_list", (p, user) -> {
            need(user);
            JsonObject s = video(intParam(p, "video_id", 0));
            // Groups (tabs) of 30 episodes: {title "1-30", lists}.
            List<Object> out = new ArrayList<>();
            for (int from = 1; from <= episodeCount(s); from += 30) {
                int to = Math.min(episodeCount(s), from + 29);
                List<Object> lists = new ArrayList<>();
                for (int sort = from; sort <= to; sort++) {
                    lists.add(episode(s, sort, user));
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("title", from + "-" + to);
                group.put("lists", lists);
                out.add(group);
            }
            return out;
        });

        // A locked episode is refused (-413) with its data and without its play address;
        // update_records=1 adds an open one to the history.
        routes.put("get_episodes_content", (p, user) -> episodeContent(p, need(user), intParam(p, "episodes_id", 0)));
        // The start episode's address alone (the player's fast path), same rules.
        routes.put("get_episodes_url", (p, user) -> episodeContent(p, need(user), intParam(p, "episodes_ids", 0)));

        // Bonus is spent before coins; -204 when both together fall short of the price.
        routes.put("buy_episodes", (p, user) -> {
            need(user);
            JsonObject s = video(intParam(p, "video_id", 0));
            int episodeId = intParam(p, "episodes_id", 0);
            int sort = sortOf(s, episodeId);
            int price = 0;
            int fromBonus = 0;
            if (!canWatch(user, s, sort)) {
                price = s.get("price").getAsInt();
                if (user.coins + user.bonus < price) {
                    throw new ApiError(CODE_NOT_ENOUGH_COINS, "not enough coins");
                }
                fromBonus = Math.min(user.bonus, price);
                user.bonus -= fromBonus;
                user.coins -= price - fromBonus;
                user.unlocked.add(episodeId);
                spend(user, s, sort, price - fromBonus, fromBonus);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("is_auto", user.autoBuy);
            r.put("consume_coin", price - fromBonus);
            r.put("consume_voucher", 0);
            r.put("consume_bonus", fromBonus);
            r.put("residue_coin", user.coins);
            r.put("residue_bonus", user.bonus);
            return r;
        });

        routes.put("auto_buy_video", (p, user) -> {
            need(user).autoBuy = intParam(p, "is_auto", 0) == 1 ? 1 : 0;
            return "success";
        });

        routes.put("add_video_shelf", (p, user) -> {
            need(user);
            int videoId = video(intParam(p, "video_id", 0)).get("id").getAsInt();
            user.shelf.putIfAbsent(videoId, System.currentTimeMillis());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("video_id", videoId);
            r.put("collect_num", shelfCount(videoId));
            return r;
        });

        routes.put("del_video_shelf", (p, user) -> {
            need(user);
            List<Integer> ids = ids(p.get("video_ids"));
            for (int id : ids) {
                user.shelf.remove(id);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("video_id", ids.isEmpty() ? 0 : ids.get(0));
            r.put("collect_num", ids.isEmpty() ? 0 : shelfCount(ids.get(0)));
            return r;
        });

        // A like of an episode, or its cancel (is_cancel=1); the answer counts all users' likes.
        routes.put("star_video_episode", (p, user) -> {
            need(user);
            JsonObject s = video(intParam(p, "video_id", 0));
            int episodeId = episodeId(s.get("id").getAsInt(), sortOf(s, intParam(p, "episode_id", 0)));
            if (intParam(p, "is_cancel", 0) == 1) {
                user.liked.remove(episodeId);
            } else {
                user.liked.add(episodeId);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("video_id", s.get("id").getAsInt());
            r.put("episode_id", episodeId);
            r.put("is_like", user.liked.contains(episodeId) ? 1 : 0);
            r.put("like_num", likeCount(episodeId));
            return r;
        });

        Route shelf = (p, user) -> {
            need(user);
            List<Object> out = new ArrayList<>();
            for (int id : newestFirst(user.shelf.keySet())) {
                JsonObject s = video(id);
                Map<String, Object> f = watched(s, user);
                f.put("view_num", shelfCount(id));
                out.add(f);
            }
            return page(out, intParam(p, "page_index", 1), intParam(p, "page_size", 20));
        };
        routes.put("my_video_shelf", shelf);
        routes.put("promo_code/my_video_shelf", shelf);

        Route history = (p, user) -> {
            need(user);
            List<Object> out = new ArrayList<>();
            for (int id : newestFirst(user.history.keySet())) {
                out.add(watched(video(id), user));
            }
            return page(out, intParam(p, "page_index", 1), intParam(p, "page_size", 20));
        };
        routes.put("get_view_history", history);
        routes.put("promo_code/get_view_history", history);

        routes.put("del_view_history", (p, user) -> {
            need(user);
            for (int id : ids(p.get("video_ids"))) {
                user.history.remove(id);
                user.viewTime.remove(id);
            }
            return "success";
        });

        routes.put("upload_view_time", (p, user) -> {
            need(user);
            JsonObject s = video(intParam(p, "video_id", 0));
            int episodeId = intParam(p, "episodes_id", 0);
            int sort = sortOf(s, episodeId);
            if (canWatch(user, s, sort)) {
                recordView(user, s.get("id").getAsInt(), episodeId, sort);
                user.viewTime.put(s.get("id").getAsInt(), Long.parseLong(p.getOrDefault("time", "0")));
            }
            return "success";
        });

        registerAccountRoutes();
        registerWatchRoutes();
        registerBackgroundRoutes();
    }

    // ---- watching screens and unlocking (home more, search, tags, rankings, For You, ad and batch unlock) ----

    /** Series a home section shows (home_recommend); the rest only in its more list. */
    static final int SECTION_SHOWN = 6;
    /** Rewarded ads that unlock one episode. */
    static final int AD_UNLOCK_ADS = 2;
    /** Batch unlock steps: {id, episodes (0 = all the rest), percent off}. */
    private static final int[][] BATCH_STEPS = {{1, 5, 10}, {2, 10, 20}, {3, 0, 30}};

    private void registerWatchRoutes() {
        routes.put("home_recommend_more", (p, user) -> {
            need(user);
            int sectionId = intParam(p, "recommend_id", 0);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("sections")) {
                JsonObject sec = e.getAsJsonObject();
                if (sec.get("id").getAsInt() == sectionId) {
                    for (JsonElement id : sec.getAsJsonArray("video_ids")) {
                        out.add(card(video(id.getAsInt()), user));
                    }
                }
            }
            return page(out, intParam(p, "page_index", 1), intParam(p, "page_size", 20));
        });

        // Keywords match a series' name, author or a tag, ignoring case.
        routes.put("search", (p, user) -> {
            need(user);
            String k = p.getOrDefault("keywords", "").trim().toLowerCase(java.util.Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (JsonObject s : series.values()) {
                boolean hit = s.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(k)
                        || s.get("author").getAsString().toLowerCase(java.util.Locale.ROOT).contains(k);
                for (JsonElement tag : s.getAsJsonArray("tags")) {
                    hit |= tag.getAsString().toLowerCase(java.util.Locale.ROOT).contains(k);
                }
                if (!k.isEmpty() && hit) {
                    Map<String, Object> c = card(s, user);
                    c.put("author", s.get("author").getAsString());
                    c.put("video_status", 1);
                    out.add(c);
                }
            }
            return page(out, intParam(p, "page_index", 1), intParam(p, "page_size", 20));
        });

        // The search page's recommendations: the series this user has neither watched nor shelved,
        // the most watched (by all accounts) first.
        routes.put("get_search_recommend_video", (p, user) -> {
            need(user);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject s : series.values()) {
                int id = s.get("id").getAsInt();
                if (user.history.containsKey(id) || user.shelf.containsKey(id)) {
                    continue;
                }
                int viewers = 0;
                for (Account a : accounts.values()) {
                    viewers += a.history.containsKey(id) ? 1 : 0;
                }
                Map<String, Object> c = card(s, user);
                c.put("play_num", viewers);
                out.add(c);
            }
            out.sort((x, y) -> (Integer) y.get("play_num") - (Integer) x.get("play_num"));
            return out;
        });

        // A module's recommended series (module_id; the search page asks for module 2); with a
        // video_id, that series is left out (recommendations besides the one being watched).
        routes.put("get_recommend_video", (p, user) -> {
            need(user);
            int videoId = intParam(p, "video_id", 0);
            List<Object> out = new ArrayList<>();
            for (JsonObject s : series.values()) {
                if (s.get("id").getAsInt() == videoId) {
                    continue;
                }
                Map<String, Object> c = card(s, user);
                c.put("recommend_id", intParam(p, "module_id", 0));
                out.add(c);
            }
            return out;
        });

        routes.put("associate_search", (p, user) -> {
            need(user);
            String k = p.getOrDefault("keywords", "").trim().toLowerCase(java.util.Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (JsonObject s : series.values()) {
                if (!k.isEmpty() && s.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(k)) {
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("video_id", s.get("id").getAsInt());
                    a.put("name", s.get("name").getAsString());
                    a.put("author", s.get("author").getAsString());
                    out.add(a);
                }
            }
            return out;
        });

        // Tags are numbered by first appearance in the catalogue, from 1.
        routes.put("get_recommend_tag", (p, user) -> {
            need(user);
            List<Object> out = new ArrayList<>();
            List<String> tags = tagNames();
            for (int i = 0; i < tags.size(); i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", i + 1);
                t.put("name", tags.get(i));
                out.add(t);
            }
            return out;
        });

        // The categories page's tag filter: the same numbering as get_recommend_tag.
        routes.put("get_tag_list", routes.get("get_recommend_tag"));

        routes.put("tag_search", (p, user) -> {
            need(user);
            int tagId = intParam(p, "tag_id", 0);
            List<String> tags = tagNames();
            String tag = tagId >= 1 && tagId <= tags.size() ? tags.get(tagId - 1) : null;
            List<Object> out = new ArrayList<>();
            for (JsonObject s : series.values()) {
                for (JsonElement t : s.getAsJsonArray("tags")) {
                    if (t.getAsString().equals(tag)) {
                        out.add(card(s, user));
                        break;
                    }
                }
            }
            return page(out, intParam(p, "page_index", 1), intParam(p, "page_size", 20));
        });

        // Two rankings: tab 1 by viewers (users with the series in their history), tab 2 by shelf count.
        routes.put("rank_tab", (p, user) -> {
            need(user);
            List<Object> out = new ArrayList<>();
            String[] titles = {"Most Watched", "Most Saved"};
            for (int i = 0; i < titles.length; i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("tab_id", i + 1);
                t.put("recommend_id", i + 1);
                t.put("title", titles[i]);
                out.add(t);
            }
            return out;
        });

        routes.put("get_rank", (p, user) -> ranked(intParam(p, "tab_id", 1), need(user)));

        // The home list's ranking strip: the top three of each ranking, put in at the 1-based
        // positions of "sort" (HomeViewModel.buildItems).
        routes.put("infinite_flow_rank", (p, user) -> {
            need(user);
            List<Object> lists = new ArrayList<>();
            String[] titles = {"Most Watched", "Most Saved"};
            for (int i = 0; i < titles.length; i++) {
                List<Map<String, Object>> top = ranked(i + 1, user);
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("tab_id", i + 1);
                g.put("recommend_id", i + 1);
                g.put("title", titles[i]);
                g.put("list", top.subList(0, Math.min(3, top.size())));
                lists.add(g);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("lists", lists);
            r.put("sort", "2,4");
            return r;
        });

        // For You: every series with the content of its first episode, as get_episodes_content gives it.
        routes.put("get_foryou_video", (p, user) -> {
            need(user);
            List<Object> videos = new ArrayList<>();
            for (JsonObject s : series.values()) {
                int id = s.get("id").getAsInt();
                Map<String, Object> first = episode(s, 1, user);
                first.put("video_url", canWatch(user, s, 1) ? "http://127.0.0.1:" + http.getAddress().getPort() + "/media/" + episodeId(id, 1) + ".m3u8" : "");
                first.put("is_shelf", user.shelf.containsKey(id) ? 1 : 0); // the series on this user's shelf, and how many shelved it
                first.put("shelf_num", shelfCount(id));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("video_id", id);
                v.put("video_episodes", first);
                v.put("video_name", s.get("name").getAsString());
                v.put("description", s.get("description").getAsString());
                v.put("img_url", image(id));
                v.put("video_num", episodeCount(s));
                videos.add(v);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("count", videos.size());
            r.put("videos", videos);
            return r;
        });

        // Each call counts one watched rewarded ad for the episode; the AD_UNLOCK_ADS-th opens it.
        routes.put("unlock_episodes", (p, user) -> {
            need(user);
            JsonObject s = video(intParam(p, "video_id", 0));
            int episodeId = intParam(p, "episodes_id", 0);
            int sort = sortOf(s, episodeId);
            int watched = canWatch(user, s, sort) ? AD_UNLOCK_ADS : user.adViews.getOrDefault(episodeId, 0) + 1;
            if (watched >= AD_UNLOCK_ADS) {
                user.unlocked.add(episodeId);
                user.adViews.remove(episodeId);
            } else {
                user.adViews.put(episodeId, watched);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("day_read_adv", Math.min(watched, AD_UNLOCK_ADS));
            r.put("ad_unlock_episodes_num", AD_UNLOCK_ADS);
            return r;
        });

        // The steps over the locked episodes from the first locked one on.
        routes.put("bulk_unlock_price", (p, user) -> {
            need(user);
            JsonObject s = video(intParam(p, "video_id", 0));
            List<Integer> locked = lockedSorts(s, user);
            int price = s.get("price").getAsInt();
            List<Object> steps = new ArrayList<>();
            for (int[] step : BATCH_STEPS) {
                int n = step[1] == 0 ? locked.size() : Math.min(step[1], locked.size());
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", step[0]);
                b.put("video_id", s.get("id").getAsInt());
                b.put("threshold", n);
                b.put("threshold_value", step[1]);
                b.put("rate", step[2]);
                b.put("original_price_sum", n * price);
                b.put("discount_price_sum", n * price * (100 - step[2]) / 100);
                b.put("is_selectable", n > 0 && (step[1] == 0 || locked.size() >= step[1]) ? 1 : 0);
                steps.add(b);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("start_sort", locked.isEmpty() ? 0 : locked.get(0));
            r.put("list", steps);
            return r;
        });

        // Bonus is spent before coins, as for one episode; -204 when both together fall short.
        routes.put("bulk_unlock", (p, user) -> {
            need(user);
            JsonObject s = video(intParam(p, "video_id", 0));
            int stepId = intParam(p, "step_discount_id", 0);
            int[] step = null;
            for (int[] st : BATCH_STEPS) {
                step = st[0] == stepId ? st : step;
            }
            List<Integer> locked = lockedSorts(s, user);
            if (step == null || locked.isEmpty() || (step[1] != 0 && locked.size() < step[1])) {
                throw new ApiError(CODE_BAD_FIELD, "no such step");
            }
            int n = step[1] == 0 ? locked.size() : step[1];
            int cost = n * s.get("price").getAsInt() * (100 - step[2]) / 100;
            if (user.coins + user.bonus < cost) {
                throw new ApiError(CODE_NOT_ENOUGH_COINS, "not enough coins");
            }
            int fromBonus = Math.min(user.bonus, cost);
            user.bonus -= fromBonus;
            user.coins -= cost - fromBonus;
            int bonusLeft = fromBonus;
            for (int i = 0; i < n; i++) {
                int sort = locked.get(i);
                user.unlocked.add(episodeId(s.get("id").getAsInt(), sort));
                int share = cost / n + (i < cost % n ? 1 : 0); // the batch price spread over its episodes, bonus first
                int b = Math.min(bonusLeft, share);
                bonusLeft -= b;
                spend(user, s, sort, share - b, b);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("is_auto", user.autoBuy);
            r.put("consume_coin", cost - fromBonus);
            r.put("consume_voucher", 0);
            r.put("consume_bonus", fromBonus);
            r.put("residue_coin", user.coins);
            r.put("residue_bonus", user.bonus);
            return r;
        });

        // A series shared from the player (type 2): counted per user.
        routes.put("middle/submit", (p, user) -> {
            need(user).shares.merge(video(intParam(p, "video_id", 0)).get("id").getAsInt(), 1, Integer::sum);
            return "success";
        });
    }

    /** Every series ranked: tab 1 by viewers (users with it in their history), tab 2 by shelf count. */
    private List<Map<String, Object>> ranked(int tabId, Account user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : series.values()) {
            int id = s.get("id").getAsInt();
            int viewers = 0;
            for (Account a : accounts.values()) {
                viewers += a.history.containsKey(id) ? 1 : 0;
            }
            Map<String, Object> h = card(s, user);
            h.put("video_status", 1);
            h.put("total_view_num", viewers);
            h.put("play_num", viewers);
            h.put("star_num", shelfCount(id));
            List<Object> tagList = new ArrayList<>(); // the row's tag chips (HotVideoBean.tagList): a tap opens tag_search
            for (JsonElement t : s.getAsJsonArray("tags")) {
                tagList.add(Map.of("id", tagNames().indexOf(t.getAsString()) + 1, "name", t.getAsString()));
            }
            h.put("tagList", tagList);
            out.add(h);
        }
        String key = tabId == 2 ? "star_num" : "play_num";
        out.sort((x, y) -> (Integer) y.get(key) - (Integer) x.get(key));
        return out;
    }

    private List<String> tagNames() {
        List<String> tags = new ArrayList<>();
        for (JsonObject s : series.values()) {
            for (JsonElement t : s.getAsJsonArray("tags")) {
                if (!tags.contains(t.getAsString())) {
                    tags.add(t.getAsString());
                }
            }
        }
        return tags;
    }

    private List<Integer> lockedSorts(JsonObject s, Account user) {
        List<Integer> out = new ArrayList<>();
        for (int sort = 1; sort <= episodeCount(s); sort++) {
            if (!canWatch(user, s, sort)) {
                out.add(sort);
            }
        }
        return out;
    }

    /** Rewards centre, check-in, e-mail binding, profile, language, inbox and feedback. */
    private void registerAccountRoutes() {
        routes.put("welfare_list", (p, user) -> {
            need(user);
            long days = catalogue.getAsJsonObject("new_user").get("task_days").getAsLong();
            long newUserLeft = Math.max(0, user.createdAt + days * 86400000L - System.currentTimeMillis()) / 1000;
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (JsonElement e : catalogue.getAsJsonArray("welfare")) {
                JsonObject t = e.getAsJsonObject();
                Map<String, Object> g = groups.computeIfAbsent(t.get("group").getAsString(), k -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", k);
                    m.put("list", new ArrayList<Object>());
                    m.put("task_bonus", 0);
                    m.put("count_down", "new".equals(k) ? newUserLeft : 0);
                    m.put("is_receive_all", 1);
                    return m;
                });
                int status = welfareStatus(user, t);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("welfare_id", t.get("welfare_id").getAsInt());
                item.put("user_welfare_id", t.get("welfare_id").getAsInt());
                item.put("name", t.get("name").getAsString());
                item.put("target", t.get("target").getAsString());
                item.put("bonus", t.get("bonus").getAsInt());
                item.put("status", status - 1); // as the app reads it: -1 to do, 0 done (to receive), 1 received
                item.put("reach_num", 1);
                item.put("speed", status == 0 ? 0 : 1);
                if (t.has("ad_list")) {
                    item.put("ad_list", t.get("ad_list")); // the ad units the task shows (type 2: its rewarded ad)
                }
                if (t.has("remarks")) {
                    item.put("remarks", baseUrl() + t.get("remarks").getAsString()); // the page the task opens
                }
                ((List<Object>) g.get("list")).add(item);
                g.put("task_bonus", (int) g.get("task_bonus") + t.get("bonus").getAsInt());
                if (status != 2) {
                    g.put("is_receive_all", 0);
                }
            }
            return groups;
        });

        // A task is done once (a daily one once a day); the e-mail task needs a bound e-mail. The
        // answer is an object naming the task to receive; the app reads it as JSON text
        // (WelfareViewModel.accomplishWelfare).
        routes.put("accomplish_welfare", (p, user) -> {
            need(user);
            JsonObject t = welfareTask(intParam(p, "welfare_id", 0), p.get("target"));
            if ("bind_email".equals(t.get("target").getAsString()) && user.email.isEmpty()) {
                throw new ApiError(-1, "no e-mail bound");
            }
            if (welfareStatus(user, t) == 0) {
                setWelfareStatus(user, t, 1);
            }
            return Collections.singletonMap("user_welfare_id", t.get("welfare_id").getAsInt());
        });

        // The answer is an object with the bonus received, read as JSON text (WelfareViewModel.receiveWelfare2).
        routes.put("receive_welfare", (p, user) -> {
            need(user);
            JsonObject t = welfareTask(intParam(p, "user_welfare_id", 0), null);
            int status = welfareStatus(user, t);
            if (status != 1) {
                throw new ApiError(-1, status == 0 ? "task not finished" : "already received");
            }
            setWelfareStatus(user, t, 2);
            user.bonus += t.get("bonus").getAsInt();
            post(user, 1, 2, t.get("name").getAsString(), "+" + t.get("bonus").getAsInt() + " bonus", "welfare");
            return Collections.singletonMap("bonus", t.get("bonus").getAsInt());
        });

        routes.put("index_sign", (p, user) -> checkinJson(need(user)));

        // One check-in a day; the bonus grows along the round of days.
        routes.put("check_in", (p, user) -> {
            need(user);
            if (user.lastSignDay == today()) {
                throw new ApiError(-1, "already checked in today");
            }
            int streak = signStreak(user);
            int bonus = catalogue.getAsJsonObject("check_in").getAsJsonArray("bonus").get(streak).getAsInt();
            user.signDays = streak + 1;
            user.lastSignDay = today();
            user.bonus += bonus;
            post(user, 1, 2, "Check-in day " + user.signDays, "+" + bonus + " bonus", "welfare");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bonus", bonus);
            r.put("sub_bonus", 0);
            return r;
        });

        routes.put("send_code", (p, user) -> {
            need(user);
            String email = p.getOrDefault("email", "");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(CODE_BAD_FIELD, "invalid e-mail", Collections.singletonMap("error_column", "email"));
            }
            user.pendingEmail = email;
            user.pendingCode = String.format("%06d", random.nextInt(1000000));
            outbox.put(email, user.pendingCode);
            return "success";
        });

        routes.put("check_code", (p, user) -> {
            need(user);
            if (user.pendingCode == null || !user.pendingCode.equals(p.get("code")) || !user.pendingEmail.equals(p.get("email"))) {
                throw new ApiError(CODE_BAD_FIELD, "wrong code", Collections.singletonMap("error_column", "code"));
            }
            user.email = user.pendingEmail;
            user.pendingEmail = null;
            user.pendingCode = null;
            return "success";
        });

        // The check-in widget: placed (home_sign), removed (cancel_home_sign); its guide is offered
        // (can_show_remind) while no widget is placed and the guide was not yet shown.
        routes.put("home_sign", (p, user) -> {
            need(user).homeSign = true;
            return "success";
        });
        routes.put("cancel_home_sign", (p, user) -> {
            need(user).homeSign = false;
            return "success";
        });
        routes.put("remind_home_sign", (p, user) -> {
            need(user);
            if (intParam(p, "type", 0) == 1) {
                user.homeSignReminded = true;
            }
            return Collections.singletonMap("can_show_remind", user.homeSign || user.homeSignReminded ? 0 : 1);
        });

        routes.put("get_user_detail", (p, user) -> {
            need(user);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sex_type", 0);
            d.put("user_id", user.id);
            d.put("job", user.job);
            d.put("job_name", nameIn("jobs", user.job));
            d.put("birthday", user.birthday);
            d.put("country_code", user.countryCode);
            d.put("country_name", nameIn("countries", user.countryCode));
            d.put("nickname", user.nickname);
            d.put("avatar", user.avatar);
            return d;
        });

        // Only the fields sent are changed; an empty nickname is refused.
        routes.put("set_user_detail", (p, user) -> {
            need(user);
            if (p.containsKey("nickname") && (p.get("nickname") == null || p.get("nickname").trim().isEmpty())) {
                throw new ApiError(-1, "nickname empty");
            }
            user.nickname = p.getOrDefault("nickname", user.nickname);
            user.avatar = p.get("avatar") == null ? user.avatar : p.get("avatar");
            user.countryCode = intParam(p, "country_code", user.countryCode);
            user.job = intParam(p, "job", user.job);
            user.birthday = p.get("birthday") == null ? user.birthday : p.get("birthday");
            return "success";
        });

        routes.put("set_user_language", (p, user) -> {
            need(user).language = p.getOrDefault("language", "");
            return "success";
        });

        // The account is removed; the answer carries a new guest's token (as JSON text).
        routes.put("account_cancellation", (p, user) -> {
            need(user);
            accounts.remove(user.id);
            byToken.remove(user.token);
            byThirdId.values().remove(user);
            return gson.toJson(tokenData(newAccount()));
        });

        routes.put("inbox_record", (p, user) -> {
            need(user);
            int nav = intParam(p, "nav_type", 1);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : newestFirst(user.inbox)) {
                if ((int) m.get("nav_type") == nav) {
                    out.add(m);
                }
            }
            return page(out, intParam(p, "page", 1), intParam(p, "page_size", 10));
        });

        // id "all" marks every entry of the page's type read (1 notifications, 2 messages).
        routes.put("inbox_read", (p, user) -> {
            need(user);
            String id = p.getOrDefault("id", "");
            for (Map<String, Object> m : user.inbox) {
                if ("all".equals(id) ? (int) m.get("nav_type") == intParam(p, "type", 0) : String.valueOf(m.get("id")).equals(id)) {
                    m.put("is_read", 1);
                }
            }
            return "success";
        });

        routes.put("inbox_unread", (p, user) -> {
            need(user);
            int[] unread = new int[3];
            for (Map<String, Object> m : user.inbox) {
                if ((int) m.get("is_read") == 0) {
                    unread[(int) m.get("nav_type")]++;
                }
            }
            List<Object> navs = new ArrayList<>();
            for (int nav = 1; nav <= 2; nav++) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("not_read_count", unread[nav]);
                n.put("type", nav);
                navs.add(n);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("not_read_count", unread[1] + unread[2]);
            r.put("has_not_read", navs);
            return r;
        });

        // Multipart: text parts content, contact, type; image parts file0, file1 ...
        routes.put("feedback_question", (p, user) -> {
            need(user);
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(-1, "feedback empty");
            }
            List<String> images = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                if (p.containsKey("file" + i)) {
                    images.add(p.get("file" + i));
                }
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("content", content);
            f.put("contact", p.getOrDefault("contact", ""));
            f.put("feedback_time", dateTime(System.currentTimeMillis() / 1000));
            f.put("img", images);
            f.put("answer", "");
            f.put("answer_time", "");
            user.feedback.add(f);
            post(user, 2, 4, "Feedback", content, "feedback");
            return "success";
        });

        routes.put("feedback_list", (p, user) -> page(newestFirst(need(user).feedback), intParam(p, "page_index", 1), 10));

        // ---- coins, VIP and payments: gears, orders checked against the store, histories, vouchers, redeem codes ----

        Route rechargeGears = (p, user) -> {
            need(user);
            List<Object> list = new ArrayList<>();
            int sort = 0;
            for (JsonElement e : catalogue.getAsJsonArray("recharge_gear")) {
                JsonObject g = e.getAsJsonObject();
                Map<String, Object> m = gearJson(g);
                m.put("good_coins", g.get("good_coins").getAsInt());
                m.put("good_bonus", g.get("good_bonus").getAsInt());
                m.put("sort", ++sort);
                list.add(m);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("recharge_gear", list);
            r.put("activity_title", "");
            r.put("had_show_retention", false);
            return r;
        };
        routes.put("recharge_template_gear", rechargeGears);
        routes.put("paywall_gear", rechargeGears);

        routes.put("subscribe_gear", (p, user) -> {
            need(user);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("subscribe_gear")) {
                JsonObject g = e.getAsJsonObject();
                Map<String, Object> m = gearJson(g);
                Map<String, Object> active = activeSubscription(user, g.get("good_id").getAsString());
                m.put("level", g.get("level").getAsInt());
                m.put("daily_bonus", g.get("daily_bonus").getAsInt());
                m.put("is_sub", active != null);
                m.put("deadline_date", active == null ? 0L : (long) active.get("deadline_timestamp"));
                if (list.isEmpty() && codeVip(user) != null) { // a VIP from redeem codes shows on the first VIP gear
                    m.put("is_sub", true);
                    m.put("deadline_date", codeVip(user).get("deadline_timestamp"));
                }
                list.add(m);
            }
            Set<String> held = new LinkedHashSet<>(); // VIP orders whose store payment is pending
            for (Map<String, Object> o : user.orders) {
                if ((int) o.get("status") == 0 && o.containsKey("pending")) {
                    held.add((String) o.get("good_id"));
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("recharge_gear", list);
            r.put("day_get_bonus", 0);
            r.put("day_can_receive", false);
            r.put("hold_good_ids", held);
            return r;
        });

        // An order for a coin or VIP gear; nothing is credited until the store's purchase is checked.
        routes.put("recharge_template_create_order", (p, user) -> {
            need(user);
            JsonObject g = gear(intParam(p, "recharge_gear_id", 0));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("order_id", "KT" + (100000 + nextOrderId++));
            o.put("order_num", UUID.randomUUID().toString().replace("-", ""));
            o.put("good_id", g.get("good_id").getAsString());
            o.put("recharge_gear_id", g.get("recharge_gear_id").getAsInt());
            o.put("video_id", intParam(p, "video_id", 0));
            o.put("status", 0);
            o.put("created_at", System.currentTimeMillis() / 1000);
            user.orders.add(o);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("order_id", o.get("order_id"));
            r.put("order_num", o.get("order_num"));
            return r;
        });

        // Coins: the order is credited once, and only for a purchase token the store knows.
        routes.put("google_pay_check_order", (p, user) -> {
            Map<String, Object> o = orderOf(need(user), p.get("order_id"));
            JsonObject g = gear((int) o.get("recharge_gear_id"));
            if (!g.has("good_coins") || !g.get("good_id").getAsString().equals(p.get("product_id"))) {
                throw new ApiError(-1, "product does not match the order");
            }
            if ((int) o.get("status") == 0) {
                verifyPurchase(o, p.get("purchase_token"));
                user.coins += g.get("good_coins").getAsInt();
                user.bonus += g.get("good_bonus").getAsInt();
            }
            return "success";
        });

        // VIP: the subscription runs its days from now (or from the end of the running one).
        routes.put("google_subscribe_check", (p, user) -> {
            Map<String, Object> o = orderOf(need(user), p.get("order_id"));
            JsonObject g = gear((int) o.get("recharge_gear_id"));
            if (!g.has("days")) {
                throw new ApiError(-1, "not a subscription order");
            }
            if ((int) o.get("status") == 0) {
                if (p.get("purchase_token") != null && play.pending((String) o.get("good_id"), p.get("purchase_token"))) {
                    o.put("pending", true); // held: subscribe_gear lists its good in hold_good_ids
                    throw new ApiError(-405, "payment pending");
                }
                verifyPurchase(o, p.get("purchase_token"));
                o.remove("pending");
                user.vipUntil = Math.max(System.currentTimeMillis(), user.vipUntil) + g.get("days").getAsLong() * 86_400_000L;
                user.subscribed = true;
                o.put("deadline_timestamp", user.vipUntil / 1000);
            }
            return "success";
        });

        routes.put("google_pay_consumer_order", (p, user) -> "success");

        routes.put("get_user_subscribe", (p, user) -> {
            need(user);
            List<Object> info = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("subscribe_gear")) {
                Map<String, Object> active = activeSubscription(user, e.getAsJsonObject().get("good_id").getAsString());
                if (active != null) {
                    JsonObject g = e.getAsJsonObject();
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("id", active.get("recharge_gear_id"));
                    s.put("user_id", user.id);
                    s.put("good_id", g.get("good_id").getAsString());
                    s.put("recharge_gear_id", g.get("recharge_gear_id").getAsInt());
                    s.put("level", g.get("level").getAsInt());
                    s.put("daily_bonus", g.get("daily_bonus").getAsInt());
                    s.put("deadline_timestamp", active.get("deadline_timestamp"));
                    s.put("deadline_date", dateTime((long) active.get("deadline_timestamp")));
                    s.put("status", active.containsKey("cancelled") ? 0 : 1);
                    info.add(s);
                }
            }
            if (info.isEmpty() && codeVip(user) != null) {
                info.add(codeVip(user));
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("subscribe_info", info);
            r.put("can_get_bonus", false);
            return r;
        });

        // Stops the renewal; the days already paid stay.
        routes.put("cancel_subscribe", (p, user) -> {
            need(user);
            for (Map<String, Object> o : paidOrders(user)) {
                if (String.valueOf(o.get("recharge_gear_id")).equals(p.get("user_subscribe_id"))) {
                    o.put("cancelled", true);
                }
            }
            return "success";
        });

        routes.put("my_orders", (p, user) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(need(user).orders)) {
                JsonObject g = gear((int) o.get("recharge_gear_id"));
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", Integer.parseInt(((String) o.get("order_id")).substring(2)));
                h.put("coins", g.has("good_coins") ? g.get("good_coins").getAsInt() : 0);
                h.put("bonus", g.has("good_bonus") ? g.get("good_bonus").getAsInt() : 0);
                h.put("price", g.get("good_us_price").getAsInt());
                h.put("good_id", g.get("recharge_gear_id").getAsInt());
                h.put("title", g.get("good_id").getAsString());
                h.put("status", (int) o.get("status") == 1 ? 0 : 1); // as RechargeHistoryBean reads it: 0 successful, 1 processing
                h.put("order_date", dateTime((long) o.get("created_at")));
                h.put("created_at", o.get("created_at"));
                h.put("is_subscribe", g.has("days") ? 1 : 0);
                h.put("subscribe_title", g.has("days") ? g.get("good_id").getAsString() : "");
                out.add(h);
            }
            return page(out, intParam(p, "page_index", 1), 10);
        });

        // Episodes unlocked with coins, newest first.
        Route expense = (p, user) -> {
            List<Object> out = new ArrayList<>();
            for (int episodeId : newestFirst(need(user).unlocked)) {
                JsonObject s = series.get(episodeId / 1000);
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", episodeId);
                h.put("book_name", s.get("name").getAsString());
                h.put("chaptername", "EP." + (episodeId % 1000));
                h.put("price", s.get("price").getAsInt());
                h.put("red_envelope", 0);
                h.put("created_at", "");
                out.add(h);
            }
            return page(out, intParam(p, "page_index", 1), 10);
        };
        routes.put("my_expense", expense);
        // The player's purchase history (VideoExpenseBean): each episode bought with coins/bonus, newest first.
        routes.put("my_expenses", (p, user) -> page(newestFirst(need(user).expenses), intParam(p, "page_index", 1), intParam(p, "page_size", 10)));

        // Rewards received from reward tasks.
        routes.put("reward_log", (p, user) -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : receivedWelfare(need(user))) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("created_at", dateTime(user.welfareDay.get(t.get("welfare_id").getAsInt()) * 86_400L));
                h.put("book_name", "");
                h.put("gift_pic", "");
                h.put("gift_name", t.get("name").getAsString());
                h.put("price", t.get("bonus").getAsInt());
                out.add(h);
            }
            return page(out, intParam(p, "page_index", 1), 10);
        });

        // Bonus vouchers (type 1 usable, 2 used up, 3 expired). Each grant is a voucher, dated by the
        // grant and due the catalogue's bonus_valid_days later (no run of this server lasts that long,
        // so none lapses); the bonus spent is taken from the oldest grants first.
        routes.put("red_envelope_list", (p, user) -> {
            need(user);
            List<Object[]> grants = new ArrayList<>(); // {source, amount, epoch second granted}
            grants.add(new Object[]{"new_user", catalogue.getAsJsonObject("new_user").get("bonus").getAsInt(), user.createdAt / 1000});
            for (JsonObject t : receivedWelfare(user)) {
                grants.add(new Object[]{t.get("name").getAsString(), t.get("bonus").getAsInt(),
                        user.welfareDay.get(t.get("welfare_id").getAsInt()) * 86_400L});
            }
            for (Map<String, Object> o : paidOrders(user)) { // a top-up's bonus (google_pay_check_order adds it)
                JsonObject g = gear((int) o.get("recharge_gear_id"));
                grants.add(new Object[]{"recharge", g.has("good_bonus") ? g.get("good_bonus").getAsInt() : 0, (long) o.get("created_at")});
            }
            int granted = 0;
            for (Object[] g : grants) {
                granted += (int) g[1];
            }
            if (user.bonus > granted) {
                grants.add(new Object[]{"check_in", user.bonus - granted, user.lastSignDay >= 0 ? user.lastSignDay * 86_400L : user.createdAt / 1000});
                granted = user.bonus;
            }
            int spent = granted - user.bonus;
            int type = intParam(p, "type", 1);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < grants.size(); i++) {
                int amount = (int) grants.get(i)[1];
                int surplus = amount - Math.min(amount, spent);
                spent -= amount - surplus;
                if (amount > 0 && (surplus > 0 ? 1 : 2) == type) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("id", i + 1);
                    v.put("amount", amount);
                    v.put("surplus_amount", surplus);
                    v.put("type", type); // VoucherBean reads it for the text and colours (none: "expired")
                    v.put("source", grants.get(i)[0]);
                    long at = (long) grants.get(i)[2];
                    v.put("created_at", dateTime(at));
                    v.put("deadline_at", dateTime(at + catalogue.get("bonus_valid_days").getAsLong() * 86_400L));
                    list.add(v);
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("bonus", user.bonus);
            r.put("list", page(list, intParam(p, "page_index", 1), 10));
            return r;
        });

        // Profile pickers (edit profile): the lists come from the catalogue.
        routes.put("get_country_list", (p, user) -> catalogue.getAsJsonArray("countries"));
        routes.put("get_job_list", (p, user) -> catalogue.getAsJsonArray("jobs"));

        // The rewards reminder (Me tab check-in entry) shows until today's check-in is done.
        routes.put("welfare_remind", (p, user) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("is_show", need(user).lastSignDay != today());
            return r;
        });

        // Bonus vouchers have no expiry here, so none is ever about to expire.
        routes.put("red_envelope_expiry_reminder", (p, user) -> {
            need(user);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("is_remind", 0);
            r.put("surplus_amount", "");
            return r;
        });

        routes.put("upload_subscribe_display", (p, user) -> "success");

        // -421 no such code, -422 expired, -423 already used by this user, -424 a store subscription runs.
        routes.put("redeem_code", (p, user) -> {
            need(user);
            String code = p.getOrDefault("code", "").trim();
            JsonObject c = null;
            for (JsonElement e : catalogue.getAsJsonArray("redeem_codes")) {
                c = e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code) ? e.getAsJsonObject() : c;
            }
            if (c == null) {
                throw new ApiError(-421, "invalid code");
            }
            if (LocalDate.parse(c.get("expires").getAsString()).toEpochDay() < today()) {
                throw new ApiError(-422, "code expired");
            }
            if (user.usedCodes.contains(c.get("code").getAsString())) {
                throw new ApiError(-423, "code already used");
            }
            if (user.subscribed && user.vipUntil > System.currentTimeMillis()) {
                throw new ApiError(-424, "redeem after the current subscription ends");
            }
            user.usedCodes.add(c.get("code").getAsString());
            user.vipUntil = Math.max(System.currentTimeMillis(), user.vipUntil) + c.get("vip_days").getAsLong() * 86_400_000L;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("expired_date", (int) (user.vipUntil / 1000));
            r.put("vip_days", c.get("vip_days").getAsInt());
            return r;
        });

        // The check-in's extra bonus for a rewarded ad: once a day, after that day's check-in.
        routes.put("get_sign_watch_reward", (p, user) -> {
            need(user);
            if (user.lastSignDay != today() || user.signWatchDay == today()) {
                throw new ApiError(-1, user.signWatchDay == today() ? "already received today" : "not checked in today");
            }
            int bonus = catalogue.getAsJsonObject("check_in").get("ad_bonus").getAsInt();
            user.signWatchDay = today();
            user.bonus += bonus;
            post(user, 1, 2, "Check-in extra bonus", "+" + bonus + " bonus", "welfare");
            return Collections.singletonMap("bonus", bonus);
        });
        // Leaving the top-up page: the recharge retention offer, the catalogue's coin gear with the
        // best bonus rate, its rate as "supply" % (is_recharge 0 = first recharge, 1 = the user has a paid top-up).
        routes.put("recharge_retention", (p, user) -> {
            boolean recharged = false;
            for (Map<String, Object> o : paidOrders(need(user))) {
                recharged |= gear((int) o.get("recharge_gear_id")).has("good_coins");
            }
            JsonObject g = null;
            for (JsonElement e : catalogue.getAsJsonArray("recharge_gear")) {
                JsonObject c = e.getAsJsonObject();
                g = g == null || c.get("good_bonus").getAsDouble() / c.get("good_coins").getAsDouble()
                        > g.get("good_bonus").getAsDouble() / g.get("good_coins").getAsDouble() ? c : g;
            }
            Map<String, Object> good = gearJson(g);
            good.put("good_coins", g.get("good_coins").getAsInt());
            good.put("good_bonus", g.get("good_bonus").getAsInt());
            good.put("supply", 100 * g.get("good_bonus").getAsInt() / g.get("good_coins").getAsInt());
            Map<String, Object> retention = new LinkedHashMap<>();
            retention.put("is_recharge", recharged ? 1 : 0);
            retention.put("is_retention", true);
            retention.put("retention_good", good);
            retention.put("expire_second", 1800);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("recharge_retention", retention);
            r.put("vip_recharge_retention", Collections.singletonMap("is_retention", false));
            return r;
        });

        // An order's payment by its order_num: paid, or -405 while the payment is pending.
        routes.put("antom_order_verify", (p, user) -> {
            for (Map<String, Object> o : need(user).orders) {
                if (o.get("order_num").equals(p.get("order_num"))) {
                    if ((int) o.get("status") != 1) {
                        throw new ApiError(-405, "payment pending");
                    }
                    return "success";
                }
            }
            throw new ApiError(-1, "no such order");
        });

        // The avatar picked on the edit-profile screen: the file is kept and served at the URL answered,
        // which becomes the user's avatar.
        routes.put("upload_user_avatar", (p, user) -> {
            need(user);
            byte[] image = Base64.getDecoder().decode(p.getOrDefault("avatar.bytes", ""));
            if (image.length == 0) {
                throw new ApiError(-1, "no image");
            }
            String name = user.id + "-" + (avatars.size() + 1) + ".jpg";
            avatars.put(name, image);
            user.avatar = baseUrl() + "/avatar/" + name;
            return Collections.singletonMap("url", user.avatar);
        });
    }

    // ---- account helpers: uploaded avatars, catalogue names, TikTok's API ----

    private final Map<String, byte[]> avatars = new HashMap<>(); // file name -> image uploaded
    private int avatarsServed;

    /** How many times an uploaded avatar was fetched (an app screen showing it). */
    public synchronized int avatarsServed() {
        return avatarsServed;
    }

    /** Each file part's bytes as Base64 under "<name>.bytes" (parseMultipart keeps its file name only). */
    private static void fileParts(String contentType, byte[] raw, Map<String, String> into) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String body = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            int file = part.indexOf("filename=\"");
            if (split >= 0 && name >= 0 && file >= 0 && file < split) {
                byte[] bytes = part.substring(split + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
                into.put(part.substring(name + 6, part.indexOf('"', name + 6)) + ".bytes", Base64.getEncoder().encodeToString(bytes));
            }
        }
    }

    private void handleAvatar(HttpExchange exchange) throws IOException {
        byte[] image;
        synchronized (this) {
            image = avatars.get(exchange.getRequestURI().getPath().substring("/avatar/".length()));
            avatarsServed += image == null ? 0 : 1;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (image != null) {
                out.write(image);
            }
        }
    }

    /**
     * VIP time from redeem codes while no store subscription runs, as get_user_subscribe lists it (at the
     * first VIP gear's level), else null.
     */
    private Map<String, Object> codeVip(Account user) {
        JsonArray gears = catalogue.getAsJsonArray("subscribe_gear");
        for (JsonElement e : gears) {
            if (activeSubscription(user, e.getAsJsonObject().get("good_id").getAsString()) != null) {
                return null;
            }
        }
        if (user.vipUntil <= System.currentTimeMillis()) {
            return null;
        }
        JsonObject g = gears.get(0).getAsJsonObject();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("user_id", user.id);
        s.put("good_id", g.get("good_id").getAsString());
        s.put("recharge_gear_id", g.get("recharge_gear_id").getAsInt());
        s.put("level", g.get("level").getAsInt());
        s.put("daily_bonus", 0);
        s.put("deadline_timestamp", user.vipUntil / 1000);
        s.put("deadline_date", dateTime(user.vipUntil / 1000));
        s.put("status", 1);
        return s;
    }

    /** The name of the catalogue list's entry with this id ("" when none). */
    private String nameIn(String list, int id) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /**
     * TikTok's API (open.tiktokapis.com; UserInfoQuery's setting "kalostv.tiktok.host"), answered plainly
     * from the authorization code, which the sign-in stand-in makes from the account entered:
     * /v2/oauth/token/ trades it for an access token, /v2/user/info/ names that account.
     */
    private void handleTikTok(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        parseForm(readBody(exchange.getRequestBody()), p);
        String bearer = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        if (path.startsWith("/v2/oauth/token") && "authorization_code".equals(p.get("grant_type")) && !p.getOrDefault("code", "").isEmpty()) {
            out.put("access_token", "act." + p.get("code"));
            out.put("open_id", "tt-" + p.get("code"));
            out.put("scope", "user.info.basic");
            out.put("token_type", "Bearer");
        } else if (path.startsWith("/v2/user/info") && bearer.startsWith("Bearer act.")) {
            String account = bearer.substring("Bearer act.".length());
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("open_id", "tt-" + account);
            u.put("union_id", "tt-" + account);
            u.put("display_name", account);
            u.put("avatar_url", "");
            out.put("data", Collections.singletonMap("user", u));
            out.put("error", Collections.singletonMap("code", "ok"));
        } else {
            status = path.startsWith("/v2/user/info") ? 401 : 400;
            out.put("error", path.startsWith("/v2/user/info") ? Collections.singletonMap("code", "access_token_invalid") : "invalid_request");
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(bytes);
        }
    }

    // ---- web pages off the API host (WebViewActivity): plain pages; the feedback page talks to the app's JS bridge ----

    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("user_agreement", "<h1>User Agreement</h1><p>By using KalosTV you agree to watch its series for your own"
                + " entertainment, to keep your account to yourself and to pay for coins and VIP only through the app's store.</p>"
                + "<p>Coins and bonus unlock episodes; bonus may expire. VIP renews until you cancel it in Manage subscriptions.</p>");
        PAGES.put("privacy_policy", "<h1>Privacy Policy</h1><p>KalosTV keeps your account id, nickname, e-mail (when you bind"
                + " one), what you watch and buy, and your device's language, to run the service. It does not sell them.</p>"
                + "<p>You can delete your account in Settings; its data is then removed.</p>");
        // The form posts to feedback_question as the app does: the user's token from fetchUserInfo,
        // the params packed and signed by encryptData (DSBridge: _dsbridge.call(method, {data, _dscbstub})).
        PAGES.put("feedback", "<h1>Feedback</h1><textarea id=\"content\" placeholder=\"Describe your problem\"></textarea>"
                + "<input id=\"contact\" placeholder=\"E-mail\"><button id=\"send\" onclick=\"send()\">Submit</button><p id=\"result\"></p>"
                + "<script>var n = 0;"
                + "function call(method, data, done) { var stub = 'dscb' + (++n);"
                + " window[stub] = function (r) { done(JSON.parse(r)); };"
                + " _dsbridge.call(method, JSON.stringify({data: data, _dscbstub: stub})); }"
                + "function send() { var content = document.getElementById('content').value;"
                + " var contact = document.getElementById('contact').value;"
                + " call('fetchUserInfo', null, function (user) {"
                + "  call('encryptData', {token: user.data.token, content: content, contact: contact, type: 1}, function (packed) {"
                + "   var form = []; for (var k in packed.data) form.push(k + '=' + encodeURIComponent(packed.data[k]));"
                + "   var x = new XMLHttpRequest(); x.open('POST', 'feedback_question');"
                + "   x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                + "   x.onload = function () { document.getElementById('result').textContent = x.status == 200 ? 'Thank you!' : 'Failed'; };"
                + "   x.send(form.join('&')); }); }); }</script>");
        PAGES.put("promo_feedback", PAGES.get("feedback")); // the lite Me tab's feedback entry
        PAGES.put("feedback_video", PAGES.get("feedback")); // the player's more sheet: feedback on one episode
    }

    /** A page by its exact path; any other path under its prefix (feedback_question ...) is a route. */
    private void handlePage(HttpExchange exchange) throws IOException {
        String body = PAGES.get(exchange.getRequestURI().getPath().replaceAll("^/+|/+$", ""));
        if (body == null) {
            handle(exchange);
            return;
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- background: push token, notification switch, ad config, attribution ----

    /** Web links seen (link id -> the link's query); a clipboard sign names only the link's id. */
    private final Map<Integer, Map<String, String>> links = new HashMap<>();

    /** The push token this user's device registered (update_firebase_code), or null. */
    public synchronized String firebaseCodeOf(String token) {
        Account a = byToken.get(token);
        return a == null ? null : a.firebaseCode;
    }

    /** The link this user is attributed to (0 none), or null before the app asked get_link_attribution. */
    public synchronized Integer linkAttributionOf(String token) {
        Account a = byToken.get(token);
        return a == null ? null : a.linkId;
    }

    /** The query of the link the app was opened with, or of the link a clipboard sign "a3c-...-<id base 36>-d2s" names. */
    private Map<String, String> link(String openUrl, String pasteBoard) {
        Map<String, String> q = new HashMap<>();
        if (openUrl != null && openUrl.indexOf('?') >= 0) {
            parseForm(openUrl.substring(openUrl.indexOf('?') + 1), q);
            q.putIfAbsent("link_id", q.getOrDefault("deep_link_sub2", "0"));
            q.putIfAbsent("video_id", q.getOrDefault("deep_link_sub1", "0"));
            q.putIfAbsent("episodes_id", q.getOrDefault("deep_link_sub3", "0"));
            q.putIfAbsent("language", q.getOrDefault("deep_link_sub5", ""));
            links.put(intParam(q, "link_id", 0), q);
            return q;
        }
        String[] sign = pasteBoard == null ? new String[0] : pasteBoard.split("-");
        if (sign.length >= 4 && sign[0].equals("a3c") && sign[sign.length - 1].equals("d2s")) {
            try {
                int id = Integer.parseInt(sign[sign.length - 2], 36);
                q.putAll(links.getOrDefault(id, Collections.emptyMap()));
                q.put("link_id", String.valueOf(id));
            } catch (NumberFormatException e) {
                return q;
            }
        }
        return q;
    }

    /** GET get-timestamp: the server's clock in seconds, plain text (app.util2.ServerTime). */
    private void handleTime(HttpExchange exchange) throws IOException {
        byte[] bytes = String.valueOf(System.currentTimeMillis() / 1000.0).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The 1x1 one-colour PNG served for every cover URL (img/<id>.png, image()). */
    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMIDU0DAAITARHFcNgqAAAAAElFTkSuQmCC");

    /** GET img/<id>.png: a plain placeholder for the cover of a series of the catalogue, 404 for any other id. */
    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceAll("^.*/", "");
        boolean known = name.matches("\\d+\\.png") && series.containsKey(Integer.parseInt(name.substring(0, name.length() - 4)));
        byte[] bytes = known ? PLACEHOLDER_PNG : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(known ? 200 : 404, known ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void registerBackgroundRoutes() {
        routes.put("update_firebase_code", (p, user) -> {
            need(user).firebaseCode = p.getOrDefault("firebase_code", "");
            return "success";
        });
        routes.put("report_notify_switch", (p, user) -> {
            need(user).notifySwitch = intParam(p, "switch_status", 0);
            return "success";
        });

        // The values the A/B platform matches users on.
        routes.put("get_compare_config", (p, user) -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("user_id", need(user).id);
            c.put("language", user.language);
            c.put("is_sub", user.vipUntil > System.currentTimeMillis() ? 1 : 0);
            c.put("is_recharge", paidOrders(user).isEmpty() ? 0 : 1);
            c.put("register_days", (System.currentTimeMillis() - user.createdAt) / 86_400_000L);
            return c;
        });

        // Ad placements (catalogue "ads"); a VIP sees no app-open ads.
        routes.put("load_ad_filtering", (p, user) -> {
            JsonObject c = catalogue.getAsJsonObject("ads").deepCopy();
            if (need(user).vipUntil > System.currentTimeMillis()) {
                c.addProperty("cold_boot_adv", 0);
                c.getAsJsonObject("hot_start_config").addProperty("hot_start", 0);
            }
            return c;
        });

        // First-launch recommendations (HomeFragment.onResume): for a user who has shelved and watched
        // nothing yet, the series most users have shelved; none once the user has started watching.
        routes.put("start_recommend", (p, user) -> {
            List<Object> out = new ArrayList<>();
            if (need(user).shelf.isEmpty() && user.history.isEmpty()) {
                List<JsonObject> all = new ArrayList<>(series.values());
                all.sort((a, b) -> shelfCount(b.get("id").getAsInt()) - shelfCount(a.get("id").getAsInt()));
                for (JsonObject s : all.subList(0, Math.min(6, all.size()))) {
                    Map<String, Object> c = card(s, user);
                    c.put("first_episodes_id", episodeId(s.get("id").getAsInt(), 1));
                    out.add(c);
                }
            }
            return out;
        });

        // How often the app reports ad revenue records (catalogue "ads" "ad_strategy_payload").
        routes.put("adv_report_config", (p, user) ->
                Collections.singletonMap("ad_strategy_payload", catalogue.getAsJsonObject("ads").get("ad_strategy_payload")));

        // The first link a user is attributed to stays theirs; no link found answers no data.
        routes.put("get_link_attribution", (p, user) -> {
            Map<String, String> l = link(p.get("open_url"), p.get("paste_board"));
            int linkId = intParam(l, "link_id", 0);
            if (need(user).linkId == null || user.linkId == 0) {
                user.linkId = linkId;
            }
            if (l.containsKey("promoter")) {
                user.promo = 1;
            }
            if (linkId == 0) {
                return null;
            }
            String language = l.getOrDefault("language", "");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("link_id", linkId);
            r.put("video_id", intParam(l, "video_id", 0));
            r.put("episodes_id", intParam(l, "episodes_id", 0));
            r.put("language", !language.isEmpty() ? language : !user.language.isEmpty() ? user.language : "en");
            r.put("start_charge", 0);
            return r;
        });

        // ---- start screens: rewards tip, site texts, house splash ads, popups, experiments, payment types, shelf discount,
        // ad revenue ----

        // What the rewards centre has for the user now: today's check-in bonus until checked in, and the bonus of the
        // tasks done but not yet received (MainActivity shows it on the Rewards tab); nothing to collect answers no data.
        routes.put("daily_bonus", (p, user) -> {
            need(user);
            int total = 0;
            if (user.lastSignDay != today()) {
                total += catalogue.getAsJsonObject("check_in").getAsJsonArray("bonus").get(signStreak(user)).getAsInt();
            }
            for (JsonElement e : catalogue.getAsJsonArray("welfare")) {
                total += welfareStatus(user, e.getAsJsonObject()) == 1 ? e.getAsJsonObject().get("bonus").getAsInt() : 0;
            }
            return total == 0 ? null : Collections.singletonMap("total_bonus", total);
        });

        // The site texts (catalogue "site_desc"): 1 the top-up page's payment help, 2 the rewards centre's rules.
        routes.put("app_site_desc", (p, user) -> catalogue.getAsJsonArray("site_desc"));

        // The house ads the splash shows (catalogue "splash_ads"): a series' cover and name, opening its first episode.
        routes.put("advertisement_all_url", (p, user) -> {
            need(user);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("splash_ads")) {
                JsonObject ad = e.getAsJsonObject();
                JsonObject s = video(ad.get("video_id").getAsInt());
                int videoId = s.get("id").getAsInt();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", ad.get("id").getAsInt());
                m.put("img", image(videoId));
                m.put("show_time", ad.get("show_time").getAsInt());
                m.put("title", s.get("name").getAsString());
                m.put("type", ad.get("type").getAsInt());
                m.put("web_url", "");
                m.put("episodes_id", episodeId(videoId, 1));
                m.put("video_id", videoId);
                m.put("target", ad.get("target").getAsString());
                m.put("start_time", LocalDate.parse(ad.get("start").getAsString()).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
                m.put("end_time", LocalDate.parse(ad.get("end").getAsString()).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
                out.add(m);
            }
            return out;
        });
        routes.put("advertisement_click", (p, user) -> {
            need(user).splashAdClicks.merge(intParam(p, "adv_id", 0), 1, Integer::sum);
            return "success";
        });

        // Campaign popups (catalogue "popups"), each answered to a user once; one for a series shows its cover and name.
        routes.put("popup", (p, user) -> {
            need(user);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("popups")) {
                JsonObject popup = e.getAsJsonObject().deepCopy();
                if (!user.popupsAnswered.add(popup.get("popup_id").getAsInt())) {
                    continue;
                }
                if (popup.has("video_id")) {
                    JsonObject s = video(popup.get("video_id").getAsInt());
                    popup.addProperty("img", image(s.get("id").getAsInt()));
                    popup.addProperty("title", s.get("name").getAsString());
                }
                out.add(popup);
            }
            return out;
        });

        // The A/B groups the app's features read (catalogue "experiments"); ab_test_key asks for one of them.
        routes.put("get_experiment_config", (p, user) -> {
            need(user);
            JsonObject all = catalogue.getAsJsonObject("experiments");
            String key = p.get("ab_test_key");
            if (key == null) {
                return all;
            }
            JsonObject one = new JsonObject();
            if (all.has(key)) {
                one.add(key, all.get(key));
            }
            return one;
        });

        // The ways this server takes payment: Google Play only (pay_type 1, checked by google_pay_check_order).
        routes.put("get_user_payment_type", (p, user) -> {
            need(user);
            Map<String, Object> play = new LinkedHashMap<>();
            play.put("pay_type", 1);
            play.put("supply", 0);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("default_select_type", 1);
            r.put("is_repair", 0);
            r.put("list", Collections.singletonList(play));
            return r;
        });

        // My List's discount: the newest shelved series that is in a limited-time deal (style 13) still running for this
        // user, with the deal's end; none answers no data.
        routes.put("add_video_shelf_discount", (p, user) -> {
            need(user);
            long now = System.currentTimeMillis() / 1000;
            for (int videoId : newestFirst(user.shelf.keySet())) {
                for (JsonElement e : catalogue.getAsJsonArray("sections")) {
                    JsonObject sec = e.getAsJsonObject();
                    if (sec.get("style").getAsInt() != 13 || !sec.has("ends_in_seconds")
                            || !sec.getAsJsonArray("video_ids").contains(new com.google.gson.JsonPrimitive(videoId))) {
                        continue;
                    }
                    long end = user.createdAt / 1000 + sec.get("ends_in_seconds").getAsLong();
                    if (end > now) {
                        JsonObject s = video(videoId);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("video_id", videoId);
                        m.put("video_name", s.get("name").getAsString());
                        m.put("video_img", image(videoId));
                        m.put("video_num", episodeCount(s));
                        m.put("is_show", 0);
                        m.put("now_time", now);
                        m.put("end_time", end);
                        return m;
                    }
                }
            }
            return null;
        });

        // Ad revenue: each paid impression the app uploads and its per-currency totals are kept; get_adv_info_callback
        // answers the user's earnings from them (USD), whether they paid and whether they subscribe.
        routes.put("upload_ad_info", (p, user) -> {
            need(user).adRecords.add(new LinkedHashMap<>(p));
            return "success";
        });
        routes.put("user_adv_report", (p, user) -> {
            need(user).adReports.add(p.getOrDefault("report_info", ""));
            return "success";
        });
        routes.put("get_adv_info_callback", (p, user) -> {
            need(user);
            String lastUnit = user.adRecords.isEmpty() ? null : user.adRecords.get(user.adRecords.size() - 1).get("ad_unit_id");
            double total = 0;
            double placement = 0;
            for (Map<String, String> r : user.adRecords) {
                double usd = "USD".equals(r.get("currency_code")) ? Double.parseDouble(r.getOrDefault("value_micros", "0")) / 1_000_000 : 0;
                total += usd;
                placement += java.util.Objects.equals(r.get("ad_unit_id"), lastUnit) ? usd : 0;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total_earnings_usd", total);
            m.put("earnings_by_placement_usd", placement);
            m.put("is_user_a_purchaser", paidOrders(user).isEmpty() ? 0 : 1);
            m.put("is_user_a_subscriber", user.subscribed && user.vipUntil > System.currentTimeMillis() ? 1 : 0);
            for (JsonElement e : catalogue.getAsJsonArray("countries")) {
                if (e.getAsJsonObject().get("id").getAsInt() == user.countryCode) {
                    m.put("country", e.getAsJsonObject().get("name").getAsString());
                }
            }
            return m;
        });
    }
}
