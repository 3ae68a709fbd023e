/*
 * Sends an add-geofence request through a DeviceApi built by RetrofitManager and hands back the
 * LiveData it returns, so nothing is awaited here.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.parent.LatLng;

public class AddGeofenceModelImpl implements AddGeofenceContract.AddGeofenceModel {
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public AddGeofenceModelImpl() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public LiveData<ApiResponse<String>> addGeofence(String userId,String deviceId, String title, String latLng, LatLng aroundLatLng, String mode, int radius,String tag,String remark,String alarmMessage) {
        DeviceApi requestApi = RetrofitManager.build(DeviceApi.class);
        // aroundLatLng must be non-null because it is split here into longitude then latitude;
        // radius is sent before mode, the reverse of this method's parameter order.
        return requestApi.setGeofence(userId,deviceId, title, latLng, aroundLatLng.longitude, aroundLatLng.latitude, radius,mode,tag,remark,alarmMessage);
    }

    @Override
    public void release() {
        disposables.clear();
    }


}
