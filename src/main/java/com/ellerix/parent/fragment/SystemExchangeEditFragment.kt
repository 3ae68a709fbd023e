/*
 * Edits one existing system exchange gift for a device. The device id and the optional gift come
 * from the fragment arguments. The gift's title, credit and maximum unlock time fill the form.
 * Save is enabled only for a nonzero duration with a nonzero credit. Saving sends the edited
 * credit and the total minutes to the activity-scoped GiftExchangeViewModel. The save handler
 * reads the lateinit view model field, which is assigned in createViewModel.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.parent.binding.SystemExchangeEditBinding
import com.ellerix.parent.viewmodel.GiftExchangeViewModel

class SystemExchangeEditFragment : BaseFragment2() {

    companion object {
        const val DEVICE_ID_KEY = "ARG_DEVICE_ID"
        const val EXCHANGE_GIFT_KEY = "ARG_EXCHANGE_GIFT"

        /**
         * A null gift stores no parcelable, so the lazy exchangeGift reads back null and initView
         * skips prefilling.
         */
        fun newInstance(deviceID: String, exchangeGift: ExchangeGiftBean?): SystemExchangeEditFragment {
            return SystemExchangeEditFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_ID_KEY, deviceID)
                    exchangeGift?.let {
                        putParcelable(EXCHANGE_GIFT_KEY, exchangeGift)
                    }
                }
            }
        }
    }

    /**
     * If the argument is missing, this is an empty string instead of null.
     */
    private val deviceId: String by lazy {
        arguments?.getString(DEVICE_ID_KEY) ?: ""
    }

    private val binding: SystemExchangeEditBinding by lazy {
        SystemExchangeEditBinding.inflate(layoutInflater)
    }

    private val exchangeGift: ExchangeGiftBean? by lazy {
        arguments?.getParcelable(EXCHANGE_GIFT_KEY)
    }

    lateinit var editExchangeViewModel: GiftExchangeViewModel

    override fun createViewModel(): ViewModel? {
        editExchangeViewModel = ViewModelProvider(requireActivity()).get(GiftExchangeViewModel::class.java)
        return editExchangeViewModel
    }

    override fun inflateView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Needs a nonzero hour or minute and a nonzero credit: 0h 0m with 10 credits stays disabled,
     * while 0h 5m with 10 credits enables.
     */
    fun updateConfirmButton() {
        binding.saveButton.isEnabled = (binding.timeWheel.min != 0
                || binding.timeWheel.hour != 0) && binding.creditInput.mNumber != 0
    }

    /**
     * Converts the wheel to total minutes, for example 1 hour 30 minutes gives 90.
     */
    private fun getSelectedDuration(): Int {
        val hourChange = binding.timeWheel.hour
        val minChange = binding.timeWheel.min
        return hourChange * 60 + minChange
    }

    override fun initView() {
        binding.timeWheel.setTextColor(com.ellerix.parent.R.color.black3)
        exchangeGift?.let {
            binding.titleText.text = it.title
            binding.creditInput.mNumber = it.integral
            binding.timeWheel.setHourMax(23)
            // Splits the stored minutes back into hour and minute, so 90 becomes setTime(1, 30),
            // the inverse of getSelectedDuration.
            binding.timeWheel.setTime(it.max_unlock_time / 60, it.max_unlock_time % 60)
            binding.cardView.visibility = View.VISIBLE
            // The hint text depends on sys_exchange_id 2 or 1, and any other id leaves it blank.
            binding.tipsText.text = if (it.sys_exchange_id == 2)
                "*孩子打开任意限制的App时,可以使用积分进行解锁"
            else if (it.sys_exchange_id == 1)
                "*设备被限制使用时，孩子可以使用积分进行解锁"
            else ""
        }

        binding.timeWheel.setOnTimeSelect {
            updateConfirmButton()
        }

        binding.creditInput.setNumberChangeCallback {
            updateConfirmButton()
        }

        // Only credit and duration are editable, so the gift's own title is sent back unchanged.
        binding.saveButton.setOnClickListener {
            editExchangeViewModel.updateSystemExchangeGift(
                deviceId,
                exchangeGift!!,
                exchangeGift!!.title,
                binding.creditInput.mNumber,
                getSelectedDuration(),
                5
            )
        }
    }

    override fun onImmersiveStateChanged() {
    }
}
