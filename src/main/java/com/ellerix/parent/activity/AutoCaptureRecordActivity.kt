/*
 * Shows today's automatic capture records for one device, whose id is passed in by start().
 * initViewModel fetches the record only when a nonzero id was passed. On success it stores the
 * record, and showRecords turns each entry into a (date, result) pair for RecordAdapter, then
 * shows either the list with success and fail counts or the empty state. RecordAdapter puts a
 * header row at position 0 ahead of the data. SpaceItemDecoration spaces the rows and draws thin
 * dividers between them.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.common.data.bean.parent.AutoCaptureRecordBean
import com.ellerix.common.utils.EventHelper
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivityAutoCaptureRecordBinding
import com.ellerix.parent.binding.ItemAutoCaptureRecordBinding

class AutoCaptureRecordActivity : BaseMVVMActivity() {
    private val mBinding: ActivityAutoCaptureRecordBinding by lazy {
        ActivityAutoCaptureRecordBinding.inflate(layoutInflater)
    }

    private var record: AutoCaptureRecordBean? = null
    private var adapter: RecordAdapter? = null

    override fun setRootLayout(): LinearLayout {
        return mBinding.root
    }

    override fun initView() {
        mBinding.includeHead.run {
            tvContentBackRight.text = "巡查失败？"
            // The right header text is underlined and opens CaptureFailCaptionsActivity.
            tvContentBackRight.apply {
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_12))
                setTextColor(ContextCompat.getColor(this@AutoCaptureRecordActivity, R.color.black19))
                setOnClickListener {
                    startActivity(Intent(this@AutoCaptureRecordActivity, CaptureFailCaptionsActivity::class.java))
                }
            }
            tvBack.text = "今日自动巡查记录"

            igBack.setOnClickListener { finish() }
            tvContentBackRight.visibility = View.VISIBLE
        }

        mBinding.includeEmpty.tvEmpty.text = "暂无今日自动巡查记录哦～"
        mBinding.tvSuccessNum.paint.isFakeBoldText = true
        mBinding.tvFailNum.paint.isFakeBoldText = true
    }

    override fun initViewModel(): ViewModel? {
        EventHelper.Holder.getInstance().onEvent(this, 67)
        // 0 means the extra was absent. In that case no request is made, and neither the list nor
        // the empty state is explicitly shown.
        val intExtra = intent.getLongExtra("KEY_ACTIVITY_DEVICE_ID", 0)

        if (intExtra != 0L) {
            RetrofitManager.build(DeviceApi::class.java).getAutoScreenRecord(intExtra)
                .observe(this, object : ApiObserver<AutoCaptureRecordBean?>() {
                    override fun onSuccess(result: AutoCaptureRecordBean?) {
                        record = result
                        showRecords()
                    }

                    // A failed request shows the message and switches to the empty view.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        toast(msg)
                        showEmptyState()
                    }
                })
        }

        return null
    }

    private fun showRecords() {
        // If the record or its list is null, adapter keeps its earlier value, which is null on
        // first load, so the empty state appears. An empty but non-null list still builds an
        // adapter and shows a list that holds only the header row.
        record?.list?.let { list ->
            val list = list.map { Pair(it.date, it.result) }
            adapter = RecordAdapter(this, list)
        }
        if (adapter == null) {
            showEmptyState()
        } else {
            showRecordList()
        }
    }

    private fun showRecordList() {
        mBinding.includeEmpty.root.visibility = View.GONE
        mBinding.rvData.visibility = View.VISIBLE

        mBinding.tvSuccessNum.text = record?.success_num.toString()
        mBinding.tvFailNum.text = record?.fail_num.toString()

        mBinding.rvData.layoutManager = LinearLayoutManager(this)
        mBinding.rvData.adapter = adapter
        val space = resources.getDimension(R.dimen.dp_12).toInt()
        mBinding.rvData.addItemDecoration(RecordAdapter.SpaceItemDecoration(space))
    }

    private fun showEmptyState() {
        mBinding.includeEmpty.root.visibility = View.VISIBLE
        mBinding.rvData.visibility = View.GONE
    }

    companion object {
        /**
         * Starts the screen with the device id under the same key that initViewModel reads.
         */
        fun start(activity: Activity, deviceId: Long) {
            activity.startActivity(Intent(activity, AutoCaptureRecordActivity::class.java).apply {
                putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            })
        }
    }

    /**
     * Adapter positions are shifted by one: position 0 is the header, and position n shows data
     * entry n - 1.
     */
    class RecordAdapter(context: Context, list: List<Pair<String, String>>) :
        BaseRecyclerViewAdapter<Pair<String, String>, RecordAdapter.RecordViewHolder>(context, list) {
        private val headerColor = ContextCompat.getColor(context, R.color.black3)
        private val itemColor = ContextCompat.getColor(context, R.color.text_default)

        // one extra row for the header
        override fun getItemCount(): Int {
            // The count always includes the header, so an empty list still gives a count of 1.
            return items.size + 1
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            return RecordViewHolder(ItemAutoCaptureRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Both branches set the colour and bold flag, because a recycled holder may have last
         * shown the other kind of row.
         */
        override fun onBindItem(viewHolder: RecordViewHolder, i: Int, mData: List<Pair<String, String>>) {
            if (i == 0) {
                viewHolder.timeView.setTextColor(headerColor)
                viewHolder.resultView.setTextColor(headerColor)
                viewHolder.timeView.paint.isFakeBoldText = true
                viewHolder.resultView.paint.isFakeBoldText = true
                viewHolder.timeView.text = "时间"
                viewHolder.resultView.text = "巡查结果"
            } else {
                viewHolder.timeView.setTextColor(itemColor)
                viewHolder.resultView.setTextColor(itemColor)
                viewHolder.timeView.paint.isFakeBoldText = false
                viewHolder.resultView.paint.isFakeBoldText = false

                viewHolder.timeView.text = mData[i - 1]?.first
                viewHolder.resultView.text = mData[i - 1]?.second?.let {
                    // A result longer than four characters gets a line break inserted after its
                    // third character. For example, a six-character result becomes 3 + newline +
                    // 3, and a five-character one becomes 3 + newline + 2.
                    if (it.length > 4) {
                        StringBuilder(it).insert(3, "\n").toString()
                    } else {
                        it
                    }
                }
            }
        }

        class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
            private val tempRect = Rect()
            /**
             * Every row gets space above and below, except that the top row gets no top space and
             * the last adapter position gets no bottom space. The gap between neighbouring rows is
             * therefore 2 × space; with space = 12 px that is 24 px.
             */
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = space
                outRect.top = space
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0
                }
                if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.bottom = 0
                }
            }

            override fun onDraw(canvas: Canvas, parent: RecyclerView) {
                val paint = Paint()
                paint.color = ContextCompat.getColor(parent.context, R.color.light_gray)
                paint.isAntiAlias = true
                paint.style = Paint.Style.STROKE
                paint.isDither = true
                paint.strokeWidth = 1f

                // The loop runs over attached children, not adapter positions, and skips the first
                // and last child. It draws a 1 px line along the bottom edge of each remaining
                // child's decorated bounds, including translationY. For example, 5 attached
                // children get lines under children 1, 2 and 3.
                for (i in 1 until parent.childCount - 1) {
                    val child = parent.getChildAt(i)
                    parent.getDecoratedBoundsWithMargins(child, tempRect)
                    val t = tempRect.bottom + child.translationY
                    canvas.drawRect(0f, t - paint.strokeWidth, parent.width.toFloat(), t, paint)
                }
            }
        }

        inner class RecordViewHolder(binding: ItemAutoCaptureRecordBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val resultView: TextView
            val timeView: TextView

            init {
                resultView = binding.tvResult
                timeView = binding.tvTime
            }
        }
    }
}
