// The billing side of the server's stand-in, not the real service: VIP packages, coupons, orders,
// auto-renewal contracts, membership codes and the invitation link. An order stays unpaid: only a
// test's own call (markLastOrderPaid) pays it, as the pay service's notice would.
package backend;

import java.text.SimpleDateFormat;
import java.util.*;

public final class PayRoutes {
    private static final Map<Backend, PayRoutes> INSTANCES = new WeakHashMap<>();

    private final Backend b;
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<Backend.Account, Map<String, Object>> contracts = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();

    private PayRoutes(Backend b) { this.b = b; }

    static void register(Backend b) {
        PayRoutes p = new PayRoutes(b);
        synchronized (INSTANCES) { INSTANCES.put(b, p); }
        b.auth("parents/product/getproductdata", r -> Backend.map("productData", p.products(r.str("type", "3"))));
        b.auth("user/check_coupon_code", p::checkCoupon);
        b.auth("user/isproductcontract", r -> {
            Map<String, Object> c = p.contracts.get(r.account);
            if (c != null && String.valueOf(c.get("product_id")).equals(r.need("product_id"))) return "";
            throw new Backend.Fail(202, "请确认订单");
        });
        b.auth("user/addtransactionpay", r -> p.order(r, r.need("payment_code"), false));
        b.auth("user/createqrcode", r -> p.order(r, r.need("paycode"), true));
        b.auth("user/ispaymentsuccess", p::paymentStatus);
        b.auth("user/isusercontract", r -> p.contract(r.account));
        b.auth("user/stopusercontract", r -> {
            if (p.contracts.remove(r.account) == null) throw new Backend.Fail(Backend.FAIL, "未开通自动续费");
            return "";
        });
        b.auth("parents/member/member_exchange", p::exchange);
        b.auth("parents/share/get_share_info", r -> {
            Map<String, Object> info = new LinkedHashMap<>(castMap(b.seed.get("share_info")));
            String code = "P" + r.account.userId;
            info.put("share_code", code);
            info.put("encrypt_share_link", info.get("share_link") + "?code=" + code);
            info.put("unique_share_url", info.get("encrypt_share_link"));
            return info;
        });
    }

    /** Test-only: the pay service reports the account's latest order paid; the account becomes a member. */
    public static void markLastOrderPaid(Backend backend) {
        PayRoutes p;
        synchronized (INSTANCES) { p = INSTANCES.get(backend); }
        synchronized (backend) {
            if (p.orders.isEmpty()) throw new IllegalStateException("no order");
            p.paid(p.orders.get(p.orders.size() - 1));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    private List<Object> products(String type) {
        return (List<Object>) castMap(b.seed.get("products")).getOrDefault(type, List.of());
    }

    private Map<String, Object> product(String id) throws Backend.Fail {
        for (String type : castMap(b.seed.get("products")).keySet())
            for (Object o : products(type))
                if (String.valueOf(castMap(o).get("id")).equals(id)) return castMap(o);
        throw new Backend.Fail(Backend.FAIL, "套餐不存在");
    }

    private Map<String, Object> coupon(String code) {
        for (Object o : (List<?>) b.seed.get("coupons"))
            if (castMap(o).get("code").equals(code)) return castMap(o);
        return null;
    }

    private Object checkCoupon(Backend.Req r) throws Backend.Fail {
        Map<String, Object> c = coupon(r.need("coupon_code"));
        if (c == null) throw new Backend.Fail(Backend.FAIL, "优惠券不存在或已失效");
        Map<String, Object> p = product(String.valueOf(c.get("product_id")));
        return Backend.map("product_id", c.get("product_id"), "product_name", p.get("product_name"), "product_price", c.get("product_price"));
    }

    /** A new unpaid order; data is what the app hands to the pay channel. */
    private Object order(Backend.Req r, String channel, boolean renew) throws Backend.Fail {
        Map<String, Object> p = product(r.need("product_id"));
        String price = String.valueOf(p.get("p_price"));
        String couponCode = r.str("coupon_code", "");
        Map<String, Object> c = coupon(couponCode);
        if (c != null && String.valueOf(c.get("product_id")).equals(String.valueOf(p.get("id")))) price = String.valueOf(c.get("product_price"));
        String token = UUID.randomUUID().toString().replace("-", "");
        long expire = Backend.now() + 1800;
        Map<String, Object> order = Backend.map("token", token, "expire", String.valueOf(expire), "account", r.account,
                "product", p, "price", price, "channel", channel, "renew", renew && "1".equals(p.get("is_renew")), "paid", false);
        orders.add(order);
        String payString = "wechat".equals(channel)
                ? "appid=wx-pay-app-id&partnerid=stand-in&prepayid=" + token + "&noncestr=" + token.substring(0, 16)
                  + "&timestamp=" + Backend.now() + "&package=Sign%3DWXPay&sign=" + Backend.md5(token + price)
                : "out_trade_no=" + token + "&total_amount=" + price + "&subject=" + p.get("product_name");
        return Json.write(Backend.map("token", token, "expire", String.valueOf(expire), "data", payString));
    }

    private Object paymentStatus(Backend.Req r) throws Backend.Fail {
        String token = r.need("token");
        for (Map<String, Object> o : orders) {
            if (!token.equals(o.get("token")) || o.get("account") != r.account) continue;
            if (!Boolean.TRUE.equals(o.get("paid"))) throw new Backend.Fail(Backend.UNPAID, "未支付");
            Map<String, Object> p = castMap(o.get("product"));
            return Json.write(Backend.map("productPrice", o.get("price"), "productName", p.get("product_name"), "transaction_id", token));
        }
        throw new Backend.Fail(Backend.FAIL, "订单不存在");
    }

    private void paid(Map<String, Object> order) {
        order.put("paid", true);
        Backend.Account a = (Backend.Account) order.get("account");
        Map<String, Object> p = castMap(order.get("product"));
        long days = ((Number) p.get("p_time")).longValue();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long from = Math.max(System.currentTimeMillis(), a.userType == 2 ? parse(f, a.expiredTime) : 0);
        long until = from + days * 24 * 3600 * 1000;
        a.userType = 2;
        a.productName = String.valueOf(p.get("product_name"));
        a.expiredTime = f.format(new Date(until));
        if (Boolean.TRUE.equals(order.get("renew"))) {
            contracts.put(a, Backend.map("product_id", p.get("id"), "contract_time", f.format(new Date()),
                    "expired_time", a.expiredTime, "next_renewal_time", f.format(new Date(until - 24 * 3600 * 1000)),
                    "price", order.get("price"), "p_time", days <= 31 ? 1 : days <= 92 ? 2 : 3));
        }
    }

    private static long parse(SimpleDateFormat f, String time) {
        try { return f.parse(time).getTime(); } catch (Exception e) { return 0; }
    }

    private Object contract(Backend.Account a) {
        Map<String, Object> c = contracts.get(a);
        if (c == null) return Backend.map("isUserContract", 0);
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.put("isUserContract", 1);
        return out;
    }

    /** A seeded code is taken once; it is recorded, and grants nothing that the VIP checks read. */
    private Object exchange(Backend.Req r) throws Backend.Fail {
        String code = r.need("code");
        if (!((List<?>) b.seed.get("member_codes")).contains(code)) throw new Backend.Fail(Backend.FAIL, "兑换码无效");
        if (!usedCodes.add(code)) throw new Backend.Fail(Backend.FAIL, "兑换码已被使用");
        return "";
    }
}
