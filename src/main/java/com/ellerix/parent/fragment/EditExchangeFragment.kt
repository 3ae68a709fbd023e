/*
 * Adds or edits one reward for a device through GiftExchangeViewModel, which is scoped to the
 * activity. newInstance packs the device id and the optional gift into arguments. initView fills
 * the suggestion list, copies in the gift's name and price, and keeps the save button's state in
 * step with both inputs. Save sends the trimmed name and the price to the view model. It adds a
 * new reward or updates the given one, depending on whether a gift was passed in.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.DefaultGiftBean
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.parent.adapter.reward.DefaultGiftAdapter
import com.ellerix.parent.binding.FragmentCustomExchangeBinding
import com.ellerix.parent.viewmodel.GiftExchangeViewModel

/**
 * The parent's own reward: a name (typed, or taken from the suggested gifts) and its price in
 * points. Without a gift it adds one; with a gift it edits that one.
 */
class EditExchangeFragment : BaseFragment2() {

    companion object {
        const val DEVICE_ID_KEY = "ARG_DEVICE_ID"
        const val EXCHANGE_GIFT_KEY = "ARG_EXCHANGE_GIFT"

        fun newInstance(deviceID: String, exchangeGift: ExchangeGiftBean?): EditExchangeFragment {
            return EditExchangeFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_ID_KEY, deviceID)
                    // A null gift leaves the key out, which exchangeGift later reads as null, so
                    // the fragment adds a new reward.
                    exchangeGift?.let { putParcelable(EXCHANGE_GIFT_KEY, it) }
                }
            }
        }
    }

    /**
     * A missing argument falls back to an empty id, which is passed to the view model unchanged.
     */
    private val deviceId: String by lazy { arguments?.getString(DEVICE_ID_KEY) ?: "" }

    private val exchangeGift: ExchangeGiftBean? by lazy { arguments?.getParcelable(EXCHANGE_GIFT_KEY) }

    /**
     * The binding is created from layoutInflater on first use, and the same instance is returned
     * if the view is asked for again.
     */
    private val binding: FragmentCustomExchangeBinding by lazy { FragmentCustomExchangeBinding.inflate(layoutInflater) }

    private val defaultGiftAdapter = DefaultGiftAdapter()

    private lateinit var viewModel: GiftExchangeViewModel

    override fun createViewModel(): ViewModel? {
        // requireActivity needs the fragment to be attached. initView depends on this having run
        // first, because viewModel is lateinit and reading it earlier throws.
        viewModel = ViewModelProvider(requireActivity()).get(GiftExchangeViewModel::class.java)
        return viewModel
    }

    override fun inflateView(): View = binding.root

    override fun onImmersiveStateChanged() {
    }

    override fun initView() {
        binding.rvDefaultGift.adapter = defaultGiftAdapter
        defaultGiftAdapter.setOnItemClickListener { _, _, position ->
            val gift: DefaultGiftBean = defaultGiftAdapter.data[position]
            binding.etTitle.setText(gift.title)
            // A suggested gift priced 0 or less keeps the current price, so picking it changes
            // only the name.
            if (gift.integral > 0) binding.npCredit.mNumber = gift.integral
        }
        viewModel.defaultGifts.observe(this) { defaultGiftAdapter.replaceData(it ?: emptyList()) }
        viewModel.fetchDefaultGifts()

        // The name and price are filled in before the text watcher and the number callback are
        // added, so this step does not call updateSaveButton. The explicit call below sets the
        // first state.
        exchangeGift?.let {
            binding.etTitle.setText(it.title)
            binding.npCredit.mNumber = it.integral
        }
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = updateSaveButton()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.npCredit.setNumberChangeCallback { updateSaveButton() }
        updateSaveButton()
        binding.btnSave.setOnClickListener { onSaveClick() }
    }

    /** A reward needs a name and a price above 0. */
    private fun updateSaveButton() {
        binding.btnSave.isEnabled = binding.etTitle.text.isNotBlank() && binding.npCredit.mNumber > 0
    }

    private fun onSaveClick() {
        // The name is trimmed, which matches the isNotBlank check, so "  Toy " is saved as "Toy".
        val title = binding.etTitle.text.toString().trim()
        val credit = binding.npCredit.mNumber
        val gift = exchangeGift
        // The choice depends on the gift passed in, not on the inputs. Picking a suggestion while
        // editing therefore still updates the gift that was passed in.
        if (gift == null) {
            viewModel.addExchangeGift(deviceId, title, credit)
        } else {
            viewModel.updateExchangeGift(deviceId, gift, title, credit)
        }
    }
}
