// The server's stand-in for runs and tests, not the real server.
// The web filter of a child device: the website types (seed "website_types"; blocker_status 0 =
// blocked, 1 = not blocked; is_edit 1 = the parent may change it) and the URL exceptions.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WebFilterRoutes {
    private WebFilterRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Map<String, List<Map<String, Object>>> types = new HashMap<>(), exceptions = new HashMap<>();
        int[] nextId = {60001};
        b.auth("parents/guard/website_type", r -> typesOf(b, r, types));
        b.auth("parents/guard/set_website_type_status", r -> {
            String status = r.need("blocker_status");
            if (!status.equals("0") && !status.equals("1")) throw new Backend.Fail(Backend.FAIL, "blocker_status 只能是 0 或 1");
            for (Map<String, Object> t : typesOf(b, r, types)) {
                if (!r.need("type_id").equals(String.valueOf(t.get("id")))) continue;
                if (((Number) t.get("is_edit")).intValue() != 1) throw new Backend.Fail(Backend.FAIL, "该类网站不可修改");
                t.put("blocker_status", Integer.parseInt(status));
                return "";
            }
            throw new Backend.Fail(Backend.FAIL, "网站类型不存在");
        });
        b.auth("parents/guard/get_website_exception", r -> exceptionsOf(b, r, exceptions));
        b.auth("parents/guard/set_website_exception", r -> {
            List<Map<String, Object>> list = exceptionsOf(b, r, exceptions);
            String url = r.need("url").trim().toLowerCase();
            String enable = r.need("enable");
            if (!enable.equals("1") && !enable.equals("2")) throw new Backend.Fail(Backend.FAIL, "enable 只能是 1 或 2");
            if (url.length() > 200) throw new Backend.Fail(Backend.FAIL, "网址不能超过200个字符");
            if (list.stream().anyMatch(e -> url.equals(e.get("url")))) throw new Backend.Fail(Backend.FAIL, "该网址已添加");
            list.add(Backend.map("id", nextId[0]++, "url", url, "enable", Integer.parseInt(enable),
                    "device_id", String.valueOf(b.device(r).get("id")), "user_id", r.account.userId));
            return "";
        });
        b.auth("parents/guard/del_website_exception", r -> {
            Set<String> ids = new HashSet<>(List.of(r.need("ids").split(",")));
            if (!exceptionsOf(b, r, exceptions).removeIf(e -> ids.contains(String.valueOf(e.get("id")))))
                throw new Backend.Fail(Backend.FAIL, "网址不存在");
            return "";
        });
    }

    /** The device's website types, copied from the seed on first use. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> typesOf(Backend b, Backend.Req r, Map<String, List<Map<String, Object>>> types) throws Backend.Fail {
        return types.computeIfAbsent(String.valueOf(b.device(r).get("id")), k -> {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Object t : (List<Object>) b.seed.getOrDefault("website_types", List.of())) copy.add(new LinkedHashMap<>((Map<String, Object>) t));
            return copy;
        });
    }

    private static List<Map<String, Object>> exceptionsOf(Backend b, Backend.Req r, Map<String, List<Map<String, Object>>> exceptions) throws Backend.Fail {
        return exceptions.computeIfAbsent(String.valueOf(b.device(r).get("id")), k -> new ArrayList<>());
    }
}
