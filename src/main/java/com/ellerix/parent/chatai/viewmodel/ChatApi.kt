/*
 * Retrofit declarations for the parent chat endpoints. Each one is a form-encoded POST returning a
 * Call of ApiResponse that the view models enqueue. The default type fields come from
 * ChatType.toInt, so an omitted type sends "1" (conversation), except presetQuestion, which sends
 * "4". ask returns the ask id that getReply later takes.
 */
package com.ellerix.parent.chatai.viewmodel

import com.ellerix.common.api.ApiResponse
import com.ellerix.parent.chatai.bean.AnswerBean
import com.ellerix.parent.chatai.bean.AskIdBean
import com.ellerix.parent.chatai.bean.ChatAiListBean
import com.ellerix.parent.chatai.bean.HistoryBean
import com.ellerix.parent.chatai.bean.QuestionBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatApi {

    @FormUrlEncoded
    @POST("/parents/chat/ask")
    fun ask(
        @Field("type") type: String = ChatType.CONVERSATION.toInt().toString(),
        @Field("content") content: String
    ): Call<ApiResponse<AskIdBean>>

    @FormUrlEncoded
    @POST("/parents/chat/getReply")
    fun getReply(@Field("ask_id") ask_id: String): Call<ApiResponse<AnswerBean>>

    /**
     * Defaults to page 0 with 10 items. AIChatViewModel always passes its own page and a size of
     * 20.
     */
    @FormUrlEncoded
    @POST("/parents/chat/getParentList")
    fun getHistory(
        @Field("type") type: String = ChatType.CONVERSATION.toInt().toString(),
        @Field("page") page: Int = 0,
        @Field("pageSize") pageSize: Int = 10,
    ): Call<ApiResponse<HistoryBean>>

    @FormUrlEncoded
    @POST("/parents/chat/presetQuestion")
    fun getQuestion(@Field("type") type: String = ChatType.KNOWLEDGE_CONSOLIDATION.toInt().toString()): Call<ApiResponse<QuestionBean>>

    @FormUrlEncoded
    @POST("/parents/chat/statistics")
    fun statistics(@Field("type") type: String = ChatType.CONVERSATION.toInt().toString()): Call<ApiResponse<String>>

    /**
     * Retrofit leaves out a null field, so a missing device id sends no device_id at all.
     */
    @FormUrlEncoded
    @POST("/parents/chat/getList")
    fun getChatAiMessageList(
        @Field("device_id") deviceId: Long?,
        @Field("date") date: String,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int = 10
    ): Call<ApiResponse<ChatAiListBean>>

}
