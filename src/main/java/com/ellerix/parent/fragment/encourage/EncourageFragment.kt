/*
 * Shows a screen for the selected child device where the parent can open an encouragement feature
 * or switch previews. A device observer set up in createViewModel stores the device, cancels any
 * pending open attempt and picks one of two layouts by app_type. Opening requires membership,
 * sends a socket log message and starts a 15-second loading wait on a main-thread scope. If no
 * matching 107 event arrives over EventBus before the wait ends, a failure dialog appears. A
 * matching event ends the wait early and shows an upgrade dialog when the reported version is
 * missing or below 3.0.0.
 */
package com.ellerix.parent.fragment.encourage

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.bean.WebSocketResultBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.RomUtils
import com.ellerix.common.views.BecomeVipDialog
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.GuardSelectBinding as FragmentGuardSelectBinding
import com.ellerix.parent.encourage.view.EncourageView
import com.ellerix.parent.fragment.HabitFragment as PaySourceFragment
import com.ellerix.parent.guard.SmartGuardViewModel as GuardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EncourageFragment : BaseFragment2() {
    // The binding's inflate method is looked up reflectively by name
    private val bindingLazy = lazy {
        // invoke gets null as its target because inflate is static; if the method is missing or
        // not static, the error surfaces on first access of mBinding.
        FragmentGuardSelectBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentGuardSelectBinding
    }
    /**
     * Scoped to the activity, so fragments of the same activity that ask this provider get the
     * same view model instance.
     */
    private val viewModelLazy = lazy { ViewModelProvider(requireActivity())[GuardViewModel::class.java] }
    private val encourageViewLazy = lazy { EncourageView(requireActivity()) }
    /**
     * Built once and reused on every failed membership check; back presses and outside touches do
     * not dismiss it.
     */
    private val vipDialogLazy = lazy {
        BecomeVipDialog(requireActivity()).apply {
            setTitleText("会员专享")
            setContentText("成为会员立享：立即锁屏、安全巡查、激励任务等功能")
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnBecomeVipClick {
                // Opens the payment route with a source label and the class aliased as
                // PaySourceFragment as the origin.
                ARouter.getInstance().build("/parent/pay")
                    .withString("PARENT_PAGE_SOURCE", "守护弹窗")
                    .withSerializable("PARENT_PAY_FROM_", PaySourceFragment::class.java)
                    .navigation()
            }
        }
    }

    /**
     * Each delegate creates its object on first access, so these properties must not be read
     * before the fragment is attached to its activity.
     */
    private val mBinding: FragmentGuardSelectBinding by bindingLazy
    private val guardViewModel: GuardViewModel by viewModelLazy
    private val encourageView: EncourageView by encourageViewLazy
    private val vipDialog: BecomeVipDialog by vipDialogLazy
    /**
     * Coroutines launched here run on the main dispatcher, so the loading calls and dialog inside
     * the job run on the UI thread.
     */
    private var scope = MainScope()
    /**
     * Holds at most one pending open attempt; starting a new one, a device change, a matching 107
     * event and onDestroy each cancel it.
     */
    private var encourageJob: Job? = null

    /**
     * Latest value from the current-device LiveData; when null, both cards are hidden and
     * startEncourage returns early.
     */
    private var selectedDevice: LoginBean.DevicesBean? = null

    companion object {
        @JvmStatic
        fun newInstance() = EncourageFragment()
    }

    override fun initView() {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 27)
        mBinding.apply {
            tvPreviewEncourage.setOnClickListener { stopEncourage() }
            llPreview.setOnClickListener { stopEncourage() }
            btnOpenEncourage.setOnClickListener { startEncourage() }
            // btnOpen and llPreview are visible only in the layout set by showControlLayout and
            // reuse the handlers of the encourage card buttons.
            btnOpen.setOnClickListener { startEncourage() }
            tvPreviewControl.setOnClickListener { pauseEncourage() }
            btnOpenControl.setOnClickListener { onHelpAction() }
        }
    }

    override fun createViewModel(): ViewModel? {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        // Observed with the fragment as lifecycle owner; cancelling first keeps a timeout started
        // for the previous device from showing a dialog for the new one.
        DeviceManager.getInstance().getCurrentDevice().observe(this) {
            encourageJob?.cancel()
            selectedDevice = it
            if (it == null) {
                // view is null before the view exists, in which case nothing is hidden.
                view?.findViewById<CardView>(R.id.card_encourage)?.visibility =
                    View.GONE
                view?.findViewById<CardView>(R.id.card_control)?.visibility =
                    View.GONE
                return@observe
            }
            // For example, app_type 2 shows the control layout, while 0, 1 or any other value
            // shows the encourage layout.
            when (it.app_type) {
                2 -> {
                    showControlLayout()
                }
                else -> {
                    showEncourageLayout()
                }
            }
        }
        // No view model is returned here; guardViewModel comes from the activity-scoped provider
        // instead.
        return null
    }

    override fun inflateView(): NestedScrollView = mBinding.root

    override fun onImmersiveStateChanged() {
    }

    private fun onHelpAction() {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 28)
        if (!checkVipAccess(1)) return
    }

    private fun startEncourage() {
        MyLog.log("openEncourage")
        EventHelper.Holder.getInstance().onEvent(requireContext(), 30)
        if (!checkVipAccess(2)) return
        // Returns without feedback when no device is selected or the device has app_type 2.
        val device = selectedDevice ?: return
        if (device.app_type == 2) return
        if (isNetworkConnected()) {
            toast("网络异常，请检查网络重试")
            return
        }
        // Cancelling first stops repeated taps from stacking several timeouts.
        encourageJob?.cancel()
        // The wait started below ends early only when dealAndroidCallBack receives a 107 event for
        // this device.
        SocketMessageHandler.sendLog("child_inspire_version")
        encourageJob = scope.launch {
            guardViewModel.showLoading()
            withContext(Dispatchers.IO) {
                // 15 * 1000 = 15000 ms acts as a timeout; if the job is cancelled during the
                // delay, neither hideLoading nor the failure dialog runs.
                delay(15 * 1000L)
            }
            guardViewModel.hideLoading()
            showOpenFailedDialog()
        }
    }

    private fun showOpenFailedDialog() {
        // A new dialog is built on each call; after show it ignores back presses and outside
        // touches.
        with(CommonDialog(requireActivity())) {
            setContentGravity(Gravity.LEFT)
            setContentText(
                "开启失败，您可尝试以下操作再开启：\n" +
                        "1.请去孩子设备检查网络是否正常\n" +
                        "2.请去孩子设备检查星禾护航孩子端APP和星禾小帮手APP是否都已安装"
            )
            showOkOnly()
            setOkText("知道了")
            setListener(object : CommonDialog.DialogListener {
                override fun cancel() {
                    // this@with is the dialog, not the listener, so both buttons simply close it.
                    this@with.cancel()
                }

                override fun ok() {
                    this@with.cancel()
                }
            })
            show()
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    private fun pauseEncourage() {
        // Only switches the preview inside EncourageView; no request is sent.
        encourageView.showUsageTimePreview()
        EventHelper.Holder.getInstance().onEvent(requireContext(), 29)
    }

    private fun stopEncourage() {
        encourageView.showEncouragePreview()
        EventHelper.Holder.getInstance().onEvent(requireContext(), 31)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealAndroidCallBack(bean: MessageEvent<WebSocketResultBean>) {
        when (bean.code) {
            107 -> {
                val result = bean.data ?: return
                // Matches when either deviceId or deviceCode equals the selected device_code; with
                // no device selected, a result whose id field is null also matches because null
                // equals null.
                if (result.deviceId == selectedDevice?.device_code || result.deviceCode == selectedDevice?.device_code) {
                    encourageJob?.cancel()
                    // A null versionName skips the comparison and takes the upgrade branch;
                    // loading is hidden on both branches.
                    if (result.versionName != null && RomUtils.greaterThanOrEqual(
                            result.versionName,
                            "3.0.0"
                        )
                    ) {
                        guardViewModel.hideLoading()
                    } else {
                        guardViewModel.hideLoading()
                        showUpgradeDialog()
                    }
                }
            }
        }
    }

    private fun showUpgradeDialog() {
        with(CommonDialog(requireActivity())) {
            setContentText(
                "要开启习惯养成需先升级孩子端\r\n" +
                        "请去孩子设备升级到最新版本"
            )
            showOkOnly()
            setOkText("知道了")
            // Both buttons just close the dialog, as in showOpenFailedDialog.
            setListener(object : CommonDialog.DialogListener {
                override fun cancel() {
                    this@with.cancel()
                }

                override fun ok() {
                    this@with.cancel()
                }
            })
            show()
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The job cancel keeps a pending timeout from showing a dialog after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
        encourageJob?.cancel()
    }

    /**
     * Used for app_type 2: hides the title and both cards, and shows the single open button, the
     * preview row and cvEncourageIos.
     */
    private fun showControlLayout() {
        mBinding.apply {
            cvTitle.visibility = View.GONE
            tvSelectGuard.visibility = View.GONE
            cardEncourage.visibility = View.GONE
            cardControl.visibility = View.GONE
            btnOpen.visibility = View.VISIBLE
            llPreview.visibility = View.VISIBLE
            cvEncourageIos.visibility = View.VISIBLE
        }
    }

    /**
     * Reverses showControlLayout and applies fake bold to the three titles each time it runs.
     */
    private fun showEncourageLayout() {

        mBinding.apply {
            cvTitle.visibility = View.VISIBLE
            tvSelectGuard.visibility = View.VISIBLE
            tvSelectGuard.paint.isFakeBoldText = true
            cardEncourage.visibility = View.VISIBLE
            cardControl.visibility = View.VISIBLE
            tvTitleEncourage.paint.isFakeBoldText = true
            tvTitleControl.paint.isFakeBoldText = true
            cvEncourageIos.visibility = View.GONE
            btnOpen.visibility = View.GONE
            llPreview.visibility = View.GONE
        }
    }

    /**
     * Returns false and shows the shared membership dialog when UserManager reports expiry;
     * otherwise returns true.
     */
    private fun checkVipAccess(code: Int): Boolean {
        val userManager = UserManager.getInstance()
        if (userManager.isExpired()) {
            vipDialog.show()
            return false
        }
        return true
    }
}
