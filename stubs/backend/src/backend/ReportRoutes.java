// The server's stand-in for runs and tests, not the real server.
// Usage reports and activity history, computed from the seed's "usage_records" (app sessions) and
// "web_records" (web visits). Each record names its device_id, its day ("days_ago" from today, or
// a fixed "date"), its start "time" and its duration in ms.
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ReportRoutes {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ReportRoutes() {}

    static void register(Backend b) {
        List<Map<String, Object>> apps = records(b, "usage_records"), webs = records(b, "web_records");
        b.auth("parents/home/report_new", r -> {
            Map<String, Object> d = b.device(r);
            LocalDate today = LocalDate.now();
            switch (r.str("type", "")) {
                case "daily": {
                    Map<String, Long> totals = totals(on(apps, d, x -> day(x).equals(today)));
                    long total = sum(totals);
                    List<Object> top = new ArrayList<>();
                    totals.forEach((name, ms) -> { if (top.size() < 7) top.add(Backend.map("name", name, "duration", ms)); });
                    return Backend.map("app_list", appList(d, totals),
                            "chart", Backend.map("app_list_top", top, "duration_total", total, "duration_total_str", dhm(total)));
                }
                case "weekly": {
                    LocalDate first = today.minusDays(6);
                    List<Map<String, Object>> week = on(apps, d, x -> !day(x).isBefore(first) && !day(x).isAfter(today));
                    List<Object> days = new ArrayList<>();
                    for (LocalDate day = first; !day.isAfter(today); day = day.plusDays(1)) {
                        LocalDate at = day;
                        long ms = sum(totals(on(week, d, x -> day(x).equals(at))));
                        days.add(Backend.map("date", day.toString(), "duration", ms, "week", WEEK[day.getDayOfWeek().getValue() - 1]));
                    }
                    Map<String, Long> totals = totals(week);
                    long total = sum(totals);
                    return Backend.map("app_list", appList(d, totals), "chart", Backend.map("duration_total", total,
                            "duration_total_str", dhm(total), "week_data", days, "day_average", dhm(total / 7)));
                }
                case "monthly": {
                    YearMonth month;
                    try {
                        month = YearMonth.parse(r.need("current_time"));
                    } catch (java.time.format.DateTimeParseException e) {
                        throw new Backend.Fail(Backend.FAIL, "current_time 应为 yyyy-MM");
                    }
                    List<Map<String, Object>> inMonth = on(apps, d, x -> YearMonth.from(day(x)).equals(month));
                    Map<Integer, Long> byDay = new LinkedHashMap<>();
                    for (Map<String, Object> x : inMonth) byDay.merge(day(x).getDayOfMonth(), duration(x), Long::sum);
                    Map.Entry<Integer, Long> longest = byDay.entrySet().stream().max(Map.Entry.comparingByValue()).orElse(Map.entry(0, 0L));
                    List<Object> common = new ArrayList<>();
                    totals(inMonth).forEach((name, ms) -> common.add(Backend.map("name", name, "icon", icon(d, name), "duration", ms, "ranking", common.size() + 1)));
                    List<Object> places = new ArrayList<>();
                    Object location = d.get("location");
                    if (location instanceof Map<?, ?> l && month.equals(YearMonth.from(today)))
                        places.add(Backend.map("address", l.get("address"), "date", today + " " + l.get("time"),
                                "latitude", l.get("latitude"), "longitude", l.get("longitude")));
                    return Backend.map("app_activity", Backend.map("duration_total", sum(totals(inMonth)), "duration_longest", longest.getValue(),
                            "duration_longest_date", longest.getKey(), "common_app", common), "most_visited_places", places);
                }
                default:
                    throw new Backend.Fail(Backend.FAIL, "不支持的报告类型");
            }
        });
        b.auth("parents/home/report_application_details", r -> {
            Map<String, Object> d = b.device(r);
            LocalDate today = LocalDate.now(), from;
            LocalDate to = today;
            switch (r.str("application_details_type", "today")) {
                case "this_week": from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); break;
                case "last_week": to = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusDays(1); from = to.minusDays(6); break;
                case "this_month": from = today.withDayOfMonth(1); break;
                default: from = today;
            }
            LocalDate first = from, last = to;
            String name = r.str("name", "");
            List<Map<String, Object>> found = on(apps, d, x -> !day(x).isBefore(first) && !day(x).isAfter(last)
                    && (name.isEmpty() || name.equals(x.get("name"))));
            int page = Integer.parseInt(r.str("page", "1")), size = Integer.parseInt(r.str("page_size", "10"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : page(found, page, size))
                list.add(Backend.map("name", x.get("name"), "icon", icon(d, (String) x.get("name")), "duration", duration(x),
                        "date", date(x), "duration_str", dhm(duration(x))));
            return Backend.map("count", found.size(), "page", page, "page_size", size, "list", list);
        });
        b.auth("parents/home/report_application_names", r -> new ArrayList<>(totals(on(apps, b.device(r), x -> true)).keySet()));
        b.auth("console/app_activity", r -> Backend.map("appActivity", history(b, r, apps, "AppActivity")));
        b.auth("console/web_activity", r -> {
            List<Object> page = history(b, r, webs, "WebActivity");
            return Backend.map("size", page.size(), "webActivity", page);
        });
        b.auth("console/activity_summary", r -> {
            List<Map<String, Object>> both = new ArrayList<>(apps);
            both.addAll(webs);
            return Backend.map("activitySummary", history(b, r, both, null));
        });
    }

    /** One page of the day's entries (startDate), latest first; type null keeps each record's own. */
    private static List<Object> history(Backend b, Backend.Req r, List<Map<String, Object>> records, String type) throws Backend.Fail {
        Map<String, Object> d = b.device(r);
        LocalDate day = LocalDate.parse(r.need("startDate"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : page(on(records, d, y -> day(y).equals(day)),
                Integer.parseInt(r.str("page", "1")), Integer.parseInt(r.str("size", "10")))) {
            boolean web = x.containsKey("website");
            Map<String, Object> entry = Backend.map("date", date(x), "duration", duration(x), "icon", web ? "" : icon(d, (String) x.get("name")));
            entry.put(web ? "website" : "name", x.get(web ? "website" : "name"));
            if (type == null) entry.put("type", web ? "WebActivity" : "AppActivity");
            out.add(entry);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Backend b, String key) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : (List<Object>) b.seed.getOrDefault(key, List.of())) l.add((Map<String, Object>) o);
        return l;
    }

    /** The device's records that pass the test, latest first. */
    private static List<Map<String, Object>> on(List<Map<String, Object>> records, Map<String, Object> d, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : records)
            if (String.valueOf(x.get("device_id")).equals(String.valueOf(d.get("id"))) && test.test(x)) l.add(x);
        l.sort(Comparator.comparing(ReportRoutes::date).reversed());
        return l;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static LocalDate day(Map<String, Object> x) {
        Object date = x.get("date");
        return date != null ? LocalDate.parse((String) date) : LocalDate.now().minusDays(((Number) x.get("days_ago")).longValue());
    }

    private static String date(Map<String, Object> x) { return day(x) + " " + x.get("time"); }

    private static long duration(Map<String, Object> x) { return ((Number) x.get("duration")).longValue(); }

    /** Time per app, the most used first. */
    private static Map<String, Long> totals(List<Map<String, Object>> records) {
        Map<String, Long> m = new LinkedHashMap<>();
        for (Map<String, Object> x : records) m.merge((String) x.get("name"), duration(x), Long::sum);
        Map<String, Long> sorted = new LinkedHashMap<>();
        m.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    private static long sum(Map<String, Long> totals) { return totals.values().stream().mapToLong(Long::longValue).sum(); }

    private static List<Object> appList(Map<String, Object> d, Map<String, Long> totals) {
        List<Object> l = new ArrayList<>();
        totals.forEach((name, ms) -> l.add(Backend.map("name", name, "icon", icon(d, name), "duration", ms, "duration_str", dhm(ms))));
        return l;
    }

    @SuppressWarnings("unchecked")
    private static String icon(Map<String, Object> d, String name) {
        for (Object o : (List<Object>) d.getOrDefault("apps", List.of()))
            if (name.equals(((Map<String, Object>) o).get("name"))) return String.valueOf(((Map<String, Object>) o).get("icon"));
        return "";
    }

    /** "1天2小时5分钟" as the app reads it (TimeUtils.dHm2s): no days part when there are none. */
    static String dhm(long ms) {
        long minutes = ms / 60000;
        String s = (minutes / 60) % 24 + "小时" + minutes % 60 + "分钟";
        return minutes >= 24 * 60 ? minutes / (24 * 60) + "天" + s : s;
    }
}
