/*
 * Edits one app-restriction group: it reads the group id and limit type from a view model shared
 * with the host activity, loads the group's apps and time rules from the console API, and lets the
 * user change both through two RecyclerView adapters and a time-range dialog. The save button
 * stays disabled until an edit enables it, and saving posts the apps and rules as a JSON body. On
 * success it reloads the shared view model's limits and leaves the page. The network callbacks and
 * the app-list observer use the binding and adapters that initView creates.
 */
package com.ellerix.parent.fragment.applimit

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.AppLimitGroupDescBean
import com.ellerix.common.data.bean.AppLimitsGroup
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.adapter.applimit.AppLimitsEditAppRvAdapter
import com.ellerix.parent.adapter.applimit.AppLimitsEditRuleRvAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.PartTimeLimitsEditBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitMainViewModel as AppLimitsViewModel
import com.ellerix.parent.viewmodel.applimit.EditAddAppBean
import com.ellerix.parent.views.PairPickCallback
import com.ellerix.parent.views.TimeRangeDialog2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * App 限制编辑
 */
class AppLimitsEditFragment : BaseFragment2() {

    /**
     * Set by inflateView; every view access goes through it.
     */
    private lateinit var binding: PartTimeLimitsEditBinding

    /**
     * Both adapters are created in initView, so code that runs before it must not touch them.
     */
    lateinit var ruleAdapter: AppLimitsEditRuleRvAdapter
    lateinit var appAdapter: AppLimitsEditAppRvAdapter

    /**
     * The activity-scoped view model, assigned in createViewModel before any other use.
     */
    private lateinit var viewModel: AppLimitsViewModel
    /**
     * Stays -1 until createViewModel copies the first id of the shared limit data.
     */
    private var restrictionId = -1
    /**
     * Value 2 selects the "available" wording and toast; any other value selects the "unavailable"
     * wording.
     */
    private var limitType = 2

    override fun createViewModel(): ViewModel? {
        val parentVM = ViewModelProvider(requireActivity()).get(AppLimitsViewModel::class.java)
        viewModel = parentVM
        val target = parentVM.getLimitData()

        // The safe call yields null when ids is null, and null != false is true, so a null target,
        // null ids or empty ids all close the page.
        if (target == null || target.ids?.isEmpty() != false) {
            finishEditing()
            return null
        }

        // Only the first id is edited; any further ids are ignored.
        restrictionId = target.ids!![0]
        limitType = target.limitType

        loadAppGroupDesc(restrictionId.toString())

        // 监听应用列表，通知列表变化
        parentVM.appInfoList.observe(this) { list -> if (list != null) updateAppList(list) }

        return null
    }

    /**
     * Clearing the shared limit data first means the next edit must set it again before this page
     * opens.
     */
    private fun finishEditing() {
        viewModel.setLimitData(null)
        requireActivity().onBackPressed()
    }

    override fun inflateView(): View = PartTimeLimitsEditBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun initView() {
        initToolbar()

        ruleAdapter = AppLimitsEditRuleRvAdapter(requireContext())
        appAdapter = AppLimitsEditAppRvAdapter(requireContext())

        // Retry repeats the same load, which shows or hides the retry layout again in its
        // callbacks.
        binding.layoutRetryNetwork.btnRetry.setOnClickListener {
            loadAppGroupDesc(restrictionId.toString())
        }

        // The button starts disabled and is enabled only by refreshSaveButton or updateAppList.
        binding.btnEnsure.isEnabled = false
        ruleAdapter.setDialogTimeTitle(getPeriodLabel())
        binding.tvTitleTime.setText(getSettingTitle())

        binding.rvApps.adapter = appAdapter
        appAdapter.setOnAddClick(object : AppLimitsEditAppRvAdapter.OnItemActionListener {
            override fun onAddClicked() {
                // The modify page gets the currently selected app ids and this group id, so it can
                // show what is already chosen.
                viewModel.openModifyPage(
                    EditAddAppBean(
                        collectAppIds(),
                        restrictionId,
                        null
                    )
                )
            }

            override fun onItemRemoved(remainingAppItems: Int) {
                // refreshSaveButton may enable the button first; with one row or fewer left it is
                // disabled again here, so the net result is disabled.
                refreshSaveButton()
                if (remainingAppItems <= 1) {
                    binding.btnEnsure.setEnabled(false)
                }
            }
        })

        binding.rvRules.adapter = ruleAdapter
        ruleAdapter.setOnAddClick(object : AppLimitsEditRuleRvAdapter.OnRuleActionListener {
            // canAddMore comes from the rule adapter; when it is false no dialog opens and a toast
            // gives the limit of 5 rules.
            override fun onAddClicked(canAddMore: Boolean) {
                if (canAddMore) {
                    showRuleDialog(null)
                } else {
                    toast("最多添加5条规则")
                }
            }

            override fun onRulesChanged() {
                refreshSaveButton()
            }

            override fun onSwitchToggled() {
                refreshSaveButton()
            }

            override fun onRuleSelected(ruleInfo: AppLimitGroupDescBean.RulesList) {
                showRuleDialog(ruleInfo)
            }
        })

        // The request is built from the adapters at click time, not from the data that was first
        // loaded.
        binding.btnEnsure.setOnClickListener {
            saveAppGroup(
                restrictionId.toString(),
                limitType,
                collectAppIds(),
                getActiveRules()
            )
        }
    }

    private fun initToolbar() {
        val binding = binding.topBar
        binding.ivBack.setOnClickListener {
            finishEditing()
        }
        binding.tvTitle.text = "编辑App限制"
    }

    /**
     * The retry layout and the content are shown one at a time; the error case also shows a toast.
     */
    private fun toggleContentVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            showNetworkError()
            binding.layoutRetryNetwork.root.visibility = View.VISIBLE
            binding.clContent.visibility = View.GONE
        } else {
            binding.layoutRetryNetwork.root.visibility = View.GONE
            binding.clContent.visibility = View.VISIBLE
        }
    }

    private fun showNetworkError() {
        toast("网络异常，请检查网络后重试")
    }

    /**
     * A null ruleInfo means a new rule and an all-day dialog; a non-null one is edited in place
     * with the dialog set to its current range and weeks.
     */
    private fun showRuleDialog(ruleInfo: AppLimitGroupDescBean.RulesList?) {

        val dialog = TimeRangeDialog2(object : PairPickCallback {
            override fun onPairPicked(
                startTime: String,
                endTime: String,
                dur: IntArray,
                weeks: String,
                weeksName: String
            ): Boolean {
                // Each rejected input returns true, and false is returned only after a rule has
                // been added or updated.
                if (weeks.isBlank()) {
                    toast("请选择重复周期")
                    return true
                }
                if (ruleInfo == null) {
                    // -1 is passed as the id to compare against, so every existing rule counts in
                    // the duplicate check.
                    if (ruleAdapter.isDuplicate(
                            -1,
                            weeks,
                            startTime,
                            endTime
                        )
                    ) {
                        toast("规则已经重复了，请重新设置")
                        return true
                    }

                    refreshSaveButton()
                    val createdRule = AppLimitGroupDescBean.RulesList().apply {
                        start_period = startTime
                        end_period = endTime

                        week_name = weeksName
                        week = weeks
                        // A new rule starts switched on with id 0, and is sent to the server with
                        // that id on save.
                        status = 1
                        id = 0
                    }
                    ruleAdapter.addRule(createdRule)
                } else {
                    // Passing the rule's own id lets the adapter compare it against the other
                    // rules.
                    if (ruleAdapter.isDuplicate(
                            ruleInfo.id,
                            weeks,
                            startTime,
                            endTime
                        )
                    ) {
                        toast("规则已经重复了，请重新设置")
                        return true
                    }
                    // The rule object in the adapter is changed directly, so its index is found by
                    // identity and only that row is redrawn.
                    ruleInfo.apply {
                        start_period = startTime
                        end_period = endTime
                        week_name = weeksName
                        week = weeks
                    }

                    refreshSaveButton()
                    ruleAdapter.notifyItemChanged(ruleAdapter.rules.indexOf(ruleInfo))
                }

                return false
            }
        })

        if (ruleInfo == null) {
            dialog.showAllDay(
                childFragmentManager,
                getPeriodLabel(),
                getDurationTitle(),

                )
        } else {
            dialog.showForRange(
                childFragmentManager,
                getPeriodLabel(),
                getDurationTitle(),

                ruleInfo.start_period,
                ruleInfo.end_period,
                ruleInfo.week
            )
        }

    }

    /**
     * With limitType 2 this gives "可用时长"; any other value gives "不可用时长".
     */
    private fun getDurationTitle(): String {
        return if (limitType == 2) {
            "可用时长"
        } else {
            "不可用时长"
        }
    }

    private fun getPeriodLabel(): String {
        return if (limitType == 2) "可用时间段" else "不可用时间段"
    }

    private fun getSettingTitle(): String {
        return if (limitType == 2) "设置可用时间段"
        else "设置不可用时间段"
    }

    /**
     * Only ever enables the button, and only when the app adapter has more than one row; disabling
     * is done by the callers.
     */
    private fun refreshSaveButton() {
        if (!binding.btnEnsure.isEnabled && appAdapter.itemCount > 1) {
            binding.btnEnsure.setEnabled(true)
        }
    }

    /**
     * Builds a JSON object with app_restriction_id, type, application_ids and rulesList; the id
     * and type are written as strings and the app ids as numbers.
     */
    private fun buildRequestBody(
        appId: String,
        limitType: String,
        appIds: List<Int>,
        rules: List<AppLimitGroupDescBean.RulesList>
    ): RequestBody {
        val appIdArr = JsonArray().apply {
            // For example, appIds [3, 7] becomes application_ids [3,7].
            appIds.forEach { add(it) }
        }
        val rulesArr = JsonArray().apply {
            rules.forEach { rule ->
                add(JsonObject().apply {
                    addProperty("id", rule.id)
                    addProperty("week", rule.week)
                    addProperty("start_period", rule.start_period)
                    addProperty("end_period", rule.end_period)
                    addProperty("status", rule.status)
                })
            }
        }

        val payload = JsonObject().apply {
            addProperty("app_restriction_id", appId)
            addProperty("type", limitType)
            add("application_ids", appIdArr)
            add("rulesList", rulesArr)
        }

        return payload.toString().toRequestBody("application/json".toMediaType())
    }

    /**
     * The loading indicator is hidden in both callbacks; on success both adapters are replaced
     * with the server's apps and rules.
     */
    private fun loadAppGroupDesc(id: String) {
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java).getAppGroupDesc(id)
            .observe(this, object : ApiObserver<AppLimitGroupDescBean>() {
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    toggleContentVisibility(true)
                }

                override fun onSuccess(data: AppLimitGroupDescBean) {
                    hideLoading()
                    toggleContentVisibility(false)
                    appAdapter.replaceItems(data.applicationData)
                    ruleAdapter.replaceRules(data.rulesList)
                }
            })
    }

    /**
     * Only rows with itemType 0 give an id, so rows of other types are never sent.
     */
    private fun collectAppIds(): List<Int> {
        return appAdapter.items
            .filter { it.itemType == 0 }
            .map { it.id }
    }

    /**
     * Rules are filtered on itemType 0 in the same way; status is kept as it is, so rules that are
     * switched off are still sent.
     */
    private fun getActiveRules(): List<AppLimitGroupDescBean.RulesList> {
        return ruleAdapter.rules
            .filter { it.itemType == 0 }
    }

    /**
     * An empty list disables saving and a non-empty list enables it, whatever the adapter held
     * before.
     */
    private fun updateAppList(list: List<AppLimitsGroup.AppInfo>) {
        val enable = if (list.isEmpty()) {
            false
        } else {
            true
        }
        binding.btnEnsure.isEnabled = enable
        appAdapter.replaceItems(list)
    }

    // -------------------- Save --------------------
    private fun saveAppGroup(
        applicationId: String,
        limitType: Int,
        appIds: List<Int>,
        rules: List<AppLimitGroupDescBean.RulesList>
    ) {
        // Tracking is called with event id 99 when limitType is 2 and 103 otherwise, along with
        // the result and the app and rule counts.
        showLoading()
        RetrofitManager.build(ConsoleApi::class.java)
            .updateAppGroup(buildRequestBody(applicationId, limitType.toString(), appIds, rules))
            .observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    // A tracking exception is caught, so the error toast is still shown.
                    try {
                        EventHelper.Holder.getInstance().onEvent(
                            CommonBaseApplication.sInstance, if (limitType == 2) 99 else 103,
                            "失败", appIds.size.toString(), rules.size.toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    showNetworkError()
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    // As in onError, a tracking failure is only printed and the rest of the
                    // success path still runs.
                    try {
                        EventHelper.Holder.getInstance().onEvent(
                            CommonBaseApplication.sInstance,
                            if (limitType == 2) 99 else 103,
                            "成功",
                            appIds.size.toString(),
                            rules.size.toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    SocketMessageHandler.Analytics.sendLog("restrict_group_change")
                    // The fragment's own limitType is named explicitly because the parameter
                    // shadows it, although both hold the same value here.
                    if (ruleAdapterHasItems() && this@AppLimitsEditFragment.limitType == 2) {
                        toast("保存成功，app将始终不可用。")
                    }
                    // The shared view model reloads its limits and is sent this limitType before
                    // the page closes, so the previous page can refresh.
                    viewModel.loadLimits()
                    viewModel.selectedGroupId.postValue(limitType)

                    finishEditing()
                }
            })
    }

    /**
     * Returns the result of the adapter's isNoneEnabled check, which decides the extra toast after
     * saving.
     */
    private fun ruleAdapterHasItems(): Boolean {
        return ruleAdapter.isNoneEnabled()
    }

    override fun onImmersiveStateChanged() {
    }
}
