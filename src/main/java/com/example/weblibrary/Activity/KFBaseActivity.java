/*
 * Builds each SDK screen from a fixed template. onCreate pushes the activity onto ActivityStack,
 * then applies the status bar color and title theme from SdkConfig and picks the black or white
 * layout. It then calls the subclass hooks in a fixed order: initIntent, toolbar setup, initView,
 * initListeners and initData. The toolbar is found by the resource name kf_toolbar and is either
 * hidden or tinted and installed as the action bar. setTitleText later updates whichever title
 * holder setupToolbar left in place.
 */
package com.example.weblibrary.Activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.weblibrary.SdkConfig;
import com.example.weblibrary.Util.ActivityStack;
import com.example.weblibrary.Util.AppUtils;

public abstract class KFBaseActivity extends AppCompatActivity {
    private TextView toolbarTitleView;

    protected abstract int getNavIconResId();

    protected abstract String getTitleText();

    protected abstract int getLayoutWhiteId();

    protected abstract int getLayoutBlackId();

    protected abstract void initIntent();

    protected abstract void initListeners();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Three outcomes are checked in order. If the theme already supplies an action bar, that bar
     * gets the title, up arrow and elevation, and the layout toolbar is hidden. If not, the chat
     * screen may hide the toolbar entirely. Otherwise the toolbar gets a tinted nav icon and its
     * own title view, and becomes the support action bar. A subclass icon id of 0 falls back to
     * SdkConfig.navIconResId.
     */
    private void setupToolbar(Toolbar toolbar) {
        Drawable drawable;
        if(getNavIconResId() != 0) {
            drawable = getResources().getDrawable(getNavIconResId());
        }else {
            drawable = getResources().getDrawable(SdkConfig.navIconResId);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitleText());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getSupportActionBar().setElevation(SdkConfig.toolbarElevation);
            }
            // Returning here leaves toolbarTitleView null, so setTitleText writes to the action
            // bar instead.
            toolbar.setVisibility(View.GONE);
            return;
        }
        if (this instanceof KFChatActivity && !SdkConfig.showChatToolbar) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        // SRC_IN keeps the icon's shape but replaces its color: white for TitleTheme.white and
        // black for any other value.
        switch (SdkConfig.titleTheme) {
            case white:
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                break;
            default:
                drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                break;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The native title is blanked because the text is shown in the toolbar_title TextView
            // found below.
            toolbar.setTitle("");
            toolbar.setNavigationIcon(drawable);
            toolbar.setElevation(SdkConfig.toolbarElevation);
        }
        // The id is resolved by name at runtime, so every layout used here must contain a
        // toolbar_title view inside kf_toolbar.
        TextView titleView = toolbar.findViewById(AppUtils.getIdId(this, "toolbar_title"));
        toolbarTitleView = titleView;
        titleView.setText(getTitleText());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSupportActionBar(toolbar);
        }

    }

    /**
     * Null titles are ignored. The custom toolbar TextView is preferred when setupToolbar stored
     * one, then the action bar title; if neither exists the call does nothing.
     */
    protected void setTitleText(String title) {
        if (title != null) {
            if (toolbarTitleView != null) {
                toolbarTitleView.setText(title);
            }else if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // This is paired with removeActivity in onDestroy, so every activity built on this base is
        // on the stack between those two calls.
        ActivityStack.getInstance().pushActivity(this);
        Window window = getWindow();
        // A statusBarColor of 0 means the system color is kept. The translucent flag must be
        // cleared and system-bar drawing enabled before setStatusBarColor has any visible effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && SdkConfig.statusBarColor != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(SdkConfig.statusBarColor);
        }

        switch (SdkConfig.titleTheme) {
            case black:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the decor has exactly LAYOUT_FULLSCREEN set, that flag is kept and the
                    // light-status-bar flag is added. Any other combination is replaced by the
                    // light flag alone, giving dark status-bar icons for the black theme.
                    if (window.getDecorView().getSystemUiVisibility() == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                setContentView(getLayoutBlackId());
                break;
            default:
                setContentView(getLayoutWhiteId());
                break;
        }
        // initIntent must run before setupToolbar because getTitleText may depend on intent data,
        // as it does in the chat screen.
        initIntent();
        Toolbar toolbar = findViewById(AppUtils.getIdId(this, "kf_toolbar"));
        // A value of 0 keeps the layout's own background.
        if (SdkConfig.toolbarBackgroundColor != 0) {
            toolbar.setBackgroundColor(SdkConfig.toolbarBackgroundColor);
        }
        setupToolbar(toolbar);
        initView();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}//KFBaseActivity
