/*
 * Sends screen-time requests for a device through a DeviceApi built by RetrofitManager on each
 * call, and returns the API's LiveData directly. It also owns a CompositeDisposable, which release
 * disposes and then drops.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.LockScreenTimeBean;
import com.ellerix.common.data.bean.ScreenTimeBean;

public class ScreenTimeModelImpl implements ScreenTimeContract.ScreenTimeModel {
    io.reactivex.disposables.CompositeDisposable disposables;

    public ScreenTimeModelImpl() {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
    }

    @Override
    public LiveData<ApiResponse<LockScreenTimeBean>> getLockScreenTime(String id, String timeSlotId) {
        DeviceApi requestApi = RetrofitManager.build(DeviceApi.class);
        // Sends the fixed action "lockscreen" to setPause, so the lock is requested through the
        // pause endpoint with that action name.
        return requestApi.setPause(id, timeSlotId, "lockscreen");
    }

    @Override
    public void release() {
        // In RxJava, dispose, unlike clear, leaves the container disposing anything added later,
        // so the field is then dropped.
        disposables.dispose();
        disposables = null;
    }

    @Override
    public LiveData<ApiResponse<String>> setScreenTime2(String deviceId, String setTime, String title, String start, String end, String repeatData) {
        DeviceApi requestApi = RetrofitManager.build(DeviceApi.class);

        // the API takes the second and third values first, then the first one
        return requestApi.setScreenTime(setTime, title, deviceId, start, end, repeatData);
    }

    @Override
    public LiveData<ApiResponse<String>> deleteScreenTime(String id, String timeSlotId) {
        DeviceApi requestApi = RetrofitManager.build(DeviceApi.class);
        return requestApi.deleteScreenTime(id, timeSlotId);
    }

    @Override
    public LiveData<ApiResponse<ScreenTimeBean>> getScreenTime(String deviceId) {
        DeviceApi requestApi = RetrofitManager.build(DeviceApi.class);
        // Returns the device's whole screen-time setting as one ScreenTimeBean.
        return requestApi.getScreenTime(deviceId);

    }
}
