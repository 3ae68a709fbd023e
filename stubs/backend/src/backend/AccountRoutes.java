package backend;

import static backend.Backend.FAIL;
import static backend.Backend.map;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The account endpoints: forgotten and reset password, set and change password, QQ/WeChat identities
 * (sign-in, binding, unbinding) and binding a phone to a new identity. Passwords are kept as the app
 * sends them (PwordUtils), so a password set here is the one the next sign-in checks.
 */
final class AccountRoutes {
    /** The answer to a sign-in with an identity no account has: bind a phone first. */
    static final int BIND_PHONE = 209;

    static void register(Backend b) {
        Map<String, Backend.Account> resets = new HashMap<>();      // reset token -> account
        Map<String, Backend.Account> identities = new HashMap<>();  // "channel:openid" -> account
        Map<String, String[]> pendingIdentities = new HashMap<>();  // str_encrypt -> {channel, openid, nickname}

        b.open("user/forgotpassword", r -> {
            String mobile = r.need("mobile");
            Backend.Account a = b.find(mobile);
            if (a == null) throw new Backend.Fail(FAIL, "账号不存在");
            if (!b.takeCode(mobile, r.str("verify_code"))) throw new Backend.Fail(FAIL, "验证码错误或已失效");
            String token = UUID.randomUUID().toString();
            resets.put(token, a);
            return map("user_id", token);
        });
        b.open("user/passwordreset", r -> {
            Backend.Account a = resets.get(r.need("user_id"));
            if (a == null) throw new Backend.Fail(FAIL, "链接已失效，请重新验证");
            a.password = newPassword(r, "password");
            resets.values().remove(a);
            return "";
        });
        b.auth("user/setpassword", r -> {
            r.account.password = newPassword(r, "password");
            return "";
        });
        b.auth("user/updatepassword", r -> {
            if (!r.need("original_password").equals(r.account.password)) throw new Backend.Fail(FAIL, "原密码错误");
            r.account.password = newPassword(r, "new_password");
            return "";
        });

        b.open("user/savesns", r -> {
            String channel = r.need("channel"), openid = r.need("openid");
            Backend.Account a = identities.get(channel + ":" + openid);
            if (a != null) return b.loginBean(a);
            String pending = UUID.randomUUID().toString();
            pendingIdentities.put(pending, new String[]{channel, openid, r.str("nickname", "")});
            Backend.Fail fail = new Backend.Fail(BIND_PHONE, "请先绑定手机号");
            fail.data = pending; // the app hands it on to BindPhoneActivity as str_encrypt
            throw fail;
        });
        b.auth("user/dashboardbindsns", r -> {
            String channel = r.need("channel") + ":", key = channel + r.need("openid");
            Backend.Account owner = identities.get(key);
            if (owner != null && owner != r.account) throw new Backend.Fail(FAIL, "该账号已绑定其他用户");
            identities.entrySet().removeIf(e -> e.getKey().startsWith(channel) && e.getValue() == r.account);
            identities.put(key, r.account);
            return "";
        });
        b.auth("user/snsremove", r -> {
            String channel = r.need("channel") + ":";
            if (!identities.entrySet().removeIf(e -> e.getKey().startsWith(channel) && e.getValue() == r.account))
                throw new Backend.Fail(FAIL, "未绑定该账号");
            return "";
        });
        b.open("user/snsbindmobile", r -> {
            String mobile = r.need("mobile");
            if (!b.takeCode(mobile, r.str("verify_code"))) throw new Backend.Fail(FAIL, "验证码错误或已失效");
            String[] identity = pendingIdentities.remove(r.str("str_encrypt", ""));
            Backend.Account a = b.find(mobile);
            if (identity == null && r.account == null) throw new Backend.Fail(FAIL, "请重新登录");
            if (identity == null) {
                a = r.account;
                a.mobile = mobile;
            } else if (a == null) {
                a = new Backend.Account();
                a.userId = b.accounts.stream().mapToLong(x -> x.userId).max().orElse(10000) + 1;
                a.mobile = mobile;
                a.nickname = identity[2];
                a.fresh = true;
                b.accounts.add(a);
            }
            if (identity != null) identities.put(identity[0] + ":" + identity[1], a);
            return b.loginBean(a);
        });
    }

    private static String newPassword(Backend.Req r, String field) throws Backend.Fail {
        String password = r.need(field);
        if (!password.equals(r.need("confirm_password"))) throw new Backend.Fail(FAIL, "两次输入的密码不一致");
        return password;
    }
}
