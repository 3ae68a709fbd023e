/*
 * Shows a retry layout whose button asks the activity-scoped SmartGuardViewModel to fetch the
 * guard status again. Because that view model belongs to the activity, anything observing it there
 * gets the new result; this fragment only triggers the request.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseFragment2
import com.ellerix.parent.binding.LayoutNetworkRepeatBinding
import com.ellerix.parent.guard.SmartGuardViewModel

class NetworkRepeatFragment : BaseFragment2() {

    companion object Factory {

        /**
         * JvmStatic lets Java call newInstance on the class directly; the arguments bundle is
         * always empty.
         */
        @JvmStatic
        fun newInstance(): NetworkRepeatFragment {
            return NetworkRepeatFragment().apply {
                arguments = Bundle().apply { }
            }
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[SmartGuardViewModel::class.java]
    }

    private val mBinding by lazy { LayoutNetworkRepeatBinding.inflate(layoutInflater) }

    private fun onRetryClick(v: View) {
        viewModel.fetchGuardStatus()
    }

    /**
     * Returns the same activity-scoped instance that retry uses, so the base class and the button
     * act on one object.
     */
    override fun createViewModel(): ViewModel? {
        return viewModel
    }

    override fun onImmersiveStateChanged() {

    }

    override fun initView() {
        mBinding.btnRepeat.setOnClickListener(this::onRetryClick)
    }

    override fun inflateView(): LinearLayout {
        return mBinding.root
    }
}
