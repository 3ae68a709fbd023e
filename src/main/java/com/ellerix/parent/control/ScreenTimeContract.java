/*
 * Defines the roles for a device's screen-time settings: the presenter and model both return
 * LiveData for reading the settings, locking a time slot, deleting a slot and saving one. The
 * presenter's save takes a timeSlotId and an isLock flag, while the model's save takes a
 * repeatData string instead; the fetch is named getScreenTime2 on the presenter but getScreenTime
 * on the model.
 */
package com.ellerix.parent.control;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.base.basemvp.MvpModel;
import com.ellerix.common.base.basemvp.MvpPresenter;
import com.ellerix.common.base.basemvp.MvpView;
import com.ellerix.common.data.bean.LockScreenTimeBean;
import com.ellerix.common.data.bean.ScreenTimeBean;

public class ScreenTimeContract {

    /**
     * Offers separate callbacks for lock, set and delete outcomes, plus a shared error message.
     */
    public interface ScreenTimeView extends MvpView {
        void showError(String msg);
        void showScreenTime(ScreenTimeBean data);
        void showLockResult(String msg);
        void showSetResult(String msg);
        void showDeleteSuccess();
        void hideLoading();
    }

    public interface ScreenTimeModel extends MvpModel {
        LiveData<ApiResponse<String>> setScreenTime2(String deviceId, String setTime, String title, String start, String end, String repeatData);
        LiveData<ApiResponse<String>> deleteScreenTime(String id, String timeSlotId);
        LiveData<ApiResponse<LockScreenTimeBean>> getLockScreenTime(String id, String timeSlotId);
        LiveData<ApiResponse<ScreenTimeBean>> getScreenTime(String deviceId);
    }

    public interface ScreenTimePresenter extends MvpPresenter {
        LiveData<ApiResponse<String>> setScreenTime(String deviceId, String timeSlotId, String setTime, String title, String start, String end, boolean isLock);
        LiveData<ApiResponse<String>> deleteScreenTime(String id, String timeSlotId);
        LiveData<ApiResponse<LockScreenTimeBean>> getLockScreenTime(String id, String timeSlotId);
        LiveData<ApiResponse<ScreenTimeBean>> getScreenTime2(String deviceId);
    }
}
