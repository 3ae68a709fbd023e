package com.ellerix.parent.encourage.fragment

import android.os.Bundle
import android.widget.LinearLayout
import com.ellerix.parent.binding.LayoutNetworkRepeatBinding

/**
 * Shown by HabitTabFragment for guideState -2.
 */
class NetworkErrorFragment : BaseEncourageFragment() {
    private val mBinding by lazy {
        LayoutNetworkRepeatBinding.inflate(layoutInflater)
    }

    override fun inflateView(): LinearLayout {
        return mBinding.root
    }

    override fun initView() {
        // Retry runs on the shared activity-scoped view model that HabitTabFragment observes.
        mBinding.btnRetry.setOnClickListener {
            mEncourageViewModel.loadPendingNumber(true)
        }
    }
    override fun onImmersiveStateChanged() {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment NetworkErrorFragment.
         */
        @JvmStatic
        fun newInstance(): NetworkErrorFragment {
            return NetworkErrorFragment().apply {
                // The arguments bundle is always empty.
                arguments = Bundle().apply {
                }
            }
        }
    }
}
