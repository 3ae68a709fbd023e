/*
 * Builds Android Dialogs around a caller-supplied content view. Builder collects settings in a
 * Params object whose defaults are shadowed, cancelable, bottom-aligned with the bottom-rising
 * animation and no padding. Each create variant picks a theme and a full-screen or wrap-content
 * height, then setDialog applies the window settings. BuilderLoading uses the same Builder for a
 * centered loading dialog inflated from view_loading.
 */
package com.ellerix.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.ellerix.common.R;

public class DialogUtils {
    public static Dialog BuilderLoading(@NonNull Context context) {
        // Short form that gives a loading dialog which back press and outside touch can dismiss.
        return BuilderLoading(context, true);
    }

    public static Dialog BuilderLoading(@NonNull Context context, boolean cancel) {
        // Inflated without a parent, so the root element's own layout_ attributes are dropped.
        View mLoadingView = LayoutInflater.from(context).inflate(R.layout.view_loading, null, false);
        // createLoad always uses the load-dialog theme, so neither setShadow call changes the
        // result, and the later setShadow(cancel) simply replaces the earlier false; cancel alone
        // decides dismissal.
        return new Builder(context, mLoadingView).setShadow(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.Animation_Center_Lucency)
                .setShadow(cancel)
                .setCanCancel(cancel)
                .createLoad();
    }

    /**
     * Plain holder for Builder settings; the outer class reads its private fields directly, and
     * the four margins are applied as decor view padding in pixels.
     */
    private static final class Params {
        /**
         * 视图布局
         */
        private View layout;

        /**
         * 是否带阴影
         */
        private boolean isShadow = true;

        /**
         * 可否取消
         */
        private boolean canCancel = true;

        /**
         * 方向
         */
        private int gravity = Gravity.BOTTOM;

        /**
         * 动画
         */
        private int windowAnimations = R.style.Animation_Bottom_Rising;

        /**
         * 设置边距
         */
        private int left, top, right, bottom;
    }

    public static class Builder {
        private Context context;
        private Params params;

        /**
         * Each Builder owns a fresh Params, so settings never carry over between builders.
         */
        public Builder(Context context, View view) {
            this.context = context;
            this.params = new Params();
            this.params.layout = view;
        }

        private Dialog setDialog(Dialog dialog, boolean full) {
            Window window = dialog.getWindow();
            // The padding sits on the decor view and gives the inset between the window edges and
            // the content.
            window.getDecorView().setPadding(params.left, params.top, params.right, params.bottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is always the full screen width; only the height varies, filling the screen
            // for createCenter, createUpDate and create(true) and wrapping content otherwise.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(params.gravity);
            window.setWindowAnimations(params.windowAnimations);
            dialog.setContentView(params.layout);
            // One flag controls both outside-touch and back-key dismissal.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);
            return dialog;
        }

        public Dialog create() {
            // isShadow selects the dialog theme over the load-dialog theme; the height wraps the
            // content.
            Dialog dialog = params.isShadow ? new Dialog(context, R.style.Theme_Light_NoTitle_Dialog)
                    : new Dialog(context, R.style.Theme_Light_NoTitle_LoadDialog);
            return setDialog(dialog, false);
        }

        public Dialog createCenter(int style) {
            // The caller's style replaces the themes used by the other variants, and the window
            // fills the screen.
            Dialog dialog = new Dialog(context, style);
            return setDialog(dialog, true);
        }

        public Dialog createLoad() {
            // Ignores isShadow and wraps the content.
            Dialog dialog = new Dialog(context, R.style.Theme_Light_NoTitle_LoadDialog);
            return setDialog(dialog, false);
        }

        public Dialog createUpDate() {
            // Always the dialog theme at full height, ignoring isShadow.
            Dialog dialog = new Dialog(context, R.style.Theme_Light_NoTitle_Dialog);
            return setDialog(dialog, true);
        }

        public Builder setBottom(int bottom) {
            // Setters only store into Params and return this for chaining; nothing reaches the
            // window until a create variant runs.
            params.bottom = bottom;
            return this;
        }

        public Builder setCanCancel(boolean canCancel) {
            params.canCancel = canCancel;
            return this;
        }

        public Builder setLeft(int left) {
            params.left = left;
            return this;
        }

        public Builder setRight(int right) {
            params.right = right;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            params.isShadow = shadow;
            return this;
        }

        public Builder setTop(int top) {
            params.top = top;
            return this;
        }

        public Builder setWindowAnimations(@StyleRes int windowAnimations) {
            params.windowAnimations = windowAnimations;
            return this;
        }

        public Builder setWindowGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        /**
         * Same theme choice as create(), with the height mode chosen by the caller, so create()
         * behaves like create(false).
         */
        public Dialog create(boolean full) {
            Dialog dialog = params.isShadow ? new Dialog(context, R.style.Theme_Light_NoTitle_Dialog)
                    : new Dialog(context, R.style.Theme_Light_NoTitle_LoadDialog);
            return setDialog(dialog, full);
        }
    }

}
