package app.push.event

/**
 * 推送事件类型，由 push.core.base.PushEvent 回调给 app.push.callback.EventListener
 */
enum class PushEvent {
    /**
     * 注册成功，message 为推送 token（deviceToken）
     */
    REGISTER_SUCCESS,

    /**
     * 注册失败，message 为 "错误码:描述"
     */
    REGISTER_FAILURE
}
