/*
 * Runs queued ParentAction popups one at a time on the activity passed to start. start seeds a
 * fixed list, and enable opens the gate and calls advance. Each action calls advance when it
 * finishes, so the next one starts only once the current one is no longer visible. When the queue
 * drains, completion is reported once through onFinished and through the LiveData from
 * observeFinished.
 */
package com.ellerix.parent.action

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

object ActionManager {

    private var current: ParentAction? = null

    private val queue = LinkedList<ParentAction>()

    /**
     * Guards the completion report so that onFinished and the LiveData fire at most once per
     * start.
     */
    private val allDone = AtomicBoolean(false)

    private var currentActivity: ActionActivity? = null

    private var onFinished: (() -> Unit)? = null

    private var finishedLiveData: MutableLiveData<Boolean>? = null

    private var enabled = false

    @MainThread
    fun observeFinished(owner: LifecycleOwner, observer: Observer<Boolean>) {
        if (isAllDone()) {
            // 如果队列已经完成，立即通知
            observer.onChanged(true)
        } else {
            if (finishedLiveData == null) {
                finishedLiveData = MutableLiveData()
            }
            // Removing this owner's earlier observers keeps a single observer per owner across
            // repeated calls.
            finishedLiveData?.removeObservers(owner)
            finishedLiveData?.observe(owner, observer)
        }
    }
    
    fun start(activity: ActionActivity, onFinished: (() -> Unit)? = null) {
        currentActivity = activity
        allDone.set(false)
        // Dropped so that observers from an earlier run are not notified; observeFinished creates
        // a new one.
        finishedLiveData = null

        // ⚠️ 不重置 enabled，由外部控制
        // advance() 已经会检查 enabled 状态

        this.onFinished = onFinished

        // 创建顺序固定的Action列表
        queue.add(PolicyAction())
        queue.add(WelfareAction())
        queue.add(DeviceExpireAction())
        queue.add(VersionAction())
        queue.add(SaleAction())
    }

    fun reset() {
        current?.onDestroy()
        queue.clear()
        current = null
        currentActivity = null
    }

    fun pause() {
        enabled = false
    }

    /**
     * Removes only the first queued action whose exact class equals clazz. Subclasses do not
     * match, and the running action is untouched.
     */
    fun removeActionOfType(clazz: Class<out ParentAction>) {
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val action = iterator.next()
            if (action.javaClass == clazz) {
                iterator.remove()
                break
            }
        }
    }

    fun enable() {
        enabled = true
        advance()
    }

    fun disable() {
        enabled = false
    }

    /**
     * 只有在前一个动作不可见后才能继续下一个动作
     *
     */
    fun advance() {
        // 如果通道被禁用，不推进
        if (!enabled) {
            return
        }
        // A null current also counts as not visible, so the first call polls the head of the
        // queue.
        if (current?.isVisible() != true) {
            current = queue.poll()
            if (current != null) {
                current!!.perform(currentActivity!!)
            } else {
                if (!allDone.get()) {
                    allDone.set(true)
                    onFinished?.invoke()
                    finishedLiveData?.postValue(true)
                }
            }
        }
    }

    /**
     * 检查队列是否已完成
     */
    fun isAllDone(): Boolean = allDone.get()

    /**
     * 添加一个DeviceKickAction到队列中
     */
    fun addDeviceKickAction(childAction: DeviceKickAction) {
        // Without an activity nothing can be performed, so kicks that arrive before start or after
        // reset are dropped.
        if (currentActivity == null) {
            return
        }

        // 检查队列中是否已经存在相同的DeviceKickAction
        val newDeviceId = childAction.deviceId

        // 检查当前正在执行的action
        val currentAction = current
        if (currentAction is DeviceKickAction && newDeviceId == currentAction.deviceId) {
            return
        }

        // 检查等待队列中是否已经存在相同deviceId的DeviceKickAction
        val existingAction = queue.firstOrNull {
            it is DeviceKickAction && newDeviceId == it.deviceId
        }

        if (existingAction != null) {
            return
        }

        queue.add(childAction)

        // 如果队列为空，立即执行
        if (queue.size == 1) {
            // A size of 1 means the queue was empty before the add. advance still waits if the
            // gate is off or the current action is visible.
            advance()
        }
    }

    fun enqueue(action: ParentAction) {
        if (currentActivity == null) {
            return
        }
        queue.add(action)

        // 如果队列为空，立即执行
        if (queue.size == 1) {
            advance()
        }
    }
}
