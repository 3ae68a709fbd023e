/*
 * Shows the app limit lists as three swipeable pages, each an AppLimitPageFragment sharing one
 * AppLimitViewModel. Data arrives either as a parcelable list in the intent or from a load
 * request. Both paths return through the appLimits observer, which binds the data to the tab
 * adapter. Select mode is driven by a group id held in the view model: clicks, back presses and
 * page changes write it, and the groupId observer applies it to the UI.
 */
package com.ellerix.parent.activity.applimit

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.parent.R
import com.ellerix.parent.activity.AppBlockCaptionsActivity
import com.ellerix.parent.adapter.applimit.AppLimitsTabAdapter
import com.ellerix.parent.binding.SetAppLimitListBinding2
import com.ellerix.parent.fragment.applimit.AppLimitPageFragment
import com.ellerix.parent.viewmodel.applimit.AppLimitViewModel

@Deprecated("")
class AppLimitListActivity : BaseMVVMActivity() {
    private val binding by lazy { SetAppLimitListBinding2.inflate(layoutInflater) }
    private lateinit var viewModel: AppLimitViewModel
    private lateinit var pageAdapter: AppLimitsTabAdapter

    /**
     * Set on the first delivery of data, so the initial tab choice and the empty-list redirect
     * happen once per activity instance.
     */
    var loaded: Boolean = false
    /**
     * Mirrors the last group id seen by onSelectModeChanged; true while in select mode.
     */
    private var editMode: Boolean = false

    companion object {

        fun getSavedPage() = savedPage
        fun getPageSelect() = pageSelect
        fun getPageEdit() = pageEdit

        fun setSavedPage(page: Int) {
            savedPage = page
        }

        fun setPageSelect(page: Int) {
            pageSelect = page
        }

        fun setPageEdit(page: Int) {
            pageEdit = page
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, AppLimitListActivity::class.java))
        }

        fun startWithPage(context: Context, page: Int) {
            context.startActivity(Intent(context, AppLimitListActivity::class.java).apply {
                putExtra(PAGE_EXTRA_KEY, page)
            })
        }

        fun startWithData(context: Context, preloadAppLimits: AppLimitsList) {
            context.startActivity(Intent(context, AppLimitListActivity::class.java).apply {
                putExtra("pre_load_list", preloadAppLimits)
            })
        }


        /**
         * These live in the companion, so all instances in the process share them rather than each
         * screen keeping its own.
         */
        private var pageEdit = 1
        private var pageSelect = 2
        private var savedPage = 0

        const val PAGE_EXTRA_KEY = "key_page"
    }


    /**
     * Swiping is disabled in select mode because any page change writes group id 0 and would leave
     * select mode. The slide bar copies the tab bar's visibility, so it stays hidden while the
     * empty view shows.
     */
    private fun setEditMode(edit: Boolean) {
        this.editMode = edit
        binding.tvRight.text = if (edit) "\u53d6\u6d88" else "\u9009\u62e9"
        binding.vpAppLimitsList.isSlideable = !edit
        binding.layerSlideBar.visibility = if (edit) binding.tlAppLimits.visibility else View.GONE
        binding.igBack.visibility = if (edit) View.GONE else View.VISIBLE
        binding.igRight.visibility = if (edit) View.GONE else View.VISIBLE
    }

    /**
     * Any exception from the adapter lookup is swallowed and returned as null.
     */
    private fun getCurrentFragment(): Fragment? = try {
        pageAdapter.getItem(binding.vpAppLimitsList.currentItem)
    } catch (e: Exception) {
        null
    }

    private fun setupViewPager() {
        // Page indexes 0, 1 and 2 line up with the values pickInitialTab returns.
        val fragments = mutableListOf(
            AppLimitPageFragment(0, viewModel),
            AppLimitPageFragment(1, viewModel),
            AppLimitPageFragment(2, viewModel)
        )
        pageAdapter = AppLimitsTabAdapter(supportFragmentManager, this, fragments)
        binding.tlAppLimits.setupWithViewPager(binding.vpAppLimitsList)
        binding.vpAppLimitsList.let {
            it.adapter = pageAdapter
            // A limit of 3 keeps all three pages alive; padding and margin are raw pixels, and
            // clipToPadding false lets neighbouring pages show inside the padding.
            it.offscreenPageLimit = 3
            it.clipToPadding = false
            it.setPadding(16, 0, 16, 0)
            it.pageMargin = 16
        }
    }

    private fun onBackClick(view: View) {

        finish()
    }

    /**
     * Only writes the group id; the UI changes when onSelectModeChanged receives it. For example,
     * editMode false writes 1, which turns select mode on.
     */
    private fun onEditToggleClick(view: View) {
        if (this.editMode) {
            viewModel.setGroupId(0)
        } else {
            viewModel.setGroupId(1)
        }
    }

    private fun onCaptionsClick(view: View) {
        startActivity(Intent(this, AppBlockCaptionsActivity::class.java))
    }

    private fun onEmptyClick(view: View) {

    }

    private fun onLoadingChanged(loadingState: Boolean) {
        if (loadingState) showLoading() else hideLoading()
    }

    private fun onAppsLoaded(appLimits: AppLimitsList) {
        // Every delivery of data, including reloads from onNewIntent, resets the group id to 0 and
        // so leaves select mode.
        viewModel.postGroupId(0)
        pageAdapter.bindAppLimits(appLimits)
        if (!loaded) {
            loaded = true
            // Example: no always-unavailable apps and two part-time-available apps gives tab 1.
            // When all three lists are empty the index is -1, and the app selection screen is
            // opened with 0.
            binding.vpAppLimitsList.setCurrentItem(pickInitialTab(appLimits), false)
            if (appLimits.partTimeUnavailableData.isEmpty() && appLimits.alwaysUnavailableData.isEmpty() && appLimits.partTimeAvailableData.isEmpty()) {
                AppLimitSelectAppActivity.launch(this, 0)
            }
        }
    }

    /**
     * The flag comes from the view model's loading LiveData; true hides the tabs and pager and
     * shows only the empty text.
     */
    private fun onContentVisibilityChanged(noContent: Boolean) {
        if (noContent) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tlAppLimits.visibility = View.GONE
            binding.vpAppLimitsList.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.tlAppLimits.visibility = View.VISIBLE
            binding.vpAppLimitsList.visibility = View.VISIBLE
        }
    }

    // Group id 1 means edit mode
    private fun onSelectModeChanged(groupId: Int?) {
        // A null group id counts as not editing.
        setEditMode(groupId != null && groupId == 1)
    }

    fun pickInitialTab(app: AppLimitsList): Int {
        return when {
            app.alwaysUnavailableData.isNotEmpty() -> 0
            app.partTimeAvailableData.isNotEmpty() -> 1
            app.partTimeUnavailableData.isNotEmpty() -> 2
            else -> -1
        }
    }

    override fun initView() {
        setEditMode(false)
        binding.tvBack.text = getString(R.string.App_Limit_list_Title)
        binding.igRight.visibility = View.VISIBLE
        binding.tvRight.visibility = View.VISIBLE
        binding.tvRight.setOnClickListener(this::onEditToggleClick)
        binding.igBack.setOnClickListener(this::onBackClick)
        binding.igRight.setOnClickListener(this::onCaptionsClick)
        binding.layerSlideBar.setOnClickListener(this::onEmptyClick)
        // The key must match the one written by startWithData.
        val preloadAppLimits = intent.getParcelableExtra<AppLimitsList>("pre_load_list")
        setupViewPager()
        if (preloadAppLimits != null) {
            viewModel.postAppLimits(preloadAppLimits)
        } else {
            viewModel.loadAppLimits()
        }
        // Every page selection writes 0, so moving to another page ends select mode.
        binding.vpAppLimitsList.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.setGroupId(0)
            }
        })
    }

    /**
     * Assigns the field before registering observers, so the callbacks can use it; all four
     * observers are tied to this activity's lifecycle.
     */
    override fun initViewModel(): ViewModel? = AppLimitViewModel().also {
        this.viewModel = it
        it.loadingLiveData.observe(this, this::onLoadingChanged)
        it.appLimits.observe(this, this::onAppsLoaded)
        it.loading.observe(this, this::onContentVisibilityChanged)
        it.groupId.observe(this, this::onSelectModeChanged)
    }

    override fun setRootLayout(): LinearLayout = binding.root

    /**
     * In select mode, back leaves select mode through the group id instead of closing the screen.
     */
    override fun onBackPressed() {
        if (editMode) {
            viewModel.setGroupId(0)
        } else
            super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // -1 marks an absent page extra. Because loaded is already true, the reload below does
            // not replace the chosen page with pickInitialTab.
            val pageIndex = it.getIntExtra(PAGE_EXTRA_KEY, -1)
            if (pageIndex != -1) {
                binding.vpAppLimitsList.setCurrentItem(pageIndex, true)
            }
        }
        viewModel.loadAppLimits()
    }


}
