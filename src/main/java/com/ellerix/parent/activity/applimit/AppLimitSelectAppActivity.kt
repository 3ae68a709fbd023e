/*
 * Lets the parent pick the apps for an app limit, either to start a new limit or to edit the apps
 * of an existing one (edit mode is on when KEY_EDIT_RES_ID is present). readIntentExtras sets
 * selectedIds and editResId, and initView branches on them. The view model's groups fill the
 * adapter, pre-checking any passed ids. The adapter's checked state drives the select-all box and
 * the next button. In the new-limit flow the choice goes on to AppLimitsSetRuleActivity; in edit
 * mode it goes back to the caller as the "select_apps" result.
 */
package com.ellerix.parent.activity.applimit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.adapter.applimit.AppLimitsSelectAppAdapter
import com.ellerix.parent.binding.SetAppLimitSelectAppBinding
import com.ellerix.parent.viewmodel.applimit.UnselectedAppLimitViewModel

class AppLimitSelectAppActivity : BaseMVVMActivity() {

    private val binding: SetAppLimitSelectAppBinding by lazy {
        SetAppLimitSelectAppBinding.inflate(layoutInflater)
    }
    val adapter: AppLimitsSelectAppAdapter by lazy { AppLimitsSelectAppAdapter(this) }
    /**
     * Assigned in initViewModel; initView calls it directly, so initViewModel must already have
     * run.
     */
    private lateinit var appViewModel: UnselectedAppLimitViewModel

    var selectedIds: IntArray? = null
    /**
     * -1 means the new-limit flow; any other value is the id being edited, and it switches the
     * title, hides rlBg and changes the button text.
     */
    var editResId: Int = -1

    override fun setRootLayout(): ConstraintLayout = binding.root

    override fun initView() {
        EventHelper.getInstance().onEvent(this, 106) //页面展示
        binding.includeHead.let {
            it.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
            it.tvBack.text = getString(R.string.App_Limit_step_one_Title)
            it.igBack.setOnClickListener {
                finish()
            }
        }
        // Must run before the editResId checks below, since both fields stay at their defaults
        // until it does.
        readIntentExtras()
        if (editResId != -1) {
            binding.rlBg.visibility = View.GONE
            binding.includeHead.tvBack.text = "修改App"
            binding.btnNext.text = "保存"
        }
        binding.viewCbbHit.setOnClickListener {
            // Forwards taps on the larger hit area to the checkbox, so the select-all listener
            // below runs for either view.
            binding.cbbSelectAll.performClick()
        }
        binding.cbbSelectAll.setOnClickListener {
            EventHelper.getInstance().onEvent(this, 107) //全选点击
            adapter.selectAll(binding.cbbSelectAll.isChecked)
        }
        binding.btnNext.setOnClickListener {
            EventHelper.getInstance().onEvent(this, 108) //下一步点击
            val selectedApps = adapter.getCheckedApps()
            // In edit mode the checked apps go back to the launcher of launchForEdit. Otherwise
            // they go to the rule screen together with the incoming select_type, defaulting to 0.
            if(editResId != -1){
                val intent = Intent()
                intent.putParcelableArrayListExtra("select_apps", selectedApps)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }else {
                val intent = Intent(this, AppLimitsSetRuleActivity::class.java)
                intent.putExtra(
                    "select_type",
                    getIntent().getIntExtra("select_type", 0)
                )
                intent.putParcelableArrayListExtra("select_apps", selectedApps)
                // Request code 1002 is matched in onActivityResult, so a successful rule screen
                // also closes this one.
                startActivityForResult(intent, 1002)
            }
        }
        //apps
        binding.rvApps.run {
            layoutManager = LinearLayoutManager(this@AppLimitSelectAppActivity)
            adapter = this@AppLimitSelectAppActivity.adapter
        }
        if (editResId != -1) {
            // The edit id is passed as a string; the new-limit flow loads without an id.
            appViewModel.loadUnselectedGroupsFor(editResId.toString())
        } else
            appViewModel.loadUnselectedGroups()
    }


    override fun initViewModel(): ViewModel? {
        appViewModel = UnselectedAppLimitViewModel()
        appViewModel.loadingLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        appViewModel.result.observe(this) {
            toast("网络异常，请检查网络后重试")
        }
        appViewModel.groups.observe(this) { groups ->
            val selectedIds = selectedIds
            if (groups != null && groups.size > 0) {
                val checkedIds = selectedIds
                if (checkedIds != null) {
                    // Only a non-null, non-empty id array pre-checks rows; null and empty both
                    // fall back to plain setData.
                    if (checkedIds.isNotEmpty()) {
                        adapter.setDataWithCheckedIdArray(groups, checkedIds)
                    } else
                        adapter.setData(groups)
                } else
                    adapter.setData(groups)
                binding.tvEmpty.visibility = View.GONE
                binding.cbbSelectAll.isEnabled = true
                // In edit mode saving is allowed at once. In the new-limit flow the button stays
                // off until checkedCountLiveData reports at least one checked app.
                binding.btnNext.isEnabled = editResId != -1
            } else {
                binding.tvEmpty.visibility = View.VISIBLE
                binding.cbbSelectAll.isEnabled = false
                binding.btnNext.isEnabled = false
            }
        }
        //监听全选状态
        adapter.allCheckedLiveData.observe(this) {
            // Keeps the select-all box in step when rows are checked one by one.
            binding.cbbSelectAll.isChecked = it
        }
        adapter.checkedCountLiveData.observe(this) {
            if (editResId == -1) //非修改篇时处理
                // Edit mode skips this, so its button stays enabled even with zero apps checked.
                binding.btnNext.isEnabled = it > 0
        }
        return appViewModel
    }

    fun readIntentExtras() {
        selectedIds = intent.getIntArrayExtra("selected_ids")
        editResId = intent.getIntExtra("KEY_EDIT_RES_ID", -1)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the rule screen closes this screen; cancelling comes back
        // here with the selection intact.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * 供外部调用启动APP选择界面
     */
    companion object {
        fun launch(act: Activity, type: Int) {
            val intent = Intent(act, AppLimitSelectAppActivity::class.java)
            intent.putExtra("select_type", type);
            act.startActivity(intent)
        }

        /**
         * Opens edit mode for an existing limit with its current app ids pre-checked, using
         * request code 1001; the caller gets the new choice back as "select_apps".
         */
        fun launchForEdit(act: Activity, editResId: Int, appids: IntArray) {
            val intent = Intent(act, AppLimitSelectAppActivity::class.java)
            intent.putExtra("KEY_EDIT_RES_ID", editResId);
            intent.putExtra("selected_ids", appids)
            act.startActivityForResult(intent, 1001)
        }
    }
}
