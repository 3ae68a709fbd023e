/*
 * Passes geofence list and delete requests straight to a GeofenceModelImpl created in the
 * constructor, returning its LiveData for the view to observe.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.data.bean.GeofenceBean;

import java.util.List;

public class GeofencePresenterImpl implements GeofenceContract.GeofencePresenter {
    GeofenceContract.GeofenceModel model;
    GeofenceContract.GeofenceView view;

    public GeofencePresenterImpl(GeofenceContract.GeofenceView view) {
        this.model = new GeofenceModelImpl();
        this.view = view;
    }

    @Override
    public LiveData<ApiResponse<List<GeofenceBean>>> getGeofences(String deviceId) {
        return this.model.getGeofences(deviceId);
    }

    @Override
    public LiveData<ApiResponse<String>> deleteGeofence(String deviceId, String geofenceId) {
        return this.model.deleteGeofence(deviceId, geofenceId);
    }

    @Override
    public void onDestroy() {
        if (this.model != null) {
            this.model.release();
        }
        this.view = null;
        System.gc();
    }
}
