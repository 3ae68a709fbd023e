/*
 * Loads and edits the current device's remind settings through RemindApi. fetchInfo requests the
 * info for the current device. It posts a BaseState to listLiveData, with type 200 and the data,
 * or with the error code and message. fetchFieldValue sends one field's new int value for the
 * given device id and sets messageLiveData. Both methods enqueue the call and return their
 * LiveData before the response arrives, so observers receive the result later.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.remind.api.RemindApi
import app.remind.model.RemindInfo
import app.viewmodel.BaseViewModel.BaseState
import com.ellerix.common.api.MineCallBack
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.api.SenSorCallBack
import com.ellerix.common.utils.DeviceManager

class SettingsViewModel : BaseViewModel() {
    public val listLiveData: MutableLiveData<BaseState<RemindInfo>> = MutableLiveData()
    public val messageLiveData: MutableLiveData<BaseState<String>> = MutableLiveData()

    /**
     * 获取Info
     */
    public fun fetchInfo(): LiveData<BaseState<RemindInfo>> {
        val call = RetrofitManager.build(RemindApi::class.java)
            .getInfo(DeviceManager.getInstance().realCurrentDevice.id)

        call.enqueue(
            object : MineCallBack<RemindInfo>() {
                override fun onSuccess(data: RemindInfo?) {
                    listLiveData.postValue(BaseState(type = 200, msg = "", data = data))
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    listLiveData.postValue(BaseState(type = code, msg = msg!!, data = null))
                }
            }
        )
        // The LiveData is returned immediately and is filled when the callback fires.
        return listLiveData
    }

    /**
     * 编辑字段的值，失败时数据为字段名
     */
    public fun fetchFieldValue(
        deviceId: Long,
        fieldName: String,
        value: Int
    ): LiveData<BaseState<String>> {
        val call = RetrofitManager.build(RemindApi::class.java)
            .editRemind(deviceId, fieldName, value)

        call.enqueue(object : SenSorCallBack<String>() {
            override fun onSuccess(data: String?, message: String?) {
                // setValue, unlike the postValue in fetchInfo, updates synchronously and must run
                // on the main thread.
                messageLiveData.setValue(BaseState(type = 200, msg = message!!, data = data))
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // On failure the data carries fieldName so the observer can tell which edit
                // failed.
                messageLiveData.setValue(BaseState(type = code, msg = msg!!, data = fieldName))
            }
        })
        return messageLiveData
    }


    companion object {
        const val DURATION_OPEN = "duration_open"
        const val DARK_LIGHT_OPEN = "dark_light_open"
        const val WALKING_BAN_OPEN = "walking_ban_open"
    }

}
