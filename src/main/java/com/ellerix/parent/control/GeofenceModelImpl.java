/*
 * Issues geofence list and delete requests for a device through a DeviceApi built by
 * RetrofitManager on each call, returning the API's LiveData unchanged.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.data.bean.GeofenceBean;

import java.util.List;

public class GeofenceModelImpl implements GeofenceContract.GeofenceModel {

    /**
     * Holds no state of its own, so there is nothing to release.
     */
    @Override
    public void release() {

    }

    @Override
    public LiveData<ApiResponse<String>> deleteGeofence(String deviceId, String geofenceId) {
        DeviceApi requestApi = RetrofitManager.build(DeviceApi.class);
        return requestApi.deleteGeofence(deviceId, geofenceId);
    }

    @Override
    public LiveData<ApiResponse<List<GeofenceBean>>> getGeofences(String deviceId) {
        DeviceApi requestApi = RetrofitManager.build(DeviceApi.class);
        return requestApi.getGenfence(deviceId);

    }
}
