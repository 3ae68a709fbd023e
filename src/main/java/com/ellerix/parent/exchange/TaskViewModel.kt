/*
 * Manages one guard-mode task. loadTaskData fetches a list and keeps its first element, both in
 * task and in taskData. Adding, updating and deleting items sends that task's id and then replaces
 * its list with the items the server returns. openTask and closeTask change is_open. setDeviceId
 * must be called before any request, because reading mDeviceId before it is set throws
 * UninitializedPropertyAccessException. Methods that need task return without doing anything until
 * a load has produced a non-empty list. Each success publishes the same changed object again
 * through taskData and sends the "encourage_task_change" socket log.
 */
package com.ellerix.parent.exchange

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.TaskDetailBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.analytics.SocketMessageHandler

/**
 * 守护模式ViewModel
 */
class TaskViewModel : BaseViewModel() {

    /**
     * This is the same object that taskData holds, and it is changed in place. Only loadTaskData
     * assigns it.
     */
    var task: TaskDetailBean? = null
        private set

    private val mutableTaskData = MutableLiveData<TaskDetailBean>()
    val taskData: LiveData<TaskDetailBean> = mutableTaskData
    /**
     * Only the value 1 is ever posted, when opening succeeds and the server returns non-null data.
     */
    private val mutableResultStatus = MutableLiveData<Int>()
    val resultStatus: LiveData<Int> = mutableResultStatus

    private lateinit var mDeviceId: String

    fun setDeviceId(deviceId: String) {
        mDeviceId = deviceId
    }

    /**
     * 加载当前任务详情数据
     */
    fun loadTaskData(playModel: Int) {
        showLoading()
        RetrofitManager.build<GuardApi>(GuardApi::class.java)
            .loadTaskData(mDeviceId, playModel)
            .observeForViewModel(this, object : ApiObserver<List<TaskDetailBean>>() {
                override fun onSuccess(tasks: List<TaskDetailBean>?) {
                    hideLoading()
                    tasks?.let {
                        // A null or empty result leaves the previous task and taskData unchanged.
                        if (!it.isNullOrEmpty()) {
                            task = it[0]
                            mutableTaskData.setValue(it[0])
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    /**
     * 添加任务时间数据
     */
    fun addTaskItem(isRepeat: Int, startTime: String, endTime: String, duration: Long) {
        // The callback updates the object captured here, even if a reload replaces task while the
        // request is running.
        val tmpTask = task ?: return
        showLoading()
        api(GuardApi::class.java).addTaskItem(
            mDeviceId,
            tmpTask.id,
            startTime,
            endTime,
            duration,
            isRepeat
        )
            .observeForViewModel(this, object : ApiObserver<List<TaskDetailBean.TaskDetailItem>>() {
                override fun onSuccess(taskItems: List<TaskDetailBean.TaskDetailItem>?) {
                    hideLoading()
                    // The server's list replaces the whole item list and may be null.
                    tmpTask.list = taskItems
                    mutableTaskData.setValue(tmpTask)
                    // 统计事件
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        if (isRepeat == 1) 40 else 43
                    )
                    SocketMessageHandler.sendLog("encourage_task_change")
                    // msg is the observer's property; a toast appears only when it is not empty.
                    if (!TextUtils.isEmpty(msg)) {
                        toast(msg)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    /**
     * 更新任务数据
     */
    fun updateTaskItem(
        isRepeat: Int,
        taskItemId: String,
        startTime: String,
        endTime: String,
        duration: Long
    ) {
        val tmpTask = task ?: return
        showLoading()
        api(GuardApi::class.java).updateTaskItem(
            mDeviceId,
            tmpTask.id,
            startTime,
            endTime,
            duration,
            isRepeat,
            taskItemId
        )
            .observeForViewModel(this, object : ApiObserver<List<TaskDetailBean.TaskDetailItem>>() {
                override fun onSuccess(taskItems: List<TaskDetailBean.TaskDetailItem>?) {
                    hideLoading()
                    tmpTask.list = taskItems
                    mutableTaskData.setValue(tmpTask)
                    // 统计事件
                    EventHelper.Holder.getInstance().onEvent(
                        CommonBaseApplication.sInstance,
                        if (isRepeat == 1) 42 else 45
                    )
                    SocketMessageHandler.sendLog("encourage_task_change")
                    if (!TextUtils.isEmpty(msg)) {
                        toast(msg)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.let { toast(it) }
                }
            })
    }

    /**
     * 删除任务数据
     */
    fun deleteTaskItem(taskItemId: String) {
        val tmpTask = task ?: return
        showLoading()
        api(GuardApi::class.java).deleteTaskItem(
            mDeviceId, tmpTask.id,
            taskItemId
        )
            .observeForViewModel(this, object : ApiObserver<List<TaskDetailBean.TaskDetailItem>>() {
                override fun onSuccess(taskItems: List<TaskDetailBean.TaskDetailItem>?) {
                    hideLoading()
                    tmpTask.list = taskItems
                    mutableTaskData.setValue(tmpTask)
                    SocketMessageHandler.sendLog("encourage_task_change")
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    // Code 204 shows a dialog instead of a toast, and the item list stays
                    // unchanged.
                    if (code == 204) {
                        showDialog("任务在进行中\r\n待任务结束后才能删除哦")
                    } else {
                        msg?.let { toast(it) }
                    }
                }
            })
    }

    /**
     * 开启任务
     */
    fun openTask() {
        setTaskOpenState(1)
    }

    /**
     * 关闭任务
     */
    fun closeTask() {
        setTaskOpenState(0)
    }

    /**
     * 设置守护模式开关状态
     */
    private fun setTaskOpenState(isOpen: Int) {
        val tmpTask = task ?: return
        showLoading()
        RetrofitManager.build<GuardApi>(GuardApi::class.java).updateTaskStatus(
            mDeviceId,
            tmpTask.id,
            isOpen
        ).observeForViewModel(this, object : ApiObserver<String>() {
            // This overrides the three-argument error callback and passes on only code and msg.
            // Setting the unchanged task again lets observers redraw from its stored is_open. The
            // 204 dialog applies only when closing.
            override fun onError(code: Int, msg: String?, data: String?) {
                super.onError(code, msg)
                hideLoading()
                mutableTaskData.setValue(tmpTask)
                if (isOpen == 0 && code == 204) {
                    showDialog("有任务在进行中\r\n待任务结束后才能关闭哦")
                } else {
                    msg?.let { toast(it) }
                }
            }

            override fun onSuccess(data: String?) {
                hideLoading()
                tmpTask.is_open = isOpen
                mutableTaskData.setValue(tmpTask)
                if (isOpen == 1) {
                    // Non-null data posts resultStatus 1 and skips the toast and the event. Null
                    // data builds the toast from the task id: id "1" gives 上学日 and event 41, and
                    // any other id, such as "2", gives 假日 and event 44.
                    if (data != null) {
                        mutableResultStatus.setValue(1)
                    } else {
                        val taskTypeName: String =
                            if (tmpTask.id == "1") "上学日" else "假日"
                        // 统计事件
                        EventHelper.Holder.getInstance().onEvent(
                            CommonBaseApplication.sInstance,
                            if (tmpTask.id == "1") 41 else 44
                        )
                        toast("任务开启成功，每个${taskTypeName}已自动生成任务")
                    }
                }
                // The log is sent after every successful open or close, and never on error.
                SocketMessageHandler.sendLog("encourage_task_change")
            }
        })
    }
}
