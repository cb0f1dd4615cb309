/*
 * Stand-in for the app's backend: the server behind app.api.ApiService at ApiClient.baseUrl, which
 * can't be had. A plain JDK HTTP server on 127.0.0.1 with in-memory state, seeded from
 * stubs/backend/seed.json, answering every ApiService path in the envelope that
 * app.net.converter.GsonResponseBodyConverter reads ({"code","msg","data"}). It also keeps the
 * uploaded files that index/ossToken points to. Tests and the start call BackendServer.start() and
 * put the URL it returns into app.api.ApiClient.baseUrl; main() runs it alone.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class BackendServer {
    // The codes GsonResponseBodyConverter handles; any other code counts as success.
    static final String OK = "000000", LOGGED_OUT = "001000", FAILED = "101000", TOAST = "100000",
            UPDATE = "100100", BALANCE_LOW = "111101", REFRESH_HOME = "111002";
    static final long DAY = 86_400_000L, MINUTE = 60_000L;

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** A refusal: answered with its code, message and optional data. */
    static final class Fail extends Exception {
        final String code;
        final Object data;

        Fail(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        Fail(String msg) {
            this(TOAST, msg, null);
        }
    }

    /** One request: its fields (query, form, JSON or multipart), a file part, the caller. */
    static final class Req {
        final Map<String, String> f = new HashMap<>();
        byte[] file;
        Account me;
        String token, version;

        String s(String k) {
            String v = f.get(k);
            return v == null ? null : v.trim();
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (RuntimeException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        boolean b(String k) {
            String v = s(k, "");
            return v.equals("true") || v.equals("1") || v.equals("y");
        }
    }

    private static BackendServer running;

    final HttpServer http;
    public final String baseUrl;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    final Translator translator = new Translator();

    // State, guarded by this object's lock.
    JsonObject seed, config;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> byToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, CallRoutes.Call> calls = new LinkedHashMap<>();
    final List<SocialRoutes.Ship> ships = new ArrayList<>();
    final Map<String, Integer> uploadTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Set<String> verifiedPurchases = new HashSet<>();
    public final List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>();
    int nextId, seq;
    /** Added to the clock, so that tests can move to another day. */
    public volatile long clockOffset;

    /** Starts the shared server on a free loopback port (once) and answers its base URL. */
    public static String start() {
        return start(0);
    }

    /** The same on a given port (0: a free one). */
    public static synchronized String start(int port) {
        if (running == null) running = new BackendServer(port);
        return running.baseUrl;
    }

    /** The server that start() brought up, or null. */
    public static synchronized BackendServer server() {
        return running;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        log("serving " + start(port) + " (put it into app.api.ApiClient.baseUrl)");
        Thread.currentThread().join();
    }

    public BackendServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: can't bind port " + port, e);
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
        LoginRoutes.register(this);
        UserRoutes.register(this);
        SocialRoutes.register(this);
        WalletRoutes.register(this);
        CallRoutes.register(this);
        ContentRoutes.register(this);
        reset();
        http.createContext("/app/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        http.stop(0);
        synchronized (BackendServer.class) {
            if (running == this) running = null;
        }
    }

    /** Drops all state and seeds again from seed.json. */
    public synchronized void reset() {
        accounts.clear();
        byToken.clear();
        smsCodes.clear();
        calls.clear();
        ships.clear();
        uploadTokens.clear();
        files.clear();
        fileTypes.clear();
        verifiedPurchases.clear();
        reports.clear();
        feedback.clear();
        nextId = 300001;
        seq = 1;
        seed = JsonParser.parseString(readSeed().replace("{base}", baseUrl)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            Account a = gson.fromJson(e, Account.class);
            a.seeded = true;
            a.createTime = now();
            ContentRoutes.addVideos(this, a, a.video);
            accounts.put(a.id, a);
        }
    }

    // ---- what tests use ----

    /** The last SMS code sent to this account (phone number as the app sends it), or null. */
    public synchronized String smsCode(String account) {
        return smsCodes.get(account);
    }

    public synchronized Account user(int id) {
        return accounts.get(id);
    }

    /** The account with this phone number, or null. */
    public synchronized Account user(String phone) {
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    /**
     * An account as it stands after sign-up and a completed profile, signed in: answers the user
     * JSON that login/session answers, which a test stores as the app does after a login.
     */
    public synchronized String signUp(String phone, String password, String nickName, String sex) {
        Account a = LoginRoutes.create(this);
        a.phone = phone;
        a.password = password;
        a.nickName = nickName;
        a.sex = sex;
        a.age = "25";
        a.userHeader = baseUrl + "oss/avatars/" + a.id + ".png";
        a.headerStatus = 1;
        return gson.toJson(LoginRoutes.login(this, a));
    }

    /** Online users can be matched and called; offline ones can't. */
    public synchronized void setOnline(int id, boolean online) {
        accounts.get(id).status = online ? Account.ONLINE : Account.OFFLINE;
    }

    /** The review passes this user's videos (status 0 from 1): they may become the call video. */
    public synchronized void approveVideos(int id) {
        for (Map<String, Object> v : accounts.get(id).videos) v.put("status", 0);
    }

    /** Bars the user from matching for that many days (match/match answers 111002). */
    public synchronized void banFromMatching(int id, int days) {
        Account a = accounts.get(id);
        a.restrictMatch = (now() + days * DAY) + "," + days;
    }

    public synchronized void setCoins(int id, int coins) {
        accounts.get(id).coins = coins;
    }

    /** The version the store offers and the lowest one still served (older clients must update). */
    public synchronized void setVersions(String latest, String min) {
        config.addProperty("latestVersion", latest);
        config.addProperty("minVersion", min);
    }

    /** Points earned, as gifts and calls received earn them, in the user's point records. */
    public synchronized void addPoints(int id, int points, String what) {
        accounts.get(id).addPoints(this, points, what);
    }

    /** Drops the user's login token: its next request answers 001000 (logged out). */
    public synchronized void expireLogin(int id) {
        byToken.values().removeIf(a -> a.id == id);
    }

    /** A pending friend request from one user to another; answers its shipId. */
    public synchronized String sendFriendRequest(int from, int to) {
        return SocialRoutes.request(this, accounts.get(from), accounts.get(to)).id;
    }

    /** A direct call from one user to another, ringing; answers its channel name. */
    public synchronized String placeCall(int from, int to, int callType) {
        try {
            return CallRoutes.open(this, accounts.get(from), accounts.get(to), callType, "2").channel;
        } catch (Fail f) {
            throw new IllegalArgumentException(f.getMessage());
        }
    }

    /** A call's state ("ringing", "active", "ended"), or null for an unknown channel. */
    public synchronized String callState(String channel) {
        CallRoutes.Call c = calls.get(channel);
        return c == null ? null : c.state;
    }

    /** The callee takes a ringing direct call as its app would (call/join), and comes into the RTC channel. */
    public synchronized void answerCall(String channel) {
        Req r = new Req();
        r.me = calls.get(channel).callee;
        r.f.put("channelName", channel);
        try {
            routes.get("call/join").handle(r);
        } catch (Fail f) {
            throw new IllegalStateException(f.getMessage());
        }
        io.agora.rtc.RtcServer.join(channel, r.me.id);
    }

    /** The ids of the users in this user's match records, newest first. */
    public synchronized List<Object> matchRecords(int id) {
        List<Object> peers = new ArrayList<>();
        for (Map<String, Object> x : accounts.get(id).matchRecords) peers.add(x.get("peer"));
        return peers;
    }

    /** A match of this user with that one, taken (in the match records), as match/matched leaves it. */
    public synchronized void recordMatch(int id, int peer) {
        accounts.get(id).matchRecords.add(0, map("id", newId(), "peer", peer, "time", now(), "channel", "match_" + newId()));
    }

    /** That user hangs up the call: a direct call leaves its records (missed when the caller ends it ringing). */
    public synchronized void endCall(String channel, int by) {
        CallRoutes.end(this, calls.get(channel), accounts.get(by));
    }

    // ---- shared helpers for the routes ----

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Paths answered without a login token. */
    void open(String... paths) {
        open.addAll(List.of(paths));
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    long today() {
        return Math.floorDiv(now(), DAY);
    }

    String newId() {
        return String.valueOf(seq++);
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    int cfg(String key) {
        return config.get(key).getAsInt();
    }

    String cfgText(String key) {
        return config.get(key).getAsString();
    }

    Account other(String id) throws Fail {
        Account a = null;
        try {
            a = accounts.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException ignored) {
        }
        if (a == null) throw new Fail("User does not exist");
        return a;
    }

    static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("limitNum", 20));
        int from = Math.max(0, (r.i("pageNum", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** Takes coins from an account, or refuses with 111101 when they are short. */
    void spend(Account a, int coins, String what, Object data) throws Fail {
        if (coins <= 0) return;
        if (a.coins < coins) throw new Fail(BALANCE_LOW, "Your balance is not enough", data);
        a.coins -= coins;
        a.record(this, -coins, what);
    }

    /** A newer version than the client's is offered; below minVersion the update is forced. */
    String updateType(String clientVersion) {
        if (clientVersion == null || clientVersion.isBlank()) return "0";
        if (compareVersions(clientVersion, cfgText("minVersion")) < 0) return "2";
        return compareVersions(clientVersion, cfgText("latestVersion")) < 0 ? "1" : "0";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/app/".length());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("oss/")) {
                file(ex, path, body);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex, body);
            String code = OK, msg = "success";
            Object data;
            synchronized (this) {
                try {
                    r.me = byToken.get(r.token == null ? "" : r.token);
                    if (r.me == null && !open.contains(path)) throw new Fail(LOGGED_OUT, "Login expired, please log in again", null);
                    data = h.handle(r);
                    if (!path.equals("index/index") && updateType(r.version).equals("2")) code = UPDATE;
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                    data = f.data;
                }
            }
            // The converter reads "data" even when it is null, so the key is always written.
            String json = "{\"code\":" + gson.toJson(code) + ",\"msg\":" + gson.toJson(msg)
                    + ",\"data\":" + (data == null ? "null" : gson.toJson(data)) + "}";
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** PUT or POST stores a file under oss/BUCKET/NAME (with an upload token); GET serves it. */
    private void file(HttpExchange ex, String path, byte[] body) throws IOException {
        if (ex.getRequestMethod().equals("GET")) {
            byte[] data;
            String type;
            synchronized (this) {
                data = files.get(path);
                type = fileTypes.get(path);
            }
            if (data == null) data = seededFile(path);
            if (data == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, type == null ? "application/octet-stream" : type, data);
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        String query = ex.getRequestURI().getRawQuery();
        if (token == null && query != null) token = form(query).get("token");
        synchronized (this) {
            if (token == null || !uploadTokens.containsKey(token)) {
                send(ex, 403, "text/plain", "upload token missing or unknown".getBytes(StandardCharsets.UTF_8));
                return;
            }
            files.put(path, body);
            fileTypes.put(path, ex.getRequestHeaders().getFirst("Content-Type"));
        }
        send(ex, 200, "text/plain", (baseUrl + path).getBytes(StandardCharsets.UTF_8));
    }

    private Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        r.version = ex.getRequestHeaders().getFirst("version");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) r.f.putAll(form(query));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/form-data")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.trim().startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e ->
                    r.f.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (type.contains("x-www-form-urlencoded")) {
            r.f.putAll(form(text));
        } else if (body.length > 0) {
            r.file = body;
        }
        return r;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Text parts become fields; a part with a filename becomes the request's file. */
    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.file = bytes;
            else r.f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Art the seed names (gift pictures and animations): stubs/backend/oss/..., from here or above. */
    private static byte[] seededFile(String path) {
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/backend/" + path);
            try {
                if (f.isFile()) return Files.readAllBytes(f.toPath());
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /** seed.json: beside this class on the class path, else stubs/backend/ from here or above. */
    private static String readSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/backend/seed.json");
                try {
                    if (f.isFile()) return Files.readString(f.toPath());
                } catch (IOException ignored) {
                }
            }
        }
        throw new IllegalStateException("backend: stubs/backend/seed.json not found");
    }
}
