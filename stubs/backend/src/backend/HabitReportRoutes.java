// The server's stand-in (not the real server): the habit and task reports (GuardApi's and HabitReportApi's habitReport
// endpoints), computed from the device's habit tasks as HabitRoutes keeps them (seeded, then marked done or not by the parent).
package backend;

import static backend.Backend.map;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;

final class HabitReportRoutes {
    private static final String[] STATUS_NAMES = {"待开始", "进行中", "待确认", "未完成", "已完成", "待完成"};

    static void register(Backend b) {
        b.auth("parents/guard/get_task_open", r -> Json.write(map("is_create_habit", tasks(b, r).isEmpty() ? 0 : 2)));
        b.auth("parents/habitReport/get_day_list", r -> Json.write(map("day_list", periods(tasks(b, r), ChronoUnit.DAYS))));
        b.auth("parents/habitReport/get_week_list", r -> Json.write(map("week_list", periods(tasks(b, r), ChronoUnit.WEEKS))));
        b.auth("parents/habitReport/get_month_list", r -> Json.write(map("month_list", periods(tasks(b, r), ChronoUnit.MONTHS))));
        b.auth("parents/habitReport/get_summary", r -> {
            List<Map<String, Object>> tasks = tasks(b, r);
            Map<String, Object> total = tasks.isEmpty() ? map("isOpened", 0) : period(tasks, "", null, null, null);
            return Json.write(map("total_list", total));
        });
        // the task records of a date range (empty = unbounded), newest first, a page at a time
        b.auth("parents/habitReport/get_integral_list", r -> {
            String from = r.str("start_date", ""), to = r.str("end_date", ""), id = r.str("habit_task_id", "0");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> t : tasks(b, r)) {
                String date = String.valueOf(t.get("date"));
                if ((!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)) continue;
                if (!"0".equals(id) && !id.equals(String.valueOf(t.get("id")))) continue;
                int status = ((Number) t.get("status")).intValue();
                records.add(map("title", t.get("title"), "task_duction", t.getOrDefault("introduction", ""),
                        "integral", String.valueOf(status == 4 ? t.getOrDefault("get_integral", t.get("integral")) : t.get("integral")),
                        "task_time", t.get("start_time") + "-" + t.get("end_time"),
                        "date_time", date + " " + t.get("start_time"),
                        "status_name", status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : ""));
            }
            records.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("date_time"))).reversed());
            int page = Integer.parseInt(r.str("page", "1")), size = Integer.parseInt(r.str("page_size", "10"));
            int start = Math.min((page - 1) * size, records.size());
            return map("list", records.subList(start, Math.min(start + size, records.size())), "count", records.size());
        });
        // the habit report (HabitReportApi): a habit is the series of tasks that share a habit_task_id
        b.auth("parents/habitReport/getHomeData", r -> homeData(tasks(b, r)));
        b.auth("parents/habitReport/getCustomeSummary", r -> summary(habit(b, r)));
        b.auth("parents/habitReport/getCustomDetails", r -> details(habit(b, r), day(r.need("start_day")), day(r.need("end_day"))));
        // the child is reminded to clock in to a task of one of the parent's devices
        b.auth("parents/habit/remindChildClockIn", r -> {
            String id = r.need("id");
            for (Map<String, Object> d : r.account.devices)
                for (Map<String, Object> t : tasksOf(b, String.valueOf(d.get("id"))))
                    if (id.equals(String.valueOf(t.get("id")))) {
                        t.put("is_push_remind_child_clock_in", 1);
                        return "";
                    }
            throw new Backend.Fail(Backend.FAIL, "任务不存在");
        });
    }

    /** The requested device's habit tasks. */
    static List<Map<String, Object>> tasks(Backend b, Backend.Req r) throws Backend.Fail {
        return tasksOf(b, String.valueOf(b.device(r).get("id")));
    }

    /** One report item a day, week (from Monday) or month, from the first task's up to today's, oldest first. */
    private static List<Map<String, Object>> periods(List<Map<String, Object>> tasks, ChronoUnit unit) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (tasks.isEmpty()) return out;
        LocalDate first = LocalDate.now();
        for (Map<String, Object> t : tasks) {
            LocalDate d = LocalDate.parse(String.valueOf(t.get("date")));
            if (d.isBefore(first)) first = d;
        }
        LocalDate start = startOf(first, unit);
        Integer previous = null;
        while (!start.isAfter(LocalDate.now())) {
            LocalDate end = start.plus(1, unit).minusDays(1);
            String label = unit == ChronoUnit.DAYS ? start.toString()
                    : unit == ChronoUnit.WEEKS ? start.getMonthValue() + "/" + start.getDayOfMonth() + "-" + end.getMonthValue() + "/" + end.getDayOfMonth()
                    : String.valueOf(start.getMonthValue());
            Map<String, Object> item = period(tasks, label, start, end, previous);
            out.add(item);
            previous = (Integer) item.get("focusTime");
            start = start.plus(1, unit);
        }
        return out;
    }

    private static LocalDate startOf(LocalDate d, ChronoUnit unit) {
        if (unit == ChronoUnit.WEEKS) return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return unit == ChronoUnit.MONTHS ? d.withDayOfMonth(1) : d;
    }

    /** Tasks done (4) and not done (3), their points, and the minutes of the done ones, in [start, end] (null = all). */
    private static Map<String, Object> period(List<Map<String, Object>> tasks, String label, LocalDate start, LocalDate end, Integer previous) {
        int finished = 0, failed = 0, points = 0, minutes = 0;
        for (Map<String, Object> t : tasks) {
            LocalDate d = LocalDate.parse(String.valueOf(t.get("date")));
            if (start != null && (d.isBefore(start) || d.isAfter(end))) continue;
            int status = ((Number) t.get("status")).intValue();
            if (status == 3) failed++;
            if (status != 4) continue;
            finished++;
            points += ((Number) t.getOrDefault("get_integral", t.get("integral"))).intValue();
            minutes += (int) ChronoUnit.MINUTES.between(LocalTime.parse(String.valueOf(t.get("start_time"))), LocalTime.parse(String.valueOf(t.get("end_time"))));
        }
        String change = previous == null ? "0" : String.valueOf(minutes - previous);
        return map("date", label, "start_date", start == null ? "" : start.toString(), "end_date", end == null ? "" : end.toString(),
                "finishTask", finished, "noFinishTask", failed, "getPoint", points, "focusTime", minutes,
                "compareYesterday", change, "compareLastWeek", change, "compareLastMonth", change, "habit_task_id", "0", "isOpened", 1);
    }

    /** The requested habit's tasks (habit_task_id) on the requested device, oldest first. */
    private static List<Map<String, Object>> habit(Backend b, Backend.Req r) throws Backend.Fail {
        String id = r.need("habit_task_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tasks(b, r)) if (id.equals(String.valueOf(t.get("habit_task_id")))) list.add(t);
        list.sort(Comparator.comparing(t -> String.valueOf(t.get("date"))));
        return list;
    }

    /** A device's habit tasks (the seed's, which HabitRoutes dates and updates in place). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> tasksOf(Backend b, String device) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<Object>) b.seed.getOrDefault("habit_tasks", List.of()))
            if (device.equals(String.valueOf(((Map<String, Object>) o).get("device_id")))) list.add((Map<String, Object>) o);
        return list;
    }

    /** "2026-3-05" or "2026-03-05". */
    private static LocalDate day(String s) {
        String[] p = s.split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static boolean done(Map<String, Object> t) {
        return ((Number) t.get("status")).intValue() == 4;
    }

    /** The days with a done task, in order. */
    private static TreeSet<LocalDate> doneDays(List<Map<String, Object>> tasks) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Map<String, Object> t : tasks) if (done(t)) days.add(LocalDate.parse(String.valueOf(t.get("date"))));
        return days;
    }

    /** The longest run of consecutive days with a done task. */
    private static int longestRun(TreeSet<LocalDate> days) {
        int best = 0, run = 0;
        LocalDate previous = null;
        for (LocalDate d : days) {
            run = previous != null && previous.plusDays(1).equals(d) ? run + 1 : 1;
            best = Math.max(best, run);
            previous = d;
        }
        return best;
    }

    /** The habits of each way_type (1 focus, 2 custom) with their longest runs, the totals, and the habits that lead. */
    private static Map<String, Object> homeData(List<Map<String, Object>> tasks) {
        Map<String, List<Map<String, Object>>> habits = new TreeMap<>();
        for (Map<String, Object> t : tasks) habits.computeIfAbsent(String.valueOf(t.get("habit_task_id")), k -> new ArrayList<>()).add(t);
        Map<Integer, List<Object>> byWay = new TreeMap<>();
        Map<String, Object> longest = null, highest = null;
        int bestRun = -1, success = 0;
        double bestRate = -1;
        for (Map.Entry<String, List<Map<String, Object>>> h : habits.entrySet()) {
            Map<String, Object> first = h.getValue().get(0);
            StringJoiner week = new StringJoiner(",");
            TreeSet<Integer> weekdays = new TreeSet<>();
            for (Map<String, Object> t : h.getValue()) weekdays.add(LocalDate.parse(String.valueOf(t.get("date"))).getDayOfWeek().getValue() % 7);
            for (int d : weekdays) week.add(String.valueOf(d));
            TreeSet<LocalDate> days = doneDays(h.getValue());
            int run = longestRun(days), done = 0;
            for (Map<String, Object> t : h.getValue()) if (done(t)) done++;
            success += done;
            int way = ((Number) first.getOrDefault("way_type", 2)).intValue();
            byWay.computeIfAbsent(way, k -> new ArrayList<>()).add(map("habit_task_id", h.getKey(), "title", first.get("title"),
                    "icon", first.get("icon"), "execution_time", first.get("start_time"), "weekName", HabitRoutes.weekName(week.toString()),
                    "highest_continuous_times", run));
            Map<String, Object> header = map("habit_task_id", h.getKey(), "title", first.get("title"), "way_type", way);
            if (run > bestRun) { bestRun = run; longest = header; }
            double rate = (double) done / h.getValue().size();
            if (rate > bestRate) { bestRate = rate; highest = header; }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> w : byWay.entrySet())
            list.add(map("way_type", w.getKey(), "habit_name", w.getKey() == 1 ? "专注习惯" : "自定义习惯", "list", w.getValue()));
        return map("list", list, "totalTaskNum", tasks.size(), "totalSuccessTaskNum", success,
                "insistLongestHabit", longest == null ? null : longest.get("title"), "insistLongestHabitData", longest,
                "highestCompletionRate", highest == null ? null : highest.get("title"), "highestCompletionRateData", highest);
    }

    /** One habit's totals: its tasks, the days done, the current and the longest run, the first and the last done day. */
    private static Map<String, Object> summary(List<Map<String, Object>> tasks) {
        TreeSet<LocalDate> days = doneDays(tasks);
        int done = 0, current = 0;
        for (Map<String, Object> t : tasks) if (done(t)) done++;
        // the run that reaches today, or yesterday when today's task is not done yet
        LocalDate d = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        while (days.contains(d)) { current++; d = d.minusDays(1); }
        return map("title", tasks.isEmpty() ? "" : tasks.get(0).get("title"), "tasksNum", tasks.size(), "insistDayNum", days.size(),
                "success_rate", (tasks.isEmpty() ? 0 : done * 100 / tasks.size()) + "%", "current_continuous_times", current,
                "highest_continuous_times", longestRun(days), "firstSuccessDay", days.isEmpty() ? "" : days.first().toString(),
                "latelyTime", days.isEmpty() ? "" : days.last().toString());
    }

    /** The share of tasks done in [from, to], in percent. */
    private static float rate(List<Map<String, Object>> tasks, LocalDate from, LocalDate to) {
        int all = 0, done = 0;
        for (Map<String, Object> t : tasks) {
            LocalDate d = LocalDate.parse(String.valueOf(t.get("date")));
            if (d.isBefore(from) || d.isAfter(to)) continue;
            all++;
            if (done(t)) done++;
        }
        return all == 0 ? 0 : done * 100f / all;
    }

    /**
     * One habit's tasks in [from, to] (a month or a week) and their rate against the period before; the
     * days of from's whole month, each with its tasks and its mark (1 no task, 2 failed, 3 done, 4 to come, 5 none to come).
     */
    private static Map<String, Object> details(List<Map<String, Object>> tasks, LocalDate from, LocalDate to) {
        int all = 0, done = 0;
        List<Object> dayList = new ArrayList<>();
        for (LocalDate d = from.withDayOfMonth(1); d.getMonth() == from.getMonth(); d = d.plusDays(1)) {
            List<Object> dayTasks = new ArrayList<>();
            boolean anyDone = false, anyFailed = false;
            for (Map<String, Object> t : tasks) {
                if (!d.toString().equals(String.valueOf(t.get("date")))) continue;
                int status = ((Number) t.get("status")).intValue();
                anyDone |= status == 4;
                anyFailed |= status == 3;
                if (!d.isBefore(from) && !d.isAfter(to)) { all++; if (status == 4) done++; }
                dayTasks.add(map("id", t.get("id"), "habit_task_id", t.get("habit_task_id"), "title", t.get("title"),
                        "date", d.toString(), "dateNum", d.getDayOfMonth(), "start_time", t.get("start_time"), "status", status,
                        "integral", t.get("integral"), "need_to_clock_in", t.getOrDefault("need_to_clock_in", 0),
                        "is_push_remind_child_clock_in", t.getOrDefault("is_push_remind_child_clock_in", 0)));
            }
            boolean past = !d.isAfter(LocalDate.now());
            int type = anyDone ? 3 : anyFailed ? 2 : !dayTasks.isEmpty() ? 4 : past ? 1 : 5;
            dayList.add(map("date", d.toString(), "type", type, "taskList", dayTasks));
        }
        long length = java.time.temporal.ChronoUnit.DAYS.between(from, to) + 1;
        return map("first_create_day", tasks.isEmpty() ? "" : tasks.get(0).get("date"), "totalTaskNum", all, "totalSuccessNum", done,
                "successRate", rate(tasks, from, to), "lastSuccessRate", rate(tasks, from.minusDays(length), from.minusDays(1)),
                "dayList", dayList);
    }
}
