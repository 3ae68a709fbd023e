/*
 * Edits one app-limit group. It reads a resource id and a group type from the launching intent and
 * asks the view model to load that group's details. The result fills a horizontal app list and a
 * vertical rule list. Apps are picked on a separate screen whose result comes back through
 * onActivityResult. Rules are added or edited in a time-range dialog that rejects a blank week
 * choice and duplicate rules. Any change enables the save button, which sends the collected ids
 * and rules to updateAppGroup2. When the view model reports success, the screen opens the group
 * list and finishes. initView calls mViewModel directly, so initViewModel must assign it first, or
 * the lateinit access throws.
 */
package com.ellerix.parent.activity.applimit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.AppLimitGroupDescBean
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.applimit.AppLimitsEditAppRvAdapter
import com.ellerix.parent.adapter.applimit.AppLimitsEditRuleRvAdapter
import com.ellerix.parent.binding.ActivityEditAvailableAndNotBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitGroupViewModel2
import com.ellerix.parent.views.PairPickCallback
import com.ellerix.parent.views.TimeRangeDialog2

class EditUnavailableOrNotActivity : BaseMVVMActivity() {

    override fun setRootLayout(): ConstraintLayout {
        return mBinding.root
    }

    /**
     * Type 2 gives the "available" wording for these three titles. Any other value, including the
     * -1 default, gives the "unavailable" wording.
     */
    val durationTitle: String
        get() = if (appGroupType == 2) "可用时长" else "不可用时长"
    val periodTitle: String
        get() = if (appGroupType == 2) "可用时间段" else "不可用时间段"
    val settingTitle: String
        get() = if (appGroupType == 2) "设置可用时间段" else "设置不可用时间段"
    private val bindingLazy = lazy { ActivityEditAvailableAndNotBinding.inflate(layoutInflater) }
    /**
     * The binding is inflated on first access, for example from setRootLayout.
     */
    private val mBinding by bindingLazy
    val appAdapter = AppLimitsEditAppRvAdapter(this)
    val ruleAdapter = AppLimitsEditRuleRvAdapter(this)
    lateinit var mViewModel: AppLimitGroupViewModel2
    /**
     * -1 means the intent extra was absent. initView finishes the activity when either value is
     * still -1.
     */
    var resId = -1
    var appGroupType = -1

    override fun initView() {
        resId = intent.getIntExtra("KEY_EDIT_RES_ID", -1)
        appGroupType = intent.getIntExtra("KEY_APPGROUP_TYPE", -1)
        if (resId == -1 || appGroupType == -1) finish()
        mBinding.includeHead.apply {
            root.setBackgroundColor(Color.parseColor("#FFFFFF"))
            tvBack.text = getString(R.string.App_Limit_edit_Title)
            igBack.setOnClickListener { finish() }
        }
        // Save starts disabled, and only a later edit, removal or app selection changes that.
        mBinding.btnEnsure.isEnabled = false
        ruleAdapter.setDialogTimeTitle(periodTitle)

        mBinding.tvTitleTime.text = settingTitle

        mBinding.rvApps.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvApps.adapter = appAdapter
        appAdapter.setOnAddClick(object : AppLimitsEditAppRvAdapter.OnItemActionListener {
            // The current app ids are passed so the selection screen knows what is already chosen.
            // Its result is handled in onActivityResult under request code 1001.
            override fun onAddClicked() {
                //跳转到添加APP列表页
                AppLimitSelectAppActivity.launchForEdit(
                    this@EditUnavailableOrNotActivity,
                    resId,
                    collectSelectedAppIds().toIntArray()
                )
                // items can hold entries whose itemType is not 0, which collectSelectedAppIds
                // skips. This size check counts those entries too.
                if (appAdapter.items.size > 1) {
                    enableSaveButton()
                }
            }

            // Save is enabled first and then disabled again when the removed position is 0 or 1.
            // For example, removing at position 3 leaves save on, while removing at position 1
            // turns it off.
            override fun onItemRemoved(position: Int) {
                enableSaveButton()
                if (position <= 1) {
                    mBinding.btnEnsure.isEnabled = false
                }
            }
        })
        mBinding.rvRules.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvRules.adapter = ruleAdapter
        // 给Rules Adapter设置监听器
        ruleAdapter.setOnAddClick(object : AppLimitsEditRuleRvAdapter.OnRuleActionListener {

            override fun onRuleSelected(ruleInfo: AppLimitGroupDescBean.RulesList) {
                showRuleDialog(ruleInfo)
            }

            override fun onSwitchToggled() {
                enableSaveButton()
            }

            override fun onRulesChanged() {
                enableSaveButton()
            }


            // The adapter decides canAdd. The refusal toast states a limit of 5 rules.
            override fun onAddClicked(canAdd: Boolean) {
                if (canAdd) {
                    showRuleDialog(null)
                } else {
                    toast("最多添加5条规则")
                }
            }

        })

        mBinding.btnEnsure.setOnClickListener {
            // Only app entries and rules with itemType 0 are sent. The id and type go as strings.
            mViewModel.updateAppGroup2(
                resId.toString(),
                appGroupType.toString(),
                collectSelectedAppIds(),
                collectSelectedRules()
            )
        }
        mViewModel.loadAppGroupDesc(resId.toString())
    }

    override fun initViewModel(): ViewModel? {
        val model = AppLimitGroupViewModel2()
        mViewModel = model
        model.loadingLiveData.observe(this) {
            // 处理加载中状态
            if (it) showLoading() else hideLoading()

        }
        // A successful delete and a successful update both open AppLimitListActivity and finish.
        // Only the delete path shows a toast.
        model.deleteSucceededData.observe(this) {
            if (it) {
                toast("删除成功")
                startActivity(Intent(this, AppLimitListActivity::class.java))
                finish()
            }
        }
        // The same network-error toast appears whatever value is emitted.
        model.operationFailedData.observe(this) {
            // 处理操作失败状态
            toast("网络异常，请检查网络后重试")
        }
        // Loaded details replace the contents of both adapters, discarding anything shown before.
        model.groupDesc.observe(this) {
            appAdapter.replaceItems(it.applicationData)
            ruleAdapter.replaceRules(it.rulesList)
        }
        model.updateSucceededData.observe(this) {
            if (it) {
                startActivity(Intent(this, AppLimitListActivity::class.java))
                finish()
            }
        }
        return model
    }

    //打开添加或编辑规则的对话框
    private fun showRuleDialog(ruleInfo: AppLimitGroupDescBean.RulesList?) {
        // onPairPicked returns true for each rejected input and false once the rule is stored or
        // updated.
        val dialog = TimeRangeDialog2(object : PairPickCallback {
            override fun onPairPicked(
                startTime: String,
                endTime: String,
                dur: IntArray,
                weeks: String,
                weeksName: String
            ): Boolean {
                if (weeks.isBlank()) {
                    toast("请选择重复周期")
                    return true
                }

                if (ruleInfo == null) {
                    // A new rule is checked with -1 as its id, while an edit passes the rule's own
                    // id.
                    if (ruleAdapter.isDuplicate(-1, weeks, startTime, endTime)) {
                        toast("规则已经重复了，请重新设置")
                        return true
                    }
                    enableSaveButton()
                    val adapterRule = AppLimitGroupDescBean.RulesList()
                    adapterRule.start_period = startTime
                    adapterRule.end_period = endTime
                    adapterRule.week_name = weeksName
                    adapterRule.week = weeks
                    // New rules start switched on (status 1) with id 0.
                    adapterRule.status = 1
                    adapterRule.id = 0
                    ruleAdapter.addRule(adapterRule)
                } else {

                    if (ruleAdapter.isDuplicate(ruleInfo.id, weeks, startTime, endTime)) {
                        toast("规则已经重复了，请重新设置")
                        return true
                    }
                    // The edit changes the adapter's own object in place, then refreshes the row
                    // at the index indexOf finds for it.
                    ruleInfo.start_period = startTime
                    ruleInfo.end_period = endTime
                    ruleInfo.week_name = weeksName
                    ruleInfo.week = weeks
                    enableSaveButton()
                    ruleAdapter.notifyItemChanged(
                        ruleAdapter.rules.indexOf(
                            ruleInfo
                        )
                    )
                }
                return false
            }
        })
        // A new rule opens the dialog through showAllDay. An edit prefills the dialog with the
        // rule's start, end and week.
        if (ruleInfo == null) dialog.showAllDay(supportFragmentManager, periodTitle, durationTitle)
        else dialog.showForRange(
            supportFragmentManager,
            periodTitle,
            durationTitle,
            ruleInfo.start_period,
            ruleInfo.end_period,
            ruleInfo.week
        )
    }

    fun enableSaveButton() {
        mBinding.btnEnsure.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // If the list extra is missing, an empty list is used. That clears the app adapter and
            // disables save.
            val selectedList = data!!.getParcelableArrayListExtra<AppLimitsGroup.AppInfo>("select_apps") ?: ArrayList()
            appAdapter.replaceItems(selectedList)
            mBinding.btnEnsure.isEnabled = selectedList.size > 0
        }
    }

    @Deprecated("", ReplaceWith(""))
    private fun showDeleteConfirm() {
        val commonDialog = CommonDialog(this)
        commonDialog.setMessage("确定删除已选APP和设置的所有规则吗")
        commonDialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun cancel() {
                commonDialog.dismiss()
            }

            // Confirming dismisses the dialog before the delete request. The deleteSucceededData
            // observer then handles navigation.
            override fun ok() {
                commonDialog.dismiss()
                mViewModel.deleteAppGroup3(resId.toString(), appGroupType)
            }
        })
        commonDialog.show()
    }

    /**
     * Ids come back in adapter order. An adapter with no itemType 0 entries yields an empty list.
     */
    private fun collectSelectedAppIds(): List<Int> {
        val ids = mutableListOf<Int>()
        for (item in appAdapter.items) {
            if (item.itemType == 0) {
                ids.add(item.id)
            }
        }
        return ids
    }

    /**
     * 从适配器中收集所有itemType为0的规则条目
     * @return 规则列表
     */
    private fun collectSelectedRules(): MutableList<AppLimitGroupDescBean.RulesList> {
        val rules = mutableListOf<AppLimitGroupDescBean.RulesList>()
        // 遍历适配器中的所有规则项
        for (item in ruleAdapter.rules) {
            if (item.itemType == 0) {
                // Rules are added by reference, so changes made in showRuleDialog are what
                // updateAppGroup2 receives.
                rules.add(item)

            }
        }
        return rules
    }

    companion object Launcher {
        /**
         * These keys must match the ones initView reads, or initView finishes the activity at
         * once.
         */
        fun start(context: Context, resId: Int, appGroupType: Int) {
            val intent = Intent(context, EditUnavailableOrNotActivity::class.java)
            intent.putExtra("KEY_APPGROUP_TYPE", appGroupType)
            intent.putExtra("KEY_EDIT_RES_ID", resId)
            context.startActivity(intent)
        }
    }
}
