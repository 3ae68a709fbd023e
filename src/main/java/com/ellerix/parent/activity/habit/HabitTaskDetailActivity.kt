/*
 * Shows the details of one habit task. Callers launch it with either a task id or a set of habit,
 * mode, time and date values. initViewModel reads those extras, stores the device id and asks
 * TaskDetailsViewModel to fetch the details in the matching way. It then observes
 * taskDetailsLiveData, and when details arrive with way_type 2, it places a TaskDetailFragment
 * into the container. Without a device id the activity finishes at once.
 */
package com.ellerix.parent.activity.habit

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.parent.TaskDetailsBean
import com.ellerix.parent.R
import com.ellerix.parent.binding.HabitTaskDetailBinding
import com.ellerix.parent.fragment.habit.TaskDetailFragment
import com.ellerix.parent.viewmodel.habit.TaskDetailsViewModel

class HabitTaskDetailActivity : BaseMVVMActivity() {

    private val binding by lazy {
        HabitTaskDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private lateinit var viewModel: TaskDetailsViewModel

    companion object HabitTaskLauncher {
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_TASK_ID = "task_id"
        const val EXTRA_HABIT_ID = "habit_id"
        const val EXTRA_MODE_ID = "mode_id"
        const val EXTRA_START_TIME = "start_time"
        const val EXTRA_END_TIME = "end_time"
        const val EXTRA_DATE = "date"
        /**
         * This sets only the device and task ids, so initViewModel takes the fetch-by-id branch.
         */
        fun start(context: Context, deviceId: String, id: String) {
            val intent = Intent(context, HabitTaskDetailActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_TASK_ID, id)
            }
            context.startActivity(intent)
        }

        /**
         * No task id is set here, so initViewModel falls into the no-id branch and passes these
         * five values on.
         */
        fun startWithHabit(context: Context, deviceId: String, habit_task_id: String, mode_id: String,
                           start_time: String, end_time: String, date: String){
            val intent = Intent(context, HabitTaskDetailActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_HABIT_ID, habit_task_id)
                putExtra(EXTRA_MODE_ID, mode_id)
                putExtra(EXTRA_START_TIME, start_time)
                putExtra(EXTRA_END_TIME, end_time)
                putExtra(EXTRA_DATE, date)
            }
            context.startActivity(intent)
        }
    }


    override fun setRootLayout(): View = binding.root

    override fun initView() {
        with(binding.topBar){
            // The back icon routes through onBackPressed, so it behaves like the system back key.
            igBack.setOnClickListener(::onBackClicked)
            tvBack.text = "任务详情"
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun initViewModel(): ViewModel? {
        viewModel = ViewModelProvider(this).get(TaskDetailsViewModel::class.java)
        // If the device id is missing, the activity finishes and returns null before any fetch or
        // observer is set up.
        viewModel.deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)?: run { finish(); return null }
        val taskId = intent.getStringExtra(EXTRA_TASK_ID)
        // In this branch each habit extra may itself be null, and it is passed to
        // fetchTaskDetailsNoId unchanged.
        if (taskId == null){
            val habitId = intent.getStringExtra(EXTRA_HABIT_ID)
            val modeId = intent.getStringExtra(EXTRA_MODE_ID)
            val startTime = intent.getStringExtra(EXTRA_START_TIME)
            val endTime = intent.getStringExtra(EXTRA_END_TIME)
            val date = intent.getStringExtra(EXTRA_DATE)
            viewModel.fetchTaskDetailsNoId(habitId, modeId, startTime, endTime, date)
        }else{
            viewModel.fetchTaskDetails(taskId)
        }

        viewModel.taskDetailsLiveData.observe(this, ::onTaskDetailsChanged)
        return viewModel
    }

    private fun onTaskDetailsChanged(details: TaskDetailsBean?) {
        // Null details are ignored. Only way_type 2 shows a fragment, and each such emission
        // replaces the container with a new TaskDetailFragment.
        details?:return
        when(details.way_type){
            2 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, TaskDetailFragment(), "CustomHabit")
                    .commit()
            }
        }
    }
}
