/*
 * Shows a child's request to lift a restriction and lets the parent agree to it or refuse it. The
 * request details arrive as intent extras. bindDeviceInfo fills the screen and sets the buttons
 * from the time left. loadUnlockDetails then fetches the request's status from ConsoleApi and,
 * when that status is not 0, disables the buttons and shows a status label. onRestart fetches the
 * status again, and submitUnlock posts the parent's answer and locks the buttons on success.
 */
package com.ellerix.parent.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.RequestUnlockBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityAgreeUnlockRequestBinding
import kotlin.math.ceil

@Route(path = "/parent/requestUnlock")
class AgreeUnLockRequestActivity : BaseMVVMActivity() {
    override fun setRootLayout(): View {
        return binding.root
    }

    /**
     * The first access inflates the layout and also installs it as the content view, so
     * setRootLayout and every later use share this one instance.
     */
    private val binding by lazy {
        ActivityAgreeUnlockRequestBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val deviceId by lazy { intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID") }
    private val unlockId by lazy { intent.getStringExtra("UNLOCK_ID") }
    private val unlockType by lazy { intent.getStringExtra("UNLOCK_TYPE") ?: "1" }//1 时间段暂停计划 2应用暂停计划
    private val appName by lazy { intent.getStringExtra("UNLOCK_APP_NAME") }
    private val message by lazy { intent.getStringExtra("UNLOCK_MESSAGE") }
    /**
     * This is computed once, at first use, and is not refreshed by onRestart. The end-time extra
     * is in seconds and is scaled to milliseconds before the current time is subtracted. The
     * remainder is rounded up to whole minutes, so 90,500 ms left gives 2. Any time at or past the
     * end gives 0, which bindDeviceInfo treats as expired.
     */
    private val leftMinutes by lazy {
        val endTimeLeft =
            intent.getStringExtra("UNLOCK_END_TIME")!!.toLong() * 1000 - TimeUtils.getTimeNow()
        if (endTimeLeft > 0) {
            ceil(endTimeLeft / (1000.0 * 60)).toInt()
        } else {
            0
        }
    }

    /**
     * Splits leftMinutes into hours and minutes: 125 gives 2 hours 5 minutes, 120 gives only 2
     * hours, and 45 or 0 gives only the minutes part, so the text is never empty.
     */
    private fun buildLeftTimeText(): String {
        val tvTimeTxt = StringBuilder()
        val hour = leftMinutes / 60
        if (hour > 0) tvTimeTxt.append(hour).append("小时")
        // 小时不为0、分钟为0时不显示分钟
        val minute = leftMinutes % 60
        if (minute > 0 || hour == 0) tvTimeTxt.append(minute).append("分钟")
        return tvTimeTxt.toString()
    }

    override fun initViewModel() = null

    private fun loadUnlockDetails() {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java).getUnlockDetails(unlockId)
            .observe(this, object : ApiObserver<RequestUnlockBean>() {
                override fun onSuccess(data: RequestUnlockBean?) {
                    hideLoading()
                    // Status 0 keeps the state set by bindDeviceInfo. Any other value disables
                    // agreeing, hides the refuse option and labels the button for 1, 2 or 3, with
                    // an empty label for any other code.
                    if (data!!.status != 0) {
                        binding.btnUnlock.isEnabled = false
                        binding.tvUnlockDisagree.visibility = View.GONE
                        binding.btnUnlock.text = when (data.status) {
                            1 -> "已同意"
                            2 -> "已拒绝"
                            3 -> "已过期"
                            else -> ""
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                }
            })
    }

    private fun bindDeviceInfo() {
        val device = DeviceManager.getInstance().getDevice(deviceId!!.toLong())
        val binding = binding
        GlideUtil.displayCircleImage(binding.ivHead, device.profile, R.drawable.ic_default_child_profile)
        binding.tvName.text = device.monitor_name
        binding.tvDeviceName.text = device.device_name
        binding.tvMessage.text = message
        if (unlockType.toInt() == 1) {
            binding.tvTitle.text = "申请"
            binding.tvTitleDesc.text = "解锁设备锁屏限制"
        } else {
            binding.tvTitle.text = "申请解锁被限制应用———"
            binding.tvTitleDesc.text = appName
        }
        if (leftMinutes == 0) {
            binding.btnUnlock.text = "已过期"
            binding.btnUnlock.isEnabled = false
            binding.tvUnlockDisagree.visibility = View.GONE
        } else {
            binding.btnUnlock.text = "同意"
            binding.btnUnlock.isEnabled = true
            binding.tvUnlockDisagree.visibility = View.VISIBLE
        }
        binding.tvTimeTitleDesc.text = buildLeftTimeText()

    }

    override fun initView() {
        binding.includeHead.igBack.setOnClickListener { finish() }
        binding.includeHead.tvBack.setText(R.string.title_temp_unlock)
        bindDeviceInfo()
        // This runs after bindDeviceInfo, so a non-pending server status replaces the button state
        // that was computed from local time rather than being overwritten by it.
        loadUnlockDetails()
        binding.btnUnlock.setOnClickListener { submitUnlock(1) }
        binding.tvUnlockDisagree.setOnClickListener { submitUnlock(2) }
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches the status again so the buttons match the server whenever the screen comes back
        // into view.
        loadUnlockDetails()
    }

    private fun reportEvent(status: Int, uType: Int) {
        if (uType == 1) {
            if (status == 1) {
                EventHelper.Holder.getInstance().onEvent(this, 172)
            } else {
                EventHelper.Holder.getInstance().onEvent(this, 173)
            }
        } else {
            // 应用
            if (status == 1) {
                EventHelper.Holder.getInstance().onEvent(this, 170)
            } else {
                EventHelper.Holder.getInstance().onEvent(this, 171)
            }
        }
    }

    /**
     * status is 1 to agree and 2 to refuse. The event is reported before the request is sent. On
     * success, both buttons are locked the same way a non-pending status locks them in
     * loadUnlockDetails. On error, only the message is shown and the buttons stay usable.
     */
    private fun submitUnlock(status: Int) {
        showLoading()
        reportEvent(status, unlockType.toInt())
        RetrofitManager.build(ConsoleApi::class.java).applyUnlockUpdate(unlockId, status.toString())
            .observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    toast(msg)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    binding.btnUnlock.isEnabled = false
                    binding.tvUnlockDisagree.visibility = View.GONE
                    binding.btnUnlock.text = if (status == 1) "已同意" else "已拒绝"
                }
            })
    }
}
