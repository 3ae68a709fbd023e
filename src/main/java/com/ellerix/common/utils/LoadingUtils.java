package com.ellerix.common.utils;

import android.app.Dialog;
import android.content.Context;

public class LoadingUtils {
    /**
     * Double-checked locking; volatile keeps other threads from seeing a half-built instance.
     */
    private volatile static LoadingUtils singleton;
    private Dialog loadingDialog;
    private Context loadingContext;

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
        // The dialog is built with the given context and reused while later calls pass the same
        // context; another context gets a new dialog.
        if (loadingDialog == null || loadingContext != context) {
            loadingDialog = DialogUtils.BuilderLoading(context);
            loadingContext = context;
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }
}
