// The server's stand-in: the screen-time schedule (DeviceApi parents/child/*_screen_time, set_pause)
// and the rule modes (RuleViewModel parents/rule/*), not the real server. Per device: the time
// periods the child's screen is off (days as numbers, Sunday = 0; read back as day names), the pause
// switch (1 paused, 2 running) and the one rule mode in force; the modes are the seed's "rule_modes".
package backend;

import static backend.Backend.map;

import java.util.*;

final class ScreenTimeRoutes {

    private static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private ScreenTimeRoutes() {}

    static void register(Backend b) {
        Map<Object, List<Map<String, Object>>> periods = new IdentityHashMap<>();
        Map<Object, Integer> pause = new IdentityHashMap<>();
        Map<Object, String> modeInForce = new IdentityHashMap<>();
        int[] nextId = {1};

        b.auth("parents/child/get_screen_time", r -> {
            Map<String, Object> d = b.device(r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : periods.computeIfAbsent(d, k -> new ArrayList<>())) {
                List<String> names = new ArrayList<>();
                for (String day : String.valueOf(p.get("weeks")).split(",")) if (!day.isBlank()) names.add(DAYS[Integer.parseInt(day.trim())]);
                list.add(map("id", p.get("id"), "enable", p.get("enable"), "start_time", p.get("start_time"), "end_time", p.get("end_time"),
                        "is_mode", 0, "weeks", names));
            }
            return map("puse", pause.getOrDefault(d, 2), "screenList", list);
        });
        b.auth("parents/child/set_screen_time", r -> {
            Map<String, Object> d = b.device(r);
            String start = r.need("start_time"), end = r.need("end_time"), weeks = r.need("weeks");
            List<Map<String, Object>> list = periods.computeIfAbsent(d, k -> new ArrayList<>());
            String id = r.str("id", "");
            Map<String, Object> p = null;
            for (Map<String, Object> x : list) if (String.valueOf(x.get("id")).equals(id)) p = x;
            if (p == null) {
                if (!id.isEmpty()) throw new Backend.Fail(Backend.FAIL, "时段不存在");
                p = map("id", String.valueOf(nextId[0]++));
                list.add(p);
            }
            p.put("start_time", start);
            p.put("end_time", end);
            p.put("weeks", weeks);
            p.put("enable", Integer.parseInt(r.str("enable", "1")));
            return "";
        });
        b.auth("parents/child/del_screen_time", r -> {
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("ids").split(",")));
            periods.computeIfAbsent(b.device(r), k -> new ArrayList<>()).removeIf(p -> ids.contains(String.valueOf(p.get("id"))));
            return "";
        });
        b.auth("parents/child/set_pause", r -> {
            int status = Integer.parseInt(r.need("status"));
            if (status != 1 && status != 2) throw new Backend.Fail(Backend.FAIL, "状态错误");
            pause.put(b.device(r), status);
            return map("pause", String.valueOf(status));
        });

        b.auth("parents/rule/get_mode", r -> {
            String inForce = modeInForce.get(b.device(r));
            List<Object> modes = new ArrayList<>();
            for (Object o : (List<?>) b.seed.getOrDefault("rule_modes", List.of())) {
                Map<String, Object> mode = new LinkedHashMap<>((Map<String, Object>) o);
                mode.put("mode_status", String.valueOf(mode.get("id")).equals(inForce) ? 1 : 0);
                mode.put("partly_enabled", 0);
                modes.add(mode);
            }
            return modes;
        });
        b.auth("parents/rule/enable_mode", r -> {
            String id = r.need("id");
            boolean known = false;
            for (Object o : (List<?>) b.seed.getOrDefault("rule_modes", List.of())) known |= String.valueOf(((Map<?, ?>) o).get("id")).equals(id);
            if (!known) throw new Backend.Fail(Backend.FAIL, "模式不存在");
            modeInForce.put(b.device(r), id);
            return "";
        });
        b.auth("parents/rule/disable_mode", r -> {
            Map<String, Object> d = b.device(r);
            if (!r.need("id").equals(modeInForce.get(d))) throw new Backend.Fail(Backend.FAIL, "该模式未启用");
            modeInForce.remove(d);
            return "";
        });
    }
}
