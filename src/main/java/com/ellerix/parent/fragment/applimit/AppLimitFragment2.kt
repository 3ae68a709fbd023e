/*
 * Hosts three AppLimitFragment pages, for limit types 1, 2 and 3, in a ViewPager with tabs, and
 * switches the screen between normal and edit mode. An activity-scoped AppLimitMainViewModel
 * drives the screen: loadingLiveData shows or hides loading, count toggles edit mode,
 * selectedGroupId picks the page, and limitBean chooses between the empty text and the tabs.
 * setupViewPager reads the lateinit viewModel, so createViewModel must have assigned it before
 * initView runs. Every back press, from the system or the back button, goes through onBack, which
 * leaves edit mode before it lets navigation happen.
 */
package com.ellerix.parent.fragment.applimit

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.AppLimitsBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.activity.AppBlockCaptionsActivity
import com.ellerix.parent.adapter.applimit.AppLimitsPagerAdapter
import com.ellerix.parent.binding.AppLimitsBinding2
import com.ellerix.parent.viewmodel.applimit.AppLimitMainViewModel

/**
 * 应用限制主页面 Fragment
 * 管理三个子 Tab 的切换以及编辑模式
 */
class AppLimitFragment2 : BaseFragment2() {

    /**
     * Inflated once on first access, so inflateView and every later binding read share one view
     * tree.
     */
    private val bindingLazy by lazy { AppLimitsBinding2.inflate(layoutInflater) }
    private val binding: AppLimitsBinding2 get() = bindingLazy

    private lateinit var viewModel: AppLimitMainViewModel
    private lateinit var pageAdapter: AppLimitsPagerAdapter

    /**
     * Mirrors the ViewModel count. switchEditMode compares against it, so when its own setCount
     * call comes back through the count observer, the repeated call returns early.
     */
    private var isEditMode = false
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var backDispatcher: OnBackPressedDispatcher
    private var contentSynced = false

    override fun inflateView(): View = binding.root

    override fun initView() {
        setupClickListeners()
        setupViewPager()
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { onBack() }
        binding.rightButton.setOnClickListener { onCaptions() }
        binding.rightText.setOnClickListener { onEdit() }
        binding.slideBar.setOnClickListener { onEmpty() }
    }

    override fun createViewModel(): ViewModel? {
        viewModel = getActivityViewModel(AppLimitMainViewModel::class.java)
        setupBackPressHandler()
        viewModel.loadingLiveData.observe(this, this::onLoadingChanged)
        viewModel.count.observe(this, this::onEditModeChanged)
        return null
    }

    private fun setupBackPressHandler() {
        backDispatcher = requireActivity().onBackPressedDispatcher
        // Enabled from the start, so the system back goes to onBack first.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed.
        backDispatcher.addCallback(this, backCallback)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    /**
     * Any other value, including null, leaves the mode unchanged.
     */
    private fun onEditModeChanged(count: Int?) {
        when (count) {
            1 -> switchEditMode(true)
            0 -> switchEditMode(false)
        }
    }

    private fun setupViewPager() {
        val fragments = getOrCreateTabFragments()

        pageAdapter = AppLimitsPagerAdapter(childFragmentManager, requireContext(), fragments)
        binding.appLimitsPager.apply {
            adapter = pageAdapter
            // With three pages and a limit of 3, all tab fragments stay alive while swiping.
            offscreenPageLimit = 3
            clipToPadding = false
            setPadding(16, 0, 16, 0)
            pageMargin = 16
        }
        binding.tabLayout.setupWithViewPager(binding.appLimitsPager)
        binding.appLimitsPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Hide the edit button when the selected page reports true
                val currentFrag = pageAdapter.getItem(position)
                // A page that is not an AppLimitFragment, or a null answer, leaves the button's
                // visibility unchanged.
                if (currentFrag is AppLimitFragment) {
                    val canScroll = currentFrag.isAllSelected()
                    if (canScroll != null) {
                        binding.rightText.visibility = if (canScroll) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        })
        // Observed after the adapter is set, so a requested index already has a page to select.
        viewModel.selectedGroupId.observe(this, this::onTabRequested)
        observeAppLimits()
    }

    /**
     * Always returns three pages in order, with index i holding limitType i + 1. Fragments
     * restored after recreation are reused so duplicates are not added. If two restored fragments
     * share a type, the later one wins.
     */
    private fun getOrCreateTabFragments(): MutableList<AppLimitFragment> {
        var fragment1: AppLimitFragment? = null
        var fragment2: AppLimitFragment? = null
        var fragment3: AppLimitFragment? = null

        // Reuse tab fragments already restored by the child fragment manager
        childFragmentManager.fragments.forEach { frag ->
            if (frag is AppLimitFragment) {
                when (frag.arguments?.getInt("limitType")) {
                    1 -> fragment1 = frag
                    2 -> fragment2 = frag
                    3 -> fragment3 = frag
                }
            }
        }

        return mutableListOf(
            fragment1 ?: AppLimitFragment.createWithLimitType(1),
            fragment2 ?: AppLimitFragment.createWithLimitType(2),
            fragment3 ?: AppLimitFragment.createWithLimitType(3)
        )
    }

    private fun observeAppLimits() {
        viewModel.limitBean.observe(this, this::onAppLimitsChanged)
    }

    /**
     * Maps group ids to pages: 2 goes to page 1 and 3 goes to page 2. Anything else, including 1,
     * -1 and null, goes to page 0.
     */
    private fun onTabRequested(groupId: Int?) {
        val index = when (groupId) {
            2 -> 1
            3 -> 2
            else -> 0
        }
        binding.appLimitsPager.setCurrentItem(index, true)
    }

    private fun onAppLimitsChanged(appLimits: AppLimitsBean?) {
        // The screen counts as empty only when the bean is null, or when is_can_add is 0 and all
        // three lists are null or empty. If is_can_add is non-zero, the tabs show even with no
        // data.
        if (appLimits == null || (appLimits.is_can_add==0 &&
            appLimits.partTimeUnavailableData.isNullOrEmpty() &&
            appLimits.partTimeAvailableData.isNullOrEmpty() &&
            appLimits.alwaysUnavailableData.isNullOrEmpty())
        ) {
            binding.emptyText.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.GONE
            binding.appLimitsPager.visibility = View.GONE
            binding.rightText.visibility=View.GONE

        } else {
            binding.emptyText.visibility = View.GONE

            binding.tabLayout.visibility = View.VISIBLE
            binding.appLimitsPager.visibility = View.VISIBLE

            // A value of -1 means no tab has been chosen yet, so the first non-empty list picks
            // one. For example, if alwaysUnavailableData is empty and partTimeAvailableData is
            // not, the tab index is 1, the group is 2 and onTabRequested moves to page 1. If all
            // lists are empty, the index is -1 and the group falls back to 1.
            if (viewModel.selectedGroupId.value == -1) {
                val tabIndex = determineTabIndex(appLimits)
                viewModel.selectedGroupId.value = when (tabIndex) {
                    1 -> 2
                    2 -> 3
                    else -> 1
                }
            }

            // The page order is 0 for always unavailable, 1 for part-time available and 2 for
            // part-time unavailable. The same order is used by determineTabIndex and by the labels
            // in onEdit.
            val currentTabEmpty = when (binding.appLimitsPager.currentItem) {
                0 -> appLimits.alwaysUnavailableData.isNullOrEmpty()
                1 -> appLimits.partTimeAvailableData.isNullOrEmpty()
                else -> appLimits.partTimeUnavailableData.isNullOrEmpty()
            }
            binding.rightText.visibility = if (currentTabEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun determineTabIndex(bean: AppLimitsBean): Int {
        return when {
            !bean.alwaysUnavailableData.isNullOrEmpty() -> 0
            !bean.partTimeAvailableData.isNullOrEmpty() -> 1
            !bean.partTimeUnavailableData.isNullOrEmpty() -> 2
            else -> -1
        }
    }

    private fun switchEditMode(enable: Boolean) {
        // Repeated requests for the current mode do nothing, which stops the ViewModel round trip
        // from recursing.
        if (enable == isEditMode) return

        isEditMode = enable
        // Swiping is blocked while editing. The slide bar copies the tab layout's visibility, so
        // it only appears where the tabs do.
        binding.appLimitsPager.isSlideable = !enable
        binding.slideBar.visibility = if (enable) {
            binding.tabLayout.visibility
        } else {
            View.GONE
        }

        if (enable) {
            binding.rightButton.visibility = View.GONE
            binding.rightText.visibility = View.VISIBLE
            binding.rightText.text = "取消"
            binding.backButton.visibility = View.GONE
            // Publishes the new mode to the shared ViewModel. The count observer then calls back
            // here and stops at the guard.
            viewModel.setCount(1)
        } else {
            binding.rightButton.visibility = View.VISIBLE
            binding.rightText.visibility = View.VISIBLE
            binding.rightText.text = "编辑"
            binding.backButton.visibility = View.VISIBLE
            viewModel.setCount(0)
        }
    }

    fun setContentSynced(synced: Boolean) {
        this.contentSynced = synced
    }

    fun getContentSynced(): Boolean = contentSynced

    fun onBack() {
        MyLog.infoDefaultTag("---onBack---")
        if (isEditMode) {
            switchEditMode(false)
        } else {
            // The callback is disabled for the duration of the call, so the dispatcher passes the
            // press to the next handler instead of re-entering onBack. It is enabled again
            // afterwards for later presses.
            backCallback.isEnabled = false
            backDispatcher.onBackPressed()
            backCallback.isEnabled = true
        }
    }

    private fun onCaptions() {
        val context = requireContext()
        context.startActivity(Intent(context, AppBlockCaptionsActivity::class.java))
    }

    private fun onEdit() {
        // The mode is toggled first. Then analytics event 139 is sent with the label of the page
        // currently shown.
        switchEditMode(!isEditMode)


        val pos =binding.appLimitsPager.getCurrentItem()
        EventHelper.getInstance().onEvent(requireContext(), 139,
            when(pos)
            {
                0-> "始终不可用"
                1->"部分时间可用"
                else->"部分时间不可用"
            })
    }

    private fun onEmpty() {}

    override fun onImmersiveStateChanged() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // When hidden, snaps the tab strip's indicator and selected tab to the pager's current
            // page.
            binding.tabLayout.setScrollPosition(binding.appLimitsPager.currentItem, 0f, true)
        }
    }
}
