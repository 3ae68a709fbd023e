/*
 * Builds a vertical container that stacks an optional header, a content view and a hidden error
 * view with a retry button, and switches between the content and the error view. build runs the
 * config lambda on a fresh handler before creating HandlerView. Every factory and the binding
 * initializer must therefore be set inside that lambda, because HandlerView's init calls the
 * factories once and keeps the results. The inner view and the error view's button share the
 * handler's reloadCallback, which is read on each click.
 */
package com.ellerix.parent.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ellerix.common.binding.ContentBackBinding
import com.ellerix.parent.binding.LayoutNetworkRepeatBinding

class NetRetryViewHandler private constructor(context: Context) {
    private var defaultViewFactory: (ViewGroup) -> View? = {
        createDefaultView(it)
    }
    private var errorViewFactory: ((ViewGroup) -> View)? = {
        createErrorView(it)
    }
    private var reloadCallback: (() -> Unit)? = null
    private var headerView: View? = null
    private var contentViewFactory: ((ViewGroup) -> View)? = null
    private var contentView: View? = null
    private var loadingView: View? = null
    private var bindingInitializer: ((ContentBackBinding) -> Unit)? = null

    fun setBindingInitializer(block: (ContentBackBinding) -> Unit) {
        bindingInitializer = block
    }

    fun setContentViewFactory(block: (ViewGroup) -> View) {
        contentViewFactory = block
    }

    fun setErrorViewFactory(block: (ViewGroup) -> View) {
        errorViewFactory = block
    }

    fun setDefaultViewFactory(block: (ViewGroup) -> View?) {
        defaultViewFactory = block
    }

    fun setReloadCallback(block: () -> Unit) {
        reloadCallback = block
    }

    inner class HandlerView(context: Context) : LinearLayout(context) {
        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = VERTICAL
            // The header gets the outer view as its parent, goes first at index 0 and only wraps
            // its height; a factory that returns null leaves no header.
            defaultViewFactory?.invoke(this@HandlerView)?.let {
                headerView = it
                it.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                addView(it, 0)
            }
            contentViewFactory?.invoke(this)?.let {
                contentView = it
                it.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                it.visibility = View.VISIBLE
                addView(it)
            }
            // The error view is stored in loadingView and starts hidden, and it is the view that
            // showLoading reveals.
            errorViewFactory?.invoke(this)?.let {
                loadingView = it
                it.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                it.visibility = View.GONE
                addView(it)
            }
        }

        fun doNothing() {}

        fun showContent() {
            loadingView?.visibility = View.GONE
            contentView?.visibility = View.VISIBLE
        }

        fun showLoading() {
            // With no error view the call does nothing, and the content stays visible.
            loadingView?.let {
                contentView?.visibility = View.GONE
                it.visibility = View.VISIBLE
            }
        }

        fun setOnReloadListener(onReloadCallback: (() -> Unit)?) {
            // Writes the handler's shared callback, so the retry button, which reads it at click
            // time, uses the newest listener.
            reloadCallback = onReloadCallback
        }
    }

    private fun newHandlerView(context: Context) = HandlerView(context)

    private fun createErrorView(parent: ViewGroup): View {
        val view = LayoutNetworkRepeatBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        view.btnRepeat.setOnClickListener {
            reloadCallback?.invoke()
        }
        return view.root
    }

    private fun createDefaultView(parent: ViewGroup): View {
        val vb = ContentBackBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // This runs during HandlerView's init, so an initializer set after build never sees this
        // binding.
        bindingInitializer?.invoke(vb)
        return vb.root
    }

    companion object {

        fun build(context: Context, config: NetRetryViewHandler.() -> Unit): NetRetryViewHandler.HandlerView {
            val retryViewHandler = NetRetryViewHandler(context)
            config(retryViewHandler)
            return retryViewHandler.newHandlerView(context)
        }
    }

}
