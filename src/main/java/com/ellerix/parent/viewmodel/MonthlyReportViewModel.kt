/*
 * Fetches one device's monthly report and publishes either the report or the error message through
 * separate LiveData. load stores the device id, the device code and the time in lateinit fields,
 * then issues the request. The request's observer is bound to this model through
 * observeForViewModel. Factory lets a ViewModelProvider build the model with an Application.
 */
package com.ellerix.parent.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseAndroidViewModel
import com.ellerix.common.data.bean.MonthlyReportBean
import com.ellerix.parent.home.api.ReportApi

/**
 * monthly report view model
 */
class MonthlyReportViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val errorSource = MutableLiveData<String>()
    val errorLiveData: LiveData<String> = errorSource

    private val reportSource = MutableLiveData<MonthlyReportBean>()
    val reportLiveData: LiveData<MonthlyReportBean> = reportSource

    /**
     * These are set only by load; reading them before load runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String
    lateinit var deviceCode: String
    lateinit var currentTime: String

    fun load(deviceId: String,deviceCode: String,currentTime: String){
        this.deviceId=deviceId
        this.deviceCode=deviceCode
        this.currentTime=currentTime
        requestReport()
    }

    private fun requestReport(){
        RetrofitManager.build(ReportApi::class.java)
            .getMonthlyReportData(deviceCode, currentTime, deviceId)
            .observeForViewModel(this, object :
                ApiObserver<MonthlyReportBean>() {
                override fun onSuccess(monthlyReportBean: MonthlyReportBean?) {
                    reportSource.value=monthlyReportBean
                }

                override fun onError(msgId: Int, msg: String?) {
                    super.onError(msgId, msg)
                    // The message is published as it arrives, including a null message.
                    errorSource.value=msg
                }
            })
    }

    class Factory(val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so a MonthlyReportViewModel is always built.
            return MonthlyReportViewModel(application) as T
        }
    }
}
