/*
 * Shows centered short toasts from a string or a resource ID, and builds a CommonDialog tip whose
 * buttons are driven by an optional callback. Passing an OnTipCallBack2 keeps the cancel button
 * and lets both buttons veto dismissal; a plain OnTipCallBack, or null, hides the cancel button.
 */
package com.ellerix.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.views.CommonDialog;

import org.jetbrains.annotations.Nullable;

public class ToastUtils {
    public static void toast(Context context, int strRid) {
        Toast toast = Toast.makeText(context, strRid, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Uses the application instance as context, so it can be called without an Activity.
     */
    public static void toast(int strRid) {
        toast(CommonBaseApplication.sInstance, strRid);
    }

    public static CommonDialog showTip(Context context, String msg, OnTipCallBack tipCallBack) {
        return showTip(context, -1, msg, tipCallBack);
    }

    public static CommonDialog showTip(Context context, int tipRid, OnTipCallBack tipCallBack) {

        return showTip(context, tipRid, null, tipCallBack);
    }

    /**
     * A messageId of -1 means "use the string". The title is set only after show(). Any exception
     * inside is swallowed, and the dialog is returned either way.
     */
    private static CommonDialog showTip(Context context, int messageId, String message, OnTipCallBack tipCallBack) {

        CommonDialog dialog = new CommonDialog(context);
        try {
            dialog.withListener(new  CommonDialog.DialogListener()  {
                @Override
                public void ok() {
                    // If sure() returns true, the dialog stays open; a null callback or a false
                    // result dismisses it.
                    if (tipCallBack == null || !tipCallBack.sure()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    if (tipCallBack != null && tipCallBack instanceof OnTipCallBack2) {
                        // If cancel() returns true, the dialog stays open.
                        if(((OnTipCallBack2) tipCallBack).cancel()){
                            return;
                        }
                    }
                    dialog.dismiss();
                }

                @Override
                public void close() {

                }

                @Override
                public void ok(@Nullable CommonDialog dialog) {

                }
            });
            dialog.show();
            if (messageId != -1) {
                dialog.setTitleText(messageId);
            } else if (!StringUtils.isEmpty(message)) {
                dialog.setTitleText(message);
            }

            if (tipCallBack == null || !(tipCallBack instanceof OnTipCallBack2)) {
                dialog.hideCancelButton();
            }
        } catch (Exception e) {

        }
        return dialog;
    }

    public static void toast(String strRid) {
        toast(CommonBaseApplication.sInstance, strRid);
    }

    public static void toast(Context context, String strRid) {
        Toast toast = Toast.makeText(context, strRid, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public interface OnTipCallBack {
        boolean sure();
    }

    public interface OnTipCallBack2 extends OnTipCallBack {
        boolean cancel();
    }

}
