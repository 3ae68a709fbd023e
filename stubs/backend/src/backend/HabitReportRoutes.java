// The server's stand-in (not the real server): the habit and task reports (GuardApi's habitReport endpoints),
// computed from the device's habit tasks as HabitRoutes keeps them (seeded, then marked done or not by the parent).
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
    }

    /** The requested device's habit tasks. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> tasks(Backend b, Backend.Req r) throws Backend.Fail {
        String device = String.valueOf(b.device(r).get("id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<Object>) b.seed.getOrDefault("habit_tasks", List.of()))
            if (device.equals(String.valueOf(((Map<String, Object>) o).get("device_id")))) list.add((Map<String, Object>) o);
        return list;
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
}
