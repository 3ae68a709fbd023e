/*
 * Fetches the current device's track once per startTracking call, sending the device code and the
 * current time in milliseconds. The answer is split over two LiveData: location holds only the
 * latest position, and track pairs that position with the list of positions.
 */
package com.ellerix.parent.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.base.BaseAndroidViewModel
import com.ellerix.common.data.bean.RealTimeTrackBean
import com.ellerix.common.utils.DeviceManager
import com.ellerix.parent.home.api.ReportApi

/**
 * The current device's real-time track (parents/home/track): the latest position, and the places
 * it was at most often this week. A failed request gives its message to errorMessage.
 */
class RealTimeTrackViewModel(application: Application) : BaseAndroidViewModel(application) {

    class LocationPoint(val latitude: Double, val longitude: Double, val date: String?, val address: String?)

    val location = MutableLiveData<LocationPoint?>()
    val track = MutableLiveData<Pair<RealTimeTrackBean.PositionNew?, List<RealTimeTrackBean.Position>?>>()
    val errorMessage = MutableLiveData<String?>()

    fun startTracking() {
        /**
         * With no current device or no device code, an empty string is sent.
         */
        val deviceCode = DeviceManager.getInstance().realCurrentDevice?.device_code.orEmpty()
        api(ReportApi::class.java).getRealTimeTrackData(deviceCode, System.currentTimeMillis())
            .observeForViewModel(this, object : ApiObserver<RealTimeTrackBean>() {
                override fun onSuccess(data: RealTimeTrackBean?) {
                    val latest = data?.position_new
                    // Without position_new, location becomes null rather than keeping the previous
                    // point.
                    location.value = latest?.let { LocationPoint(it.latitude, it.longitude, it.date, it.address) }
                    // A null answer still posts Pair(null, null).
                    track.value = Pair(latest, data?.position)
                }

                // A failure leaves location and track as they were.
                override fun onError(code: Int, error: String?) {
                    errorMessage.value = error
                }
            })
    }

    /**
     * Builds a RealTimeTrackViewModel through an unchecked cast, whatever modelClass asks for.
     */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RealTimeTrackViewModel(application) as T
    }
}
