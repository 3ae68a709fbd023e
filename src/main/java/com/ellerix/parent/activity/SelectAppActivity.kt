/*
 * Lets the user pick one application name for a device and hands it back to the calling activity.
 * start launches the screen for a result and passes the device id and code as extras, which
 * initViewModel reads back before asking ReportApi for the names. On success, setupList attaches
 * AppListAdapter to the RecyclerView. Text typed in the search field goes to the adapter's Filter,
 * which replaces filteredList, the list that every bind, count and click reads. Tapping a row ends
 * the activity with that name stored under EXTRA_APP_NAME.
 */
package com.ellerix.parent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.base.BaseRecyclerViewAdapter
import com.ellerix.parent.R
import com.ellerix.parent.binding.ActivitySelectAppBinding
import com.ellerix.parent.binding.SimpleItemBinding
import com.ellerix.parent.home.api.ReportApi

class SelectAppActivity : BaseMVVMActivity() {

    companion object {
        /**
         * Key of the result extra that holds the chosen name as a String in the Intent returned to
         * the caller.
         */
        const val EXTRA_APP_NAME = "APP_NAME"

        /**
         * The two extra keys written here must match the ones initViewModel reads, and requestCode
         * comes back unchanged in the caller's onActivityResult.
         */
        fun start(activity: Activity, requestCode: Int, deviceId: String, deviceCode: String) {
            val intent = Intent(activity, SelectAppActivity::class.java)
            intent.putExtra("KEY_ACTIVITY_DEVICE_ID", deviceId)
            intent.putExtra("KEY_ACTIVITY_DEVICE_CODE", deviceCode)
            activity.startActivityForResult(intent, requestCode)
        }
    }


    private val binding by lazy { ActivitySelectAppBinding.inflate(layoutInflater) }
    /**
     * Created lazily and then reused, so the text watcher and setupList act on the same adapter,
     * even if the watcher filters before setupList has run.
     */
    private val adapter by lazy { AppListAdapter(this) }

    override fun setRootLayout(): LinearLayout = binding.root

    override fun initView() {
        binding.includeHead.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.includeHead.tvTitle.text = "应用使用详情"

        binding.etAppName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The constraint is trimmed, so leading or trailing spaces never narrow the list. The
            // clear icon shows only while the field holds non-blank text.
            override fun afterTextChanged(s: Editable) {
                adapter.filter.filter(s.toString().trim())
                binding.ivDelete.visibility = if (s.isBlank()) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.ivDelete.setOnClickListener {
            onClearClick(it)
        }
        binding.tvCancel.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun initViewModel(): ViewModel? {
        val api = RetrofitManager.build(ReportApi::class.java)
        // A missing extra becomes an empty string rather than null, so the request is still sent.
        val deviceId = intent.getStringExtra("KEY_ACTIVITY_DEVICE_ID") ?: ""
        val deviceCode = intent.getStringExtra("KEY_ACTIVITY_DEVICE_CODE") ?: ""
        // Results arrive through an observer tied to this activity's lifecycle, and no ViewModel
        // is created here, so the method returns null.
        api.getApplicationNames(deviceId, deviceCode)
            .observe(this, object : ApiObserver<List<String>>() {

                override fun onSuccess(data: List<String>?) {
                    // A null payload on success leaves the list unset, with no rows shown.
                    data?.let { setupList(it) }
                }

                override fun onError(code: Int, msg: String?, data: List<String>?) {
                    super.onError(code, msg, data)
                    toast(msg)
                }
            })
        return null
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onClearClick(view: View) {
        // Clearing the text fires afterTextChanged, which resets the filter to the full list and
        // hides the clear icon.
        binding.etAppName.setText("")
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun setupList(data: List<String>) {
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.rvData.adapter = adapter
        binding.rvData.addItemDecoration(
            AppListAdapter.DividerDecoration(
                this,
                resources.getDimensionPixelSize(R.dimen.dp_18)
            )
        )
        // setListData also resets filteredList to the whole list, so the first display is
        // unfiltered.
        adapter.setListData(data)
        // position indexes the filtered list the user sees. For example, with names [Maps, Mail,
        // Music] and the filter "Mu", position 0 yields Music.
        adapter.setClickListener { _, _, position ->
            val item = adapter.filteredList?.get(position)
            val intent = Intent()
            intent.putExtra(EXTRA_APP_NAME, item)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    /**
     * Shows plain names. The full data stays in the base adapter's items, while filteredList holds
     * what is currently displayed, and every position-based method reads filteredList.
     */
    class AppListAdapter(context: Context) :
        BaseRecyclerViewAdapter<String, AppListAdapter.AppViewHolder>(context),
        Filterable {

        /**
         * Stays null until setListData runs or a filter result arrives, and getItemCount then
         * reports zero rows.
         */
        var filteredList: List<String>? = null
            private set

        /**
         * Reads filteredList rather than listData, so the text matches the row count reported by
         * getItemCount.
         */
        override fun onBindItem(viewHolder: AppViewHolder, position: Int, listData: List<String>) {
            viewHolder.text.text = filteredList?.get(position)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            val binding =
                SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = AppViewHolder(binding)
            // Every row gets the same search icon, set once when the holder is created rather than
            // on each bind.
            holder.icon.setImageResource(R.drawable.ic_search)
            return holder
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Runs off the main thread. A null or empty constraint returns items itself; any
                 * other constraint builds a new list of the names that contain it, kept in their
                 * original order.
                 */
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val result = if (constraint.isNullOrEmpty()) {
                        items
                    } else {
                        ArrayList<String>().also { filteredList ->
                            items.forEach {
                                // The match is a case-sensitive substring test, so "map" does not
                                // match "Maps".
                                if (it.contains(constraint)) {
                                    filteredList.add(it)
                                }
                            }
                        }
                    }
                    val filterResults = FilterResults()
                    filterResults.values = result
                    return filterResults
                }

                override fun publishResults(
                    constraint: CharSequence?,
                    results: FilterResults?
                ) {
                    // filteredList is replaced here on the main thread, just before the change is
                    // announced.
                    @Suppress("UNCHECKED_CAST")
                    filteredList = results?.values as List<String>?
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return filteredList?.size ?: 0
        }

        /**
         * Keeps filteredList in step with the new data and shows everything; any search text
         * already in the field is not applied again.
         */
        override fun setListData(listData: List<String>) {
            super.setListData(listData)
            filteredList = listData
        }

        inner class AppViewHolder(binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root) {
            val root = binding.root
            val text = binding.text
            val icon = binding.icon
        }

        /**
         * Reserves space pixels above every row and draws a thin line across the middle of that
         * gap for rows that sit far enough below the top.
         */
        class DividerDecoration(
            context: Context,
            private val space: Int
        ) : RecyclerView.ItemDecoration() {


            val paint: Paint = Paint().apply {
                isAntiAlias = true
                style = Paint.Style.FILL_AND_STROKE
                isDither = true
                color = ContextCompat.getColor(context, R.color.light_gray1)
                // The line's thickness is half the dp_0_5 dimension, and onDraw reuses it as the
                // height of the drawn rectangle.
                strokeWidth = context.resources.getDimension(R.dimen.dp_0_5) * 0.5f
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Applies to every row, the first one included, so the list starts with a gap of
                // space pixels.
                outRect.top = space
            }

            override fun onDraw(c: Canvas, parent: RecyclerView) {
                val childCount = parent.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        val view = parent.getChildAt(i)
                        // Skips rows near the top. With paddingTop 0 and space 36, a row at top 72
                        // gives 0, which is not greater than 0, so no line is drawn; a row at top
                        // 200 gets a line ending at y 182.
                        if (view.top - 2 * space > parent.paddingTop) {
                            paint.color = ContextCompat.getColor(parent.context, R.color.light_gray1)
                            paint.strokeWidth =
                                parent.resources.getDimension(R.dimen.dp_0_5) * 0.5f
                            // The rectangle spans the child's width, ends at the midpoint of the
                            // gap above the row, and is strokeWidth tall.
                            c.drawRect(view.left.toFloat(),
                                view.top - space / 2 - paint.strokeWidth,
                                view.right.toFloat(),
                                (view.top - space / 2).toFloat(),
                                paint)
                        }
                    }
                }
            }
        }
    }
}
