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

final class MineRoutes {
    /** Per account: push switch, profile fields. */
    private final Map<Backend.Account, Map<String, Object>> profiles = new HashMap<>();

    private Map<String, Object> profile(Backend.Account a) {
        return profiles.computeIfAbsent(a, x -> Backend.map("is_open", 1));
    }

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        MineRoutes m = new MineRoutes();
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
        // push settings: one switch, type 0
        b.auth("parents/user/getPushSetting", r -> Backend.map("type", 0, "name", "消息推送", "is_open", m.profile(r.account).get("is_open")));
        b.auth("parents/user/updatePushSetting", r -> {
            m.profile(r.account).put("is_open", Integer.parseInt(r.need("is_open")));
            return "";
        });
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
