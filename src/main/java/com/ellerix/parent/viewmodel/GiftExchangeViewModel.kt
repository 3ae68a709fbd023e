/*
 * Drives the reward-exchange screen: it lists default and system exchange gifts and adds, updates
 * or deletes a device's exchange gifts through GuardApi. Every call shows the loading state first
 * and hides it in both callbacks, so each request has to reach onSuccess or onError to clear it.
 * Add, update and delete all report through the single exchangeResult stream with a code and the
 * affected gift: -1 for failure, 0 after an add, 1 after an update and 2 after a delete. Errors
 * are toasted with the server message, and system gifts with id 1 or 2 also send EventHelper
 * analytics events.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.CommonBaseApplication
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.GuardApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.data.bean.DefaultGiftBean
import com.ellerix.common.data.bean.ExchangeGiftBean
import com.ellerix.common.data.bean.SysExchangeBean
import com.ellerix.common.utils.EventHelper
import org.json.JSONObject

class GiftExchangeViewModel : BaseViewModel() {

    /**
     * Each fetchDefaultGifts success replaces this value wholesale, and a null body is posted as
     * null.
     */
    val defaultGifts: LiveData<List<DefaultGiftBean>>
        get() = _defaultGifts
    private val _defaultGifts = MutableLiveData<List<DefaultGiftBean>>()


    val sysExchangeGifts: LiveData<List<SysExchangeBean>>
        get() = _sysExchangeGifts
    private val _sysExchangeGifts = MutableLiveData<List<SysExchangeBean>>()


    /**
     * All add, update and delete calls share this one stream, so observers must branch on the
     * result code rather than on which call was made.
     */
    val exchangeResult: LiveData<FinishResult>
        get() = _exchangeResult
    private val _exchangeResult = MutableLiveData<FinishResult>()



    fun fetchSysExchangeGifts(deviceId: String, maxUnlockTime: Int) {
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .getSystemExchangeGift(deviceId)
            .observeForViewModel(this, object : ApiObserver<List<SysExchangeBean>>() {

                // Both the success and the error path call hideLoading here.
                override fun onSuccess(data: List<SysExchangeBean>?) {
                    hideLoading()
                    // data may be null and is posted as is, so observers must handle a null list.
                    _sysExchangeGifts.setValue(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.apply { toast(this) }
                }
            })
    }


    fun addExchangeGift(deviceId: String, title: String, integral: Int) {
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .insertExchangeGift(deviceId, title, integral)
            .observeForViewModel(this, object : ApiObserver<ExchangeGiftBean>() {
                override fun onSuccess(data: ExchangeGiftBean?) {
                    hideLoading()
                    // A null body counts as failure even though the request itself succeeded.
                    if (data == null) {
                        _exchangeResult.setValue(FinishResult(-1, null))
                    } else {
                        _exchangeResult.setValue(FinishResult(0, data))
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.apply { toast(this) }
                }
            })
    }


    fun addSystemExchangeGift(
        deviceId: String,
        sysExchangeId: Int,
        maxUnlockTime: Int,
        duration: Int
    ) {
        showLoading()
        // The unlock analytics are sent before the request, so they go out whether or not the
        // insert succeeds.
        reportUnlockEvent(sysExchangeId, maxUnlockTime, duration)
        RetrofitManager.build(GuardApi::class.java)
            .insertSystemExchangeGift(
                deviceId,
                if (sysExchangeId == 1) "解锁锁屏限制" else "解锁应用限制",
                maxUnlockTime,
                sysExchangeId,
                duration,
                5
            )
            .observeForViewModel(this, object : ApiObserver<ExchangeGiftBean>() {

                override fun onSuccess(data: ExchangeGiftBean?) {
                    hideLoading()
                    if (data == null) {
                        _exchangeResult.setValue(FinishResult(-1, null))
                    } else {
                        _exchangeResult.setValue(FinishResult(0, data))
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.apply { toast(this) }
                }
            })
    }

    fun fetchDefaultGifts() {
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .getDefaultExchange()
            .observeForViewModel(this, object : ApiObserver<List<DefaultGiftBean>>() {
                override fun onSuccess(data: List<DefaultGiftBean>?) {
                    hideLoading()
                    _defaultGifts.setValue(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.apply { toast(this) }
                }
            })
    }

    /**
     * Deletion's success analytics are sent only when the result code is 2; a null body or a "bool"
     * of 0 reports failure.
     */
    fun deleteExchangeGift(deviceId: String, item: ExchangeGiftBean) {
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .deleteExchangeGift(deviceId, item.id)
            .observeForViewModel(this, object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    hideLoading()
                    // deleted drives both the analytics outcome and the success toast below. It
                    // becomes true only on the paths that post code 2.
                    var deleted = false
                    if (data == null) {
                        _exchangeResult.setValue(FinishResult(-1, null))
                    } else {
                        try {
                            val json = JSONObject(data)
                            // The body is read as JSON with an integer "bool". A value of 0 means
                            // the delete was refused, and any other value means the gift was
                            // removed.
                            val ret = json.getInt("bool")
                            if (ret == 0) {
                                _exchangeResult.setValue(FinishResult(-1, null))
                            } else {
                                _exchangeResult.setValue(FinishResult(2, item))
                                deleted = true
                            }
                        } catch (e: Exception) {
                            // A body that is not JSON, or that lacks an integer "bool", lands here
                            // and is still treated as deleted. For example, a plain-text body
                            // posts code 2 with the item.
                            _exchangeResult.setValue(FinishResult(2, item))
                            deleted = true
                        }
                    }

                    // This runs on every success path, including a null body, so a system gift
                    // always sends either a success or a failure event.
                    reportSysExchangeResult(item, deleted)
                    // This toast is shown only when the result code set above is 2.
                    if (deleted) {
                        toast("删除奖励成功")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // Unlike the other calls, delete also sends analytics on error, reported as
                    // failure before the loading state is hidden.
                    reportSysExchangeResult(item, false)
                    hideLoading()
                    msg?.apply { toast(this) }
                }
            })
    }

    fun reportUnlockEvent(
        sysExchangeId: Int,
        maxUnlockTime: Int,
        duration: Int
    ) {
        // Id 2 sends event 165, id 1 sends event 166, and any other id sends nothing.
        // maxUnlockTime goes as its decimal string. The duration is split into hours and minutes
        // with a leading space, e.g. 135 becomes " 2小时15分钟".
        if (sysExchangeId == 2) {
            EventHelper.Holder.getInstance().onEvent(
                CommonBaseApplication.sInstance, 165,
                "" + maxUnlockTime, "" +
                        " " + duration / 60 + "小时" + duration % 60 + "分钟"
            )
        }
        if (sysExchangeId == 1) {
            EventHelper.Holder.getInstance().onEvent(
                CommonBaseApplication.sInstance, 166,
                "" + maxUnlockTime, "" +
                        " " + duration / 60 + "小时" + duration % 60 + "分钟"
            )
        }
    }

    fun reportSysExchangeResult(item: ExchangeGiftBean, success: Boolean) {
        // Only gifts with sys_exchange_id 2 or 1 are reported, as events 167 and 168; any other
        // gift sends nothing.
        if (item.sys_exchange_id == 2) {
            EventHelper.Holder.getInstance().onEvent(CommonBaseApplication.sInstance, 167, if (success) "成功" else "失败")

        }
        if (item.sys_exchange_id == 1) {
            EventHelper.Holder.getInstance().onEvent(CommonBaseApplication.sInstance, 168, if (success) "成功" else "失败")
        }
    }


    fun updateExchangeGift(
        deviceId: String,
        item: ExchangeGiftBean,
        title: String,
        integral: Int
    ) {
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .updateExchangeGift(item.id, deviceId, title, integral)
            .observeForViewModel(this, object : ApiObserver<ExchangeGiftBean>() {
                override fun onSuccess(data: ExchangeGiftBean?) {
                    hideLoading()
                    if (data == null) {
                        _exchangeResult.setValue(FinishResult(-1, null))
                    } else {
                        // The caller's item is changed in place to the submitted values rather
                        // than taken from the response. That same instance is then posted with
                        // code 1.
                        item.integral = integral
                        item.title = title
                        _exchangeResult.setValue(FinishResult(1, item))
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.apply { toast(this) }
                }
            })
    }

    fun updateSystemExchangeGift(
        deviceId: String,
        item: ExchangeGiftBean,
        title: String,
        integral: Int,
        maxUnlockTime: Int,
        duration: Int
    ) {
        showLoading()
        RetrofitManager.build(GuardApi::class.java)
            .updateSystemExchangeGift(item.id, deviceId, title, integral, maxUnlockTime, duration)
            .observeForViewModel(this, object : ApiObserver<ExchangeGiftBean>() {
                override fun onSuccess(data: ExchangeGiftBean?) {
                    hideLoading()
                    if (data == null) {
                        _exchangeResult.setValue(FinishResult(-1, null));
                    } else {
                        // This is the same in-place update as in updateExchangeGift, extended to
                        // the unlock time and duration, so any list holding this instance shows
                        // the new values.
                        item.integral = integral
                        item.max_unlock_time = maxUnlockTime
                        item.title = title
                        item.duration = duration

                        _exchangeResult.setValue(FinishResult(1, item))
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    msg?.apply { toast(this) }
                }
            })
    }
}
