// The push side of the server's stand-in, not the real service: the OSS settings and short-lived
// credentials that an error-log upload asks for, the storage bucket it uploads to (the storage
// service is not rebuilt: a small HTTP server of its own on a free port of this machine, which
// keeps what is PUT with a credential handed out here), and the error-log reports.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;

public final class PushRoutes {
    private static final Map<Backend, PushRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    static final String BUCKET = "parent-logs";

    /** Key id -> its secret and security token, as handed out by get_oss_token. */
    private final Map<String, String[]> credentials = Collections.synchronizedMap(new HashMap<>());
    /** Object key -> content, as uploaded to the bucket. */
    private final Map<String, byte[]> objects = Collections.synchronizedMap(new HashMap<>());
    private final List<Map<String, Object>> errorLogs = new ArrayList<>();
    private HttpServer storage;

    /** Test-only: the push token the server holds for this phone or e-mail's account. */
    public static String deviceToken(Backend b, String mobileOrEmail) {
        synchronized (b) { return b.find(mobileOrEmail).deviceToken; }
    }

    /** Test-only: the error-log reports received, oldest first (user/user_collect_error's fields). */
    public static List<Map<String, Object>> errorLogs(Backend b) {
        synchronized (b) { return new ArrayList<>(INSTANCES.get(b).errorLogs); }
    }

    /** Test-only: what was uploaded to the bucket under this key, or null. */
    public static byte[] uploaded(Backend b, String key) {
        return INSTANCES.get(b).objects.get(key);
    }

    static void register(Backend b) {
        PushRoutes p = new PushRoutes();
        INSTANCES.put(b, p);
        b.auth("parents/public/get_oss_config", r -> Backend.map("key", "log", "bucket", BUCKET, "endpoint", p.endpoint()));
        b.auth("parents/public/get_oss_token", r -> {
            String id = "STS." + UUID.randomUUID().toString().replace("-", "");
            String[] secret = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
            p.credentials.put(id, secret);
            return Backend.map("AccessKeyId", id, "AccessKeySecret", secret[0], "SecurityToken", secret[1]);
        });
        // upload_status 1: the log is at oss_route; 2: the phone has no log for that day
        b.auth("user/user_collect_error", r -> {
            String route = r.str("oss_route", "");
            String status = r.need("upload_status");
            if (status.equals("1") && !p.objects.containsKey(route)) throw new Backend.Fail(Backend.FAIL, "文件不存在: " + route);
            p.errorLogs.add(Backend.map("oss_route", route, "origin_type", r.str("origin_type", ""), "origin", r.str("origin", ""),
                    "upload_status", status, "oss_time", r.need("oss_time")));
            return "";
        });
    }

    /** The bucket's address, its server started at the first request for it. */
    private synchronized String endpoint() throws Backend.Fail {
        if (storage == null) {
            try {
                storage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new Backend.Fail(500, "storage not started: " + e);
            }
            storage.createContext("/", this::put);
            storage.start();
        }
        return "http://127.0.0.1:" + storage.getAddress().getPort();
    }

    /** PUT /[bucket/]key, signed "OSS <key id>:..." with that id's security token. */
    private void put(HttpExchange ex) throws IOException {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String id = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
        String[] secret = credentials.get(id);
        int code;
        if (!ex.getRequestMethod().equals("PUT")) {
            code = 405;
        } else if (secret == null || !secret[1].equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            code = 403;
        } else {
            String key = Backend.normalise(ex.getRequestURI().toString());
            if (key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
            objects.put(key, ex.getRequestBody().readAllBytes());
            code = 200;
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(code, -1);
        ex.close();
    }
}
