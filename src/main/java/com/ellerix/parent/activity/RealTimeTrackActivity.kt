/*
 * Shows the current device's latest position on a static map image, with a list of places for the
 * week, and lets the user refresh or open location history. setRootLayout inflates the binding,
 * and initViewModel connects the view model's location, track and errorMessage streams to handler
 * methods. initView then sets up the header and starts the refresh icon animation, which also asks
 * the view model to start tracking. Location updates drive the map image, track results fill the
 * count label and list, and errors either show a toast or open a reused offline dialog. The
 * refresh icon's animation acts as a busy flag: a refresh is accepted only after it has ended.
 */
package com.ellerix.parent.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerix.common.base.BaseMVVMActivity
import com.ellerix.common.data.bean.RealTimeTrackBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.ListUtils
import com.ellerix.common.views.CommonDialog
import com.ellerix.parent.R
import com.ellerix.parent.adapter.RealTimeTrackAdapter
import com.ellerix.parent.binding.RealTimeTrackBinding
import com.ellerix.parent.viewmodel.RealTimeTrackViewModel

/**
 * 宝贝的实时轨迹activity
 */
@Route(path = "/parent/realTimeLocation")
class RealTimeTrackActivity : BaseMVVMActivity() {

    private lateinit var mBinding: RealTimeTrackBinding
    private lateinit var mBDRealTimeViewModel: RealTimeTrackViewModel
    /**
     * Stays null until startTranslateAnimation runs; while it is null,
     * startLoadingAnimation(false) does nothing, so refresh clicks are ignored.
     */
    private var translateAnimation: Animation? = null
    /**
     * Created on the first non-null track list and then reused, so later results only replace the
     * adapter's data.
     */
    private var adapter: RealTimeTrackAdapter? = null
    private var loadingView: View? = null
    private var offlineDialog: CommonDialog? = null
    /**
     * Starts true, and each toggle flips it before contentLayout's visibility is set from the new
     * value.
     */
    private var panelVisible = true

    /**
     * With the flag starting true, the first toggle makes it false and sets contentLayout to
     * VISIBLE; the next toggle sets it back to GONE.
     */
    private fun togglePanel() {
        panelVisible = !panelVisible
        if (panelVisible) {
            mBinding.contentLayout.visibility = View.GONE
        } else {
            mBinding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Passes cancel = true, so the first load always starts the icon animation and tracking,
     * whatever the animation's state.
     */
    private fun startTranslateAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate)
        animation.interpolator = LinearInterpolator()
        translateAnimation = animation
        startLoadingAnimation(true)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Passes cancel = false, so this refresh runs only if the previous icon animation has ended.
     */
    private fun onRefreshClicked(view: View) {
        EventHelper.Holder.getInstance().onEvent(this, 9)
        startLoadingAnimation(false)
    }

    private fun onPanelToggleClicked(view: View) {
        togglePanel()
    }

    private fun onHistoryClicked(view: View) {
        EventHelper.Holder.getInstance().onEvent(this, 10)
        this.startActivity(Intent(this, LocationHistoryActivity::class.java))
    }

    /**
     * A null point goes to clearLocation, so the map stays as it was.
     */
    private fun onLocationChanged(point: RealTimeTrackViewModel.LocationPoint?) {
        if (point != null) {
            showMap(point.latitude, point.longitude, point.date, point.address)
        } else {
            clearLocation()
        }
    }

    /**
     * The pair holds the latest position first and the weekly position list second.
     */
    private fun onTrackLoaded(pair: Pair<RealTimeTrackBean.PositionNew?, List<RealTimeTrackBean.Position>?>) {
        mBinding.headInclude.igRight.clearAnimation()
        val latest = pair.first
        val list = pair.second
        // The no-data layout is shown only when both parts are missing. A latest position with a
        // null list still falls through to showEmptyState.
        if (latest == null && ListUtils.isEmpty(list)) {
            mBinding.noDataLayout.visibility = View.VISIBLE
            return
        }
        mBinding.noDataLayout.visibility = View.GONE
        if (latest != null) {
            mBinding.bdRealtimeInclude.tvTime.text = latest.date
            mBinding.bdRealtimeInclude.tvActionDown.text = latest.address
        }
        // A non-null list, even an empty one, goes to showTrackList. A null list shows the empty
        // state with a count of 0.
        if (list != null) {
            showTrackList(list)
        } else {
            showEmptyState()
        }
    }

    /**
     * A non-empty message is shown as a toast. A null or empty message is treated as the device
     * being offline.
     */
    private fun onErrorMessage(viewModel: RealTimeTrackViewModel, msg: String?) {
        mBinding.headInclude.igRight.clearAnimation()
        if (!msg.isNullOrEmpty()) {
            viewModel.toast(msg)
        } else {
            showOfflineDialog()
        }
        // Stops the icon animation so the next refresh can pass the hasEnded check.
        translateAnimation?.cancel()
    }

    private fun showEmptyState() {
        mBinding.realtimeCountText.text = "本周最常去的0个位置"
        mBinding.realtimeNoneText.visibility = View.VISIBLE
        mBinding.realtimeNoneView.visibility = View.VISIBLE
        mBinding.realtimeList.visibility = View.GONE
    }

    /**
     * The count label takes the list size, so three positions put 3 into the label.
     */
    private fun showTrackList(list: List<RealTimeTrackBean.Position>) {
        mBinding.realtimeCountText.text = "本周最常去的${list.size}个位置"
        mBinding.realtimeNoneText.visibility = View.GONE
        mBinding.realtimeNoneView.visibility = View.GONE
        mBinding.realtimeList.visibility = View.VISIBLE
        // The layout manager and adapter are attached only once, on the first call.
        if (adapter == null) {
            adapter = RealTimeTrackAdapter(this).also {
                mBinding.realtimeList.adapter = it
                mBinding.realtimeList.setClipToPadding(true)
                mBinding.realtimeList.layoutManager = LinearLayoutManager(this)
            }
        }
        adapter!!.setListData(list)
    }

    /**
     * Starts the animation and the tracking call together. When cancel is false, hasEnded must be
     * true; a null animation counts as not ended.
     */
    private fun startLoadingAnimation(cancel: Boolean) {
        if (translateAnimation?.hasEnded() == true || cancel) {
            mBinding.headInclude.igRight.startAnimation(translateAnimation)
            mBDRealTimeViewModel.startTracking()
        }
    }

    /**
     * The dialog and its listener are built once. The message and buttons are set again on every
     * show.
     */
    private fun showOfflineDialog() {
        if (offlineDialog == null) {
            val dialog = CommonDialog(this)
            dialog.setDialogListener(OfflineDialogListener(dialog))
            offlineDialog = dialog
        }
        offlineDialog?.let {
            it.setMessage(R.string.sync_real_time_offline)
            it.setupButtons()
            it.show()
        }
    }

    /**
     * Both buttons only dismiss the dialog they were built with.
     */
    private class OfflineDialogListener(private val dialog: CommonDialog) : CommonDialog.DialogListener {
        override fun ok() {
            dialog.dismiss()
        }

        override fun cancel() {
            dialog.dismiss()
        }
    }

    /**
     * For example, latitude 39.9 and longitude 116.4 give center=116.4,39.9 and a marker at the
     * same spot, at zoom 16 on an 800 by 800 image.
     */
    private fun loadStaticMap(latitude: Double, longitude: Double) {
        // Both center and markers take longitude before latitude.
        // the setting parent.map_url points the map service at another host (runs and tests on this machine)
        val url = System.getProperty("parent.map_url", "https://api.tianditu.gov.cn/staticimage") + "?" +
                "center=$longitude,$latitude&" +
                "markers=$longitude,$latitude&" +
                "width=800&height=800&zoom=16&" +
                "layers=vec_c,cva_c&tk=YOUR_TIANDITU_KEY"
        // the map key is left out of the log
        Log.i("RealTimeTrack", "url:" + url.substringBefore("&tk="))
        GlideUtil.DisplayImagesLoad2(this, url, mBinding.mapImage, R.color.transparent)
    }

    /**
     * Hides zoomImage and shows mapImage before the image for the new point loads.
     */
    private fun showMap(latitude: Double, longitude: Double, date: String?, address: String?) {
        mBinding.zoomImage.visibility = View.GONE
        mBinding.mapImage.visibility = View.VISIBLE
        loadStaticMap(latitude, longitude)
    }

    private fun clearLocation() {

    }

    /**
     * Reads mBDRealTimeViewModel through startTranslateAnimation, so initViewModel must already
     * have run, or the lateinit access throws.
     */
    override fun initView() {
        mBinding.headInclude.apply {
            igBack.setOnClickListener { onBackClicked(it) }
            igRight.setOnClickListener { onRefreshClicked(it) }
            val device = DeviceManager.getInstance()?.realCurrentDevice
            // A missing device or any app_type other than 2 gets the default title.
            if (device != null && device.app_type == 2) {
                tvBack.setText(R.string.rt_location_ios)
            } else {
                tvBack.setText(R.string.rt_location)
            }
            igRight.visibility = View.VISIBLE
            igRight.setImageResource(R.drawable.ic_refresh)
        }
        mBinding.bdRealtimeInclude.ivIcon.setImageResource(R.drawable.ic_location_history)
        mBinding.zoomImage.setOnClickListener { onPanelToggleClicked(it) }
        mBinding.realtimeMoreText.setOnClickListener { onHistoryClicked(it) }
        setupData()
        startTranslateAnimation()
    }

    /**
     * Assigns mBinding, which every other method reads, so it has to run before initView and
     * before any LiveData handler.
     */
    override fun setRootLayout(): View {
        mBinding = RealTimeTrackBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The view model comes from a factory that takes the application. Observers are bound to this
     * activity's lifecycle, so updates stop when it is destroyed.
     */
    override fun initViewModel(): ViewModel {
        mBDRealTimeViewModel = ViewModelProvider(
            this, RealTimeTrackViewModel.Factory(application)
        )[RealTimeTrackViewModel::class.java]
        val viewModel = mBDRealTimeViewModel

        // Observe LiveData
        viewModel.location.observe(this) { point ->
            onLocationChanged(point)
        }

        viewModel.track.observe(this) { pair ->
            onTrackLoaded(pair)
        }

        viewModel.errorMessage.observe(this) { msg ->
            onErrorMessage(viewModel, msg)
        }

        return viewModel
    }

    private fun setupData() {
    }

    /**
     * Holds the key name for a title extra.
     */
    companion object {
        const val LOCATION_TITLE_EXTRA = "REAL_TIME_LOCATION_TITLE"
    }
}
