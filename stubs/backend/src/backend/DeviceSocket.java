// The server's stand-in for runs and tests, not the real server: the socket through which the
// parent's app sends its notices to a child's device (a plain WebSocket on 127.0.0.1,
// "/?userId=fweb_<the parent's user id>", text frames of JSON {"type", "deviceCode"}). Every notice
// is recorded. The child's device is not rebuilt, so the stand-in answers in its place from the seed
// and what was sent, in the app's envelope {code, msg, data, time} with data {type, deviceId,
// deviceCode, code, ...}: screen_shot takes a screenshot (ScreenshotRoutes.take; answered 200),
// child_permission_list answers 106, child_inspire_version 107 with the device's app version,
// is_accessibility_enable 105 with the app the child uses now (seed "current_app"; 400 while the
// device is locked, 401 when no app is known). Other notices (the rules that changed) are only recorded.
package backend;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceSocket {
    private final Backend b;
    private final ServerSocket server;
    /** The notices received, oldest first, as "device_code type". */
    private final List<String> notices = Collections.synchronizedList(new ArrayList<>());
    /** Each open socket's output, with the parent it speaks for. */
    private final Map<OutputStream, Backend.Account> parents = new ConcurrentHashMap<>();

    /** On the port that the setting parent.socket_url names, else a free one (printed). */
    DeviceSocket(Backend b) throws IOException {
        this.b = b;
        String url = System.getProperty("parent.socket_url");
        server = new ServerSocket(url != null ? URI.create(url).getPort() : 0, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("[backend] device socket at ws://127.0.0.1:" + server.getLocalPort() + "/");
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serve(s), "device-socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "device-socket-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Test-only: the notices received, oldest first, as "device_code type". */
    public List<String> notices() {
        synchronized (notices) {
            return new ArrayList<>(notices);
        }
    }

    /** Test-only: the child turns a permission on (1) or off (0), and tells its parent through the socket (106), as a child does. */
    @SuppressWarnings("unchecked")
    public void permissionChanged(String deviceCode, String name, int open) throws IOException {
        for (Map.Entry<OutputStream, Backend.Account> parent : parents.entrySet()) {
            Map<String, Object> d = device(parent.getValue(), deviceCode);
            if (d == null) continue;
            synchronized (b) {
                for (Object p : (List<Object>) d.get("permissions"))
                    if (name.equals(((Map<String, Object>) p).get("name"))) ((Map<String, Object>) p).put("open", open);
            }
            ChatSocket.send(parent.getKey(), answer(106, "child_permission_list", deviceCode));
        }
    }

    private void serve(Socket s) {
        OutputStream out = null;
        try (s) {
            out = s.getOutputStream();
            String head = ChatSocket.upgrade(s.getInputStream(), out);
            if (head == null) return;
            Matcher user = Pattern.compile("userId=fweb_(\\d+)").matcher(head.split("\r\n")[0]);
            long userId = user.find() ? Long.parseLong(user.group(1)) : -1;
            Backend.Account parent = null;
            synchronized (b) {
                for (Backend.Account a : b.accounts) if (a.userId == userId) parent = a;
            }
            if (parent == null) return;
            parents.put(out, parent);
            DataInputStream data = new DataInputStream(s.getInputStream());
            for (String text; (text = ChatSocket.readText(data)) != null; ) answer(parent, out, text);
        } catch (Exception e) {
            // the app closed the socket
        } finally {
            if (out != null) parents.remove(out);
        }
    }

    @SuppressWarnings("unchecked")
    private void answer(Backend.Account parent, OutputStream out, String text) throws IOException {
        Map<String, Object> notice = (Map<String, Object>) Json.parse(text);
        String type = String.valueOf(notice.get("type")), code = String.valueOf(notice.get("deviceCode"));
        notices.add(code + " " + type);
        System.out.println("[backend] socket notice: " + code + " " + type);
        Map<String, Object> d = device(parent, code);
        if (d == null) return;
        String reply;
        synchronized (b) {
            switch (type) {
                case "screen_shot" -> {
                    ScreenshotRoutes.take(b, d.get("id"));
                    reply = answer(Backend.OK, type, code);
                }
                case "child_permission_list" -> reply = answer(106, type, code);
                case "child_inspire_version" -> reply = answer(107, type, code, "versionName", d.get("app_version"));
                case "is_accessibility_enable" -> {
                    boolean locked = ((Number) d.getOrDefault("lock_end", 0L)).longValue() > Backend.now();
                    Object app = d.get("current_app");
                    reply = answer(105, type, code, "code", locked ? 400 : app == null ? 401 : Backend.OK, "content", locked || app == null ? "" : app);
                }
                default -> {
                    return;
                }
            }
        }
        ChatSocket.send(out, reply);
    }

    /** The envelope of the child's answer: data names the type and the device, code 200 unless given. */
    private static String answer(int kind, String type, String deviceCode, Object... more) {
        Map<String, Object> data = Backend.map("type", type, "deviceId", deviceCode, "deviceCode", deviceCode, "code", Backend.OK);
        data.putAll(Backend.map(more));
        return Json.write(Backend.map("code", kind, "msg", "success", "data", data, "time", Backend.now()));
    }

    private Map<String, Object> device(Backend.Account parent, String deviceCode) {
        synchronized (b) {
            return parent.devices.stream().filter(d -> deviceCode.equals(d.get("device_code"))).findFirst().orElse(null);
        }
    }
}
