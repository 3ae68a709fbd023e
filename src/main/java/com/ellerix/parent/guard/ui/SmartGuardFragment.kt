/*
 * Shows the smart guard screen: a header, an on/off switch, a mode entrance and an introduction
 * text with a clickable preview link. Guard state flows one way: a switch tap is passed to
 * primaryViewModel.setPowerState, and the switch and entrance are then redrawn from the guard view
 * model's guardEnabled. The visible state therefore follows what the view model publishes, not the
 * tap itself.
 */
package com.ellerix.parent.guard.ui

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.SpannableStringFactory
import com.ellerix.parent.R
import com.ellerix.parent.binding.GuardEntranceBinding
import com.ellerix.parent.encourage.view.EncourageView
import com.ellerix.parent.fragment.GuardFragment

class SmartGuardFragment : GuardFragment() {

    private val bindingLazy = lazy { GuardEntranceBinding.inflate(layoutInflater) }

    private val binding: GuardEntranceBinding by bindingLazy

    /**
     * Created with requireActivity on first use, which happens only when the preview link is
     * tapped.
     */
    private val viewModelLazy = lazy { EncourageView(requireActivity()) }

    private val viewModel: EncourageView by viewModelLazy

    override fun inflateView(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        // Observed with this fragment as lifecycle owner; each new value redraws the switch and
        // the entrance.
        getGuardViewModel().guardEnabled.observe(this) { onGuardStateChanged(it) }
        val includeHead = binding.includeHead
        includeHead.igBack.setOnClickListener { onBackClicked(it) }
        includeHead.tvBack.text = "智能守护"
        binding.llGuardEntrance.setOnClickListener { onModeClicked(it) }
        binding.switchGuard.setOnClickListener { onSwitchClicked(it) }
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // hides the pressed-link background.
        binding.tvGuardIntroduction.movementMethod = LinkMovementMethod()
        binding.tvGuardIntroduction.highlightColor = Color.TRANSPARENT

        // The preview link is appended to the layout's text, and both spans match the same suffix
        // string.
        val old = binding.tvGuardIntroduction.text
        binding.tvGuardIntroduction.text =
            SpannableStringFactory.newInstance("$old 预览>")
                .applyClickableText({ onPreviewClicked() }, "预览>")
                .applyColorfulText(getColorValue(R.color.blue), "预览>")
                .build()
    }

    override fun onImmersiveStateChanged() {

    }

    private fun onGuardStateChanged(opened: Boolean) {
        updateSwitch(opened)
    }

    private fun onBackClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    //模式
    private fun onModeClicked(view: View) {
        primaryViewModel.stateLiveData.setValue(2)
    }

    private fun onSwitchClicked(view: View) {
        // Passes the switch's checked state at click time as the requested guard state.
        onGuardToggled(binding.switchGuard.isChecked)
    }

    private fun onGuardToggled(opened: Boolean) {
        if (opened) {
            EventHelper.getInstance().onEvent(
                requireContext(),
                204
            )
        } else {
            EventHelper.getInstance().onEvent(
                requireContext(),
                205
            )
        }
        primaryViewModel.setPowerState(opened)
    }

    private fun openPreview() {
        viewModel.showUsageTimePreview()
        EventHelper.getInstance().onEvent(requireContext(), 29)
    }

    private fun onPreviewClicked() {
        openPreview()
    }

    private fun updateSwitch(opened: Boolean) {
        // Setting isChecked here does not fire the click listener, so redrawing from guardEnabled
        // cannot loop back into setPowerState.
        binding.switchGuard.isChecked = opened
        if (opened) {
            binding.llGuardEntrance.visibility = View.VISIBLE
        } else {
            binding.llGuardEntrance.visibility = View.GONE
        }
    }

}
