/*
 * Base fragment that builds its content in onCreateView by calling inflateView, createViewModel
 * and initView in that order, and offers helpers for view models, resources, dialogs and toasts.
 * Visibility goes through onHiddenChanged: onStart replays the current hidden state and onStop
 * forces a hidden call, so onFragmentShown and onFragmentHidden switch the immersive status bar on
 * and off. onResume runs onFirstResume on the first non-hidden resume and onResumeAgain after
 * that. The loading dialog is built lazily from the host activity and is not shown while the
 * fragment is hidden.
 */
package com.ellerix.common.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ellerix.common.utils.DialogUtils
import com.ellerix.common.utils.GeneralUtils
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.ToastUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.common.views.CommonDialog.DialogListener

/**
 * fragment的基类
 */
abstract class BaseFragment2 : ImmersiveFragment() {
    private var contentViewModel: ViewModel? = null // 当前contentLayout关联的ViewModel
    /**
     * Scoped to this fragment, so getViewModel returns the same instance for a given class for as
     * long as the fragment's ViewModelStore lives.
     */
    private val viewModelProvider by lazy { ViewModelProvider(this) } // 用于创建当前Fragment的ViewModel
    /**
     * Built on first use by showLoading or hideLoading, so either call needs the fragment
     * attached; requireActivity throws otherwise.
     */
    private val loadingDialog: Dialog by lazy { DialogUtils.BuilderLoading(requireActivity()) }

    open fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform dimension by name; if the id is not found it stays 0, and this
        // method returns 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    // 加载contentView，具体加载流程,继承类实现
    abstract fun inflateView(): View

    // 用于监听状态变化的ViewModel
    abstract fun createViewModel(): ViewModel?

    // 子类实现初始化布局
    abstract fun initView()

    //第一次执行onResume时调用
    open fun onFirstResume() {}

    //之后每次执行onResume时调用
    open fun onResumeAgain() {}

    //fragment显示时
    open fun onFragmentShown() {
        immersive()
    }

    //fragment隐藏时
    open fun onFragmentHidden() {
        clearImmersive()
    }

    //获取activity绑定的viewModel
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        // Scoped to the host activity, so fragments of the same activity asking for the same class
        // share one instance.
        return ViewModelProvider(requireActivity()).get(modelClass)
    }

    //获取颜色值
    fun getColorValue(resId: Int): Int {
        return ContextCompat.getColor(requireContext(), resId)
    }

    //获取尺寸值
    fun getDimensionValue(resId: Int): Float {
        return resources.getDimension(resId)
    }

    //获取尺寸值（实际像素）
    fun getDimensionPixelValue(resId: Int): Int {
        return resources.getDimensionPixelSize(resId)
    }

    // 获取关联的viewModel
    fun <T : ViewModel> getViewModel(cls: Class<T>): T {
        return this.viewModelProvider.get(cls)
    }

    inline fun <reified VB : ViewBinding> Fragment.inflateBindingLazy(): Lazy<VB> {
        return lazy {
            // Reflectively calls the binding class's static inflate(LayoutInflater); wrapped in
            // lazy, the fragment's layoutInflater is only read on first access.
            VB::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as VB
        }
    }

    inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB {
        return VB::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }
    /**
     * Dialog
     */

    override fun onImmersiveStateChanged() {

    }

    /**
     * 显示单按钮框
     *
     * @param message
     */
    open fun showDialog(message: String?): CommonDialog? {
        return showDialogWithCallback(message, null)
    }

    //显示单按钮框
    open fun showDialogWithCallback(message: String?, listener: DialogListener?): CommonDialog? {
        val dialog = CommonDialog(requireContext())
        // The delegate dismisses the dialog on a plain ok() before forwarding to the caller's
        // listener, which may be null.
        dialog.setDialogListener(DialogCallbackDelegate(dialog, listener))
        dialog.show()
        dialog.showSingleButton()
        dialog.setMessage(message)
        return dialog
    }

    fun hideLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MyLog.e("$this:onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyLog.e("$this:onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MyLog.e("$this:onCreateView")
        // The view is inflated first and the ViewModel created next, so initView can reach both
        // the views and the ViewModel.
        val contentView = inflateView()
        contentViewModel = createViewModel()
        initView()
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        MyLog.e("$this:onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MyLog.e("$this:onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        MyLog.e("$this:onDetach")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        MyLog.e("$this:onHiddenChanged:isShow=${!hidden}")

        if (!hidden) {
            // Shown case: a child fragment whose parent exists but is not visible skips
            // onFragmentShown. Hidden case: onFragmentHidden runs only when there is no parent or
            // the parent is no longer visible.
            if (parentFragment != null && (parentFragment?.isVisible != true)) {
                return
            }
            onFragmentShown()
        } else {
            if (parentFragment != null && (parentFragment?.isVisible != false)) {
                return
            }
            onFragmentHidden()
        }
    }

    override fun onPause() {
        super.onPause()
        MyLog.e("$this:onPause")
    }

    override fun onResume() {
        super.onResume()
        MyLog.e(javaClass.getSimpleName() + ":lifecycle")
        // A fragment hidden by a transaction does not count as resumed, so onFirstResume waits for
        // the first resume while it is not hidden.
        if (!isHidden) {
            dispatchResume()
        }
    }

    override fun onStart() {
        super.onStart()
        MyLog.e(javaClass.getSimpleName() + ":lifecycle")
        // Replays the current hidden state so the shown or hidden hook fires each time the
        // fragment starts.
        onHiddenChanged(isHidden)
    }

    override fun onStop() {
        super.onStop()
        MyLog.e("$this:onStop")
        // Stopping is treated as hiding, so onFragmentHidden can clear immersion unless the parent
        // is still visible.
        onHiddenChanged(true)
    }

    /**
     * Showing and hiding loading dialog
     */

    fun showLoading() {
        // A hidden fragment never shows the loading dialog; a show requested while hidden is
        // dropped, not queued.
        if(isHidden){
            return
        }
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }

    }

    /**
     * Toaster
     */
    fun toast(resId: Int) {
        // Posted to the UI thread; if the fragment has no activity at this point, nothing is
        // posted.
        activity?.runOnUiThread { showToastById(this, resId) }
    }

    fun toast(msg: String?) {
        activity?.runOnUiThread { showToastText(this, msg) }
    }

    private fun dispatchResume() {
        if (firstResume) {
            firstResume = false
            onFirstResume()
        } else {
            onResumeAgain()
        }
    }

    /**
     * Per-instance flag read and cleared by dispatchResume.
     */
    private var firstResume = true

    /**
     * 网络是否连接
     */
    fun isNetworkConnected() = GeneralUtils.checkConnect(requireContext())

    /**
     * Only ok() dismisses the dialog itself; ok(dialog) and cancel() just forward to the listener,
     * and close() does nothing.
     */
    class DialogCallbackDelegate(
        private val dialog: CommonDialog,
        private val listener: DialogListener?
    ) : DialogListener {

        override fun ok() {
            dialog.dismiss()
            if (listener != null) {
                listener.ok()
            }
        }

        override fun ok(dialog: CommonDialog) {
            if (listener != null) {
                listener.ok(dialog)
            }
        }

        override fun cancel() {
            if (listener != null) {
                listener.cancel()
            }
        }

        override fun close() {}
    }

    companion object {

        /**
         * The fragment's context is read when the runnable runs, not when toast was called.
         */
        private fun showToastById(fragment: BaseFragment2, resId: Int) {
            ToastUtils.toast(fragment.context, resId)
        }

        private fun showToastText(fragment: BaseFragment2, msg: String?) {
            ToastUtils.toast(fragment.context, msg)
        }
    }
}
