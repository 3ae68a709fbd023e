// The server's stand-in: app time limits (ConsoleApi parents/restric/*), not the real server.
// A limit group ("restriction") holds apps of one device, a type (1 always unavailable,
// 2 available part of the time, 3 unavailable part of the time) and its time rules. Apps are the
// device's seeded apps, numbered from 1 in seed order; an app is in at most one group.
package backend;

import static backend.Backend.map;

import java.util.*;

final class AppLimitRoutes {

    private AppLimitRoutes() {}

    static void register(Backend b) {
        List<Map<String, Object>> groups = new ArrayList<>();
        int[] nextId = {1};

        b.auth("parents/restric/getRestrictionList", r -> {
            Map<String, Object> d = b.device(r);
            Map<String, Object> out = map("alwaysUnavailableData", new ArrayList<>(), "partTimeAvailableData", new ArrayList<>(),
                    "partTimeUnavailableData", new ArrayList<>(), "is_can_add", 1);
            for (Map<String, Object> g : groups) {
                if (g.get("device") != d) continue;
                List<Map<String, Object>> rules = rules(g);
                Map<String, Object> rule = rules.isEmpty() ? null : rules.get(0);
                Object bean = map("app_restriction_id", g.get("id"), "applicationData", apps(b, d, ids(g)),
                        "ruleInfo", rule == null ? null : map("week", rule.get("week"), "start_period", rule.get("start_period"),
                                "end_period", rule.get("end_period"), "status", rule.get("status")));
                list(out, new String[]{"alwaysUnavailableData", "partTimeAvailableData", "partTimeUnavailableData"}[type(g) - 1]).add(bean);
            }
            return out;
        });
        b.auth("parents/restric/add", r -> {
            Map<String, Object> d = b.device(r);
            int type = Integer.parseInt(r.need("type"));
            List<Integer> ids = new ArrayList<>();
            for (String id : r.fields.getOrDefault("application_ids[]", List.of())) ids.add(Integer.valueOf(id));
            add(groups, nextId, d, type, ids, rule(r.str("week", ""), r.str("start_period", ""), r.str("end_period", "")));
            return "";
        });
        b.auth("parents/restric/bulk_edit", r -> {
            Map<String, Object> d = b.device(r);
            List<Integer> ids = new ArrayList<>();
            for (Object id : (List<?>) Json.parse(r.need("application_ids"))) ids.add(((Number) id).intValue());
            add(groups, nextId, d, Integer.parseInt(r.need("type")), ids,
                    rule(r.str("week", ""), r.str("start_period", ""), r.str("end_period", "")));
            return "";
        });
        b.auth("parents/restric/edit", r -> {
            Map<String, Object> g = group(groups, r.need("app_restriction_id"));
            List<Integer> ids = new ArrayList<>();
            for (Object id : (List<?>) ((Map<?, ?>) r.json).get("application_ids")) ids.add(((Number) id).intValue());
            List<Map<String, Object>> rules = new ArrayList<>();
            int ruleId = 1;
            for (Object o : (List<?>) ((Map<?, ?>) r.json).get("rulesList")) {
                Map<?, ?> m = (Map<?, ?>) o;
                Map<String, Object> rule = rule(String.valueOf(m.get("week")), String.valueOf(m.get("start_period")), String.valueOf(m.get("end_period")));
                rule.put("id", ruleId++);
                rule.put("status", ((Number) m.get("status")).intValue());
                rules.add(rule);
            }
            release(groups, (Map<String, Object>) g.get("device"), ids, g);
            g.put("type", Integer.parseInt(r.need("type")));
            g.put("apps", ids);
            g.put("rules", rules);
            return "";
        });
        b.auth("parents/restric/delRestriction", r -> {
            for (String id : r.need("app_restriction_id").split(",")) groups.remove(group(groups, id.trim()));
            return "";
        });
        b.auth("parents/restric/applicationList", r -> {
            Map<String, Object> d = b.device(r);
            String own = r.str("app_restriction_id", "");
            Set<Integer> taken = new HashSet<>();
            for (Map<String, Object> g : groups)
                if (g.get("device") == d && !String.valueOf(g.get("id")).equals(own)) taken.addAll(ids(g));
            List<Object> free = new ArrayList<>();
            for (Map<String, Object> app : apps(b, d, null)) if (!taken.contains((Integer) app.get("id"))) free.add(app);
            return free.isEmpty() ? List.of() : List.of(map("type_id", 0, "type_name", "全部应用", "list", free));
        });
        b.auth("parents/restric/getRestrictionInfo", r -> {
            Map<String, Object> g = group(groups, r.need("app_restriction_id"));
            List<Object> rules = new ArrayList<>();
            for (Map<String, Object> rule : rules(g)) {
                Map<String, Object> copy = new LinkedHashMap<>(rule);
                copy.put("week_name", rule.get("week"));
                rules.add(copy);
            }
            return map("applicationData", apps(b, (Map<String, Object>) g.get("device"), ids(g)), "rulesList", rules,
                    "typeName", new String[]{"始终不可用", "部分时间可用", "部分时间不可用"}[type(g) - 1]);
        });
    }

    /** Type 1 makes a group for each app (the list shows one app a row); 2 and 3 one group for all. */
    private static void add(List<Map<String, Object>> groups, int[] nextId, Map<String, Object> d, int type,
                            List<Integer> ids, Map<String, Object> rule) throws Backend.Fail {
        if (ids.isEmpty()) throw new Backend.Fail(Backend.FAIL, "请选择应用");
        if (type < 1 || type > 3) throw new Backend.Fail(Backend.FAIL, "限制类型错误");
        release(groups, d, ids, null);
        List<List<Integer>> sets = new ArrayList<>();
        if (type == 1) for (Integer id : ids) sets.add(new ArrayList<>(List.of(id)));
        else sets.add(new ArrayList<>(ids));
        for (List<Integer> set : sets) {
            List<Map<String, Object>> rules = new ArrayList<>();
            if (type != 1) rules.add(new LinkedHashMap<>(rule));
            groups.add(map("id", nextId[0]++, "device", d, "type", type, "apps", set, "rules", rules));
        }
    }

    /** Takes the apps out of the device's other groups than kept; a group left without apps goes. */
    private static void release(List<Map<String, Object>> groups, Map<String, Object> d, List<Integer> ids, Map<String, Object> kept) {
        for (Iterator<Map<String, Object>> it = groups.iterator(); it.hasNext(); ) {
            Map<String, Object> g = it.next();
            if (g.get("device") != d || g == kept) continue;
            ids(g).removeAll(ids);
            if (ids(g).isEmpty()) it.remove();
        }
    }

    private static Map<String, Object> rule(String week, String start, String end) {
        return map("id", 1, "week", week, "start_period", start, "end_period", end, "status", 1);
    }

    private static Map<String, Object> group(List<Map<String, Object>> groups, String id) throws Backend.Fail {
        for (Map<String, Object> g : groups) if (String.valueOf(g.get("id")).equals(id)) return g;
        throw new Backend.Fail(Backend.FAIL, "限制组不存在");
    }

    /**
     * The device's seeded apps as AppInfo (id, app_name, package_name, m_icon); only those in ids
     * unless null. An app without an icon gets one on this stand-in, which answers it with "not found".
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> apps(Backend b, Map<String, Object> d, Collection<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> seeded = (List<Object>) d.getOrDefault("apps", List.of());
        for (int i = 0; i < seeded.size(); i++) {
            Map<String, Object> app = (Map<String, Object>) seeded.get(i);
            if (ids == null || ids.contains(i + 1))
                out.add(map("id", i + 1, "app_name", app.get("name"), "package_name", app.get("package"), "m_icon",
                        String.valueOf(app.getOrDefault("icon", "")).isEmpty() ? "http://127.0.0.1:" + b.port() + "/app_icon/" + app.get("package") : app.get("icon")));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(Map<String, Object> g) { return (List<Integer>) g.get("apps"); }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rules(Map<String, Object> g) { return (List<Map<String, Object>>) g.get("rules"); }

    private static int type(Map<String, Object> g) { return (Integer) g.get("type"); }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) { return (List<Object>) m.get(key); }
}
