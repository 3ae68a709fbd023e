// The server's stand-in for runs and tests, not the real server.
// It answers the app's envelope {code,msg,data,time} from state kept in memory, seeded from
// stubs/backend/seed.json. JDK only (com.sun.net.httpserver). Binds 127.0.0.1 only.
// Run: javac -d out stubs/backend/src/backend/*.java && java -cp out backend.Backend [port=8080] [seed file]
// (from the project root; otherwise give the seed file or -Dbackend.seed=...).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API over HTTP from in-memory state built from the seed: the constructor parses
 * the seed into one account with its devices and registers every route, including those of the
 * feature route classes, before start binds the socket. Each request passes through exchange,
 * which parses the query, a form or JSON body and the Monimaster-Token header into a Req. It then
 * calls dispatch under the instance lock, which the synchronized test methods share. Dispatch
 * looks up the route, requires the three signature fields, resolves the token to an account and
 * refuses sign-in routes without one. A handler's result, a Fail's code, or 500 for a runtime
 * error is wrapped in the envelope, and the HTTP status is always 200.
 */
public final class Backend {
    static final int OK = 200, FAIL = 201, UNPAID = 204, NOT_FOUND = 404, UNSIGNED = 400, LOGIN_EXPIRED = 10001;
    /** Salt the app uses when none is stored (PwordUtils). */
    static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";

    /** Thrown by a handler to answer a non-200 code. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        Object data; // answered as the envelope's data, where the app reads one with the code
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { Object handle(Req r) throws Fail; }

    private record Route(boolean needsLogin, Handler handler) {}

    /** One request: path without leading slash, query + form (+ JSON body) fields, signed-in account. */
    static final class Req {
        final String path;
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        Object json;
        byte[] body;
        Account account;
        String token;

        Req(String path) { this.path = path; }

        String str(String name) {
            List<String> v = fields.get(name);
            if (v == null && json instanceof Map<?, ?> m && m.get(name) != null) return String.valueOf(m.get(name));
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String str(String name, String dflt) { String v = str(name); return v == null ? dflt : v; }

        String need(String name) throws Fail {
            String v = str(name);
            if (v == null || v.isEmpty()) throw new Fail(FAIL, "缺少参数 " + name);
            return v;
        }
    }

    static final class Account {
        long userId;
        String mobile = "", email = "", password, nickname = "", avatar = "";
        int userType = 3;            // 3 = not a member (the app reads 3 and 4 so), 2 = member; only makeMember() sets it
        String expiredTime = "";     // empty = never a member, the app reads it as expired
        String productName = "";
        String deviceToken = "";
        Map<String, Object> welfare = map("get_days", 0, "pic_url", ""); // the welfare offer the dashboard pops up (none: no picture)
        boolean fresh;               // created by this sign-in (LoginBean.user.is_register "1")
        final List<Map<String, Object>> devices = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> agreements = new ArrayList<>();
    }

    private static final Set<String> DEVICE_STATE_KEYS = Set.of("apps", "location", "permissions", "lock_start", "lock_end", "remind", "remind_logs", "ai_chats");

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>(), signedOut = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), lastCodes = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Object> seed;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private DeviceSocket deviceSocket;
    private ExecutorService executor;
    private boolean verbose;

    // ------------------------------------------------------------------ public API for tests

    /** Starts on 127.0.0.1:port (0 = a free port) with the default seed file. */
    public static Backend start(int port) throws IOException { return start(port, findSeed()); }

    public static Backend start(int port, Path seedFile) throws IOException {
        Backend b = new Backend(Files.readString(seedFile, StandardCharsets.UTF_8));
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.executor = Executors.newCachedThreadPool();
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::exchange);
        MineRoutes.hosts(b.server, b);
        b.deviceSocket = new DeviceSocket(b);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    /** The socket that relays the parent's notices to the child's devices (DeviceSocket). */
    public DeviceSocket deviceSocket() { return deviceSocket; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code "sent" by SMS to this mobile (spent or not), or null. */
    public synchronized String lastSmsCode(String mobile) { return lastCodes.get(mobile); }

    /** Test-only: makes the seeded account a member for a year. */
    public synchronized void makeMember() { makeMember(accounts.get(0)); }

    /** Test-only: makes the account with this phone or e-mail a member for a year. */
    public synchronized void makeMember(String mobileOrEmail) {
        Account a = find(mobileOrEmail);
        if (a == null) throw new IllegalArgumentException("no account " + mobileOrEmail);
        makeMember(a);
    }

    /** Test-only: the app version that user/new_getApk offers from now on. */
    @SuppressWarnings("unchecked")
    public synchronized void offerVersion(String appVersion) { ((Map<String, Object>) seed.get("version")).put("appVersion", appVersion); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        b.verbose = true;
        System.out.println("[backend] stand-in listening on http://127.0.0.1:" + b.port() + "/");
    }

    // ------------------------------------------------------------------ seed and routes

    @SuppressWarnings("unchecked")
    private Backend(String seedText) {
        seed = (Map<String, Object>) Json.parse(seedText);
        Map<String, Object> s = (Map<String, Object>) seed.get("account");
        Account a = new Account();
        a.userId = ((Number) s.get("user_id")).longValue();
        a.mobile = (String) s.get("mobile");
        a.email = (String) s.get("email");
        a.password = appHash((String) s.get("password")); // kept as the app sends it (PwordUtils)
        a.nickname = (String) s.get("nickname");
        a.avatar = (String) s.getOrDefault("avatar", "");
        if (s.get("welfare") != null) a.welfare = (Map<String, Object>) s.get("welfare");
        for (Object d : (List<Object>) seed.get("devices")) a.devices.add((Map<String, Object>) d);
        accounts.add(a);
        registerRoutes();
    }

    private static Path findSeed() {
        String p = System.getProperty("backend.seed");
        if (p != null) return Paths.get(p);
        for (String c : new String[]{"stubs/backend/seed.json", "seed.json", "../stubs/backend/seed.json"})
            if (Files.exists(Paths.get(c))) return Paths.get(c);
        throw new IllegalStateException("seed.json not found (set -Dbackend.seed=...)");
    }

    void open(String path, Handler h) { routes.put(path, new Route(false, h)); }

    void auth(String path, Handler h) { routes.put(path, new Route(true, h)); }

    /** path -> handler. To add an endpoint: one line here (open = no sign-in needed), or a feature's XRoutes.register(this). */
    @SuppressWarnings("unchecked")
    private void registerRoutes() {
        // sign-in
        open("user/send_code", this::sendCode);
        open("parents/user/register", this::registerByCode);
        open("parents/user/signin", this::signIn);
        auth("user/signout", r -> { signedOut.put(r.token, tokens.remove(r.token)); return ""; });
        auth("parents/user/get_info", r -> parentInfo(r.account));
        open("user/saveagreement", r -> {
            Account a = r.account != null ? r.account : find(r.str("mobile", ""));
            if (a != null) a.agreements.add(map("type_name", r.str("type_name", ""), "is_agreement", r.str("is_agreement", ""), "time", now()));
            return "";
        });
        auth("parents/umeng/set_device_token", r -> { r.account.deviceToken = r.str("device_token", ""); return ""; });
        auth("summer/public/encrypt_token", r -> Base64.getEncoder().encodeToString(r.token.getBytes(StandardCharsets.UTF_8)));
        // public settings
        open("parents/public/banner", r -> {
            List<Object> all = (List<Object>) ((Map<String, Object>) seed.get("banners")).getOrDefault(r.str("code", ""), List.of());
            int limit = Integer.parseInt(r.str("limit", "6"));
            return new ArrayList<>(all.subList(0, Math.min(limit, all.size())));
        });
        open("parents/public/get_config_info_val", r -> ((Map<String, Object>) seed.get("config")).getOrDefault(r.str("key", ""), ""));
        open("update/get_app_config", r -> seed.get("app_config"));
        open("user/new_getApk", r -> seed.get("version"));
        // welfare and sales (payment and contracts: PayRoutes, always unpaid)
        auth("parents/activity/getLossPreventionData", r -> r.account.welfare);
        auth("parents/sale/list_sale_activies", r -> seed.getOrDefault("sales", List.of()));
        // messages and jumps
        auth("parents/jump_control", r -> "[]");
        auth("parents/message/red_dot", r -> {
            long unseen = r.account.messages.stream().filter(m -> !Boolean.TRUE.equals(m.get("seen"))).count();
            return map("display", unseen > 0 ? 1 : 0, "type", "");
        });
        auth("parents/message/see", r -> {
            Set<String> ids = new HashSet<>(Arrays.asList(r.str("ids", "").split(",")));
            for (Map<String, Object> m : r.account.messages)
                if (ids.contains(String.valueOf(m.get("id")))) m.put("seen", true);
            return "";
        });
        // child devices
        auth("device/find_device", r -> map("devices", List.of(deviceBean(r.account, device(r)))));
        auth("parents/home/get_data", r -> homeData(device(r)));
        auth("parents/public/remindChildUpgrade", r -> {
            String have = String.valueOf(device(r).get("app_version"));
            String latest = String.valueOf(seed.get("child_latest_version"));
            boolean old = compareVersions(have, latest) < 0;
            return map("child_version", latest, "update_reminder", old ? "孩子端版本过低，请升级到 " + latest : "", "is_need_to_remind", old ? 1 : 0);
        });
        auth("parents/child/get_power", r -> device(r).getOrDefault("permissions", List.of()));
        auth("parents/child/get_screen_lock", r -> {
            Map<String, Object> d = device(r);
            long end = ((Number) d.getOrDefault("lock_end", 0L)).longValue();
            if (end <= now()) end = 0;
            return map("start_time", String.valueOf(end == 0 ? 0 : d.get("lock_start")), "end_time", String.valueOf(end));
        });
        auth("parents/child/set_screen_lock", r -> {
            Map<String, Object> d = device(r);
            d.put("lock_start", now());
            d.put("lock_end", now() + Long.parseLong(r.need("duration")));
            return "";
        });
        auth("parents/child/un_screen_lock", r -> { device(r).put("lock_end", 0L); return ""; });
        AccountRoutes.register(this);
        UnlockRoutes.register(this);
        FamilyPhoneRoutes.register(this);
        ScreenshotRoutes.register(this);
        WebFilterRoutes.register(this);
        LocationRoutes.register(this);
        ReportRoutes.register(this);
        PayRoutes.register(this);
        MineRoutes.register(this);
        RemindRoutes.register(this);
        ChatRoutes.register(this);
        AppLimitRoutes.register(this);
        ScreenTimeRoutes.register(this);
        HabitRoutes.register(this);
        RewardRoutes.register(this);
        DeviceRoutes.register(this);
        BlockerRoutes.register(this);
        GuardRoutes.register(this);
        HabitReportRoutes.register(this);
        PushRoutes.register(this);
    }

    // ------------------------------------------------------------------ handlers

    private Object sendCode(Req r) throws Fail {
        String mobile = r.need("mobile");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (" + r.str("type", "") + "): " + code);
        return "";
    }

    private Object registerByCode(Req r) throws Fail {
        String mobile = r.need("mobile");
        String code = r.need("verify_code");
        if (!code.equals(pendingCodes.get(mobile))) throw new Fail(FAIL, "验证码错误或已失效");
        pendingCodes.remove(mobile);
        Account a = find(mobile);
        if (a != null) {
            a.fresh = false;
        } else {
            a = new Account();
            a.userId = accounts.stream().mapToLong(x -> x.userId).max().orElse(10000) + 1;
            a.mobile = mobile;
            a.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            a.fresh = true;
            accounts.add(a);
        }
        return loginBean(a);
    }

    private Object signIn(Req r) throws Fail {
        String login = r.need("mobile");
        String password = r.need("password");
        Account a = find(login);
        if (a == null) throw new Fail(FAIL, "账号不存在");
        if (a.password == null || !a.password.equals(password)) throw new Fail(FAIL, "账号或密码错误");
        a.fresh = false;
        return loginBean(a);
    }

    // ------------------------------------------------------------------ shapes the app parses

    Map<String, Object> loginBean(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        Map<String, Object> user = map("user_id", a.userId, "user_login", a.mobile, "user_pass", a.password == null ? "2" : "1",
                "nickname", a.nickname, "mobile", a.mobile, "qq", "", "wechat", "", "user_type", a.userType,
                "is_register", a.fresh ? "1" : "0", "qq_nickname", "", "wechat_nickname", "", "avatar", a.avatar,
                "expired_time", a.expiredTime, "productName", a.productName, "monitoredDevice", a.devices.size(),
                "deviceRemained", 0, "purchasedDevice", a.devices.size(), "profile", a.avatar, "pin", "",
                "notificationEmail", a.email, "accountId", String.valueOf(a.userId));
        return map("token", token, "user", user, "devices", deviceBeans(a));
    }

    private Map<String, Object> parentInfo(Account a) {
        Map<String, Object> user = map("nickname", a.nickname, "profile", a.avatar, "user_pass", a.password == null ? "2" : "1",
                "expired_time", a.expiredTime, "product_name", a.productName, "userType", a.userType);
        return map("user_info", user, "device_list", deviceBeans(a));
    }

    private List<Object> deviceBeans(Account a) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> d : a.devices) l.add(deviceBean(a, d));
        return l;
    }

    /** LoginBean.DevicesBean: the device's own fields plus the ones that follow the account. */
    private Map<String, Object> deviceBean(Account a, Map<String, Object> d) {
        Map<String, Object> b = new LinkedHashMap<>();
        d.forEach((k, v) -> { if (!DEVICE_STATE_KEYS.contains(k)) b.put(k, v); });
        boolean member = a.userType == 2;
        b.put("user_id", a.userId);
        b.put("expired_time", a.expiredTime);
        b.put("expired_status", member ? 2 : 0);
        b.put("expiredStatusTrue", member ? 2 : 0);
        b.put("productName", a.productName);
        return b;
    }

    /** HomePageBean: all four layouts are always present (the app reads them without null checks). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> homeData(Map<String, Object> d) {
        List<Map<String, Object>> apps = new ArrayList<>();
        for (Object o : (List<Object>) d.getOrDefault("apps", List.of())) apps.add((Map<String, Object>) o);
        apps.sort((x, y) -> Long.compare(((Number) y.get("duration")).longValue(), ((Number) x.get("duration")).longValue()));
        List<Object> appList = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> app : apps) {
            long ms = ((Number) app.get("duration")).longValue();
            total += ms;
            appList.add(map("duration", ms, "icon", app.getOrDefault("icon", ""), "name", app.get("name"), "ranking", appList.size() + 1));
        }
        List<Object> route = new ArrayList<>();
        Map<String, Object> loc = (Map<String, Object>) d.get("location");
        if (loc != null) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            route.add(map("state", loc.getOrDefault("state", ""), "address", loc.get("address"),
                    "date", day + " " + loc.getOrDefault("time", "00:00:00"), "latitude", loc.get("latitude"), "longitude", loc.get("longitude")));
        }
        // today's habit tasks, by start time; done (4) ones count and pay their points
        List<Map<String, Object>> habitTasks = HabitReportRoutes.tasksOf(this, String.valueOf(d.get("id")));
        List<Map<String, Object>> tasks = new ArrayList<>();
        int done = 0, points = 0;
        for (Map<String, Object> t : habitTasks) {
            if (!java.time.LocalDate.now().toString().equals(t.get("date"))) continue;
            if (((Number) t.get("status")).intValue() == 4) {
                done++;
                points += ((Number) t.get("integral")).intValue();
            }
            Object clockIn = t.get("clock_in_time");
            tasks.add(map("task_item_id", t.get("id"), "habit_task_id", Integer.parseInt(String.valueOf(t.get("habit_task_id"))), "title", t.get("title"),
                    "way_type", t.get("way_type"), "status", t.get("status"), "integral", t.get("integral"), "need_to_clock_in", t.get("need_to_clock_in"),
                    "introduction", t.getOrDefault("introduction", ""), "open_task_time_start", t.get("start_time"), "open_task_time_end", t.get("end_time"),
                    "clock_in_time", clockIn == null ? "" : String.valueOf(clockIn), "clock_in_time_date", clockIn == null ? ""
                            : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(((Number) clockIn).longValue() * 1000)),
                    "is_push_remind_child_clock_in", 0));
        }
        tasks.sort(Comparator.comparing(t -> String.valueOf(t.get("open_task_time_start"))));
        List<Object> layout = List.of(
                map("id", 1, "today_statistics", map("app_list", appList, "duration_total", total)),
                map("id", 2, "today_route", route),
                map("id", 3, "task_progress", map("task_count", tasks.size(), "task_complete_num", done, "task_integral", String.valueOf(points),
                        "task_complete_progress", tasks.isEmpty() ? 0 : done * 100 / tasks.size(), "list", tasks)),
                map("id", 4, "message_notification", UnlockRoutes.notices(this, d)));
        return map("is_create_habit", habitTasks.isEmpty() ? 0 : 1, "app_reg_version", String.valueOf(d.get("app_version")), "layout", layout);
    }

    // ------------------------------------------------------------------ helpers

    /** The signed-in account's device named by device_code or device_id (its id, or its code as some screens send it). */
    Map<String, Object> device(Req r) throws Fail {
        String code = r.str("device_code"), id = r.str("device_id");
        for (Map<String, Object> d : r.account.devices)
            if ((code != null && code.equals(d.get("device_code"))) || (id != null && (id.equals(String.valueOf(d.get("id"))) || id.equals(d.get("device_code")))))
                return d;
        throw new Fail(FAIL, "设备不存在");
    }

    /** Spends the code last sent to this mobile; false when the code is not that one. */
    boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(pendingCodes.get(mobile))) return false;
        pendingCodes.remove(mobile);
        return true;
    }

    Account find(String mobileOrEmail) {
        for (Account a : accounts)
            if (mobileOrEmail.equals(a.mobile) || mobileOrEmail.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    private void makeMember(Account a) {
        a.userType = 2;
        a.productName = "Member (test)";
        a.expiredTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
    }

    /** The password as the app sends it: "###" + md5(md5(salt + pwd)) (PwordUtils). */
    static String appHash(String plain) { return "###" + md5(md5(PASSWORD_SALT + plain)); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int code = OK;
        String msg = "success";
        Object data = null;
        String path = normalise(ex.getRequestURI().toString());
        try {
            Req r = new Req(path);
            parseForm(ex.getRequestURI().getRawQuery(), r.fields);
            r.body = ex.getRequestBody().readAllBytes();
            String body = new String(r.body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isBlank()) r.json = Json.parse(body);
            else if (type.contains("x-www-form-urlencoded")) parseForm(body, r.fields);
            r.token = ex.getRequestHeaders().getFirst("Monimaster-Token");
            if (r.token != null && r.token.isEmpty()) r.token = null;
            synchronized (this) {
                data = dispatch(r);
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = f.data;
        } catch (RuntimeException e) {
            code = 500;
            msg = "stand-in error: " + e;
            e.printStackTrace();
        }
        if (verbose) System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + code + (code == OK ? "" : " " + msg));
        byte[] out = Json.write(map("code", code, "msg", msg, "data", data, "time", now())).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object dispatch(Req r) throws Fail {
        Route route = routes.get(r.path);
        if (route == null) throw new Fail(NOT_FOUND, "接口不存在: " + r.path);
        // every app request carries SignatureInterceptor's fields; their algorithm is not checked
        for (String field : new String[]{"timeStamp", "randomStr", "signature"}) {
            if (!r.fields.containsKey(field)) throw new Fail(UNSIGNED, "缺少签名参数: " + field);
        }
        if (r.token != null) {
            r.account = tokens.get(r.token);
            // PushHelper.unregisterPush clears the push token and signs out at once with the same token: both are taken in either order
            if (r.account == null && r.path.equals("parents/umeng/set_device_token")) r.account = signedOut.get(r.token);
            // a token not handed out (or signed out) is refused, except by the sign-in endpoints,
            // so an app still holding an old token can sign in again
            if (r.account == null && !isSignIn(r.path)) throw new Fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (route.needsLogin && r.account == null) throw new Fail(LOGIN_EXPIRED, "请先登录");
        return route.handler.handle(r);
    }

    /** "//a//b/?q" and "http://host/a/b" both become "a/b" (a leading "//" is not read as a host). */
    static String normalise(String rawUri) {
        String p = rawUri.split("[?#]", 2)[0].replaceFirst("^[a-zA-Z]+://[^/]*", "");
        return URLDecoder.decode(p, StandardCharsets.UTF_8).replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private static boolean isSignIn(String path) {
        return path.equals("user/send_code") || path.equals("parents/user/register") || path.equals("parents/user/signin");
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }
}
