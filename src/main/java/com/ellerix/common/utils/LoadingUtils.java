package com.ellerix.common.utils;

import android.app.Dialog;
import android.content.Context;

public class LoadingUtils {
    /**
     * Double-checked locking; volatile keeps other threads from seeing a half-built instance.
     */
    private volatile static LoadingUtils singleton;
    private Dialog loadingDialog;

    private LoadingUtils() {
    }

    public static LoadingUtils getInstance() {
        if (singleton == null)
            synchronized (LoadingUtils.class) {
                if (singleton == null) {
                    singleton = new LoadingUtils();
                }
            }
        return singleton;
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public void showLoading(Context context) {
        // The dialog is built once with the first context and reused afterwards, even when a later
        // call passes another context.
        if (loadingDialog == null)
            loadingDialog = DialogUtils.BuilderLoading(context);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }
}
