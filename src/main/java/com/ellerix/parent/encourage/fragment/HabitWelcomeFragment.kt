/*
 * Shows the habit feature's welcome page and decides whether the user may move past it. A click on
 * the enter button logs an event and runs three checks in order; if all pass, the user is marked
 * as not a newcomer and the welcome step advances. For devices whose app_type is not 2, the
 * version check cannot answer at once: it sends a socket request and starts a 15-second timeout
 * job, and a matching EventBus reply with code 107 cancels that job and either enters or asks for
 * an upgrade. EventBus is registered in initView and unregistered in onDestroyView.
 */
package com.ellerix.parent.encourage.fragment

import androidx.constraintlayout.widget.ConstraintLayout

import com.ellerix.common.data.bean.WebSocketResultBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MessageEvent
import com.ellerix.common.utils.RomUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.HabitWelcomeBinding
import com.ellerix.parent.encourage.viewmodel.HabitCalendarViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HabitWelcomeFragment : BaseEncourageFragment() {

    private val binding by lazy { HabitWelcomeBinding.inflate(layoutInflater) }
    /**
     * Holds the pending version-check timeout. It is cancelled on a matching reply, on a repeated
     * check and in onDestroyView.
     */
    private var job: Job? = null
    /**
     * MainScope runs on the main thread, so the loading and dialog calls inside the job happen on
     * the UI thread.
     */
    private var scope: CoroutineScope = MainScope()

    /**
     * Null until dealEventPageSource receives a matching event. When it is set, it is logged on
     * entry.
     */
    private var pageSource: String? = null
    override fun inflateView(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.btnEnter.setOnClickListener {
            EventHelper.Holder.getInstance().onEvent(requireContext(), 30)
            // && short-circuits, so a failed check stops the later ones, and the socket request is
            // only sent after the first two checks pass.
            if (checkNetwork() && checkNotExpired() && checkChildVersion()) {
                onHabitWelcomeEntered()
            }
        }
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        mEncourageViewModel.setWelcomeShowing(true)
    }

    override fun onImmersiveStateChanged() {}

    private fun onHabitWelcomeEntered() {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 190, "好习惯欢迎页")
        pageSource?.let {
            EventHelper.Holder.getInstance().onEvent(requireContext(), 175, it)
        }
        // The guide state is set before the welcome step advances to 1, so observers of the step
        // already see the non-newcomer state.
        mEncourageViewModel.guideState.value = HabitCalendarViewModel.GUIDE_NOT_NEWCOMER
        mEncourageViewModel.getWelcomeStep().update(1)
    }

    private fun checkNetwork(): Boolean {
        if (isNetworkConnected()) {
            toast("网络异常，请检查网络重试")
            return false
        }
        return true
    }

    private fun checkNotExpired(): Boolean {
        if(UserManager.getInstance().isExpired){
            vipDialog.show()
            return false
        }
        return true
    }

    private fun checkChildVersion(): Boolean {
        // With no selected device, entry is silently refused and no dialog is shown.
        val bean = mEncourageViewModel.selectedDevice ?: return false
        if (bean.app_type == 2) {
            return true
        } else {
            job?.cancel() //避免多次弹板
            // 请求孩子端版本信息，结果由 dealAndroidCallBack 接收
            SocketMessageHandler.Analytics.sendMessage("child_inspire_version")
            job = scope.launch {
                showLoading() // 显示 Dialog

                // Cancelling the job interrupts this delay, so the loading hide and failure dialog
                // below run only if no matching reply arrives within 15 seconds.
                withContext(Dispatchers.IO) { delay(15000) }

                // 超时处理
                hideLoading()
                showEnableFailureDialog()
            }
            // This branch always refuses synchronously; entry can still happen later through
            // dealAndroidCallBack.
            return false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealAndroidCallBack(bean: MessageEvent<WebSocketResultBean?>) {
        // 107: 孩子端信息回调
        if (bean.code == 107) {
            bean.data?.let {
                // A reply matches on either the device id or the device code, compared as strings.
                // Replies for other devices are ignored, and the timeout keeps running.
                if (it.deviceId == mEncourageViewModel.selectedDevice?.id.toString() ||
                    it.deviceCode == mEncourageViewModel.selectedDevice?.device_code.toString()
                ) {
                    job?.cancel()
                    // A null versionName leads to the upgrade dialog. For example, "3.2.9" shows
                    // the upgrade dialog, while "3.3.0" enters.
                    if (it.versionName != null && RomUtils.greaterThanOrEqual(it.versionName, "3.3.0")) {
                        hideLoading()
                        onHabitWelcomeEntered()
                    } else {
                        hideLoading()
                        showUpgradeDialog()
                    }
                }
            }
        }
    }

    /**
     * Shown after the timeout. Back and outside touches are disabled, so only the single OK button
     * dismisses it.
     */
    private fun showEnableFailureDialog(){
        val dialog = CommonDialog(requireActivity())
        dialog.setType(3)
        dialog.setMessage("开启失败，您可尝试以下操作再开启：\n1.请去孩子设备检查网络是否正常\n2.请去孩子设备检查星禾看护孩子端APP和星禾帮手APP是否都已安装")
        dialog.hideCancel()
        dialog.setOkTxt("知道了")
        dialog.setOnDialogListener(object : CommonDialog.DialogListener {
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                dialog.cancel()
            }
        })
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }

    /**
     * Shown when the child reports a version below 3.3.0 or none; it has the same non-dismissable
     * setup.
     */
    private fun showUpgradeDialog(){
        val dialog = CommonDialog(requireActivity())
        dialog.setMessage("要开启习惯养成需先升级孩子端\r\n请去孩子设备升级到最新版本")
        dialog.hideCancel()
        dialog.setOkTxt("知道了")
        dialog.setOnDialogListener(object : CommonDialog.DialogListener {
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                dialog.cancel()
            }
        })
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventPageSource(bean: MessageEvent<String?>) {
        // Generic types are erased, so EventBus delivers every MessageEvent here. Only events
        // whose code equals this class's hashCode set pageSource.
        if (bean.code == HabitWelcomeFragment::class.java.hashCode()) {
            pageSource = bean.data
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here keeps the timeout from showing a dialog after the view is gone;
        // unregistering stops further callbacks.
        job?.cancel()
        EventBus.getDefault().unregister(this)
    }
}
