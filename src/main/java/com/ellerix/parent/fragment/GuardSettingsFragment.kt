/*
 * Shows the guard-in-effect screen and manages two popups over it: a membership dialog and a
 * one-time tip about the child's device losing control. Both view models are scoped to the host
 * activity, so their state is shared with other fragments of that activity. The binding is created
 * lazily; inflateView hands its root to the base class, and initView wires the clicks and starts
 * observing the child's online state. Each time the fragment is shown with the habit tab selected,
 * it refreshes the dialog and asks the view model to check the child, whose answer reaches
 * onLostControlStateChanged.
 */
package com.ellerix.parent.fragment

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.views.BecomeVipDialog
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.activity.DashBoardActivity
import com.ellerix.parent.binding.GuardInEffectBinding
import com.ellerix.parent.guard.activity.GuardControlActivity
import com.ellerix.parent.guard.GuardRuleViewModel
import com.ellerix.parent.viewmodel.HomeViewModel2

class GuardSettingsFragment : GuardFragment() {

    /**
     * Scoped to the activity, so selectedTab is the tab chosen by the host's navigation, not by
     * this fragment.
     */
    private val navViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeViewModel2::class.java]
    }

    /**
     * Asking the same activity for this class returns one shared instance; the factory supplies
     * the application it needs.
     */
    private val guardViewModel2 by lazy {
        ViewModelProvider(requireActivity(), GuardRuleViewModel.GuardRuleViewModelFactory(
            requireActivity().application))[GuardRuleViewModel::class.java]
    }

    /**
     * One binding serves inflateView, initView and every click handler; first access needs
     * layoutInflater, so the fragment must be attached.
     */
    private val mBinding: GuardInEffectBinding by lazy {
        GuardInEffectBinding.inflate(layoutInflater)
    }
    /**
     * Built on first use and reused afterwards; it cannot be dismissed by back or by an outside
     * tap, so the user must press confirm or cancel.
     */
    private val vipDialog by lazy {
        BecomeVipDialog(requireActivity()).apply {
            setTitleText("会员专享")
            setContentText("成为会员立享：守护、安全围栏、亲情号码等功能")
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnConfirmClick {
                EventHelper.Holder.getInstance()
                    .onEvent(requireContext(), 117)
                // Opens the pay route with extras for the page source and the fragment class it
                // came from.
                ARouter.getInstance().build("/parent/pay")
                    .withString("PARENT_PAGE_SOURCE", "守护弹窗")
                    .withSerializable(
                        "PARENT_PAY_FROM_",
                        HabitFragment::class.java
                    ).navigation()
            }
            setOnCancelClick {
                // Switches to the home tab only when the host is DashBoardActivity; under any
                // other host, cancel does nothing here.
                requireActivity().run {
                    if (this is DashBoardActivity) {
                        selectHomeTab()
                    }
                }
            }
        }
    }

    private val lostControlDialog by lazy { LostControlQuestionDialog(requireActivity()) }

    override fun onImmersiveStateChanged() {

    }

    /**
     * This runs on every qualifying show, so an expired member sees the dialog again on each
     * visit, and a renewed one has it hidden on the next visit.
     */
    private fun refreshVipDialog() {
        if (UserManager.getInstance().isExpired) {
            vipDialog.show()
        } else {
            vipDialog.dismiss()
        }
    }

    private fun onCloseGuardClick(v: View) {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 72)
        showCloseGuardDialog()
    }

    private fun onGuardControlClick(v: View) {
        startActivity(Intent(requireContext(), GuardControlActivity::class.java))
    }

    private fun onHideTipClick(v: View) {
        // Hiding the tip leaves the stored per-device flag as it is, so the tip stays away until
        // the child is reported offline.
        mBinding.clLostControl.visibility = View.GONE
    }

    private fun onLostControlClick(v: View) {
        lostControlDialog.show()
    }

    /**
     * Example: the child is online, no popup is showing, the flag allows it and the tip is hidden,
     * so the flag is recorded and the tip appears. A later online report then returns early, while
     * an offline report clears the flag so the tip can show again.
     */
    private fun onLostControlStateChanged(isChildOnline: Boolean) {
        val deviceCode = DeviceManager.getInstance().currentDevice.value?.device_code ?: ""
        if (isChildOnline) {
            // the lost-control tip is shown at most once per device
            val dashboardActivity = activity as DashBoardActivity
            // These checks return before the flag is recorded, so a blocked attempt does not use
            // up the device's one showing.
            if (dashboardActivity.isPopupShowing()) return
            if (!UserManager.getInstance().isShowChildLostControlTip(deviceCode)) return
            if (mBinding.clLostControl.visibility != View.GONE) return
            UserManager.getInstance().addShowChildLostControlTip(deviceCode)
            mBinding.clLostControl.visibility = View.VISIBLE
        } else {
            UserManager.getInstance().clearChildLostControlTip(deviceCode)
            mBinding.clLostControl.visibility = View.GONE
        }
    }

    private fun showCloseGuardDialog() {
        val commonDialog = CommonDialog(requireActivity())
        commonDialog.run {
            setDialogListener(object : CommonDialog.DialogListener {
                override fun ok() {
                    commonDialog.cancel()
                }

                override fun cancel() {
                    commonDialog.cancel()
                }
            })
            setTitleRes(R.string.text_close_guard_title)
            setTitleGravity(Gravity.START)
            show()
        }

    }

    override fun initView() {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 71)
        mBinding.apply {
            tvClose.setOnClickListener(this@GuardSettingsFragment::onCloseGuardClick)
            btnEnter.setOnClickListener(this@GuardSettingsFragment::onGuardControlClick)
            ivCloseLostControlHelp.setOnClickListener(this@GuardSettingsFragment::onHideTipClick)
            ivLostControlHelp.setOnClickListener(this@GuardSettingsFragment::onLostControlClick)

            // The fragment is the lifecycle owner, so results arrive only while it is at least
            // started; onFragmentShown triggers the check that feeds this.
            guardViewModel2.childOnlineLiveData.observe(this@GuardSettingsFragment, ::onLostControlStateChanged)
        }
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // Runs only while the habit tab is selected, so showing this fragment under another tab
        // neither pops the dialog nor checks the child.
        if (navViewModel.selectedTab.value == R.id.navigation_habit) {
            refreshVipDialog();
            EventHelper.Holder.getInstance().onEvent(requireContext(), 71)
            guardViewModel2.checkChildOnline()
        }
    }

    override fun inflateView(): ConstraintLayout {
        return mBinding.root
    }
}
