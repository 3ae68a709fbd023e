/*
 * Shows two on/off settings for the current device and keeps each switch in step with the server.
 * The settings are read once from the LiveData returned by SettingsViewModel.fetchInfo. Each user
 * tap is written back through fetchFieldValue, using a field name and a value of 1 or 0. Replies
 * on messageLiveData either confirm the change with a toast or, on failure, flip the matching
 * switch back. Changes to isChecked made in code also reach onCheckedChanged, so the isPressed
 * guard there keeps loaded values and reverts from being written back.
 */
package com.ellerix.sensorlib.activity

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import app.remind.sensor.model.SettingsInfo
import app.viewmodel.SettingsViewModel
import app.viewmodel.State
import com.example.sensorlib.R
import com.example.sensorlib.binding.ActivityMyopiaBinding
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper

@Route(path = "/senSorLib/myopia")
class MyopiaActivity:BaseMVVMActivity(), CompoundButton.OnCheckedChangeListener {

    private val binding by lazy { ActivityMyopiaBinding.inflate(layoutInflater) }
    private val viewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun initView() {
        with(viewModel) {
            // The initial load comes from the LiveData that fetchInfo returns, while write results
            // arrive separately on messageLiveData.
            fetchInfo().observe(this@MyopiaActivity, Observer { onSettingsLoaded(it) })
            messageLiveData.observe(this@MyopiaActivity, Observer { onSwitchUpdated(it) })
        }
        with(binding) {
            switchEyeIsOpen.setOnCheckedChangeListener(this@MyopiaActivity)
            switchRangeIsOpen.setOnCheckedChangeListener(this@MyopiaActivity)
            includeTitle.ivBack.setOnClickListener { onBackClicked(it) }
            includeTitle.tvTitle.text = "视力保护"
            includeTitle.ivRight.visibility = View.VISIBLE
            includeTitle.ivRight.setImageResource(R.drawable.ic_work_list_bg)
            includeTitle.ivRight.setOnClickListener { onListClicked(it) }
        }
    }

    override fun initViewModel(): ViewModel = viewModel
    override fun setRootLayout(): View = binding.root


    /**
     * The field name sent here comes back as the payload of a failed result, and onSwitchUpdated
     * uses it to pick the switch to revert.
     */
    private fun updateSetting(id: Long, field: String, value: Int) = viewModel.fetchFieldValue(id, field, value)


    /** 获取设置结果 */
    private fun onSettingsLoaded(state: State) {
        // A code of 200 means the settings loaded; any other code only shows the message, leaving
        // both switches in their layout state.
        when(state.code) {
            200 -> (state.payload as SettingsInfo?)?.let { info ->
                with(binding) {
                    // Only a value of exactly 1 turns a switch on; 0 or any other number leaves it
                    // off.
                    switchRangeIsOpen.isChecked = info.durationOpen == 1
                    switchEyeIsOpen.isChecked = info.darkLightOpen == 1
                    // rangeMinutes is placed into the rang_content string resource through
                    // String.format.
                    tvRangeContent.text = getString(R.string.rang_content).format(info.rangeMinutes)
                }
            }
            else -> toast(state.text)
        }
    }

    /** 设置开关结果 */
    private fun onSwitchUpdated(state: State) {
        // On success the switch already shows the state the user chose, so only the message is
        // shown.
        if (state.code == 200) toast(state.text)
        else {
            // A failure flips back whichever switch matches the field name. An unknown or null
            // payload changes neither switch but still shows the message.
            when (state.payload as String?) {
                "dark_light_open" -> binding.switchEyeIsOpen.isChecked = !binding.switchEyeIsOpen.isChecked
                "duration_open" -> binding.switchRangeIsOpen.isChecked = !binding.switchRangeIsOpen.isChecked
            }
            toast(state.text)
        }
    }

    /** 返回 */
    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onListClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        MyopiaListActivity.start(this)
        EventHelper.Holder.getInstance().onEvent(this, 157)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a pressed switch counts as a user action; values set in code pass through here
        // without sending a write.
        if (binding.switchEyeIsOpen.isPressed || binding.switchRangeIsOpen.isPressed) {
            when (buttonView?.id) {
                R.id.switch_eye_is_open -> {
                    if (isChecked)
                        // The write always targets the device that DeviceManager reports as
                        // current at the moment of the tap.
                        updateSetting(DeviceManager.getInstance().realCurrentDevice.id, "dark_light_open", 1)
                    else
                        updateSetting(DeviceManager.getInstance().realCurrentDevice.id, "dark_light_open", 0)
                    // Reports event 155 with a label chosen by the new checked state.
                    EventHelper.Holder.getInstance().onEvent(this, 155, if(isChecked)"开启" else "关闭")
                }
                R.id.switch_range_is_open -> {
                    if (isChecked)
                        updateSetting(DeviceManager.getInstance().realCurrentDevice.id, "duration_open", 1)
                    else
                        updateSetting(DeviceManager.getInstance().realCurrentDevice.id, "duration_open", 0)
                    EventHelper.Holder.getInstance().onEvent(this, 156, if(isChecked)"开启" else "关闭")
                }
            }
        }
    }
}
