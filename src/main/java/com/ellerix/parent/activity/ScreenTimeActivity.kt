/*
 * Drives a screen of blocked time ranges for a child device. It first asks the view model whether
 * the child's version is new enough, then loads the ranges and splits them: one mode entry goes to
 * the quick card, and the fixed entries go to the list. Each user action (lock switch, item
 * switches, add, edit, delete) calls a view model request that returns LiveData, watched by an
 * ApiObserver; on success it patches the local beans and views and sends a log through
 * SocketMessageHandler. initView relies on mBinding and mScreenTimeViewModel having been set by
 * setRootLayout and initViewModel.
 */
package com.ellerix.parent.activity

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.LockScreenTimeBean
import com.ellerix.common.data.bean.ScreenTimeBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.LanguageUtils
import com.ellerix.common.utils.ListUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.ScreenTimeAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.ActivityScreenTimeBinding
import com.ellerix.parent.viewmodel.ScreenTimeViewModel
import com.ellerix.parent.views.SetTimeDialog

/**
 * 屏幕黑名单
 */
@Route(path = "/parent/screenTime")
class ScreenTimeActivity : BaseMVVMActivity() {

    /**
     * One dialog is shared by add and edit, and mLastClickItem decides which of the two a save
     * performs.
     */
    private lateinit var mSetAppTimeDialog: SetTimeDialog
    private lateinit var mBinding: ActivityScreenTimeBinding
    private lateinit var mScreenTimeViewModel: ScreenTimeViewModel
    private lateinit var mAdapter: ScreenTimeAdapter

    /**
     * Null means the next save creates a new entry; non-null means the save updates this bean and
     * then patches it in the adapter.
     */
    private var mLastClickItem: ScreenTimeBean.ScreenTimeListBean? = null
    //默认显示Mode中的内容
    private var displayedItem: ScreenTimeBean.ScreenTimeListBean? = null

    /**
     * onAddButtonClick checks against this count; openAddDialog, behind the empty-state button,
     * opens the dialog without checking it.
     */
    private val maxItemCount = 10

    /**
     * Leaving delete mode goes through updateListVisibility, which hides the delete card and mask
     * and recomputes the empty state and trash icon.
     */
    private fun inDeleteMode(inDelete: Boolean) {
        if (inDelete) {
            mBinding.header.igRight.setImageResource(R.drawable.ic_close_behavior)
        } else {
            mBinding.header.igRight.setImageResource(R.drawable.ic_trash_can)
        }
        mAdapter.setSelectModeWithReset(inDelete)
        if (inDelete) {
            showEditModeViews()
        } else {
            updateListVisibility()
        }
    }

    /**
     * A true result from checkConnect stops here. After that, only a true answer loads data; false
     * shows a blocking dialog that closes the screen.
     */
    private fun checkChildVersion() {
        if (checkConnect()) {
            return
        }
        showLoading()
        val liveData = mScreenTimeViewModel.checkChildVersion()
        liveData.observe(this, object : ApiObserver<Boolean>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                msg?.let { showDialog(it) }
            }

            override fun onSuccess(data: Boolean) {
                hideLoading()
                if (data) {
                    loadData()
                } else {
                    showVersionTooLow()
                }
            }
        })
    }

    private fun onSelectAllClick(v: View) {
        val select = mBinding.selectAllCheckBox.isChecked
        mAdapter.selectAll(select)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onEditClick(v: View) {
        inDeleteMode(!mAdapter.isSelectMode)
    }

    /**
     * The click has already flipped the switch, so its checked state is the requested one: checked
     * sends 1, unchecked sends 2.
     */
    private fun onLockSwitchClick(v: View) {
        showLoading()
        val nextStatus = if (mBinding.monitorLockSwitch.isChecked) 1 else 2
        val liveData = mScreenTimeViewModel.setLockScreen(nextStatus)
        liveData.observe(this, object : ApiObserver<LockScreenTimeBean>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                // Rolls the switch back: a failed request for 1 leaves it unchecked, and a failed
                // request for 2 leaves it checked.
                mBinding.monitorLockSwitch.isChecked = nextStatus != 1
                msg?.let { showDialog(it) }

                EventHelper.onEvent(
                    this@ScreenTimeActivity,
                    if (1 == nextStatus) "screen_time_lock_error" else "screen_time_unlock_error"
                )
            }

            override fun onSuccess(data: LockScreenTimeBean) {
                hideLoading()
                // Caches the new value so later updateListVisibility calls keep the switch and
                // trash icon consistent with it.
                mScreenTimeViewModel.screenTimeBean?.puse = nextStatus
                if (nextStatus == 1) {
                    // With status 1 the mask covers the list and the trash icon is hidden, so
                    // entries cannot be edited or deleted.
                    mBinding.lockMaskView.visibility = View.VISIBLE
                    mBinding.header.igRight.visibility = View.GONE
                } else {
                    mBinding.lockMaskView.visibility = View.GONE
                    mBinding.header.igRight.visibility = View.VISIBLE
                }

                SocketMessageHandler.sendLog(if (1 == nextStatus) "lockscreen_1" else "lockscreen_2")
                EventHelper.onEvent(
                    this@ScreenTimeActivity,
                    if (1 == nextStatus) "screen_time_lock_success" else "screen_time_unlock_success"
                )
            }
        })
    }

    private fun onAddButtonClick(v: View) {
        // The count comes from the view model's list: with 10 items the limit dialog opens, and
        // with 9 the time dialog opens.
        if (mScreenTimeViewModel.getScreenItems().size >= maxItemCount) {
            val dialog = CommonDialog(this)
            dialog.dialogListener = object : CommonDialog.DialogListener {
                override fun cancel() {

                }

                override fun ok() {
                    dialog.dismiss()
                }
            }
            dialog.applyDefaultStyle()
            dialog.setTitleText(R.string.max_item_title)
            dialog.show()
        } else {
            // Clearing this sends the save callback down the add branch.
            mLastClickItem = null
            mSetAppTimeDialog.showSettings(allow = "00:00")
        }
    }

    private fun openAddDialog(v: View) {
        mLastClickItem = null
        mSetAppTimeDialog.showSettings(allow = "00:00")
    }

    private fun onDeleteClick(v: View) {
        // Selection lives in each bean's isSelected flag, which the row click toggles in select
        // mode.
        val selected = mAdapter.getListData().filter { it.isSelected }
        if (ListUtils.isEmpty(selected)) {
            showDialog("请先选择一个")
            return
        }
        val dialog = CommonDialog(this)
        dialog.setMessage("确定要删除选中的时间吗？")
        dialog.dialogListener = object : CommonDialog.DialogListener {
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                dialog.cancel()

                // The ids are captured before the request, so removeByIds drops exactly the
                // entries that were sent.
                val ids = selected.map { it.id }
                showLoading()
                mScreenTimeViewModel.deleteScreenTimes(ids)
                    .observe(this@ScreenTimeActivity, object : ApiObserver<String>() {
                        override fun onError(code: Int, msg: String?) {
                            hideLoading()
                            msg?.let { showDialog(it) }
                        }

                        override fun onSuccess(data: String?) {
                            hideLoading()
                            // Calls updateListVisibility before the rows are removed, so it is
                            // called again after removeByIds to catch a list that just became
                            // empty.
                            inDeleteMode(false)

                            mAdapter.removeByIds(ids)
                            updateListVisibility()

                            SocketMessageHandler.sendLog("RefreshScreen")
                        }
                    })
            }
        }
        dialog.show()
    }

    /**
     * displayedItem lets updateListVisibility count the mode entry as content, so the empty layout
     * stays hidden while only the quick card has data.
     */
    private fun showItemDetail(item: ScreenTimeBean.ScreenTimeListBean?) {
        displayedItem = item
        if (item == null) {
            mBinding.itemQuickLayout.visibility = View.GONE
        } else {
            mBinding.itemQuickLayout.visibility = View.VISIBLE
            mBinding.itemQuickText.text =
                this.getString(R.string.item_screen_time_title, item.start_time, item.end_time)
            mBinding.itemQuickWeekText.text = LanguageUtils.buildWeek(item.weeks)
            mBinding.itemQuickSwitch.isChecked = item.enable == 1

            // The listener is set again on every call, so it always captures the bean that is
            // currently shown.
            mBinding.itemQuickSwitch.setOnClickListener { v ->
                onItemSwitchClick(item, v)
            }
        }
    }

    /**
     * Uses the same flipped-switch rule as the lock switch. On error, showItemDetail redraws from
     * the unchanged bean.enable, which undoes the toggle.
     */
    private fun onItemSwitchClick(bean: ScreenTimeBean.ScreenTimeListBean, v: View) {
        showLoading()
        val nextStatus = if (mBinding.itemQuickSwitch.isChecked) 1 else 2
        mScreenTimeViewModel.updateScreenTime(
            bean.id,
            bean.start_time,
            bean.end_time,
            bean.stringWeeks,
            nextStatus
        ).observe(this@ScreenTimeActivity, object : ApiObserver<String>() {
            override fun onError(code: Int, msg: String?) {
                hideLoading()
                msg?.let { showDialog(it) }
                showItemDetail(bean)
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                SocketMessageHandler.sendLog("RefreshScreen")
                // Updates enable before redrawing, so the card shows the confirmed state.
                bean.enable = nextStatus
                showItemDetail(bean)
            }
        })
    }

    private fun showEditModeViews() {
        mBinding.deleteMaskView.visibility = View.VISIBLE
        mBinding.deleteCard.visibility = View.VISIBLE
        mBinding.addImage.visibility = View.GONE
        mBinding.selectAllCheckBox.isChecked = false
    }

    /**
     * Example: an empty adapter with no mode item shows only the empty layout, and any list row or
     * mode item shows the list and the add button.
     */
    private fun updateListVisibility() {
        mBinding.monitorLockSwitch.isChecked = mScreenTimeViewModel.screenTimeBean?.puse == 1
        mBinding.deleteMaskView.visibility = View.GONE
        mBinding.deleteCard.visibility = View.GONE
        // Both operands of `and` are evaluated; the list is treated as empty only when
        // displayedItem is also null.
        if (mAdapter.getListData().isEmpty().and(displayedItem == null)) {
            mBinding.listRecycler.visibility = View.GONE
            mBinding.addImage.visibility = View.GONE
            mBinding.emptyLayout.visibility = View.VISIBLE
        } else {
            mBinding.listRecycler.visibility = View.VISIBLE
            mBinding.addImage.visibility = View.VISIBLE
            mBinding.emptyLayout.visibility = View.GONE
        }

        // The trash icon needs at least one fixed entry and a lock status other than 1, so it
        // stays hidden while locked.
        mBinding.header.igRight.visibility =
            if (!mAdapter.getListData()
                    .isNullOrEmpty() and (mScreenTimeViewModel.screenTimeBean?.puse != 1)
            ) View.VISIBLE else View.GONE
    }

    override fun initView() {
        mBinding.header.igBack.setOnClickListener { v ->
            onBackClick(v)
        }
        mBinding.header.tvBack.setText(R.string.screen_time_title)
        mBinding.header.igRight.setImageResource(R.drawable.ic_trash_can)
        mBinding.header.igRight.setOnClickListener { v ->
            onEditClick(v)
        }
        mBinding.monitorLockSwitch.setOnClickListener { v ->
            onLockSwitchClick(v)
        }
        mBinding.addImage.setOnClickListener { v ->
            onAddButtonClick(v)
        }
        mBinding.emptyAddButton.setOnClickListener { v ->
            openAddDialog(v)
        }
        mBinding.deleteButton.setOnClickListener { v ->
            onDeleteClick(v)
        }
        mBinding.selectAllCheckBox.setOnClickListener { v ->
            onSelectAllClick(v)
        }
        // The adapter starts from the view model's item list, and loadData later replaces its
        // contents through setListData.
        mAdapter = ScreenTimeAdapter(this, mScreenTimeViewModel.getScreenItems())
        // This callback handles the row switches. On error, notifyItemChanged rebinds the row from
        // item, whose enable is still the old value, so the switch reverts.
        mAdapter.itemClickListener = { item, position, switchStatus ->
            //switch click
            showLoading()
            mScreenTimeViewModel.updateScreenTimeItem(item, switchStatus)
                .observe(this@ScreenTimeActivity, object : ApiObserver<String>() {
                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        msg?.let { showDialog(it) }
                        mAdapter.notifyItemChanged(position)
                    }

                    override fun onSuccess(data: String?) {
                        hideLoading()
                        item.enable = switchStatus
                        SocketMessageHandler.sendLog("RefreshScreen")
                    }
                })
        }
        // Rows with is_mode 1 ignore clicks entirely. In select mode a click toggles selection and
        // syncs the select-all box; otherwise it opens the dialog prefilled for editing.
        mAdapter.setClickListener { v, bean, position ->
            bean ?: return@setClickListener
            if (bean.is_mode == 1) {
                return@setClickListener
            }
            if (mAdapter.isSelectMode) {
                bean.isSelected = !bean.isSelected
                mAdapter.notifyItemChanged(position)
                mBinding.selectAllCheckBox.isChecked = mAdapter.isAllSelected()
            } else {
                if (bean.is_mode == 1) {
                    //mode时段、禁止点击
                } else {
                    mLastClickItem = bean
                    mSetAppTimeDialog.showSettings(bean.stringWeeks, bean.start_time, bean.end_time)
                }
            }
        }
        mBinding.listRecycler.layoutManager = LinearLayoutManager(this)
        mBinding.listRecycler.adapter = mAdapter

        mSetAppTimeDialog = SetTimeDialog(this)
        mSetAppTimeDialog.setAllowVisible(false)
        // Starts the request first and then hides the dialog; the callbacks report the result.
        mSetAppTimeDialog.setSaveAction { weeks, startTime, endTime, modeId ->
            showLoading()
            mSetAppTimeDialog.cancel()
            // Fixed when the save starts, so the event names and the success branch follow the
            // choice made then.
            val mIsEdit = mLastClickItem != null
            val liveData = if (!mIsEdit) {
                mScreenTimeViewModel.saveScreenTime(
                    startTime, endTime,
                    weeks
                )
            } else {
                val bean = mLastClickItem!!
                mScreenTimeViewModel.updateScreenTime(
                    bean.id,
                    startTime, endTime,
                    weeks, enable = bean.enable
                )
            }
            liveData.observe(this@ScreenTimeActivity, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { showDialog(it) }
                    EventHelper.onEvent(
                        this@ScreenTimeActivity,
                        if (mIsEdit) "screen_time_edit_error" else "screen_time_add_error"
                    )
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    if (!mIsEdit) {
                        // An add reloads the whole list from the server, while an edit patches the
                        // clicked bean in the adapter with no refetch.
                        loadData()
                    } else {
                        mAdapter.updateItem(mLastClickItem!!, startTime, endTime, weeks)
                    }
                    SocketMessageHandler.sendLog("RefreshScreen")
                    EventHelper.onEvent(
                        this@ScreenTimeActivity,
                        if (mIsEdit) "screen_time_edit_success" else "screen_time_add_success"
                    )
                }
            })
        }
    }

    override fun initViewModel(): ViewModel {
        mScreenTimeViewModel =
            ViewModelProvider(this)[ScreenTimeViewModel::class.java]
        // Starts the version check as soon as the view model exists; the first data load happens
        // only after it succeeds.
        checkChildVersion()
        return mScreenTimeViewModel
    }

    override fun setRootLayout(): View {
        mBinding = ActivityScreenTimeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Every add success reloads through here, and the list and quick card are rebuilt from the
     * merged result each time.
     */
    private fun loadData() {
        showLoading()
        mScreenTimeViewModel.fetchScreenTime()
            .observe(this@ScreenTimeActivity, object : ApiObserver<ScreenTimeBean>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { showDialog(it) }
                }

                override fun onSuccess(data: ScreenTimeBean?) {
                    hideLoading()
                    // A null payload only clears the loading state and leaves the views as they
                    // were.
                    data ?: return
                    val screenTimeBean = mScreenTimeViewModel.mergeScreenTime(data)
                    // A null screenList skips all view updates, including the empty-state logic.
                    screenTimeBean.screenList?.let {
                        // Example: [mode A, B, C] puts A in the quick card and B and C in the
                        // adapter; any further mode entries after the first are not shown.
                        val modeTime = it.filter { it2 -> it2.is_mode == 1 }
                        val fixList = it.filter { it2 -> it2.is_mode != 1 }
                        if (modeTime.isEmpty()) {
                            showItemDetail(null)
                        } else {
                            showItemDetail(modeTime[0])
                        }

                        mAdapter.setListData(fixList)
                        updateListVisibility()
                    }
                }
            })
    }

    /**
     * Back and outside touches cannot dismiss this dialog, and both buttons close the activity, so
     * the screen cannot be used with a version that is too low.
     */
    private fun showVersionTooLow() {
        val dialog = CommonDialog(this)
        dialog.setTitleText(R.string.text_child_version_to_low)
        dialog.applyDefaultStyle()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.dialogListener = object : CommonDialog.DialogListener {

            override fun cancel() {
                dialog.cancel()
                finish()
            }

            override fun ok() {
                dialog.cancel()
                finish()
            }
        }
        dialog.show()
    }

}
