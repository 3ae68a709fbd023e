/*
 * Loads one task's details from HabitApi for display. Each fetch method shows loading and calls
 * the API with deviceId. It then publishes the result into the single taskDetailsLiveData, or null
 * on error.
 */
package com.ellerix.parent.viewmodel.habit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.TaskDetailsBean

class TaskDetailsViewModel : BaseViewModel() {
    /**
     * Must be assigned before either fetch runs; reading it uninitialised throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String

    private val taskDetailsSource = MutableLiveData<TaskDetailsBean?>()

    val taskDetailsLiveData: LiveData<TaskDetailsBean?> = taskDetailsSource

    /**
     * Looks the task up by id. Both fetch methods write to taskDetailsSource, so when both
     * requests are in flight, the later response replaces the earlier one.
     */
    fun fetchTaskDetails(taskId: String) {
        showLoading()
        RetrofitManager.build(HabitApi::class.java).getTaskInfoById(deviceId, taskId)
            .observeForViewModel(this, object : ApiObserver<TaskDetailsBean>() {
                override fun onSuccess(data: TaskDetailsBean?) {
                    hideLoading()
                    taskDetailsSource.value = data
                }

                // Errors publish null and show no message, so observers must treat null as
                // failure.
                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    taskDetailsSource.value = null
                }
            })
    }

    /**
     * Sends name, optional id, date range and deadline flag; any of these may be null and is
     * passed to getTaskInfoNoId unchanged.
     */
    fun fetchTaskDetailsNoId(
        taskName: String?, taskId: String?, startDate: String?, endDate: String?, isDeadlineOpen: String?
    ) {
        showLoading()
        RetrofitManager.build(HabitApi::class.java).getTaskInfoNoId(
                deviceId, taskName, taskId, startDate, endDate, isDeadlineOpen
            )
            .observeForViewModel(this, object : ApiObserver<TaskDetailsBean>() {
                override fun onSuccess(data: TaskDetailsBean?) {
                    hideLoading()
                    taskDetailsSource.value = data
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    taskDetailsSource.value = null
                }
            })
    }
}
