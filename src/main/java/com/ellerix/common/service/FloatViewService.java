package com.ellerix.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ellerix.common.R;

/**
 * Draws a small floating button over other apps while the user is in a system settings page;
 * tapping it brings the user back. Extras: "page", the activity class to open on tap (the app's
 * task when absent), and "layout", the layout of the button (layout_float_view when absent).
 * Activities stop the service when they resume, which removes the button.
 */
public class FloatViewService extends Service {
    private WindowManager windowManager;
    private View floatView;

    /**
     * Shows the default button, which returns to the app.
     */
    public static void startFloatView(Context context) {
        context.startService(new Intent(context, FloatViewService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the overlay permission nothing can be drawn over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Class<?> page = intent == null ? null : (Class<?>) intent.getSerializableExtra("page");
        int layoutId = intent == null ? 0 : intent.getIntExtra("layout", 0);
        showFloatView(page, layoutId != 0 ? layoutId : R.layout.layout_float_view);
        return START_NOT_STICKY;
    }

    private void showFloatView(Class<?> page, int layoutId) {
        removeFloatView();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatView = LayoutInflater.from(this).inflate(layoutId, null);
        floatView.setOnClickListener(v -> {
            Intent back = page != null ? new Intent(this, page) : getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (back != null) {
                back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(back);
            }
            stopSelf();
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(floatView, params);
    }

    private void removeFloatView() {
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        floatView = null;
    }

    @Override
    public void onDestroy() {
        removeFloatView();
        super.onDestroy();
    }
}
