// The server's stand-in: the Mine tab's endpoints (messages, push settings, profile, account
// cancel, FAQ, feedback, customer service, and the hosts the app reaches by a setting: the
// pictures' storage, the APK download and the customer-service chat). Not the real server.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class MineRoutes {
    private static final Map<Backend, MineRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    /** Per account: push switch, profile fields. */
    private final Map<Backend.Account, Map<String, Object>> profiles = new HashMap<>();
    /** What was uploaded (the avatar, feedback pictures), served under /files/. */
    private final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    private String base = "";
    private ChatSocket chat;
    private final Set<String> spentCodes = new HashSet<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    /** Test-only: the feedback the stand-in received, oldest first. */
    public static List<Map<String, Object>> feedback(Backend b) {
        return INSTANCES.get(b).feedback;
    }

    /** Test-only: the chat events the stand-in received, as socket.io text ["event", payload]. */
    public static List<String> chatEvents(Backend b) {
        return INSTANCES.get(b).chat.events;
    }

    /** Stores a file and answers the URL it is served at. */
    String store(String name, byte[] data) {
        files.put(name, data);
        return base + "files/" + name;
    }

    private Map<String, Object> profile(Backend.Account a) {
        return profiles.computeIfAbsent(a, x -> Backend.map("is_open", 1));
    }

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        MineRoutes m = new MineRoutes();
        INSTANCES.put(b, m);
        // messages: the seeded ones belong to the seeded account; "seen" is kept by parents/message/see
        for (Object o : (List<Object>) b.seed.getOrDefault("messages", List.of()))
            b.accounts.get(0).messages.add(new LinkedHashMap<>((Map<String, Object>) o));
        b.auth("parents/message/get_list", r -> {
            int type = Integer.parseInt(r.need("type")), page = Integer.parseInt(r.str("page", "1")), size = Integer.parseInt(r.str("page_size", "10"));
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> msg : r.account.messages) {
                if (((Number) msg.get("type")).intValue() != type) continue;
                Map<String, Object> bean = new LinkedHashMap<>(msg);
                bean.remove("seen");
                bean.put("id", String.valueOf(msg.get("id")));
                bean.put("is_see", Boolean.TRUE.equals(msg.get("seen")) ? 1 : 0);
                all.add(bean);
            }
            int from = Math.min(all.size(), (page - 1) * size);
            return Backend.map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "count", all.size());
        });
        // profile: role, birthday and region are kept here, the avatar on the account
        b.auth("parents/user/personal_data", r -> {
            Map<String, Object> p = m.profile(r.account);
            Map<String, Object> user = Backend.map("profile", r.account.avatar, "role", p.getOrDefault("role", 1), "mobile", r.account.mobile,
                    "birthday", p.getOrDefault("birthday", ""), "provinceid", p.getOrDefault("provinceid", 0),
                    "cityid", p.getOrDefault("cityid", 0), "areaid", p.getOrDefault("areaid", 0));
            return Backend.map("user_data", user, "page_data", Backend.map("user_role", b.seed.get("user_roles")));
        });
        b.auth("parents/region/getData", r -> Backend.map("list", b.seed.get("regions")));
        b.auth("parents/user/update", r -> {
            String field = r.need("field"), value = r.need("field_value");
            Map<String, Object> p = m.profile(r.account);
            switch (field) {
                case "role" -> p.put("role", Integer.parseInt(value));
                case "birthday" -> p.put("birthday", value);
                case "nickname" -> r.account.nickname = value;
                case "region" -> {
                    String[] ids = value.split(",");
                    if (ids.length != 3) throw new Backend.Fail(Backend.FAIL, "地区格式错误");
                    p.put("provinceid", Integer.parseInt(ids[0]));
                    p.put("cityid", Integer.parseInt(ids[1]));
                    p.put("areaid", Integer.parseInt(ids[2]));
                }
                default -> throw new Backend.Fail(Backend.FAIL, "不支持的字段 " + field);
            }
            return "";
        });
        // the avatar: a multipart form with one file; it is stored and served under /files/
        b.auth("parents/user/upload_profile", r -> {
            byte[] file = multipartFile(r.body);
            if (file == null || file.length == 0) throw new Backend.Fail(Backend.FAIL, "没有上传文件");
            r.account.avatar = m.store("avatar-" + r.account.userId + "-" + Backend.now() + ".png", file);
            return r.account.avatar;
        });
        // account cancel: the SMS code sent for cancel_account, once; the account is then gone
        b.auth("parents/user/cancel_account", r -> {
            String mobile = r.need("mobile"), code = r.need("verify_code");
            if (!mobile.equals(r.account.mobile)) throw new Backend.Fail(Backend.FAIL, "手机号与账号不符");
            if (!code.equals(b.lastSmsCode(mobile)) || !m.spentCodes.add(code)) throw new Backend.Fail(Backend.FAIL, "验证码错误或已失效");
            b.accounts.remove(r.account);
            return "";
        });
        // feedback: kept with the account
        b.auth("user/feedback", r -> {
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : new String[]{"app_version", "device_model", "device_version", "child_system_version", "email", "type", "message"})
                f.put(k, r.str(k, ""));
            if (f.get("message").toString().isBlank()) throw new Backend.Fail(Backend.FAIL, "反馈内容不能为空");
            m.feedback.add(f);
            System.out.println("[backend] feedback from " + r.account.mobile + ": " + f);
            return "";
        });
        // FAQ: the app reads the list from a JSON text
        b.auth("user/faq", r -> Json.write(b.seed.getOrDefault("faq", List.of())));
        // customer service: always at work here
        b.auth("parents/public/customer_service_times", r -> "{\"is_work\":1,\"tips\":\"\"}");
        // push settings: one switch, type 0
        b.auth("parents/user/getPushSetting", r -> Backend.map("type", 0, "name", "消息推送", "is_open", m.profile(r.account).get("is_open")));
        b.auth("parents/user/updatePushSetting", r -> {
            m.profile(r.account).put("is_open", Integer.parseInt(r.need("is_open")));
            return "";
        });
    }

    /** The first part's content in a multipart body (the app writes the boundary after "--"). */
    static byte[] multipartFile(byte[] body) {
        if (body == null) return null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        if (start < 0 || !text.contains("--")) return null;
        String boundary = text.substring(text.indexOf("--"), text.indexOf("\r\n", text.indexOf("--")));
        int end = text.indexOf("\r\n" + boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    /** The APK that the update offers: a small file, not an app. */
    static final byte[] APK = "stand-in APK: not an app\n".getBytes(StandardCharsets.UTF_8);

    /**
     * The hosts that the app reaches outside the service's API: /download/ serves the APK that
     * user/new_getApk names (its URL, size and MD5 go into the seeded version).
     */
    @SuppressWarnings("unchecked")
    static void hosts(HttpServer server, Backend b) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Map<String, Object> version = (Map<String, Object>) b.seed.get("version");
        version.put("downloadApk", Base64.getEncoder().encodeToString((base + "download/parent.apk").getBytes(StandardCharsets.UTF_8)));
        version.put("downloadApkSize", String.valueOf(APK.length));
        version.put("fileMd5", md5(APK));
        server.createContext("/download/", ex -> send(ex, 200, APK));
        MineRoutes m = INSTANCES.get(b);
        m.base = base;
        // the customer-service chat's host: the guest login (its own envelope), and the socket
        server.createContext("/kf/saas", ex -> {
            String visitor = "visitor-" + Math.abs(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).hashCode());
            send(ex, 200, ("{\"server_response\":{\"status_code\":\"201\",\"details\":{\"visitorId\":\"" + visitor
                    + "\",\"companyId\":\"company-1\",\"isExpire\":\"n\"}}}").getBytes(StandardCharsets.UTF_8));
        });
        String chatUrl = System.getProperty("parent.chat_socket_url");
        try {
            m.chat = new ChatSocket(chatUrl != null ? java.net.URI.create(chatUrl).getPort() : server.getAddress().getPort() + 1);
        } catch (IOException e) {
            System.out.println("[backend] chat socket not started: " + e);
        }
        server.createContext("/files/", ex -> {
            byte[] file = m.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
    }

    static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
