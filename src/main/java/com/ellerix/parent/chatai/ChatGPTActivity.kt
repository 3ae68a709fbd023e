/*
 * Shows an AI chat screen for a given ChatType: it pages older history into the top of a list,
 * sends new questions through the view model, and fills in the answer row when the reply arrives.
 * Sending has two stages: viewModel.check's result adds the question plus a placeholder reply,
 * then viewModel.answer rewrites that placeholder, which getRecentGroupPosition locates. History
 * paging shares loading, isFirst, isEnd and nowPage between the scroll listener and the
 * historyChats observer. Both rely on a loading row sitting at index 0 while a page request runs.
 */
package com.ellerix.parent.chatai

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.TimeUtils
import com.ellerix.common.utils.ToastUtils
import com.ellerix.common.views.BecomeVipDialog
import com.ellerix.parent.binding.ChatGptBinding
import com.ellerix.parent.chatai.adapter.AIChatAdapter
import com.ellerix.parent.chatai.bean.ChatBean
import com.ellerix.parent.chatai.viewmodel.AIChatViewModel
import com.ellerix.parent.chatai.viewmodel.ChatApi
import com.ellerix.parent.chatai.viewmodel.ChatType
import com.ellerix.parent.chatai.viewmodel.intToType
import com.ellerix.parent.fragment.HomeFragment
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatGPTActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * Both lists live in the companion, so every instance in the process shares them.
         * onDestroy cancels and empties timers, while the answer observer cancels every Timer in
         * mTimers on each reply without removing any.
         */
        val timers = mutableListOf<Timer>()
        val mTimers = mutableListOf<Timer>()
        /**
         * Passes the type as its int form under the "type" extra, which initView reads back; a
         * null context starts nothing.
         */
        fun start(context: Context?, type: ChatType) {
            context?.let {
                val intent = Intent(it, ChatGPTActivity::class.java)
                intent.putExtra("type", type.toInt())
                it.startActivity(intent)
            }
        }
    }

    /**
     * Builds a question row marked as not sent and not copyable; the check observer uses it with
     * the rejected question's text.
     */
    private fun getAskFailBean(content: String = "发送失败请重试！"): ChatBean {
        return ChatBean(content = content, sendSuc = false, canCopy = false)
    }

    private fun getAskFailReplyBean(str: String = "网络错误"): ChatBean {
        return ChatBean(content = str, is_ai_reply = 1, canCopy = false, canPlay = 2)
    }


    /**
     * Set when a history page comes back with other than 20 items; the scroll listener then stops
     * asking for older pages.
     */
    private var isEnd = false
    /**
     * True while a question waits for its reply; onClick refuses to send while it is set.
     */
    private var sending = false
    private fun changeState(sending: Boolean) {
        this.sending = sending
    }

    private var type = ChatType.CONVERSATION.toInt()
    /**
     * Stays true until the first history result, success or failure. Until then the scroll
     * listener cannot page, and the first successful page scrolls the list to the bottom.
     */
    private var isFirst = true
    /**
     * Starts true because initView issues the initial page request; only the historyChats observer
     * resets it.
     */
    private var loading = true
    private val viewModel by lazy {
        ViewModelProvider(this)[AIChatViewModel::class.java]
    }

    private val binding by lazy { ChatGptBinding.inflate(layoutInflater) }

    private val adapter by lazy {
        AIChatAdapter(this, this.lifecycleScope)
    }
    /**
     * Page index for getListData, starting at 1. It advances only after a page loads, so a failed
     * page is requested again on the next scroll to the top.
     */
    private var nowPage = 1

    // Positions of the latest question ([0]) and reply ([1]), searched from the end of the list
    private fun getRecentGroupPosition(): Array<Int> {
        val post = adapter.itemCount
        // Defaults to the last two positions, e.g. [2, 3] for four rows, and is kept when the scan
        // finds fewer matches; an empty list gives [-2, -1].
        val count = Array(2) { post - 2 + it }
        var found = false
        // Walks from the end and stops at the second row that is a question or a reply, skipping
        // rows with is_ai_reply -1 such as the loading row. For [q, r, q, placeholder], index 0
        // sets count[1] = 4-0-1 = 3, then index 1 sets count[0] = 2 and returns [2, 3].
        adapter.getListData().reversed().forEachIndexed { index, it ->
            if (it.is_ai_reply == 1) {
                count[1] = post - index - 1
                if (found) return count
                found = true
            }
            if (it.is_ai_reply == 0) {
                count[0] = post - index - 1
                if (found) return count
                found = true
            }
        }
        return count
    }

    /**
     * Added right after a question on a 200 check result; the answer observer later rewrites this
     * same object in place.
     */
    private fun getReplyHintBean(): ChatBean {
        return ChatBean(content = "正在回复...", is_ai_reply = 1, canCopy = false, canPlay = 2)
    }

    private fun getQuestionBean(content: String): ChatBean {
        return ChatBean(content = content, is_ai_reply = 0, canCopy = true)
    }

    /**
     * Returns true when the touch lies outside the view's window rectangle; the strict comparisons
     * count edge pixels as outside, and a null view gives false.
     */
    private fun isClickEditText(v: ViewGroup?, event: MotionEvent): Boolean {
        if (v != null) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right: Int = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * On a press outside the focused view's parent, the soft keyboard is hidden before normal
     * dispatch. Other actions go to the window first and fall back to the activity's default
     * handling.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null) {
                val vp = v.parent as ViewGroup
                if (isClickEditText(vp, ev)) {
                    val imm: InputMethodManager =
                        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        // Falls back to CONVERSATION when the activity is started without the extra.
        type = intent.getIntExtra("type", ChatType.CONVERSATION.toInt())
        // Send starts disabled; the TextWatcher and the adapter's isShow callback enable it once
        // the input has text.
        binding.ivSendQuestion.isEnabled = false
        setTitleText(type)
        binding.rvChatContent.layoutManager = LinearLayoutManager(this)
        binding.rvChatContent.itemAnimator = null
        binding.rvChatContent.adapter = adapter
        binding.ivReturnBt.setOnClickListener(this)
        binding.ivSendQuestion.setOnClickListener(this)
        binding.ivWechatBt.setOnClickListener(this)
        // Starts from an empty list so the loading row added below becomes index 0.
        adapter.setListData(arrayListOf())
        // Each result first turns the loading row at index 0 into a status message, shows it for
        // 500 ms and removes it; only then is a page prepended. This depends on a loading row
        // being inserted before every getListData call.
        viewModel.historyChats.observe(this) { it ->
            lifecycleScope.launch {
                if (it == null) {
                    adapter.getItemBean(0).content = "加载失败"
                    adapter.getItemBean(0).loadSuc = true
                    adapter.notifyDataSetChanged()
                    delay(500)
                    adapter.removeData(0)
                    loading = false
                    isFirst = false
                } else {
                    // A full page has 20 items: 20 means more may exist, while e.g. 13 marks the
                    // history as exhausted.
                    isEnd = it.size != 20
                    adapter.getItemBean(0).content = "加载成功"
                    adapter.getItemBean(0).loadSuc = true
                    adapter.notifyDataSetChanged()
                    delay(500)
                    adapter.removeData(0)
                    // Prepended after the loading row is gone, so the history lands above the
                    // current messages.
                    adapter.addListDataFromHead(it)
                    if (isFirst) {
                        binding.rvChatContent.scrollToPosition(adapter.itemCount - 1)
                        isFirst = false
                    }
                    // nowPage changes only on success.
                    loading = false
                    nowPage += 1
                }
            }
        }
        viewModel.check.observe(this) {
            // 200 means the question was accepted and the answer follows through viewModel.answer.
            // 400 and unknown codes add the question as a failed row. 20004, 20006 and 10003 only
            // show the server message. 20005 shows BecomeVipDialog.
            when (it.code) {
                200 -> {
                    adapter.addData(getQuestionBean(it.data!!.question))
                    adapter.addData(getReplyHintBean())
                    // sending is set here, once the server accepts the question, not in onClick.
                    changeState(true)
                    goToDown()
                }
                400 -> {
                    ToastUtils.toast("网络出错")
                    adapter.addData(getAskFailBean(it.data!!.question))
                    goToDown()
                    changeState(false)
                }
                20004, 20006, 10003 -> {
                    ToastUtils.toast(it.msg)
                    changeState(false)
                }
                20005 -> {
                    val dialog = BecomeVipDialog(this)
                    dialog.setTitleText("免费次数已用完!")
                    dialog.setContentText("采用最先进的AI模型\n会员支持无限次问答")
                    dialog.setConfirmCallback {
                        // Fires a statistics call with "4", then opens the pay route without
                        // waiting; its outcome is only logged on success and ignored on failure.
                        val call = RetrofitManager.build(ChatApi::class.java).statistics("4")
                        call.enqueue(object : Callback<ApiResponse<String>> {
                            override fun onResponse(
                                call: Call<ApiResponse<String>>,
                                response: Response<ApiResponse<String>>
                            ) {
                                MyLog.d("埋点成功")
                            }

                            override fun onFailure(
                                call: Call<ApiResponse<String>>,
                                t: Throwable
                            ) {
                            }
                        })
                        ARouter.getInstance().build("/parent/pay")
                            .withSerializable(
                                "PARENT_PAY_FROM_",
                                HomeFragment::class.java
                            )
                            .withString("PARENT_PAGE_SOURCE", "Ai伴学")
                            .withString("PARENT_PAY_SOURCE", "ai_companion_learn")
                            .navigation(this, 0)
                    }
                    dialog.show()
                    changeState(false)
                }
                else -> {
                    adapter.addData(getAskFailBean(it.data!!.question))
                    changeState(false)
                    goToDown()
                }
            }

        }
        viewModel.answer.observe(this) {
            // Stops pending timers before the reply row is touched.
            mTimers.forEach { mit ->
                mit.cancel()
            }
            val data = it.data
            if (it.code == 200) {
                // The row found here is the placeholder from the 200 check result; it is changed
                // in place and redrawn by the notify after the if.
                setSucReply(adapter.getItemBean(getRecentGroupPosition()[1]), data!!.content, data.create_time)

            } else {
                MyLog.d("Error->>>" + it.code)
                changeState(false)
                val count = getRecentGroupPosition()
                Log.e("", count[0].toString()+","+ adapter.getItemBean(count[0]).toString())
                // On failure, both the latest question and its reply are marked failed. The
                // question is notified here and the reply position below.
                setAskFailBean(adapter.getItemBean(count[0]))
                setAskFailReplyBean(adapter.getItemBean(count[1]))
                adapter.notifyItemChanged(count[0])
            }
            // Runs for both outcomes, so the reply row is redrawn whether it now holds the answer
            // or the failure text.
            adapter.notifyItemChanged(getRecentGroupPosition()[1])
            goToDown()
        }

        binding.rvChatContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isEnd) return
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                val firstCompletelyVisiblePosition =
                    (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // Pages only when the first row is fully visible and the list cannot scroll
                // further up.
                if (firstCompletelyVisiblePosition == 0 && !binding.rvChatContent.canScrollVertically(
                        -1
                    )
                ) {
                    if (!loading && !isFirst) {
                        // Set before the loading row is inserted, so repeated onScrolled calls
                        // during the request add no more rows or requests.
                        loading = true
                        adapter.addListDataFromHead(
                            arrayListOf(
                                ChatBean(
                                    content = "加载中",
                                    is_ai_reply = -1,
                                    isShow = true,
                                    loadSuc = false,
                                )
                            )
                        )
                        viewModel.getListData(type, nowPage)
                    }
                }
            }
        })
        // The loading row goes in before the first request because the historyChats observer edits
        // and removes index 0.
        adapter.addListDataFromHead(
            arrayListOf(
                ChatBean(
                    content = "加载中",
                    is_ai_reply = -1,
                    isShow = true,
                    loadSuc = false,
                )
            )
        )
        viewModel.getListData(type, nowPage)
        adapter.setOnClick(object : AIChatAdapter.OnClick {
            override fun copy(bean: ChatBean, position: Int) {
                val cbm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cbm.text = bean.content
                ToastUtils.toast("复制成功！")
            }

            override fun resent(bean: ChatBean, position: Int) {
                this@ChatGPTActivity.resent(position)
            }

            override fun isShow(isLast: Boolean) {
                // When the adapter reports the last row shown, sending is cleared; the send button
                // then follows whether the input holds non-blank text.
                this@ChatGPTActivity.changeState(!isLast)
                binding.ivSendQuestion.isEnabled = !binding.etQuestion.text.toString().isBlank()
            }

        })
        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enables sending for any non-empty text, whitespace included; onClick rejects
                // blank text afterwards.
                binding.ivSendQuestion.isEnabled = s.toString().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        window.decorView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // When the soft keyboard covers the bottom of the window, scroll the chat up by the covered height
            val statusHight = window.decorView.height
            val softHeight = statusHight
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            val visibleHeight = rect.bottom
            // Compares the decor view height with the bottom of the visible frame. For example,
            // 2400 against 1600 leaves 800 covered, which is over 300, so the list scrolls by 800
            // if it can still move down.
            if (softHeight - visibleHeight > 300) {
                if (binding.rvChatContent.canScrollVertically(1)) {
                    binding.rvChatContent.scrollBy(0, softHeight - visibleHeight)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resent(it: Int) {
        val listData = adapter.getListData()
        // The position must still hold a question. It is removed together with the row right after
        // it, which shifts into the same index, and the same text is checked again.
        if (listData.size > it && listData[it].is_ai_reply == 0) {
            val content = listData[it].content
            adapter.removeData(it)
            adapter.removeData(it)
            viewModel.check(type, content)
            // Unlike onClick, this sets sending at once, before the check result arrives.
            changeState(true)
        }
    }

    private fun goToDown() {
        val last = adapter.itemCount - 1
        binding.rvChatContent.scrollToPosition(last)
    }

    /**
     * Marks a question row failed in place; the optional text replaces its content, otherwise the
     * original question stays.
     */
    private fun setAskFailBean(obj: ChatBean, text: String? = null) {
        obj.canCopy = false
        obj.sendSuc = false
        text?.let {
            obj.content = it
        }
    }

    /**
     * Rewrites the row in place as a failed reply; the caller must notify the adapter afterwards.
     */
    private fun setAskFailReplyBean(obj: ChatBean) {
        obj.content = "失败请重试！"
        obj.is_ai_reply = 1
        obj.canCopy = false
    }

    private fun setAskIllegalReplyBean(obj: ChatBean, text: String) {
        obj.content = text
        obj.is_ai_reply = 1
        obj.canCopy = false
    }

    /**
     * Fills the placeholder with the answer and formats create_time with the yyyy-MM-dd HH:mm
     * pattern. It sets canPlay to 1, where placeholder and failure rows use 2.
     */
    private fun setSucReply(obj: ChatBean, text: String, time: Long) {
        obj.content = text
        obj.create_time = time
        obj.create_datetime = TimeUtils.long2Str(time, "yyyy-MM-dd HH:mm")
        obj.canCopy = true
        obj.canPlay = 1
    }

    private fun setTitleText(type: Int) {
        // Converts the int back to a ChatType to get its display text.
        binding.tvChatgptTitle.text = intToType(type).toString(this)
    }

    private fun setTranslucentStatus() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply; on API 23 and
        // above the light-status-bar flag draws dark icons over the transparent bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onClick(v: View?) {
        if (v == binding.ivSendQuestion) {
            if (sending) {
                ToastUtils.toast("正在回复中，请稍后再试")
                return
            }
            val text = binding.etQuestion.text.toString()
            // Accepts 1 to 500 characters of non-blank text. At 501 characters the limit toast is
            // shown, and blank input gets the prompt toast. The field is cleared only after the
            // check request is issued.
            if (!text.isBlank() && text.length <= 500) {
                viewModel.check(type, text)
                binding.etQuestion.setText(null)
            } else if (text.length > 500) {
                ToastUtils.toast("最多输入500个字")
            } else {
                ToastUtils.toast("请输入问题！")
            }
        } else if (v == binding.ivReturnBt) {
            finish()
        } else if (v == binding.ivWechatBt) {
            // Opens the web route with the URL held by UserManager.
            ARouter.getInstance()
                .build("/parent/web")
                .withString(
                    "KEY_WEB_URL",
                    UserManager.getInstance().aiWechatUrl
                )
                .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before the content view. binding inflates lazily on first use in
        // setContentView, and initView needs it attached.
        setTranslucentStatus()
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels and empties the shared timers list; mTimers is left as it is.
        timers.forEach {
            it.cancel()
        }
        timers.clear()
    }
}
