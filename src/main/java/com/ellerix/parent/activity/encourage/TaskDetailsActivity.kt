/*
 * Shows one task's details for a child device and lets the parent review or change its result. The
 * launch extras pick one of two loads in the view model: a single task id, or a set of habit-task
 * parameters. Observers registered in initViewModel pass the loaded bean to showDetails, or show
 * an empty box when the bean is null. The bean's status decides which controls appear. The success
 * and fail buttons and the points bar push the choice into the view model through
 * updateTaskStatus, and the confirm button calls saveTask. A true save result closes the screen.
 */
package com.ellerix.parent.activity.encourage

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.parent.TaskDetailsBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.binding.EmptyBoxBinding
import com.ellerix.parent.binding.ItemTaskLogBinding
import com.ellerix.parent.binding.TaskDetailsBinding
import com.ellerix.parent.encourage.activity.HabitDetailsActivity
import com.ellerix.parent.exchange.TaskDetailViewModel
import com.ellerix.parent.views.BubbleProgressBar

class TaskDetailsActivity : BaseMVVMActivity() {

    companion object {
        /**
         * When this extra is present, loadData takes the single-id path and ignores every
         * habit-task extra.
         */
        const val EXTRA_KEY_ID = "KEY_ID"

        const val EXTRA_HABIT_TASK_ID = "HABIT_TASK_ID"
        const val EXTRA_MODE_ID = "MODE_ID"
        const val EXTRA_START_TIME = "START_TIME"
        const val EXTRA_END_TIME = "END_TIME"
        const val EXTRA_DATE = "DATE"

        /**
         * Puts the device id under "KEY_ACTIVITY_DEVICE_ID". initViewModel reads that key and
         * closes the screen when it is blank.
         */
        fun start(context: Context, deviceId: String, id: String) {
            context.startActivity(
                Intent(
                    context,
                    TaskDetailsActivity::class.java
                ).apply {
                    putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
                    putExtra(EXTRA_KEY_ID, id)
                }
            )
        }

        /**
         * Sets no EXTRA_KEY_ID, so loadData falls through to loadTaskDetailByParams. Null
         * arguments are stored as null extras and read back as null.
         */
        fun startWithTask(
            context: Context,
            deviceId: String,
            taskId: String?,
            modeId: String?,
            startTime: String?,
            endTime: String?,
            time: String?
        ) {
            context.startActivity(
                Intent(
                    context,
                    TaskDetailsActivity::class.java
                ).apply {
                    putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
                    putExtra(EXTRA_HABIT_TASK_ID, taskId)
                    putExtra(EXTRA_MODE_ID, modeId)
                    putExtra(EXTRA_START_TIME, startTime)
                    putExtra(EXTRA_END_TIME, endTime)
                    putExtra(EXTRA_DATE, time)
                }
            )
        }

    }

    private val binding by lazy { TaskDetailsBinding.inflate(layoutInflater) }

    /**
     * Calling get on a ViewModelProvider scoped to this activity returns the same
     * TaskDetailViewModel across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TaskDetailViewModel::class.java) }

    /**
     * Building the adapter also attaches the layout manager and the adapter to rvLog. The list is
     * therefore wired only when the first non-empty record list reaches showDetails.
     */
    private val logAdapter by lazy {
        TaskLogAdapter(this@TaskDetailsActivity).also {
            binding.rvLog.layoutManager =
                LinearLayoutManager(this@TaskDetailsActivity)
            binding.rvLog.adapter = it
        }
    }

    override fun setRootLayout(): ConstraintLayout {
        return binding.root
    }

    override fun initView() {
        binding.igBack.setOnClickListener { finish() }
        // Moves the back button down by the status bar height so that it clears the bar.
        binding.igBack.translationY = getStatusBarHeight().toFloat()
        loadData()
        //进入任务详情页
        EventHelper.getInstance().onEvent(this, 137)
    }

    private fun loadData() {
        // The single id wins. The parameter extras are read only when EXTRA_KEY_ID is absent.
        val id = intent.getStringExtra(EXTRA_KEY_ID)
        if (id == null) {
            val taskId = intent.getStringExtra(EXTRA_HABIT_TASK_ID)
            val modeId = intent.getStringExtra(EXTRA_MODE_ID)
            val startTime = intent.getStringExtra(EXTRA_START_TIME)
            val endTime = intent.getStringExtra(EXTRA_END_TIME)
            val inTime = intent.getStringExtra(EXTRA_DATE)
            viewModel.loadTaskDetailByParams(
                taskId,
                modeId,
                startTime,
                endTime,
                inTime
            )
        } else {
            viewModel.loadTaskDetail(id)
        }

    }


    /**
     * Fills the shared fields first, then rewires the result controls and the listeners from
     * status and is_expire. Each call sets the click listeners again, so the latest bean's values
     * are the ones captured.
     */
    private fun showDetails(bean: TaskDetailsBean) {
        binding.svContent.visibility = View.VISIBLE

        GlideUtil.DisplayImagesLoad2(this, bean.icon, binding.ivIcon, R.color.transparent)
        binding.tvTitle.text = bean.title
        binding.tvStatus.text = bean.statusText
        binding.tvDesc.text = bean.introduction
        // With date D, start S and end E this reads "D S - E". A null part is rendered as the text
        // "null" by Kotlin string concatenation.
        binding.tvTime.text = bean.date + " " + bean.start_time + " - " + bean.end_time
        // Starts as the points already earned. Statuses 0 and 1 overwrite it with the task's full
        // integral, and status 2 hides it.
        binding.tvReward.text = bean.get_integral.toString()
        binding.tvLogHint.text = bean.actual_duration_msg
        binding.tvDuration.text = bean.duration

        binding.tvRewardL.visibility = View.VISIBLE
        binding.tvReward.visibility = View.VISIBLE

        // With no records the list is hidden. The fallback text appears only when there is also no
        // duration message, because tvLogHint already shows that message.
        if (bean.detailed_record.isNullOrEmpty()) {
            binding.rvLog.visibility = View.GONE
            if (bean.actual_duration_msg.isNullOrBlank()) {
                binding.tvLog.visibility = View.VISIBLE
                binding.tvLog.text = "暂无记录"
            } else {
                binding.tvLog.visibility = View.GONE
            }
        } else {
            binding.rvLog.visibility = View.VISIBLE
            logAdapter.setListData(bean.detailed_record)
        }

        //成功与失败只能选中一个
        binding.btnSuccess.setOnClickListener {
            // The view model is told only when the choice flips away from fail. Clicking success
            // while fail is unchecked sends nothing.
            if (binding.btnFail.isChecked) {
                viewModel.updateTaskStatus(done = true)
                binding.btnFail.isChecked = false
            }
        }

        binding.btnFail.setOnClickListener {
            if (binding.btnSuccess.isChecked) {
                viewModel.updateTaskStatus(done = false)
                binding.btnSuccess.isChecked = false
            }
        }

        // onProgressChanged only refreshes the number on screen. Only the settled value is sent,
        // so dragging does not flood the view model.
        binding.sbIntegral.setOnProgressChangedListener(object :
            BubbleProgressBar.OnProgressChangedListener {
            override fun onProgressSettled(
                bubbleProgressBar: BubbleProgressBar?, i: Int, v: Float
            ) {
                //移动完成后，才更新实际积分
                viewModel.updateTaskStatus(binding.sbIntegral.progress)
            }

            override fun onProgressFinished(
                bubbleProgressBar: BubbleProgressBar?,
                i: Int,
                v: Float,
                b: Boolean
            ) {

            }

            override fun onProgressChanged(
                progressBarAbstract: BubbleProgressBar?,
                i: Int,
                v: Float,
                b: Boolean
            ) {
                binding.tvIntegralNum.text = i.toString()
            }
        })

        // Expiry overrides status: an expired task never shows the editable area.
        if (bean.is_expire == 1) {
            //已过期的任务，什么都不处理
            binding.clEditable.visibility = View.GONE
        } else {
            // Only statuses 0 to 4 are handled. Any other value leaves the layout's default
            // visibility.
            when (bean.status) {
                0 -> {
                    binding.btnEditHabit.visibility = View.VISIBLE

                    // Reads habit_task_id from the live data's current value rather than the
                    // captured bean. When it is null, nothing is launched.
                    binding.btnEditHabit.setOnClickListener {
                        //查看习惯
                        viewModel.detailLiveData.value?.habit_task_id?.let { id ->
                            HabitDetailsActivity.launch(
                                this,
                                viewModel.childId,
                                id,
                                true
                            )
                        }
                    }
                    binding.tvReward.text = bean.integral.toString()
                }
                1 -> {
                    binding.btnEditHabit.visibility = View.GONE
                    binding.clEditable.visibility = View.GONE
                    binding.tvReward.text = bean.integral.toString()
                }
                2 -> {
                    binding.btnEditHabit.visibility = View.GONE
                    binding.btnConfirm.text = "确认"
                    binding.clEditable.visibility = View.VISIBLE
                    binding.clEdit.visibility = View.VISIBLE
                    binding.tvEditHint.visibility = View.GONE
                    binding.tvRewardL.visibility = View.GONE
                    binding.tvReward.visibility = View.GONE


                    // One section per point, starting full. For example, integral 5 gives a bar
                    // from 0 to 5 with 5 sections and progress 5.
                    binding.sbIntegral.min = 0
                    binding.sbIntegral.max = bean.integral
                    binding.sbIntegral.sectionCount = bean.integral
                    binding.sbIntegral.progress = bean.integral
                    // Selects success visually, then the call below records done with full points.
                    // Pressing confirm without touching anything therefore saves a full
                    // completion.
                    binding.btnSuccess.performClick()
                    binding.btnConfirm.isEnabled = true

                    binding.btnConfirm.setOnClickListener {
                        //完成编辑
                        viewModel.saveTask()
                    }
                    //初始化时，就默认处理为完成任务
                    viewModel.updateTaskStatus(bean.integral, true)
                }
                3 -> {
                    binding.btnEditHabit.visibility = View.GONE
                    binding.clEditable.visibility = View.VISIBLE
                    binding.clEdit.visibility = View.GONE

                    // A status-3 task can be edited once. The first press of the button opens the
                    // editor and swaps its listener to saveTask, so the second press saves.
                    if (!bean.hasEdit()) {
                        //未修改，才可以修改
                        binding.tvEditHint.visibility = View.VISIBLE
                        binding.btnConfirm.isEnabled = true
                        binding.btnConfirm.text = "修改"
                        binding.btnConfirm.setOnClickListener {
                            EventHelper.getInstance().onEvent(this, 144)
                            binding.btnConfirm.text = "确认"
                            binding.clEdit.visibility = View.VISIBLE
                            binding.tvEditHint.visibility = View.GONE
                            binding.tvRewardL.visibility = View.GONE
                            binding.tvReward.visibility = View.GONE


                            binding.sbIntegral.min = 0
                            binding.sbIntegral.max = bean.integral
                            binding.sbIntegral.sectionCount = bean.integral
                            // Edit mode starts from the points actually earned, not the full
                            // integral. For example, with integral 5 and get_integral 2 the bar
                            // starts at 2.
                            binding.sbIntegral.progress = bean.get_integral
                            binding.btnFail.performClick()
                            // Entering edit mode starts from failed with the points shown on the
                            // bar until the parent changes the choice.
                            viewModel.updateTaskStatus(binding.sbIntegral.progress, false)


                            binding.btnConfirm.setOnClickListener {
                                //完成编辑
                                viewModel.saveTask()
                            }
                        }
                    } else {
                        binding.tvEditHint.visibility = View.GONE
                        //修改过的任务，不能修改了
                        binding.btnConfirm.isEnabled = false
                        binding.btnConfirm.text = "已修改"
                    }
                }
                4 -> {
                    binding.btnEditHabit.visibility = View.GONE
                    // A confirmed or edited task shows a disabled label. When both flags are set,
                    // the "已修改" text takes precedence.
                    if (bean.hasConfirm() || bean.hasEdit()) {
                        binding.clEditable.visibility = View.VISIBLE
                        binding.clEdit.visibility = View.GONE
                        binding.tvEditHint.visibility = View.GONE
                        binding.btnConfirm.isEnabled = false
                        if (bean.hasEdit()) {
                            binding.btnConfirm.text = "已修改"
                        } else {
                            binding.btnConfirm.text = "已确认"
                        }
                    } else {
                        binding.clEditable.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Replaces the content with an empty box. Index 2 is removed before index 1 so that index 1
     * still points at the same child. The reverse order would shift the children and remove the
     * wrong view.
     */
    private fun showPlaceholder() {
        val layout = binding.root
        layout.removeViewAt(2)
        layout.removeViewAt(1)
        val view = EmptyBoxBinding.inflate(layoutInflater, layout, false).root
        layout.addView(view)
    }

    /**
     * Registers the observers that drive the screen and returns the same lazily created view model
     * used elsewhere.
     */
    override fun initViewModel(): TaskDetailViewModel {
        val id = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID")
        if (id.isNullOrBlank()) finish()
        viewModel.childId = id!!
        // A null detail means nothing was found, so the placeholder is shown instead of the
        // content.
        viewModel.detailLiveData.observe(this) {
            if (it != null) showDetails(it) else showPlaceholder()
        }

        // Only a true result closes the screen. A false result leaves the parent on the page,
        // where any message arrives through toastLiveData.
        viewModel.saveResultLive.observe(this) {
            if (it) {
                finish()
            }
        }

        viewModel.toastLiveData.observe(this) {
            toast(it)
        }
        viewModel.loadingLiveData.observe(this) {
            if (it) showLoading() else hideLoading()
        }
        return viewModel
    }

    override fun isNeedImmersive(): Boolean {
        return false
    }

    /**
     * Binds detailed_record entries as single text rows. The icon view is held in the view holder
     * but never set here.
     */
    class TaskLogAdapter(context: Context) :
        BaseRecyclerViewAdapter<TaskDetailsBean.RecordBean, TaskLogAdapter.LogViewHolder>(context) {

        class LogViewHolder internal constructor(binding: ItemTaskLogBinding) :
            RecyclerView.ViewHolder(binding.root) {

            val rootView: LinearLayout = binding.root
            val iconView: ImageView = binding.iv
            val textView: TextView = binding.tv

        }

        override fun onBindItem(
            viewHolder: LogViewHolder,
            i: Int,
            mData: List<TaskDetailsBean.RecordBean>
        ) {
            // A null record shows empty text. Otherwise the row reads time, a space, then content,
            // e.g. "T C".
            val record = mData[i]
            if (record == null) {
                viewHolder.textView.setText("")
            } else {
                viewHolder.textView.setText(record.time + " " + record.content)
            }

        }

        /**
         * Inflates with the parent for layout parameters but does not attach it, because the
         * RecyclerView adds the row itself.
         */
        override fun onCreateItemViewHolder(parent: ViewGroup, i: Int): LogViewHolder {
            val binding = ItemTaskLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LogViewHolder(binding)
        }
    }
}
