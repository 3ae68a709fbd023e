/*
 * Forwards screen-time reads, saves, deletes and lock requests from the view to a
 * ScreenTimeModelImpl created in the constructor, returning the model's LiveData for the caller to
 * observe.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.data.bean.LockScreenTimeBean;
import com.ellerix.common.data.bean.ScreenTimeBean;

public class ScreenTimePresenterImpl implements ScreenTimeContract.ScreenTimePresenter {
    ScreenTimeContract.ScreenTimeModel model;
    ScreenTimeContract.ScreenTimeView view;

    public ScreenTimePresenterImpl(ScreenTimeContract.ScreenTimeView view) {
        this.model = new ScreenTimeModelImpl();
        this.view = view;
    }

    @Override
    public LiveData<ApiResponse<LockScreenTimeBean>> getLockScreenTime(String id, String timeSlotId) {
        // The lock request goes through the model, which sends it as a pause with a fixed action.
        return this.model.getLockScreenTime(id, timeSlotId);
    }

    @Override
    public LiveData<ApiResponse<String>> setScreenTime(String id, String timeSlotId, String setTime, String title, String start, String end, boolean isLock) {
        // isLock is not passed on to the model
        return this.model.setScreenTime2(id, timeSlotId, setTime, title, start, end);
    }

    @Override
    public LiveData<ApiResponse<String>> deleteScreenTime(String id, String timeSlotId) {
        return this.model.deleteScreenTime(id, timeSlotId);
    }

    @Override
    public LiveData<ApiResponse<ScreenTimeBean>> getScreenTime2(String deviceId) {
        return this.model.getScreenTime(deviceId);
    }

    @Override
    public void onDestroy() {
        // The model's release disposes its container and nulls it, but the model itself stays
        // referenced here; only the view is cleared.
        if (this.model != null) {
            this.model.release();
        }
        this.view = null;
        System.gc();
    }
}
