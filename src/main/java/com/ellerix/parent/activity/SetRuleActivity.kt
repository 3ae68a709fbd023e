/*
 * Shows the rule-setting screen for one child device as tabbed pages, but only once the device's
 * app version has been checked. initView sets up the toolbar, reads the device id from the launch
 * intent and attaches the tab adapter to the view pager before any rules exist. checkDeviceVersion
 * then fetches the device details. From there it either shows a blocking dialog that closes the
 * screen, or creates the RuleViewModel, whose rules are pushed into the adapter. The start helper
 * writes the same extra key that initView reads.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.data.bean.DeviceDetail
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.RomUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.SetRuleTabsAdapter
import com.ellerix.parent.viewmodel.RuleViewModel

import kotlinx.android.synthetic.main.activity_set_rule.*

@Route(path = "/parent/setRule")
class SetRuleActivity : BaseActivity() {

    private lateinit var deviceId: String
    private lateinit var pageAdapter: SetRuleTabsAdapter
    private lateinit var ruleViewModel: RuleViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_set_rule
    }

    override fun initView() {

        initToolbar()
        // A missing extra becomes an empty id, which is still passed to the adapter and to the
        // device request.
        deviceId = intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE") ?: ""

        pageAdapter = SetRuleTabsAdapter(supportFragmentManager, deviceId)
        tabs.setupWithViewPager(viewpager)
        viewpager.adapter = pageAdapter
        // Keeps up to three pages on each side of the current tab alive, so swiping between tabs
        // does not rebuild them.
        viewpager.offscreenPageLimit = 3
        checkDeviceVersion()

    }

    private fun checkDeviceVersion() {
        // When checkConnect() returns true the request is skipped, so the view model is never
        // created and the tabs receive no rules.
        if (checkConnect()) return
        showLoading()
        RetrofitManager.build(DeviceApi::class.java).getDevice(deviceId)
            .observe(this, object : ApiObserver<DeviceDetail>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { showDialog(it) }
                }

                override fun onSuccess(data: DeviceDetail?) {
                    hideLoading()
                    // If no device matches, the version check is skipped and the rules load
                    // anyway.
                    val device = DeviceManager.getDevice(data, deviceId)
                    if (device != null) {
                        // For example, if the helper ranks the device's app_version below "2.0.0",
                        // the dialog is shown and the method returns before the view model is
                        // created.
                        if (!RomUtils.greaterThanOrEqual(device.app_version, "2.0.0")) {
                            showVersionTooLowDialog()
                            return
                        }
                    }
                    initRuleViewModel()
                }
            })
    }

    private fun showVersionTooLowDialog() {
        val dialog = CommonDialog(this)
        dialog.setContentRes(R.string.text_child_version_to_low)
        dialog.hideCancelButton()
        // Back presses and outside touches are blocked, so the dialog's button is the only way
        // out, and it finishes the activity.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(RuleDialogCallback(dialog, this))
        dialog.show()
    }

    private fun initToolbar() {
        tv_back.setText(R.string.set_rule_title)
        ig_Back.setOnClickListener { finish() }
    }

    private fun initRuleViewModel() {
        ruleViewModel =
            ViewModelProviders.of(this).get(RuleViewModel::class.java)
        // Null emissions are ignored, so the adapter keeps whatever rules it already holds.
        ruleViewModel.rules.observe(this) { rules ->
            if (rules != null) {
                pageAdapter.setRules(rules)
            }
        }
        ruleViewModel.loadMode(this, deviceId)
    }

    companion object {
        /**
         * @param context 上下文
         * @param deviceId 设备ID,用于区分不同设备数据
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, SetRuleActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceId)
            // Starting from a non-Activity context, such as an application context, needs a new
            // task; otherwise startActivity throws.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    // Both buttons do the same thing: close the dialog and leave the screen.
    class RuleDialogCallback(
        private val dialog: CommonDialog,
        private val activity: SetRuleActivity
    ) : CommonDialog.DialogListener {
        override fun cancel() {
            dialog.cancel()
            activity.finish()
        }

        override fun ok() {
            dialog.cancel()
            activity.finish()
        }
    }

}
