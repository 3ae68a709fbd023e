/*
 * Screen that sends a statistics call tagged "1", sets up the title bar, and routes taps to two
 * places: the card goes to ChatAiListActivity and the control layout goes to AssistActivity. It
 * uses no ViewModel, returning null from initViewModel. The binding is inflated lazily the first
 * time setRootLayout or initView touches it.
 */
package com.ellerix.parent.chatai

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.binding.ChatAiBinding
import com.ellerix.parent.chatai.viewmodel.ChatApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatAiActivity : BaseMVVMActivity() {

    private val mBind by lazy {
        ChatAiBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Statistics call with code "1"; the response only triggers a debug log and failures are
        // dropped, so the screen never waits on it.
        RetrofitManager.build(ChatApi::class.java).statistics("1")
            .enqueue(object : Callback<ApiResponse<String>> {
                override fun onResponse(
                    call: Call<ApiResponse<String>>,
                    response: Response<ApiResponse<String>>
                ) {
                    MyLog.d("埋点成功")
                }

                override fun onFailure(call: Call<ApiResponse<String>>, t: Throwable) {

                }
            })
        mBind.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        mBind.includeTitle.tvTitle.text = "AI伴学"
        mBind.includeTitle.ivRight.visibility = View.GONE
        mBind.cardView.setOnClickListener {
            startActivity(Intent(this@ChatAiActivity, ChatAiListActivity::class.java))
        }
        mBind.controlLayout.setOnClickListener {
            startActivity(Intent(this@ChatAiActivity, AssistActivity::class.java))
        }
    }

    override fun setRootLayout(): View {
        return mBind.root
    }

    override fun initViewModel(): ViewModel? {
        return null
    }
}
