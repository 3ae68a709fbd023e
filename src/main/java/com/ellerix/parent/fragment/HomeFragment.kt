/*
 * Drives the parent app's home screen: the child device card, the tool grid, today's tasks, the
 * app-usage pie chart, the location list and two banners. HomeViewModel publishes state as
 * LiveData, and the observers registered in createViewModel push each home-page emission through
 * HomeSectionBinder in a fixed order: device, tools, tasks, report, location. Every section reads
 * the shared lockState bit mask. A value of 0 hides the section's contents, bit 3 shows a
 * bind-device hint, and bits 1, 2 and 5 select other variants. Adapters and dialogs are lazy, and
 * each attaches itself to its view on first access. Tool taps end in onToolClick, which either
 * opens a feature or, for locked tools, offers a membership dialog.
 */
package com.ellerix.parent.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.parent.BannerBean
import com.ellerix.common.data.bean.parent.LatLng
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.NotificationUtils
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.common.utils.SyncDeviceUseCase
import com.ellerix.common.utils.ToastUtils
import com.ellerix.common.views.BecomeVipDialog
import com.ellerix.common.views.CommonDialog
import com.ellerix.common.views.MyDialogInterface
import com.ellerix.parent.R
import com.ellerix.parent.action.ActionManager
import com.ellerix.parent.activity.DashBoardActivity
import com.ellerix.parent.activity.FamilyPhoneActivity
import com.ellerix.parent.activity.LocationHistoryActivity
import com.ellerix.parent.activity.ParentGuideActivity
import com.ellerix.parent.activity.RealTimeTrackActivity
import com.ellerix.parent.activity.RemoteCaptureScreenActivity
import com.ellerix.parent.activity.UsageReportActivity
import com.ellerix.parent.activity.WebFilterActivity
import com.ellerix.parent.activity.applimit.AppLimitsActivity
import com.ellerix.parent.application.openActivity
import com.ellerix.parent.bean.HomePageLocationBean
import com.ellerix.parent.binding.FamilyPhoneCardBinding
import com.ellerix.parent.binding.FragmentHomePageBinding
import com.ellerix.parent.chatai.ChatAiActivity
import com.ellerix.parent.encourage.activity.HabitCenterActivity
import com.ellerix.parent.encourage.viewmodel.HabitCalendarViewModel
import com.ellerix.parent.guard.activity.GuardControlActivity
import com.ellerix.parent.homepage.adapter.HomePageLocationAdapter
import com.ellerix.parent.homepage.adapter.HomePageTaskAdapter
import com.ellerix.parent.homepage.adapter.HomePageToolAdapter
import com.ellerix.parent.homepage.data.HomePageBean
import com.ellerix.parent.usecase.SyncTimeoutPresenter as SyncTimeoutUseCase
import com.ellerix.parent.viewmodel.HomeViewModel2 as DashBoardViewModel
import com.ellerix.parent.viewmodel.HomeViewModel
import com.ellerix.parent.views.LockScreenDialog
import com.ellerix.parent.views.ShowNotificationDialog
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import lecho.lib.hellocharts.model.PieChartData
import me.haowen.textbanner.TextBanner
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseFragment2() {

    /**
     * Inflated once from the fragment's layoutInflater; inflateView returns this root, so every
     * later binding access targets the views actually on screen.
     */
    private val binding: FragmentHomePageBinding by lazy {
        FragmentHomePageBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped, so any caller that uses the same activity gets this instance. Its
     * finishTask call and its taskId stream connect the task reminder to the list.
     */
    private val viewModel: HabitCalendarViewModel by lazy {
        ViewModelProvider(requireActivity())[HabitCalendarViewModel::class.java]
    }

    /**
     * Fragment-scoped and built through a factory that takes the Application. On first access,
     * apply hands it the activity-scoped DashBoardViewModel, so the wiring happens exactly once.
     */
    private val homePageViewModel: HomeViewModel by lazy {
        ViewModelProvider(
            this, HomeViewModel.ViewModelFactory(
                requireActivity().application
            )
        )[HomeViewModel::class.java].apply {
            setActivityViewModel(
                ViewModelProvider(requireActivity())[DashBoardViewModel::class.java]
            )
        }
    }

    /**
     * Gives code in the same module read access to the fragment's home view model without exposing
     * the lazy delegate.
     */
    internal val homeViewModelOf: HomeViewModel
        get() = homePageViewModel

    /**
     * A single binder is reused for every emission; as an inner class it reads binding and
     * homePageViewModel directly.
     */
    private val sectionBinder: HomeSectionBinder by lazy {
        HomeSectionBinder()
    }

    /**
     * The first read also installs the adapter on textBanner, so even the pause and refresh
     * helpers trigger that attachment.
     */
    private val bannerAdapter: BannerAdapter by lazy {
        BannerAdapter().also {
            binding.textBanner.setAdapter(it)
        }
    }

    /**
     * Serves the image banner pages configured in initView and gets the fragment so taps can call
     * back into showBanner.
     */
    private val dialogHandler: HomeBannerAdapter by lazy {
        HomeBannerAdapter(this)
    }

    /**
     * The first access installs the adapter on the tool grid, records a layout rectangle after
     * each layout pass and routes the two click kinds into HomeSectionBinder.onToolClick.
     */
    private val toolAdapter: HomePageToolAdapter by lazy {
        HomePageToolAdapter(requireContext()).also { adapter ->
            binding.gvHomePageTools.adapter = adapter
            binding.gvHomePageTools.isVerticalScrollBarEnabled = false
            binding.gvHomePageTools.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val outRect = Rect()
                // Takes the second-to-last cell: with 8 tools that is child index 6. Its on-screen
                // bounds are stored in the view model after every layout change.
                binding.gvHomePageTools.getChildAt(toolAdapter.count - 2).getGlobalVisibleRect(outRect)
                homePageViewModel.setRect(outRect)
            }
            // A primary tap opens the feature; the secondary callback passes locked = true, which
            // leads to the membership dialog instead.
            adapter.onToolClick = { id ->
                sectionBinder.onToolClick(id)
            }
            adapter.onSecondaryToolClick = { i ->
                sectionBinder.onToolClick(i, true)
            }
        }
    }

    private val taskAdapter: HomePageTaskAdapter by lazy {
        HomePageTaskAdapter(requireContext()).also { adapter ->
            binding.rvTask.setLayoutManager(LinearLayoutManager(requireContext()))
            // Adds 1dp of spacing between task rows, converted from the dimension resource to
            // whole pixels.
            binding.rvTask.addItemDecoration(HomePageTaskAdapter.SpaceItemDecoration(resources.getDimension(R.dimen.dp_1).toInt()))
            binding.rvTask.adapter = adapter
            // The task, position and id are ignored; any row tap jumps to the habit tab, and only
            // when checkDeviceReady passes.
            adapter.setClickListener { task, position, taskId ->
                if (checkDeviceReady()) {
                    (requireActivity() as DashBoardActivity).selectHabitTab()
                }
            }
            adapter.remindCallback = {
                // Goes through the activity-scoped view model. The observer in createViewModel
                // hands the reminded task back to taskAdapter.
                viewModel.finishTask(it)
            }
        }
    }

    private val locationAdapter: HomePageLocationAdapter by lazy {
        HomePageLocationAdapter(requireContext()).also {
            binding.rvLocation.setLayoutManager(LinearLayoutManager(requireContext()))
            binding.rvLocation.adapter = it
        }
    }
    /**
     * Built on first use with both listeners bound to this fragment; the time-select listener also
     * gets the dialog so it can act on it.
     */
    private val lockScreenDialog: LockScreenDialog by lazy {
        val dialog = LockScreenDialog(requireActivity())
        dialog.confirmListener = LockScreenSaveLambda(this)
        dialog.timeSelectListener = LockScreenMinTimeLambda(this, dialog)
        // showLockScreenDialog resets the time to the same (0, 30) pair before each showing, so an
        // earlier pick is not reused.
        dialog.setTime(0, 30)
        dialog
    }

    override fun initView() {
        //下拉刷新
        binding.rootSwipeRefresh.setColorSchemeResources(R.color.decoration_first)
        // Pulling down stretches the spinner to three status-bar heights; a refresh only asks the
        // view model to reload, and loadingLiveData stops the spinner.
        binding.rootSwipeRefresh.setProgressViewEndTarget(false, getStatusBarHeight() * 3)
        binding.rootSwipeRefresh.setOnRefreshListener {
            refreshHome()
        }

        // The map stays hidden; every path in bindLocation and showLocationUnbound also keeps it
        // GONE.
        binding.slMap.visibility = View.GONE

        // Ties the image banner to the fragment lifecycle and sets page margin, indicator style,
        // two slider colours and sizes from dimension resources before create().
        binding.imageBanner.setAdapter(dialogHandler).setPageMargin(getDimensionPixelValue(R.dimen.dp_10)).setLifecycleRegistry(lifecycle)
            .setIndicatorStyle(4).setIndicatorSlideMode(4)
            .setIndicatorSliderColor(0xFFE8E8E8.toInt(), 0xFF00DAAF.toInt())
            .setIndicatorSliderWidth(getDimensionPixelValue(R.dimen.dp_4), getDimensionPixelValue(R.dimen.dp_10))
            .setIndicatorHeight(getDimensionPixelValue(R.dimen.dp_3))
            .create()
        // The index is the last position BannerAdapter bound, treated as the visible message;
        // getOrNull makes a null list or an index beyond a shorter list do nothing.
        binding.llTextBanner.setOnClickListener { view ->
            (bannerAdapter.getMessages()?.getOrNull(bannerAdapter.getIndex().get()))?.let {
                onNotificationClicked(it)
            }
        }

        initData()
    }

    /**
     * Registers every observer with the fragment as lifecycle owner and returns the home view
     * model to the base class.
     */
    override fun createViewModel(): ViewModel {
        homePageViewModel.loadingLiveData.observe(this) {
            binding.rootSwipeRefresh.setRefreshing(it)
        }
        homePageViewModel.toastLiveData.observe(this) {
            hideLoading()
            // The view model sends the literal "timeout" as a marker, which is shown as the local
            // wait-timeout text; any other string is shown as is.
            if (it == "timeout") {
                toast("等待超时")
            } else {
                toast(it)
            }
        }
        homePageViewModel.homePageLiveData.observe(this) {
            // Runs before the binders because bindTools, bindTask, bindReport and bindLocation all
            // branch on lockState.
            homePageViewModel.resetLockState()
            sectionBinder.bindDeviceInfo()
            sectionBinder.bindTools()
            // need_newcomer_guide falls back to 0 when the pending-number bean is null;
            // getSelectedIndex arrives as requestSucc, where 0 chooses the guide or create-habit
            // hint.
            sectionBinder.bindTask(
                it.taskProgressValue,
                homePageViewModel.getTaskPendingNumberBean()?.need_newcomer_guide ?: 0, it.getSelectedIndex()
            )

            //1.更新场景说明数据
            sectionBinder.bindReport(it.pieChartData, it.appDurationTextsValue, it.hintValue)
            //2.展示位置信息
            sectionBinder.bindLocation(it.locationsValue, it.latLngsValue)
        }
        homePageViewModel.getLockTimeRangeValue().observe(this) {
            hideLoading()
            // The tool grid shows a locked state when the first value is below the second: (10,
            // 20) locks it, and (20, 20) or (25, 20) unlock it.
            toolAdapter.isLocked = it.first < it.second
        }
        homePageViewModel.bannerLiveData.observe(this) {
            showBanners(it)
        }
        homePageViewModel.messageNotificationLiveData.observe(this) {
            showNotifications(it)
        }
        // Completes the reminder round trip: remindCallback sends the task to finishTask, and the
        // id that comes back here marks that row as sent.
        viewModel.taskId.observe(this) {
            taskAdapter.markRemindSent(it)
        }
        return homePageViewModel
    }


    override fun onFragmentHidden() {
        super.onFragmentHidden()
        // Stops auto-scroll while the fragment is hidden; onFragmentShown restarts it through
        // refreshBanner.
        binding.textBanner.pauseBanner()
    }

    /** Opens the target of the banner that HomeBannerAdapter reports tapped. */
    fun showBanner(bannerBean: BannerBean) {
        bannerBean.actionJump(requireActivity())
    }

    /**
     * A null or empty list hides the image banner entirely instead of leaving an empty pager.
     */
    private fun showBanners(it: List<BannerBean>?) {
        if (it.isNullOrEmpty()) {
            binding.imageBanner.isVisible = false
        } else {
            binding.imageBanner.isVisible = true
            binding.imageBanner.refreshData(it)
        }
    }

    private fun showNotifications(it: List<HomePageBean.MessageNotification>?) {
        // Stores and notifies first so the count checked by refreshBanner and pauseBanner already
        // reflects the new list.
        bannerAdapter.setMessages(it)
        if (it.isNullOrEmpty()) {
            binding.llTextBanner.isVisible = false
            binding.textBanner.pauseBanner()
        } else {
            binding.llTextBanner.isVisible = true
            binding.textBanner.refreshBanner()
        }
    }

    /**
     * Stops the banner only when it is scrolling several messages; with zero or one message it
     * does nothing.
     */
    fun TextBanner.pauseBanner() {
        if (bannerAdapter.getCount() > 1) {
            stop()
        }
    }

    override fun onFragmentShown() {
        super.onFragmentShown()

        // Logs usage event 6, reloads the home data only when the view model's habitChanged flag
        // is set, then restarts or stops the text banner for the current count.
        EventHelper.Holder.getInstance().onEvent(requireContext(), 6)
        if (homePageViewModel.habitChanged) {
            homePageViewModel.refreshHomeData()
        }

        binding.textBanner.refreshBanner()
    }

    /**
     * Auto-scrolls only with two or more messages; a single message is stopped so it stays put.
     */
    fun TextBanner.refreshBanner() {
        if (bannerAdapter.getCount() > 1) {
            start()
        } else {
            stop()
        }
    }

    override fun inflateView(): SwipeRefreshLayout {
        return binding.root
    }

    /**
     * Asks for the current lock record and server time, then either clears the locked state or
     * asks the parent to confirm an early unlock.
     */
    private fun showUnlockConfirm() {
        homePageViewModel.fetchLockState { lockScreen, serverTime ->
            if (lockScreen == null || lockScreen.end_time == null) {
                return@fetchLockState
            }
            val diffTime = (lockScreen.end_time!!.toLong() - serverTime)
            // An end time already reached means the device is unlocked, so the grid's lock flag is
            // cleared without asking.
            if (diffTime <= 0) {
                toolAdapter.isLocked = false
                return@fetchLockState
            }

            // Zero parts are left out of the text: 0 hours and 5 minutes gives only the minute
            // part, and if both are zero the under-a-minute message is used.
            var hour = lockScreen.getRestHour(serverTime).let {
                if (it == 0) "" else "${lockScreen.getRestHour(serverTime)}小时"
            }
            var minute = lockScreen.getRestMinute(serverTime).let {
                if (it == 0) "" else "${lockScreen.getRestMinute(serverTime)}分钟"
            }
            val confirmDialog = CommonDialog(requireContext())

            if (hour.isEmpty() && minute.isEmpty()) {
                confirmDialog.setMessage("还有不到一分钟设备就会自动解锁，确定现在解锁吗？")
            } else {
                confirmDialog.setMessage("${hour}$minute 后会自动解锁，确定现在解锁吗？")
            }
            // The listener gets the fragment and the dialog, so a positive answer can act on the
            // fragment and close this dialog.
            confirmDialog.setOnDialogListener(CommonDialogListener(this, confirmDialog))
            confirmDialog.show()
        }
    }

    companion object {
        const val PIE_CHART_SIZE = 19f
    }

    /**
     * Feature entry points call this before navigating. A missing device fails silently. Any
     * status other than 1 fails after a VIP dialog when is_over_time is 1, or a sync toast
     * otherwise.
     */
    private fun checkDeviceReady(): Boolean {
        val dev = homePageViewModel.getCurrentDevice()
        if (dev == null) {
            return false
        }
        if (dev.device_status != 1) {
            if (dev.is_over_time == 1) {
                showVipDialog()
            } else {
                toast(getString(R.string.sync_data_tips))
            }
            return false
        }
        return true
    }

    private fun showVipDialog() {
        // The constructor call itself shows the dialog path; no reference is kept, and the null id
        // and true flag select the general variant.
        SyncTimeoutUseCase(requireActivity().supportFragmentManager, null, true)
    }

    private fun showLockScreenDialog() {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 64)
        // The view model reports whether a task is running; that flag sets the dialog's tip before
        // the time is reset and the dialog opens.
        homePageViewModel.checkTaskInProgress { enable ->
            lockScreenDialog.setTipMessage(enable)
            lockScreenDialog.setTime(0, 30)
            lockScreenDialog.show()
        }
    }

    private fun onBannerClicked(bean: BannerBean) {
        // Records event 211 with the banner title, then follows the banner's own jump action.
        EventHelper.Holder.getInstance().onEvent(requireContext(), 211, bean.title)
        bean.actionJump(requireActivity())
    }

    private fun onNotificationClicked(notification: HomePageBean.MessageNotification) {
        MyLog.i(notification.toString())
        // Type 6 is the notification-permission prompt: the positive button just closes it, and
        // the negative one opens the system notification settings.
        if (notification.type == 6) {
            EventHelper.Holder.getInstance().onEvent(requireContext(), 128)
            val confirmDialog = ShowNotificationDialog(requireContext())
            confirmDialog.setPositiveAction {
                confirmDialog.dismiss()
            }
            confirmDialog.setNegativeAction {
                NotificationUtils.intentToNotificationSetting(requireActivity(), 0)
                confirmDialog.dismiss()
            }
            confirmDialog.show()
            return
        }

        // The id arrives as a string: "abc" parses to null and "0" to 0L, and both are logged and
        // dropped before any navigation.
        val deviceId = notification.device_id.toLongOrNull()
        if (deviceId == null || deviceId == 0L) {
            MyLog.saveLog("跳转消息字段【device_id】不能为空")
            return
        }
        // Non-members stop here with a toast, so the current device is left unchanged.
        if (!UserManager.getInstance().isVIP) {
            toast("会员已过期")
            return
        }
        // Switches the current device before handleJump so the screen it opens works on the device
        // the message refers to.
        DeviceManager.getInstance().setCurrentDevice(deviceId)

        notification.handleJump(requireContext())
    }

    private fun refreshHome() {
        homePageViewModel.refreshHomeData()
    }

    private fun initData() {
    }

    /**
     * Feeds the text banner from messageList and records the position it last bound, which the
     * click handler treats as the message on screen.
     */
    private inner class BannerAdapter : TextBanner.Adapter() {
        private val currentIndex: AtomicInteger = AtomicInteger()
        private var messageList: List<HomePageBean.MessageNotification>? = null
        /**
         * A null list counts as zero, so the banner binds nothing and refreshBanner keeps it
         * stopped.
         */
        override fun getCount(): Int {
            return messageList?.size ?: 0
        }

        override fun onBindViewData(convertView: View, position: Int) {
            val view = convertView as TextView
            view.setTextColor(getColorValue(R.color.gray66))
            // The non-null assertion relies on getCount returning a positive count only while
            // messageList is set.
            view.text = messageList!![position].content
            currentIndex.set(position)
        }

        override fun onCreateView(parent: ViewGroup): TextView {
            // The card layout's root must be a TextView, because onBindViewData casts convertView
            // to one.
            return FamilyPhoneCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }

        fun getMessages(): List<HomePageBean.MessageNotification>? {
            return messageList
        }

        /**
         * Replaces the list without notifying the banner; setMessages below does the same and then
         * calls notifyDataChange.
         */
        fun updateMessages(c: List<HomePageBean.MessageNotification>?) {
            this.messageList = c
        }

        fun setMessages(c: List<HomePageBean.MessageNotification>?) {
            this.messageList = c
            this.notifyDataChange()
        }

        fun getIndex(): AtomicInteger {
            return currentIndex
        }
    }

    fun onLazyLoad() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When notifications are at the highest level for the listed channel ids, the type 6
        // permission prompts are removed and the list is re-posted, so showNotifications rebuilds
        // the banner without them.
        if (NotificationUtils.isNotificationsHighest(
                requireContext(),
                listOf("", "normal")
            )
        ) {
            (homePageViewModel.messageNotificationLiveData.value)?.let {
                (it as MutableList<HomePageBean.MessageNotification>).removeAll { it.type == 6 }
                homePageViewModel.messageNotificationLiveData.setValue(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Turns one home-page emission into view state. Each public bind method first checks
     * lockState, and the private show helpers set the hint or content views of a single card.
     */
    inner class HomeSectionBinder {
        /**
         * A default PieChartData used as the "no data" baseline that showPieChart compares
         * against.
         */
        private val emptyPieData: PieChartData = PieChartData()

        fun bindDeviceInfo() {
            val device = homePageViewModel.getCurrentDevice()
            if (device == null) {
                // Only the "click to bind" phrase is coloured, underlined and clickable;
                // LinkMovementMethod, set below, makes that span receive taps.
                val span = SpannableStringFactory.newInstance(getString(R.string.bind_hint_head))
                    .applyColorfulText(getColorValue(R.color.decoration_first), "点击绑定")
                    .applyUnderlineText("点击绑定")
                    .applyClickableText({ ParentGuideActivity.start(requireContext()) }, "点击绑定")
                    .applyAbsoluteSizeText(getDimensionValue(R.dimen.sp_15).toInt())
                    .build()
                binding.tvHomePageChildHint.isVisible = true
                binding.clHomePageChildInfo.isVisible = false
                GlideUtil.displayCircleImage(binding.ivHomePageChildPic, R.drawable.ic_default_child_profile)
                binding.tvHomePageChildHint.movementMethod = LinkMovementMethod.getInstance()
                binding.tvHomePageChildHint.text = span
                binding.ivHomePageChangeChild.setImageResource(R.drawable.ic_add_device)
                binding.ivHomePageChangeChild.setOnClickListener { view ->
                    ParentGuideActivity.start(requireContext())
                }
                binding.ivSyncTimeOut.isVisible = false
            } else {
                binding.tvHomePageChildHint.isVisible = false
                binding.clHomePageChildInfo.isVisible = true
                GlideUtil.showCircleImage(binding.ivHomePageChildPic, device.profile, R.drawable.ic_default_child_profile)
                binding.tvHomePageChildName.text = device.monitor_name
                // Status 1 shows the device name; any other status shows a timeout text with a
                // retry icon when is_over_time is 1, or a waiting-to-sync text otherwise.
                binding.tvHomePageChildAge.text = device.monitor_age + " 岁"

                if (device.device_status == 1) {
                    binding.ivSyncTimeOut.isVisible = false
                    binding.tvHomePageChildDevice.text = device.device_name
                } else {
                    if (device.is_over_time == 1) {
                        binding.ivSyncTimeOut.isVisible = true
                        binding.ivSyncTimeOut.setOnClickListener {
                            showVipDialog()
                        }
                        binding.tvHomePageChildDevice.text = getString(R.string.device_sync_time_out)
                        // When ActionManager reports completion for this fragment, a
                        // SyncTimeoutUseCase is built for this device's id with the false flag,
                        // unlike showVipDialog's null id and true flag.
                        ActionManager.observeFinished(this@HomeFragment) { _ ->
                            SyncTimeoutUseCase(
                                requireActivity().supportFragmentManager,
                                device.id.toString(),
                                false
                            )
                        }
                    } else {
                        binding.ivSyncTimeOut.isVisible = false
                        binding.tvHomePageChildDevice.text = getString(R.string.sync_title_tips)
                    }

                }

                // Exactly one real device keeps the add-device icon; any other count shows the
                // switch icon, which asks DashBoardActivity for its device switcher.
                if (DeviceManager.getInstance().realDeviceList.size == 1) {
                    binding.ivHomePageChangeChild.setImageResource(R.drawable.ic_add_device)
                    binding.ivHomePageChangeChild.setOnClickListener { view ->
                        ParentGuideActivity.start(requireContext())
                    }
                } else {
                    binding.ivHomePageChangeChild.setImageResource(R.drawable.ic_switch_device)
                    binding.ivHomePageChangeChild.setOnClickListener { view ->
                        if (activity != null && activity is DashBoardActivity) {
                            (activity as DashBoardActivity).showSwitch(binding.ivHomePageChangeChild)
                        }
                    }
                }
            }

            // 设备待同步且未超时时轮询同步状态
            if (device != null && device.device_status == 3) {
                if (device.is_over_time == 0) {
                    // stopPoll also runs when there is no device or the status is not 3, so any
                    // previously started poll ends once the device no longer qualifies.
                    SyncDeviceUseCase.launchPoll(device.id.toString())
                } else {
                    SyncDeviceUseCase.stopPoll()
                }
            } else {
                SyncDeviceUseCase.stopPoll()
            }
        }


        /**
         * 绑定 实时位置
         *
         * @param locations
         * @param path
         */
        fun bindLocation(locations: List<HomePageLocationBean?>? = null, path: List<LatLng>?) {
            // A lockState of 0 makes the views INVISIBLE rather than GONE, so the card keeps its
            // size. Bit 3 (value 8) shows the bind hint instead, e.g. 8 or 9 both do.
            if (homePageViewModel.lockState == 0) {
                binding.llPositionHint.visibility = View.INVISIBLE
                binding.rvLocation.visibility = View.INVISIBLE
                binding.slMap.setVisibility(View.GONE)
                return
            } else {
                if ((homePageViewModel.lockState and (1 shl 3)) > 0) {
                    showLocationUnbound()
                    return
                }
            }

            binding.tvPositionMore.isVisible = true
            binding.tvPositionMore.setOnClickListener {
                if (checkDeviceReady()) {
                    startActivity(Intent(activity, LocationHistoryActivity::class.java))
                }
            }
            // A null list shows the no-data hint; the empty click listener replaces the
            // guide-opening one that showLocationUnbound may have set.
            if (locations == null) {
                binding.rvLocation.isVisible = false
                binding.slMap.setVisibility(View.GONE)
                binding.llPositionHint.isVisible = true
                binding.tvPositionHint.setText(R.string.no_data_hint)
                binding.llPositionHint.setOnClickListener { view ->
                }
            } else {
                binding.llPositionHint.visibility = View.INVISIBLE
                binding.rvLocation.isVisible = true
                binding.slMap.setVisibility(View.GONE)
                locationAdapter.setListData(locations)
            }
        }

        /**
         * 绑定 今日任务
         *
         * @param task
         * @param newHabitGuide
         * @param requestSucc
         */
        fun bindTask(task: HomePageBean.TaskProgress?, newHabitGuide: Int, requestSucc: Int) {
            // Bits are tested in order 3, 1, 2, and the first match wins: lockState 14 (bits 1, 2
            // and 3) shows the unbound hint, and 6 shows the no-VIP hint.
            val isNewGuide = newHabitGuide == 1
            if (homePageViewModel.lockState == 0) {
                binding.clTaskView.visibility = View.INVISIBLE
                binding.llTaskHint.visibility = View.INVISIBLE
                binding.ivTaskHint.isVisible = false
                return
            } else {
                if ((homePageViewModel.lockState and (1 shl 3)) > 0) {
                    showTaskUnbound()
                    return
                } else {
                    if ((homePageViewModel.lockState and (1 shl 1)) > 0) {
                        showTaskNoVip()
                        return
                    }
                    if ((homePageViewModel.lockState and (1 shl 2)) > 0) {
                        showTaskExpired()
                        return
                    }

                }
            }

            // With no task rows, requestSucc 0 picks the newcomer guide when newHabitGuide is 1
            // and the create-habit hint otherwise; any non-zero requestSucc shows the no-task
            // hint.
            if (task == null || task.list.isNullOrEmpty()) {
                if (requestSucc == 0) {
                    if (isNewGuide) {
                        showTaskNewGuide()
                    } else {
                        showTaskCreateHabit()
                    }
                } else {
                    showTaskNoTask()
                }
                return
            }
            showTaskProgress(task)
        }

        /**
         * 绑定 今日任务
         */
        private fun showTaskProgress(task: HomePageBean.TaskProgress) {
            binding.clTaskView.isVisible = true
            binding.llTaskHint.isVisible = false

            binding.tvTaskMore.isVisible = true
            binding.tvTaskMore.setOnClickListener { view ->
                if (checkDeviceReady()) {
                    (requireActivity() as DashBoardActivity).selectHabitTab()
                }
                // Both events are posted even when checkDeviceReady fails, with class hash codes
                // as ids, so receivers matching on those hashes hear the tap.
                EventBus.getDefault().post(
                    MessageEvent(HabitCalendarViewModel::class.java.hashCode(), "首页-更多")
                )
                EventBus.getDefault().post(
                    MessageEvent(HabitFragment::class.java.hashCode(), "首页-更多")
                )
            }
            // Clears any hint click action left over from the hint variants, since the hint is
            // hidden here.
            binding.llTaskHint.setOnClickListener { view ->
            }

            // The bar and label share the counts: 2 done out of 5 gives a bar at 2 of max 5 and
            // the text "2/5".
            binding.pbTaskProgress.max = task.task_count
            binding.pbTaskProgress.progress = task.task_complete_num
            binding.tvTaskProgress.text = "${task.task_complete_num}/${task.task_count}"

            val integral = task.list?.getOrNull(0)?.integral
            // Points come from the first task only: 5 shows "+5", -3 shows "+-3", and 0 shows "0".
            binding.tvTaskIntegral.text = if (integral == null || integral != 0) "+$integral" else "0"


            task.list?.let {
                taskAdapter.setListData(it)
            }
        }

        /**
         * 未创建习惯 今日任务
         */
        private fun showTaskCreateHabit() {
            binding.clTaskView.isVisible = false
            binding.llTaskHint.isVisible = true
            binding.ivTaskHint.isVisible = true
            binding.tvTaskMore.isVisible = false
            binding.tvTaskHint1.text = getString(R.string.task_hint_create_habit1)
            binding.tvTaskHint2.text = getString(R.string.task_hint_excitation_no_task_2)
            binding.tvTaskHint2.isVisible = true
            // Logs two analytics events, then opens the habit center for the current device id, or
            // "0" when none; the newcomer variant below switches tabs instead.
            binding.llTaskHint.setOnClickListener { view ->
                EventHelper.Holder.getInstance().onEvent(requireContext(), 142, "首页")
                EventHelper.Holder.getInstance().onEvent(requireContext(), 174, "建立习惯按钮")
                if (checkDeviceReady()) {
                    HabitCenterActivity.start(requireContext(), homePageViewModel.getCurrentDevice()?.id?.toString() ?: "0")
                }
            }
        }

        /**
         * 新手引导时未创建习惯 今日任务
         */
        private fun showTaskNewGuide() {
            binding.clTaskView.isVisible = false
            binding.llTaskHint.isVisible = true
            binding.ivTaskHint.isVisible = true
            binding.tvTaskMore.isVisible = false
            binding.tvTaskHint1.text = getString(R.string.task_hint_create_habit1)
            binding.tvTaskHint2.text = getString(R.string.task_hint_excitation_no_task_2)
            binding.tvTaskHint2.isVisible = true
            binding.llTaskHint.setOnClickListener { view ->
                EventHelper.Holder.getInstance().onEvent(requireContext(), 142, "首页")
                EventHelper.Holder.getInstance().onEvent(requireContext(), 174, "建立习惯按钮")
                if (checkDeviceReady()) {
                    (requireActivity() as DashBoardActivity).selectHabitTab()
                }
            }
        }

        /**
         * 激励奖赏 今日任务
         */
        private fun showTaskNoTask() {
            // Unlike the other hint variants it hides the hint icon and logs no events; the tap
            // opens the habit center only when the device is ready.
            binding.clTaskView.isVisible = false
            binding.llTaskHint.isVisible = true
            binding.ivTaskHint.isVisible = false
            binding.tvTaskMore.isVisible = false
            binding.tvTaskHint1.setText(R.string.task_hint_excitation_no_task_1)
            binding.tvTaskHint2.setText(R.string.task_hint_excitation_no_task_2)
            binding.tvTaskHint2.isVisible = true
            binding.llTaskHint.setOnClickListener { view ->
                if (!checkDeviceReady()) {
                    return@setOnClickListener
                }
                HabitCenterActivity.start(requireContext(), homePageViewModel.getCurrentDevice()?.id?.toString() ?: "0")
            }
        }

        /**
         * 非会员 今日任务
         */
        private fun showTaskNoVip() {
            binding.clTaskView.isVisible = false
            binding.llTaskHint.isVisible = true
            binding.ivTaskHint.isVisible = true
            binding.tvTaskMore.isVisible = false
            binding.tvTaskHint1.setText(R.string.task_hint_no_vip1)
            binding.tvTaskHint2.setText(R.string.task_hint_no_vip2)
            binding.tvTaskHint2.isVisible = true
            // Opens the pay route with this section as source and this class as origin, using
            // request code 0.
            binding.llTaskHint.setOnClickListener { view ->
                ARouter.getInstance().build("/parent/pay").withString("PARENT_PAGE_SOURCE", "今日习惯养成")
                    .withSerializable("PARENT_PAY_FROM_", HomeFragment::class.java)
                    .navigation(requireActivity(), 0)
            }

        }

        /**
         * 会员过期 今日任务
         */
        private fun showTaskExpired() {

            binding.clTaskView.isVisible = false
            binding.llTaskHint.isVisible = true
            binding.ivTaskHint.isVisible = true

            binding.tvTaskMore.isVisible = false


            binding.tvTaskHint1.text = getString(R.string.task_hint_expired1)
            binding.tvTaskHint2.text = getString(R.string.task_hint_expired2)
            binding.tvTaskHint2.isVisible = true
            binding.llTaskHint.setOnClickListener { view ->
                ARouter.getInstance().build("/parent/pay").withString("PARENT_PAGE_SOURCE", "今日习惯养成")
                    .withSerializable("PARENT_PAY_FROM_", HomeFragment::class.java)
                    .navigation(requireActivity(), 0)
            }
        }

        /**
         * 未绑定 今日任务
         */
        private fun showTaskUnbound() {
            // The span is only coloured and underlined, with no clickable part; the whole hint row
            // handles the tap and opens the bind guide.
            val span = SpannableStringFactory.newInstance(getString(R.string.bind_hint_task))
                .applyColorfulText(getColorValue(R.color.decoration_first), "绑定设备")
                .applyUnderlineText("绑定设备")
                .build()
            binding.clTaskView.isVisible = false
            binding.llTaskHint.isVisible = true
            binding.ivTaskHint.isVisible = true

            binding.tvTaskMore.isVisible = false

            binding.tvTaskHint1.text = span
            binding.tvTaskHint2.isVisible = false
            binding.llTaskHint.setOnClickListener { view ->
                ParentGuideActivity.start(requireContext())
            }
        }

        /**
         * 未绑定 实时位置
         */
        private fun showLocationUnbound() {
            val span: SpannableString = SpannableStringFactory.newInstance(getString(R.string.bind_hint))
                .applyColorfulText(getColorValue(R.color.decoration_first), "绑定设备")
                .applyUnderlineText("绑定设备")
                .build()

            binding.llPositionHint.isVisible = true
            binding.rvLocation.isVisible = false
            binding.slMap.isVisible = false
            // Hidden while unbound; bindLocation makes it visible again on every other path.
            binding.tvPositionMore.visibility = View.INVISIBLE
            binding.tvPositionHint.text = span
            binding.llPositionHint.setOnClickListener { view ->
                ParentGuideActivity.start(requireContext())
            }
        }

        /**
         * 绑定 工具列表
         */
        fun bindTools() {
            if (homePageViewModel.lockState == 0) {
                binding.gvHomePageTools.visibility = View.INVISIBLE
                return
            }

            // Bit 5 (value 32) packs the grid into 2 columns, otherwise 4; the adapter then
            // receives the whole mask as its mode.
            if ((homePageViewModel.lockState and (1 shl 5)) > 0) {
                binding.gvHomePageTools.numColumns = 2
            } else {
                binding.gvHomePageTools.numColumns = 4
            }

            toolAdapter.mode = homePageViewModel.lockState
            binding.gvHomePageTools.isVisible = true
        }

        /**
         * 未绑定 今日重点
         */
        private fun showReportUnbound() {
            val span: SpannableString = SpannableStringFactory.newInstance(getString(R.string.bind_hint))
                .applyColorfulText(getColorValue(R.color.decoration_first), "绑定设备")
                .applyUnderlineText("绑定设备")
                .build()
            // The report card stays visible with only the bind hint, whose row tap opens the bind
            // guide.
            binding.cvApp.isVisible = true
            binding.clAppView.isVisible = false
            binding.llAppHint.isVisible = true
            binding.tvAppMore.isVisible = false
            binding.tvAppHint.text = span
            binding.llAppHint.setOnClickListener { view ->
                ParentGuideActivity.start(requireContext())
            }
        }

        /**
         * 今日重点数据展示
         */
        private fun showPieChart(pieChartData: PieChartData, sceneNumberString: String?) {
            // Data equal to the empty baseline hides the chart. New data replaces the chart's
            // data; otherwise the current object is kept and only its centre text changes.
            if (isSameData(pieChartData, emptyPieData)) {
                MyLog.e("默认数据")
                binding.pcvApp.isVisible = false
                return
            }

            val dataChart = binding.pcvApp.pieChartData
            if (!isSameData(dataChart, pieChartData)) {
                MyLog.e("数据不等")
                binding.pcvApp.pieChartData = pieChartData
            } else {
                if (sceneNumberString != null) {
                    // The view model's timeout hint clears both centre lines. Otherwise the text
                    // is split on spaces, e.g. "12 apps" becomes "12" and "apps"; text with no
                    // space fills only line one, and parts after the second are dropped.
                    if (sceneNumberString == homePageViewModel.timeoutHint) {
                        dataChart.setCenterText1("")
                        dataChart.setCenterText2("")
                    } else {
                        sceneNumberString.split(" ").let {
                            if (it.size == 1) {
                                dataChart.setCenterText1(sceneNumberString)
                                dataChart.setCenterText2("")
                            } else {
                                dataChart.setCenterText1(it[0])
                                dataChart.setCenterText2(it[1])
                            }

                        }

                    }
                }
                // The centre text was changed on the chart's existing data object, so a redraw is
                // requested explicitly.
                ViewCompat.postInvalidateOnAnimation(binding.pcvApp)
            }
            binding.pcvApp.isVisible = true
            binding.pcvApp.setZoomEnabled(false)
            binding.pcvApp.setChartRotationEnabled(false)
            binding.pcvApp.setValueTouchEnabled(false)
        }

        /**
         * Counts as equal when the sizes match and every value differs by less than 1000: [30, 70]
         * against [500, 70] is equal, and [30] against [30, 70] is not.
         */
        private fun isSameData(pieChartData: PieChartData, location: PieChartData): Boolean {
            if (location.values.size != pieChartData.values.size) {
                return false
            }
            pieChartData.values.forEachIndexed { index, value ->
                if (abs(location.values[index].value - value.value) >= 1e3) {
                    return false
                }
            }
            return true
        }

        /**
         * 绑定 今日重点
         *
         * @param reportsBean
         * @param reportsName
         * @param reportsDate
         */
        fun bindReport(reportsBean: PieChartData? = null, reportsName: Array<String?>? = null, reportsDate: String? = null) {
            // Unlike the other sections, 0 keeps the card and hides its two inner views; bit 3
            // shows the bind hint, and bit 5 removes the card, matching the 2-column tool grid.
            if (homePageViewModel.lockState == 0) {
                binding.cvApp.isVisible = true
                binding.clAppView.visibility = View.INVISIBLE
                binding.llAppHint.visibility = View.INVISIBLE
                return
            }
            if ((homePageViewModel.lockState and (1 shl 3)) > 0) {
                showReportUnbound()
                return
            }
            if ((homePageViewModel.lockState and (1 shl 5)) > 0) {
                binding.cvApp.isVisible = false
                return
            }
            binding.cvApp.isVisible = true
            binding.tvAppMore.isVisible = true
            // Opens the usage report only for a ready device, passing "null" and "" when ids are
            // missing; event 23 is logged on every tap.
            binding.tvAppMore.setOnClickListener { view ->
                if (checkDeviceReady()) {
                    UsageReportActivity.start(
                        requireActivity(),
                        (homePageViewModel.getCurrentDevice()?.id?.toString() ?: "null"),
                        homePageViewModel.getCurrentDevice()?.device_code ?: ""
                    )
                }
                EventHelper.Holder.getInstance().onEvent(requireContext(), 23)
            }
            // Missing chart data falls back to the empty state, with reportsDate as the hint text
            // when it is given.
            if (reportsBean == null) {
                showReportEmpty(reportsDate)
                return
            }
            binding.clAppView.isVisible = true
            binding.llAppHint.visibility = View.INVISIBLE
            showPieChart(reportsBean, reportsDate)
            if (reportsName != null) {
                showReportNames(reportsName)
            }

        }

        fun showReportEmpty(reportsDate: String?) {
            binding.clAppView.isVisible = false
            binding.pcvApp.isVisible = false
            binding.llAppHint.isVisible = true
            if (reportsDate != null) {
                binding.tvAppHint.text = reportsDate
            }
            // Replaces the bind-guide listener that showReportUnbound may have left on this row.
            binding.llAppHint.setOnClickListener { view ->
            }
        }

        private fun showReportNames(reportsName: Array<String?>) {
            val nameTvList = listOf(binding.viewHomePageReportTime1, binding.viewHomePageReportTime2, binding.viewHomePageReportTime3)
            // Fills the three name slots in order and hides any slot whose name is null or
            // missing; e.g. two names hide the third view.
            for (index in 0 until 3) {
                val name = reportsName.getOrNull(index)
                if (name != null) {
                    nameTvList[index].isVisible = true
                    nameTvList[index].setText(name)
                } else {
                    nameTvList[index].isVisible = false
                }
            }

            // A fourth name goes to the "other" row; with five names, only names one to four
            // appear.
            if (reportsName.size > 3) {
                binding.ivReportOther.isVisible = true
                binding.tvReportOther.isVisible = true
                binding.tvReportOther.text = reportsName[3]
            } else {
                binding.ivReportOther.visibility = View.INVISIBLE
                binding.tvReportOther.visibility = View.INVISIBLE
            }
        }

        /**
         * 工具入口点击，locked 为 true 时弹出开通会员提示
         */
        fun onToolClick(id: Int, locked: Boolean = false) {
            // title, content and vipFrom are filled only in locked branches, and the dialog
            // appears only when locked and showVip are both true. An unknown id with locked set
            // shows a dialog with empty texts and code 0.
            var title = ""
            var content = ""
            var vipFrom = 0
            var showVip = false
            when (id) {
                R.string.rt_location -> {
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 8)
                    startActivity(Intent(requireActivity(), RealTimeTrackActivity::class.java))
                }
                R.string.rt_location_ios -> {
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 8)
                    startActivity(Intent(requireActivity(), RealTimeTrackActivity::class.java))
                }
                R.string.lock_screen -> {
                    if (locked) {
                        title = getString(R.string.lock_screen)
                        content = getString(R.string.lock_screen_content)
                        vipFrom = 111
                    } else if (toolAdapter.isLocked) {
                        showUnlockConfirm()
                    } else {
                        showLockScreenDialog()
                    }
                    showVip = true
                }
                R.string.work_block -> {
                    if (locked) {
                        title = getString(R.string.work_block)
                        content = getString(R.string.walk_screen_content)
                        vipFrom = 161
                    } else {
                        ARouter.getInstance().build("/senSorLib/work").navigation()
                    }
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 154)
                    // Tied to locked so these tools raise the dialog only when locked; they log
                    // their event in either case.
                    showVip = locked
                }
                R.string.myopia_block -> {
                    if (locked) {
                        title = getString(R.string.myopia_block)
                        content = getString(R.string.eye_screen_content)
                        vipFrom = 160
                    } else {
                        ARouter.getInstance().build("/senSorLib/myopia").navigation()
                    }
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 153)
                    showVip = locked
                }
                R.string.screen_capture -> {
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 12)
                    if (locked) {
                        title = getString(R.string.screen_capture)
                        content = getString(R.string.screen_capture_content)
                        vipFrom = 112
                    } else {
                        // Falls back to an empty device code and id 0L when no device is selected.
                        RemoteCaptureScreenActivity.start(
                            requireActivity(),
                            homePageViewModel.getCurrentDevice()?.device_code ?: "",
                            homePageViewModel.getCurrentDevice()?.id ?: 0L
                        )
                    }
                    showVip = true
                }
                R.string.ai_buddies -> {
                    this@HomeFragment.openActivity(ChatAiActivity::class.java)
                }
                R.string.app_block -> {
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 93)
                    if (locked) {
                        title = getString(R.string.app_block)
                        content = getString(R.string.app_block_content)
                        vipFrom = 113
                    } else {
                        this@HomeFragment.openActivity(AppLimitsActivity::class.java)
                    }
                    showVip = true
                }
                R.string.safe_fence -> {
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 19)
                    if (locked) {
                        title = getString(R.string.safe_fence)
                        content = getString(R.string.safe_fence_content)
                        vipFrom = 114
                    } else {
                        // The unlocked path only shows a not-yet-available toast.
                        ToastUtils.toast("该功能模块暂未开放!!")
                    }
                    showVip = true
                }
                R.string.parent_number -> {
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 15)
                    if (locked) {
                        title = getString(R.string.parent_number)
                        content = getString(R.string.parent_number_content)
                        vipFrom = 115
                    } else {
                        startActivity(Intent(requireActivity(), FamilyPhoneActivity::class.java))
                    }
                    showVip = true
                }
                R.string.web_block -> {
                    if (locked) {
                        title = getString(R.string.web_block)
                        content = getString(R.string.web_block_content)
                        vipFrom = 116
                    } else {
                        startActivity(Intent(requireContext(), WebFilterActivity::class.java))
                    }
                    showVip = true
                }
                R.string.guard_control -> {
                    EventHelper.Holder.getInstance().onEvent(requireContext(), 203)
                    if (locked) {
                        title = getString(R.string.guard_control)
                        content = getString(R.string.guard_control_content)
                        vipFrom = 0
                    } else {
                        GuardControlActivity.launch(
                            requireContext(),
                            homePageViewModel.getCurrentDevice()?.id?.toString() ?: "0"
                        )
                    }
                    showVip = true
                }
                else -> {
                    showVip = true
                }
            }
            // E.g. onToolClick(R.string.app_block, true) leaves title app_block and vipFrom 113;
            // confirming opens the pay route with that title as source and 113 as the request
            // code.
            if (locked && showVip) {
                val dialog = BecomeVipDialog(requireContext())
                dialog.setTitle(title)
                dialog.setContent(content)
                dialog.setOnConfirmListener {
                    ARouter.getInstance().build("/parent/pay").withString("PARENT_PAGE_SOURCE", title)
                        .withSerializable("PARENT_PAY_FROM_", HomeFragment::class.java)
                        .navigation(requireActivity(), vipFrom)
                }
                dialog.show()
            }
        }
    }
}
