/*
 * Shows the AI-companion question records for one selected day, with a calendar dialog and
 * left/right arrows to change the day. Date changes, load-more and the retry button call
 * ChatAiViewModel.getNewData, while pull-to-refresh calls getNext; both answer through
 * listLiveData. Code 200 clears the list, reloads it and scrolls to the bottom, code 210 prepends
 * the page above the current rows without clearing, and any other code shows the network-error
 * layout. mSelectDate is the shared day that every reload reads.
 */
package com.ellerix.parent.chatai

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.views.ComTitleDialog
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityChataiListBinding
import com.ellerix.parent.chatai.adapter.ChatAiListAdapter
import com.ellerix.parent.chatai.bean.ChatAiBean
import com.ellerix.parent.chatai.bean.ChatAiListBean
import com.ellerix.parent.chatai.viewmodel.ChatAiViewModel
import com.ellerix.parent.views.widget.CalendarDialog
import java.text.SimpleDateFormat
import java.util.Date

class ChatAiListActivity : BaseMVVMActivity() {

    /**
     * Backing rows for mAdapter; loadData inserts new pages at index 0, so the newest page ends up
     * nearest the bottom.
     */
    private val list = arrayListOf<ChatAiBean>()
    private val mBinding by lazy { ActivityChataiListBinding.inflate(layoutInflater) }
    private val mViewModel by lazy { ViewModelProvider(this).get(ChatAiViewModel::class.java) }
    private val mAdapter by lazy { ChatAiListAdapter() }

    //日历
    private lateinit var mCalendarDialog: CalendarDialog
    /**
     * Holds the day in yyyy-MM-dd form; setDate is the one place that changes it after startup.
     */
    private lateinit var mSelectDate: String
    private val mDateFormat = SimpleDateFormat("yyyy-MM-dd")

    private fun initCalendar() {
        mCalendarDialog = CalendarDialog(this)
        // A day picked in the dialog updates the label and arrows first, then requests that day's
        // data.
        mCalendarDialog.setOnDateSelectedListener {
            setDate(it)
            mViewModel.getNewData(it)
        }

        // The arrows read the label text before and after the step call, so setSelectedDate gets
        // whatever tv_date holds at that moment.
        mBinding.ivCalendarLeft.setOnClickListener {
            mCalendarDialog.selectPreviousDay(mBinding.tvDate.text.toString())
            mCalendarDialog.setSelectedDate(mBinding.tvDate.text.toString())
        }
        mBinding.ivCalendarRight.setOnClickListener {
            mCalendarDialog.selectNextDay(mBinding.tvDate.text.toString())
            mCalendarDialog.setSelectedDate(mBinding.tvDate.text.toString())
        }

        // Reads mSelectDate, which the lines below assign before initCalendar returns, so the
        // lateinit field is set before any click can happen.
        findViewById<TextView>(R.id.tv_date).setOnClickListener {
            mCalendarDialog.show()
            mCalendarDialog.setSelectedDate(mSelectDate)
        }

        // The screen always opens on today's date and loads it straight away.
        mSelectDate = mDateFormat.format(Date(System.currentTimeMillis()))
        setDate(mSelectDate)
        mViewModel.getNewData(mSelectDate)
    }

    /**
     * 判断是否展示空数据
     */
    private fun isEmptyView(empty: Boolean) {
        // The empty prompt names the current device's monitor_name; this method never touches the
        // network-error layout.
        if (empty) {
            mBinding.includeEmpty.emptyLayout.visibility = View.VISIBLE
            mBinding.rvList.visibility = View.GONE
            mBinding.includeEmpty.tvEmpty.text =
                "暂无记录\n快让${DeviceManager.getInstance().realCurrentDevice?.monitor_name}去孩子端学习吧~"
        } else {
            mBinding.includeEmpty.emptyLayout.visibility = View.GONE
            mBinding.rvList.visibility = View.VISIBLE
        }
    }

    /**
     * 网络错误
     */
    private fun isNetWorError(boolean: Boolean) {
        // Showing the error hides both the list and the empty layout, while clearing it only hides
        // itself and leaves their visibility to isEmptyView.
        if (boolean) {
            mBinding.layoutNetworkErr.root.visibility = View.VISIBLE
            mBinding.includeEmpty.emptyLayout.visibility = View.GONE
            mBinding.rvList.visibility = View.GONE
        } else {
            mBinding.layoutNetworkErr.root.visibility = View.GONE
        }
    }

    /**
     * 日期切换
     */
    private fun setDate(date: String) {
        mSelectDate = date
        findViewById<TextView>(R.id.tv_date).text = date
        // Compares formatted strings: on today the right arrow is hidden and load-more is enabled,
        // while on any other day the arrow shows and load-more is turned off.
        findViewById<ImageView>(R.id.iv_calendar_right).visibility =
            if (mDateFormat.format(Date(System.currentTimeMillis())) == mSelectDate) {
                mBinding.smartRefresh.setEnableLoadMore(true)
                View.GONE
            } else {
                mBinding.smartRefresh.setEnableLoadMore(false)
                View.VISIBLE
            }
    }

    override fun initView() {
        initCalendar()

        mViewModel.listLiveData.observe(this) {
            when (it.code) {
                // The list is cleared before loadData, so a 200 page replaces all rows; isBottom =
                // true makes loadData scroll to the end.
                200 -> {
                    list.clear()
                    mBinding.smartRefresh.finishRefresh()
                    mBinding.smartRefresh.finishLoadMore()
                    loadData(it.payload, true)
                    isNetWorError(false)
                }
                210 -> {
                    mBinding.smartRefresh.finishRefresh()
                    loadData(it.payload, false)
                    isNetWorError(false)
                }
                else -> {
                    // Passing false reports the refresh or load-more as failed.
                    mBinding.smartRefresh.finishRefresh(false)
                    mBinding.smartRefresh.finishLoadMore(false)
                    isNetWorError(true)
                }
            }
        }

        mBinding.includeTitle.ivBack.setOnClickListener { finish() }
        mBinding.includeTitle.tv.setText("学习实况")

        mBinding.includeTitle.ivRight.visibility = View.VISIBLE
        mBinding.includeTitle.ivRight.setImageResource(R.drawable.iv_help)
        mBinding.includeTitle.ivRight.setOnClickListener {
            ComTitleDialog(this).apply {
                setContentGravity(Gravity.CENTER)
                setContent("该功能可以了解孩子在星辰家园孩子端 使用AI伴学的提问情况，所有提问记录将会记录在此。")
                setLeftBtnGone()
                setRightBtnText("我知道啦")
                // Both buttons only close the dialog, and since it is set non-cancelable after
                // show, they are the only way out.
                setOnDialogListener(object : ComTitleDialog.OnDialogListener {
                    override fun ok() {
                        this@apply.cancel()
                    }

                    override fun cancel() {
                        this@apply.cancel()
                    }
                })
                show()
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }

        mBinding.smartRefresh.setEnableLoadMore(true)
        // Pull-down asks getNext for the same day, and its result (code 210) is prepended above
        // the rows already shown.
        mBinding.smartRefresh.setOnRefreshListener { mViewModel.getNext(mSelectDate) }
        mBinding.smartRefresh.setOnLoadMoreListener { mViewModel.getNewData(mSelectDate) }
        //点击刷新
        mBinding.layoutNetworkErr.btnRepeat.setOnClickListener {
            //重试
            mViewModel.getNewData(mSelectDate)
        }
        val manager = LinearLayoutManager(this)
        mBinding.rvList.layoutManager = manager
        mAdapter.bindToRecyclerView(mBinding.rvList)
        mBinding.rvList.adapter = mAdapter
        // The list is empty here; rows arrive through listLiveData.
        mAdapter.setNewData(list)
    }

    /**
     * Takes the page from the ViewModel and prepends it. A null bean or list changes nothing. For
     * example, with 5 rows already shown and a 3-row page under 210, the list grows to 8, the new
     * rows sit at 0–2, and notifyItemRangeInserted(0, 3) runs.
     */
    fun loadData(remindLogBean: ChatAiListBean?, isBottom: Boolean) {
        (mBinding.rvList.layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition()
        if (null != remindLogBean) {
            remindLogBean.list?.let {
                list.addAll(0, it)
                if (it.size in 1 until ChatAiViewModel.mSize) {
                    isEmptyView(false)
                } else if (it.isEmpty()) {
                    // An empty page shows the empty prompt only when no rows are left at all.
                    if (list.isEmpty()) {
                        isEmptyView(true)
                    } else {
                        isEmptyView(false)
                    }
                } else {
                    isEmptyView(false)
                }
                if (isBottom && it.isNotEmpty()) {
                    // After a non-empty 200 page, a bean built from empty strings and fixed
                    // numbers is appended as the last row, the adapter is reset, and the view
                    // scrolls to that row.
                    list.add(ChatAiBean("", 2, 0, ""))
                    mAdapter.setNewData(list)
                    Log.e("item", (mAdapter.itemCount - 1).toString())
                    mBinding.rvList.scrollToPosition(mAdapter.itemCount - 1)
                } else {
                    mAdapter.notifyItemRangeInserted(0, it.size)
                }
            }

        }
    }


    override fun initViewModel(): ViewModel = mViewModel

    override fun setRootLayout(): View = mBinding.root

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, so it always opens on today.
         */
        fun start(context: Context) {
            val starter = Intent(context, ChatAiListActivity::class.java)
            context.startActivity(starter)
        }
    }
}
