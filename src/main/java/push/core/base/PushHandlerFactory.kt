/*
 * Implementers must supply both handlers; only the notification cap has a default, so overriding
 * getDisplayNotificationNumber is optional.
 */
package push.core.base

import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler

/**
 * 提供友盟消息处理与通知点击处理，注册推送时设置到 PushAgent
 */
interface PushHandlerFactory {

    fun getMessageHandler(): UmengMessageHandler

    fun getNotificationClickHandler(): UmengNotificationClickHandler

    /**
     * 通知栏最多显示的条数，默认与友盟 SDK 的默认值相同（1）
     */
    fun getDisplayNotificationNumber(): Int {
        return 1
    }
}
