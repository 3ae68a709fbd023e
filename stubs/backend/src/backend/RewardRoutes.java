// The server's stand-in (not the real server): the child's points, gift catalogue and redemption requests (GuardApi's reward endpoints), kept per device in memory.
package backend;

import static backend.Backend.map;

import java.text.SimpleDateFormat;
import java.util.*;

final class RewardRoutes {
    /** Each device's point history, newest first; the balance is the device's "integral". */
    private static final Map<Object, List<Map<String, Object>>> LEDGER = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        // the child's requests, kept in the seed's list (requestsOf); a seeded one was made "hours_ago"
        List<Map<String, Object>> requests = (List<Map<String, Object>>) b.seed.computeIfAbsent("exchange_requests", k -> new ArrayList<>());
        for (Map<String, Object> q : requests) {
            Object ago = q.remove("hours_ago");
            if (ago != null) q.put("create_time", Backend.now() - ((Number) ago).longValue() * 3600);
            q.putIfAbsent("update_time", q.get("create_time"));
        }
        b.auth("parents/guard/get_total_score", r -> String.valueOf(balance(b.device(r))));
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
        // the system gifts (sys_exchange_id 1 lifts the screen lock, 2 unlocks apps) that the device's catalogue holds
        b.auth("parents/guard/getSysExchangeList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : gifts.computeIfAbsent(b.device(r), k -> new ArrayList<>()))
                if (((Number) g.get("sys_exchange_id")).intValue() != 0) list.add(g);
            return list;
        });
        b.auth("parents/guard/get_exchange_list", r -> new ArrayList<>(gifts.computeIfAbsent(b.device(r), k -> new ArrayList<>())));
        b.auth("parents/guard/set_exchange", r -> {
            Map<String, Object> gift = map("id", String.valueOf(nextGift[0]++), "isAdd", 1, "sys_exchange_id", Integer.parseInt(r.str("sys_exchange_id", "0")),
                    "ex_duration", 0, "exchange_time", 0);
            gifts.computeIfAbsent(b.device(r), k -> new ArrayList<>()).add(edit(gift, r));
            return gift;
        });
        b.auth("parents/guard/update_exchange", r -> edit(gift(gifts, b, r), r));
        b.auth("parents/guard/del_exchange", r -> {
            gifts.get(b.device(r)).remove(gift(gifts, b, r));
            return Json.write(map("bool", 1));
        });
        // what the other parents' catalogues offer (ten at most), for the reward centre's banner
        b.auth("parents/guard/get_exchange_msg", r -> {
            b.device(r);
            List<Object> list = new ArrayList<>();
            for (Backend.Account a : b.accounts)
                for (Map<String, Object> d : a.devices)
                    if (a != r.account) for (Map<String, Object> g : gifts.getOrDefault(d, List.of()))
                        list.add(map("parent_name", a.nickname, "child_name", d.get("monitor_name"), "title", g.get("title"), "integral", g.get("integral")));
            return list.subList(0, Math.min(10, list.size()));
        });
        // the child's requests to redeem points for a gift (status 0 waiting, 1 agreed, 2 refused); agreeing takes the points off
        b.auth("parents/guard/get_exchange_num", r -> String.valueOf(requestsOf(b, b.device(r), r.str("status", "0")).size()));
        b.auth("parents/guard/get_apply_exchange_list", r -> {
            List<Map<String, Object>> all = requestsOf(b, b.device(r), r.need("status"));
            all.sort(Comparator.comparing((Map<String, Object> q) -> ((Number) q.get("update_time")).longValue()).reversed());
            int size = Integer.parseInt(r.str("per_page", "20")), page = Integer.parseInt(r.str("current_page", "1"));
            int from = Math.min((page - 1) * size, all.size());
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> q : all.subList(from, Math.min(from + size, all.size()))) {
                Map<String, Object> row = new LinkedHashMap<>(q);
                row.put("is_del", false);
                data.add(row);
            }
            return map("total", all.size(), "per_page", size, "current_page", page, "last_page", Math.max(1, (all.size() + size - 1) / size), "data", data);
        });
        b.auth("parents/guard/get_apply_exchange", r -> request(b, r, requests));
        b.auth("parents/guard/update_apply_exchange", r -> {
            Map<String, Object> q = request(b, r, requests);
            if (((Number) q.get("status")).intValue() != 0) throw new Backend.Fail(Backend.FAIL, "该申请已处理");
            int status = Integer.parseInt(r.need("status")), points = Integer.parseInt(r.need("integral"));
            if (status == 1) credit(b.device(r), -points, String.valueOf(q.get("title")), 2);
            q.put("status", status);
            q.put("integral", points);
            q.put("update_time", Backend.now());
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

    /** A device's requests whose status is one of the comma-separated ones. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> requestsOf(Backend b, Map<String, Object> device, String statuses) {
        Set<String> wanted = new HashSet<>(Arrays.asList(statuses.split(",")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : (List<Map<String, Object>>) b.seed.get("exchange_requests"))
            if (String.valueOf(device.get("id")).equals(String.valueOf(q.get("device_id"))) && wanted.contains(String.valueOf(q.get("status")))) list.add(q);
        return list;
    }

    /** The device's gift that the request names by id. */
    private static Map<String, Object> gift(Map<Object, List<Map<String, Object>>> gifts, Backend b, Backend.Req r) throws Backend.Fail {
        String id = r.need("id");
        for (Map<String, Object> g : gifts.getOrDefault(b.device(r), List.of())) if (id.equals(g.get("id"))) return g;
        throw new Backend.Fail(Backend.FAIL, "奖励不存在");
    }

    /** Sets a gift's name and price (and a system gift's unlock limits) from the request. */
    private static Map<String, Object> edit(Map<String, Object> gift, Backend.Req r) throws Backend.Fail {
        String title = r.need("title").trim();
        int points = Integer.parseInt(r.need("integral"));
        if (title.isEmpty() || points <= 0) throw new Backend.Fail(Backend.FAIL, "请填写奖励名称和积分");
        gift.putAll(map("title", title, "integral", points, "max_unlock_time", Integer.parseInt(r.str("max_unlock_time", "0")),
                "duration", Integer.parseInt(r.str("duration", "0"))));
        return gift;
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
