/*
 * Report screen whose view is ActivityHabitsReportBinding, inflated lazily from this activity's
 * layout inflater.
 */
package com.ellerix.parent.activity.habit

import android.view.View
import androidx.lifecycle.ViewModel
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.parent.binding.ActivityHabitsReportBinding

class HabitsReportActivity : BaseMVVMActivity() {

    /**
     * The first read of binding also calls setContentView with its root.
     */
    private val binding by lazy {
        ActivityHabitsReportBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun setRootLayout(): View = binding.root

    override fun initView() {
        TODO("Not yet implemented")
    }

    override fun initViewModel(): ViewModel? {
        TODO("Not yet implemented")
    }
}
