package app.push.callback

import app.push.event.PushEvent

/**
 * 监听事件
 */
interface EventListener {

    /**
     * 监听整体事件
     */
    fun onEvent(eventType: PushEvent, message: String)

    /**
     * 监听单个任务的事件
     */
    fun onEventDetail(eventType: PushEvent, itemUID: String, message: String)
}
