/*
 * Loads the push-notification setting from ProfileApi through suspend calls and caches it in
 * pushSetting. On a successful update the cached is_open is rewritten to match. isPushOpen reads
 * only that cache, so it returns false until fetchPushSetting succeeds.
 */
package com.ellerix.parent.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ellerix.common.api.Api
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.utils.NotificationUtils
import com.ellerix.parent.data.bean.PushSettingBean
import com.ellerix.parent.api.ProfileApi

class PushSettingViewModel : ViewModel() {

    var pushSetting: PushSettingBean.PushSettingItem? = null

    suspend fun fetchPushSetting(): Api<PushSettingBean.PushSettingItem> {
        val api = RetrofitManager.build(ProfileApi::class.java)
        return api.getPushSetting().onSuccess {
            pushSetting = data
        }
    }

    fun isPushOpen(): Boolean {
        return pushSetting?.is_open == 1
    }

    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationUtils.isNotificationsOpen(
            context,
            listOf("", "normal")
        )
    }

    suspend fun updatePushStatus(type: Int, value: Boolean) : Api<String> {
        val api = RetrofitManager.build(ProfileApi::class.java)
        return api.updatePushSetting(type, (if (value) 1 else 0)).onSuccess {
            // Every successful update writes is_open whatever the type. If nothing was fetched
            // yet, the cache stays null.
            pushSetting?.is_open = if (value) 1 else 0
        }
    }

}
