/*
 * Base activity that gives subclasses centred toasts that can be posted from any thread, a lazily
 * built loading dialog and a CommonDialog wrapper. It also hides the soft keyboard when a press
 * lands outside the focused EditText. On every resume it re-derives a language code from the
 * system locale and applies it, stops the floating-view service, and registers an EventBus
 * subscriber that pause unregisters again, so only the foreground screen reacts to expired-login
 * events. A receiver registered in onCreate and removed in onDestroy stops the floating view on
 * home or recents, and finishes the screen on a custom broadcast.
 */
package com.ellerix.common.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.data.bean.OverdueLoginEventBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.service.FloatViewService;
import com.ellerix.common.utils.DialogUtils;
import com.ellerix.common.utils.EventHelper;
import com.ellerix.common.utils.GeneralUtils;
import com.ellerix.common.views.CommonDialog;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasActivity extends ImmersiveActivity {
    public Bundle bundle = new Bundle();
    private Dialog loadingDialog;
    /**
     * Last language code stored by upLanguage. It is -1 until a supported locale is seen, and it
     * is kept unchanged for unsupported locales.
     */
    public int language_type = -1;
    private static final String LOG_TAG = "HomeReceiver";
    /**
     * Key and values of the reason extra carried by the close-system-dialogs broadcast, read in
     * broadcastReceiver.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    private static final String FLOAT_VIEW_SERVICE_NAME = "com.ellerix.common.service.FloatViewService";

    private void showShortToast(int stringResource) {
        Toast toast = Toast.makeText(getApplicationContext(), stringResource, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showShortToast(String str) {
        Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showLongToast(String str) {
        Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Hops to the UI thread so that background callbacks can show a toast. The short and long
     * variants differ only in duration.
     */
    public void toast(final String str) {
        runOnUiThread(() -> showShortToast(str));
    }

    public void toast(int stringResource) {
        runOnUiThread(() -> showShortToast(stringResource));
    }

    public void toastLong(final String str) {
        runOnUiThread(() -> showLongToast(str));
    }

    /**
     * Compares className with the class name of each of up to 30 (0x1E) running services reported
     * by ActivityManager. An empty or null name returns false at once.
     */
    public static boolean isServiceRunning(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(0x1E);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className))
                return true;

        }
        return false;
    }

    public boolean checkConnect() {
        return GeneralUtils.checkConnect(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected here. A press outside the focused EditText hides the
        // keyboard and calls whenEditLoseFocus before the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isClickEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                whenEditLoseFocus();
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go to the window and then to onTouchEvent, the same steps the default
        // dispatch takes for them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true when the touch falls outside an ImageView's window rectangle, with edges
     * counting as outside. It also returns true for null or any other view type.
     */
    public boolean isClickButton(View v, MotionEvent event) {
        if (v != null && v instanceof ImageView) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bottom;
        }
        return true;
    }

    /**
     * Builds the view's rectangle from its window position and size, and returns true when the
     * touch lies outside it or on its edge. For an EditText at left 100 with width 200, x 150
     * gives false and x 300 gives true. Null or non-EditText views give false, so the keyboard
     * stays as it is.
     */
    public boolean isClickEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Hook for subclasses, called after the keyboard has been hidden by an outside press; it is
     * empty here.
     */
    protected void whenEditLoseFocus() {

    }

    /**
     * Posted to the UI thread like showLoading, and any exception raised while dismissing is
     * swallowed.
     */
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Takes the first entry of the system locale list on API 24 and later, otherwise the JVM
     * default. It returns the language and country joined by a comma, such as fr,FR.
     */
    public String language() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "," + locale.getCountry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().getFragments();
        // Hands the result to every fragment in the support fragment manager, on top of the
        // standard handling in super.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @SuppressLint({"InvalidAnalyticsName", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for the app's own FINSH_ action and for the system close-dialogs action. Each
        // BasActivity registers its own receiver, so one FINSH_ broadcast finishes every screen of
        // this type that is still alive.
        IntentFilter homeFilter = new IntentFilter("FINSH_");
        homeFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(broadcastReceiver, homeFilter);
        // Locks the orientation to portrait, and applies the inherited setTranslucentStatus.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTranslucentStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onCreate.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventHelper.onPause(this);
        // Undoes the registration made in onResume. The pair must stay symmetric, because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(overdueLoginSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system locale is re-read on each resume and applied to this activity's resources, so
        // a language change made while the screen was in the background shows when it returns.
        setLanguage(upLanguage());
        // Stops FloatViewService whenever one of these screens comes to the front.
        removeView();
        EventHelper.onResume(this);
        EventBus.getDefault().register(overdueLoginSubscriber);
    }

    /**
     * A separate subscriber object that holds this activity, so EventBus sees one subscriber per
     * activity instance.
     */
    private final OverdueLoginSubscriber overdueLoginSubscriber = new OverdueLoginSubscriber(this);

    /**
     * The server's 10001 (login expired or kicked) and 10002 (account banned), on the screen in
     * front: one dialog with the server's message, then the login is cleared and the login page
     * opens alone (with the ban notice for 10002).
     */
    public static class OverdueLoginSubscriber {
        private final BasActivity activity;
        /**
         * The last dialog this subscriber showed. It serves as a guard, so repeated events while
         * it is still up open no second dialog.
         */
        private CommonDialog dialog;

        OverdueLoginSubscriber(BasActivity activity) {
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onOverdueLogin(OverdueLoginEventBean event) {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = activity.showDialog(event.getMsg(), new CommonDialog.DialogListener() {
                @Override
                public void ok() {
                    // Clears the stored login, then finishes all other screens and opens the login
                    // route inside finishOthersThen, before the current top is finished. IS_BAN
                    // carries the event's ban flag.
                    UserManager.getInstance().clearParentLogin();
                    ActivityStack.getInstance().finishOthersThen(() -> ARouter.getInstance().build("/parent/login")
                            .withBoolean("IS_BAN", event.isBan()).navigation(activity));
                }

                @Override
                public void cancel() {
                }

                @Override
                public void ok(CommonDialog dialog) {
                }

                @Override
                public void close() {
                }
            });
            // Made non-cancelable so that back or an outside tap cannot dismiss it, and switched
            // to its single-button form.
            dialog.setCancelable(false);
            dialog.showSingleButton();
        }
    }


    /**
     * Stopping a service that is not running just returns false, so this can run on every resume
     * and broadcast without checking isServiceRunning first.
     */
    public void removeView() {
        stopService(new Intent(this, FloatViewService.class));
    }

    public CommonDialog showDialog(String msg) {
        return showDialog(msg, null);
    }

    /**
     * Wraps the caller's listener: ok() dismisses the dialog before forwarding, cancel() and
     * ok(dialog) forward without dismissing, and close() is ignored. With a null listener, ok()
     * only dismisses. The dialog is shown first, then initViews and setContent fill it.
     */
    public CommonDialog showDialog(String msg, CommonDialog.DialogListener onYesClickListener) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogListener(new CommonDialog.DialogListener() {
            @Override
            public void ok() {
                dialog.dismiss();
                if (onYesClickListener != null) {
                    onYesClickListener.ok();
                }
            }

            @Override
            public void cancel() {
                if (onYesClickListener != null) {
                    onYesClickListener.cancel();
                }
            }

            @Override
            public void ok(CommonDialog dialog) {
                if (onYesClickListener != null) {
                    onYesClickListener.ok(dialog);
                }
            }

            @Override
            public void close() {
            }
        });
        dialog.show();
        dialog.initViews();
        dialog.setContent(msg);
        return dialog;
    }

    public void showLoading() {
        if (checkConnect()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is built once per activity and then reused. The isShowing check
                    // keeps repeated calls from calling show again, and any exception is
                    // swallowed.
                    if (loadingDialog == null) {
                        loadingDialog = DialogUtils.BuilderLoading(BasActivity.this);
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Maps the codes produced by upLanguage to a Locale and writes it into this activity's
     * resource configuration. Codes outside 0 to 9, such as the initial -1, leave the locale as it
     * was but still call updateConfiguration.
     */
    public void setLanguage(int type) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        switch (type) {
            case 0:
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 1:
                configuration.locale = new Locale("ja", "rJP");
                break;
            case 2:
                configuration.locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 3:
                configuration.locale = Locale.FRANCE;
                break;
            case 4:
                configuration.locale = Locale.GERMANY;
                break;
            case 5:
                configuration.locale = new Locale("es", "ES");
                break;
            case 6:
                configuration.locale = new Locale("pt", "PT");
                break;
            case 7:
                configuration.locale = new Locale("it", "rIT");
                break;
            case 8:
                configuration.locale = new Locale("nl", "rNL");
                break;
            case 9:
                configuration.locale = new Locale("zh", "rTW");
                break;
            default:
                break;
        }
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Reads the same system locale as language() and turns it into the code that setLanguage
     * expects: zh-CN gives 0, zh-HK gives 2, any other Chinese region gives 9, and ja gives 1. A
     * language not listed, such as en, keeps the previous language_type, which starts at -1. The
     * result is stored before it is returned.
     */
    public int upLanguage() {
        int languageType;
        Locale locale;

        if (Build.VERSION.SDK_INT >= 24) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        switch (language) {
            case "zh":
                if ("CN".equals(country)) {
                    languageType = 0;
                } else if ("HK".equals(country)) {
                    languageType = 2;
                } else {
                    languageType = 9;
                }
                break;
            case "ja":
                languageType = 1;
                break;
            case "fr":
                languageType = 3;
                break;
            case "de":
                languageType = 4;
                break;
            case "es":
                languageType = 5;
                break;
            case "pt":
                languageType = 6;
                break;
            case "it":
                languageType = 7;
                break;
            case "nl":
                languageType = 8;
                break;
            default:
                // keep the previous value
                languageType = language_type;
                break;
        }

        language_type = languageType;
        return language_type;
    }

    /**
     * Starts FloatViewService with the page class, sent as a Serializable, and the layout id as
     * extras; removeView stops the service again.
     */
    public void startService(Class pageCls, int layoutId) {
        Intent intent = new Intent(this, FloatViewService.class);
        intent.putExtra("page", pageCls);
        intent.putExtra("layout", layoutId);
        startService(intent);
    }

    /**
     * Empty hook, so calling it records nothing.
     */
    public void sendlogEvent(String key, Bundle bundle){

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the two actions in the filter from onCreate arrive here.
            switch (action) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    // An empty reason returns early. Home key and recent apps stop the floating
                    // view, while lock and assist leave it running.
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    if (TextUtils.isEmpty(reason)) {
                        return;
                    }
                    switch (reason) {
                        case SYSTEM_DIALOG_REASON_RECENT_APPS:
                            removeView();
                            break;
                        case SYSTEM_DIALOG_REASON_LOCK:
                            break;
                        case SYSTEM_DIALOG_REASON_HOME_KEY:
                            removeView();
                            break;
                    }
                    break;
                case "FINSH_":
                    // Stops the floating view, then closes this screen.
                    removeView();
                    finish();
                    break;
            }
        }
    };
}
