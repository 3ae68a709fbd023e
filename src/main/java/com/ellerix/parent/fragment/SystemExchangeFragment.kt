/*
 * Shows which of the two system exchange types a device already has and lets the user add a
 * missing one. createViewModel observes the activity-scoped sysExchangeGifts and disables the
 * button for each type id in the list. initView requests that list. It also wires each button to
 * an AddSystemExchangeDialog, whose callback adds a gift of the matching type. requestOpenGuard
 * stands apart and observes its call without using the result.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.parent.binding.FragmentSystemExchangeBinding
import com.ellerix.parent.dialog.AddSystemExchangeDialog
import com.ellerix.parent.viewmodel.GiftExchangeViewModel

class SystemExchangeFragment : BaseFragment2() {

    companion object {
        const val DEVICE_ID_KEY = "ARG_DEVICE_ID"

        fun newInstance(deviceID: String): SystemExchangeFragment {
            return SystemExchangeFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_ID_KEY, deviceID)
                }
            }
        }
    }

    private val deviceId: String by lazy {
        arguments?.getString(DEVICE_ID_KEY) ?: ""
    }

    private val binding: FragmentSystemExchangeBinding by lazy {
        FragmentSystemExchangeBinding.inflate(layoutInflater)
    }

    lateinit var editExchangeViewModel: GiftExchangeViewModel

    override fun createViewModel(): ViewModel? {
        // Scoped to the activity, so fragments hosted there share one GiftExchangeViewModel and
        // see the same gift list.
        editExchangeViewModel = ViewModelProvider(requireActivity()).get(GiftExchangeViewModel::class.java)
        // The observer follows the fragment lifecycle. It only disables buttons, so a type missing
        // from a later list does not re-enable its button here.
        editExchangeViewModel.sysExchangeGifts.observe(this) {
            for (item in it) {
                //  系统移除"1"=移除锁屏限制，"2"=解锁应用
                if (item.sysExchangeId.toInt() == 1) {
                    binding.btnSaveScreen.isEnabled = false
                    binding.btnSaveScreen.text = "已添加"
                }
                if (item.sysExchangeId.toInt() == 2) {
                    binding.btnSaveApp.isEnabled = false
                    binding.btnSaveApp.text = "已添加"
                }
            }
        }
        return editExchangeViewModel
    }

    override fun inflateView(): LinearLayout {
        return binding.root
    }

    override fun initView() {
        // The fetched list reaches the buttons only through the observer registered in
        // createViewModel.
        editExchangeViewModel.fetchSysExchangeGifts(deviceId, 1)
        binding.btnSaveApp.setOnClickListener {
            val addDialog = AddSystemExchangeDialog(requireContext())
            addDialog.setTitle("解锁应用限制")
            // The dialog returns score and unlock time, which are added as type 2, the same id
            // that disables btnSaveApp.
            addDialog.exchangeCallback = {
                    score,unlock_time ->
                editExchangeViewModel.addSystemExchangeGift(deviceId,2, score, unlock_time)
            }
            addDialog.show()
        }
        binding.btnSaveScreen.setOnClickListener {
            val addDialog = AddSystemExchangeDialog(requireContext())
            addDialog.setTitle("解除锁屏限制")
            // Type 1 here matches the id that disables btnSaveScreen in the observer.
            addDialog.exchangeCallback = {
                    score,unlock_time ->
                editExchangeViewModel.addSystemExchangeGift(deviceId,1, score, unlock_time)
            }
            addDialog.show()
        }
    }

    override fun onImmersiveStateChanged() {
    }

    fun requestOpenGuard(deviceID:String){
        val api = RetrofitManager.build(DeviceApi::class.java)
        // The empty observer ignores the response, and it ties the returned request to this
        // fragment's lifecycle.
        api.openGuard(deviceID, 2).observe(this){
        }
    }

}
