// The server's stand-in for runs and tests, not the real server.
// Screenshots of a child device's screen (seed "screenshots", small placeholder images as data
// URLs; one more each time the child is asked through DeviceSocket), their deletion, and the
// automatic screenshot rule and record (off and empty unless seeded under "auto_screenshot").
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ScreenshotRoutes {
    private ScreenshotRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        List<Map<String, Object>> shots = (List<Map<String, Object>>) b.seed.computeIfAbsent("screenshots", k -> new ArrayList<>());
        for (Map<String, Object> s : shots) {
            // the seed gives how long ago each was taken, from the stand-in's start
            s.put("add_time", System.currentTimeMillis() - ((Number) s.remove("minutes_ago")).longValue() * 60_000);
        }
        Map<String, Object> auto = (Map<String, Object>) b.seed.getOrDefault("auto_screenshot", Map.of());
        b.auth("parents/screen_shot/list", r -> {
            Object id = b.device(r).get("id");
            int page = Math.max(1, Integer.parseInt(r.str("page", "1")));
            int size = Math.max(1, Integer.parseInt(r.str("page_size", "20")));
            List<Object> list = new ArrayList<>();
            shots.stream().filter(s -> String.valueOf(id).equals(String.valueOf(s.get("device_id"))))
                    .sorted((x, y) -> Long.compare((Long) y.get("add_time"), (Long) x.get("add_time")))
                    .skip((long) (page - 1) * size).limit(size)
                    .forEach(s -> list.add(Backend.map("id", s.get("id"), "add_time", s.get("add_time"), "url", s.get("url"))));
            return Backend.map("list", list);
        });
        b.auth("parents/screen_shot/del", r -> {
            Object id = b.device(r).get("id");
            Set<String> ids = new HashSet<>(List.of(r.need("id").split(",")));
            if (!shots.removeIf(s -> ids.contains(String.valueOf(s.get("id"))) && String.valueOf(id).equals(String.valueOf(s.get("device_id")))))
                throw new Backend.Fail(Backend.FAIL, "截图不存在");
            return "";
        });
        b.auth("parents/autoScreenshot/getRuleInfo", r -> {
            b.device(r);
            return Backend.map("rule_info", auto.getOrDefault("rule_info", Backend.map("status", 0, "start_period", "", "end_period", "", "interval", 0)),
                    "interval_time_data", auto.getOrDefault("interval_time_data", List.of()));
        });
        b.auth("parents/autoScreenshot/getRecord", r -> {
            b.device(r);
            List<Object> list = (List<Object>) auto.getOrDefault("record", List.of());
            long ok = list.stream().filter(x -> "成功".equals(((Map<String, Object>) x).get("result"))).count();
            return Backend.map("success_num", ok, "fail_num", list.size() - ok, "list", list);
        });
    }

    /** The child's answer to the socket's screen_shot (DeviceSocket): a new screenshot of its screen, a small grey picture. */
    @SuppressWarnings("unchecked")
    static void take(Backend b, Object deviceId) {
        List<Map<String, Object>> shots = (List<Map<String, Object>>) b.seed.get("screenshots");
        long id = shots.stream().mapToLong(s -> Long.parseLong(String.valueOf(s.get("id")))).max().orElse(50000) + 1;
        shots.add(Backend.map("id", String.valueOf(id), "device_id", deviceId, "add_time", System.currentTimeMillis(),
                "url", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mOYiQMwDC0JANZccsHYDSvGAAAAAElFTkSuQmCC"));
    }
}
