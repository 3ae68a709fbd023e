/*
 * Shows and edits the blocking time rules for one app or category. The rules are loaded through a
 * BlockTimeViewModel, which initViewModel builds from Intent extras; initViewModel also starts the
 * first loadData. The loaded list is split in two: the first rule with is_mode 1 fills a separate
 * quick panel, and the remaining rules go to AppTimeAdapter. Each action shows a loading state and
 * calls a ViewModel method that returns LiveData, observed through ApiObserver; most success paths
 * then send an "appblocker" socket log and post an AppBlockTimeEventBean. lastClickItem tells the
 * shared SetTimeDialog whether a save adds a rule or updates one, and edit mode swaps the add
 * button for the delete controls.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.parent.AppTimeBean
import com.ellerix.common.utils.ListUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.AppTimeAdapter
import com.ellerix.parent.analytics.SocketMessageHandler
import com.ellerix.parent.binding.ActivityAppBlockerTimeBinding
import com.ellerix.parent.bean.AppBlockTimeEventBean
import com.ellerix.parent.viewmodel.BlockTimeViewModel
import com.ellerix.parent.views.SetTimeDialog
import org.greenrobot.eventbus.EventBus

class AppBlockerTimeActivity : BaseMVVMActivity() {
    private lateinit var viewModel: BlockTimeViewModel
    private lateinit var binding: ActivityAppBlockerTimeBinding
    private lateinit var setTimeDialog: SetTimeDialog
    private lateinit var adapter: AppTimeAdapter

    /**
     * Row whose settings are open in SetTimeDialog; null means the next save adds a new rule. It
     * is set by a row click and cleared by onAddClick.
     */
    private var lastClickItem: AppTimeBean? = null
    /**
     * Rule currently shown in the quick panel; showNormalControls counts it so the list area stays
     * visible when it is the only rule.
     */
    private var displayedBean: AppTimeBean? = null

    // For displaying weekdays
    val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * Reads viewModel, so it depends on initViewModel having assigned it first.
     */
    override fun initView() {
        val head = binding.includeHead
        head.igBack.setOnClickListener { onBackClick(it) }
        head.tvBack.setText(R.string.title_app_blocker_time)
        head.igRight.setImageResource(R.drawable.ic_trash_can)
        head.igRight.setOnClickListener { onEditToggleClick(it) }

        // 设置开关
        binding.lockSwitch.isChecked = viewModel.appStatus == 1
        // The switch has already flipped when the click listener runs, so onEnableSwitchClick
        // reads the new state from isChecked.
        binding.lockSwitch.setOnClickListener {
            onEnableSwitchClick(it)
        }
        binding.addButton.setOnClickListener { onAddClick(it) }
        binding.deleteButton.setOnClickListener { onDeleteClick(it) }
        binding.selectAll.setOnClickListener { onSelectAllClick(it) }
        binding.categoryNameText.text = viewModel.appName

        // The adapter starts with the view model's list; loadData later replaces it through
        // setListData.
        val listData = viewModel.timeList
        adapter = AppTimeAdapter(this, listData)
        // Row switch toggle: item.status is written only on success, so on error notifyItemChanged
        // rebinds the row from the unchanged status and the switch flips back.
        adapter.itemListener = { item, position, status -> // 开关按钮点击
            showLoading()
            val id = item.id
            val liveData = viewModel.setBlockTimeStatus2(id, status)
            liveData.observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { showDialog(it) }
                    // 回退
                    adapter.notifyItemChanged(position)
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    item.status = status
                    SocketMessageHandler.sendLog("appblocker")
                    EventBus.getDefault().post(AppBlockTimeEventBean())
                }
            })
        }

        // In edit mode a click toggles the row's selection and resyncs the select-all box;
        // otherwise it remembers the row and opens the dialog prefilled with its values.
        adapter.setClickListener { _, item, position ->
            if (item == null) return@setClickListener
            if (adapter.isEditMode) {
                item.isSelect = !item.isSelect
                adapter.notifyItemChanged(position)
                binding.selectAll.isChecked = adapter.areAllModeItemsSelected()

            } else {
                lastClickItem = item
                setTimeDialog.showSettings(item.weeks, item.start_time, item.end_time, item.duration)
            }
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        setTimeDialog = SetTimeDialog(this)
        setTimeDialog.setSaveAction { weeks, start, end, duration ->
            showLoading()
            setTimeDialog.cancel()
            // The choice between add and update is taken from lastClickItem at save time.
            val isAdd = lastClickItem == null
            val liveData = if(isAdd) {
                viewModel.addBlockTime2(weeks, start, end, duration)
            } else {
                val id = lastClickItem!!.id
                viewModel.updateBlockTime2(id, weeks, start, end, duration)
            }
            liveData.observe(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    // An add reloads the whole list so the new rule appears; an update patches the
                    // existing row in place with the values just saved.
                    if(lastClickItem == null) {
                        loadData()
                    } else {
                        adapter.updateTimeItem(lastClickItem!!, start,end , duration, weeks)
                    }
                    SocketMessageHandler.sendLog("appblocker")
                    EventBus.getDefault().post(AppBlockTimeEventBean())
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    msg?.let { showDialog(it) }
                }
            })
        }
    }

    private fun onEnableSwitchClick(v: View) {
        showLoading()
        // Uses 1 for on and 2 for off, e.g. turning the switch off sends 2; the quick panel switch
        // uses 0 for off instead.
        val status = if(binding.lockSwitch.isChecked) 1 else 2
        var liveData: LiveData<ApiResponse<String>>
        // isCategory picks the category endpoint over the single-app one.
        if(viewModel.isCategory) {
            liveData = viewModel.setCategoryStatus2(status)
        } else {
            liveData = viewModel.setBlockerStatus2(status)
        }
        liveData.observe(this, object : ApiObserver<String>() {
            override fun onSuccess(t: String?) {
                hideLoading()
                SocketMessageHandler.sendLog("appblocker")
                EventBus.getDefault().post(AppBlockTimeEventBean())
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                // restore
                binding.lockSwitch.isChecked = status != 1
                if(msg != null) {
                    showDialog(msg!!)
                }
            }
        })
    }

    /**
     * Fills the quick panel from one rule, or hides it for null. The text falls back to the raw
     * duration when no duration_cn was built, and the click listener is rebound to the current
     * item on each call.
     */
    private fun showSelectedTime(item: AppTimeBean?) {
        displayedBean = item
        if (item == null) {
            binding.quickLayout.visibility = View.GONE
        } else {
            binding.quickLayout.visibility = View.VISIBLE
            binding.quickText.text = item.start_time + "-" + item.end_time
            var durationCn = item.duration_cn
            if(durationCn == null) durationCn = item.duration
            binding.quickStateText.text = "可用$durationCn"
            binding.weekQuickText.text = formatWeeks(item.weeks)
            binding.quickSwitch.isChecked = (item.status == 1)
            binding.quickSwitch.setOnClickListener { v -> onItemStatusClick(item, v) }
        }
    }

    private fun onItemStatusClick(item: AppTimeBean, v: View?) {
        showLoading()
        // Off is sent as 0 here, not the 2 used by the master switch.
        val status = if(binding.quickSwitch.isChecked) 1 else 0
        viewModel.setBlockTimeStatus2(item.id, status).observe(this, object : ApiObserver<String>() {
            override fun onSuccess(t: String?) {
                hideLoading()
                SocketMessageHandler.sendLog("appblocker")
                item.status = status
                // Re-renders from item.status, which onError also relies on: since status is
                // unchanged on failure, the switch is reset to its previous state.
                showSelectedTime(item)
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                msg?.let { showDialog(it) }
                // restore
                showSelectedTime(item)
            }
        })
    }

    /**
     * 切换编辑模式
     */
    private fun onEditToggleClick(v: View) {
        // Toggles based on the adapter's current flag, so the trash icon works as an on/off for
        // edit mode.
        val editMode = !adapter.isEditMode
        applyEditMode(editMode)
    }

    /**
     * Keeps the header icon, the adapter flag and the bottom controls in step; every mode change
     * should pass through here.
     */
    private fun applyEditMode(editMode: Boolean) {
        val head = binding.includeHead
        head.igRight.setImageResource(if (editMode) R.drawable.ic_close_behavior else R.drawable.ic_trash_can)
        adapter.isEditMode = editMode
        if (editMode) {
            showEditControls()
        } else {
            showNormalControls()
        }
    }

    /**
     * 显示编辑按钮
     */
    private fun showEditControls() {
        binding.deleteMask.visibility = View.VISIBLE
        binding.addButton.visibility = View.GONE
        binding.deleteLayout.visibility = View.VISIBLE
        // Each new edit session starts with select-all unchecked.
        binding.selectAll.isChecked = false
    }

    /**
     * 显示普通按钮
     */
    private fun showNormalControls() {
        binding.deleteMask.visibility = View.GONE
        binding.addButton.visibility = View.VISIBLE
        binding.deleteLayout.visibility = View.GONE

        // hasData counts only adapter rows. The empty layout appears only when there are no rows
        // and no quick rule, while the trash icon depends on rows alone, since selection and
        // delete act on adapter rows.
        val hasData = adapter.getListData().isNotEmpty()
        if(hasData || displayedBean != null) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
        binding.includeHead.igRight.visibility = if(hasData) View.VISIBLE else View.GONE
    }

    /**
     * 点击返回按钮，返回上一级活动
     */
    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * 添加时间
     */
    private fun onAddClick(v: View) {
        // Caps rules whose is_mode is not 1 at five; with five such rows the limit dialog is shown
        // and no dialog opens.
        val max = 5
        val allDatas = adapter.getListData()
        val onlyOneList = allDatas.filter { n ->
            n.is_mode != 1
        }.toMutableList()

        if(onlyOneList.size >= max) {
            showDialog("您已超出设定上限（最多${max}项）\r\n如需继续添加，可先删除部分现有规则")
            return
        }
        // Clearing the remembered row makes the next save an add.
        lastClickItem = null
        setTimeDialog.showSettings()
    }

    /**
     * 删除选中的时间
     */
    private fun onDeleteClick(v: View) {
        val listData = adapter.getListData()
        // Selection comes from the isSelect flags set by row clicks or select-all.
        val selectList = listData.filter{ n-> n.isSelect }
        if(ListUtils.isEmpty(selectList)) {
            showDialog("请先选择一个")
            return
        }
        val dialog = CommonDialog(this)
        dialog.setContent("确定要删除选中的时间吗？")
        dialog.setDialogListener(object : CommonDialog.DialogListener{
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                dialog.cancel()
                // Ids are taken from the selection as it stood when the dialog opened.
                val idList = selectList.map { n->n.id }
                showLoading()
                val liveData = viewModel.deleteBlockTimes(idList)
                liveData.observe(this@AppBlockerTimeActivity, object : ApiObserver<String>() {
                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        msg?.let { showDialog(it) }
                    }

                    override fun onSuccess(data: String?) {
                        hideLoading()
                        // applyEditMode already calls showNormalControls, but that happens before
                        // the rows are removed. The second call after removeByIds updates the
                        // empty state and the trash icon for the shortened list.
                        applyEditMode(false)
                        adapter.removeByIds(idList)
                        showNormalControls()
                        SocketMessageHandler.sendLog("appblocker")
                        EventBus.getDefault().post(AppBlockTimeEventBean())
                    }

                })
            }
        })
        dialog.show()
    }

    /**
     * 全选
     */
    private fun onSelectAllClick(v: View) {
        // Passes the checkbox state after the click, so one tap selects all and the next clears
        // all.
        adapter.selectAll(binding.selectAll.isChecked)
    }

    /**
     * 将周列表转换成显示名称
     */
    private fun formatWeeks(weeks: String): String {
        // The full set is shown as one word. Otherwise each comma-separated number maps to a day
        // name, e.g. "1,3,5" gives "周一 周三 周五". Any piece that is not an integer from 0 to 6,
        // including an empty weeks string, throws.
        if ("0,1,2,3,4,5,6" == weeks) {
            return "每天"
        }
        val stringBuilder = StringBuilder()
        val weekList = weeks.split(",")
        for (i in weekList.indices) {
            if (i != 0) {
                stringBuilder.append(" ")
            }
            val index = weekList[i].toInt()
            stringBuilder.append(weekNames[index])
        }
        return stringBuilder.toString()
    }

    private fun loadData() {
        showLoading()
        viewModel.loadTimeList2().observe(this, object : ApiObserver<List<AppTimeBean>>() {
            override fun onSuccess(list: List<AppTimeBean>?) {
                hideLoading()
                // A null list leaves the screen as it was.
                if (list == null) return
                for (timeBean in list) {
                    if (timeBean.duration != null) {
                        // Builds the display duration from "h:mm", e.g. "1:30" becomes "1小时30分".
                        timeBean.duration_cn = timeBean.duration.replace(":", "小时") + "分"
                    }
                }

                // 按 is_mode 拆分列表
                val timeList: MutableList<AppTimeBean> =
                    ArrayList()
                val otherList: MutableList<AppTimeBean> =
                    ArrayList()
                for (timeBean in list) {
                    // Rules with is_mode 1 are split off, and only the first of them reaches the
                    // quick panel; any further ones are not displayed.
                    if (1 == timeBean.is_mode) {
                        timeList.add(timeBean)
                    } else {
                        otherList.add(timeBean)
                    }
                }
                if (timeList.isEmpty()) {
                    showSelectedTime(null)
                } else {
                    showSelectedTime(timeList[0])
                }

                // 其余的放入列表
                adapter.setListData(otherList)
                showNormalControls()
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                msg?.let { showDialog(it) }
            }
        })
    }

    override fun setRootLayout(): View {
        binding = ActivityAppBlockerTimeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewModel(): ViewModel {
        val intent = intent
        // Missing extras fall back to "", 0 or false.
        val deviceId: String = intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE") ?: ""
        val categoryId: String = intent.getStringExtra("KEY_ACTIVITY_CATEGORY_ID") ?: ""
        val type: Int = intent.getIntExtra("KEY_ACTIVITY_APP_TYPE", 0)
        val name: String = intent.getStringExtra("KEY_ACTIVITY_APP_NAME") ?: ""
        val status: Int = intent.getIntExtra("KEY_ACTIVITY_APP_STATUS", 0)
        val isCategory: Boolean = intent.getBooleanExtra("KEY_ACTIVITY_APP_CATEGORY", false)
        val factory = BlockTimeViewModel.Factory(deviceId, categoryId, type, name, status, isCategory)
        // ViewModelProvider returns the existing instance for this activity if one exists, so the
        // factory arguments take effect only when it is first created.
        viewModel = ViewModelProvider(this, factory)[BlockTimeViewModel::class.java]

        // 请求数据
        loadData()
        return viewModel
    }

    companion object {
        /**
         * Values for the type argument of start.
         */
        val TYPE_BLOCK: Int = 0
        val TYPE_ALLOW: Int = 1

        /**
         * Packs the arguments under the same keys that initViewModel reads back.
         */
        fun start(context: Context, deviceId: String, categoryId: String, type: Int, name: String, status: Int, isCategory: Boolean) {
            val intent = Intent(context, AppBlockerTimeActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceId)
            intent.putExtra("KEY_ACTIVITY_CATEGORY_ID", categoryId)
            intent.putExtra("KEY_ACTIVITY_APP_TYPE", type)
            intent.putExtra("KEY_ACTIVITY_APP_NAME", name)
            intent.putExtra("KEY_ACTIVITY_APP_STATUS", status)
            intent.putExtra("KEY_ACTIVITY_APP_CATEGORY", isCategory)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

    }
}
