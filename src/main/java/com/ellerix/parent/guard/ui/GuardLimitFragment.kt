/*
 * Shows the current guard rules as a list, with a header menu that opens the calendar or
 * app-category screens and an edit button that hands off to an editing state. initViews sets up
 * the header and list spacing, then calls loadRules. loadRules shows a loading indicator, asks
 * primaryViewModel for data and observes two streams: the rule list, which hides the indicator and
 * fills the adapter, and the mode type, which sets the school or holiday label. A result of 200
 * for request 200 reloads the data, and each time the fragment becomes visible it refreshes
 * today's date.
 */
package com.ellerix.parent.guard.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.parent.R
import com.ellerix.parent.activity.AppCategoryActivity
import com.ellerix.parent.activity.CalendarActivity
import com.ellerix.parent.adapter.GuardViewAdapter
import com.ellerix.parent.adapter.LocationHistoryAdapter
import com.ellerix.parent.bean.GuardRuleBean
import com.ellerix.parent.binding.FragmentGuardControlViewBinding
import com.ellerix.parent.fragment.GuardFragment
import com.ellerix.parent.views.SwitchGuardPopupWindow

class GuardLimitFragment : GuardFragment() {

    override fun getRootLayout(): ConstraintLayout {
        return binding.root
    }

    /**
     * Inflated once on first access, so getRootLayout and initViews work on the same view tree.
     */
    private val binding by lazy {
        FragmentGuardControlViewBinding.inflate(layoutInflater)
    }


    /**
     * Built on first tap of the more icon; the listener picks an action by the id of the tapped
     * option view and ignores any other id.
     */
    private val popup: SwitchGuardPopupWindow by lazy {
        SwitchGuardPopupWindow(requireContext()).also { window ->
            window.optionListener = {
                when (it?.id) {
                    R.id.ll_calendar -> {
                        // If there is no current device, the calendar option does nothing.
                        val device = DeviceManager.getInstance().realCurrentDevice
                        device?.let {
                            CalendarActivity.Launcher.launch(requireActivity(), it.id.toString())
                        }
                    }

                    R.id.ll_app_category -> {
                        //应用分类事件
                        EventHelper.Holder.getInstance().onEvent(requireActivity(), 22)
                        startActivity(
                            Intent(
                                requireActivity(),
                                AppCategoryActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Creating the adapter also attaches a layout manager and the adapter to rvSetting, so the
     * list is set up only when the first rule list arrives through showRules.
     */
    private val ruleAdapter: GuardViewAdapter by lazy {
        GuardViewAdapter(requireContext()).also {
            binding.rvSetting.layoutManager = LinearLayoutManager(requireContext())
            binding.rvSetting.adapter = it
        }
    }

    override fun initViews() {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 206)
        binding.includeHead.ivBack.setOnClickListener { onBackClick(it) }
        binding.includeHead.tvBack.text = "智能守护规则"

        //設置更多事件
        val w = getDimensionPixelValue(R.dimen.dp_20)
        // The icon becomes a dp_20 square with a dp_16 end margin; the cast requires igRight to
        // sit directly in a Toolbar, or it throws ClassCastException.
        binding.includeHead.igRight.also {
            it.layoutParams.width = w
            it.layoutParams.height = w
            it.setImageResource(R.drawable.ic_more_ppp)
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            (it.layoutParams as Toolbar.LayoutParams).marginEnd =
                getDimensionPixelValue(R.dimen.dp_16)
            it.visibility = View.VISIBLE
        }
        binding.includeHead.igRight.setOnClickListener {
            onMoreClick(it)
        }

        // getDimension returns a float and toInt truncates it, e.g. 27.5 px becomes a 27 px gap.
        val rightOffset = resources.getDimension(R.dimen.dp_10).toInt()
        //设置分割线
        binding.rvSetting.addItemDecoration(LocationHistoryAdapter.SpaceItemDecoration(rightOffset))
        //设置编辑事件
        binding.btnEdit.setOnClickListener { onAddClick(it) }

        // Runs after every listener is wired, so rules that arrive right away have a list to fill.
        this.loadRules()
    }


    /**
     * Set on every visibility change rather than once, so the date stays current if the screen
     * stays open past midnight.
     */
    override fun onVisible() {
        super.onVisible()
        //今天日期
        binding.tvDate.text =
            TimeUtils.long2Str("yyyy-MM-dd") + " " + TimeUtils.getWeekZH(TimeUtils.getTimeNow())
    }

    private fun onBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onMoreClick(view: View) {
        showPopup(view)
    }

    fun showPopup(view: View) {
        //显示少量选项
        popup.showVariant(view, false)
    }

    private fun onAddClick(view: View) {
        //编辑规则
        val mode = primaryViewModel.typeLiveData.value
        // Only type 1 logs the school-day event; null or any other value logs the holiday one.
        if (mode == 1) {
            //上学日修改
            EventHelper.Holder.getInstance().onEvent(requireContext(), 74)
        } else {
            //假日修改
            EventHelper.Holder.getInstance().onEvent(requireContext(), 84)
        }
        // Moving to state 1 is left to whatever observes stateLiveData; this fragment does not
        // observe it.
        primaryViewModel.stateLiveData.setValue(1)

    }


    /**
     * Both codes must be 200; any other result leaves the current list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //规则编辑结束后刷新
        if (requestCode == 200
            && 200 == resultCode
        ) {
            primaryViewModel.loadModelData()

        }
    }

    private fun showRules(it: java.util.ArrayList<GuardRuleBean>) {
        ruleAdapter.setRuleData(it)
    }

    private fun loadRules() {

        // The loading indicator is cleared only in onRulesLoaded, when a rule list is emitted.
        getGuardViewModel().showLoading()
        primaryViewModel.loadModelData()
        // Both observers are tied to the fragment's lifecycle, so they stop when it is destroyed.
        primaryViewModel.ruleListLiveData.observe(this) { onRulesLoaded(it) }
        primaryViewModel.typeLiveData.observe(this) { onModeLabelChanged(it) }
    }

    private fun onRulesLoaded(it: java.util.ArrayList<GuardRuleBean>) {
        getGuardViewModel().hideLoading()
        showRules(it)
    }

    /**
     * Only 2 shows the holiday label; null and every other value fall back to the school label.
     */
    private fun onModeLabelChanged(mode: Int?) {
        when (mode) {
            2 -> {
                binding.tvModeValue.text = "假日"
                //进入假日规则
                EventHelper.Holder.getInstance().onEvent(requireContext(), 38)
            }

            else -> {
                binding.tvModeValue.text = "上学"
                //进入上学日规则
                EventHelper.Holder.getInstance().onEvent(requireContext(), 34)
            }
        }
    }

    override fun onImmersiveStateChanged() {

    }
}
