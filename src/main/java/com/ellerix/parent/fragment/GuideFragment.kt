/*
 * Displays a layout whose one wired button opens the parent guide screen. inflateView creates the
 * binding, and initView depends on it, so inflateView must run first.
 */
package com.ellerix.parent.fragment

import android.view.View
import com.ellerix.parent.activity.ParentGuideActivity
import com.ellerix.parent.binding.FragmentHabitUnbindBinding

class GuideFragment : GuardFragment() {

    /**
     * Touching this before inflateView throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentHabitUnbindBinding


    override fun onImmersiveStateChanged() {

    }

    private fun onGuideClick(v:View) {
        ParentGuideActivity.start(requireContext())
    }

    override fun initView() {
        mBinding.btnBind.setOnClickListener(this::onGuideClick)
    }

    override fun inflateView(): View {
        mBinding = FragmentHabitUnbindBinding.inflate(layoutInflater)
        return mBinding.root
    }
}
