/*
 * Loads one task's details, either by id or by a set of task fields, and keeps the loaded bean as
 * the copy that the screen edits and later saves. Both load methods post the result to
 * detailLiveData and store it in taskDetails on success. On error they post null and leave
 * taskDetails unchanged. updateTaskStatus changes that stored bean in place, so a later saveTask
 * sends whatever status and points it holds. Every request also carries childId, so it must be set
 * before any call.
 */
package com.ellerix.parent.exchange

import androidx.lifecycle.MutableLiveData

import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.HabitApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.parent.TaskDetailsBean
import com.ellerix.common.utils.EventHelper

class TaskDetailViewModel : BaseViewModel() {
    var detailLiveData = MutableLiveData<TaskDetailsBean>()
    var saveResultLive = MutableLiveData<Boolean>()
    var childId = "0"

    /**
     * Written only by the onSuccess of the two load methods, and set to null when the server
     * returns no bean.
     */
    private var taskDetails: TaskDetailsBean? = null

    /**
     * An argument left null leaves its field as it is: done=true sets status 4, done=false sets 3.
     * Before any successful load the call changes nothing.
     */
    fun updateTaskStatus(integral: Int? = null, done: Boolean? = null) {
        done?.let { taskDetails?.status = if (it) 4 else 3 }
        integral?.let { taskDetails?.get_integral = it }
    }

    fun saveTask() {
        // The event is logged on every call, even when no task has been loaded.
        EventHelper.Holder.getInstance().onEvent(CommonBaseApplication.appContext, 145)
        // Nothing is sent, and no loading shown, until a load has succeeded, because taskDetails
        // is only set in onSuccess.
        taskDetails?.let { details ->
            showLoading()
            val api = RetrofitManager.build(HabitApi::class.java)
            val id = details.id
            // Sends the stored bean's status and get_integral, including any edits made through
            // updateTaskStatus.
            api.editTask(childId, id, details.status, details.get_integral)
                .observeForViewModel(this, object : ApiObserver<TaskDetailsBean>() {
                    override fun onSuccess(bean: TaskDetailsBean?) {
                        hideLoading()
                        // msg is not a parameter of onSuccess, so it is read from the ApiObserver.
                        toast(msg)
                        saveResultLive.postValue(true)
                    }

                    override fun onError(code: Int, msg: String?) {
                        hideLoading()
                        msg?.let { toast(it) }
                    }

                })
        }
    }

    fun loadTaskDetail(id: String) {
        showLoading()
        val api = RetrofitManager.build(HabitApi::class.java)
        api.getTaskInfoById(childId, id).observeForViewModel(this, object : ApiObserver<TaskDetailsBean>() {
            override fun onSuccess(bean: TaskDetailsBean?) {
                hideLoading()
                detailLiveData.postValue(bean)
                taskDetails = bean
            }

            override fun onError(code: Int, msg: String?) {
                hideLoading()
                // Posting null lets observers react to the failure; taskDetails still holds the
                // previous bean.
                detailLiveData.postValue(null)
                msg?.let { toast(it) }
            }
        })
    }

    /**
     * The parameter childId is sent alongside this.childId, so the request carries both, and
     * get_integral is passed as a string here.
     */
    fun loadTaskDetailByParams(childId: String?, title: String?, description: String?, get_integral: String?, image: String?) {
        showLoading()
        val api = RetrofitManager.build(HabitApi::class.java)
        api.getTaskInfoNoId(this.childId, childId, title, description, get_integral, image).observeForViewModel(
            this,
            object : ApiObserver<TaskDetailsBean>() {
                override fun onSuccess(bean: TaskDetailsBean?) {
                    hideLoading()
                    detailLiveData.postValue(bean)
                    taskDetails = bean
                }

                override fun onError(code: Int, msg: String?) {
                    hideLoading()
                    detailLiveData.postValue(null)
                    msg?.let { toast(it) }
                }
            })
    }
}
