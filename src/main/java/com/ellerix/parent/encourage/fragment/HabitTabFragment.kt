/*
 * Hosts one child fragment at a time, chosen from the shared view model's guideState. It also
 * reacts to the view model's other LiveData: secondaryState opens the habit center, while
 * toastLiveData and loadingLiveData drive toasts and the loading indicator. initView wires these
 * observers, then either sets guideState to -2 or, only when guideState has no value yet, calls
 * loadPendingNumber(true). Activity results delivered here are passed on to every child fragment.
 */
package com.ellerix.parent.encourage.fragment

import android.content.Intent
import android.widget.FrameLayout
import com.ellerix.parent.R
import com.ellerix.parent.binding.HabitBinding
import com.ellerix.parent.encourage.activity.HabitCenterActivity
import com.ellerix.parent.encourage.viewmodel.HabitCalendarViewModel

class HabitTabFragment : BaseEncourageFragment() {
    /**
     * Starts at 0, so a first guideState of 0 matches it and switchTab adds no child.
     */
    private var currentTab = 0

    private val binding by lazy {
        HabitBinding.inflate(layoutInflater)
    }

    override fun inflateView(): FrameLayout {
        return binding.root
    }

    override fun initView() {
        mEncourageViewModel.apply {
            guideState.observe(this@HabitTabFragment) { tab ->
                switchTab(tab)
            }
            secondaryState.observe(this@HabitTabFragment) { tab ->
                openHabitCenter(tab)
            }
            toastLiveData.observe(this@HabitTabFragment) {
                toast(it)
            }
            loadingLiveData.observe(this@HabitTabFragment) {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            if (isNetworkConnected()) {
                toast(R.string.network)
                // -2 shows the network error page
                guideState.value = -2
            } else if (null == guideState.value) {
                loadPendingNumber(true)
            }
        }
    }

    /**
     * Only type 1 acts, and only when the selected device and its id are non-null; the id is
     * passed as a string.
     */
    private fun openHabitCenter(type: Int) {
        if (type == 1) {
            mEncourageViewModel.selectedDevice?.id?.toString()?.also {
                HabitCenterActivity.start(requireContext(), it)
            }
        }
    }

    private fun switchTab(tab: Int) {
        val currentTab = currentTab
        if (currentTab == tab) return
        this.currentTab = tab

        // -2 maps to the network error page, STATE_NO_DEVICE to the bind guide and
        // GUIDE_NOT_NEWCOMER to the encourage screen; any other value gets the welcome page.
        val fragment = when (tab) {
            -2 -> NetworkErrorFragment()
            HabitCalendarViewModel.STATE_NO_DEVICE -> ParentGuideFragment()
            HabitCalendarViewModel.GUIDE_NOT_NEWCOMER -> EncourageFragment()
            else -> HabitWelcomeFragment()
        }
        childFragmentManager.beginTransaction().apply {
            replace(binding.content.id, fragment)
        }.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun isNeedImmersive(): Boolean {
        return false
    }

    override fun onImmersiveStateChanged() {
    }
}
