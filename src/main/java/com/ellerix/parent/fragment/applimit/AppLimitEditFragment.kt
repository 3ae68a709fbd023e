/*
 * Provides a screen for editing the limit rule of a group of apps taken from an activity-scoped
 * view model, which other screens of the same activity can also reach. On creation it reads the
 * group's app list from that view model and leaves the screen if the list is null. Three check
 * boxes act as a single choice of rule type: blocked, allowed during a period, or blocked during a
 * period. Time-range dialogs fill the start and end labels of the chosen period. The confirm
 * button reads the rule type, repeat days and times back from the views and sends them through the
 * view model. On success the screen clears the shared limit data and goes back.
 */
package com.ellerix.parent.fragment.applimit

import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.common.data.bean.LimitAppBean
import com.ellerix.parent.adapter.applimit.LimitAppListAdapter
import com.ellerix.parent.binding.FragmentAlwaysUnavailableEditBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitMainViewModel as AppLimitsViewModel
import com.ellerix.parent.views.ItemPickCallback
import com.ellerix.parent.views.TimeRangeDialog

class AppLimitEditFragment : BaseFragment2(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from the activity's ViewModelProvider, so it holds the limit data that the caller put
     * there before opening this screen.
     */
    private lateinit var vm: AppLimitsViewModel

    private lateinit var mBinding: FragmentAlwaysUnavailableEditBinding

    /**
     * Null when the view model had no limit data; in that case createViewModel has already asked
     * to leave the screen.
     */
    private var limitList: List<LimitAppBean>? = null

    override fun inflateView(): View {
        mBinding = FragmentAlwaysUnavailableEditBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun createViewModel(): ViewModel? {
        vm = ViewModelProvider(requireActivity()).get(AppLimitsViewModel::class.java)
        // The view model itself is not handed to the base class: null is returned below, and vm is
        // kept only in the field.
        limitList = vm.getLimitData()?.apps
        if (limitList == null) {
            goBack()
        }
        return null
    }

    override fun initView() {
        initTitleBar()
        // The adapter gets its own mutable copy of the list, or null when the list is null.
        val adapter = LimitAppListAdapter(limitList?.toMutableList())
        mBinding.rvAppList.adapter = adapter
        mBinding.tvAppUseStart.setOnClickListener(this)
        mBinding.tvAppUseEnd.setOnClickListener(this)
        mBinding.tvAppUnuseStart.setOnClickListener(this)
        mBinding.tvAppUnuseEnd.setOnClickListener(this)
        mBinding.btnEnsure.setOnClickListener(this)
        mBinding.cbbAppBlock.setOnCheckedChangeListener(this)
        mBinding.cbbAppBlockUse.setOnCheckedChangeListener(this)
        mBinding.cbbAppBlockUnuse.setOnCheckedChangeListener(this)
        // Checking this box calls onCheckedChanged, which enables the confirm button and unchecks
        // the other two boxes. The next line must come after this one so the button starts out
        // disabled.
        mBinding.cbbAppBlock.isChecked = true
        mBinding.btnEnsure.isEnabled = false
    }

    /**
     * Flattens the application ids of every limit bean, in list order, keeping duplicates. Beans
     * with null applicationData add nothing, and a null limitList gives an empty list.
     */
    private fun collectAppIds(): List<Int> = buildList {
        limitList?.forEach { item ->
            item.applicationData?.forEach { app ->
                add(app.id)
            }
        }
    }

    // 1: blocked, 2: usable period, 3: unusable period
    private fun getRepeatType(): Int = when {
        // If both period boxes were somehow checked, the allowed-period type wins, because this
        // branch is tested first.
        mBinding.cbbAppBlockUse.isChecked -> 2
        mBinding.cbbAppBlockUnuse.isChecked -> 3
        else -> 1
    }

    /**
     * Only the period types have a day selector, so the blocked type sends a blank day string.
     */
    private fun getRepeatDaysText(repeatType: Int): String = when (repeatType) {
        2 -> mBinding.swdAppUse.getSelectString()
        3 -> mBinding.swdAppUnuse.getSelectString()
        else -> ""
    }

    /**
     * Always returns two entries, so times[0] and times[1] in onClick are safe. For the blocked
     * type both entries are empty.
     */
    private fun getTimeRangeTexts(repeatType: Int): Array<String> = when (repeatType) {
        2 -> arrayOf(mBinding.tvAppUseStart.text.toString(), mBinding.tvAppUseEnd.text.toString())
        3 -> arrayOf(mBinding.tvAppUnuseStart.text.toString(), mBinding.tvAppUnuseEnd.text.toString())
        else -> arrayOf("", "")
    }

    private fun initTitleBar() {
        mBinding.topBar.apply {
            igBack.setOnClickListener { goBack() }
            tvBack.text = "编辑App限制"
        }
    }

    /**
     * Clears the shared limit data before leaving, so a later screen does not see this group as
     * still being edited.
     */
    private fun goBack() {
        vm.setLimitData(null)
        requireActivity().onBackPressed()
    }

    override fun onImmersiveStateChanged() {
    }

    /**
     * Any change, including one made in code, enables the confirm button. Unchecking a box from
     * inside this method calls it again with isChecked false, which collapses that box's panel.
     * Unchecking the blocked box leaves all three boxes off, and getRepeatType then returns 1.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mBinding.btnEnsure.isEnabled = true
        when (buttonView) {
            mBinding.cbbAppBlock -> {
                if (isChecked) {
                    mBinding.cbbAppBlockUse.isChecked = false
                    mBinding.cbbAppBlockUnuse.isChecked = false
                }
            }
            mBinding.cbbAppBlockUse -> {
                if (isChecked) {
                    mBinding.elAppUse.expand()
                    mBinding.cbbAppBlock.isChecked = false
                    mBinding.cbbAppBlockUnuse.isChecked = false
                } else mBinding.elAppUse.collapse()
            }
            mBinding.cbbAppBlockUnuse -> {
                if (isChecked) {
                    mBinding.elAppUnuse.expand()
                    mBinding.cbbAppBlock.isChecked = false
                    mBinding.cbbAppBlockUse.isChecked = false
                } else mBinding.elAppUnuse.collapse()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.tvAppUseStart -> {
                // The start and end labels of a period open the same dialog with the same current
                // times. The only difference is the last argument, true from the start label and
                // false from the end label. Either way the callback overwrites both labels and the
                // total-time label, using the first two entries of duration. It always returns
                // false.
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        startTime: String,
                        endTime: String,
                        duration: IntArray
                    ): Boolean {
                        mBinding.tvAppUseStart.text = startTime
                        mBinding.tvAppUseEnd.text = endTime
                        mBinding.tvAppUseTotalTime.text =
                            "可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                }).showTimeRange(
                    childFragmentManager,
                    mBinding.tvAppUseStart.text.toString(),
                    mBinding.tvAppUseEnd.text.toString(),
                    true
                )
            }
            mBinding.tvAppUseEnd -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        startTime: String,
                        endTime: String,
                        duration: IntArray
                    ): Boolean {
                        mBinding.tvAppUseStart.text = startTime
                        mBinding.tvAppUseEnd.text = endTime
                        mBinding.tvAppUseTotalTime.text =
                            "可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                }).showTimeRange(
                    childFragmentManager,
                    mBinding.tvAppUseStart.text.toString(),
                    mBinding.tvAppUseEnd.text.toString(),
                    false
                )
            }
            mBinding.tvAppUnuseStart -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        startTime: String,
                        endTime: String,
                        duration: IntArray
                    ): Boolean {
                        mBinding.tvAppUnuseStart.text = startTime
                        mBinding.tvAppUnuseEnd.text = endTime
                        mBinding.tvAppUnuseTotalTime.text =
                            "不可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                }).showTimeRange(
                    childFragmentManager,
                    mBinding.tvAppUnuseStart.text.toString(),
                    mBinding.tvAppUnuseEnd.text.toString(),
                    true
                )
            }
            mBinding.tvAppUnuseEnd -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(
                        startTime: String,
                        endTime: String,
                        duration: IntArray
                    ): Boolean {
                        mBinding.tvAppUnuseStart.text = startTime
                        mBinding.tvAppUnuseEnd.text = endTime
                        mBinding.tvAppUnuseTotalTime.text =
                            "不可用时长${duration[0]}小时${duration[1]}分钟"
                        return false
                    }
                }).showTimeRange(
                    childFragmentManager,
                    mBinding.tvAppUnuseStart.text.toString(),
                    mBinding.tvAppUnuseEnd.text.toString(),
                    false
                )
            }
            mBinding.btnEnsure -> {
                val repeatType = getRepeatType()
                val repeatDays = getRepeatDaysText(repeatType)
                // The blocked type needs no days. For either period type, a blank day selection
                // shows a toast and stops here, so no request is sent.
                if (repeatType != 1 && repeatDays.isBlank()) {
                    toast("请选择重复周期")
                    return
                }

                val times = getTimeRangeTexts(repeatType)
                // The rule is built from the day string, the start and end label texts, and a
                // fixed last argument of 1. The callback's boolean decides what happens next: true
                // leaves the screen, and false keeps the screen open and shows a network-error
                // toast.
                vm.updateGroupRule(
                    collectAppIds(),
                    repeatType,
                    AppLimitsList.RuleInfo(
                        repeatDays,
                        times[0],
                        times[1],
                        1
                    )
                ) {
                    if (it) {
                        goBack()
                    } else toast("网络异常，请检查网络后重试")
                }
            }
        }
    }
}
