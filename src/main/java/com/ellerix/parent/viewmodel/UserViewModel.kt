/*
 * Gathers user-related state for the UI. This covers the share-menu flag from a config request,
 * the current device and permissions from shared sources, banners reloaded every five minutes by a
 * Handler, and the user info paired with the auto-pay value. init starts the banner cycle,
 * requests the config and subscribes to UserManager's two LiveData; each change posts a fresh
 * pair. The refresh methods only ask UserManager to refresh, and its LiveData then drives the pair
 * updates. onCleared stops the banner cycle.
 */
package com.ellerix.parent.viewmodel

import android.os.Handler
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.PublicApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.UserApi
import com.ellerix.common.base.BaseViewModel
import com.ellerix.common.base.PermissionRepository
import com.ellerix.common.data.bean.LoginBean
import com.ellerix.common.data.bean.PermissionStatus
import com.ellerix.common.data.bean.parent.BannerBean
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.data.constant.UserManager.UserInfo
import com.ellerix.common.utils.DeviceManager
import com.ellerix.common.utils.TimeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * User related view model
 */
class UserViewModel : BaseViewModel() {

    private var autoPay: Int? = null
    /**
     * This must be set by onUserInfoChanged before onAutoPayChanged or getExpiredTime reads it.
     * getExpiredTime catches the resulting exception and returns an empty string.
     */
    private lateinit var userInfo: UserInfo
    private val shareEnableSource = MutableLiveData<Boolean>()
    /** is show share menu */
    val shareEnableLiveData: LiveData<Boolean> = shareEnableSource

    val deviceLiveData: LiveData<LoginBean.DevicesBean> =
        DeviceManager.getInstance().currentDevice as LiveData<LoginBean.DevicesBean>

    val permissionsLiveData: LiveData<List<PermissionStatus>> = PermissionRepository.getPermissions()

    private val bannerSource = MutableLiveData<List<BannerBean>>()

    val banners: LiveData<List<BannerBean>> = bannerSource

    private val pairSource = BaseViewModel.ForeverMutableLiveData<Pair<UserInfo, Int?>>()

    /** userInfo and autoPay ,both */
    val pairLiveData: BaseViewModel.ForeverMutableLiveData<Pair<UserInfo, Int?>> = pairSource

    /** heartbeat for loading banners **/
    private val heartbeat: Handler = object : Handler() {
        // Each message loads the banners and then schedules the next message 1000 * 60 * 5 =
        // 300000 ms later. The single message sent in init therefore keeps the cycle running until
        // onCleared removes it.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            loadBanners()
            this.sendEmptyMessageDelayed(0, 1000 * 60 * 5L)
        }
    }

    init {
        heartbeat.sendEmptyMessage(0)
        loadShareEnableConfig()
        UserManager.getInstance().apply {
            userInfoLiveData().observeForViewModel(this@UserViewModel) {
                onUserInfoChanged(it)
            }
            autoPayLiveData().observeForViewModel(this@UserViewModel) {
                onAutoPayChanged(it)
            }
        }
    }

    private fun loadShareEnableConfig() {
        RetrofitManager.build(UserApi::class.java).getUserConfigInfo("android").observeForViewModel(this,
            object : ApiObserver<String>() {
                override fun onSuccess(data: String?) {
                    try {
                        // Only the value 1 turns sharing on and any other integer turns it off. A
                        // missing key or malformed JSON is caught, and the LiveData keeps its
                        // previous value.
                        val jsonObject = JSONObject(data)
                        val isShow = jsonObject.getInt("isShowPersonShareEnter")
                        shareEnableSource.value = isShow == 1
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun onUserInfoChanged(it: UserInfo) {
        userInfo = it
        // postValue delivers the pair later on the main thread. Until auto-pay has reported a
        // value, the pair carries null as its second element.
        pairSource.postValue(userInfo to autoPay)
    }

    private fun onAutoPayChanged(it: Int?) {
        autoPay = it
        // The new auto-pay value is paired with the most recently received user info.
        pairSource.postValue(userInfo to it)
    }


    private fun loadBanners() {
        RetrofitManager.build(PublicApi::class.java).loadBannerMyPage().observeForViewModel(this,
            object : ApiObserver<MutableList<BannerBean>>() {
                override fun onSuccess(data: MutableList<BannerBean>?) {
                    bannerSource.value = data
                }
            })
    }

    /** get user expired effective date */
    fun getExpiredTime(): String {
        try {
            val expiredTime: String = userInfo.expiredTime ?: ""
            // The date is returned only when getExpiredStatus gives a nonzero status. A status of
            // 0, or any exception, yields an empty string.
            return if (TimeUtils.getExpiredStatus(expiredTime) != 0) expiredTime else ""
        } catch (e: Exception) {
            return ""
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing all callbacks and messages stops the banner cycle, so the Handler no longer
        // calls loadBanners on a cleared model.
        heartbeat.removeCallbacksAndMessages(null)
    }

    fun refreshAutoPay2() {
        UserManager.getInstance().refreshAutoPay()
    }

    fun refreshUserInfo2() {
        UserManager.getInstance().refreshUserInfo()
    }

}
