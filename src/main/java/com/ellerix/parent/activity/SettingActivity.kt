/*
 * Settings screen for a parent account, with rows for profile, password, push settings, about,
 * logout and unbinding a child device. initView wires each row and subscribes to DeviceManager's
 * current device and device list, storing both in fields that the unbind row reads later.
 * Unbinding takes three steps: UnbindDialog picks a device and a mode, showUnbindConfirm asks for
 * confirmation, and unbindDevice goes through SocketMessageHandler.awaitDeviceSwitch before
 * sending the removal request. Logout clears the parent login and replaces the activity stack with
 * the login route. When the screen is destroyed, the socket handler is switched to whichever
 * device is current at that moment.
 */
package com.ellerix.parent.activity

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.MineCallBack
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.application.startActivityFromContext
import com.ellerix.parent.binding.SettingBinding
import com.ellerix.parent.dialog.UnbindDialog
import com.ellerix.parent.mine.activity.PersonalInfoActivity

import java.util.Collections

class SettingActivity : BaseMVVMActivity() {

    /**
     * Set by the currentDevice observer; it stays null while no device is selected.
     */
    private var device: LoginBean.DevicesBean? = null
    /**
     * Filled by the deviceList observer and sorted in place each time the unbind dialog opens.
     */
    private var deviceList: List<LoginBean.DevicesBean>? = null

    /**
     * Created on the first tap and reused afterwards, so its two listeners are assigned only once.
     */
    private var unbindDialog: UnbindDialog? = null

    /**
     * 设置界面对应的ViewBinding
     */
    private lateinit var binding: SettingBinding

    override fun setRootLayout(): NestedScrollView {
        binding = SettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewModel(): ViewModel? {
        // This screen has no view model; its state comes from the DeviceManager observers in
        // initView.
        return null
    }

    override fun initView() {

        val mContext = this@SettingActivity

        // 标题栏
        binding.titleBinding.backButton.setOnClickListener { finish() }
        binding.titleBinding.titleText.text = "设置"

        // 个人信息
        binding.userInfoLayout.setOnClickListener {
            PersonalInfoActivity.start(mContext)
        }

        // 修改密码
        binding.passwordLayout.setOnClickListener {
            UpdatePasswordActivity.start(
                mContext
            )
        }

        // 解绑设备
        binding.unbindLayout.setOnClickListener {

            if (unbindDialog == null) {
                unbindDialog = UnbindDialog(mContext)
                unbindDialog!!.unbindAllListener = { deviceId -> showUnbindConfirm(true, deviceId) }
                unbindDialog!!.unbindListener = { deviceId -> showUnbindConfirm(false, deviceId) }
            }
            // 当前设备排在最前，其余按添加时间倒序
            Collections.sort(deviceList!!, Comparator { device1, device2 ->
                if (device1.device_code == this.device!!.device_code) {
                    -1
                } else if (device2.device_code == this.device!!.device_code) {
                    1
                } else {
                    (device2.add_time - device1.add_time).toInt()
                }
            })
            // Worked order: with current device B and other devices A (add_time 100) and C
            // (add_time 200), the dialog receives B, C, A, along with B's code.
            unbindDialog!!.updateDevices(deviceList!!, this.device!!.device_code)
            unbindDialog!!.show()
        }

        // 推送设置
        binding.pushLayout.setOnClickListener {
            mContext
                .startActivityFromContext(PushSettingActivity::class.java)
        }

        // 关于我们
        binding.aboutLayout.setOnClickListener {
            mContext
                .startActivityFromContext(AboutActivity::class.java)
        }

        // 退出登录
        binding.loginOutLayout.setOnClickListener {
            val msg: String = resources.getString(R.string.log_out)
            showLogoutDialog(msg)
        }

        // The unbind row is visible only while a current device exists.
        DeviceManager.getInstance().currentDevice.observe(this) { device ->
            if (device == null) {
                binding.unbindLayout.setVisibility(View.GONE)
            } else {
                binding.unbindLayout.setVisibility(View.VISIBLE)
            }
            this.device = device
        }

        DeviceManager.getInstance().deviceList.observe(this) { list -> this.deviceList = list }

    }

    // 退出登录
    private fun showLogoutDialog(msg: String) {
        val dialog = CommonDialog(this)
        dialog.setListener(SettingActivity.LogoutDialogCallback(dialog))
        dialog.show()
        dialog.setContent(msg)
    }

    private fun showUnbindConfirm(isDelete: Boolean, deviceId: String) {
        val dialog = CommonDialog(this)
        if (isDelete) {
            // The delete and keep modes log different event ids and show different warnings, then
            // share the same dialog setup.
            EventHelper.Holder.getInstance().onEvent(this, 129)
            dialog.setContent("解绑后将删除孩子的全部数据，包括智能守护规则、习惯养成任务规则、习惯养成任务记录、积分、兑换中心、个人信息")
        } else {
            EventHelper.Holder.getInstance().onEvent(this, 130)
            dialog.setContent("解绑后将保留孩子的全部数据，包括智能守护规则、习惯养成任务规则、习惯养成任务记录、积分、兑换中心、个人信息，以便您再次绑定时可继续使用所有数据。")
        }

        // The labels are swapped relative to the callbacks. The button that calls ok() reads "取消"
        // and only closes the dialog. The button that calls cancel() reads "确定" and performs the
        // unbind, as UnbindDialogCallback shows.
        dialog.setOkText("取消")
        dialog.setCancelText("确定")

        // Both buttons get the same default text colour, so neither is highlighted.
        val textColor = ContextCompat.getColor(this, R.color.text_default)
        dialog.setOkTextColor(textColor)
        dialog.setCancelTextColor(textColor)
        dialog.setListener(UnbindDialogCallback(dialog, this, deviceId, isDelete))
        dialog.show()
    }

    private fun unbindDevice(deviceId: String, isDelete: Boolean) {

        showLoading()

        val activity = this@SettingActivity

        // The removal request is sent only from awaitDeviceSwitch's first callback. The second
        // callback hides the loading view and reports a network error, wrapped in runOnUiThread so
        // the UI calls happen on the main thread.
        SocketMessageHandler.awaitDeviceSwitch(deviceId, {
            // The server flag is 1 for the delete-all-data mode and 0 for the keep-data mode.
            RetrofitManager.build(DeviceApi::class.java).removeBinding(deviceId, if (isDelete) 1 else 0)
                .enqueue(object : MineCallBack<String>() {
                    override fun onSuccess(data: String?) {

                        // Success and failure log the same event id for a given mode; the third
                        // argument records the outcome.
                        EventHelper.Holder.getInstance().onEvent(
                            activity,
                            if (isDelete) 131 else 132,
                            "成功"
                        )

                        hideLoading()

                        SocketMessageHandler.sendLog("unbind_device")

                        toast(R.string.Unbind_successfully)
                        // The device is removed locally only after the server confirms the unbind.
                        DeviceManager.getInstance().removeDevice(deviceId)
                    }

                    override fun onError(code: Int, msg: String) {
                        super.onError(code, msg)

                        EventHelper.Holder.getInstance().onEvent(
                            activity,
                            if (isDelete) 131 else 132,
                            "失败"
                        )

                        hideLoading()
                        // On failure the server's message is shown, and the local device list is
                        // left unchanged.
                        showDialog(msg)
                    }
                })
        }, {
            runOnUiThread {
                hideLoading()
                showDialog("网络异常")
            }
        })
    }

    // 退出登录
    class LogoutDialogCallback(private val dialog: CommonDialog) : CommonDialog.DialogListener {
        override fun ok() {
            dialog.dismiss()
            // Login data is cleared before the stack is rebuilt, so the login route opens with no
            // parent session.
            UserManager.getInstance().clearParentLogin()

            ActivityStack.getInstance().finishOthersThen {
                ARouter.getInstance().build("/parent/login").navigation()
            }
        }

        override fun cancel() {
            dialog.dismiss()
        }

        /**
         * close() and ok(dialog) are left empty, so those callbacks have no effect on logout.
         */
        override fun close() {
        }

        override fun ok(dialog: CommonDialog) {
        }
    }

    // 解除绑定
    class UnbindDialogCallback(
        val dialog: CommonDialog,
        val activity: SettingActivity,
        val deviceId: String,
        val isDelete: Boolean
    ) :
        CommonDialog.DialogListener {
        /**
         * This is the "取消" button, so it only closes the dialog.
         */
        override fun ok() {
            dialog.dismiss()
        }

        override fun cancel() {
            dialog.dismiss()
            // This is the "确定" button; it starts the unbind with the device and mode chosen in the
            // unbind dialog.
            activity.unbindDevice(deviceId, isDelete)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Switches the socket handler to the device current at exit, which can differ from the one
        // on entry if a device was unbound here.
        device?.let { device -> SocketMessageHandler.switchDevice(device.device_code) }
    }

}
