// The server's stand-in (not the real server): the child's points (GuardApi's integral endpoints), kept per device in memory.
package backend;

import static backend.Backend.map;

import java.text.SimpleDateFormat;
import java.util.*;

final class RewardRoutes {
    /** Each device's point history, newest first; the balance is the device's "integral". */
    private static final Map<Object, List<Map<String, Object>>> LEDGER = new IdentityHashMap<>();

    static void register(Backend b) {
        b.auth("parents/guard/getChildIntegralMsg", r -> {
            Map<String, Object> d = b.device(r);
            long got = 0, used = 0;
            for (Map<String, Object> e : ledger(d)) {
                long n = Long.parseLong(String.valueOf(e.get("integral")));
                if (n > 0) got += n; else used += n;
            }
            return map("monitor_name", d.get("monitor_name"), "existing_integral", balance(d), "get_integral", got, "use_integral", used);
        });
        b.auth("parents/guard/get_integral_list", r -> {
            List<Map<String, Object>> all = ledger(b.device(r));
            int size = Integer.parseInt(r.str("page_size", "15")), from = (Integer.parseInt(r.str("page", "1")) - 1) * size;
            return map("list", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))), "count", all.size());
        });
        b.auth("parents/guard/addIntegral", r -> {
            int points = Integer.parseInt(r.need("integral"));
            if (points <= 0) throw new Backend.Fail(Backend.FAIL, "积分必须大于0");
            credit(b.device(r), points, r.need("title"), 1);
            return "";
        });
    }

    static long balance(Map<String, Object> device) {
        return ((Number) device.getOrDefault("integral", 0)).longValue();
    }

    /** Adds (or, negative, takes off) points and writes the history line; type 1 = earned, 2 = spent on a gift. */
    static void credit(Map<String, Object> device, int points, String title, int type) throws Backend.Fail {
        if (balance(device) + points < 0) throw new Backend.Fail(Backend.FAIL, "积分不足");
        device.put("integral", balance(device) + points);
        ledger(device).add(0, map("type", type, "title", title, "introduction", "",
                "integral", (points > 0 ? "+" : "") + points, "date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    private static List<Map<String, Object>> ledger(Map<String, Object> device) {
        return LEDGER.computeIfAbsent(device, k -> new ArrayList<>());
    }
}
