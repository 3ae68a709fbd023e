/*
 * Shows the location history of the current device for one chosen day. The date bar and calendar
 * dialog pick a day, setDate asks the view model to load that day, and two LiveData streams from
 * the view model drive the screen. The record list fills the adapter and, on the first page,
 * selects the first row and draws its static map image. The page-state stream switches the refresh
 * layout's pull-to-refresh and load-more on and off. initView must run before anything else,
 * because every later handler uses the view model, device id and adapter it sets up.
 */
package com.ellerix.parent.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.model.Marker
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ellerix.common.base.BaseActivity
import com.ellerix.common.data.bean.Page
import com.ellerix.common.data.bean.parent.LocationHistoryBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.GlideUtil
import com.ellerix.parent.R
import com.ellerix.parent.adapter.LocationHistoryAdapter
import com.ellerix.parent.viewmodel.LocationHistoryViewModel
import com.ellerix.parent.views.widget.CalendarDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_location_history.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

/**
 * The router opens this screen by this path.
 */
@Route(path = "/parent/historyLocation")
class LocationHistoryActivity : BaseActivity() {
    private lateinit var positionViewModel: LocationHistoryViewModel
    private lateinit var calendarDialog: CalendarDialog
    private lateinit var hLocationAdapter: LocationHistoryAdapter
    /**
     * Flipped only by toggleReversed, which onToggleClick calls.
     */
    private var reversed = false
    /**
     * The day currently shown, as a yyyy-MM-dd string. It is set first in initCalendar and again
     * on every setDate.
     */
    private lateinit var selectDate: String
    /**
     * Today's date formatted with this pattern is compared with selectDate to decide whether the
     * next-day arrow shows.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private lateinit var mapImageView: ImageView
    /**
     * Inflated on first use in showInfoWindow and reused after that.
     */
    private var infoView: View? = null
    /**
     * Read once in initView, and every later load for a day uses this value.
     */
    private lateinit var deviceId: String
    private var indexedMarkers = LinkedList<Pair<Int, Marker>>()

    override fun getLayoutId(): Int = R.layout.activity_location_history

    override fun initView() {
        positionViewModel = ViewModelProvider(this).get(LocationHistoryViewModel::class.java)
        deviceId = DeviceManager.getInstance().realCurrentDevice.device_code

        val headView = findViewById<ViewGroup>(R.id.include_head)
        mapImageView = findViewById(R.id.map_iv)

        headView.findViewById<ImageView>(R.id.ig_Back)
            .setOnClickListener { onBackClick(it) }

        headView.findViewById<TextView>(R.id.tv_back)
            .setText(R.string.location_history_title)

        setupRecyclerView()
        setupPlaceholder()
        // initCalendar already calls load for today before the observers below are attached.
        // LiveData still delivers the latest value once the activity is active.
        initCalendar()

        positionViewModel.locationHistoryLiveData.observe(this) { onLocationsChanged(it) }
        positionViewModel.locationPageLiveData.observe(this) { onPageStateChanged(it) }
    }

    /**
     * Each emission replaces the whole adapter list. A null emission is ignored.
     */
    private fun onLocationsChanged(list: List<LocationHistoryBean.LocationHistoryData>?) {
        if (list == null) return

        hLocationAdapter.replaceData(list)

        // 默认加载当前位置
        if (positionViewModel.currentPage == 1) {
            // Runs only while the view model is on page 1, so loading more pages does not move the
            // selection or the map.
            showLatestLocation(list)
        }
    }

    /**
     * With an empty list, firstOrNull gives null and showMapImage returns without loading, but row
     * 0 is still marked selected.
     */
    private fun showLatestLocation(list: List<LocationHistoryBean.LocationHistoryData>) {
        showMapImage(list.firstOrNull())
        hLocationAdapter.setSelectedPosition(0)
    }

    private fun setupPlaceholder() {
    }

    /**
     * The map is centred on the record, with a marker at the same longitude and latitude, at 800
     * by 800 pixels and zoom 16.
     */
    private fun showMapImage(data: LocationHistoryBean.LocationHistoryData?) {
        data ?: return

        // the setting parent.map_url points the map service at another host (runs and tests on this machine)
        val url = System.getProperty("parent.map_url", "https://api.tianditu.gov.cn/staticimage") +
                "?center=${data.longitude},${data.latitude}" +
                "&markers=${data.longitude},${data.latitude}" +
                "&width=800&height=800&zoom=16&layers=vec_c,cva_c" +
                "&tk=YOUR_TIANDITU_KEY"

        // the map key is left out of the log
        Log.i("LocationHistory", "url:${url.substringBefore("&tk=")}")


        GlideUtil.DisplayImagesLoad2(this, url, mapImageView, R.color.transparent)
    }

    /**
     * Binds the adapter to rv_list and wires row taps, the back-to-top button and the refresh
     * layout's callbacks.
     */
    private fun setupRecyclerView() {
        hLocationAdapter = LocationHistoryAdapter()
        hLocationAdapter.bindToRecyclerView(findViewById(R.id.rv_list))
        hLocationAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops, and only if the list has at least one child
                // view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv_list != null && rv_list.childCount > 0) {
                    try {
                        val layoutParams = rv_list.getChildAt(0).layoutParams as RecyclerView.LayoutParams
                        val index = layoutParams.viewAdapterPosition
                        // The first attached child's adapter position decides the button. For
                        // example, position 8 shows the back-to-top button, and position 7 hides
                        // it. Any exception thrown here is swallowed.
                        if (index > 7) {
                            iv_2top.setVisibility(View.VISIBLE)
                        } else {
                            iv_2top.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
        m_smart_refresh.setOnRefreshListener { onRefresh(it) }
        m_smart_refresh.setOnLoadMoreListener { onLoadMore(it) }
        iv_2top.setOnClickListener { onScrollToTopClick(it) }
        // Load-more stays off until a successful page result turns it on in onPageStateChanged.
        m_smart_refresh.setEnableLoadMore(false)
    }

    /**
     * Returns the first index-and-marker pair whose marker equals the argument, or null if none
     * does.
     */
    private fun findMarkerPair(marker: Marker) = indexedMarkers.filter { it.second == marker }
        .firstOrNull()

    /**
     * Writes the record's address and date into the two text views of the shared info view.
     */
    private fun showInfoWindow(data: LocationHistoryBean.LocationHistoryData) {
        if (infoView == null) {
            infoView = LayoutInflater.from(this).inflate(R.layout.infowindow_real_time, null)
            infoView!!.pivotY = .5f
            val closeView = infoView!!.findViewById<View>(R.id.iv_close) as ImageView
        }

        // 更新位置信息
        val title = infoView!!.findViewById<View>(R.id.tv_text1) as TextView
        val text = infoView!!.findViewById<View>(R.id.tv_text2) as TextView
        title.text = data.address
        text.text = data.date
    }

    private fun onScrollToTopClick(view: View) {
        rv_list.smoothScrollToPosition(0)
    }

    /**
     * The tapped row's data is cast to a location record and drawn as the map image.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        hLocationAdapter.setSelectedPosition(position)
        showMapImage(adapter.data[position] as LocationHistoryBean.LocationHistoryData)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        positionViewModel.reload()
    }

    /**
     * finishLoadMore(1000) ends the load-more animation after a 1000 ms delay, whether or not the
     * next page has arrived.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout?) {
        positionViewModel.loadNextPage()
        refreshLayout?.finishLoadMore(1000)
    }

    private fun toggleReversed() {
        reversed = !reversed
    }

    private fun handleLocationList(locations: List<LocationHistoryBean.LocationHistoryData>) {
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * While page 1 is fetching, load-more is turned off. While a later page is fetching, refresh
     * is turned off, so the two gestures never start overlapping fetches.
     */
    private fun onPageStateChanged(page: Page<out Any>?) {
        page ?: return


        if (page.fetchState == Page.STATUS_FETCHING) {
            if (page.index == 1) {
                m_smart_refresh.setEnableLoadMore(false)
            } else {
                m_smart_refresh.setEnableRefresh(false)
            }
        }

        if (page.fetchState == Page.STATUS_FETCH_SUCCESS) {
            m_smart_refresh.apply {
                setEnableRefresh(true)
                finishRefresh()
                finishLoadMore()
                // Load-more is turned on when the bean's size differs from the list now held in
                // the LiveData, or when that list is null. For example, sizes 20 and 20 turn it
                // off, and 20 and 10 turn it on. A null bean turns it off.
                if (page?.bean != null) {
                    val size = (page.bean as LocationHistoryBean).size
                    val beforeSize =
                        positionViewModel.locationHistoryLiveData.value
                    if (beforeSize == null || size != beforeSize.size) {
                        setEnableLoadMore(true)
                    } else {
                        setEnableLoadMore(false)
                    }
                } else {
                    setEnableLoadMore(false)
                }
            }
            if (page.index == 1) {
                // The empty view is only set for page 1, when the bean is null or its size is 0.
                if (page?.bean == null || (page.bean as LocationHistoryBean).size == 0) {
                    hLocationAdapter.setEmptyView(R.layout.layout_activities_empty)
                }
            }
        }

        // On error, both animations end as failed, both gestures are enabled again so the user can
        // retry, and any error text is shown as a toast.
        if (page.fetchState == Page.STATUS_FETCH_ERROR) {
            m_smart_refresh.apply {
                setEnableRefresh(true)
                finishRefresh(false)
                finishLoadMore(false)
                setEnableLoadMore(true)
            }
            page.error?.let { toast(it) }
        }

    }

    private fun initCalendar() {
        calendarDialog = CalendarDialog(this).apply {
            setOnDateSelectedListener { onDateSelected(it) }
        }

        iv_calendar_left.setOnClickListener {
            onPrevDayClick(it)
        }
        iv_calendar_right.setOnClickListener {
            onNextDayClick(it)
        }
        tv_date.setOnClickListener {
            onDateTextClick(it)
        }

        // The screen opens on today's date, and loadDate starts the first fetch.
        selectDate = dateFormat.format(Date(System.currentTimeMillis()))
        loadDate(selectDate)
    }

    /**
     * setDate starts the fetch first, and then the adapter is cleared so the previous day's rows
     * disappear straight away.
     */
    private fun loadDate(date: String) {
        setDate(date)
        hLocationAdapter.replaceData(mutableListOf())
    }

    private fun onDateSelected(date: String) {
        loadDate(date)
    }

    /**
     * Hands the date shown in tv_date to the calendar dialog and hides the back-to-top button.
     */
    private fun onPrevDayClick(view: View) {
        calendarDialog.selectPreviousDay(tv_date.text.toString())
        calendarDialog.setSelectedDate(tv_date.text.toString())
        iv_2top.setVisibility(View.GONE)
    }

    private fun onNextDayClick(view: View) {
        calendarDialog.selectNextDay(tv_date.text.toString())
        calendarDialog.setSelectedDate(tv_date.text.toString())
        iv_2top.setVisibility(View.GONE)
    }

    private fun onDateTextClick(view: View) {
        calendarDialog.show()
        calendarDialog.setSelectedDate(selectDate)
    }

    /**
     * The next-day arrow is hidden only when the date string equals today's formatted date. For
     * example, choosing today hides it, and choosing yesterday shows it.
     */
    private fun setDate(date: String) {
        selectDate = date
        tv_date.text = date
        iv_calendar_right.visibility =
            if (dateFormat.format(Date(System.currentTimeMillis())) == selectDate)
                View.GONE
            else
                View.VISIBLE
        positionViewModel.load(deviceId, date)
    }

    private fun onToggleClick(view: View) {
        toggleReversed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
