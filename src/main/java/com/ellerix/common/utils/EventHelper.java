/*
 * Sends analytics events through the UmengPushWrapper singleton, doing nothing while it is absent.
 * The static onEvent overloads drop calls with an empty event name or a null context, then send
 * either a plain event or one with string parameters. Holder turns an integer event index plus
 * positional values into such a call, using a table read once from the asset um_event_config.json
 * that gives each index an event id, a post type and attribute key names. login and onPayEvent
 * feed Holder; pay and bindDevice send fixed event names directly.
 */
package com.ellerix.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.bean.UMEventBean;
import com.ellerix.umeng.UmengPushWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventHelper {


    @Deprecated
    public static void pay(Context context, double price, String product) {
        // Sends three attributes as text; String.valueOf turns a price of 9.9 into "9.9" and a
        // null product into "null".
        Map<String, String> map = new HashMap<>();
        map.put("userid", SPHelper.getUserPhone());
        map.put("item", String.valueOf(product));
        map.put("amount", String.valueOf(price));

        onEvent(context, "__finish_payment", map);//支付完成
    }

    public static void init(Context context) {

        // Only switches on uncaught-exception capture in the wrapper when it exists.
        UmengPushWrapper wrapper = UmengPushWrapper.Companion.getInstance();
        if (wrapper != null){
            wrapper.setCatchUncaughtExceptions(true);
        }
    }

    public static void onEvent(Context context, String event) {
        // isOpenAble returns true, so this guard currently never stops a call.
        if (!isOpenAble()) {
            return;
        }
        if (TextUtils.isEmpty(event) || context == null) {
            return;
        }
        MyLog.d("开始上传Event:" + event);
        UmengPushWrapper wrapper = UmengPushWrapper.Companion.getInstance();
        if (wrapper != null){
            wrapper.onEvent(context, event);
        }
    }

    public static void onEvent(Context context, String event, Map<String, String> data) {
        if (!isOpenAble()) {
            return;
        }
        if (TextUtils.isEmpty(event) || context == null) {
            MyLog.d("context: " + context);
            return;
        }
        MyLog.d("MobclickAgent", "开始上传Event:" + event + "   data:" + data);
        UmengPushWrapper wrapper = UmengPushWrapper.Companion.getInstance();
        if (wrapper != null){
            // An empty map sends the plain form of the event, so a call whose parameters were all
            // filtered out is still reported.
            if (data.isEmpty()) {
                wrapper.onEvent(context, event);
            } else {
                wrapper.onEventWithParams(context, event, data);
            }
        }
    }

    public static void onResume(Context context) {
        if (!isOpenAble()) {
            return;
        }
        UmengPushWrapper wrapper = UmengPushWrapper.Companion.getInstance();
        if (wrapper != null){
            // Forwards the resume callback; onPause below mirrors it.
            wrapper.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (!isOpenAble()) {
            return;
        }
        UmengPushWrapper wrapper = UmengPushWrapper.Companion.getInstance();
        if (wrapper != null){
            wrapper.onPause(context);
        }
    }

    public static void login(Context context, LoginBean bean) {
        // Index 0 is sent only when is_register equals "1", and before index 1, which is sent on
        // every login; both pass the user id as text through string concatenation.
        if ("1".equals(bean.getUser().getIs_register())) {
            MyLog.d("注册成功!!!!");
            Holder.getInstance().onEvent(context, 0, "" + bean.getUser().getUser_id());
        }
        Holder.getInstance().onEvent(context, 1, "" + bean.getUser().getUser_id());
    }

    public static void bindDevice(Context context) {
        onEvent(context, "__cust_event_1");
    }

    private static boolean isOpenAble() {
        return true;
    }

    public static Holder getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {

        /**
         * Starts as an empty list, so index lookups return null rather than throw if the config
         * never loads.
         */
        private static List<UMEventBean> sEventList = new ArrayList<>();

        private static Holder sHolder;

        /**
         * The constructor reads the asset, so the first call does file I/O on the calling thread.
         */
        public static Holder getInstance() {
            if (sHolder == null) {
                synchronized (Holder.class) {
                    if (sHolder == null) {
                        sHolder = new Holder();
                    }
                }
            }
            return sHolder;
        }

        private Holder() {
            try {
                // Any failure while opening, reading or parsing the asset is caught and logged,
                // leaving the empty list in place so every lookup returns null.
                InputStream input = CommonBaseApplication.sInstance.getAssets().open("um_event_config.json");
                String text = FileUtils.readInputStream(input);
                MyLog.d("text:" + text);
                List<UMEventBean> data = JSON.parseArray(text, UMEventBean.class);
                MyLog.d("data:" + data.size() + "  : " + data);
                if (data != null) {
                    sEventList = data;
                }
            } catch (Exception e) {
                MyLog.e("Holder:" + e);
            }
        }

        private Map<String, String> getEventParam(List<String> keys, String... params) {
            // Pairs keys[i] with params[i] up to the shorter of the two and skips pairs where
            // either is empty; keys [a, b, c] with params ("1", "") gives {a=1}.
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < keys.size() && params.length > i; i++) {
                if (!TextUtils.isEmpty(keys.get(i)) && !TextUtils.isEmpty(params[i])) {
                    map.put(keys.get(i), params[i]);
                }
            }
            return map;
        }

        public void onPayEvent(Context context, int event, String productPrice) {
            // productPrice is a JSON string whose fields each accept two names, the first winning
            // when present; a parse error is swallowed and no event is sent. Values reach the
            // config keys in the order price, name, order id, user phone.
            try {
                MyLog.d("data:" + productPrice);
                JSONObject object = JSON.parseObject(productPrice);
                Double price = object.containsKey("productPrice") ? object.getDouble("productPrice") : object.getDouble("price");
                String name = object.containsKey("productName") ? object.getString("productName") : object.getString("product_name");
                String orderId = object.containsKey("transaction_id") ? object.getString("transaction_id") : object.getString("token");
                getInstance().onEvent(context, event, "" + price, name, orderId, SPHelper.getUserPhone());
            } catch (Exception e) {}
        }

        public void  onEvent(Context context, int event, String... params) {
            UMEventBean bean = getUMEventBeanById(event);
            if(bean == null) {
                return;
            }
            // Post type 1 sends the bare event id and ignores params; any other type builds the
            // attribute map from the configured keys.
            if (bean.getEvent_post_type() == 1) {
                EventHelper.onEvent(context, bean.getEvent_id());
            } else {
                Map<String, String> data = getEventParam(bean.getEvent_attribute_keys(), params);
                EventHelper.onEvent(context, bean.getEvent_id(), data);
            }
        }

        // 先按下标取，id 不符时再遍历查找
        private UMEventBean getUMEventBeanById(int event) {
            // Example: ids [0, 2, 1] and event 1: index 1 holds id 2, so the scan finds id 1 at
            // index 2. An event not smaller than the list size returns null without scanning, even
            // if some entry carries that id.
            if (sEventList != null && sEventList.size() > event) {
                UMEventBean bean = sEventList.get(event);
                if (bean.getId() == event) {
                    return bean;
                }
                for (UMEventBean eventBean : sEventList) {
                    if (eventBean.getId() == event) {
                        return eventBean;
                    }
                }
            }
            return null;
        }
    }



}
