/*
 * Defines the roles for adding a geofence. The view reports a result message and navigates back,
 * while the presenter and model share one signature that returns the server reply as LiveData for
 * the caller to observe.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.base.basemvp.MvpModel;
import com.ellerix.common.base.basemvp.MvpPresenter;
import com.ellerix.common.base.basemvp.MvpView;
import com.ellerix.common.data.bean.parent.LatLng;

public interface AddGeofenceContract {
    public interface AddGeofenceView extends MvpView {
        void showAddResult(String msg);
        void navigateBack();
    }

    interface AddGeofenceModel extends MvpModel {
        /**
         * The model takes exactly the presenter's parameters, so the presenter can forward them
         * unchanged.
         */
        LiveData<ApiResponse<String>> addGeofence(String userId,String deviceId, String title, String latLngJson, LatLng aroundLatLng, String mode,int radius,String tag,String remark,String alarmMessage);
    }

    interface AddGeofencePresenter extends MvpPresenter {
        LiveData<ApiResponse<String>> addGeofence(String userId,String deviceId, String title, String latLngJson, LatLng aroundLatLng, String mode,int radius,String tag,String remark,String alarmMessage);

    }
}
