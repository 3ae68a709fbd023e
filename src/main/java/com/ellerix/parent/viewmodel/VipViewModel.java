/*
 * Redeems a membership code and, on success, posts a VipEventBus event to the default EventBus so
 * registered subscribers can react. The caller receives the same LiveData to read the response
 * itself.
 */
package com.ellerix.parent.viewmodel;

import androidx.lifecycle.LiveData;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BaseViewModel;
import com.ellerix.common.data.bean.parent.VipEventBus;

import org.greenrobot.eventbus.EventBus;

public class VipViewModel extends BaseViewModel {
    public LiveData<ApiResponse<String>> exchangeMember(String code) {
        BaseViewModel.ForeverLiveData<ApiResponse<String>> foreverLiveData = RetrofitManager.build(UserApi.class).memberExchange(code);
        // The posted event carries no data and goes out on every success, whatever the response
        // string contains.
        foreverLiveData.observeForViewModel(this, new ApiObserver<String>() {
            @Override
            public void onSuccess(String t) {
                VipEventBus vipEventBus = new VipEventBus();
                EventBus.getDefault().post(vipEventBus);
            }
        });
        return foreverLiveData;
    }
}
