/*
 * Shows one tab of an app-limit list, picked by mode (always unavailable, part available, part
 * unavailable), and shares an AppLimitViewModel passed in by the creator. The public set...Data
 * methods push rows into AppLimitsListRvAdapter, toggle the empty-state text and record whether
 * adding is allowed. The shared groupId LiveData switches between normal mode, with the add
 * button, and edit mode, with the select-all bar; adapter selection callbacks then enable edit and
 * delete. Deleting sends the selected restriction ids to ConsoleApi, resets groupId to 0 and asks
 * the view model to reload. binding is set in inflateView, so every method that touches views
 * needs the view created first.
 */
package com.ellerix.parent.fragment.applimit

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.AppLimitsList
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.activity.applimit.AppLimitSelectAppActivity
import com.ellerix.parent.activity.applimit.EditAlwaysUnavailableActivity
import com.ellerix.parent.activity.applimit.EditUnavailableOrNotActivity
import com.ellerix.parent.adapter.applimit.AppLimitsListRvAdapter
import com.ellerix.parent.adapter.applimit.LegacySelectState
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.SetAppLimitListBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitViewModel

@Deprecated("")
class AppLimitPageFragment(
    val mode: Int,
    private val viewModel: AppLimitViewModel
) : BaseFragment2() {


    /**
     * The three mode values pick the tip text, analytics event ids, title, delete event id and
     * edit behaviour throughout the class; any other value leaves tips unset and makes getTitle
     * throw.
     */
    companion object {
        const val MODE_ALWAYS_UNAVAILABLE = 0
        const val MODE_PART_AVAILABLE = 1
        const val MODE_PART_UNAVAILABLE = 2
    }

    /**
     * Mirrors the enabled state of btnEdit and btnDelete so that setButtonsEnabled can skip
     * redundant view updates.
     */
    private var buttonsEnabled = false
    private lateinit var binding: SetAppLimitListBinding

    /**
     * Lazy because requireActivity() only works once the fragment is attached.
     */
    private val adapter: AppLimitsListRvAdapter by lazy {
        AppLimitsListRvAdapter(requireActivity())
    }


    private fun setButtonsEnabled(enabled: Boolean) {
        // Returns early when the state is unchanged, so repeated selection callbacks with the same
        // result do no view work.
        if (enabled == buttonsEnabled) return
        buttonsEnabled = enabled
        binding.btnEdit.isEnabled = enabled
        binding.btnDelete.isEnabled = enabled
    }

    /**
     * Chooses the tip text from mode; an unknown mode leaves the tip as the layout defines it.
     */
    private fun updateDescriptionText() {
        if(mode == MODE_ALWAYS_UNAVAILABLE) {
            binding.tvTips.text = " *需要限制始终不能使用的App（建议设置孩子手机中清理垃圾类App为不可用，防止出现孩子端被解绑的情况）"
        } else if(mode == MODE_PART_AVAILABLE) {
            binding.tvTips.text = " *需要限制某些时间可以使用的App"
        } else if(mode == MODE_PART_UNAVAILABLE) {
            binding.tvTips.text = " *需要限制某些时间不可使用的App"
        }
    }

    private fun deleteGroup(ids: String) {
        showLoading()
        // Chooses the analytics event id for this mode; the same id is reported on both failure
        // and success, with a different label.
        val configId = if (mode == MODE_ALWAYS_UNAVAILABLE) {
            96 // 始终不可用
        } else if(mode == MODE_PART_AVAILABLE) {
            100 // 部分时间可用
        } else {
            104 // 部分时间不可用
        }
        val context = requireContext()
        RetrofitManager.build(ConsoleApi::class.java)
            .deleteAppGroup(ids)
            .observe(this, object : ApiObserver<String?>() {
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    MyLog.infoDefault("---0nFail: $code---")
                    EventHelper.getInstance().onEvent(context, configId, "删除失败")
                    toast(msg)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    MyLog.infoDefault("---0nSuccess---")
                    EventHelper.getInstance().onEvent(context, configId, "删除成功")
                    // Setting groupId to 0 makes the observer in createViewModel call
                    // updateViewState(0), which leaves edit mode before the reload.
                    viewModel.setGroupId(0)
                    toast("删除成功")
                    SocketMessageHandler.sendLog("restrict_group_change")
                    // Reloading refreshes the list, and the new rows come back through the
                    // set...Data methods.
                    viewModel.loadAppLimits()
                }
            })
    }

    private fun showDeleteConfirm(list: List<Int>) {
        // The ids are serialised as a JSON array and their brackets are removed, so [3, 7] becomes
        // "3,7", the comma-separated form passed to deleteAppGroup.
        val s = com.alibaba.fastjson.JSON.toJSONString(list)
        val dialog = CommonDialog(requireContext()).apply {
            setTitleText("确定删除已选App和设置的所有规则吗")

            withListener(object : CommonDialog.DialogListener {
                override fun cancel() {
                    dismiss()
                }

                override fun ok() {
                    dismiss()
                    // The id string is built before the dialog opens, so it reflects the selection
                    // at the time delete was tapped.
                    deleteGroup(s.filterNot { it == '[' || it == ']' })
                }
            })
        }.also {
            it.show()
        }
    }

    /**
     * Gates the add button: when false, a click shows a toast instead of opening
     * AppLimitSelectAppActivity; the background drawable shows the state.
     */
    var canProceed = true

    private fun updateActionButton(enabled: Boolean) {
        canProceed = enabled
        if (canProceed) {
            binding.btnAddAppLimits.setBackgroundResource(R.drawable.shape_btn_primery_green)
        } else {
            binding.btnAddAppLimits.setBackgroundResource(R.drawable.shape_btn_primery_gray)
        }
    }

    /**
     * A groupId of 1 turns on edit mode; any other value, such as the 0 set after a delete,
     * returns to normal mode and unchecks select-all.
     */
    fun updateViewState(groupId: Int) {
        if (groupId == 1) {
            // 编辑组件
            adapter.setEditMode(true)
            // The select-all bar is hidden while the list is empty, so edit mode has nothing to
            // show.
            binding.clSelectEdit.visibility = if (adapter.isCurrentListEmpty()) View.GONE else View.VISIBLE
            binding.btnAddAppLimits.visibility = View.GONE
        } else {
            adapter.setEditMode(false)
            binding.btnAddAppLimits.visibility = View.VISIBLE
            binding.clSelectEdit.visibility = View.GONE
            binding.cbAllSelect.isChecked = false
        }
    }

    /**
     * Reports an opening event for the mode, attaches the adapter, then wires clicks;
     * bindListeners runs last so the edit button's visibility matches the mode.
     */
    override fun initView() {
        if(mode == MODE_ALWAYS_UNAVAILABLE) {
            EventHelper.getInstance().onEvent(requireContext(), 94)
        } else if(mode == MODE_PART_AVAILABLE) {
            EventHelper.getInstance().onEvent(requireContext(), 97)
        } else if(mode == MODE_PART_UNAVAILABLE) {
            EventHelper.getInstance().onEvent(requireContext(), 101)
        }
        binding.rlList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rlList.adapter = adapter
        binding.btnAddAppLimits.setOnClickListener {
            MyLog.infoDefault("---onClick---")
            EventHelper.getInstance().onEvent(requireContext(), 105)
            if (canProceed) {
                AppLimitSelectAppActivity.launch(requireActivity(), mode)
            } else {
                toast("所有的App都设置了规则限制")
            }
        }

        adapter.setItemClickListener(object: AppLimitsListRvAdapter.OnItemClickListener {
            // Dispatches on the row's data type. An always-unavailable row is wrapped in a
            // one-item list under the same extra key that the multi-select edit uses.
            override fun onItemClick(itemData: Any?) {
                if(itemData is AppLimitsList.AlwaysUnavailableData) {
                    val intent = Intent(context, EditAlwaysUnavailableActivity::class.java)
                    intent.putParcelableArrayListExtra("KEY_EDIT_ALWAYS_UNAVAILABLE",
                        arrayListOf(itemData))
                    startActivity(intent)
                } else if(itemData is AppLimitsList.PartTimeAvailableData) {
                    EditUnavailableOrNotActivity.start(
                        context!!,
                        itemData.app_restriction_id.toInt(),
                        2
                    )
                } else if(itemData is AppLimitsList.PartTimeUnavailableData) {
                    EditUnavailableOrNotActivity.start(
                        context!!,
                        itemData.app_restriction_id.toInt(),
                        3
                    )
                }
            }

            // Edit and delete are enabled when any row is selected; select-all is checked only
            // when every row is.
            override fun onSelectionChanged(selectState: LegacySelectState) {
                setButtonsEnabled(selectState != LegacySelectState.STATE_NO_SELECT)
                binding.cbAllSelect.isChecked = selectState == LegacySelectState.STATE_ALL_SELECT
            }

        })
        updateDescriptionText()
        bindListeners() // 绑定监听事件

    }

    override fun onImmersiveStateChanged() {

    }

    override fun inflateView(): View {
        binding = SetAppLimitListBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Only subscribes to groupId with this fragment as lifecycle owner and returns null; the
     * shared view model comes in through the constructor.
     */
    override fun createViewModel(): ViewModel? {
        viewModel.groupId.observe(this) {
            updateViewState(it)
        }
        return null
    }

    /**
     * Reports a mode-specific event each time the tab becomes visible, separate from the one sent
     * in initView.
     */
    override fun onFragmentShown() {
        super.onFragmentShown()
        if(mode == MODE_ALWAYS_UNAVAILABLE) {
            EventHelper.getInstance().onEvent(requireContext(), 95)
        } else if(mode == MODE_PART_AVAILABLE) {
            EventHelper.getInstance().onEvent(requireContext(), 98)
        } else if(mode == MODE_PART_UNAVAILABLE) {
            EventHelper.getInstance().onEvent(requireContext(), 102)
        }
    }

    /**
     * Throws for any mode outside the three constants, so a title can be built only for a valid
     * tab.
     */
    fun getTitle(context: Context): String {
        return if(mode == MODE_ALWAYS_UNAVAILABLE) context.getString(R.string.App_Limit_block_title)
        else if(mode == MODE_PART_AVAILABLE) context.getString(R.string.App_Limit_use_title)
        else if(mode == MODE_PART_UNAVAILABLE) context.getString(R.string.App_Limit_unuse_title)
        else throw RuntimeException("position异常")
    }

    /**
     * Only this mode swaps the list background: transparent when empty, a rounded rectangle
     * otherwise.
     */
    fun setAlwaysUnavailableData(alwaysUnavailableData: List<AppLimitsList.AlwaysUnavailableData>, _canProceed: Boolean) {
        if(alwaysUnavailableData.isEmpty()) {
            binding.rlList.setBackgroundColor(requireContext().resources.getColor(R.color.transparent))
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rlList.setBackgroundResource(R.drawable.shape_bg_rectangle_corner)
        }

        adapter.setAlwaysUnavailableData(alwaysUnavailableData)
        updateActionButton(_canProceed)
    }

    fun setPartTimeAvailableData(partTimeAvailableData: List<AppLimitsList.PartTimeAvailableData>, _canProceed: Boolean) {
        if(partTimeAvailableData.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }

        adapter.setPartTimeAvailableData(partTimeAvailableData)
        updateActionButton(_canProceed)
    }

    fun setPartTimeUnavailableData(partTimeUnavailableData: List<AppLimitsList.PartTimeUnavailableData>, _canProceed: Boolean) {
        if(partTimeUnavailableData.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }

        adapter.setPartTimeUnavailableData(partTimeUnavailableData)
        updateActionButton(_canProceed)
    }


    private fun bindListeners() {
        // 全选按钮逻辑
        binding.cbAllSelect.setOnCheckedChangeListener { _, isChecked ->
            adapter.selectAll(isChecked)
        }

        // 编辑按钮
        binding.btnEdit.visibility = if(mode == MODE_ALWAYS_UNAVAILABLE) View.VISIBLE else View.GONE
        // A click listener makes the bar clickable, so taps on its empty area are consumed there
        // and do not reach the views behind it.
        binding.clSelectEdit.setOnClickListener { }
        // Multi-select editing is only supported for always-unavailable limits; the button is
        // hidden in the other modes, and the else branch only logs.
        binding.btnEdit.setOnClickListener {
            if(mode == MODE_ALWAYS_UNAVAILABLE) {
                val intent = Intent(requireContext(), EditAlwaysUnavailableActivity::class.java)
                intent.putParcelableArrayListExtra("KEY_EDIT_ALWAYS_UNAVAILABLE",
                    adapter.getAlwaysUnavailableSelected()
                )
                startActivity(intent)
            } else {
                MyLog.infoDefault("Unexpected Error: 非 始终不可用 部分出现多选编辑事件！")
            }
        }

        // 删除按钮
        binding.btnDelete.setOnClickListener {
            // Passes the adapter's selected restriction ids to the confirmation dialog, and
            // nothing is deleted until the user confirms.
            showDeleteConfirm(adapter.getSelectedRestrictionIds())
        }
    }
}
