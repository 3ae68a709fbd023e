// The server's stand-in (not the real server): the eye-distance and walking reminders of a child device.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RemindRoutes {
    /** The fields /parents/deviceRemind/edit may set (RemindInfo). */
    private static final Set<String> FIELDS = Set.of("duration_open", "dark_light_open", "walking_ban_open");

    private RemindRoutes() {}

    /** The device's settings; all off, 30 minutes, until first read or set. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(Map<String, Object> device) {
        return (Map<String, Object>) device.computeIfAbsent("remind", k -> Backend.map(
                "duration_open", 0, "dark_light_open", 0, "walking_ban_open", 0, "range_minutes", 30));
    }

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        b.auth("parents/deviceRemind/getInfo", r -> settings(b.device(r)));
        b.auth("parents/deviceRemind/edit", r -> {
            String field = r.need("field_name");
            if (!FIELDS.contains(field)) throw new Backend.Fail(Backend.FAIL, "字段不存在: " + field);
            int value = Integer.parseInt(r.need("field_value"));
            if (value != 0 && value != 1) throw new Backend.Fail(Backend.FAIL, "取值错误");
            settings(b.device(r)).put(field, value);
            return value == 1 ? "已开启" : "已关闭";
        });
        // type 1: the eye-distance logs (remind types 1-3), type 2: the walking logs (remind type 4); newest first
        b.auth("parents/deviceRemind/getRemindLogList", r -> {
            boolean walking = "2".equals(r.need("type"));
            int page = Integer.parseInt(r.str("page", "1")), size = Integer.parseInt(r.str("pageSize", "10"));
            List<Object> matching = new ArrayList<>();
            for (Object o : (List<Object>) b.device(r).getOrDefault("remind_logs", List.of())) {
                int type = ((Number) ((Map<String, Object>) o).get("remind_type")).intValue();
                if ((type == 4) == walking) matching.add(o);
            }
            int from = Math.min(matching.size(), (page - 1) * size), to = Math.min(matching.size(), from + size);
            return Backend.map("list", new ArrayList<>(matching.subList(from, to)), "total", matching.size());
        });
    }
}
