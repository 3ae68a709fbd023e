// The server's stand-in for runs and tests, not the real server.
// A child's temporary-unlock requests (seed "unlock_requests"): the parent reads one and agrees
// (status 1) or refuses (status 2); a pending request whose lock has ended reads as expired (3).
package backend;

import java.util.List;
import java.util.Map;

final class UnlockRoutes {
    private UnlockRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        List<Object> requests = (List<Object>) b.seed.getOrDefault("unlock_requests", List.of());
        for (Object o : requests) {
            Map<String, Object> q = (Map<String, Object>) o;
            // the seed gives the minutes the child's lock still has to run, from the stand-in's start
            long left = ((Number) q.remove("lock_left_minutes")).longValue();
            q.put("lock_end_time", Backend.now() + left * 60);
            q.put("create_time", Backend.now());
        }
        b.auth("parents/TemporaryUnlock/applyUnlockDetails", r -> {
            Map<String, Object> q = find(b, r, requests);
            if (status(q) == 0 && ((Number) q.get("lock_end_time")).longValue() <= Backend.now()) q.put("status", 3);
            return q;
        });
        b.auth("parents/TemporaryUnlock/applyUnlockUpdate", r -> {
            Map<String, Object> q = find(b, r, requests);
            String answer = r.need("status");
            if (!answer.equals("1") && !answer.equals("2")) throw new Backend.Fail(Backend.FAIL, "status 只能是 1 或 2");
            if (status(q) != 0 || ((Number) q.get("lock_end_time")).longValue() <= Backend.now())
                throw new Backend.Fail(Backend.FAIL, "该申请已处理或已过期");
            q.put("status", Integer.parseInt(answer));
            return "";
        });
    }

    private static int status(Map<String, Object> q) { return ((Number) q.get("status")).intValue(); }

    /** The request with this unlock_apply_id, if it is from one of the signed-in parent's devices. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Backend b, Backend.Req r, List<Object> requests) throws Backend.Fail {
        String id = r.need("unlock_apply_id");
        for (Object o : requests) {
            Map<String, Object> q = (Map<String, Object>) o;
            if (!id.equals(String.valueOf(q.get("id")))) continue;
            for (Map<String, Object> d : r.account.devices)
                if (String.valueOf(d.get("id")).equals(String.valueOf(q.get("device_id")))) return q;
        }
        throw new Backend.Fail(Backend.FAIL, "申请不存在");
    }
}
