// Stand-in for the Infinovo cloud (the app's backend): a small HTTP server on 127.0.0.1 that keeps accounts, e-mail codes, tokens and uploaded records in memory.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Serves the endpoints of the app's two Retrofit interfaces, both under {@code /api/}:
 * {@code ApiService} (requests carry the {@code from} header; results are JSON bodies with an {@code errorCode}) and the older
 * {@code InfinovoApi} (no {@code from} header; results are HTTP status codes). Codes it "e-mails" can be read with {@link #lastCodeFor}.
 */
public final class InfinovoCloudServer {
    /** errorCode values the app's callers look for. */
    static final int OK = 200, EXISTS = 2, NO_ACCOUNT = 4, LOGGED_IN = 5, WRONG_PASSWORD = 6, SAVED = 8, LOGGED_OUT = 9,
            NO_TOKEN = 10, BAD_TOKEN = 11, PASSWORD_CHANGED = 13, CODE_SENT = 16, SEND_FAILED = 15, BAD_CODE = 17,
            PASSWORD_SET = 18, WRONG_OLD_PASSWORD = 19, VIEWER_UNKNOWN = 28, NOT_LINKED = 31, ALREADY_LINKED = 32,
            OWN_ACCOUNT = 33, PATIENT_FULL = 35, VIEWER_FULL = 36;
    static final int MAX_LINKS = 10;
    static final long CODE_LIFETIME_MS = TimeUnit.MINUTES.toMillis(10);

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsById = new HashMap<>();
    private final Map<String, String> userIdByToken = new HashMap<>();
    private final Map<String, EmailCode> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, JsonObject> latestVersions = new HashMap<>();
    private final Map<String, JsonObject> lotCoefficients = new HashMap<>();
    private int nextLotCodeId = 1;
    private int nextFileId = 1;

    static final class Account {
        String id, email, password, firstName, lastName, birthday, mobileNumber, country, locale, pushId, avatar;
        int age;
        long registered = System.currentTimeMillis();
        JsonElement settings = JsonNull.INSTANCE;
        final List<Link> viewers = new ArrayList<>();
        final Map<String, List<JsonElement>> records = new LinkedHashMap<>();
    }

    static final class Link {
        String vid, note;
        int status;
    }

    static final class EmailCode {
        final String code;
        final long expires;

        EmailCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** One answer: HTTP status, JSON body (or raw bytes) and extra headers. */
    static final class Reply {
        int status = 200;
        JsonElement json;
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    private InfinovoCloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "infinovo-cloud-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    /** The servers this process runs, so that a new one on a port takes over from one that was never stopped. */
    private static final java.util.Map<Integer, InfinovoCloudServer> RUNNING = new java.util.HashMap<>();

    public static synchronized InfinovoCloudServer start(int port) {
        InfinovoCloudServer previous = RUNNING.remove(port);
        if (previous != null) {
            previous.stop();
        }
        try {
            InfinovoCloudServer s = new InfinovoCloudServer(port);
            s.server.start();
            if (port != 0) {
                RUNNING.put(port, s);
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stand-in cloud on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's SERVER_BASE_URL_NAME setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone; the port defaults to 8080, the one the app's SERVER_BASE_URL_NAME string names. */
    public static void main(String[] args) throws InterruptedException {
        InfinovoCloudServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Infinovo cloud stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** The last code "e-mailed" to this address (registration or password reset), or null. */
    public synchronized String lastCodeFor(String email) {
        return lastCodes.get(key(email));
    }

    /** Publishes an app release that api/latestVersion reports for the package. */
    public synchronized void publishVersion(String packageName, int buildNumber, String versionName) {
        JsonObject v = new JsonObject();
        v.addProperty("buildNumber", buildNumber);
        v.addProperty("versionName", versionName);
        latestVersions.put(packageName, v);
    }

    /** Registers the coefficient that api/lotCode/lotCodeCoefficient reports for a sensor lot and factory code. */
    public synchronized void putLotCoefficient(String sensorLot, String code, double coefficient) {
        JsonObject v = new JsonObject();
        v.addProperty("coefficient", coefficient);
        v.addProperty("lotCodeId", String.valueOf(nextLotCodeId++));
        lotCoefficients.put(sensorLot + "|" + code, v);
    }

    /** The records uploaded for the account, by kind, e.g. "measurements/bloodGlucose" or "market/workLogsReport". */
    public synchronized List<JsonElement> records(String email, String kind) {
        Account a = accountsByEmail.get(key(email));
        if (a == null || !a.records.containsKey(kind)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(a.records.get(kind));
    }

    /** The push token the app last sent for the account (api/updatePushId), or null. */
    public synchronized String pushIdOf(String email) {
        Account a = accountsByEmail.get(key(email));
        return a == null ? null : a.pushId;
    }

    /** Whether an account with this e-mail exists. */
    public synchronized boolean hasAccount(String email) {
        return accountsByEmail.containsKey(key(email));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            reply = new Reply();
            reply.status = 400;
            reply.json = result(400);
            reply.json.getAsJsonObject().addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] out = reply.bytes != null ? reply.bytes
                : reply.json == null ? new byte[0] : gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        List<String> seg = new ArrayList<>(Arrays.asList(path.replaceAll("^/+|/+$", "").split("/")));
        boolean appApi = ex.getRequestHeaders().getFirst("from") != null;
        String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
        if (seg.isEmpty() || !"api".equals(seg.get(0)) || seg.size() < 2) {
            return status(404);
        }
        seg.remove(0);
        String p = String.join("/", seg);

        if ("GET".equals(method)) {
            if (seg.size() == 2 && "avatar".equals(seg.get(0))) {
                return download(seg.get(1));
            }
            if (p.equals("heartbeat")) {
                return authorized(token) == null ? status(401) : status(200);
            }
            return readRecords(appApi, token, seg);
        }
        if (!"POST".equals(method)) {
            return status(405);
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject in = ct != null && ct.startsWith("multipart/") ? new JsonObject() : parseObject(body);
        switch (p) {
            case "login":
                return login(appApi, in);
            case "register":
                return register(in);
            case "users":
                return registerOld(in);
            case "sendEmailForRegister":
                return sendCode("register", in, true);
            case "sendEmailVerification":
                return sendCode("forget", in, false);
            case "users/resetPassword":
                return codeOnly(sendCode("forget", in, false), appApi);
            case "checkCodeForForgetPassword":
                return checkForgetCode(in);
            case "setNewPassword":
                return setNewPassword(in);
            case "resetPassword":
                return resetPassword(token, in);
            case "logout":
                return logout(token);
            case "latestVersion":
                return latestVersion(in);
            case "lotCode/lotCodeCoefficient":
                return lotCoefficient(in);
            default:
                return userRequest(appApi, token, seg, in, ct, body);
        }
    }

    // ---- accounts and codes

    private Reply login(boolean appApi, JsonObject in) {
        Account a = accountsByEmail.get(key(str(in, "email")));
        if (a == null) {
            return appApi ? json(result(NO_ACCOUNT)) : status(404);
        }
        if (!a.password.equals(str(in, "password"))) {
            return appApi ? json(result(WRONG_PASSWORD)) : status(401);
        }
        JsonObject out = profile(a);
        out.addProperty("errorCode", LOGGED_IN);
        Reply r = json(out);
        r.headers.put("X-Auth-Token", newToken(a));
        return r;
    }

    private Reply register(JsonObject in) {
        String email = str(in, "email");
        if (email == null || email.isEmpty() || accountsByEmail.containsKey(key(email))) {
            return json(result(EXISTS));
        }
        if (!takeCode("register", email, str(in, "emailCode"))) {
            return json(result(BAD_CODE));
        }
        Account a = newAccount(email, str(in, "password"));
        a.country = str(in, "country");
        a.locale = str(in, "locale");
        a.age = in.has("age") && !in.get("age").isJsonNull() ? in.get("age").getAsInt() : 0;
        JsonObject data = new JsonObject();
        data.addProperty("id", a.id);
        data.addProperty("email", a.email);
        if (a.country != null && !a.country.isEmpty()) data.addProperty("country", a.country);
        if (a.locale != null && !a.locale.isEmpty()) data.addProperty("locale", a.locale);
        JsonObject out = result(OK);
        out.add("data", data);
        out.addProperty("id", a.id);
        Reply r = json(out);
        r.headers.put("X-Auth-Token", newToken(a));
        return r;
    }

    private Reply registerOld(JsonObject in) {
        String email = str(in, "email");
        if (email == null || email.isEmpty() || str(in, "password") == null) {
            return status(400);
        }
        if (accountsByEmail.containsKey(key(email))) {
            return status(409);
        }
        Account a = newAccount(email, str(in, "password"));
        a.firstName = str(in, "firstName");
        a.lastName = str(in, "lastName");
        a.mobileNumber = str(in, "mobileNumber");
        return status(200);
    }

    private Reply sendCode(String purpose, JsonObject in, boolean forNewAccount) {
        String email = str(in, "email");
        if (email == null || !email.contains("@")) {
            return json(result(SEND_FAILED));
        }
        boolean exists = accountsByEmail.containsKey(key(email));
        if (forNewAccount && exists) {
            return json(result(EXISTS));
        }
        if (!forNewAccount && !exists) {
            return json(result(NO_ACCOUNT));
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(purpose + "|" + key(email), new EmailCode(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        lastCodes.put(key(email), code);
        return json(result(CODE_SENT));
    }

    private Reply codeOnly(Reply r, boolean appApi) {
        if (appApi) {
            return r;
        }
        int code = r.json.getAsJsonObject().get("errorCode").getAsInt();
        return status(code == CODE_SENT ? 200 : code == NO_ACCOUNT ? 404 : 400);
    }

    private boolean codeMatches(String purpose, String email, String code) {
        EmailCode c = codes.get(purpose + "|" + key(email));
        return c != null && code != null && c.code.equals(code.trim()) && c.expires > System.currentTimeMillis();
    }

    private boolean takeCode(String purpose, String email, String code) {
        if (!codeMatches(purpose, email, code)) {
            return false;
        }
        codes.remove(purpose + "|" + key(email));
        return true;
    }

    private Reply checkForgetCode(JsonObject in) {
        String email = str(in, "email");
        if (!accountsByEmail.containsKey(key(email))) {
            return json(result(NO_ACCOUNT));
        }
        return json(result(codeMatches("forget", email, str(in, "emailCode")) ? OK : BAD_CODE));
    }

    private Reply setNewPassword(JsonObject in) {
        String email = str(in, "email");
        Account a = accountsByEmail.get(key(email));
        if (a == null) {
            return json(result(NO_ACCOUNT));
        }
        String password = str(in, "newPassword");
        if (password == null || password.isEmpty() || !takeCode("forget", email, str(in, "emailCode"))) {
            return json(result(BAD_CODE));
        }
        a.password = password;
        dropTokens(a.id);
        return json(result(PASSWORD_SET));
    }

    private Reply resetPassword(String token, JsonObject in) {
        Integer bad = tokenError(token);
        if (bad != null) {
            return json(result(bad));
        }
        Account a = authorized(token);
        String email = str(in, "email");
        if (email != null && !email.isEmpty() && !a.email.equalsIgnoreCase(email)) {
            return json(result(NO_ACCOUNT));
        }
        if (!a.password.equals(str(in, "oldPassword"))) {
            return json(result(WRONG_OLD_PASSWORD));
        }
        String password = str(in, "newPassword");
        if (password == null || password.isEmpty()) {
            return json(result(400));
        }
        a.password = password;
        dropTokens(a.id);
        Reply r = json(result(PASSWORD_CHANGED));
        r.headers.put("X-Auth-Token", newToken(a));
        return r;
    }

    private Reply logout(String token) {
        Integer bad = tokenError(token);
        if (bad != null) {
            return json(result(bad));
        }
        userIdByToken.remove(token);
        return json(result(LOGGED_OUT));
    }

    private Reply latestVersion(JsonObject in) {
        JsonObject v = latestVersions.get(str(in, "packageName"));
        if (v == null) {
            return json(result(NO_ACCOUNT));
        }
        JsonObject out = result(OK);
        out.add("data", v.deepCopy());
        return json(out);
    }

    private Reply lotCoefficient(JsonObject in) {
        JsonObject v = lotCoefficients.get(str(in, "sensorLot") + "|" + str(in, "code"));
        if (v == null) {
            return json(result(NO_ACCOUNT));
        }
        JsonObject out = result(OK);
        out.add("data", v.deepCopy());
        return json(out);
    }

    // ---- requests of one logged-in user: api/<what>/{userId}[/batch]

    private Reply userRequest(boolean appApi, String token, List<String> seg, JsonObject in, String contentType, byte[] body) {
        Integer bad = tokenError(token);
        if (bad != null) {
            return appApi ? json(result(bad)) : status(401);
        }
        Account a = authorized(token);
        String userId = userIdOf(seg);
        if (userId == null || !userId.equals(a.id)) {
            return appApi ? json(result(NO_ACCOUNT)) : status(403);
        }
        String what = kindOf(seg);
        switch (what) {
            case "updatePushId":
                a.pushId = str(in, "pushId");
                return json(result(OK));
            case "updateUserInfo":
                if (str(in, "firstName") != null) a.firstName = str(in, "firstName");
                if (str(in, "lastName") != null) a.lastName = str(in, "lastName");
                if (str(in, "birthday") != null) a.birthday = str(in, "birthday");
                return json(result(OK));
            case "deleteAccount":
                deleteAccount(a);
                return json(result(OK));
            case "follow/common/uploadUserAvatar":
                return uploadAvatar(a, contentType, body);
            case "follow/patient/viewerList":
                return viewerList(a, in);
            case "follow/patient/addViewer":
                return addViewer(a, in);
            case "follow/patient/handleViewer":
                return handleViewer(a, in);
            case "follow/patient/stopShare":
                return stopShare(a, in);
            case "follow/patient/uninvitationCount": {
                int n = 0;
                for (Link l : a.viewers) if (l.status == 0) n++;
                JsonObject out = result(OK);
                out.addProperty("data", n);
                return json(out);
            }
            case "users/settings":
                a.settings = in.deepCopy();
                return status(200);
            default:
                if (what.startsWith("measurements/") || what.startsWith("market/") || what.startsWith("setting/")) {
                    store(a, what, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
                    return appApi ? json(result(SAVED)) : status(200);
                }
                return appApi ? json(result(404)) : status(404);
        }
    }

    private Reply readRecords(boolean appApi, String token, List<String> seg) {
        Integer bad = tokenError(token);
        if (bad != null) {
            return appApi ? json(result(bad)) : status(401);
        }
        Account a = authorized(token);
        String userId = userIdOf(seg);
        if (userId == null || !userId.equals(a.id)) {
            return appApi ? json(result(NO_ACCOUNT)) : status(403);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : a.records.getOrDefault(kindOf(seg), new ArrayList<>())) list.add(e.deepCopy());
        JsonObject out = result(OK);
        out.add("data", list);
        return json(out);
    }

    /** Lists are added record by record; an event with a dbId replaces the earlier one, and flag 2 deletes it. */
    private void store(Account a, String kind, JsonElement sent) {
        List<JsonElement> list = a.records.computeIfAbsent(kind, k -> new ArrayList<>());
        List<JsonElement> items = new ArrayList<>();
        if (sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) items.add(e);
        } else {
            items.add(sent);
        }
        for (JsonElement item : items) {
            String id = recordKey(kind, item);
            if (id != null) {
                for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                    if (id.equals(recordKey(kind, it.next()))) it.remove();
                }
            }
            boolean deleted = item.isJsonObject() && "2".equals(str(item.getAsJsonObject(), "addOrEditOrDelFlag"));
            if (kind.startsWith("setting/")) {
                list.clear();
            }
            if (!deleted) {
                list.add(item);
            }
        }
    }

    private String recordKey(String kind, JsonElement e) {
        if (!e.isJsonObject()) {
            return null;
        }
        JsonObject o = e.getAsJsonObject();
        if (kind.equals("measurements/bloodGlucose")) {
            return str(o, "transmitterId") + "|" + str(o, "startTime") + "|" + str(o, "idWithinSession") + "|" + str(o, "time");
        }
        String dbId = str(o, "dbId");
        return dbId == null || dbId.isEmpty() ? null : dbId;
    }

    private Reply uploadAvatar(Account a, String contentType, byte[] body) {
        String boundary = null;
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return json(result(400));
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        if (start < 0) {
            return json(result(400));
        }
        int headersStart = start + delimiter.length + 2;
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
        if (headersEnd < 0 || end < 0) {
            return json(result(400));
        }
        String partType = "application/octet-stream";
        for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1).split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) partType = line.substring(13).trim();
        }
        String name = a.id + "_" + (nextFileId++) + (partType.contains("png") ? ".png" : ".jpg");
        files.put(name, new StoredFile(Arrays.copyOfRange(body, headersEnd + 4, end), partType));
        a.avatar = "/api/avatar/" + name;
        JsonObject data = new JsonObject();
        data.addProperty("fileName", a.avatar);
        JsonObject out = result(OK);
        out.add("data", data);
        return json(out);
    }

    private Reply download(String name) {
        StoredFile f = files.get(name);
        if (f == null) {
            return status(404);
        }
        Reply r = new Reply();
        r.bytes = f.bytes;
        r.contentType = f.contentType;
        return r;
    }

    // ---- viewers (observers) of a patient's data

    private Reply viewerList(Account a, JsonObject in) {
        Integer onlyStatus = in.has("status") && !in.get("status").isJsonNull() ? in.get("status").getAsInt() : null;
        JsonArray list = new JsonArray();
        for (Link l : a.viewers) {
            Account v = accountsById.get(l.vid);
            if (v == null || (onlyStatus != null && onlyStatus != l.status)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("vid", v.id);
            o.addProperty("note", l.note);
            o.addProperty("firstName", v.firstName);
            o.addProperty("lastName", v.lastName);
            o.addProperty("email", v.email);
            o.addProperty("avatar", v.avatar);
            o.addProperty("status", l.status);
            list.add(o);
        }
        JsonObject out = result(OK);
        out.add("data", list);
        return json(out);
    }

    private Reply addViewer(Account a, JsonObject in) {
        Account v = accountsByEmail.get(key(str(in, "email")));
        if (v == null) {
            return json(result(VIEWER_UNKNOWN));
        }
        if (v == a) {
            return json(result(OWN_ACCOUNT));
        }
        if (link(a, v.id) != null) {
            return json(result(ALREADY_LINKED));
        }
        if (a.viewers.size() >= MAX_LINKS) {
            return json(result(PATIENT_FULL));
        }
        if (followedBy(v.id) >= MAX_LINKS) {
            return json(result(VIEWER_FULL));
        }
        Link l = new Link();
        l.vid = v.id;
        l.note = str(in, "note");
        a.viewers.add(l);
        return json(result(OK));
    }

    private Reply handleViewer(Account a, JsonObject in) {
        Link l = link(a, str(in, "vid"));
        if (l == null) {
            return json(result(NOT_LINKED));
        }
        int flag = in.has("handleFlag") ? in.get("handleFlag").getAsInt() : 0;
        if (flag == 1) {
            l.status = 1;
        } else {
            a.viewers.remove(l);
        }
        return json(result(OK));
    }

    private Reply stopShare(Account a, JsonObject in) {
        Link l = link(a, str(in, "vid"));
        if (l == null) {
            return json(result(NOT_LINKED));
        }
        a.viewers.remove(l);
        return json(result(OK));
    }

    private Link link(Account a, String vid) {
        for (Link l : a.viewers) if (l.vid.equals(vid)) return l;
        return null;
    }

    private int followedBy(String vid) {
        int n = 0;
        for (Account p : accountsById.values()) if (link(p, vid) != null) n++;
        return n;
    }

    private void deleteAccount(Account a) {
        accountsById.remove(a.id);
        accountsByEmail.remove(key(a.email));
        dropTokens(a.id);
        for (Account p : accountsById.values()) p.viewers.removeIf(l -> l.vid.equals(a.id));
    }

    // ---- helpers

    private Account newAccount(String email, String password) {
        Account a = new Account();
        a.id = UUID.randomUUID().toString().replace("-", "");
        a.email = email.trim();
        a.password = password == null ? "" : password;
        accountsByEmail.put(key(email), a);
        accountsById.put(a.id, a);
        return a;
    }

    private String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        userIdByToken.put(token, a.id);
        return token;
    }

    private void dropTokens(String userId) {
        userIdByToken.values().removeIf(userId::equals);
    }

    private Integer tokenError(String token) {
        if (token == null || token.isEmpty()) {
            return NO_TOKEN;
        }
        return authorized(token) == null ? BAD_TOKEN : null;
    }

    private Account authorized(String token) {
        String id = token == null ? null : userIdByToken.get(token);
        return id == null ? null : accountsById.get(id);
    }

    private JsonObject profile(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("email", a.email);
        o.addProperty("firstName", a.firstName);
        o.addProperty("lastName", a.lastName);
        String full = ((a.firstName == null ? "" : a.firstName) + " " + (a.lastName == null ? "" : a.lastName)).trim();
        o.addProperty("fullName", full);
        o.addProperty("avatar", a.avatar);
        o.addProperty("country", a.country);
        o.addProperty("locale", a.locale);
        o.addProperty("language", a.locale);
        o.addProperty("mobileNumber", a.mobileNumber);
        o.addProperty("birthDate", a.birthday);
        o.addProperty("userType", "patient");
        o.addProperty("registrationDate", String.valueOf(a.registered));
        o.add("patientSettings", a.settings.deepCopy());
        return o;
    }

    /** The {userId} of api/<what>/{userId}[/batch]. */
    private static String userIdOf(List<String> seg) {
        int i = seg.size() - 1;
        if (i > 0 && "batch".equals(seg.get(i))) i--;
        return i >= 1 ? seg.get(i) : null;
    }

    /** "<what>" of api/<what>/{userId}[/batch]. */
    private static String kindOf(List<String> seg) {
        int i = seg.size() - 1;
        if (i > 0 && "batch".equals(seg.get(i))) i--;
        return String.join("/", seg.subList(0, Math.max(i, 0)));
    }

    private static JsonObject result(int errorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", errorCode);
        return o;
    }

    private static Reply json(JsonElement e) {
        Reply r = new Reply();
        r.json = e;
        return r;
    }

    private static Reply status(int status) {
        Reply r = new Reply();
        r.status = status;
        return r;
    }

    private static JsonObject parseObject(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
