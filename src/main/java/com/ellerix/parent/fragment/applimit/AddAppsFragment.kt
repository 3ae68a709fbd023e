/*
 * Runs a two-step flow, first picking apps and then setting limit rules, by swapping child
 * fragments inside one container. createViewModel reads an optional EditAddAppBean from the
 * arguments and links an activity-scoped AppLimitMainViewModel with this fragment's
 * AppLimitGroupViewModel, sharing the app list and selected group between them. It then starts
 * loading. Integer events from the group view model drive leaving, reloading or moving to the
 * rules page. handleBackPress lets a back press step from the rules page back to the list first.
 */
package com.ellerix.parent.fragment.applimit

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.AppLimitsAddBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitGroupViewModel
import com.ellerix.parent.viewmodel.applimit.AppLimitMainViewModel
import com.ellerix.parent.viewmodel.applimit.EditAddAppBean

class AddAppsFragment : BaseFragment2() {

    companion object {
        const val ARG_PREV = "prev"
        private const val PAGE_APP_LIST = 1
        private const val PAGE_LIMIT_RULES = 2
    }

    private lateinit var vm: AppLimitMainViewModel
    private lateinit var mVm: AppLimitGroupViewModel

    /**
     * Kept as one instance for the fragment's life, so switching pages hides and re-shows it
     * instead of rebuilding it.
     */
    private val appListFragment by lazy { AppListFragment() }

    private val binding by lazy { AppLimitsAddBinding.inflate(layoutInflater) }

    private var pageFlag = PAGE_APP_LIST
    private var editAddAppBean: EditAddAppBean? = null
    /**
     * Reassigned in initView; showPage restores this value when returning to the app list.
     */
    private var title = "选择限制App"

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    private fun showAppList() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, appListFragment)
            .commit()
    }

    private fun showPage(page: Int) {

        if (page == PAGE_APP_LIST) {
            // The rules page is found by its "Sub" tag and removed. If none is found, the list is
            // not re-shown, but the header is still reset.
            childFragmentManager.findFragmentByTag("Sub")?.let {
                childFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .show(appListFragment)
                    .commit()
            }
            binding.includeHead.tvTitle.text = title
            binding.tab2.setTextColor(getColorValue(R.color.textGray))
            binding.tab2.setBackgroundResource(R.drawable.ic_setapplimits_right_disable)
        } else {
            // A new rules fragment is created on every switch, so earlier rules-page state is not
            // kept.
            val frag = LimitRulesFragment()
            childFragmentManager.beginTransaction()
                .hide(appListFragment)
                .add(R.id.fragment_container, frag, "Sub")
                .commit()
            binding.includeHead.tvTitle.text = "设置限制规则"
            binding.tab2.setTextColor(Color.WHITE)
            binding.tab2.setBackgroundResource(R.drawable.ic_setapplimits_right_enable)
        }
        pageFlag = page
    }

    override fun initView() {
        showAppList()

        binding.layoutRetryNetwork.btnRetry.setOnClickListener {
            // Retries the same load as createViewModel, with an empty id when there is no bean or
            // group id.
            mVm.loadUnselectedAppLimits(editAddAppBean?.groupIdBoxed?.toString() ?: "")
        }
        binding.includeHead.ivBack.setOnClickListener {
            goBack()
        }
        // Edit mode is chosen by whether the bean carries an app id list. That bean is set only in
        // createViewModel.
        if (editAddAppBean?.appIdList == null) {
            binding.rlBg.visibility = View.VISIBLE
            title = "选择限制app"
        } else {
            binding.rlBg.visibility = View.GONE
            title = "修改app"
        }
        binding.includeHead.tvTitle.text = title
    }


    override fun createViewModel(): ViewModel? {

        vm = ViewModelProvider(requireActivity())[AppLimitMainViewModel::class.java]
        mVm = getViewModel(AppLimitGroupViewModel::class.java)

        editAddAppBean = arguments?.getParcelable(ARG_PREV)

        MyLog.e("prev: $editAddAppBean")

        mVm.editAddAppBean = editAddAppBean
        mVm.loadingLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        // These assignments point the group view model at the main view model's data, so changes
        // are visible to other users of the activity-scoped model.
        mVm.appInfoList = vm.appInfoList
        mVm.countLiveData = vm.selectedGroupId
        mVm.loadErrorLiveData.observe(this) {
            if (it) {
                toast(R.string.please_check_network)
                binding.layoutRetryNetwork.root.visibility = View.VISIBLE
                binding.llContent.visibility = View.GONE
            } else {
                binding.layoutRetryNetwork.root.visibility = View.GONE
                binding.llContent.visibility = View.VISIBLE
            }
        }
        // 16: leave the page, 18: reload the limits, 17: switch to the rules page
        mVm.integerLiveData.observe(this) {
            when (it) {
                16 -> goBack()
                18 -> vm.loadLimits()
                17 -> showPage(PAGE_LIMIT_RULES)
            }

        }
        mVm.loadUnselectedAppLimits(editAddAppBean?.groupIdBoxed?.toString() ?: "")
        return mVm
    }

    override fun onImmersiveStateChanged() {

    }

    override fun inflateView(): View {
        return binding.root
    }

    /**
     * Returns true when the press was used to go from the rules page back to the list. Returns
     * false so the caller handles it normally.
     */
    fun handleBackPress(): Boolean {
        return if (pageFlag == PAGE_LIMIT_RULES) {
            showPage(PAGE_APP_LIST)
            true
        } else false
    }
}
