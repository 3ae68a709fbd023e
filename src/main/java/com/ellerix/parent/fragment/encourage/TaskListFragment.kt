/*
 * Shows one tab of a child's task list with paging, and lets the user switch between browsing
 * tasks and selecting several of them. All tabs share one activity-scoped TaskListViewModel; each
 * LiveData in it carries a Pair of tab mode and a flag, and a fragment reacts only when the first
 * value equals its own mode. A refresh starts when initView posts (mode, true) on refreshLive. The
 * refreshLive observer then calls autoRefresh, and the refresh listener clears the rows and asks
 * the ViewModel to load. The loaded page arrives on the tab's list LiveData and goes through
 * showTasks. showTasks posts false on loadingLive and refreshLive, and their observers stop the
 * indicators and recount the selected items.
 */
package com.ellerix.parent.fragment.encourage

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.parent.TaskBeanList
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.SPHelper
import com.ellerix.parent.R
import com.ellerix.parent.activity.encourage.TaskDetailsActivity
import com.ellerix.parent.activity.habit.HabitTaskDetailActivity
import com.ellerix.parent.binding.FragmentTaskListBinding
import com.ellerix.parent.binding.ItemTaskListBinding
import com.ellerix.parent.exchange.TaskListViewModel

/**
 * One instance per tab. mode is the tab key used for every list, flag and event in the shared
 * ViewModel; it is kept in the arguments, so a fragment restored after recreation keeps its tab.
 */
class TaskListFragment() : BaseFragment2() {

    /**
     * The primary constructor takes no arguments so the framework can create the fragment again;
     * only this constructor sets the mode.
     */
    constructor(mode: Int) : this() {
        arguments = Bundle().apply { putInt("mode", mode) }
    }

    /**
     * Read on first use; requireArguments throws if the fragment was created without arguments.
     */
    private val mode by lazy { requireArguments().getInt("mode") }

    private val binding by lazy {
        FragmentTaskListBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so every tab fragment gets the same instance, and with it the shared
     * selection count and loading flags.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(TaskListViewModel::class.java)
    }
    /**
     * First access also attaches the adapter and a layout manager to the RecyclerView, so the list
     * is wired only when something first touches the adapter.
     */
    private val adapter by lazy {
        TaskListAdapter(requireContext()).apply {
            binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
            binding.rvContent.adapter = this
            // In select mode a click toggles the item's selection, otherwise it opens the task details
            setClickListener { _, bean, pos ->
                if (viewModel.loadingStateLive.value?.first == mode && viewModel.loadingStateLive.value?.second == true) {
                    bean.isSelected = !bean.isSelected
                    // A null count is taken as 0; for example a count of 2 becomes 3 when the item
                    // turns selected and 1 when it turns unselected.
                    viewModel.selectedCountLive.setValue(
                        (viewModel.selectedCountLive.value ?: 0) + (if (!bean.isSelected) -1 else 1)
                    )
                    notifyItemChanged(pos)
                } else {
                    // way_type 2 opens the habit detail screen; any other value opens the regular
                    // task details.
                    if (bean.way_type == 2) {
                        HabitTaskDetailActivity.start(requireContext(), viewModel.childId, bean.id)
                    } else {
                        TaskDetailsActivity.start(requireContext(), viewModel.childId, bean.id)
                    }
                }
            }
        }
    }

    /**
     * This is the ViewModel's own list for the tab, so clearing it empties the shared data as
     * well, not a copy.
     */
    private val currentTasks: MutableList<TaskBeanList.TaskListBean>
        get() {
            return viewModel.getTasksByTab(mode)
        }


    override fun inflateView(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        // Rows and the cached list are cleared before reloading so the new first page is not added
        // after stale items.
        binding.srlContent.setOnRefreshListener {
            clearAdapter()
            adapter.notifyDataSetChanged()
            loadTasks()
        }
        // Load-more makes the same ViewModel call as refresh; paging position is kept inside the
        // ViewModel.
        binding.srlContent.setOnLoadMoreListener {
            loadTasks()
        }
        // Nothing loads directly here; the refreshLive observer sees (mode, true) and calls
        // autoRefresh, which fires the refresh listener above.
        viewModel.refreshLive.setValue(Pair(mode, true))
    }

    override fun createViewModel(): ViewModel {
        // A null value shows the empty state, while a non-null list, even an empty one, goes
        // through showTasks.
        viewModel.getListLiveByTab(mode).observe(this) {
            if (it == null) {
                showEmpty()
            } else {
                showTasks(it)
            }
        }
        viewModel.loadingStateLive.observe(this) {
            if (it.first == mode) {
                adapter.setSelectMode(it.second)
            }
        }
        // Rebinds every row when this tab becomes the selected one.
        viewModel.selectedTabLive.observe(this) {
            if (it != null && it == mode) {
                adapter.notifyDataSetChanged()
            }
        }
        // Any grant event makes this tab refresh, whatever the value carries.
        viewModel.grantLive.observe(this) {
            viewModel.refreshLive.setValue(Pair(mode, true))
        }
        // A true flag starts the pull-to-refresh; a false flag means loading ended. It then stops
        // the spinner, blocks load-more when the ViewModel reports no more pages, and recomputes
        // the selected count from the tab's list.
        viewModel.refreshLive.observe(this) {
            if (it.first == mode) {
                if (it.second) {
                    binding.srlContent.autoRefresh()
                } else {
                    binding.srlContent.finishRefresh()
                    if (!viewModel.hasMore(mode)) {
                        binding.srlContent.finishLoadMoreWithNoMoreData()
                    }
                    viewModel.selectedCountLive.setValue(viewModel.countSelected(mode))
                }
            }
        }
        // A true flag clears the no-more-data state so load-more can fire again after a refresh; a
        // false flag ends the load-more footer.
        viewModel.loadingLive.observe(this) {
            if (it.first == mode) {
                if (it.second) {
                    binding.srlContent.setNoMoreData(false)
                } else {
                    if (!viewModel.hasMore(mode)) {
                        binding.srlContent.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.srlContent.finishLoadMore()
                    }
                    viewModel.selectedCountLive.setValue(viewModel.countSelected(mode))
                }
            }

        }
        return viewModel
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        when (mode) {
            1 -> {
                EventHelper.Holder.getInstance().onEvent(requireContext(), 149)
            }
            2 -> {
                EventHelper.Holder.getInstance().onEvent(requireContext(), 150)
            }
            3 -> {
                EventHelper.Holder.getInstance().onEvent(requireContext(), 151)
            }
        }
    }

    fun initData() {}

    /**
     * The empty state shows only when both the page and the whole tab list are empty, so an empty
     * later page keeps the rows already shown. Both branches end by posting (mode, false) on
     * refreshLive, which stops the refresh indicator.
     */
    private fun showTasks(tasks: List<TaskBeanList.TaskListBean>) {
        binding.includeEmpty.root.visibility = View.GONE
        binding.rvContent.visibility = View.VISIBLE
        if (tasks.isEmpty()) {
            viewModel.loadingLive.setValue(Pair(mode, false))
            if (viewModel.getTasksByTab(mode).isEmpty()) {
                showEmpty()
            }
        } else {
            adapter.addAllData(tasks)
            viewModel.loadingLive.setValue(Pair(mode, false))
        }
        viewModel.refreshLive.setValue(Pair(mode, false))

    }

    private fun showHint() {
        binding.flHint.visibility = View.GONE
        when (mode) {
            1 -> {
                if (SPHelper.get("TASK_LIST_HINT_TBC", Boolean::class.java, true)) {
                    binding.flHint.visibility = View.VISIBLE
                    binding.tvHint.text = "孩子需要及时奖励，超30天未发积分即过期"
                    binding.ivCloseHint.setOnClickListener {
                        dismissHint("TASK_LIST_HINT_TBC")
                    }
                }
            }
            3 -> {
                if (SPHelper.get("TASK_LIST_HINT_EXPIRED", Boolean::class.java, true)) {
                    binding.flHint.visibility = View.VISIBLE
                    binding.tvHint.text = "已过期任务不能发放积分"
                    binding.ivCloseHint.setOnClickListener {
                        dismissHint("TASK_LIST_HINT_EXPIRED")
                    }
                }
            }
        }
    }

    /**
     * Posting false on both flags stops any running refresh or load-more indicator, so the empty
     * screen never leaves a spinner behind.
     */
    private fun showEmpty() {
        binding.flHint.visibility = View.GONE
        binding.includeEmpty.root.visibility = View.VISIBLE
        binding.rvContent.visibility = View.GONE
        viewModel.refreshLive.setValue(Pair(mode, false))
        viewModel.loadingLive.setValue(Pair(mode, false))
    }


    private fun clearAdapter() {
        adapter.clearData()
        currentTasks.clear()
    }

    /**
     * Stores false under the key, and showHint reads true as the default, so a dismissed hint
     * stays hidden on later visits.
     */
    private fun dismissHint(key: String) {
        binding.flHint.visibility = View.GONE
        SPHelper.put(key, false)
    }

    private fun loadTasks() {
        if (isNetworkConnected()) {
            toast(R.string.network)
            if (currentTasks.isEmpty()) {
                showEmpty()
            }
            return
        }
        // The result comes back on the tab's list LiveData and is handled by the observer
        // registered in createViewModel.
        viewModel.loadTasks(mode)
    }


    /**
     * Binds task rows in one of two forms: a checkbox while selecting, or a status label while
     * browsing.
     */
    class TaskListAdapter(context: Context) :
        BaseRecyclerViewAdapter<TaskBeanList.TaskListBean, TaskListAdapter.TaskViewHolder>(context) {

        private val whiteColor by lazy { ContextCompat.getColor(context, R.color.white) }
        private val decorationColor by lazy { ContextCompat.getColor(context, R.color.decoration_first) }
        private val grayColor by lazy { ContextCompat.getColor(context, R.color.gray9d) }
        /**
         * Changed only through setSelectMode, which rebinds all rows.
         */
        private var selectMode: Boolean = false

        inner class TaskViewHolder(binding: ItemTaskListBinding) : RecyclerView.ViewHolder(binding.root) {
            val root: CardView = binding.root
            val checkBox: CheckBox = binding.cbDelete
            val icon: ImageView = binding.ivTaskIcon
            val titleText: TextView = binding.tvTaskTitle
            val timeText: TextView = binding.tvTaskTime
            val stateText: TextView = binding.tvTaskState
        }

        override fun onBindItem(
            viewHolder: TaskViewHolder,
            position: Int,
            mData: List<TaskBeanList.TaskListBean>
        ) {
            val bean = mData[position] ?: return
            if (selectMode) {
                viewHolder.checkBox.visibility = View.VISIBLE
                viewHolder.checkBox.isChecked = bean.isSelected
                // The checkbox click goes through the same listener as a row click, so the
                // fragment's toggle and count update also run here.
                viewHolder.checkBox.setOnClickListener {
                    getClickListener()?.invoke(viewHolder.itemView, bean, position)
                }
                viewHolder.stateText.visibility = View.GONE
            } else {
                viewHolder.checkBox.visibility = View.GONE
                viewHolder.stateText.visibility = View.VISIBLE
                // Statuses 0 to 4 each set their own label text, background and text colour.
                when (bean.status) {
                    0 -> {
                        viewHolder.stateText.text = "待开始"
                        viewHolder.stateText.setBackgroundResource(R.color.transparent)
                        viewHolder.stateText.setTextColor(Color.BLACK)
                    }
                    1 -> {
                        viewHolder.stateText.text = "进行中"
                        viewHolder.stateText.setBackgroundResource(R.color.transparent)
                        viewHolder.stateText.setTextColor(Color.BLACK)
                    }
                    2 -> {
                        viewHolder.stateText.text = "去确认"
                        viewHolder.stateText.setBackgroundResource(R.drawable.shape_bg_green_radius18)
                        viewHolder.stateText.setTextColor(whiteColor)
                    }
                    3 -> {
                        viewHolder.stateText.text = "未完成"
                        viewHolder.stateText.setBackgroundResource(R.drawable.shape_bg_gray_radius18_1)
                        viewHolder.stateText.setTextColor(grayColor)
                    }
                    4 -> {
                        viewHolder.stateText.text = "已完成"
                        viewHolder.stateText.setBackgroundResource(R.drawable.shape_bg_white_green_radius18)
                        viewHolder.stateText.setTextColor(decorationColor)
                    }
                }
            }
            viewHolder.titleText.text = bean.title
            // way_type 1 shows the date with a start-end time range; other types show the date and
            // start time only.
            if (bean.way_type == 1) {
                viewHolder.timeText.text = bean.date_str + " " + bean.start_time + "-" + bean.end_time
            } else {
                viewHolder.timeText.text = bean.date_str + " " + bean.start_time
            }
            GlideUtil.DisplayImagesLoad(context, bean.icon, viewHolder.icon)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
            return TaskViewHolder(ItemTaskListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Every row's checkbox and status visibility depends on this flag, hence the full rebind.
         */
        fun setSelectMode(flag: Boolean) {
            selectMode = flag
            notifyDataSetChanged()
        }

        fun isSelectMode(): Boolean {
            return selectMode
        }

    }

}
