// The server's stand-in: the Mine tab's endpoints (messages, push settings, profile, account
// cancel, FAQ, feedback, customer service, and the hosts the app reaches by a setting: the
// pictures' storage, the APK download and the customer-service chat). Not the real server.
package backend;

import java.util.*;

final class MineRoutes {
    /** Per account: push switch, profile fields. */
    private final Map<Backend.Account, Map<String, Object>> profiles = new HashMap<>();

    private Map<String, Object> profile(Backend.Account a) {
        return profiles.computeIfAbsent(a, x -> Backend.map("is_open", 1));
    }

    static void register(Backend b) {
        MineRoutes m = new MineRoutes();
        // push settings: one switch, type 0
        b.auth("parents/user/getPushSetting", r -> Backend.map("type", 0, "name", "消息推送", "is_open", m.profile(r.account).get("is_open")));
        b.auth("parents/user/updatePushSetting", r -> {
            m.profile(r.account).put("is_open", Integer.parseInt(r.need("is_open")));
            return "";
        });
    }
}
