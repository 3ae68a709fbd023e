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
}
