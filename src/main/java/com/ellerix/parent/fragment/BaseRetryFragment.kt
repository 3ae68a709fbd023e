/*
 * Base fragment whose root view is a NetRetryViewHandler that subclasses fill in through abstract
 * and open hooks. The handler is built lazily the first time inflateView (or a show method)
 * touches it. Subclasses supply the content view, and may also supply an overlay view or a binding
 * callback, plus a retry action.
 */
package com.ellerix.parent.fragment

import android.view.View
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.binding.ContentBackBinding
import com.ellerix.parent.views.NetRetryViewHandler

abstract class BaseRetryFragment : BaseFragment2() {

    /**
     * Built once, on first access, and requireContext throws if the fragment is not attached, so
     * that first access must come after attachment, as it does through inflateView.
     */
    private val handlerView by lazy {
        val context = requireContext()
        NetRetryViewHandler.build(context) {
            setContentViewFactory { createContentView() }
            // There are three cases: overlay enabled with no overlay view hands the
            // ContentBackBinding to onDataLoaded, overlay enabled with a view makes it the default
            // view, and overlay disabled gives a null default view.
            if (shouldUseOverlay()) {
                val overlayView = getOverlayView()
                if (overlayView == null) {
                    setBindingInitializer { onDataLoaded(it) }
                } else {
                    setDefaultViewFactory { overlayView }
                }
            } else {
                setDefaultViewFactory { null }
            }
            // Retry requests from the handler are forwarded unchanged to the subclass's onRetry.
            setReloadCallback { onRetry() }
        }
    }

    override fun inflateView(): View {
        return handlerView
    }

    fun onPageDestroy() {
    }

    fun showLoadingView() {
        handlerView.showContent()
    }

    fun showErrorView() {
        handlerView.showLoading()
    }

    abstract fun createContentView(): View

    abstract fun onDataLoaded(binding: ContentBackBinding)

    abstract fun onRetry()

    open fun getOverlayView(): View? = null

    open fun shouldUseOverlay(): Boolean {
        return true
    }
}
