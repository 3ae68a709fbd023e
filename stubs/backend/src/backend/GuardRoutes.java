// The server's stand-in: the smart guard (DeviceApi guard status, rules and last-alive calls;
// GuardApi calendar and app types), not the real server. Per device: guard on or off, the rules of
// school days (modelid 1) and holidays (modelid 2), copied from the seed's "guard_rules" and
// changed by update_guard_time (the time of the last change of each kind is uptime_model1/2), and
// the holiday dates of the calendar. Rule and status answers are JSON text in data, as the app reads them.
package backend;

import static backend.Backend.map;

import java.util.*;

final class GuardRoutes {

    private GuardRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Map<Object, Map<String, Object>> guards = new IdentityHashMap<>();
        java.util.function.Function<Map<String, Object>, Map<String, Object>> guard = d -> guards.computeIfAbsent(d, k -> {
            Map<String, Object> g = map("status", 0, "uptime_model1", 0L, "uptime_model2", 0L, "holidays", new TreeSet<String>());
            g.put("rules", defaults(b));
            return g;
        });

        // whether one of the device's habit tasks of today runs now (the lock dialog warns that a lock stops it)
        b.auth("parents/guard/task_is_in", r -> {
            java.time.LocalTime now = java.time.LocalTime.now();
            for (Map<String, Object> t : HabitReportRoutes.tasks(b, r))
                if (java.time.LocalDate.now().toString().equals(String.valueOf(t.get("date")))
                        && !now.isBefore(java.time.LocalTime.parse((String) t.get("start_time")))
                        && now.isBefore(java.time.LocalTime.parse((String) t.get("end_time")))) return "1";
            return "0";
        });
        b.auth("parents/guard/get_guard_status", r -> {
            Map<String, Object> g = guard.apply(b.device(r));
            return Json.write(map("status", g.get("status"), "type", 1, "uptime_model1", g.get("uptime_model1"), "uptime_model2", g.get("uptime_model2")));
        });
        b.auth("parents/guard/open_guard", r -> { guard.apply(b.device(r)).put("status", 1); return ""; });
        b.auth("parents/guard/close_guard", r -> { guard.apply(b.device(r)).put("status", 0); return ""; });
        b.auth("parents/guard/get_guard_rule", r -> rules(guard.apply(b.device(r)), Integer.parseInt(r.need("type"))));
        b.auth("parents/guard/reset_guard_rule", r -> {
            Map<String, Object> g = guard.apply(b.device(r));
            int type = Integer.parseInt(r.need("type"));
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> rule : (List<Map<String, Object>>) g.get("rules"))
                if (((Number) rule.get("modelid")).intValue() != type) kept.add(rule);
            for (Map<String, Object> rule : defaults(b)) if (((Number) rule.get("modelid")).intValue() == type) kept.add(rule);
            g.put("rules", kept);
            g.put("uptime_model" + type, 0L);
            return rules(g, type);
        });
        b.auth("parents/guard/update_guard_time", r -> {
            Map<String, Object> g = guard.apply(b.device(r));
            for (Object o : (List<?>) Json.parse(r.need("rules"))) {
                Map<String, Object> change = (Map<String, Object>) o;
                for (Map<String, Object> rule : (List<Map<String, Object>>) g.get("rules")) {
                    if (((Number) rule.get("id")).intValue() != ((Number) change.get("rule_id")).intValue()) continue;
                    String[] time = String.valueOf(change.get("time")).split("-");
                    if (!rule.get("time_start").equals(time[0]) || !rule.get("time_end").equals(time[1])
                            || ((Number) rule.get("available_duration")).longValue() != ((Number) change.get("available_duration")).longValue())
                        g.put("uptime_model" + rule.get("modelid"), Backend.now());
                    rule.put("time_start", time[0]);
                    rule.put("time_end", time[1]);
                    rule.put("is_available", change.get("is_available"));
                    rule.put("available_duration", change.get("available_duration"));
                    for (Object t : (List<?>) change.getOrDefault("application_type", List.of()))
                        for (Map<String, Object> type : (List<Map<String, Object>>) rule.get("application_type"))
                            if (((Number) type.get("id")).intValue() == ((Number) ((Map<?, ?>) t).get("id")).intValue())
                                type.put("available_duration", ((Map<?, ?>) t).get("available_duration"));
                }
            }
            return "";
        });
        b.auth("device/get_last_alive_time", r -> Json.write(map("last_alive_time", System.currentTimeMillis())));
        b.auth("parents/guard/get_calendar", r -> {
            String from = r.need("year"), to = r.need("year_end");
            List<String> out = new ArrayList<>();
            for (String day : (Set<String>) guard.apply(b.device(r)).get("holidays"))
                if (day.substring(0, 4).compareTo(from) >= 0 && day.substring(0, 4).compareTo(to) <= 0) out.add(day);
            return out;
        });
        b.auth("parents/guard/set_calendar", r -> {
            Set<String> holidays = (Set<String>) guard.apply(b.device(r)).get("holidays");
            for (String day : r.str("school_data", "").split(",")) if (!day.isBlank()) holidays.remove(day.trim());
            for (String day : r.str("holiday_data", "").split(",")) if (!day.isBlank()) holidays.add(day.trim());
            return "";
        });
        b.auth("parents/guard/application_type", r -> {
            List<Object> types = new ArrayList<>();
            for (Object o : (List<?>) b.seed.getOrDefault("app_categories", List.of())) {
                Map<?, ?> c = (Map<?, ?>) o;
                types.add(map("id", c.get("id"), "name", c.get("category_name"), "icon", ""));
            }
            return types;
        });
    }

    /** A fresh copy of the seed's rules, each with its modelid (1 school days, 2 holidays). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> defaults(Backend b) {
        return (List<Map<String, Object>>) Json.parse(Json.write(b.seed.getOrDefault("guard_rules", List.of())));
    }

    @SuppressWarnings("unchecked")
    private static String rules(Map<String, Object> g, int type) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rule : (List<Map<String, Object>>) g.get("rules"))
            if (((Number) rule.get("modelid")).intValue() == type) out.add(rule);
        return Json.write(map(type == 1 ? "school" : "holiday", out));
    }
}
