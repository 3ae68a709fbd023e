/*
 * Edits the rule for a batch of app-limit entries passed in through the intent. The user picks
 * "always blocked" or one of two time-window modes, each with a week selector and a start/end time
 * range. Confirming sends the ids of every app in the batch and a RuleInfo to AppLimitsViewModel.
 * The activity observes the view model's LiveData to show loading, report failures, and return to
 * AppLimitListActivity on the page matching the saved type.
 */
package com.ellerix.parent.activity.applimit

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.binding.EditAlwaysUnavailableBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitsViewModel
import com.ellerix.parent.views.ItemPickCallback
import com.ellerix.parent.views.TimeRangeDialog

/**
 * Acts as its own click listener for the time labels and confirm button, and as its own
 * checked-change listener for the three mode checkboxes.
 */
class EditAlwaysUnavailableActivity : BaseMVVMActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Inflated lazily, on first access from setRootLayout.
     */
    private val binding: EditAlwaysUnavailableBinding by lazy {
        EditAlwaysUnavailableBinding.inflate(layoutInflater)
    }

    lateinit var mViewModel: AppLimitsViewModel
    /**
     * Assigned in initView only when the intent list is non-empty; otherwise the activity finishes
     * first.
     */
    lateinit var mData: List<AppLimitsList.AlwaysUnavailableData>
    /**
     * Read lazily, so the current device is looked up when the confirm button first submits.
     */
    private val deviceId: Long by lazy {
        DeviceManager.getInstance().getRealCurrentDevice().id
    }


    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        // A failure while reading the extra is treated like a missing list.
        val childrenData: ArrayList<AppLimitsList.AlwaysUnavailableData>? = try {
            intent.getParcelableArrayListExtra("KEY_EDIT_ALWAYS_UNAVAILABLE")
        } catch (ignore: Exception) {
            null
        }
        val childrenSize = (childrenData?.size ?: 0)
        // A null or empty list closes the screen at once, because there would be no app ids to
        // submit.
        if (childrenSize <= 0) {
            finish()
            return
        }
        mData = childrenData!!
        binding.includeHead.apply {
            root.setBackgroundColor(Color.parseColor("#FFFFFF"))
            tvBack.text = getString(R.string.App_Limit_edit_Title)
            igBack.setOnClickListener {
                finish()
            }
        }
        mData.toMutableList()

        // Both labels of a pair open the same range dialog, passing the pair's current text; they
        // differ only in the final boolean argument.
        binding.tvAppUseStart.setOnClickListener(this)
        binding.tvAppUseEnd.setOnClickListener(this)
        binding.tvAppUnuseStart.setOnClickListener(this)
        binding.tvAppUnuseEnd.setOnClickListener(this)
        binding.btnEnsure.setOnClickListener(this)

        //全时禁用默认选中
        binding.cbbAppBlock.setOnCheckedChangeListener(this)
        binding.cbbAppBlockUse.setOnCheckedChangeListener(this)
        binding.cbbAppBlockUnuse.setOnCheckedChangeListener(this)
        // The listeners are attached first, so this call runs onCheckedChanged, which enables the
        // confirm button. The next line disables it again so the screen opens with confirm off
        // until the user changes the mode.
        binding.cbbAppBlock.isChecked = true

        binding.btnEnsure.isEnabled = false
    }

    override fun initViewModel(): ViewModel? {
        mViewModel = AppLimitsViewModel()

        // Drives the base class loading indicator from the view model's true/false loading state.
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mViewModel.operationFailedData.observe(this) {
            toast("网络异常，请检查网络后重试")
        }
        mViewModel.deleteSucceededData.observe(this) {
            toast("删除成功")
            AppLimitListActivity.startWithPage(this, 0)
            finish()
        }
        // The emitted value is the saved restriction type. It maps to a list page one lower, so
        // type 2 opens page 1.
        mViewModel.updatedTypeData.observe(this) {
            AppLimitListActivity.startWithPage(this, it - 1)
            finish()
        }


        return mViewModel
    }

    /**
     * Any checkbox change enables confirm. The three modes stay mutually exclusive: checking one
     * unchecks the other two. Those unchecks call back into this method, so unchecking the use
     * mode also collapses its panel. Unchecking the box already checked can leave none checked,
     * which getRepeatType treats as type 1.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        binding.btnEnsure.isEnabled = true
        when (buttonView) {
            binding.cbbAppBlock -> {
                if (isChecked) {
                    binding.cbbAppBlockUse.isChecked = false
                    binding.cbbAppBlockUnuse.isChecked = false
                }
            }
            binding.cbbAppBlockUse -> {
                if (isChecked) {
                    binding.elAppUse.expand()
                    binding.cbbAppBlock.isChecked = false
                    binding.cbbAppBlockUnuse.isChecked = false
                } else {
                    binding.elAppUse.collapse()
                }
            }
            binding.cbbAppBlockUnuse -> {
                if (isChecked) {
                    binding.elAppUnuse.expand()
                    binding.cbbAppBlock.isChecked = false
                    binding.cbbAppBlockUse.isChecked = false
                } else {
                    binding.elAppUnuse.collapse()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.tvAppUseStart -> {
                TimeRangeDialog(object : ItemPickCallback {
                    // Writes the returned start and end into both labels of the pair and the two
                    // dur values into the total-time label, whichever label opened the dialog.
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUseStart.text = startTime
                        binding.tvAppUseEnd.text = endTime
                        binding.tvAppUseTotalTime.text =
                            "可用时长" + dur[0] + "小时" + dur[1] + "分钟"
                        return false
                    }
                }).showTimeRange(
                    supportFragmentManager,
                    binding.tvAppUseStart.text.toString(),
                    binding.tvAppUseEnd.text.toString(), true
                )
            }
            binding.tvAppUseEnd -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUseStart.text = startTime
                        binding.tvAppUseEnd.text = endTime
                        binding.tvAppUseTotalTime.text =
                            "可用时长" + dur[0] + "小时" + dur[1] + "分钟"
                        return false
                    }
                }).showTimeRange(
                    supportFragmentManager,
                    binding.tvAppUseStart.text.toString(),
                    binding.tvAppUseEnd.text.toString(), false
                )
            }
            binding.tvAppUnuseStart -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUnuseStart.text = startTime
                        binding.tvAppUnuseEnd.text = endTime
                        binding.tvAppUnuseTotalTime.text =
                            "不可用时长" + dur[0] + "小时" + dur[1] + "分钟"
                        return false
                    }
                }).showTimeRange(
                    supportFragmentManager,
                    binding.tvAppUnuseStart.text.toString(),
                    binding.tvAppUnuseEnd.text.toString(), true
                )
            }
            binding.tvAppUnuseEnd -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUnuseStart.text = startTime
                        binding.tvAppUnuseEnd.text = endTime
                        binding.tvAppUnuseTotalTime.text = ("不可用时长"
                                + dur[0] + "小时" + dur[1] + "分钟")
                        return false
                    }
                }).showTimeRange(
                    supportFragmentManager,
                    binding.tvAppUnuseStart.text.toString(),
                    binding.tvAppUnuseEnd.text.toString(), false
                )
            }
            binding.btnEnsure -> {
                // Types 2 and 3 need at least one weekday. Type 1 skips the check and gets an
                // empty week string.
                val restrictionType: Int = getRepeatType()
                val repeatWeek = getWeekString(restrictionType)
                if (restrictionType != 1) {
                    if (repeatWeek.isBlank()) {
                        toast("请选择重复周期")
                        return
                    }
                }
                //到达这里，restrictionType有效
                val timeRange = getTimeRange(restrictionType)

                // Every app id from every entry is sent with the current device id, so the one
                // rule is applied to the whole batch.
                mViewModel.updateAppGroups2(
                    collectAppIds(),
                    deviceId.toString(),
                    restrictionType,
                    AppLimitsList.RuleInfo(
                        repeatWeek,
                        timeRange[0],
                        timeRange[1],
                        1
                    )
                )
                return
            }
        }
    }


    /**
     * Flattens the apps of all entries in order. Duplicate ids are kept, and an entry with no apps
     * adds nothing.
     */
    private fun collectAppIds(): List<Int> {
        val ids = mutableListOf<Int>()
        mData.forEach { alwaysUnavailableData ->
            alwaysUnavailableData.applicationData.forEach { appInfo ->
                ids.add(appInfo.id)
            }
        }
        return ids
    }
    /**
     * The use mode is checked before the unuse mode; when neither is checked the result is 1,
     * including when the block box is also unchecked.
     */
    private fun getRepeatType(): Int {
        return binding.run {
            when {
                cbbAppBlockUse.isChecked -> 2
                cbbAppBlockUnuse.isChecked -> 3
                else -> 1
            }
        }
    }
    /**
     * Only types 2 and 3 read a week selector, each from the panel matching its mode.
     */
    private fun getWeekString(restriction: Int): String {
        return when (restriction) {
            2 -> binding.swdAppUse.getSelectString()
            3 -> binding.swdAppUnuse.getSelectString()
            else -> ""
        }
    }
    /**
     * Reads the labels as currently shown, whether or not a range was ever picked.
     */
    private fun getTimeRange(restriction: Int): Array<String> {
        return when (restriction) {
            2 -> arrayOf(
                binding.tvAppUseStart.text.toString(),
                binding.tvAppUseEnd.text.toString()
            )
            3 -> arrayOf(
                binding.tvAppUnuseStart.text.toString(),
                binding.tvAppUnuseEnd.text.toString()
            )
            else -> arrayOf("", "")
        }
    }

    @Deprecated("")
    private fun confirmDeleteAll() {
        val ids = buildIdString()
        val dialog = CommonDialog(this)
        dialog.setMessage("确定删除已选App和设置的所有规则吗")
        dialog.setListener(object : CommonDialog.DialogListener {
            override fun ok() {
                dialog.dismiss()
                mViewModel.deleteAppGroup4(ids)
            }

            override fun cancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Joins each entry's app_restriction_id with commas and no trailing comma, so ids 5, 7, 9 give
     * "5,7,9" and a one-item list gives "5".
     */
    private fun buildIdString(): String {
        return buildString {
            val lastIndex: Int = mData.size - 1
            mData.forEachIndexed { index: Int, data: AppLimitsList.AlwaysUnavailableData ->
                append(data.app_restriction_id)
                if (index < lastIndex) {
                    append(',')
                }
            }
        }
    }
}
