// The server's stand-in (not the real server): the child's points (GuardApi's integral endpoints), kept per device in memory.
package backend;

import static backend.Backend.map;

import java.text.SimpleDateFormat;
import java.util.*;

final class RewardRoutes {
    /** Each device's point history, newest first; the balance is the device's "integral". */
    private static final Map<Object, List<Map<String, Object>>> LEDGER = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        List<Map<String, Object>> requests = new ArrayList<>();
        for (Object o : (List<Object>) b.seed.getOrDefault("exchange_requests", List.of())) requests.add(new LinkedHashMap<>((Map<String, Object>) o));
        b.auth("parents/guard/getChildIntegralMsg", r -> {
            Map<String, Object> d = b.device(r);
            long got = 0, used = 0;
            for (Map<String, Object> e : ledger(d)) {
                long n = Long.parseLong(String.valueOf(e.get("integral")));
                if (n > 0) got += n; else used += n;
            }
            return map("monitor_name", d.get("monitor_name"), "existing_integral", balance(d), "get_integral", got, "use_integral", used);
        });
        b.auth("parents/guard/get_integral_list", r -> {
            List<Map<String, Object>> all = ledger(b.device(r));
            int size = Integer.parseInt(r.str("page_size", "15")), from = (Integer.parseInt(r.str("page", "1")) - 1) * size;
            return map("list", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))), "count", all.size());
        });
        b.auth("parents/guard/addIntegral", r -> {
            int points = Integer.parseInt(r.need("integral"));
            if (points <= 0) throw new Backend.Fail(Backend.FAIL, "积分必须大于0");
            credit(b.device(r), points, r.need("title"), 1);
            return "";
        });
        // the gifts the child can redeem points for
        Map<Object, List<Map<String, Object>>> gifts = new IdentityHashMap<>();
        int[] nextGift = {1};
        b.auth("parents/guard/get_prize_tag", r -> b.seed.getOrDefault("gift_suggestions", List.of()));
        b.auth("parents/guard/getSysExchangeList", r -> { b.device(r); return List.of(); });
        b.auth("parents/guard/get_exchange_list", r -> new ArrayList<>(gifts.computeIfAbsent(b.device(r), k -> new ArrayList<>())));
        b.auth("parents/guard/set_exchange", r -> {
            String title = r.need("title").trim();
            int points = Integer.parseInt(r.need("integral"));
            if (title.isEmpty() || points <= 0) throw new Backend.Fail(Backend.FAIL, "请填写奖励名称和积分");
            Map<String, Object> gift = map("id", String.valueOf(nextGift[0]++), "title", title, "integral", points, "isAdd", 1,
                    "sys_exchange_id", 0, "max_unlock_time", 0, "duration", 0, "ex_duration", 0, "exchange_time", 0);
            gifts.computeIfAbsent(b.device(r), k -> new ArrayList<>()).add(gift);
            return gift;
        });
        // the child's requests to redeem points for a gift; agreeing takes the points off
        b.auth("parents/guard/get_apply_exchange", r -> request(b, r, requests));
        b.auth("parents/guard/update_apply_exchange", r -> {
            Map<String, Object> q = request(b, r, requests);
            if (((Number) q.get("status")).intValue() != 0) throw new Backend.Fail(Backend.FAIL, "该申请已处理");
            int status = Integer.parseInt(r.need("status")), points = Integer.parseInt(r.need("integral"));
            if (status == 1) credit(b.device(r), -points, String.valueOf(q.get("title")), 2);
            q.put("status", status);
            q.put("integral", points);
            return "";
        });
    }

    /** The request named by id, if it is for one of the signed-in parent's devices. */
    private static Map<String, Object> request(Backend b, Backend.Req r, List<Map<String, Object>> requests) throws Backend.Fail {
        String id = r.need("id");
        for (Map<String, Object> q : requests)
            if (id.equals(q.get("id")))
                for (Map<String, Object> d : r.account.devices)
                    if (String.valueOf(d.get("id")).equals(String.valueOf(q.get("device_id")))) return q;
        throw new Backend.Fail(Backend.FAIL, "申请不存在");
    }

    static long balance(Map<String, Object> device) {
        return ((Number) device.getOrDefault("integral", 0)).longValue();
    }

    /** Adds (or, negative, takes off) points and writes the history line; type 1 = earned, 2 = spent on a gift. */
    static void credit(Map<String, Object> device, int points, String title, int type) throws Backend.Fail {
        if (balance(device) + points < 0) throw new Backend.Fail(Backend.FAIL, "积分不足");
        device.put("integral", balance(device) + points);
        ledger(device).add(0, map("type", type, "title", title, "introduction", "",
                "integral", (points > 0 ? "+" : "") + points, "date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    private static List<Map<String, Object>> ledger(Map<String, Object> device) {
        return LEDGER.computeIfAbsent(device, k -> new ArrayList<>());
    }
}
