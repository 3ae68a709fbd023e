/*
 * Lets the user edit guard rules for either school days (type 1) or holidays (type 2), switching
 * between them with two radio buttons. The view model holds both lists as one pair, with school
 * rules first and holidays second. rulePairLiveData has two observers: one updates whether the
 * reset link shows, and the other loads the half that matches typeLiveData into the adapter. The
 * adapter reports toggles and item taps back through GuardRuleCallback. Each edit is written to
 * the view model, the list is redrawn and the save button is enabled. Save and reset send the type
 * of the checked radio button, and onDestroy clears the pair.
 */
package com.ellerix.parent.guard.ui

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.TimeUtils
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.adapter.GuardRuleAdapter
import com.ellerix.parent.adapter.GuardRuleCallback
import com.ellerix.parent.adapter.LocationHistoryAdapter
import com.ellerix.parent.bean.GuardRuleBean
import com.ellerix.parent.binding.FragmentGuardControlBinding
import com.ellerix.parent.fragment.GuardFragment
import com.ellerix.parent.views.DurationPickerDialog
import com.ellerix.parent.views.PairValidator
import com.ellerix.parent.views.TimeLimitChecker
import com.ellerix.parent.views.TimeRangePickerDialog

class GuardRuleFragment : GuardFragment(), GuardRuleCallback {

    override fun getRootLayout(): ConstraintLayout {
        return binding.root
    }

    private val binding by lazy {
        FragmentGuardControlBinding.inflate(layoutInflater)
    }

    /**
     * Passes this fragment as the adapter's callback, and the first access also attaches the
     * adapter to settingList.
     */
    private val ruleAdapter: GuardRuleAdapter by lazy {
        GuardRuleAdapter(requireContext(), this).also {
            binding.settingList.layoutManager = LinearLayoutManager(requireContext())
            binding.settingList.adapter = it
        }
    }

    override fun initViews() {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 207)
        val header = binding.header
        header.ivBack.setOnClickListener { onBackClick(it) }
        header.tvBack.text = "编辑智能守护"

        // Clicking a radio button shows that half of the stored pair; nothing is saved until
        // onSaveClick.
        binding.holidaysRadio.setOnClickListener { onResetHolidayClick(it) }
        binding.studyRadio.setOnClickListener { onResetSchoolClick(it) }
        binding.resetText.setOnClickListener { onResetAllClick(it) }

        val rightPadding = getDimensionValue(R.dimen.dp_10).toInt()
        //设置分割线
        binding.settingList.addItemDecoration(LocationHistoryAdapter.SpaceItemDecoration(rightPadding))
        //设置保存事件
        binding.saveButton.setOnClickListener { onSaveClick(it) }

        // This observer only updates the reset link; observeViewModel adds a second observer on
        // the same data that fills the list.
        primaryViewModel.rulePairLiveData.observe(this) { onRuleChanged(it) }

        observeViewModel()
    }

    override fun onVisible() {
        super.onVisible()
        //今天日期
        binding.dateText.text =
            TimeUtils.long2Str("yyyy-MM-dd") + " " + TimeUtils.getWeekZH(TimeUtils.getTimeNow())

        // Syncs the radio buttons with typeLiveData each time the screen appears; 2 checks
        // holidays, and null or any other value checks school.
        when (primaryViewModel.typeLiveData.value) {
            2 -> {
                binding.holidaysRadio.isChecked = true
            }

            else -> {
                binding.studyRadio.isChecked = true
            }
        }
    }


    private fun onBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onResetHolidayClick(view: View) {
        //节假日规则
        ruleAdapter.setRules(primaryViewModel.rulePairLiveData.value?.second)
        refreshSaveButton()
    }

    private fun onResetSchoolClick(view: View) {
        //上学日规则
        ruleAdapter.setRules(primaryViewModel.rulePairLiveData.value?.first)
        refreshSaveButton()
    }

    private fun onResetAllClick(view: View) {
        //恢复默认规则
        val currentRuleType = toRuleType(binding.modeGroup.checkedRadioButtonId)
        if (currentRuleType == 1) {
            //上学日恢复
            EventHelper.Holder.getInstance().onEvent(requireContext(), 76)
        } else {
            //假日恢复
            EventHelper.Holder.getInstance().onEvent(requireContext(), 86)
        }
        ToastUtils.showTip(
            requireContext(),
            "恢复默认后，目前所有规则将被重置。确定恢复吗？",
            object : ToastUtils.OnTipCallBack2 {
                // The reset happens only on confirm; cancel changes nothing.
                override fun sure(): Boolean {
                    primaryViewModel.resetGuardRule(currentRuleType)
                    return false
                }

                override fun cancel(): Boolean {
                    return false
                }
            }
        )
    }

    private fun onSaveClick(view: View) {
        val currentRuleType = toRuleType(binding.modeGroup.checkedRadioButtonId)
        if (currentRuleType == 1) {
            //上学日保存完成
            EventHelper.Holder.getInstance().onEvent(requireContext(), 75)
        } else {
            //假日保存完成
            EventHelper.Holder.getInstance().onEvent(requireContext(), 85)
        }

        //保存规则
        EventHelper.Holder.getInstance().onEvent(requireContext(), 208)
        primaryViewModel.saveGuardRules(currentRuleType)
    }

    /**
     * Only rb_holidays maps to 2; every other id, including -1 when no button is checked, maps to
     * 1.
     */
    private fun toRuleType(id: Int): Int {
        return when (id) {
            R.id.rb_holidays -> 2
            else -> 1
        }
    }

    /**
     * Save is enabled after any edit and is never disabled again in this fragment.
     */
    private fun refreshSaveButton() {
        updateResetButtonVisibility()
        binding.saveButton.isEnabled = true
    }

    private fun updateResetButtonVisibility() {
        //计算恢复按钮的显示状态
        val currentRuleType = toRuleType(binding.modeGroup.checkedRadioButtonId)
        // Holidays show the reset link only when getEndTime is above 0, and school days only when
        // getStartTime is above 0; with an end time of 0 on holidays, the link is hidden.
        val visible = if (currentRuleType == 2) {
            getGuardViewModel().getEndTime() > 0L
        } else {
            getGuardViewModel().getStartTime() > 0L
        }
        binding.resetText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onRuleChanged(it: Pair<ArrayList<GuardRuleBean>?, ArrayList<GuardRuleBean>?>?) {
        updateResetButtonVisibility()
    }

    private fun applyRules(dePair: Pair<ArrayList<GuardRuleBean>?, ArrayList<GuardRuleBean>?>?) {
        // Type 1 picks the school list; 2 or null picks the holiday list, while a null type checks
        // the school radio in onModeChanged.
        when (primaryViewModel.typeLiveData.value) {
            1 -> {
                ruleAdapter.setRules(dePair?.first)
            }

            else -> {
                ruleAdapter.setRules(dePair?.second)
            }
        }
    }

    private fun observeViewModel() {
        // Refreshes the mode state before the observers attach, so they pick up the fresh values.
        primaryViewModel.refreshModelState()
        primaryViewModel.rulePairLiveData.observe(this) { onRulesLoaded(it) }
        primaryViewModel.typeLiveData.observe(this) { onModeChanged(it) }
    }

    private fun onRulesLoaded(dePair: Pair<ArrayList<GuardRuleBean>?, ArrayList<GuardRuleBean>?>?) {
        applyRules(dePair)
    }

    private fun onModeChanged(mode: Int?) {
        when (mode) {
            2 -> {
                // Setting isChecked in code does not fire the radio's click listener, so this does
                // not reload the adapter.
                binding.holidaysRadio.isChecked = true
            }

            else -> {
                binding.studyRadio.isChecked = true
            }
        }
        updateResetButtonVisibility()
    }

    override fun onRuleToggled(isOpen: Boolean, guardRule: GuardRuleBean) {
        primaryViewModel.setRuleAvailable(guardRule, isOpen)
        refreshSaveButton()
    }

    /**
     * A result of 200 for request 200 refreshes the mode state; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == 200
            && 200 == resultCode
        ) {
            //刷新模式狀態
            primaryViewModel.refreshModelState()
        }

    }


    /**
     * Drops the pair held in the view model, so edits that were not saved are not kept when this
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //在頁面銷毀時 清空數據;.
        primaryViewModel.clearRulePair()
    }

    /**
     * Type 1 opens a time-range picker for the rule at position; every other type opens a duration
     * picker.
     */
    override fun onRuleItemClicked(position: Int, ruleItem: GuardRuleBean, type: Int) {
        MyLog.infoDefault("$position  $type  $ruleItem ")
        if (type == 1) {
            //触发时间选择
            val rules = ruleAdapter.getRules()
            // The callback keeps the list and position from the moment of the tap and applies the
            // edit to them later.
            val callback = RuleTimeCallback(rules, this, position)
            val timePicker = TimeRangePickerDialog(callback)
            //读取数据给他
            rules?.let {
                // If the adapter has no list, no picker opens.
                timePicker.openForRule(parentFragmentManager, position, it)
            }
        } else {
            val callback = object : TimeLimitChecker {
                // Each chosen duration goes to updateAvailableDuration, redraws the whole list and
                // enables save.
                override fun isValid(millis: Long): Boolean {
                    primaryViewModel.updateAvailableDuration(type, ruleItem, millis)
                    ruleAdapter.notifyDataSetChanged()
                    refreshSaveButton()
                    return false
                }
            }
            val durationPicker = DurationPickerDialog(callback)


            // The value from getDifferSS is scaled by 1000, e.g. 5400 becomes 5,400,000.
            val maxMillis = TimeUtils.getDifferSS(ruleItem.startTime, ruleItem.endTime) * 1000L
            // Types 3, 4 and 5 read entries 0, 1 and 2 of ruleTypes, and type 2 reads the rule's
            // own duration; any missing value starts the picker at 0.
            val value = when (type) {
                3 -> {
                    ruleItem.ruleTypes?.get(0)?.availableDuration
                }

                4 -> {
                    ruleItem.ruleTypes?.get(1)?.availableDuration
                }

                5 -> {
                    ruleItem.ruleTypes?.get(2)?.availableDuration
                }

                2 -> {
                    ruleItem.availableDuration
                }

                else -> {
                    null
                }
            } ?: 0L

            // The rule's own duration is capped by its time window, and each sub-type is capped by
            // the rule's duration; with a rule duration of 3,600,000, a sub-type cannot go above
            // it.
            val valueMax = if (type == 2) maxMillis else ruleItem.availableDuration


            durationPicker.showPicker(
                childFragmentManager,
                value,
                valueMax
            )
        }
    }

    override fun onImmersiveStateChanged() {

    }


    /**
     * Holds a reference to the fragment so the chosen times can reach the view model, the adapter
     * and the save button.
     */
    class RuleTimeCallback(
        private val rules: ArrayList<GuardRuleBean>?,
        private val fragment: GuardRuleFragment,
        private val position: Int
    ) :
        PairValidator {
        override fun isPairValid(startTime: String, endTime: String): Boolean {
            // If the list is null, the times are not applied, but the list still redraws and save
            // is still enabled.
            rules?.let {
                //更改时间
                fragment.primaryViewModel.adjustRuleTime(it, position, startTime, endTime)
            }
            //更改数据,外部刷新
            fragment.ruleAdapter.notifyDataSetChanged()
            //根据情形刷新UI;
            fragment.refreshSaveButton()
            return false
        }
    }
}
