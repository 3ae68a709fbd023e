/*
 * Screen where the user picks one of four chat modes, each opening ChatGPTActivity with the
 * matching ChatType. During initView it may overlay a guide view, sends a statistics call tagged
 * "3" whose result is only logged, and fetches the value under the key "wechat_ai_url" to store in
 * UserManager. The robot animation follows the activity lifecycle: it plays on resume, pauses on
 * pause and is cancelled on destroy. No ViewModel is used, and the binding is inflated lazily on
 * first access.
 */
package com.ellerix.parent.chatai

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.PublicApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.binding.AssistActivityBinding
import com.ellerix.parent.chatai.viewmodel.ChatApi
import com.ellerix.parent.chatai.viewmodel.ChatType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistActivity : BaseMVVMActivity(), View.OnClickListener {

    private val mBind by lazy {
        AssistActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // When aiGuide is set, setAiGuide is called and a guide layout is added over the content
        // at full size (-1, -1 is MATCH_PARENT both ways). Its start button only hides the view;
        // it does not remove it.
        if (UserManager.getInstance().aiGuide) {
            UserManager.getInstance().setAiGuide()
            var view = View.inflate(this@AssistActivity, R.layout.activity_assist_bind, null)
            addContentView(view, ViewGroup.LayoutParams(-1, -1))
            view.findViewById<Button>(R.id.btn_start).setOnClickListener {
                view.visibility = View.GONE
            }
        }
        // Statistics call with code "3" that runs in the background; success only writes a debug
        // log and failure is ignored, so the screen never waits on it.
        RetrofitManager.build(ChatApi::class.java).statistics("3")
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
        // The value is stored only when non-null; errors go to ApiObserver's default handling
        // through the super call.
        RetrofitManager.build(PublicApi::class.java)
            .loadProtocolVersion("wechat_ai_url")
            .observe(this, object : ApiObserver<String>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }

                override fun onSuccess(data: String?) {
                    if (data != null) {
                        UserManager.getInstance().setAiWechatUrl(data)
                    }
                }
            })
        mBind.tvTry.setOnClickListener(this)
        mBind.cvConsult.setOnClickListener(this)
        mBind.cvAnswer.setOnClickListener(this)
        mBind.cvLang.setOnClickListener(this)
        mBind.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        mBind.includeTitle.tvTitle.text = "智慧伴学"
        mBind.includeTitle.ivRight.visibility = View.GONE
    }

    override fun setRootLayout(): View {
        return mBind.root
    }

    override fun initViewModel(): ViewModel? {
        return null
    }

    /**
     * Compares the clicked view against the four views registered in initView; a click from any
     * other view does nothing.
     */
    override fun onClick(v: View?) {
        if (v == mBind.tvTry) {
            ChatGPTActivity.start(this, ChatType.CONVERSATION)
        } else if (v == mBind.cvConsult) {
            ChatGPTActivity.start(this, ChatType.STURDY_CONSULTER)
        } else if (v == mBind.cvAnswer) {
            ChatGPTActivity.start(this, ChatType.KNOWLEDGE_EXPLORATION)
        } else if (v == mBind.cvLang) {
            ChatGPTActivity.start(this, ChatType.KNOWLEDGE_CONSOLIDATION)
        }
    }

    /**
     * Cancelling here, rather than pausing as in onPause, stops the robot animation for good when
     * the screen is destroyed.
     */
    override fun onDestroy() {
        mBind.ivRobot.cancelAnimation()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mBind.ivRobot.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        mBind.ivRobot.playAnimation()
    }
}
