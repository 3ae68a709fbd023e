/*
 * Runs a question-and-answer chat over ChatApi. check submits a question, and on a 200 with an ask
 * id it posts that id to check and then calls send; send's reply lands in answer. getListData
 * loads history pages of 20 into historyChats. Each result is posted with postValue from a
 * Retrofit callback, so observers see it only after the network call completes. The posted
 * ViewModelState is built from a status code, a payload and a message, in that order.
 */
package com.ellerix.parent.chatai.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.chatai.bean.AnswerBean
import com.ellerix.parent.chatai.bean.AskIdBean
import com.ellerix.parent.chatai.bean.ChatBean
import com.ellerix.parent.chatai.bean.HistoryBean
import com.ellerix.parent.chatai.bean.ReplyBean
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AIChatViewModel : BaseViewModel() {

    private val TAG = "ChatGPT"

    /**
     * Holds the outcome of each ask. Code 400 means the host could not be resolved. Code 201 means
     * another failure or a missing ask id. Otherwise the code is the server's code. The ReplyBean
     * id is "-1" unless a real ask id arrived.
     */
    private val checkLiveData = MutableLiveData<ViewModelState<ReplyBean?>>()

    val check: LiveData<ViewModelState<ReplyBean?>> = checkLiveData

    /**
     * A null value means the load failed or returned no data. Otherwise the value is a new list
     * holding that page's entries.
     */
    private val chatListLiveData = MutableLiveData<ArrayList<ChatBean>?>()

    val historyChats: LiveData<ArrayList<ChatBean>?> = chatListLiveData

    /**
     * A successful answer has isReceived set to true. A failure carries display text as content
     * and has isReceived set to false.
     */
    private val answerLiveData = MutableLiveData<ViewModelState<ChatBean?>>()

    val answer: LiveData<ViewModelState<ChatBean?>> = answerLiveData

    private val hintLiveData = MutableLiveData<ArrayList<String>>()

    val hint: LiveData<ArrayList<String>> = hintLiveData


    /**
     * Example: check(1, "hi") sends type "1". If the server answers 200 with ask_id 57, check gets
     * (200, ReplyBean("57", "hi"), msg) and then send("57") runs.
     */
    fun check(type: Int, content: String) {
        RetrofitManager.build(ChatApi::class.java).ask(type.toString(), content)
            .enqueue(object : Callback<ApiResponse<AskIdBean>> {
                override fun onFailure(call: Call<ApiResponse<AskIdBean>?>, t: Throwable) {
                    // A DNS or no-network failure is reported as 400 and every other throwable as
                    // 201, so observers can tell the two apart.
                    if (t is UnknownHostException) {
                        checkLiveData.postValue(ViewModelState(400, ReplyBean("-1",content),""))
                    } else {
                        checkLiveData.postValue(ViewModelState(201, ReplyBean("-1",content),""))
                    }
                    MyLog.d(TAG, "检查问题失败 $t")

                }

                override fun onResponse(
                    call: Call<ApiResponse<AskIdBean>?>,
                    response: Response<ApiResponse<AskIdBean>?>
                ) {
                    val body = response.body()
                    // A null body (an unsuccessful HTTP status or an unparsable response) posts
                    // nothing, so observers get no update for that call.
                    body?.let {
                        MyLog.d(TAG, "check:${it.code} ${it.data}")
                        when (it.code) {
                            200 -> {
                                // A 200 without an ask id is treated like a 201 failure, and send
                                // is not called.
                                if (it.data.ask_id != null) {
                                    checkLiveData.postValue(
                                        ViewModelState(
                                            it.code,
                                            ReplyBean(it.data.ask_id.toString(), content),
                                            it.msg
                                        )
                                    )
                                    // send starts only after the id has been posted, because
                                    // getReply needs the ask id that this response returned.
                                    send(it.data.ask_id.toString())
                                } else {
                                    checkLiveData.postValue(ViewModelState(201, ReplyBean("-1", content),""))
                                }
                            }
                            // Every non-200 code posts the server code and message with id "-1",
                            // and no reply is requested.
                            201,
                            20007 -> {
                                checkLiveData.postValue(ViewModelState(it.code, ReplyBean("-1", content),it.msg))
                            }
                            else -> {
                                checkLiveData.postValue(
                                    ViewModelState(
                                        it.code,
                                        ReplyBean("-1", content),
                                        it.msg
                                    )
                                )
                            }
                        }
                    }
                }

            })
    }

    /**
     * The page number is passed through unchanged. The page size is fixed at 20 rather than
     * ChatApi's default of 10.
     */
    fun getListData(type: Int, page: Int) {
        MyLog.d(TAG, "获取第${page}页的数据")
        RetrofitManager.build(ChatApi::class.java).getHistory(type.toString(), page, 20)
            .enqueue(object : Callback<ApiResponse<HistoryBean>> {
                override fun onFailure(call: Call<ApiResponse<HistoryBean>?>, t: Throwable) {
                    MyLog.d(TAG, "获取历史记录失败")
                    chatListLiveData.postValue(null)
                }

                @RequiresApi(Build.VERSION_CODES.N)
                override fun onResponse(
                    call: Call<ApiResponse<HistoryBean>?>,
                    response: Response<ApiResponse<HistoryBean>?>
                ) {
                    val body = response.body()
                    if (body?.data == null) {
                        MyLog.d(TAG, "获取历史记录失败为空")
                        chatListLiveData.postValue(null)
                    } else {
                        MyLog.d(TAG, "获取历史记录成功")
                        // The parsed entries are marked as copyable and successfully sent in
                        // place, before they are copied into the new list.
                        body.data.list.forEach {
                            it.canCopy = true
                            it.sendSuc = true
                        }
                        chatListLiveData.postValue(ArrayList<ChatBean>().apply {
                            addAll(body.data.list)
                        })
                    }
                }

            })
    }


    /**
     * The argument goes to getReply as ask_id. check calls this with the id it has just received.
     */
    fun send(type: String) {
        RetrofitManager.build(ChatApi::class.java).getReply(type)
            .enqueue(object : Callback<ApiResponse<AnswerBean>> {
                override fun onFailure(call: Call<ApiResponse<AnswerBean>?>, t: Throwable) {
                    MyLog.d("onFailure---->" + t.message)
                    // A transport failure produces a 201 bubble with fixed retry text.
                    answerLiveData.postValue(
                        ViewModelState(
                            201,
                            ChatBean().apply {
                                content = "失败请重试"
                                isReceived = false
                            },
                            ""
                        )
                    )
                }

                override fun onResponse(
                    call: Call<ApiResponse<AnswerBean>?>,
                    response: Response<ApiResponse<AnswerBean>?>
                ) {
                    val body = response.body()
                    body?.let {
                        when (body.code) {
                            // On 200 the server reply text becomes the content, marked as
                            // received.
                            200 -> answerLiveData.postValue(
                                ViewModelState(
                                    body.code, ChatBean().apply {
                                        content = body.data.reply_content!!
                                        isReceived = true
                                    }, body.msg
                                )

                            )
                            else -> {
                                // On any other code the server message is shown as the content,
                                // marked as not received.
                                answerLiveData.postValue(
                                    ViewModelState(
                                        body.code, ChatBean().apply {
                                            content = body.msg
                                            isReceived = false
                                        }, body.msg
                                    )
                                )
                            }
                        }
                    }
                }

            })
    }
}
