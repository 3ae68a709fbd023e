/*
 * Opens the detail screen for a tapped home-page task, choosing the activity by way_type, then
 * records event 195.
 */
package com.ellerix.parent.fragment

import android.view.View
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.activity.encourage.TaskDetailsActivity
import com.ellerix.parent.activity.habit.HabitTaskDetailActivity
import com.ellerix.parent.homepage.data.HomePageBean

internal class TaskItemClickLambda(
    private val fragment: HomeFragment
) : (View, HomePageBean.TaskProgress.Task, Int) -> Unit {
    override fun invoke(view: View, task: HomePageBean.TaskProgress.Task, position: Int) {
        // If getCurrentDevice returns null, toString yields the text "null" as the device id.
        val pair = Pair(this.fragment.homeViewModelOf.getCurrentDevice()?.id.toString(), task.task_item_id)
        // way_type 1 goes to TaskDetailsActivity; every other value, such as 0 or 2, goes to
        // HabitTaskDetailActivity.
        if (task.way_type == 1) {
            TaskDetailsActivity.start(this.fragment.requireActivity(), pair.first, pair.second)
        } else {
            HabitTaskDetailActivity.start(this.fragment.requireContext(), pair.first, pair.second)
        }
        EventHelper.getInstance().onEvent(this.fragment.requireContext(), 195, "首页任务列表")
    }
}
