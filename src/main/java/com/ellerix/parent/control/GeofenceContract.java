/*
 * Defines the roles for a device's geofence list: the model and presenter expose matching calls to
 * fetch all geofences of a device and to delete one by id, each returning LiveData, and the view
 * shows the list and hides its loading indicator.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.base.basemvp.MvpModel;
import com.ellerix.common.base.basemvp.MvpPresenter;
import com.ellerix.common.base.basemvp.MvpView;
import com.ellerix.common.data.bean.GeofenceBean;

import java.util.List;

public class GeofenceContract {
    public interface GeofenceView extends MvpView {
        void showGeofences(List<GeofenceBean> list);

        void hideLoading();
    }

    interface GeofenceModel extends MvpModel {
        LiveData<ApiResponse<List<GeofenceBean>>> getGeofences(String deviceId);

        LiveData<ApiResponse<String>> deleteGeofence(String deviceId, String geofenceId);

    }

    interface GeofencePresenter extends MvpPresenter {
        LiveData<ApiResponse<List<GeofenceBean>>> getGeofences(String deviceId);

        LiveData<ApiResponse<String>> deleteGeofence(String deviceId, String geofenceId);

    }
}
