/*
 * Activity base for ViewBinding and ViewModel screens. In onCreate it sets the root view from the
 * subclass, gets the ViewModel, runs initView and immersive, and shows any "toast" intent extra.
 * It also offers resource helpers, a reused loading dialog, and reflective ViewBinding inflation
 * that calls each binding class's static inflate(LayoutInflater).
 */
package com.ellerix.common.base

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ellerix.common.utils.DialogUtils

abstract class BaseMVVMActivity : BasActivity() {
    /**
     * The dialog is built on first use, after the activity exists, and the same instance is shown
     * and hidden each time.
     */
    private val mLoadingDialog by lazy {
        DialogUtils.BuilderLoading(this)
    }

    private var mViewModel: ViewModel? = null
    private var mViewModelProvider: ViewModelProvider? = null
    /**
     * invoke(null, ...) works because the generated inflate method is static. A binding class
     * without that method makes getMethod throw.
     */
    inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater) =
            VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB

    /**
     * The provider is created once and scoped to this activity, so repeated calls with the same
     * class return the same ViewModel instance.
     */
    fun <T : ViewModel> getScopeViewModel(modelClass: Class<T>): T {
        if (mViewModelProvider == null) {
            mViewModelProvider = ViewModelProvider(this)
        }
        return mViewModelProvider!!.get(modelClass)
    }

    open fun getStatusBarHeight(): Int {
        // Get the status_bar_height resource
        var result = 0
        // getIdentifier returns 0 when the resource isn't found, so the method then returns 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            // Get the height value of the corresponding resource
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getDimension(id: Int): Float {
        return resources.getDimension(id)
    }

    fun getDimensionPixel(id: Int): Int {
        return resources.getDimensionPixelSize(id)
    }

    fun getColorC(id: Int): Int {
        return ContextCompat.getColor(this, id)
    }

    fun getDrawableC(id: Int): Drawable? {
        return ContextCompat.getDrawable(this, id)
    }

    /**
     * The order matters: the root view exists before initViewModel and initView run, so subclasses
     * can use both views and the model there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setRootLayout())
        mViewModel = initViewModel()
        initView()
        immersive()
        val stringExtra = intent.getStringExtra("toast")
        if (stringExtra != null) {
            toast(stringExtra)
        }
    }

    abstract fun setRootLayout(): View

    abstract fun initViewModel(): ViewModel?

    abstract fun initView()


    override fun showLoading() {
        // If checkConnect() returns true, no dialog is shown.
        if (checkConnect()) return
        // The isShowing check keeps repeated showLoading calls from showing the same dialog twice.
        if (!mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
    }

    override fun hideLoading() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    /**
     * The binding is inflated and set as content only on first access of the delegated property,
     * so that access must come after the window can inflate.
     */
    inline fun <reified VB : ViewBinding> Activity.inflate(): Lazy<VB> {
        return lazy {
            val inflate = layoutInflater.let { inflater ->
                VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } as VB
            setContentView(inflate.root)
            inflate
        }
    }

    /**
     * This mirrors the Activity version, but it sets the binding root as the dialog's content.
     */
    inline fun <reified VB : ViewBinding> Dialog.inflate(): Lazy<VB> {
        return lazy {
            val inflate = layoutInflater.let { inflater ->
                VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } as VB
            setContentView(inflate.root)
            inflate
        }
    }
}
