/*
 * Hosts the parent app's main screen, where a bottom navigation bar drives a NavController that is
 * built in code with three fragment destinations. The selected tab id is kept in
 * HomeViewModel2.selectedTab; it is written to the saved-instance bundle, restored in onCreate and
 * reapplied in onResume. initViewModel starts ActionManager's pop-up queue and wires LiveData
 * observers for toasts, loading, the sale banner, the pending-task red dot and the token, and
 * onDestroy tears those services down. The sale banner stays hidden on the habit tab and after the
 * user closes it, and DeviceManager's current device feeds both the child-switch popup and the
 * socket handler.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import cn.ellerix.guide.Guide
import cn.ellerix.guide.core.Builder
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.navigator.FixedFragmentNavigator
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.CustomHelper
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.PushTokenUtils
import com.ellerix.common.utils.RomUtils
import com.ellerix.common.utils.SPHelper
import com.ellerix.parent.R
import com.ellerix.parent.action.ActionActivity
import com.ellerix.parent.action.ActionManager
import com.ellerix.parent.analytics.JumpHandler
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.HomePageBinding
import com.ellerix.parent.encourage.fragment.EncourageFragment
import com.ellerix.parent.encourage.fragment.HabitTabFragment
import com.ellerix.parent.fragment.HomeFragment
import com.ellerix.parent.fragment.MineFragment
import com.ellerix.parent.encourage.viewmodel.HabitCalendarViewModel
import com.ellerix.parent.network.WebSocketManager
import com.ellerix.parent.viewmodel.HomeViewModel2
import com.ellerix.parent.views.ChildSwitchPopup
import com.ellerix.parent.views.MyBottomNavigationView

/**
 * Registered with ARouter under this path, so the screen can be opened by route string instead of
 * a class reference.
 */
@Route(path = "/parent/dashBoard")
class DashBoardActivity : ActionActivity() {
    /**
     * Inflated on first access; setRootLayout hands its root to the base activity.
     */
    private val binding by lazy { HomePageBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity through ViewModelProvider, so the same HomeViewModel2 and its
     * selectedTab survive configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[HomeViewModel2::class.java]
    }

    /** 底部 Tab 切换 Fragment 的导航控制器 */
    private lateinit var navController: NavController

    /**
     * Created on first use; observeCurrentDevice fills it and showSwitch displays it.
     */
    private val deviceSwitchHelper: ChildSwitchPopup by lazy { ChildSwitchPopup(this) }
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private var lastBackPressTime: Long = 0

    /** 广告是手动关闭后置 true */
    private var saleClosed: Boolean = false

    /** 当前正在管理（展示数据）的设备 */
    private var currentDevice: LoginBean.DevicesBean? = null

    /**
     * Lazily created so the dimension lookups in its initializer run only when a guide is needed.
     */
    private val guideHelper: GuideHelper by lazy { GuideHelper() }

    /**
     * Backed by a companion field, so the value is shared by every instance of this activity in
     * the process; it starts false.
     */
    val isFirstLaunch
        get() = sFirstLaunch

    /**
     * Queued pop-up actions may only appear while the home tab is selected.
     */
    override fun canShowActions() = binding.bottomNavigation.selectedItemId == R.id.navigation_homepage

    /**
     * Must run before any navigate call, because navController is lateinit and is assigned here.
     */
    private fun initNavigation(bottomNavigationView: MyBottomNavigationView) {
        // 创建导航管理器
        val navigator = FixedFragmentNavigator(
            this,
            supportFragmentManager,
            binding.navHostFragment.id
        )

        // 初始化 NavController
        navController = navigator.initNavController(bottomNavigationView)

        // 创建导航图
        val navGraph = createNavGraph(navController.navigatorProvider, navigator)

        // 设置导航图
        navController.setGraph(navGraph)

        // 设置底部导航栏的选择监听器
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // The habit tab hides the banner and posts two EventBus messages keyed by class
                // hashCode, so each subscriber can pick out the message meant for it.
                R.id.navigation_habit -> {
                    hideSaleBanner()
                    org.greenrobot.eventbus.EventBus.getDefault()
                        .post(MessageEvent(HabitCalendarViewModel::class.java.hashCode(), "好习惯tab"))
                    org.greenrobot.eventbus.EventBus.getDefault()
                        .post(MessageEvent(EncourageFragment::class.java.hashCode(), "好习惯tab"))

                }

                else -> {
                    showSaleBanner()
                }
            }

            // The new id is stored before setSelectedItemId is called, so any re-entrant call to
            // this listener sees the ids equal and does not navigate a second time. The bar item's
            // red dot is cleared on a real tab change.
            if (viewModel.selectedTab.value!! != item.itemId) {
                viewModel.selectedTab.setValue(item.itemId)
                binding.bottomNavigation.setSelectedItemId(item.itemId)
                navController.navigate(item.itemId)
                bottomNavigationView.setRedDotForItemId(item.itemId, false)
                return@setOnNavigationItemSelectedListener false
            }
            return@setOnNavigationItemSelectedListener true
        }
    }

    /**
     * 创建导航图
     */
    private fun createNavGraph(provider: NavigatorProvider, navigator: FixedFragmentNavigator): NavGraph {
        // 创建导航控制器的根导航图
        val navGraph: NavGraph = NavGraph(NavGraphNavigator(provider))

        // 为首页设置导航目的地
        val homeDestination: FixedFragmentNavigator.Destination = navigator.createDestination().apply {
            // Each destination id matches a bottom menu item id, which is why
            // navigate(item.itemId) resolves directly to the fragment.
            id = R.id.navigation_homepage // 设置唯一 ID
            setClassName(HomeFragment::class.java.canonicalName!!) // 设置 Fragment 的全限定名
        }

        navGraph.addDestination(homeDestination) // 将首页目的地添加到导航图中

        // 为习惯页面设置导航目的地
        val encourageDestination: FixedFragmentNavigator.Destination = navigator.createDestination().apply {
            id = R.id.navigation_habit // 设置唯一 ID
            setClassName(HabitTabFragment::class.java.canonicalName!!) // 设置 Fragment 的全限定名
        }

        navGraph.addDestination(encourageDestination) // 将习惯页面目的地添加到导航图中

        // 为我的页面设置导航目的地
        val mineDestination: FixedFragmentNavigator.Destination = navigator.createDestination().apply {
            id = R.id.navigation_mine // 设置唯一 ID
            setClassName(MineFragment::class.java.canonicalName!!) // 设置 Fragment 的全限定名
        }

        navGraph.addDestination(mineDestination) // 将我的页面目的地添加到导航图中

        // A freshly built controller shows HomeFragment until selectedTab says otherwise.
        navGraph.setStartDestination(R.id.navigation_homepage) // 设置默认的起始目的地

        // 返回配置好的导航图
        return navGraph
    }

    override fun initView() {
        initNavigation(binding.bottomNavigation)
        // selectedTab must already hold a value here, or the !! throws.
        binding.bottomNavigation.setSelectedItemId(viewModel.selectedTab.value!!)

        // Before running the sale jump, the banner logs an analytics event that depends on the
        // tab: the home and mine tabs each send their own id, and the habit tab has no branch
        // because the banner is hidden there.
        binding.dashboardActive.setOnClickListener {
            when (binding.bottomNavigation.selectedItemId) {
                R.id.navigation_homepage -> {
                    EventHelper.Holder.getInstance().onEvent(this, 120)

                }

                R.id.navigation_mine -> {
                    EventHelper.Holder.getInstance().onEvent(this, 122)

                }
            }

            viewModel.saleActive?.actionJump(this)
        }
        binding.dashboardClose.setOnClickListener {
            // Once set, every later showSaleBanner call returns early for the rest of this
            // activity instance.
            saleClosed = true

            hideSaleBanner()
        }

        // A null choice in the child popup opens ParentGuideActivity; a device choice is applied
        // only if it differs from the current one.
        deviceSwitchHelper.itemListener = { bean ->
            if (bean == null) {
                ParentGuideActivity.start(this)
            } else {
                DeviceManager.getInstance().setCurrentDeviceIfDifferent(bean)
            }
        }

        // Handles a notification intent that started the activity; onNewIntent handles the ones
        // that arrive later.
        JumpHandler.handleNoticeIntent(this, intent)
    }

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initViewModel(): ViewModel {
        PushTokenUtils.registerParentPush()

        // The guide check runs from both this completion callback and the tokenData observer, and
        // the observer runs it only once all actions are done, so it fires whichever of the two
        // finishes last.
        ActionManager.start(this) {
            checkOldUserGuideFlag(viewModel.tokenData.value)
        }

        observeCurrentDevice()

        viewModel.loadChildUpgrade()

        viewModel.toastLiveData.observe(this) {
            toast(it)
        }

        viewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // The banner appears only when the view model asks for it and the habit tab is not
        // selected; otherwise it is hidden.
        viewModel.saleBanner.observe(this) {
            if (it && binding.bottomNavigation.selectedItemId != R.id.navigation_habit) {
                showSaleBanner()
            } else {
                hideSaleBanner()
            }
        }

        // A null value leaves the dot as it was. Otherwise the dot on item index 1 shows when
        // either count is non-zero; for example, 0 redeemed and 2 to-do shows it.
        viewModel.taskPendingData.observe(this) {
            if (it != null) {
                if (it.rewards_redeemed_num == 0 && it.task_to_do_num == 0) {
                    binding.bottomNavigation.setRedDotShown(1, false)
                } else {
                    binding.bottomNavigation.setRedDotShown(1, true)
                }
            }
        }

        viewModel.tokenData.observe(this) {
            if (ActionManager.isAllDone()) {
                checkOldUserGuideFlag(it)
            }
        }

        viewModel.loadTaskPendingNumber()
        viewModel.fetchEncryptToken()

        CustomHelper.loginService()

        return viewModel
    }

    /**
     * currentDevice is replaced only when device_code changes, so an updated bean with the same
     * code keeps the old reference. A null device resets the popup and skips the socket calls.
     */
    private fun observeCurrentDevice() {
        DeviceManager.getInstance().currentDevice.observe(
            this
        ) {
            if (it == null) {
                currentDevice = null
            } else if (it.device_code != currentDevice?.device_code) {
                currentDevice = it
            }

            if (it == null) {
                deviceSwitchHelper.resetAdapter()
                return@observe
            }

            // Refreshes the popup list with this device marked, moves the socket handler to it,
            // then sends a typed log request for it.
            deviceSwitchHelper.setData(DeviceManager.getInstance().realDeviceList, it.device_code)
            SocketMessageHandler.switchDevice(it.device_code)
            SocketMessageHandler.sendTypedLog("is_accessibility_enable")
        }
    }

    /**
     * 检查老用户的引导标识
     */
    private fun checkOldUserGuideFlag(showAppVersion: String?) {
        // Without a version string there is nothing to check.
        val appVersion: String = showAppVersion ?: return

        // Users at or above 3.3.0, as RomUtils compares it, and non-VIP users both return before
        // the stored flag is read.
        if (RomUtils.greaterThanOrEqual(appVersion, "3.3.0")) {
            return
        }

        if (!UserManager.getInstance().isVIP) {
            // 如果会员过期，不展示引导
            return
        }

        // Reads the stored flag with a default of false; the method only logs the result.
        val needShowGuide = SPHelper.get(
            "OLD_USER_GUIDE",
            Boolean::class.javaPrimitiveType,
            false
        ) as Boolean

        if (!needShowGuide) {
            MyLog.e("需要老用户指引")
        } else {
            MyLog.e("不需要老用户指引")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 恢复底部tab的选择状态
        savedInstanceState?.let {
            // getInt returns 0 when the key is missing from the bundle.
            val lastTabId = it.getInt(LAST_FRAGMENT_KEY)
            viewModel.selectedTab.setValue(lastTabId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the services and the pop-up queue that initViewModel started, and releases the
        // shared WebSocket.
        CustomHelper.quitService()
        ActionManager.reset()
        WebSocketManager.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val currentTimeMillis = System.currentTimeMillis()
                // A second press within 2000 ms broadcasts the finish intent. For example, presses
                // at 10000 and 11500 (gap 1500) exit, while a press at 12500 after one at 10000
                // (gap 2500) only shows the toast again.
                if (currentTimeMillis - lastBackPressTime < 2000L) {
                    sendBroadcast(Intent("FINSH_"))
                } else {
                    lastBackPressTime = currentTimeMillis
                    toast(
                        resources
                            .getString(
                                R.string.Press_exit_again
                            )
                    )
                }
                // Back is always consumed here. Other keys return false and are not passed to
                // super.
                return true
            }

            else -> {}
        }
        return false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        JumpHandler.handleNoticeIntent(this, intent)
    }


    override fun onPause() {
        super.onPause()
        // Pauses the pop-up queue while the screen is hidden; onResume re-enables it.
        ActionManager.pause()
    }

    override fun onResume() {
        super.onResume()
        ActionManager.enable()
        val oldTabId = viewModel.selectedTab.value

        val tabId = binding.bottomNavigation.selectedItemId

        // Reapplies the stored tab when the bar shows a different one, for example after a
        // restored bundle set selectedTab.
        if (oldTabId == null || oldTabId != tabId) {
            binding.bottomNavigation.setSelectedItemId(oldTabId!!)
            navController.navigate(oldTabId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the tab id that onCreate reads back; selectedTab must be non-null here.
        outState.putInt(LAST_FRAGMENT_KEY, viewModel.selectedTab.value!!)

        super.onSaveInstanceState(outState)

    }

    override fun isNeedImmersive(): Boolean {
        return false
    }

    /**
     * Hides both the close button and the banner image.
     */
    private fun hideSaleBanner() {
        binding.dashboardClose.visibility = View.GONE
        binding.dashboardActive.visibility = View.GONE
    }

    private fun showSaleBanner() {
        if (saleClosed) {
            return
        }

        var bean = viewModel.saleActive

        // Shows the banner only when saleActive has a non-empty gif, which Glide then loads into
        // the banner view.
        if (bean != null && !TextUtils.isEmpty(bean.gif)) {
            MyLog.e("saleBean: ${bean.gif}")
            binding.dashboardClose.visibility = View.VISIBLE
            binding.dashboardActive.visibility = View.VISIBLE
            GlideUtil.adjustImage(this, bean.gif, binding.dashboardActive)
        }
    }

    fun selectHomeTab() {
        // Updates the bar and the controller together so the two stay in step.
        binding.bottomNavigation.setSelectedItemId(R.id.navigation_homepage)
        navController.navigate(R.id.navigation_homepage)
    }

    /** True while the pop-up queue (policy, welfare, expiry, version, sale) is still running. */
    fun isPopupShowing() = !ActionManager.isAllDone()

    /** Reloads the user info, which carries the VIP state. */
    fun refreshVipStatus() = UserManager.getInstance().refreshUserInfo()

    fun selectHabitTab() {
        binding.bottomNavigation.setSelectedItemId(R.id.navigation_habit)
        navController.navigate(R.id.navigation_habit)
    }
    /**
     * 弹窗切换孩子
     */
    fun showSwitch(view: View?) {
        // Refreshes the adapter before showing, so the list reflects the latest device data, then
        // anchors the popup to view.
        deviceSwitchHelper.notifyAdapterChanged()
        deviceSwitchHelper.showAsDropDown2(view)
    }


    /**
     * Builds Guide overlays labelled OLD_USER_GUIDE that point at the second bottom-bar item.
     */
    private inner class GuideHelper {
        /**
         * Semi-transparent black, with alpha 125 out of 255.
         */
        private val overlayColor: Int = Color.argb(125, 0, 0, 0)

        private var paddingPx: Int = getDimensionPixel(R.dimen.dp_13)

        private fun buildGuideWithBanner(rect: Rect): Builder {
            // 使用底部导航的第二个Item作为目标
            val targetView = binding.bottomNavigation.getMenuItemView(1)

            val radius = getDimensionPixel(R.dimen.dp_13)
            val cuteness = getDimensionPixel(R.dimen.dp_10)
            val yAlign = getDimensionPixel(R.dimen.dp_13)
            // Mutates the caller's rect: it grows by dp_13 on the left and right, by dp_10 on top
            // and by dp_13 at the bottom. For example, with dp_13 at 13 px, a left edge of 100
            // becomes 87.
            rect.left = rect.left - radius
            rect.right = rect.right + radius
            rect.top = rect.top - cuteness
            rect.bottom = rect.bottom + yAlign

            val minSize = getDimension(R.dimen.dp_77)

            // 读取底部导航栏和目标View的尺寸与位置
            val height = binding.bottomNavigation.getHeight()
            val left = targetView.getLeft()
            val right = targetView.getRight()
            val y = binding.bottomNavigation.getTop()

            // The builder carries the label and alwaysShow(true), and the caller shows it.
            return Guide.with(this@DashBoardActivity)
                .setLabel("OLD_USER_GUIDE")
                .alwaysShow(true)
        }

        /**
         * Variant with no banner rect, used when no sale banner is on screen.
         */
        private fun buildGuide(): Builder {
            // 使用底部导航的第二个Item作为目标
            val targetView = binding.bottomNavigation.getMenuItemView(1)

            val minSize = getDimension(R.dimen.dp_77)
            // 读取底部导航栏和目标View的尺寸与位置
            val height = binding.bottomNavigation.getHeight()
            val left = targetView.getLeft()
            val right = targetView.getRight()
            val y = binding.bottomNavigation.getTop()

            return Guide.with(this@DashBoardActivity)
                .setLabel("OLD_USER_GUIDE")
                .alwaysShow(true)
        }

        // 只展示一次；无活动时用不带 rect 的引导
        fun show(withoutBanner: Boolean, rect: Rect) {
            // guideShown is set before building, so each helper shows at most one guide, and the
            // helper is created once per activity.
            if (!this.guideShown) {
                this.guideShown = true
                if (withoutBanner) {
                    buildGuide().show()
                } else {
                    buildGuideWithBanner(rect).show()
                }
            }
        }

        private var guideShown: Boolean = false
    }

    companion object {
        /**
         * Companion fields are shared by all instances of this activity in the process.
         */
        private var sFirstLaunch: Boolean = false

        private var sPendingGuide: Boolean = false

        /**
         * Bundle key under which the selected tab id is saved and restored.
         */
        const val LAST_FRAGMENT_KEY: String = "KEY_LAST_FRAGMENT"
    }
}
