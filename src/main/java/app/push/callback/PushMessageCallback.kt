package app.push.callback

import android.content.Context
import android.os.Bundle
import app.logging.PushMessageParser
import com.google.firebase.messaging.RemoteMessage
import com.umeng.message.entity.UMessage

/**
 * desc   : 推送消息回调
 */
interface PushMessageCallback {

    /**
     * 集成了友盟推送，转换为 Map，回调给 [onUmessageParsed]
     *
     * @param context
     * @param message
     */
    fun onUmessageReceived(context: Context, message: UMessage) {
        // The message is parsed into a String map before the callback, so implementers get both
        // the raw message and its map.
        onUmessageParsed(context, message, PushMessageParser.fromUMessage(message))
    }

    /**
     * 原生的推送消息，转换为 Map，回调给 [onFcmMessageParsed]
     *
     * @param remoteMessage
     */
    fun onFcmMessageReceived(remoteMessage: RemoteMessage) {
        // Same flow for FCM: the default parses the message and forwards both forms.
        onFcmMessageParsed(remoteMessage, PushMessageParser.fromRemoteMessage(remoteMessage))
    }

    /**
     * 转化完成后的 UMessage 消息
     *
     * @param context
     * @param message
     * @param params
     */
    fun onUmessageParsed(context: Context, message: UMessage, params: Map<String, String>)

    /**
     * 转化完成的 RemoteMessage 消息
     *
     * @param remoteMessage
     * @param params
     */
    fun onFcmMessageParsed(remoteMessage: RemoteMessage, params: Map<String, String>)

    /**
     * 回调消息体
     *
     * @param extras
     */
    fun onExtrasReceived(extras: Bundle) {
        // The default converts the Bundle extras with PushMessageParser.fromBundle.
        onExtrasParsed(extras, PushMessageParser.fromBundle(extras))
    }

    /**
     * This is abstract, so every implementer must handle it.
     */
    fun onExtrasParsed(extras: Bundle, params: Map<String, String>)
}
