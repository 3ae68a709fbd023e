package cn.ellerix.pay;

import androidx.fragment.app.Fragment;

/**
 * Delegates to the channel with the fragment's host activity, which is null if the fragment is not
 * attached.
 */
public final class FragmentPayUtils {

    public static void payFromFragment(PayChannel channel, Fragment fragment, String payInfo, final PayChannel.PayCallback callback) {
        channel.pay(fragment.getActivity(), payInfo, callback);
    }

    public static void launchFromFragment(PayChannel channel, Fragment fragment, String payInfo) {
        channel.launch(fragment.getActivity(), payInfo);
    }
}
