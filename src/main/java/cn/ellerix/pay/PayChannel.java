package cn.ellerix.pay;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A payment channel; pay reports the outcome through PayCallback, while launch takes no callback.
 */
public interface PayChannel {
    interface PayCallback {
        void onSuccess();
        void onCancel();
        void onError();
    }

    /**
     * The WeChat channel always returns true here.
     */
    boolean isAvailable(Context context);

    void payFromFragment(Fragment fragment, String payInfo, final PayCallback callback);
    void launchFromFragment(Fragment fragment, String payInfo);
    void pay(Activity activity, String payInfo, final PayCallback callback);
    void launch(Activity activity, String payInfo);
}
