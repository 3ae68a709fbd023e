// The server's stand-in for runs and tests, not the real server.
// The child's positions (seed "positions": device_id, day as "days_ago" from today, time, address,
// latitude, longitude), the parent's geofences (seed "geofences") and their enter/leave reports
// (seed "geofence_reports": geofence_id, days_ago, time, destination). A device is named by its id
// or its code, in device_id or device_code.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocationRoutes {
    private LocationRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        List<Object> positions = (List<Object>) b.seed.computeIfAbsent("positions", k -> new ArrayList<>());
        List<Object> geofences = (List<Object>) b.seed.computeIfAbsent("geofences", k -> new ArrayList<>());
        List<Object> reports = (List<Object>) b.seed.computeIfAbsent("geofence_reports", k -> new ArrayList<>());

        // one day of the device's positions, newest first, a page at a time; size is the day's count
        b.auth("parents/console/location_history", r -> {
            List<Map<String, Object>> day = onDay(positions, device(b, r), r.need("startDate"));
            return Backend.map("size", day.size(), "locationHistory", page(day, r));
        });
        // the latest position, and the places the device was at most often this week
        b.auth("parents/home/track", r -> {
            Map<String, Object> d = device(b, r);
            List<Map<String, Object>> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) week.addAll(onDay(positions, d, LocalDate.now().minusDays(i).toString()));
            if (week.isEmpty()) return Backend.map("position_new", null, "position", new ArrayList<>());
            Map<String, Integer> visits = new LinkedHashMap<>();
            for (Map<String, Object> p : week) visits.merge((String) p.get("address"), 1, Integer::sum);
            List<Object> often = new ArrayList<>();
            visits.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(e -> often.add(Backend.map("address", e.getKey())));
            return Backend.map("position_new", week.get(0), "position", often);
        });
        b.auth("parents/geofence/get_geofence", r -> {
            String id = String.valueOf(device(b, r).get("id"));
            List<Object> list = new ArrayList<>();
            for (Object o : geofences) if (id.equals(String.valueOf(((Map<String, Object>) o).get("device_id")))) list.add(o);
            return list;
        });
        // an empty id adds a geofence, another changes that one
        b.auth("parents/geofence/set_geofence", r -> {
            Object deviceId = device(b, r).get("id");
            String name = r.need("name");
            double lat = Double.parseDouble(r.need("latitude")), lng = Double.parseDouble(r.need("longitude"));
            int radius = Integer.parseInt(r.need("radius"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || radius <= 0) throw new Backend.Fail(Backend.FAIL, "位置或半径无效");
            String id = r.str("id", "");
            Map<String, Object> g = null;
            for (Object o : geofences) if (id.equals(((Map<String, Object>) o).get("id"))) g = (Map<String, Object>) o;
            if (g == null) {
                if (!id.isEmpty()) throw new Backend.Fail(Backend.FAIL, "围栏不存在");
                long next = 1;
                for (Object o : geofences) next = Math.max(next, Long.parseLong((String) ((Map<String, Object>) o).get("id")) + 1);
                g = Backend.map("id", String.valueOf(next), "device_id", deviceId);
                geofences.add(g);
            }
            g.put("name", name);
            g.put("address", r.str("address", ""));
            g.put("latitude", String.valueOf(lat));
            g.put("longitude", String.valueOf(lng));
            g.put("radius", String.valueOf(radius));
            for (String k : new String[]{"is_sms", "weeks", "start_time", "end_time"}) g.put(k, r.str(k, ""));
            return "";
        });
        // id may list several geofences, comma-separated
        b.auth("parents/geofence/del_geofence", r -> {
            String deviceId = String.valueOf(device(b, r).get("id"));
            List<String> ids = Arrays.asList(r.need("id").split(","));
            if (!geofences.removeIf(o -> ids.contains(((Map<String, Object>) o).get("id"))
                    && deviceId.equals(String.valueOf(((Map<String, Object>) o).get("device_id")))))
                throw new Backend.Fail(Backend.FAIL, "围栏不存在");
            reports.removeIf(o -> ids.contains(((Map<String, Object>) o).get("geofence_id")));
            return "";
        });
        // one day of a geofence's reports (parent_id is the geofence), newest first
        b.auth("console/geofence_reports", r -> {
            String id = r.need("parent_id");
            List<Map<String, Object>> day = new ArrayList<>();
            for (Object o : reports) {
                Map<String, Object> e = (Map<String, Object>) o;
                String date = LocalDate.now().minusDays(((Number) e.get("days_ago")).longValue()).toString();
                if (id.equals(e.get("geofence_id")) && date.equals(r.need("startDate")))
                    day.add(Backend.map("date", date + " " + e.get("time"), "destination", e.get("destination")));
            }
            day.sort(Comparator.comparing((Map<String, Object> e) -> (String) e.get("date")).reversed());
            return Backend.map("geofenceReports", page(day, r));
        });
    }

    /** Test-only: the child's device reports where it is now. */
    @SuppressWarnings("unchecked")
    public static void report(Backend b, long deviceId, String address, double latitude, double longitude) {
        synchronized (b) {
            List<Object> positions = (List<Object>) b.seed.get("positions");
            // now, or just after the day's last seeded position when the clock is earlier than that
            java.time.LocalTime time = java.time.LocalTime.now().withNano(0);
            for (Object o : positions) {
                Map<String, Object> p = (Map<String, Object>) o;
                java.time.LocalTime at = java.time.LocalTime.parse((String) p.get("time"));
                if (((Number) p.get("days_ago")).intValue() == 0 && !at.isBefore(time)) time = at.plusSeconds(1);
            }
            positions.add(Backend.map("device_id", deviceId, "days_ago", 0,
                    "time", time.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")), "address", address, "latitude", latitude, "longitude", longitude));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> device(Backend b, Backend.Req r) throws Backend.Fail {
        String key = r.str("device_id", r.str("device_code", ""));
        for (Map<String, Object> d : r.account.devices)
            if (key.equals(String.valueOf(d.get("id"))) || key.equals(d.get("device_code"))) return d;
        throw new Backend.Fail(Backend.FAIL, "设备不存在");
    }

    /** The device's positions on that day ("yyyy-MM-dd"), newest first, each with its full date. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> onDay(List<Object> positions, Map<String, Object> d, String day) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : positions) {
            Map<String, Object> p = (Map<String, Object>) o;
            String date = LocalDate.now().minusDays(((Number) p.get("days_ago")).longValue()).toString();
            if (date.equals(day) && String.valueOf(d.get("id")).equals(String.valueOf(p.get("device_id"))))
                out.add(Backend.map("date", date + " " + p.get("time"), "address", p.get("address"),
                        "latitude", p.get("latitude"), "longitude", p.get("longitude")));
        }
        out.sort(Comparator.comparing((Map<String, Object> p) -> (String) p.get("date")).reversed());
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Backend.Req r) {
        int page = Integer.parseInt(r.str("page", "1")), size = Integer.parseInt(r.str("size", "10"));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
