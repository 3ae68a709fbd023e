/*
 * Shows one of three app-restriction lists, picked by the limitType argument (1, 2 or 3), from a
 * view model shared with the host activity. The view model's limitBean fills the list and sets the
 * add button, while its count switches the list into or out of selection mode. Selecting rows in
 * the adapter enables deletion. Delete builds a comma-joined id string and asks for confirmation
 * through a CommonDialog whose listener calls back deleteAppGroup2. On success it resets count to
 * 0 and reloads the limits. getAdapter needs createViewModel to have run first, since that is
 * where the adapter is created.
 */
package com.ellerix.parent.fragment.applimit

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ConsoleApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.AppLimitsBean
import com.ellerix.common.data.bean.LimitAppBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.MyLog
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.applimit.AppLimitAdapter
import com.ellerix.parent.adapter.applimit.SelectState
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.SetAppLimitListBinding
import com.ellerix.parent.viewmodel.applimit.AppLimitMainViewModel as AppLimitsViewModel
import com.ellerix.parent.viewmodel.applimit.EditAddAppBean
import com.ellerix.parent.viewmodel.applimit.EditableAppLimits

/**
 * App限制统一列表
 * 1. "始终不可用"列表
 * 2. "部分时间可用"列表
 * 3. "部分时间不可用"列表
 */
class AppLimitFragment : BaseFragment2() {

    /**
     * Stores limitType in the arguments, where createViewModel and getLimitTitle read it back.
     */
    companion object AppLimitFactory {
        const val limitTypeKey = "limitType"

        fun createWithLimitType(limitType: Int) = AppLimitFragment().apply {
            arguments = Bundle().apply {
                putInt(limitTypeKey, limitType)
            }
        }
    }

    /**
     * Obtained from the activity's ViewModelProvider, so every AppLimitFragment in the same
     * activity shares this instance and its LiveData.
     */
    private lateinit var vm: AppLimitsViewModel

    /**
     * Replaced from the arguments in createViewModel; it selects the list, tips text, event ids
     * and single- or multi-select behaviour.
     */
    private var limitType = 1
    /**
     * Mirrors limitsBean.is_can_add == 1; when false, the add button shows a toast instead of
     * opening the modify page.
     */
    private var addEnabled: Boolean = true
    /**
     * Starts false, so an initial setDeleteEnabled(false) is a no-op and the buttons keep the
     * enabled state the layout gives them.
     */
    private var deleteEnabled = false
    /**
     * Created in createViewModel; getAdapter asserts it is non-null.
     */
    private var adapter: AppLimitAdapter? = null

    private lateinit var mBinding: SetAppLimitListBinding
    override fun createViewModel(): ViewModel? {
        vm = ViewModelProvider(requireActivity()).get(AppLimitsViewModel::class.java)
        // Bundle.getInt returns 0 for a missing key, so the ?: 1 fallback applies only when
        // arguments is null; a 0 then matches no branch in initView or onLimitsLoaded.
        limitType =  arguments?.getInt(limitTypeKey) ?: 1
        adapter = AppLimitAdapter(limitType, null)

        // Both observers use the fragment's own lifecycle: count drives selection mode and
        // limitBean drives the list.
        vm.count.observe(this, this::onSelectModeChanged)

        vm.limitBean.observe(this, this::onLimitsLoaded)

        return null
    }

    override fun inflateView(): View {
        mBinding = SetAppLimitListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onImmersiveStateChanged() {

    }

    override fun initView() {
        // Only type 1 shows btnEdit, whose click sends all selected rows to onAppsSelected as one
        // batch.
        when (limitType) {
            1 -> {
                // 始终不可用
                EventHelper.Holder.getInstance().onEvent(requireContext(), 94);
                mBinding.tvTips.text = "*需要限制始终不能使用的App（建议设置孩子手机中清理垃圾类App为不可用，防止出现孩子端被解绑的情况）"
                mBinding.btnEdit.visibility = View.VISIBLE
                mBinding.btnEdit.setOnClickListener { onConfirmSelectedClick(it) }
            }

            2 -> {
                // 部分时间可用
                EventHelper.Holder.getInstance().onEvent(requireContext(), 97)
                mBinding.tvTips.text = "*需要限制某些时间可以使用的App"
                mBinding.btnEdit.visibility = View.GONE
            }

            3 -> {
                // 部分时间不可用
                EventHelper.Holder.getInstance().onEvent(requireContext(), 101)
                mBinding.tvTips.text = "*需要限制某些时间不可使用的App"
                mBinding.btnEdit.visibility = View.GONE
            }
        }
        // The adapter must be installed before the listeners below can act on it.
        setupRecyclerView()
        mBinding.btnAddAppLimits.setOnClickListener { onAddAppClick(it) }
        mBinding.clSelectEdit.setOnClickListener { onEmptyClick(it) }
        // Tapping anywhere on the select-all layer is forwarded to the checkbox.
        mBinding.layerSelectAll.setOnClickListener { onSelectAllToggleClick(it) }
        // Also fires when isChecked is changed in code by updateSelectMode or
        // onSelectStateChanged, so setAllSelected runs from those paths too.
        mBinding.cbAllSelect.setOnCheckedChangeListener { buttonView, isChecked -> onSelectAllChecked(isChecked) }
        mBinding.btnDelete.setOnClickListener { onDeleteClick(it) }
    }

    // 返回当前fragment的标题
    fun getLimitTitle(context: Context) : String {
        // Reads the arguments directly, so it works before createViewModel has set limitType; any
        // other value, including the 0 from a missing key, throws.
        return when(arguments?.getInt(limitTypeKey) ?: 1) {
            1 -> context.getString(R.string.App_Limit_block_title)
            2 -> context.getString(R.string.App_Limit_use_title)
            3 -> context.getString(R.string.App_Limit_unuse_title)
            else -> throw RuntimeException("position异常")
        }
    }

    /**
     * Reports whether the adapter holds no items, not whether every item is selected; returns null
     * if the adapter has not been created.
     */
    fun isAllSelected() : Boolean?
    {
        return adapter?.isItemsEmpty
    }

    private fun placeholder() {}

    /**
     * Type 1 sends the whole selection as apps; types 2 and 3 clear appInfoList and send only the
     * first item's restriction id.
     */
    private fun onAppsSelected(selectedItems: List<LimitAppBean>) {
        when (limitType) {
            1 -> {
                // app多选，添加始终不可用
                vm.applyLimitData(
                        EditableAppLimits(limitType, null, selectedItems)
                )
            }

            2,
            3 -> {
                // app单选
                vm.appInfoList.postValue(null)
                // For example, selecting three apps in type 2 applies only the first; an empty
                // selection applies nothing, though appInfoList has already been cleared.
                selectedItems.getOrNull(0)?.let { app ->
                    vm.applyLimitData(
                            EditableAppLimits(limitType, listOf(app.app_restriction_id), null)
                    )
                }
            }
        }
    }

    /**
     * Only the background changes, green when adding is allowed and gray otherwise; the button
     * stays clickable either way.
     */
    private fun updateAddButton(enabled: Boolean) {
        addEnabled = enabled
        if (enabled) {
            mBinding.btnAddAppLimits.setBackgroundResource(R.drawable.shape_btn_primery_green)
        } else {
            mBinding.btnAddAppLimits.setBackgroundResource(R.drawable.shape_btn_primery_gray)
        }
    }

    private fun setDeleteEnabled(enabled: Boolean) {
        // Skips redundant updates, since onSelectStateChanged calls this on every selection
        // change.
        if (enabled == deleteEnabled) {
            return
        }
        deleteEnabled = enabled
        mBinding.btnEdit.isEnabled = deleteEnabled
        mBinding.btnDelete.isEnabled = deleteEnabled
    }

    private fun showAppList(list: List<LimitAppBean>?) {
        getAdapter().setItems(list?.toMutableList())
        // Only type 1 changes the list background: transparent when empty, the rounded shape when
        // filled.
        if (list.isNullOrEmpty()) {
            // empty
            mBinding.tvEmpty.visibility = View.VISIBLE
            if (limitType == 1) {
                mBinding.rlList.setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            // has data
            mBinding.tvEmpty.visibility = View.GONE
            if (limitType == 1) {
                mBinding.rlList.setBackgroundResource(R.drawable.shape_bg_rectangle_corner)
            }
        }
    }

    private fun updateSelectMode(count: Int) {
        // Only count == 1 enters selection mode; any other value, such as the 0 set after a
        // delete, leaves it.
        if (count == 1) {
            // 选择模式
            getAdapter().setEditMode(true)
            // The selection bar stays hidden over an empty list, since there is nothing to select.
            mBinding.clSelectEdit.visibility = if (getAdapter().isItemsEmpty) View.GONE else View.VISIBLE
            mBinding.btnAddAppLimits.visibility = View.GONE
        } else {
            getAdapter().setEditMode(false)
            mBinding.btnAddAppLimits.visibility = View.VISIBLE
            mBinding.clSelectEdit.visibility = View.GONE
            // If the box was checked, unchecking fires onSelectAllChecked(false) and clears the
            // adapter's selection on leaving edit mode.
            mBinding.cbAllSelect.isChecked = false
        }
    }

    private fun setupRecyclerView() {
        mBinding.rlList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rlList.adapter = getAdapter()
        getAdapter().setListener(object : AppLimitAdapter.SelectionListener{
            override fun onSelectStateChanged(selectState: SelectState) {
                // Keeps the checkbox in step with the adapter and enables deletion as soon as at
                // least one row is selected.
                mBinding.cbAllSelect.isChecked = selectState == SelectState.STATE_ALL_SELECT
                setDeleteEnabled(selectState != SelectState.STATE_NO_SELECT)
            }

            override fun onEditRequested(dataBean: LimitAppBean) {
                 // A row's edit request reuses the single-item path of onAppsSelected.
                 onAppsSelected(listOf(dataBean))
            }
        })
        mBinding.rlList.addItemDecoration(object :
                RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds dp_100 of bottom space under the last item only; with 5 items, that is the
                // child at position 4.
                if (parent.getChildLayoutPosition(view) == state.itemCount - 1) {
                    outRect.bottom = requireContext().resources.getDimensionPixelSize(R.dimen.dp_100)
                }
            }
        })
    }

    private fun deleteAppGroupInternal(ids: String) {
        showLoading()
        var at: Int
        // Any type other than 1 or 2 falls to the else branch and uses the type-3 event id.
        when (limitType) {
            1 -> {
                at = 96
            }
            2 -> {
                at = 100
            }
            else -> {
                at = 104
            }
        }

        // Captured before the request, so the callbacks use it instead of calling requireContext,
        // which throws once the fragment is detached.
        val appContext = requireContext()
        RetrofitManager.build(ConsoleApi::class.java)
                .deleteAppGroup(ids)
                .observe(this, object : ApiObserver<String?>() {
                    override fun onSuccess(data: String?) {
                        hideLoading()
                        MyLog.log("---0nSuccess---")
                        EventHelper.Holder.getInstance().onEvent(appContext, at, "删除成功")

                        // Setting count to 0 takes the list out of selection mode through the
                        // count observer before the limits are reloaded.
                        vm.setCountImmediately(0)
                        toast("删除成功")
                        SocketMessageHandler.sendLog("restrict_group_change")
                        // 重新拉取限制列表
                        vm.loadLimits()
                    }

                    // On failure the selection and mode are left as they were, so the same rows
                    // can be deleted again.
                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        MyLog.log("---0nFail: $code---")
                        EventHelper.Holder.getInstance().onEvent(appContext, at, "删除失败")
                        toast(msg)
                    }
                })

    }

    private fun showDeleteConfirm(ids: String) {
        val context = requireContext()
        val dialog: CommonDialog = CommonDialog(context)
        dialog.setMessage("确定删除已选App和设置的所有规则吗")
        // Nothing is deleted until the dialog's ok calls back into deleteAppGroup2.
        dialog.setDialogListener(AppLimitDeleteDialogListener(dialog, this, ids))
        dialog.show()

    }

    /**
     * Internal, so the dialog listener in this package can start the delete while
     * deleteAppGroupInternal stays private.
     */
    internal fun deleteAppGroup2(ids: String) {
        this.deleteAppGroupInternal(ids)
    }

    private fun getAdapter() : AppLimitAdapter {
        // Throws if called before createViewModel has created the adapter.
        return adapter!!
    }

    private fun onConfirmSelectedClick(v: View) {
        // 始终不可用
        EventHelper.Holder.getInstance().onEvent(requireContext(), 141)
        // Applies every selected row at once; with nothing selected, an empty list is passed.
        onAppsSelected(getAdapter().selectedItems)
    }

    private fun onAddAppClick(v: View) {
        MyLog.log("---onClick---")
        EventHelper.Holder.getInstance().onEvent(requireContext(), 105)


        if (addEnabled) {
            // Opens the modify page with only the limit type set and no preset app.
            vm.openModifyPage(EditAddAppBean(null, null, limitType))
        } else {
            toast("所有的App都设置了规则限制")
        }

    }

    private fun onEmptyClick(v: View) {
        // 仅拦截点击，不做处理
    }

    private fun onSelectAllToggleClick(v: View) {
        // performClick toggles the checkbox as if it were tapped, which then reaches
        // onSelectAllChecked.
        mBinding.cbAllSelect.performClick()
    }

    private fun onSelectAllChecked(isChecked: Boolean) {
        getAdapter().setAllSelected(isChecked)
    }

    private fun onDeleteClick(v: View) {
        // Every type logs the same event id with a type label; else covers type 3 and any other
        // value.
        when (limitType) {
            1 -> {
                EventHelper.Holder.getInstance().onEvent(requireContext(), 140, "始终不可用");
            }

            2 -> {
                EventHelper.Holder.getInstance().onEvent(requireContext(), 140, "部分时间可用");
            }

            else -> {
                EventHelper.Holder.getInstance().onEvent(requireContext(), 140, "部分时间不可用");
            }
        }
        // 根据选择的id删除限制数据


        // 取出id
        val selectedItems = getAdapter().selectedItems
        val ids = StringBuilder()
        // Joins restriction ids with commas and no trailing comma; ids 7, 9 and 12 give "7,9,12".
        selectedItems.forEachIndexed { index, appBean ->
            ids.append(appBean.app_restriction_id).also {
                if (index < selectedItems.size - 1) {
                    ids.append(",")
                }
            }
        }
        MyLog.log("Delete--- size: ${selectedItems.size}, ids: $ids")

        // The delete request is sent only after the user confirms.
        showDeleteConfirm(ids.toString())
    }

    private fun onSelectModeChanged(count: Int) {
        updateSelectMode(count)
    }

    private fun onLimitsLoaded(limitsBean: AppLimitsBean?) {
        // A null bean leaves the list and the add button untouched.
        if (limitsBean == null) {
            return
        }
        // Each fragment shows only its own part of the shared bean and ignores the other two
        // lists.
        when (limitType) {
            1 -> {
                showAppList(limitsBean.alwaysUnavailableData)
            }
            2 -> {
                showAppList(limitsBean.partTimeAvailableData)
            }
            3 -> {
                showAppList(limitsBean.partTimeUnavailableData)
            }
        }
        // Any is_can_add value other than 1 disables adding.
        updateAddButton(limitsBean.is_can_add == 1)
    }
}
