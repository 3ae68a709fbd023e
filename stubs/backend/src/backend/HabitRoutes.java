// The server's stand-in (not the real server): the child's custom habits (HabitApi), kept per device in memory.
package backend;

import static backend.Backend.FAIL;
import static backend.Backend.map;

import java.util.*;

final class HabitRoutes {
    private static final String[] DAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Map<String, Object> library = (Map<String, Object>) b.seed.get("habit_library");
        Map<String, List<Map<String, Object>>> habits = new HashMap<>();
        int[] nextId = {1};

        b.auth("parents/habit/getLibraryData", r -> library);
        b.auth("parents/habit/customList", r -> {
            List<Map<String, Object>> list = habits.computeIfAbsent(key(b, r), k -> new ArrayList<>());
            return map("list", new ArrayList<>(list), "iconList", library.get("iconList"));
        });
        b.auth("parents/habit/customAdd", r -> {
            List<Map<String, Object>> list = habits.computeIfAbsent(key(b, r), k -> new ArrayList<>());
            List<Map<String, Object>> added = new ArrayList<>();
            for (Object o : (List<Object>) ((Map<String, Object>) r.json).getOrDefault("habitData", List.of())) {
                Map<String, Object> h = (Map<String, Object>) o;
                String title = String.valueOf(h.getOrDefault("name", "")).trim();
                if (title.isEmpty() || "null".equals(title)) throw new Backend.Fail(FAIL, "习惯名称不能为空");
                // one habit a time of day
                for (String time : String.valueOf(h.getOrDefault("execution_time", "")).split(",")) {
                    Map<String, Object> habit = map("id", String.valueOf(nextId[0]++), "title", title,
                            "icon", String.valueOf(h.getOrDefault("url", "")), "is_open", 1,
                            "reward_integral", ((Number) h.getOrDefault("every_integral", 0)).intValue(),
                            "week", String.valueOf(h.getOrDefault("week", "")), "execution_time", time.trim(),
                            "need_to_clock_in", ((Number) h.getOrDefault("need_to_clock_in", 0)).intValue());
                    habit.put("weekName", weekName((String) habit.get("week")));
                    list.add(habit);
                    added.add(habit);
                }
            }
            return map("list", added);
        });
        b.auth("parents/habit/customEdit", r -> {
            Map<String, Object> h = find(habits.get(key(b, r)), r.need("id"));
            if (r.need("title").isBlank()) throw new Backend.Fail(FAIL, "习惯名称不能为空");
            for (String f : new String[]{"title", "icon", "week", "execution_time"}) h.put(f, r.str(f, ""));
            for (String f : new String[]{"is_open", "reward_integral", "need_to_clock_in"}) h.put(f, Integer.parseInt(r.str(f, "0")));
            h.put("weekName", weekName((String) h.get("week")));
            return "";
        });
        b.auth("parents/habit/customSwitch", r -> {
            find(habits.get(key(b, r)), r.need("id")).put("is_open", Integer.parseInt(r.need("is_open")));
            return "";
        });
        b.auth("parents/habit/customDelete", r -> {
            Set<String> ids = new HashSet<>(Arrays.asList(r.need("ids").split(",")));
            List<Map<String, Object>> list = habits.getOrDefault(key(b, r), new ArrayList<>());
            if (!list.removeIf(h -> ids.contains(String.valueOf(h.get("id"))))) throw new Backend.Fail(FAIL, "习惯不存在");
            return "";
        });
        // the days' habit tasks; a check-in waits (status 2) until the parent marks it done (4) or not (3).
        // A seeded task's day is "days_ago" from today; it was checked in at its start time.
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Object o : (List<Object>) b.seed.getOrDefault("habit_tasks", List.of())) {
            Map<String, Object> t = (Map<String, Object>) o;
            Object ago = t.remove("days_ago");
            if (ago != null) {
                java.time.LocalDate day = java.time.LocalDate.now().minusDays(((Number) ago).longValue());
                t.put("date", day.toString());
                t.put("clock_in_time", day.atTime(java.time.LocalTime.parse((String) t.get("start_time")))
                        .atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
            }
            tasks.add(t);
        }
        b.auth("parents/habit/getTaskInfo", r -> task(b, r, tasks));
        b.auth("parents/habit/editTask", r -> {
            Map<String, Object> t = task(b, r, tasks);
            int status = Integer.parseInt(r.need("status")), points = Integer.parseInt(r.str("get_integral", "0"));
            if (((Number) t.get("status")).intValue() != 2 && ((Number) t.get("status")).intValue() != 3) throw new Backend.Fail(FAIL, "任务状态不可修改");
            if (status == 4) RewardRoutes.credit(b.device(r), points, String.valueOf(t.get("title")), 1);
            t.put("status", status);
            t.put("get_integral", status == 4 ? points : 0);
            return t;
        });
        b.auth("parents/habit/getRecommendList", r -> {
            Set<String> skip = new HashSet<>(Arrays.asList(r.str("filter_ids", "").split(",")));
            int size = Integer.parseInt(r.str("pageSize", "6"));
            List<Object> list = new ArrayList<>();
            for (Object group : (List<Object>) library.get("list"))
                for (Object h : (List<Object>) ((Map<String, Object>) group).get("list"))
                    if (list.size() < size && !skip.contains(String.valueOf(((Map<String, Object>) h).get("id")))) list.add(h);
            return map("list", list, "iconList", library.get("iconList"));
        });
    }

    /** The signed-in parent's device that the request names, by its id. */
    private static String key(Backend b, Backend.Req r) throws Backend.Fail {
        return String.valueOf(b.device(r).get("id"));
    }

    private static Map<String, Object> task(Backend b, Backend.Req r, List<Map<String, Object>> tasks) throws Backend.Fail {
        String device = key(b, r), id = r.need("id");
        for (Map<String, Object> t : tasks)
            if (id.equals(t.get("id")) && device.equals(String.valueOf(t.get("device_id")))) return t;
        throw new Backend.Fail(FAIL, "任务不存在");
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) throws Backend.Fail {
        for (Map<String, Object> h : list == null ? List.<Map<String, Object>>of() : list)
            if (id.equals(String.valueOf(h.get("id")))) return h;
        throw new Backend.Fail(FAIL, "习惯不存在");
    }

    /** "1,3,0" → "周一 周三 周日"; the whole week → "每天". */
    static String weekName(String week) {
        List<String> days = new ArrayList<>(Arrays.asList(week.split(",")));
        days.removeIf(String::isBlank);
        if (days.size() == 7) return "每天";
        days.sort(Comparator.comparingInt(d -> d.equals("0") ? 7 : Integer.parseInt(d)));
        StringJoiner j = new StringJoiner(" ");
        for (String d : days) j.add(DAY_NAMES[Integer.parseInt(d)]);
        return j.toString();
    }
}
