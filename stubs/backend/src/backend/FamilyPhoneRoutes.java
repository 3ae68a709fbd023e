// The server's stand-in for runs and tests, not the real server.
// Family phone numbers of a child device: the numbers the parent added (custom), the numbers saved
// on the child's phone (system, seeded in "family_phones") and whether only family phones may call.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FamilyPhoneRoutes {
    private FamilyPhoneRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Map<Object, Map<String, Object>> byDevice = new HashMap<>();
        for (Object o : (List<Object>) b.seed.getOrDefault("family_phones", List.of())) {
            Map<String, Object> s = (Map<String, Object>) o;
            byDevice.put(String.valueOf(s.get("device_id")), s);
        }
        long[] nextId = {40001};
        b.auth("parents/family_phone/get_state", r -> Backend.map("state", of(b, r, byDevice).getOrDefault("state", "0")));
        b.auth("parents/family_phone/set_state", r -> {
            String state = r.need("state");
            if (!state.equals("0") && !state.equals("1")) throw new Backend.Fail(Backend.FAIL, "state 只能是 0 或 1");
            of(b, r, byDevice).put("state", state);
            return "";
        });
        b.auth("parents/family_phone/get_list", r -> {
            Map<String, Object> s = of(b, r, byDevice);
            return Backend.map("system", s.getOrDefault("contacts", List.of()), "custom", custom(s));
        });
        b.auth("parents/family_phone/add", r -> {
            List<Map<String, Object>> list = custom(of(b, r, byDevice));
            Object numbers = r.json instanceof Map<?, ?> m ? m.get("numbers") : null;
            if (!(numbers instanceof List<?> given) || given.isEmpty()) throw new Backend.Fail(Backend.FAIL, "缺少参数 numbers");
            List<Object> added = new ArrayList<>();
            for (Object n : given) {
                Map<String, Object> in = (Map<String, Object>) n;
                String number = check(list, null, String.valueOf(in.get("number")));
                Map<String, Object> phone = Backend.map("id", String.valueOf(nextId[0]++), "name", String.valueOf(in.get("name")), "number", number);
                list.add(phone);
                added.add(phone);
            }
            return Json.write(added);
        });
        b.auth("parents/family_phone/update", r -> {
            Map<String, Object> phone = phone(r, byDevice, r.need("id"));
            String number = check(custom(deviceOf(byDevice, phone)), phone, r.need("number"));
            phone.put("name", r.need("name"));
            phone.put("number", number);
            return "";
        });
        b.auth("parents/family_phone/del", r -> {
            String[] ids = r.need("id").split(",");
            for (String id : ids) phone(r, byDevice, id);
            for (String id : ids) {
                Map<String, Object> phone = phone(r, byDevice, id);
                custom(deviceOf(byDevice, phone)).remove(phone);
            }
            return "";
        });
    }

    /** A number is digits (a leading + allowed), 3 to 20 of them, and not on the list twice. */
    private static String check(List<Map<String, Object>> list, Map<String, Object> self, String number) throws Backend.Fail {
        String n = number.trim();
        if (!n.matches("\\+?[0-9]{3,20}")) throw new Backend.Fail(Backend.FAIL, "电话号码格式不正确");
        for (Map<String, Object> p : list)
            if (p != self && n.equals(p.get("number"))) throw new Backend.Fail(Backend.FAIL, "该号码已添加");
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> custom(Map<String, Object> s) {
        return (List<Map<String, Object>>) s.computeIfAbsent("custom", k -> new ArrayList<>());
    }

    /** The state of the signed-in parent's device named by device_code, or by device_id (its id or code). */
    private static Map<String, Object> of(Backend b, Backend.Req r, Map<Object, Map<String, Object>> byDevice) throws Backend.Fail {
        String key = r.str("device_code", r.str("device_id", ""));
        for (Map<String, Object> d : r.account.devices)
            if (key.equals(d.get("device_code")) || key.equals(String.valueOf(d.get("id"))))
                return byDevice.computeIfAbsent(String.valueOf(d.get("id")), k -> new HashMap<>(Map.of("state", "0")));
        throw new Backend.Fail(Backend.FAIL, "设备不存在");
    }

    /** The added phone with this id on one of the signed-in parent's devices. */
    private static Map<String, Object> phone(Backend.Req r, Map<Object, Map<String, Object>> byDevice, String id) throws Backend.Fail {
        for (Map<String, Object> d : r.account.devices) {
            Map<String, Object> s = byDevice.get(String.valueOf(d.get("id")));
            if (s != null) for (Map<String, Object> p : custom(s)) if (id.equals(p.get("id"))) return p;
        }
        throw new Backend.Fail(Backend.FAIL, "号码不存在");
    }

    private static Map<String, Object> deviceOf(Map<Object, Map<String, Object>> byDevice, Map<String, Object> phone) {
        for (Map<String, Object> s : byDevice.values()) if (custom(s).contains(phone)) return s;
        throw new IllegalStateException("phone without device");
    }
}
