/*
 * A load-more footer for SmartRefreshLayout: a horizontal row holding a spinner icon, a spacer and
 * a status label. The refresh layout drives it through the RefreshFooter callbacks. onStateChanged
 * sets the label and icon visibility for each state, onStartAnimator starts the ProgressDrawable,
 * and onFinish stops it and shows the result text. setNoMoreData flips a flag that keeps the
 * no-more-data label on screen through the idle and pull-up states. The init, drag, move, release
 * and colour callbacks do nothing.
 */
package com.ellerix.parent.views.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.ProgressDrawable

/**
 * 经典加载尾
 *
 */
class ClassicsFooter(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), RefreshFooter {

    private var loadingIcon: ImageView
    private var titleText: TextView
    /**
     * Once true, the None and PullUpToLoad states leave the label alone so the no-more-data text
     * stays. Loading, LoadReleased, ReleaseToLoad and Refreshing still overwrite it.
     */
    private var noMoreData: Boolean = false

    private var progressDrawable: ProgressDrawable = ProgressDrawable()

    override fun getView(): ClassicsFooter {
        return this
    }

    /**
     * Translate style moves the footer along with the content as it is pulled up.
     */
    override fun getSpinnerStyle(): com.scwang.smartrefresh.layout.constant.SpinnerStyle {
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, extendHeight: Int) {

    }

    /**
     * Stops the spinner and shows the success or failure text; the returned 500 goes back to the
     * refresh layout as the delay, in milliseconds, before it finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        progressDrawable.stop()
        if (success) {
            titleText.setText("刷新完成")
        } else {
            titleText.setText("刷新失败")
        }
        return 500
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extendHeight: Int
    ) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        progressDrawable.start()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // ReleaseToLoad and Refreshing change only the text, so the icon keeps whatever visibility
        // the previous state gave it; any other state changes nothing.
        return when (newState) {
            RefreshState.None, RefreshState.PullUpToLoad -> {
                if (!noMoreData) {
                    titleText.setText("上拉加载更多")
                }
                loadingIcon.visibility = View.GONE
            }
            RefreshState.Loading, RefreshState.LoadReleased -> {
                titleText.setText("正在加载")
                loadingIcon.visibility = View.VISIBLE
            }
            RefreshState.ReleaseToLoad -> {
                titleText.setText("释放立即加载")
            }
            RefreshState.Refreshing -> {
                titleText.setText("正在刷新")
            }
            else ->{}
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // The label is rewritten only when the flag actually flips, so repeated calls with the
        // same value keep whatever onStateChanged last showed; both branches report true.
        return if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            if (noMoreData) {
                titleText.setText("没有更多数据了")
            } else {
                titleText.setText("上拉加载更多")
            }
            true
        } else {
            true
        }
    }

    init {
        titleText = TextView(context)
        loadingIcon = ImageView(context)
        setGravity(Gravity.CENTER_HORIZONTAL)

        titleText = TextView(getContext())
        loadingIcon = ImageView(getContext())
        // The icon shows progressDrawable, which onStartAnimator starts and onFinish stops.
        loadingIcon.setImageDrawable(progressDrawable)
        // Sizes are raw pixels: a 30 by 30 icon, then an empty 30 by 30 View that only spaces the
        // icon from the title.
        addView(loadingIcon, 30, 30)
        addView(View(context), 30, 30)
        addView(titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
