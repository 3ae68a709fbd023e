// The server's stand-in: the app blocker (BlockerApi blocker/*) and the app categories' apps
// (GuardApi device_application, application_add_page, application_save), not the real server.
// Per device: the seed's "app_categories" (apps by package) with their block status and time
// periods; the device's seeded apps are numbered from 1 as in AppLimitRoutes; an app outside every
// category has its own status and periods.
package backend;

import static backend.Backend.map;

import java.util.*;

final class BlockerRoutes {

    private BlockerRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Map<Object, List<Map<String, Object>>> categories = new IdentityHashMap<>();
        Map<Object, Map<Integer, Map<String, Object>>> loose = new IdentityHashMap<>();
        int[] nextTimeId = {1};

        // the device's categories, copied from the seed on first use
        java.util.function.Function<Map<String, Object>, List<Map<String, Object>>> cats = d -> categories.computeIfAbsent(d, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object o : (List<?>) b.seed.getOrDefault("app_categories", List.of())) {
                Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
                List<Integer> ids = new ArrayList<>();
                for (Map<String, Object> app : AppLimitRoutes.apps(b, d, null))
                    if (((List<?>) c.get("packages")).contains(app.get("package_name"))) ids.add((Integer) app.get("id"));
                c.remove("packages");
                c.put("apps", ids);
                c.put("category_status", 2);
                c.put("times", new ArrayList<Map<String, Object>>());
                list.add(c);
            }
            return list;
        });
        // whatever holds time periods and a status: a category by its id, else an app outside every category
        class Owner {
            Map<String, Object> find(Map<String, Object> d, String id) throws Backend.Fail {
                for (Map<String, Object> c : cats.apply(d)) if (String.valueOf(c.get("id")).equals(id)) return c;
                for (Map<String, Object> app : AppLimitRoutes.apps(b, d, null))
                    if (String.valueOf(app.get("id")).equals(id))
                        return loose.computeIfAbsent(d, k -> new HashMap<>()).computeIfAbsent((Integer) app.get("id"),
                                k -> map("status", 2, "times", new ArrayList<Map<String, Object>>()));
                throw new Backend.Fail(Backend.FAIL, "分类不存在");
            }

            Map<String, Object> time(Map<String, Object> d, String timeId) throws Backend.Fail {
                List<Map<String, Object>> owners = new ArrayList<>(cats.apply(d));
                owners.addAll(loose.getOrDefault(d, Map.of()).values());
                for (Map<String, Object> o : owners)
                    for (Map<String, Object> t : (List<Map<String, Object>>) o.get("times"))
                        if (String.valueOf(t.get("id")).equals(timeId)) return t;
                throw new Backend.Fail(Backend.FAIL, "时段不存在");
            }
        }
        Owner owners = new Owner();

        b.auth("blocker/list_app_blocker", r -> {
            Map<String, Object> d = device(b, r);
            Set<Integer> inCategory = new HashSet<>();
            List<Object> category = new ArrayList<>();
            for (Map<String, Object> c : cats.apply(d)) {
                List<Integer> ids = (List<Integer>) c.get("apps");
                inCategory.addAll(ids);
                List<Map<String, Object>> times = (List<Map<String, Object>>) c.get("times");
                Map<String, Object> first = times.isEmpty() ? Map.of() : times.get(0);
                category.add(map("id", c.get("id"), "is_system", c.get("is_system"), "category_name", c.get("category_name"),
                        "category_start_time", first.getOrDefault("start_time", ""), "category_end_time", first.getOrDefault("end_time", ""),
                        "category_duration", first.getOrDefault("duration", ""), "weeks", first.getOrDefault("weeks", ""),
                        "category_status", c.get("category_status"), "appList", AppLimitRoutes.apps(b, d, ids)));
            }
            List<Object> noCategory = new ArrayList<>();
            for (Map<String, Object> app : AppLimitRoutes.apps(b, d, null)) {
                if (inCategory.contains((Integer) app.get("id"))) continue;
                Map<String, Object> own = owners.find(d, String.valueOf(app.get("id")));
                Map<String, Object> bean = new LinkedHashMap<>(app);
                bean.put("status", own.get("status"));
                bean.put("blocker_time", own.get("times"));
                noCategory.add(bean);
            }
            return map("category", category, "noCategory", noCategory);
        });
        b.auth("blocker/set_category_status", r -> {
            owners.find(device(b, r), r.need("id")).put("category_status", Integer.parseInt(r.need("category_status")));
            return "";
        });
        b.auth("blocker/set_blocker_status", r -> {
            owners.find(device(b, r), r.need("id")).put("status", Integer.parseInt(r.need("status")));
            return "";
        });
        b.auth("blocker/delete_blocker_category", r -> {
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("id").split(",")));
            cats.apply(device(b, r)).removeIf(c -> ids.contains(String.valueOf(c.get("id"))) && !Integer.valueOf(1).equals(c.get("is_system")));
            return "";
        });
        b.auth("blocker/list_blocker_time", r -> owners.find(device(b, r), r.need("id")).get("times"));
        b.auth("blocker/add_blocker_time", r -> {
            List<Map<String, Object>> times = (List<Map<String, Object>>) owners.find(device(b, r), r.need("id")).get("times");
            times.add(map("id", String.valueOf(nextTimeId[0]++), "p_id", Integer.parseInt(r.need("id")), "start_time", r.need("start_time"),
                    "end_time", r.need("end_time"), "duration", r.str("duration", ""), "weeks", r.need("weeks"),
                    "type", Integer.parseInt(r.str("type", "0")), "status", 1, "is_mode", 0));
            return "";
        });
        b.auth("blocker/update_blocker_time", r -> {
            Map<String, Object> t = owners.time(device(b, r), r.need("id"));
            t.put("start_time", r.need("start_time"));
            t.put("end_time", r.need("end_time"));
            t.put("duration", r.str("duration", ""));
            t.put("weeks", r.need("weeks"));
            return "";
        });
        b.auth("blocker/delete_blocker_time", r -> {
            Map<String, Object> d = device(b, r);
            for (String id : r.need("id").split(",")) {
                Map<String, Object> t = owners.time(d, id.trim());
                List<Map<String, Object>> all = new ArrayList<>(cats.apply(d));
                all.addAll(loose.getOrDefault(d, Map.of()).values());
                for (Map<String, Object> o : all) ((List<?>) o.get("times")).remove(t);
            }
            return "";
        });
        b.auth("blocker/set_blocker_time_status", r -> {
            owners.time(device(b, r), r.need("id")).put("status", Integer.parseInt(r.need("status")));
            return "";
        });

        // the category's apps, for the category editor and its app picker
        b.auth("parents/guard/device_application", r -> {
            Map<String, Object> d = device(b, r);
            return deviceApps(b, d, (List<Integer>) owners.find(d, r.need("type_id")).get("apps"));
        });
        b.auth("parents/guard/application_add_page", r -> deviceApps(b, device(b, r), null));
        // a category's apps (each leaves the category it was in); the blocker's update gives its name too
        class Save {
            Map<String, Object> apps(Map<String, Object> d, String categoryId, String idList) throws Backend.Fail {
                List<Integer> ids = new ArrayList<>();
                for (String id : idList.split(",")) ids.add(Integer.valueOf(id.trim()));
                Map<String, Object> c = owners.find(d, categoryId);
                for (Map<String, Object> other : cats.apply(d)) ((List<Integer>) other.get("apps")).removeAll(ids);
                c.put("apps", ids);
                return c;
            }
        }
        Save save = new Save();
        b.auth("parents/guard/application_save", r -> {
            save.apps(device(b, r), r.need("type_id"), r.need("ids"));
            return "";
        });
        b.auth("blocker/update_blocker_category", r -> {
            save.apps(device(b, r), r.need("id"), r.need("app_list")).put("category_name", r.need("category_name"));
            return "";
        });
    }

    /** The blocker calls send the device's code as device_id; the guard calls send its id. */
    private static Map<String, Object> device(Backend b, Backend.Req r) throws Backend.Fail {
        String given = r.str("device_id", "");
        for (Map<String, Object> d : r.account.devices) if (given.equals(d.get("device_code"))) return d;
        return b.device(r);
    }

    /** DeviceAppBean items (id, app_name, m_icon, package_name, type_id). */
    private static List<Object> deviceApps(Backend b, Map<String, Object> d, List<Integer> ids) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> app : AppLimitRoutes.apps(b, d, ids)) {
            Map<String, Object> item = new LinkedHashMap<>(app);
            item.put("category", "");
            item.put("type_id", 0);
            out.add(item);
        }
        return out;
    }
}
