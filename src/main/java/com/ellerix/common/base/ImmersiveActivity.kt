/*
 * Activity base that decides which view gets fitsSystemWindows. The root view is the first child
 * of the content frame. The toolbar is found once from that root and held weakly. immersive()
 * applies the flag to the toolbar if one exists, otherwise to the root. setTranslucentStatus makes
 * the status bar transparent and lets content draw behind it.
 */
package com.ellerix.common.base

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ellerix.common.utils.ImmersiveHelper
import java.lang.ref.WeakReference

/**
 * Activity的沉浸基类。
 * 在Activity中使用沉浸，都继承此类实现。
 */
open class ImmersiveActivity : AppCompatActivity(), ImmersiveHelper {
    /**
     * Resolved on first access, so the root layout must already be set by then; if the toolbar
     * view is later collected, hasToolbar reports false.
     */
    private val mToolbar : WeakReference<View?> by lazy { WeakReference(getToolbar(getRootView())) }


    //设置透明状态栏
    private fun setTransparentStatusBar() {
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 设置沉浸根布局方式。
     * 在有些情况下，在fragment中想要使根布局占领全屏，就可以设置调用此方法，false。
     */
    fun fragmentImmersive() {
        getRootView().fitsSystemWindows = false
    }

    /**
     * 获取activity的根布局。
     */
    override fun getRootView(): ViewGroup {
        // Returns the layout set via setContentView; if there is no child yet or it is not a
        // ViewGroup, the cast throws.
        return (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
    }

    /**
     * 获取toolbar。
     * @param group
     */
    override fun getToolbar(group: ViewGroup?): View? {
        return super.getToolbar(group)
    }

    /**
     * 是否含有toolbar。
     */
    override fun hasToolbar(): Boolean {
        return mToolbar.get() != null
    }

    /**
     * 给Activity设置空状态栏沉浸。
     */
    override fun immersive() {
        if (isNeedImmersive()) {
            val rootView = getRootView()
            // Example: with a toolbar, the root gets false and the toolbar gets true, so only the
            // toolbar is padded below the status bar.
            if (mToolbar.get() == null) {
                //没有toolbar，为根布局设置fitsSystemWindows = true
                rootView.fitsSystemWindows = true
            } else {
                //有toolbar, 为toolbar设置fitsSystemWindows = true
                rootView.fitsSystemWindows = false
                mToolbar.get()?.fitsSystemWindows = true
            }
        } else {
            // When immersion is not wanted, both the toolbar and the root lose the flag.
            mToolbar.get()?.fitsSystemWindows = false
            getRootView().fitsSystemWindows = false
        }
    }

    protected fun setTranslucentStatus() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //取消透明化状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //设置系统状态栏背景色
        // Assignment replaces any earlier visibility flags before the light-status-bar flag is
        // ORed in.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= 23)
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  //亮色主题状态栏图标文字默认为白色，可以在此修改成深色
        setTransparentStatusBar()
    }

}
