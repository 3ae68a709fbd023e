package cn.ellerix.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.alipay.sdk.app.PayTask;
import com.ellerix.common.utils.ManifestUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PayManager {

    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_ALIPAY = 1;

    public static final String TAG = "e";
    private static volatile PayManager instance;

    private PayManager() {

    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new channel on every call, and null for any type other than the two constants.
     */
    public PayChannel getChannel(int type) {
        if (type == TYPE_WECHAT) {
            return new WechatChannel();
        }
        if (type == TYPE_ALIPAY) {
            return new AlipayChannel();
        }
        return null;
    }

    //LiveData对象

    private MutableLiveData<BaseResp> resultLiveData;

    /**
     * Does nothing until observeResult has run. Only the observer from the latest WeChat pay
     * receives results, because each observeResult replaces the field.
     */
    public void dispatchResult(BaseResp resp){
        if(resultLiveData != null){
            resultLiveData.postValue(resp);
        }
    }

    class WechatChannel implements PayChannel {

        private IWXAPI createApi(Context context) {
            // Missing meta-data becomes an empty app id rather than null.
            String appId = ManifestUtils.getMetaData(context, "wx.pay.appid");
            if (appId == null) {
                appId = "";
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
            return api;
        }

        /**
         * Success is never reported here; it arrives later through dispatchResult. Only a failure
         * while building or sending calls onError.
         */
        private void sendPayRequest(Context context, String payInfo, final PayCallback callback) {

            IWXAPI msgApi = createApi(context);
            final PayReq request = new PayReq();
            try {
                // payInfo is expected as "k=v&k=v", with URL-decoded values. For example,
                // "appid=wx1&sign=a%2Bb" gives appId "wx1" and sign "a+b". A pair with no "=" or a
                // null payInfo throws, and that ends in onError. Absent keys leave fields null.
                String data[] = payInfo.split("&");
                Map<String, String> map = new HashMap<>();
                for (String str : data) {
                    String[] kv = str.split("=");
                    map.put(kv[0], URLDecoder.decode(kv[1]));
                }
                request.appId = map.get("appid");
                request.partnerId = map.get("partnerid");
                request.prepayId = map.get("prepayid");
                request.nonceStr = map.get("noncestr");
                request.timeStamp = map.get("timestamp");
                request.packageValue = map.get("package");
                request.sign = map.get("sign");
                msgApi.sendReq(request);
                msgApi.unregisterApp();
            } catch (Exception e) {
                callback.onError();
            }
        }

        private void observeResult(LifecycleOwner owner, final PayCallback callback) {
            resultLiveData = new MutableLiveData<>();
            // Responses of other types, and error codes other than 0, -1 and -2, are ignored.
            resultLiveData.observe(owner, resp -> {
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    switch (resp.errCode) {
                        case 0:
                            Log.d(TAG, "onResp: resp.errCode = 0  支付成功");
                            callback.onSuccess();
                            break;
                        case -1:
                            Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                            callback.onError();
                            break;
                        case -2:
                            Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                            callback.onCancel();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void payFromFragment(Fragment fragment, String payInfo, final PayCallback callback) {
            observeResult(fragment, callback);
            sendPayRequest(fragment.getContext(), payInfo, callback);
        }

        @Override
        public void pay(Activity activity, String payInfo, final PayCallback callback) {
            // Without an owner of type LifecycleOwner no observer is registered, so this callback hears only
            // send failures.
            if(activity instanceof LifecycleOwner) {
                observeResult((LifecycleOwner)activity, callback);
            }
            sendPayRequest(activity, payInfo, callback);
        }

        @Override
        public void launch(Activity activity, String payInfo) {
            IWXAPI msgApi = createApi(activity);
            try {
                // payInfo must hold "pre_entrustweb_id". Parse failures are only printed, and no
                // callback exists to report them.
                JSONObject jsonObject = new JSONObject(payInfo);
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                req.businessType = 12;
                HashMap<String, String> queryInfo = new HashMap<String, String>();
                queryInfo.put("pre_entrustweb_id", jsonObject.getString("pre_entrustweb_id"));
                req.queryInfo = queryInfo;
                msgApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void launchFromFragment(Fragment fragment, String payInfo) {
            FragmentPayUtils.launchFromFragment(this, fragment, payInfo);
        }

        @Override
        public boolean isAvailable(Context context) {
            return true;
        }
    }

    /**
     * Each instance holds the state of one pending payment. Its fields are written in pay and read
     * on the worker and main threads.
     */
    class AlipayChannel implements PayChannel, Runnable {

        private Activity activity;
        private String orderInfo;
        private PayCallback callback;
        private Map<String, String> result;

        @Override
        public void payFromFragment(Fragment fragment, String payInfo, final PayCallback callback) {
            FragmentPayUtils.payFromFragment(this, fragment, payInfo, callback);
        }

        @Override
        public void pay(Activity activity, String orderInfo, PayCallback callback) {
            this.activity = activity;
            this.orderInfo = orderInfo;
            this.callback = callback;
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
            executor.execute(this);
        }

        @Override
        public void launchFromFragment(Fragment fragment, String payInfo) {
            FragmentPayUtils.launchFromFragment(this, fragment, payInfo);
        }

        @Override
        public void launch(Activity activity, String payInfo) {
            try {
                JSONObject jsonObject = new JSONObject(payInfo);
                String redirectUrl = jsonObject.getString("redirect_url");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isAvailable(Context context) {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // True only when some installed activity handles the alipays scheme.
            if (intent.resolveActivity(context.getPackageManager()) != null){
                return true;
            }
            return false;
        }

        public void handleResult() {
            // Returns without any callback when run has not yet stored a result.
            if (result == null) {
                return;
            }

            try {
                // A missing or non-numeric resultStatus throws and is reported as onError.
                int resultStatus = Integer.parseInt(result.get("resultStatus"));
                if (9000 == resultStatus) {
                    // 支付成功
                    callback.onSuccess();
                } else if (6001 == resultStatus) {
                    // 取消支付
                    callback.onCancel();
                } else {
                    // 支付失败
                    callback.onError();
                }
            } catch (Exception e) {
                callback.onError();
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            result = alipay.payV2(orderInfo, true);

            // Hands this channel to the main looper so handleResult and the callbacks run on the
            // main thread.
            Message message = Message.obtain();
            message.obj = this;
            mainHandler.sendMessage(message);
        }
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages carrying any other object are ignored.
            if (msg.obj instanceof AlipayChannel) {
                ((AlipayChannel) msg.obj).handleResult();
            }
        }
    };
    private Executor executor = Executors.newCachedThreadPool();
}
