/*
 * Shows the unbound-device screen, whose bind button starts ParentGuideActivity.
 */
package com.ellerix.parent.encourage.fragment

import android.view.View
import com.ellerix.parent.activity.ParentGuideActivity
import com.ellerix.parent.binding.FragmentHabitUnbindBinding

class ParentGuideFragment : BaseEncourageFragment() {
    /**
     * Assigned in inflateView and read in initView, so inflateView must run first or the access
     * throws.
     */
    private lateinit var mBinding: FragmentHabitUnbindBinding

    override fun initView() {
        mBinding.btnBind.setOnClickListener {
            ParentGuideActivity.start(requireContext())
        }
    }

    override fun inflateView(): View {
        mBinding = FragmentHabitUnbindBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onImmersiveStateChanged() {

    }
}
