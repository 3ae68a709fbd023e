/*
 * Shows a single switch for the walking_ban_open setting of the current device and writes user
 * taps back through SettingsViewModel. fetchInfo is called, but its result is read from
 * listLiveData rather than from a returned LiveData. Write results arrive on messageLiveData,
 * where a failure flips the switch back. The isPressed check in onCheckedChanged keeps changes
 * made in code, whether loading or reverting, from being sent as new writes.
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
import com.example.sensorlib.binding.ActivityWorkBinding
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper

@Route(path = "/senSorLib/work")
class WorkActivity : BaseMVVMActivity(), CompoundButton.OnCheckedChangeListener {

    private val binding by lazy { ActivityWorkBinding.inflate(layoutInflater) }
    private val viewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun initView() {
        viewModel.fetchInfo()
        with(binding) {
            switchIsOpen.setOnCheckedChangeListener(this@WorkActivity)
            includeTitle.ivBack.setOnClickListener { onBackClicked(it) }
            includeTitle.tvTitle.text = "行走禁看"
            includeTitle.ivRight.visibility = View.VISIBLE
            includeTitle.ivRight.setImageResource(R.drawable.ic_work_list_bg)
            includeTitle.ivRight.setOnClickListener { onListClicked(it) }
        }
        viewModel.listLiveData.observe(this, Observer { onWalkingBanLoaded(it) })
        viewModel.messageLiveData.observe(this, Observer { onWalkingBanToggled(it) })
    }

    override fun initViewModel(): ViewModel = viewModel
    override fun setRootLayout(): View = binding.root

    /**
     * Every write from this screen targets the same field, and only 1 or 0 is sent as its value.
     */
    private fun updateWalkingBan(id: Long, value: Int) = viewModel.fetchFieldValue(id, "walking_ban_open", value)


    /** 获取行走禁看设置 */
    private fun onWalkingBanLoaded(state: State) {
        when(state.code) {
            // The switch is on only when walkingBanOpen is exactly 1.
            200 -> (state.payload as SettingsInfo?)?.let {
                binding.switchIsOpen.isChecked = it.walkingBanOpen == 1
            }
            else -> toast(state.text)
        }
    }

    /** 设置行走禁看开关 */
    private fun onWalkingBanToggled(state: State) {
        if (state.code == 200) toast(state.text)
        else {
            // The revert is set in code while the switch is not pressed, so it sends no new write.
            binding.switchIsOpen.isChecked = !binding.switchIsOpen.isChecked
            toast(state.text)
        }
    }

    /** 返回 */
    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    /** 查看行走禁看记录 */
    private fun onListClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        WorkListActivity.start(this)
        // Opens the record list and reports event 159.
        EventHelper.Holder.getInstance().onEvent(this, 159)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a user press writes the setting, for the device DeviceManager reports as current.
        if (binding.switchIsOpen.isPressed){
            if (isChecked)
                updateWalkingBan(DeviceManager.getInstance().realCurrentDevice.id, 1)
            else
                updateWalkingBan(DeviceManager.getInstance().realCurrentDevice.id, 0)
            // Reports event 158 with a label chosen by the new checked state.
            EventHelper.Holder.getInstance().onEvent(this, 158, if(isChecked)"开启" else "关闭")
        }
    }
}
