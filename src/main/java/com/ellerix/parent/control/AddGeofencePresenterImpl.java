/*
 * Forwards add-geofence calls from the view to an AddGeofenceModelImpl it creates itself, and
 * returns the model's LiveData untouched.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.data.bean.parent.LatLng;

public class AddGeofencePresenterImpl implements AddGeofenceContract.AddGeofencePresenter {
    AddGeofenceContract.AddGeofenceModel model;
    AddGeofenceContract.AddGeofenceView view;

    public AddGeofencePresenterImpl(AddGeofenceContract.AddGeofenceView view) {
        if (model == null) {
            model = new AddGeofenceModelImpl();
        }
        this.view = view;
    }

    @Override
    public LiveData<ApiResponse<String>> addGeofence(String userId,String deviceId, String title, String latLngJson, LatLng aroundLatLng, String mode, int radius,String tag,String remark,String alarmMessage) {
        // Must be called before onDestroy, which sets model to null.
        return model.addGeofence(userId,deviceId, title, latLngJson, aroundLatLng, mode, radius,tag,remark,alarmMessage);
    }

    @Override
    public void onDestroy() {
        // Releases the model first, since the reference is dropped on the next line; the view is
        // cleared so the presenter stops holding the screen.
        model.release();
        this.model = null;
        this.view = null;
        System.gc();
    }

}
