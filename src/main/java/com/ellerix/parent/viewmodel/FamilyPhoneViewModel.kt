/*
 * Sends family-phone add, delete, state and update requests through DeviceApi and returns each
 * response LiveData to the caller. Add and update also attach their own permanent observer, which
 * on success posts the change to FamilyPhoneEventBean. Delete and state changes post nothing, so
 * the caller must react to those itself.
 */
package com.ellerix.parent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ellerix.common.api.ApiObserver
import com.ellerix.common.api.ApiResponse
import com.ellerix.common.api.DeviceApi
import com.ellerix.common.api.RetrofitManager
import com.ellerix.common.data.bean.parent.FamilyPhoneBean
import com.ellerix.parent.bean.FamilyPhoneEventBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap

class FamilyPhoneViewModel : ViewModel() {

    fun addFamilyPhone(
        deviceId: String,
        vararg phone: FamilyPhoneBean
    ): LiveData<ApiResponse<String>> {
        // The vararg array under "numbers" serializes as a JSON array, so one request can add
        // several phones, e.g. {"device_id": ..., "numbers": [{...}, {...}]}.
        val params: MutableMap<String, Any> = HashMap()
        params["device_id"] = deviceId
        params["numbers"] = phone
        val request = RetrofitManager.build(DeviceApi::class.java)
            .addFamilyPhone(
                Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        // The added phones reach FamilyPhoneEventBean through this observer whether or not the
        // caller observes the returned LiveData.
        request.observeForever(FamilyPhoneAddObserver())
        return request
    }

    fun deleteFamilyPhone2(phoneId: String): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(DeviceApi::class.java).deleteFamilyPhone(phoneId)
    }

    fun setFamilyPhoneState2(
        deviceId: String,
        isAddPower: String
    ): LiveData<ApiResponse<String>> {
        return RetrofitManager.build(DeviceApi::class.java).setFamilyPhoneState(deviceId, isAddPower)
    }

    fun updateFamilyPhone2(phoneId: String, name: String, phoneNumber: String): LiveData<ApiResponse<String>> {
        val request = RetrofitManager.build(DeviceApi::class.java)
            .updateFamilyPhone(phoneId, name, phoneNumber)
        request.observeForever(FamilyPhoneUpdateObserver(phoneId, name, phoneNumber))
        return request
    }


    private class  FamilyPhoneAddObserver : ApiObserver<String>() {

        /**
         * Subclassing TypeToken keeps the element type at runtime, which Gson needs to build
         * FamilyPhoneBean objects instead of generic maps.
         */
        class  FamilyPhoneListToken : TypeToken<List<FamilyPhoneBean?>?>()

        override fun onSuccess(data: String?) {
            /**
             * A null body posts no event; a non-null body is parsed as the list of phones the
             * server stored.
             */
            if (data!=null){
                val phones = Gson().fromJson<List<FamilyPhoneBean>>(
                    data,
                    FamilyPhoneListToken().type
                ).toTypedArray()
                FamilyPhoneEventBean.postIncrement(*phones)
            }
        }
    }

    private class FamilyPhoneUpdateObserver(
        private val id: String,
        private val name: String,
        private val phone: String
    ):ApiObserver<String>(){

        override fun onSuccess(data: String?) {
            // The posted bean is built from the constructor arguments; the response body is
            // ignored.
            FamilyPhoneEventBean.postUpdate(FamilyPhoneBean(id,name, phone))
        }
    }

}
