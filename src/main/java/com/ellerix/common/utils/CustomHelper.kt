/*
 * Wraps a customer-service chat SDK reached through the ChatFacade singleton. init sets it up, and
 * on success it updates the user and applies the chat colours. loginService registers the message
 * listener and logs in with the visitor id stored under the "visitorID" preference key. The login
 * callback saves new ids and shares an isLoadFinish flag with the load callback to decide when
 * logout is called. Incoming messages may raise a notification. startChat opens the chat screen,
 * then asks the server whether service is working, and shows dialogs on the open chat activity.
 */
package com.ellerix.common.utils

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import com.example.weblibrary.Activity.KFChatActivity
import com.example.weblibrary.Bean.TitleTheme
import com.example.weblibrary.Bean.WebProphetMessage
import com.example.weblibrary.chat.ChatFacade
import com.example.weblibrary.chat.ChatConfigBuilder
import com.example.weblibrary.listener.InitCallback
import com.example.weblibrary.listener.LoginListener
import com.example.weblibrary.listener.MessageListener
import com.example.weblibrary.listener.QuitListener
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.R
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.PublicApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.ActivityStack
import com.ellerix.common.data.bean.CustomServiceMessageBean
import com.ellerix.common.data.bean.Msg
import com.ellerix.common.views.CommonDialog
import org.json.JSONObject

/**
 * 客服配置
 */
class CustomHelper {

    /**
     * This state is process-wide: each callback is a single object reused for every login.
     */
    companion object {
        // 客服消息回调
        private val messageCallback: MessageListener = object : MessageListener {
            // A null message is ignored; any other message is parsed and may produce one
            // notification.
            override fun onNewMessage(msg: String?) {
                msg?.let {
                    handlerMessage(it)
                }
            }

            override fun onUnreadMessageClear(msg: String?) {

            }

            /**
             * 处理消息，发送通知
             */
            private fun handlerMessage(msg: String) {
                // Any parse or lookup failure is swallowed, so a malformed message just produces
                // no notification.
                try {
                    val gson = GsonUtils.paseObject<CustomServiceMessageBean>(msg, CustomServiceMessageBean::class.java)
                    val activityStack = ActivityStack.getInstance()
                    val containsActivity = activityStack.containsActivity(KFChatActivity::class.java)
                    val actived = activityStack.isResumed(KFChatActivity::class.java)
                    // When the chat activity is not on the stack, the else branch runs, so a
                    // notification then depends only on the unread count.
                    if (containsActivity && !actived) { // 当前客服界面还未激活，先发送通知
                        checkMsgList(gson.msgList)
                    } else {
                        if (gson.unreadTotalNum != 0) { // 客户未阅读，发送通知
                            checkMsgList(gson.msgList)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            /**
             * 判断是不是最新消息是客服发送的，是就发送通知
             */
            private fun checkMsgList(msgList: List<Msg>?) {
                // Only the first message whose sender is "2" is notified, so one callback yields
                // at most one notification.
                msgList ?: return
                for (message in msgList) {
                    if (message.sender == "2") {
                        sendNotify("麦苗守护客服: " + message.msg)
                        return
                    }
                }
            }

            /**
             * 发送通知
             */
            private fun sendNotify(msg: String) {
                NotificationUtils.showCustomServiceView(
                    CommonBaseApplication.mApplication,
                    msg
                )
            }
        }
        // 登录回调
        private val loginCallback = object : LoginListener {

            // Set by onLoadFinish when no visitor id was stored yet, so the next successful login
            // calls logout instead.
            var isLoadFinish = false

            override fun onLoginSuccess(visitorID: String?) {
                // 登录成功，保存访客ID
                if (visitorID.isNullOrEmpty()) return
                // Saved asynchronously; loginService and onLoadFinish read it back under the same
                // key.
                SPHelper.putAsync("visitorID", visitorID)
                if (isLoadFinish) {
                    ChatFacade.getInstance().logout(visitorID)
                }
            }

            override fun onLoginError(errMsg: String?) {
                MyLog.e("登录服务失败: $errMsg")
            }

            // A stored id means logout runs now; otherwise the flag defers it to onLoginSuccess.
            override fun onLoadFinish() {
                val visitorID =
                    SPHelper.get("visitorID", String::class.java, "")
                if (visitorID.length > 0)
                    ChatFacade.getInstance().logout(visitorID)
                else
                    isLoadFinish = true
            }
        }

        /**
         * User and style setup happen only in the success callback, so a failed init leaves the
         * default chat look and nothing is reported.
         */
        fun init(context: Context) {
            ChatFacade.getInstance().init(
                "YOUR_APP_KEY",
                "YOUR_COMPANY_ID",
                false,
                context,
                object : InitCallback {
                    override fun onInitSuccess() {
                        // 同时更新用户信息
                        ChatFacade.getInstance().updateUser("", "")
                        // 设置默认样式
                        setNormalStyle(context)
                    }

                    override fun onInitError(errMsg: String?) {
                    }

                })
        }

        /**
         * Sets messageCallback on the facade each time, then logs in with whatever id the
         * preference holds; the results arrive in loginCallback.
         */
        fun loginService() {
            // 更新消息回调
            ChatFacade.getInstance().setMessageListener(messageCallback)
            // 登录服务
            val visitorID =
                SPHelper.get("visitorID", String::class.java, "")
            MyLog.e("LoginService: $visitorID")
            ChatFacade.getInstance().login(visitorID, loginCallback)
        }

        /**
         * Quit results are ignored, and unread counts are cleared right after the quit call
         * without waiting for its callback.
         */
        fun quitService() {
            // 退出服务
            ChatFacade.getInstance().quit(object : QuitListener {
                override fun onQuitSuccess() {

                }

                override fun onQuitFailed() {

                }

            })
            // 清理未读
            ChatFacade.getInstance().clearUnread()
        }

        /**
         * The chat opens with no quoted messages and a no-op callback. The working-status request
         * is sent right after opening and can only add a dialog on top of the chat screen.
         */
        fun startChat(context: Context) {
            val quotes = listOf<WebProphetMessage>()
            ChatFacade.getInstance().openChat(
                "YOUR_COMPANY_ID",
                "2",
                "麦苗守护在线客服",
                context,
                quotes
            ) {

            }
            // 检测客服是否正常工作，不忙的状态
            RetrofitManager.build(PublicApi::class.java)
                .checkCustomWorking(TimeUtils.getTimeNow() / 1000)
                .observeForever(object : ApiObserver<String>() {
                    override fun onSuccess(data: String) {
                        try {
                            val jsonValueReader = JSONObject(data)
                            // A missing is_work field defaults to 1, so only an explicit non-1
                            // value shows the tips dialog; bad JSON is only printed.
                            val isWorking: Int = jsonValueReader.optInt("is_work", 1)
                            val tips = jsonValueReader.optString("tips")
                            if (isWorking != 1) showTipCustomUnWorking(tips)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(errCode: Int, message: String?, data: String?) {
                        super.onError(errCode, message, data)
                        // Only error code -1 shows the network dialog, which is posted through a
                        // Handler on the current thread's looper.
                        if (errCode == -1) Handler().post { showNetworkErrorDialog(message) }
                    }
                })
        }

        /**
         * Colours are set on the shared builder and applied by the final send call.
         */
        private fun setNormalStyle(context: Context) {
            val resources = context.resources
            val builder: ChatConfigBuilder = ChatFacade.getInstance().config
            builder.toolbarBackgroundColor(resources.getColor(R.color.white))
            builder.titleTheme(TitleTheme.black)
            builder.navIcon(R.drawable.ic_back)
            builder.systemTipsBackgroundColor(Color.BLACK)
            builder.systemTipsTextColor(Color.WHITE)
            // 背景颜色
            builder.rightBubbleColor(resources.getColor(R.color.colorPrimary))
            builder.rightTextColor(Color.WHITE)
            builder.rightBubbleRadius(0.5)
            builder.leftBubbleColor(resources.getColor(R.color.light_gray))
            builder.leftTextColor(Color.BLACK)
            builder.leftBubbleRadius(0.5)
            builder.send()
        }

        /**
         * 显示网络错误弹出框
         */
        private fun showNetworkErrorDialog(msg: String?) {
            // The dialog attaches only to a live chat activity; if that activity is missing,
            // finishing or destroyed, nothing is shown.
            val kfChatActivity = ActivityStack.getInstance()
                .findActivity(KFChatActivity::class.java) ?: return
            if (kfChatActivity.isFinishing || kfChatActivity.isDestroyed) {
                return
            }
            val dialog = CommonDialog(kfChatActivity)
            // An empty or null message falls back to the string resource.
            if (TextUtils.isEmpty(msg)) {
                dialog.setMessageRes(R.string.please_check_network)
            } else {
                dialog.setMessage(msg)
            }
            dialog.hideCancelButton()
            dialog.setDialogListener(object : CommonDialog.DialogListener {
                // With the cancel button hidden, confirming closes both the dialog and the chat
                // screen.
                override fun ok() {
                    dialog.cancel()
                    kfChatActivity.finish()
                }

                override fun cancel() {
                    dialog.cancel()
                }
            })
            dialog.show()

            // Set after show, so the dialog cannot be dismissed by back or by an outside touch,
            // which leaves OK as the only way out.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }

        /**
         * Same flow as the network dialog, but it shows the server tips as given.
         */
        private fun showTipCustomUnWorking(tips: String) {
            val kfChatActivity = ActivityStack.getInstance()
                .findActivity(KFChatActivity::class.java) ?: return
            if (kfChatActivity.isFinishing || kfChatActivity.isDestroyed) {
                return
            }
            val dialog = CommonDialog(kfChatActivity)
            dialog.setMessage(tips)
            dialog.setMessageGravity(3)
            dialog.hideCancelButton()
            dialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun ok() {
                    dialog.cancel()
                    kfChatActivity.finish()
                }

                override fun cancel() {
                    dialog.cancel()
                }
            })
            dialog.show()

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }
    }
}
