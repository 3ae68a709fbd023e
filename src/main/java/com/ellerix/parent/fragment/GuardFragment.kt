/*
 * Base for guard pages that share activity-scoped view models, so every page in the same activity
 * gets the same SmartGuardViewModel and GuardRuleViewModel instances. createViewModel links the
 * two and hands back the guard one. inflateView, initView and onFragmentShown forward to the
 * overridable getRootLayout, initViews and onVisible.
 */
package com.ellerix.parent.fragment

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseFragment2
import com.ellerix.parent.guard.GuardRuleViewModel
import com.ellerix.parent.guard.SmartGuardViewModel

/**
 * 持有 Activity 范围内守护相关 ViewModel 的基类。
 */
abstract class GuardFragment : BaseFragment2(){
    /**
     * requireActivity throws if this is first read before the fragment is attached.
     */
    private val mGuardViewModel: SmartGuardViewModel by lazy {
        val requireActivity = requireActivity()
        val factory =
            SmartGuardViewModel.SmartGuardViewModelFactory(requireActivity.application)
        ViewModelProvider(requireActivity,factory).get(SmartGuardViewModel::class.java)
    }
    protected val primaryViewModel: GuardRuleViewModel by lazy{
        val requireActivity = requireActivity()
        val factory =
            GuardRuleViewModel.GuardRuleViewModelFactory(requireActivity.application)
        ViewModelProvider(requireActivity,factory).get(GuardRuleViewModel::class.java)
    }

    override fun onImmersiveStateChanged() {
    }

    override fun createViewModel(): ViewModel? {
        // The rule view model receives the guard view model each time this runs, before the guard
        // one is returned.
        primaryViewModel.setGuardViewModel(getGuardViewModel())
        return getGuardViewModel()
    }

    protected fun getGuardViewModel() = mGuardViewModel

    /** The rule and limit pages give their root and set up their views under these names. */
    open fun getRootLayout(): View = throw IllegalStateException("no root layout")

    override fun inflateView(): View = getRootLayout()

    open fun initViews() {}

    /**
     * Subclasses that override initView or inflateView directly skip these hooks.
     */
    override fun initView() = initViews()

    /** Called whenever the page is shown. */
    open fun onVisible() {}

    override fun onFragmentShown() {
        super.onFragmentShown()
        onVisible()
    }
}
