// The server's stand-in (not the real server): the AI parenting chat. The language service behind it is
// not rebuilt: an answer names the question it got. A non-member has a few free questions; then 20005.
package backend;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ChatRoutes {
    static final int LIMIT = 20005;

    private ChatRoutes() {}

    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        Map<Backend.Account, List<Map<String, Object>>> history = new HashMap<>();
        Map<Backend.Account, Integer> used = new HashMap<>();
        Map<Integer, Map<String, Object>> asks = new HashMap<>();
        int free = ((Number) b.seed.getOrDefault("chat_free_questions", 3)).intValue();

        b.auth("parents/chat/ask", r -> {
            String content = r.need("content");
            int count = used.getOrDefault(r.account, 0);
            if (r.account.userType != 2 && count >= free) throw new Backend.Fail(LIMIT, "免费提问次数已用完，开通会员继续提问");
            used.put(r.account, count + 1);
            int id = asks.size() + 1;
            Map<String, Object> question = message(id * 2 - 1, content, 0, r.str("type", "1"));
            asks.put(id, question);
            history.computeIfAbsent(r.account, k -> new ArrayList<>()).add(question);
            return Backend.map("ask_id", id);
        });
        b.auth("parents/chat/getReply", r -> {
            Map<String, Object> question = asks.get(Integer.parseInt(r.need("ask_id")));
            if (question == null) throw new Backend.Fail(Backend.FAIL, "问题不存在");
            String reply = "You asked: \"" + question.get("content") + "\". (a plain answer from the server's stand-in)";
            Map<String, Object> answer = message(((Number) question.get("id")).intValue() + 1, reply, 1, question.get("type"));
            history.computeIfAbsent(r.account, k -> new ArrayList<>()).add(answer);
            return Backend.map("reply_content", reply);
        });
        // the parent's own chat of one type: page 1 is the newest messages, in the order they were said
        b.auth("parents/chat/getParentList", r -> {
            String type = r.str("type", "1");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : history.getOrDefault(r.account, List.of()))
                if (type.equals(m.get("type"))) mine.add(m);
            return Backend.map("list", page(mine, Integer.parseInt(r.str("page", "1")), Integer.parseInt(r.str("pageSize", "10")), true));
        });
        b.auth("parents/chat/statistics", r -> "");
        b.auth("parents/chat/presetQuestion", r -> b.seed.getOrDefault("chat_preset_questions", List.of()));
        // the child's chats with the AI on one day (seeded per device, "days_ago" from today at "time")
        b.auth("parents/chat/getList", r -> {
            String date = r.need("date");
            List<Map<String, Object>> day = new ArrayList<>();
            for (Object o : (List<Object>) b.device(r).getOrDefault("ai_chats", List.of())) {
                Map<String, Object> seeded = (Map<String, Object>) o;
                LocalDateTime at = LocalDate.now().minusDays(((Number) seeded.get("days_ago")).longValue())
                        .atTime(LocalTime.parse((String) seeded.get("time")));
                if (at.toLocalDate().toString().equals(date))
                    day.add(Backend.map("content", seeded.get("content"), "is_ai_reply", seeded.get("is_ai_reply"),
                            "create_time", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                            "create_datetime", at.toString().replace('T', ' ')));
            }
            return Backend.map("list", page(day, Integer.parseInt(r.str("page", "1")), Integer.parseInt(r.str("pageSize", "10")), false),
                    "total", day.size());
        });
    }

    private static Map<String, Object> message(int id, String content, int isAiReply, Object type) {
        long ms = System.currentTimeMillis();
        return Backend.map("id", id, "content", content, "is_ai_reply", isAiReply, "create_time", ms,
                "create_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)), "type", String.valueOf(type));
    }

    /** Page (from 1) of the list; fromEnd counts pages back from its end. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int size, boolean fromEnd) {
        int skip = Math.max(0, page - 1) * size;
        int to = fromEnd ? Math.max(0, all.size() - skip) : Math.min(all.size(), skip + size);
        int from = fromEnd ? Math.max(0, to - size) : Math.min(all.size(), skip);
        return new ArrayList<>(all.subList(from, to));
    }
}
