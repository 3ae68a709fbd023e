// The server's stand-in (not the real server): the Habit tab (HabitApi): custom habits, the focus habit, the days' tasks and the habit centre, kept per device in memory.
package backend;

import static backend.Backend.FAIL;
import static backend.Backend.map;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.*;

final class HabitRoutes {
    private static final String[] DAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Map<String, Object> library = (Map<String, Object>) b.seed.get("habit_library");
        Map<String, List<Map<String, Object>>> habits = new HashMap<>();
        int[] nextId = {1};
        for (Object o : (List<Object>) b.seed.getOrDefault("custom_habits", List.of())) {
            Map<String, Object> h = new LinkedHashMap<>((Map<String, Object>) o);
            h.put("weekName", weekName((String) h.get("week")));
            habits.computeIfAbsent(String.valueOf(h.remove("device_id")), k -> new ArrayList<>()).add(h);
        }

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
        // the focus habit (one a device): the seed's template until the parent saves his times; saving turns it on
        Map<String, Object> template = (Map<String, Object>) b.seed.get("focus_habit");
        Map<String, Map<String, Object>> focus = new HashMap<>();
        // a device has taken up habits once it has a task, a custom habit or the focus habit on; until then its parent is a newcomer to them
        java.util.function.Predicate<String> takenUp = device -> !habits.getOrDefault(device, List.of()).isEmpty()
                || tasks.stream().anyMatch(t -> device.equals(String.valueOf(t.get("device_id"))))
                || focus.containsKey(device) && ((Number) focus.get(device).get("is_open")).intValue() == 1;
        b.auth("parents/habit/taskPendingNumber", r -> {
            int requests = RewardRoutes.requestsOf(b, b.device(r), "0").size();
            return map("task_to_do_num", toDo(tasks, key(b, r), 1).size(), "rewards_redeemed_num", requests, "rewards_exchange_num", requests,
                    "show_add_habit", 0, "need_newcomer_guide", takenUp.test(key(b, r)) ? 0 : 1);
        });
        // the month's days, each with its tasks; no day before the first task's (open_time) can be picked
        b.auth("parents/habit/getTaskList", r -> {
            String device = key(b, r), open = LocalDate.now().toString();
            YearMonth month = YearMonth.of(Integer.parseInt(r.need("year")), Integer.parseInt(r.need("month")));
            List<Object> days = new ArrayList<>();
            for (int d = 1; d <= month.lengthOfMonth(); d++) {
                LocalDate day = month.atDay(d);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> t : tasks)
                    if (device.equals(String.valueOf(t.get("device_id"))) && day.toString().equals(t.get("date"))) list.add(t);
                list.sort(Comparator.comparing(t -> String.valueOf(t.get("start_time"))));
                days.add(map("date", day.toString(), "date_str", String.valueOf(d), "week", DAY_NAMES[day.getDayOfWeek().getValue() % 7], "list", list));
            }
            for (Map<String, Object> t : tasks)
                if (device.equals(String.valueOf(t.get("device_id"))) && String.valueOf(t.get("date")).compareTo(open) < 0) open = (String) t.get("date");
            boolean focusOn = focus.containsKey(device) && ((Number) focus.get(device).get("is_open")).intValue() == 1;
            return map("task_list", days, "isOpen", focusOn ? 1 : 0, "is_open_task", takenUp.test(device) ? 1 : 0, "open_time", open);
        });
        b.auth("parents/habit/getTaskToDoList", r -> {
            List<Map<String, Object>> all = toDo(tasks, key(b, r), Integer.parseInt(r.need("type")));
            int size = Integer.parseInt(r.str("pageSize", "10")), from = Math.min((Integer.parseInt(r.str("page", "1")) - 1) * size, all.size());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : all.subList(from, Math.min(from + size, all.size()))) {
                LocalDate day = LocalDate.parse(String.valueOf(t.get("date")));
                list.add(map("id", t.get("id"), "title", t.get("title"), "icon", t.get("icon"), "status", t.get("status"), "integral", t.get("integral"),
                        "way_type", t.get("way_type"), "date", t.get("date"), "date_str", day.getMonthValue() + "月" + day.getDayOfMonth() + "日",
                        "start_time", t.get("start_time"), "end_time", t.get("end_time"), "start_time_stamp",
                        String.valueOf(day.atTime(LocalTime.parse((String) t.get("start_time"))).atZone(ZoneId.systemDefault()).toEpochSecond())));
            }
            return map("list", list, "total", all.size());
        });
        // the parent confirms check-ins awaiting him as done: each one's points go to the child
        b.auth("parents/habit/batchGrantIntegral", r -> {
            List<Map<String, Object>> chosen = new ArrayList<>(), waiting = toDo(tasks, key(b, r), 1);
            for (String id : r.need("ids").split(",")) {
                Map<String, Object> t = waiting.stream().filter(x -> id.equals(x.get("id"))).findFirst()
                        .orElseThrow(() -> new Backend.Fail(FAIL, "任务不存在或已过期"));
                chosen.add(t);
            }
            for (Map<String, Object> t : chosen) {
                int points = ((Number) t.get("integral")).intValue();
                RewardRoutes.credit(b.device(r), points, String.valueOf(t.get("title")), 1);
                t.put("status", 4);
                t.put("get_integral", points);
            }
            return "";
        });
        b.auth("parents/habit/info", r -> {
            Map<String, Object> h = focus.get(key(b, r));
            String id = r.str("id", "0");
            if (h != null && (id.equals("0") || id.equals(h.get("id")))) return h;
            if (!id.equals("0")) throw new Backend.Fail(FAIL, "习惯不存在");
            // not yet saved: the template's times, on as saving them turns them on
            Map<String, Object> fresh = new LinkedHashMap<>(template);
            fresh.putAll(map("id", "0", "is_open", 1));
            return fresh;
        });
        b.auth("parents/habit/save", r -> {
            Map<String, Object> body = (Map<String, Object>) r.json;
            int frequency = Integer.parseInt(r.need("frequency"));
            List<Object> times = new ArrayList<>();
            for (String list : frequency == 4 ? new String[]{"customList"} : new String[]{"schoolList", "holidayList"})
                times.addAll((List<Object>) body.getOrDefault(list, List.of()));
            if (times.isEmpty()) throw new Backend.Fail(FAIL, "请设置专注时间");
            Map<String, Object> h = focus.computeIfAbsent(key(b, r), k -> {
                Map<String, Object> m = new LinkedHashMap<>(template);
                m.put("id", String.valueOf(nextId[0]++));
                return m;
            });
            h.putAll(map("is_open", 1, "frequency", frequency, "week", r.str("week", ""), "schoolList", body.getOrDefault("schoolList", List.of()),
                    "holidayList", body.getOrDefault("holidayList", List.of()), "customList", body.getOrDefault("customList", List.of())));
            return Json.write(map("habit_task_id", h.get("id"), "toast_type", "", "toast_title", ""));
        });
        b.auth("parents/habit/updateStatus", r -> {
            Map<String, Object> h = focus.get(key(b, r));
            if (h == null || !r.need("id").equals(h.get("id"))) throw new Backend.Fail(FAIL, "习惯不存在");
            h.put("is_open", Integer.parseInt(r.need("is_open")));
            return "";
        });
        // the habit centre: the focus habit's card, the custom habits' card, and the library's habits the child has not taken up
        b.auth("parents/habit/getCenterData", r -> {
            String device = key(b, r);
            Map<String, Object> h = focus.get(device);
            boolean focusOn = h != null && ((Number) h.get("is_open")).intValue() == 1;
            List<Map<String, Object>> custom = habits.getOrDefault(device, List.of());
            Set<Object> taken = new HashSet<>();
            int on = 0;
            for (Map<String, Object> c : custom) {
                taken.add(c.get("title"));
                if (((Number) c.get("is_open")).intValue() == 1) on++;
            }
            List<Object> await = new ArrayList<>();
            for (Object group : (List<Object>) library.get("list"))
                for (Object o : (List<Object>) ((Map<String, Object>) group).get("list")) {
                    Map<String, Object> l = (Map<String, Object>) o;
                    if (!taken.contains(l.get("name")))
                        await.add(map("id", l.get("id"), "url", l.get("url"), "name", l.get("name"), "describe", weekName((String) l.get("week")) + " " + l.get("execution_time")));
                }
            return map("absorbedData", map("id", h == null ? "0" : h.get("id"), "title", template.get("title"), "status_name", focusOn ? "已开启" : "未开启",
                            "content", focusOn ? "每" + template.get("reward_time") + "分钟/" + template.get("reward_integral") + "积分" : template.get("introduction"), "is_open", focusOn ? 1 : 0),
                    "customData", map("title", "自定义习惯", "content", custom.isEmpty() ? "为孩子添加日常习惯" : "已添加" + custom.size() + "个习惯",
                            "status_name", on > 0 ? "已开启" : custom.isEmpty() ? "未添加" : "已关闭", "is_open", on > 0 ? 1 : custom.isEmpty() ? 0 : 2),
                    "awaitList", await);
        });
    }

    /** The device's habit tasks: 1 awaiting the parent (a check-in of the last 30 days), 2 decided, 3 expired unconfirmed; newest first. */
    private static List<Map<String, Object>> toDo(List<Map<String, Object>> tasks, String device, int type) {
        String expiry = LocalDate.now().minusDays(30).toString();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tasks) {
            if (!device.equals(String.valueOf(t.get("device_id")))) continue;
            int status = ((Number) t.get("status")).intValue();
            boolean expired = String.valueOf(t.get("date")).compareTo(expiry) < 0;
            if (type == 1 ? status == 2 && !expired : type == 2 ? status == 3 || status == 4 : status == 2 && expired) list.add(t);
        }
        list.sort(Comparator.comparing((Map<String, Object> t) -> t.get("date") + " " + t.get("start_time")).reversed());
        return list;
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
