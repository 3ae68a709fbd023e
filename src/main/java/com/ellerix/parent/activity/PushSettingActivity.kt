/*
 * Shows one push-notification setting row and lets the user turn it on or off. initView fetches
 * the setting through the view model behind a loading indicator. showItem then either shows the
 * empty state for a missing item or passes it to bindItem along with whether system notifications
 * are enabled. bindItem picks one of two row modes: an in-app switch that sends the new state to
 * the view model, or an arrow row that opens the system notification settings. onRestart rebinds
 * the cached vm.pushSetting, so coming back from those settings checks the permission again.
 */
package com.ellerix.parent.activity

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.NotificationUtils
import com.ellerix.parent.binding.PushSettingBinding
import com.ellerix.parent.data.bean.PushSettingBean
import com.ellerix.parent.viewmodel.PushSettingViewModel
import kotlinx.coroutines.launch

class PushSettingActivity : BaseMVVMActivity() {
    /**
     * Created on first access; setRootLayout and all the view methods below share this one binding
     * instance.
     */
    private val vb by lazy {
        PushSettingBinding.inflate(layoutInflater)
    }

    private val vm by lazy {
        ViewModelProvider(this).get(PushSettingViewModel::class.java)
    }

    override fun initView() {
        MyLog.w("jdoe:init")
        vb.includeHead.apply {
            tvBack.text = "推送管理"
            igBack.setOnClickListener {
                finish()
            }
        }

        showLoading()
        // Both callbacks hide the loading indicator started just above; on error the empty state
        // replaces the setting row and the description.
        lifecycleScope.launch {
            vm.fetchPushSetting()
                .onSuccess {
                    hideLoading()
                    showItem(this.data)
                }.onError {
                    hideLoading()
                    showEmptyState()
                    toast(this.msg)
                }
        }
    }

    private fun showItem(item: PushSettingBean.PushSettingItem?) {
        if (item == null) {
            showEmptyState()
            return
        }

        bindItem(item, vm.isNotificationEnabled(this))
    }

    /**
     * Rebinds without fetching again, using the item the view model keeps; if that value is null,
     * the empty state is shown.
     */
    override fun onRestart() {
        super.onRestart()
        showItem(vm.pushSetting)
    }

    private fun showDefaultItem(list: List<PushSettingBean.PushSettingItem>?) {
        if (list.isNullOrEmpty()) {
            showEmptyState()
            return
        }

        showItem(list.firstOrNull {
            it.type == 0
        })
    }

    private fun showEmptyState() {
        vb.includeEmpty.root.visibility = View.VISIBLE
        vb.clPush.visibility = View.GONE
        vb.tvDesc.visibility = View.GONE
    }

    private fun bindItem(item: PushSettingBean.PushSettingItem, enabled: Boolean) {
        vb.includeEmpty.root.visibility = View.GONE
        vb.clPush.visibility = View.VISIBLE
        vb.tvDesc.visibility = View.VISIBLE

        // The switch mirrors the server flag: is_open 1 means on, and any other value means off.
        vb.switchPush.isChecked = item.is_open == 1

        if (enabled) {

            vb.tvName.text = item.name

            vb.switchPush.visibility = View.VISIBLE
            vb.ivArrow.visibility = View.GONE

            // When this listener runs, the switch has already toggled itself, so isChecked is the
            // requested new state. After the request, the switch is reset from vm.isPushOpen() on
            // success and on error alike, so it ends up matching what the view model reports.
            vb.switchPush.setOnClickListener {
                showLoading()
                lifecycleScope.launch {
                    vm.updatePushStatus(
                            0,
                            vb.switchPush.isChecked
                    )
                        .onSuccess {
                            hideLoading()
                        }.onError {
                            hideLoading()
                            toast(this.msg)

                        }

                    vb.switchPush.isChecked = vm.isPushOpen()
                }
            }

            // Replaces any earlier listener that opened the notification settings
            vb.clPush.setOnClickListener {

            }

        } else {
            // Without notification permission the row hides the switch and works as a link to the
            // system notification settings instead.
            vb.tvName.text = "开启" + item.name

            vb.switchPush.visibility = View.GONE
            vb.ivArrow.visibility = View.VISIBLE

            vb.clPush.setOnClickListener {
                NotificationUtils.intentToNotificationSetting(this, 0)
            }
        }

    }

    override fun initViewModel(): PushSettingViewModel = vm

    override fun setRootLayout(): LinearLayout {
        return vb.root
    }
}
