/*
 * Second step of setting an app limit: it shows the apps passed in the "select_apps" extra in a
 * horizontal list and lets the user pick one of three rule types through check boxes that are kept
 * mutually exclusive. For the two timed types it also collects a start/end time range and a
 * repeat-day selection. The rule type first checked comes from the "select_type" extra. The ensure
 * button reads the checked box, the matching time texts and repeat days, and passes them with the
 * app ids to AppLimitChangeViewModel.saveAppLimit. A true saveResult returns RESULT_OK with a
 * zero-based "page" index and closes the screen.
 */
package com.ellerix.parent.activity.applimit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.adapter.applimit.AppLimitSetRuleAdapter
import com.ellerix.parent.binding.ActivitySetApplimitSetRuleBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitChangeViewModel
import com.ellerix.parent.views.ItemPickCallback
import com.ellerix.parent.views.TimeRangeDialog

class AppLimitsSetRuleActivity : BaseMVVMActivity(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private val binding by lazy { ActivitySetApplimitSetRuleBinding.inflate(layoutInflater) }
    /**
     * Created on first use and filled with mAppList in initView, so it shows exactly the apps this
     * rule will be saved for.
     */
    val adapter by lazy { AppLimitSetRuleAdapter(this@AppLimitsSetRuleActivity) }

    private lateinit var viewModel: AppLimitChangeViewModel
    /**
     * Assigned in initView and read again by getAppIds on confirm; reading it before initView runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAppList: java.util.ArrayList<AppLimitsGroup.AppInfo>


    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        EventHelper.Holder.getInstance().onEvent(this, 109)
        binding.includeHead.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
        binding.includeHead.tvBack.text = getString(R.string.App_Limit_step_two_Title)
        binding.includeHead.igBack.setOnClickListener {
            finish()
        }
        // A missing extra falls back to an empty list, so mAppList is never null after this line.
        mAppList = intent.getParcelableArrayListExtra("select_apps") ?: arrayListOf()
        if (mAppList == null) {
            ToastUtils.toast("App select list is empty")
            finish()
        }
        binding.rvApps.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvApps.adapter = adapter
        adapter.replaceItems(mAppList)

        binding.tvAppUseStart.setOnClickListener(this)
        binding.tvAppUseEnd.setOnClickListener(this)
        binding.tvAppUnuseStart.setOnClickListener(this)
        binding.tvAppUnuseEnd.setOnClickListener(this)
        binding.btnEnsure.setOnClickListener(this)
        // The listeners are registered before the default box is checked below, so that check runs
        // onCheckedChanged and expands the matching time panel.
        binding.cbbAppBlock.setOnCheckedChangeListener(this)
        binding.cbbAppBlockUse.setOnCheckedChangeListener(this)
        binding.cbbAppBlockUnuse.setOnCheckedChangeListener(this)

        // Defaults to 1. A value outside 1..3 checks no box, and getSelectedType then reads the
        // empty state as type 1.
        val selectType = intent.getIntExtra("select_type", 1)
        when (selectType) {
            1 -> binding.cbbAppBlock.isChecked = true
            2 -> binding.cbbAppBlockUse.isChecked = true
            3 -> binding.cbbAppBlockUnuse.isChecked = true
        }

    }

    override fun initViewModel(): ViewModel {
        viewModel = AppLimitChangeViewModel()
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Any value emitted on result shows the network-failure toast, whatever its content.
        viewModel.result.observe(this) {
            toast("网络异常，请检查网络后重试")
        }
        // A false value is ignored, so the screen stays open for another attempt.
        viewModel.saveResult.observe(this) {
            if (it) {
                toast("添加成功")
                val intent = Intent()
                // Maps type 1..3 to page 0..2; for example, type 3 sends page 2.
                intent.putExtra("page", getSelectedType() - 1)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        return viewModel
    }

    /**
     * Checking one box unchecks the other two. Each of those unchecks re-enters this method for
     * that box and collapses its panel; for example, checking cbbAppBlockUse collapses elAppUnuse.
     * Unchecking never checks another box, so all three can end up off.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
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
                // Each time label opens a TimeRangeDialog seeded with the current start and end
                // texts. The branches differ only in which pair of views they update and in the
                // last flag, which is true from a start label and false from an end label. The
                // callback rewrites both ends whatever label was tapped.
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUseStart.text = startTime
                        binding.tvAppUseEnd.text = endTime
                        // The duration arrives as hours in dur[0] and minutes in dur[1]; for
                        // example, {1, 30} gives 1 hour and 30 minutes in the label.
                        binding.tvAppUseTotalTime.text = "可用时长" + dur[0] + "小时" + dur[1] + "分钟"
                        return false
                    }
                }).showTimeRange(supportFragmentManager, binding.tvAppUseStart.text.toString(), binding.tvAppUseEnd.text.toString(), true)

            }
            binding.tvAppUseEnd -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUseStart.text = startTime
                        binding.tvAppUseEnd.text = endTime
                        binding.tvAppUseTotalTime.text = "可用时长" + dur[0] + "小时" + dur[1] + "分钟"
                        return false
                    }
                }).showTimeRange(supportFragmentManager, binding.tvAppUseStart.text.toString(), binding.tvAppUseEnd.text.toString(), false)
            }
            // Same flow as the usable range, but it writes the unusable-range views and label.
            binding.tvAppUnuseStart -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUnuseStart.text = startTime
                        binding.tvAppUnuseEnd.text = endTime
                        binding.tvAppUnuseTotalTime.text = "不可用时长" + dur[0] + "小时" + dur[1] + "分钟"
                        return false
                    }
                }).showTimeRange(supportFragmentManager, binding.tvAppUnuseStart.text.toString(), binding.tvAppUnuseEnd.text.toString(), true)

            }
            binding.tvAppUnuseEnd -> {
                TimeRangeDialog(object : ItemPickCallback {
                    override fun onItemPicked(startTime: String, endTime: String, dur: IntArray): Boolean {
                        binding.tvAppUnuseStart.text = startTime
                        binding.tvAppUnuseEnd.text = endTime
                        binding.tvAppUnuseTotalTime.text = "不可用时长" + dur[0] + "小时" + dur[1] + "分钟"
                        return false
                    }
                }).showTimeRange(supportFragmentManager, binding.tvAppUnuseStart.text.toString(), binding.tvAppUnuseEnd.text.toString(), false)
            }
            binding.btnEnsure -> {
                val selectedType = getSelectedType()
                val selectDays = getRepeatSelection(selectedType)
                // Type 1 needs no repeat days. A timed type with a blank selection stops here with
                // a toast, and nothing is sent.
                if (selectedType != 1 && selectDays.isBlank()) {
                    toast("请选择重复周期")
                    return
                }
                val timeRangeTexts = getTimeRangeTexts(selectedType)
                // The type is sent as the string "1", "2" or "3". For type 1 both time strings are
                // empty.
                viewModel.saveAppLimit(selectedType.toString(), getAppIds(), selectDays, timeRangeTexts[0], timeRangeTexts[1])
            }
        }
    }

    /**
     * Collects the ids of every selected app in list order; an empty list yields an empty id list.
     */
    private fun getAppIds(): List<Int> {
        val mutableListOf = mutableListOf<Int>()
        for (appInfo in mAppList) {
            mutableListOf.add(appInfo.id)
        }
        return mutableListOf
    }

    // 1 = always blocked, 2 = usable within a time range, 3 = unusable within a time range
    private fun getSelectedType(): Int {
        // The checks run in order, so if both timed boxes were ever checked, type 2 would win. The
        // listener keeps that from happening through the UI.
        val selectedType = when {
            binding.cbbAppBlockUse.isChecked -> 2
            binding.cbbAppBlockUnuse.isChecked -> 3
            else -> 1
        }
        return selectedType
    }

    /**
     * Index 0 holds the start text and index 1 the end text. Only the panel that matches the type
     * is read.
     */
    private fun getTimeRangeTexts(type: Int): Array<String> {
        return if (type == 2) {
            arrayOf(binding.tvAppUseStart.text.toString(), binding.tvAppUseEnd.text.toString())
        } else if (type == 3) {
            arrayOf(binding.tvAppUnuseStart.text.toString(), binding.tvAppUnuseEnd.text.toString())
        } else {
            arrayOf("", "")
        }
    }

    /**
     * Returns an empty string for type 1, which is why the blank check on confirm skips that type.
     */
    private fun getRepeatSelection(type: Int): String {
        return if (type == 2) {
            binding.swdAppUse.getSelectString()
        } else if (type == 3) {
            binding.swdAppUnuse.getSelectString()
        } else {
            ""
        }
    }
}
