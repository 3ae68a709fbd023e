/*
 * Shows one habit task's details from a TaskDetailsViewModel shared with the host activity, and
 * lets the parent act on that task. initView observes the view model's task LiveData. Each bean it
 * emits is drawn by bindTask, which uses the task's status to choose which buttons appear and
 * which click handlers they get. The mark done, mark undone and confirm edit actions all call
 * requestEditTask, which posts a new status and integral through HabitApi.editTask.
 * createViewModel must run before initView, because only createViewModel assigns the lateinit
 * viewModel.
 */
package com.ellerix.parent.fragment.habit

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseFragment2
import com.ellerix.common.data.bean.parent.TaskDetailsBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.TimeUtils
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.R
import com.ellerix.parent.activity.habit.CustomHabitsActivity
import com.ellerix.parent.binding.CustomHabitTaskDetailBinding
import com.ellerix.parent.dialog.CommonConfirmDialog
import com.ellerix.parent.viewmodel.habit.TaskDetailsViewModel

class TaskDetailFragment : BaseFragment2() {

    // The binding's inflate factory is looked up by its method name
    private val binding: CustomHabitTaskDetailBinding by lazy {
        CustomHabitTaskDetailBinding.inflate(layoutInflater)
    }

    /**
     * Set only in createViewModel, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TaskDetailsViewModel

    override fun initView() {
        // Null emissions are skipped, so the views keep whatever the last bind left on them.
        viewModel.taskDetailsLiveData.observe(this) { bean ->
            bean?.let { bindTask(it) }
        }
    }

    /**
     * Runs for every non-null emission, including the refetch after done or undone succeeds, so
     * the listeners set here replace those from the previous bean.
     */
    private fun bindTask(bean: TaskDetailsBean) {
        Glide.with(this).load(bean.icon).into(binding.ivIcon)
        binding.tvName.text = bean.title
        binding.tvStatus.text = bean.statusName
        binding.tvTaskTime.text = String.format("%s %s", bean.date, bean.start_time)
        binding.tvRewardIntegral.text = bean.integral.toString()
        binding.tvNeedClock.text = if (bean.need_to_clock_in == 1) "是" else "否"
        if (bean.need_to_clock_in == 1) {
            binding.tvClockTimeTab.visibility = View.VISIBLE
            binding.tvClockTime.visibility = View.VISIBLE
            val clockInTime = bean.clock_in_time
            // clock_in_time is in seconds, and 0 means no clock-in; it is multiplied to
            // milliseconds before formatting, e.g. 1,700,000,000 becomes 1,700,000,000,000.
            if (clockInTime != 0L) {
                binding.tvClockTime.text = TimeUtils.long2Str(clockInTime * 1000, "yyyy-MM-dd HH:mm")
            } else {
                binding.tvClockTime.text = "未打卡"
            }
        }

        // Only status 2 keeps group1 and tvTipCenter visible and hides btnEdit; any other status
        // shows btnEdit and hides the group.
        var groupVisible = true
        if (bean.status == 2) {
            binding.btnEdit.visibility = View.GONE
            binding.btnUnfinished.setOnClickListener { onMarkUndoneClick(bean, it) }
            binding.tvIntegral.text = "+${bean.integral}"
            binding.btnFinished.setOnClickListener { onMarkDoneClick(bean, it) }
        } else {
            binding.btnEdit.visibility = View.VISIBLE
            // Status 5 makes btnEdit a remind button, which is disabled once
            // is_push_remind_child_clock_in is non-zero; other statuses besides 2 make it open the
            // custom habit editor.
            if (bean.status == 5) {
                if (bean.is_push_remind_child_clock_in == 0) {
                    updateRemindButton(true, "提醒一下")
                    binding.btnEdit.setOnClickListener { onRemindClick(bean, it) }
                } else {
                    updateRemindButton(false, "刚刚提醒")
                }
            } else {
                updateRemindButton(true, "编辑习惯")
                binding.btnEdit.setOnClickListener { onCustomEditClick(it) }
            }
            groupVisible = false
        }
        binding.group1.visibility = if (groupVisible) View.VISIBLE else View.GONE
        binding.tvTipCenter.visibility = if (groupVisible) View.VISIBLE else View.GONE

        // The change-result link appears only when status is 3 and is_show_custom_edit_result is
        // 1.
        if (bean.status == 3 && bean.is_show_custom_edit_result == 1) {
            binding.tvChangeResult.visibility = View.VISIBLE
            binding.tvChangeResult.setOnClickListener { onConfirmEditClick(bean, it) }
        } else {
            binding.tvChangeResult.visibility = View.GONE
        }
    }

    private fun onMarkUndoneClick(bean: TaskDetailsBean, view: View) {
        val id = bean.id
        // Sends status 3 with the task's integral; on success the details are fetched again, so
        // bindTask redraws the page from the new server state.
        requestEditTask(id, 3, bean.integral) { ok ->
            if (ok) {
                ToastUtils.toast("习惯任务未完成!")
                viewModel.fetchTaskDetails(bean.id)
                EventHelper.Holder.getInstance().onEvent(requireContext(), 194, "任务详情页面")
            } else {
                ToastUtils.toast(R.string.please_check_network)
            }
        }
    }

    private fun onMarkDoneClick(bean: TaskDetailsBean, view: View) {
        val id = bean.id
        requestEditTask(id, 4, bean.integral) { ok ->
            if (ok) {
                ToastUtils.toast("习惯任务完成!")
                viewModel.fetchTaskDetails(bean.id)
                EventHelper.Holder.getInstance().onEvent(requireContext(), 193, "任务详情页面")
            } else {
                ToastUtils.toast(R.string.please_check_network)
            }
        }
    }

    private fun onRemindClick(bean: TaskDetailsBean, view: View) {
        // The event is logged before the request, so it is recorded even when the call fails.
        EventHelper.Holder.getInstance().onEvent(requireContext(), 191, "任务详情页面")
        showLoading()
        RetrofitManager.build(HabitApi::class.java)
            .remindClock(bean.id)
            .observe(this) { response ->
                hideLoading()
                // Only code 200 disables the button, and it does so locally without a refetch.
                if (response.code == 200) {
                    ToastUtils.toast("已经给孩子发送提醒!")
                    updateRemindButton(false, "刚刚提醒")
                } else {
                    ToastUtils.toast(R.string.please_check_network)
                }
            }
    }

    /**
     * -0x1 is the ARGB int 0xFFFFFFFF, opaque white, and -0xcccccd is 0xFF333333, opaque dark
     * gray.
     */
    private fun updateRemindButton(enabled: Boolean, text: CharSequence) {
        val button = binding.btnEdit
        button.text = text
        button.isEnabled = enabled
        if (enabled) {
            button.setBackgroundResource(R.drawable.bg_green_round_14)
            button.setTextColor(-0x1)
        } else {
            button.setBackgroundResource(R.drawable.shape_light_gray3_round_14)
            button.setTextColor(-0xcccccd)
        }
    }

    private fun onCustomEditClick(view: View) {
        EventHelper.Holder.getInstance().onEvent(requireContext(), 198, "自定义任务详情")
        val launcher = CustomHabitsActivity.Launcher
        val context: Context = requireContext()
        launcher.start(context, 16)
        // Finishing the host activity right after starting CustomHabitsActivity removes this
        // screen from the back stack.
        requireActivity().finish()
    }

    private fun onConfirmEditClick(bean: TaskDetailsBean, view: View) {
        CommonConfirmDialog(requireContext())
            .setMessage("孩子没有对这个任务打卡。确认修改为已完成并发放积分吗？")
            .setConfirmButton("已完成") {
                // On success only tvStatus and the link are updated in place, with no refetch, so
                // other views keep the values from the last bind.
                requestEditTask(bean.id, 4, bean.integral) { ok ->
                    if (ok) {
                        ToastUtils.toast("习惯任务完成")
                        binding.tvStatus.text = "已完成"
                        binding.tvChangeResult.visibility = View.GONE
                    } else {
                        ToastUtils.toast("修改失败")
                    }
                }
                true
            }
            .setCancelButton("取消") { true }
            .show()
    }

    /**
     * The loading indicator is shown before the call and hidden when the response arrives;
     * callback gets true only for code 200, and the observer is tied to this fragment's lifecycle.
     */
    private fun requestEditTask(taskId: String, status: Int, integral: Int, callback: (Boolean) -> Unit) {
        showLoading()
        RetrofitManager.build(HabitApi::class.java)
            .editTask(viewModel.deviceId, taskId, status, integral)
            .observe(this) { response ->
                hideLoading()
                callback(response.code == 200)
            }
    }

    override fun createViewModel(): ViewModel? {
        // The provider is scoped to the activity, so the fragment shares the host's
        // TaskDetailsViewModel instance; null is returned, so the base class gets no view model.
        viewModel = ViewModelProvider(requireActivity()).get(TaskDetailsViewModel::class.java)
        return null
    }

    override fun onImmersiveStateChanged() {
    }

    override fun inflateView(): View {
        return binding.root
    }
}
