/*
 * Shows one task's settings for a device: its title, an on/off switch, the reward rule and an
 * editable list of time ranges with durations. The arguments bundle carries the mode and device
 * id, and `createViewModel` copies them into fields before it forces the lazy view model. That
 * lazy view model then registers every observer. `onResume` asks for the data once, and each
 * `taskData` emission rebuilds the whole screen through `bindTaskDetail`. The dialogs report
 * durations in seconds, and their callbacks convert them to milliseconds before passing the add or
 * update request to the view model.
 */
package com.ellerix.parent.fragment.encourage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.TaskDetailBean
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.activity.encourage.CreditExchangeActivity
import com.ellerix.parent.activity.encourage.SettingTaskActivity
import com.ellerix.parent.binding.EncourageTaskItemBinding2
import com.ellerix.parent.binding.SetTaskFragmentBinding
import com.ellerix.parent.exchange.TaskViewModel

class SetTaskFragment : BaseFragment2() {

    companion object {
        private const val KEY_TASK_MODE = "TASK_MODE"
        private const val KEY_DEVICE_ID = "TASK_DEVICE_ID"

        @JvmStatic
        fun newInstance(taskMode: Int, deviceId: String): SetTaskFragment {
            return create(taskMode, deviceId)
        }

        @JvmStatic
        fun create(taskMode: Int, deviceId: String): SetTaskFragment {
            return SetTaskFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TASK_MODE, taskMode)
                    putString(KEY_DEVICE_ID, deviceId)
                }
            }
        }
    }

    private var taskMode: Int = 0
    /**
     * Assigned only in `createViewModel` when arguments exist, so the fragment must be built
     * through `create` before the view model is first touched.
     */
    private lateinit var deviceId: String
    /**
     * Limits `loadTaskData` to the first `onResume` of this instance; later changes reach the
     * screen through the view model's live data.
     */
    private var needsLoad: Boolean = true

    private val binding: SetTaskFragmentBinding by lazy {
        SetTaskFragmentBinding.inflate(layoutInflater)
    }

    private val questionDialog: TaskQuestionDialog by lazy {
        TaskQuestionDialog(requireActivity())
    }

    private val timeRangeDialog: SelectTimeRangeDialog by lazy {
        SelectTimeRangeDialog(requireActivity())
    }

    private val timeDialog: SelectTimeDialog by lazy {
        SelectTimeDialog(requireActivity())
    }

    private val taskPresenter: SetTaskGuideHelper by lazy {
        val activity = requireActivity()
        // Null when the host is not `SettingTaskActivity`, so the guide helper then works from
        // this fragment's binding alone.
        val mainBinding =
            if (activity is SettingTaskActivity)
                activity.binding
            else
                null
        SetTaskGuideHelper(this, binding, mainBinding)
    }

    private val viewModel: TaskViewModel by lazy {
        // The lazy block runs once, so the device id is set and the observers are attached a
        // single time, with this fragment as lifecycle owner.
        ViewModelProvider(this).get(TaskViewModel::class.java).apply {
            setDeviceId(this@SetTaskFragment.deviceId)

            taskData.observe(this@SetTaskFragment) { bindTaskDetail(it) }
            toastLiveData.observe(this@SetTaskFragment) { this@SetTaskFragment.toast(it) }

            loadingLiveData.observe(this@SetTaskFragment) {
                if (it) this@SetTaskFragment.showLoading() else this@SetTaskFragment.hideLoading()
            }

            dialogLiveData.observe(this@SetTaskFragment) { this@SetTaskFragment.showDialog(it) }
            // Any emission shows the success dialog, whatever value it carries.
            resultStatus.observe(this@SetTaskFragment) {
                showEnableSuccessDialog()
            }
        }
    }

    override fun inflateView(): NestedScrollView = binding.root
    override fun onImmersiveStateChanged() {

    }

    override fun createViewModel(): ViewModel {
        arguments?.let {
            // Without the key, `taskMode` keeps its current value, which starts at 0.
            taskMode = it.getInt(KEY_TASK_MODE, taskMode)
            // A missing id becomes an empty string, so the lateinit field is still initialised.
            deviceId = it.getString(KEY_DEVICE_ID) ?: ""
        }
        return viewModel
    }

    override fun initView() {

        // ✅ 问号提示
        binding.ivQuestion.setOnClickListener { onQuestionHelpClick(it) }

        binding.tvAdd.setOnClickListener { onAddTimeClick(it) }

    }

    override fun onResume() {
        super.onResume()
        if (needsLoad) {
            viewModel.loadTaskData(taskMode)
            needsLoad = false
        }
    }

    // =================================================
    // ✅ Bind 数据
    // =================================================

    private fun addTaskItems(
        group: ViewGroup,
        list: List<TaskDetailBean.TaskDetailItem>?,
        maxCountReached: Boolean
    ) {
        // Rows are rebuilt from scratch on every bind, so old listeners and their captured items
        // are dropped.
        group.removeAllViews()
        val count = list?.size ?: 0

        list?.forEachIndexed { index, item ->
            layoutInflater.inflate(R.layout.item_encourage_task_item, group, true)
            // The group was just cleared and inflation attaches to the root, so the child at
            // `index` is the row inflated in this pass.
            val itemBinding = EncourageTaskItemBinding2.bind(group.getChildAt(index))

            itemBinding.numText.text = "${index + 1}"
            itemBinding.rangeText.text =
                "${item.open_task_time_start}-${item.open_task_time_end}"

            itemBinding.rangeText.setOnClickListener { onItemTimeClick(item, index, it) }

            itemBinding.durationText.text = "${item.durationString}"
            itemBinding.durationText.setOnClickListener { onItemDurationClick(item, index, it) }

            // With a single range the delete icon is hidden, so the screen cannot remove the last
            // remaining row.
            itemBinding.deleteIcon.visibility = if (list.size == 1) View.GONE else View.VISIBLE
            itemBinding.deleteIcon.setOnClickListener { onItemDeleteClick(item, it) }

            // ✅ 是否隐藏最后一条间隔线
            itemBinding.lineView.visibility =
                if (index == count - 1 && maxCountReached) View.GONE else View.VISIBLE
        }
    }

    private fun onQuestionHelpClick(v: View?) {
        questionDialog.show()
    }

    private fun onItemTimeClick(item: TaskDetailBean.TaskDetailItem, index: Int, v: View) {
        showTimeRangeDialogForItem(item, index)
    }

    private fun onItemDurationClick(item: TaskDetailBean.TaskDetailItem, index: Int, v: View) {
        // The callback is replaced on each click, so it always refers to the row tapped last. A
        // pick of 600 seconds is stored as 600000 milliseconds.
        timeDialog.showWithTasks(viewModel.task?.list, index)
        timeDialog.finishCallback = { time -> // 秒
            viewModel.updateTaskItem(taskMode, item.id,
                item.open_task_time_start, item.open_task_time_end, time * 1000L)
        }
    }

    private fun onItemDeleteClick(item: TaskDetailBean.TaskDetailItem, v: View) {
        viewModel.deleteTaskItem(item.id)
    }

    private fun onAddTimeClick(v: View?) {
        showTimeRangeDialogForAll()
    }

    private fun showTimeRangeDialogForAll() {
        // Index -1 marks a new range, and 10 * 60 proposes a default of 600 seconds.
        timeRangeDialog.setupAndShow(viewModel.task?.list, -1, 10 * 60L)
        timeRangeDialog.setFinishCallback { start, end, duration ->
            viewModel.addTaskItem(taskMode, start, end, duration * 1000)
        }
    }

    private fun showTimeRangeDialogForItem(
        item: TaskDetailBean.TaskDetailItem,
        index: Int
    ) {
        // The stored duration is in milliseconds and the dialog takes seconds, so 1800000 becomes
        // 1800 here. The result is multiplied back by 1000 in the callback.
        timeRangeDialog.setupAndShow(viewModel.task?.list, index, item.duration / 1000)
        timeRangeDialog.setFinishCallback { start, end, duration ->
            viewModel.updateTaskItem(taskMode, item.id, start, end, duration * 1000)
        }
    }

    private fun showEnableSuccessDialog() {
        val dialog = CommonDialog(requireActivity())
        dialog.setMessage("任务开启成功，系统将自动生成任务\r\n快去给孩子设置合适的奖励吧~")
        dialog.setConfirmText("去设置奖励")
        dialog.setCancelText("暂不设置")

        dialog.setDialogListener(object : CommonDialog.DialogListener {
            override fun cancel() {
                dialog.cancel()
            }

            override fun ok() {
                // The dialog is closed before the credit exchange page is opened for the same
                // device.
                dialog.cancel()
                // ✅ 去积分兑换页
                CreditExchangeActivity.start(requireActivity(), deviceId)
            }
        })
        dialog.show()
    }

    private fun bindTaskDetail(data: TaskDetailBean) {

        binding.tvName.text = data.title ?: ""
        binding.tvDesc.text = data.introduction ?: ""

        // The listener is detached while `isChecked` is set, so the server state does not trigger
        // `openTask` or `closeTask` again.
        binding.switchState.setOnCheckedChangeListener(null)
        binding.switchState.isChecked = (data.is_open == 1)
        binding.switchState.setOnCheckedChangeListener { _, isChecked ->
            onSwitchChanged(isChecked)
        }

        binding.tvState.text = if (data.is_open == 1) "已开启" else "待开启"
        binding.tvAwardValue.text = "每${data.reward_time}分钟/${data.reward_integral}积分"

        val list = data.list
        // The limit is reached with five or more ranges, or when the dialog finds no free time
        // left. For example, three ranges that already cover the whole day still hide the add
        // button and the last divider.
        val maxCountReached =
            (list != null && list.size >= 5) || !timeRangeDialog.hasAvailableTime(list)
        addTaskItems(binding.llTimeRange, list, maxCountReached)

        binding.tvAdd.visibility = if (maxCountReached) View.GONE else View.VISIBLE
        binding.cardViewContent.visibility = View.VISIBLE
        // The guide is shown only while another range can still be added.
        taskPresenter.showGuideSet(!maxCountReached)
    }

    private fun onSwitchChanged(checked: Boolean) {
        if (checked) viewModel.openTask() else viewModel.closeTask()
    }
}
