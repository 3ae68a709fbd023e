/*
 * Holds the device list and the selected device as two ForeverMutableLiveData values, and mirrors
 * each write into SPHelper under two keys so observers and later launches see the same state. A
 * lazily built singleton restores both values from storage the first time getInstance runs. Writes
 * go through setDeviceList and the setCurrentDevice family: setDeviceList re-resolves the
 * selection against each new list, and removeDevice builds on it. Each write uses setValue on the
 * main thread and postValue elsewhere, so from a background thread getValue shows the new value
 * only after the main thread has run the posted update.
 */
package com.ellerix.common.utils;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.DeviceApi;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.base.BaseViewModel.ForeverLiveData;
import com.ellerix.common.base.BaseViewModel.ForeverMutableLiveData;
import com.ellerix.common.data.bean.DeviceDetail;
import com.ellerix.common.data.bean.LoginBean.DevicesBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.data.constant.UserManager.UserInfo;

import java.util.List;

/**
 * 设备信息的管理工具类
 */
public class DeviceManager {
    /**
     * Holds the same list object that is written to storage; removeDevice edits it in place before
     * storing it again.
     */
    private ForeverMutableLiveData<List<DevicesBean>> mDeviceList;
    /**
     * Selected device; setDeviceList re-points it at the list entry with the same device_code, or
     * falls back to the first entry.
     */
    private ForeverMutableLiveData<DevicesBean> mCurrentDevice;

    /**
     * @return 设备版本低于指定版本时为 false，否则为 true
     */
    public static LiveData<ApiResponse<Boolean>> checkChildDeviceVersion(String deviceCode, String requestVersion) {
       // Answers through this LiveData once the server returns the device detail: false only when
       // the matching device is found and RomUtils.greaterThanOrEqual returns false for its app
       // version against requestVersion, while a device missing from the response yields true.
       // Failures carry the server code and message instead of a boolean.
       MutableLiveData<ApiResponse<Boolean>> liveData = new MutableLiveData<>();
        RetrofitManager.build(DeviceApi.class).getDevice(deviceCode)
                    .observeForever(new ApiObserver<DeviceDetail>(){
                        @Override
                        public void onSuccess(DeviceDetail detail) {
                            // Searches the response's own device list with the static lookup, not
                            // the cached list.
                            DevicesBean device = DeviceManager.getDevice(detail, deviceCode);
                            if (device != null && (!RomUtils.greaterThanOrEqual(device.getApp_version(), requestVersion))) {
                                liveData.setValue(new ApiResponse<Boolean>(false, 200, ""));
                            } else {
                                liveData.setValue(new ApiResponse<Boolean>(true, 200, ""));
                            }
                        }
                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                            liveData.setValue(new ApiResponse<Boolean>(code, message));
                        }
                    });
        return liveData;
    }

    public static DeviceManager getInstance() {
        // The holder's class initializer runs on the first call only, creating the instance and
        // restoring stored state once.
        return DeviceManagerHolder.sDeviceManager;
    }

    public void clearCurrentDevice() {
        // The stored copy is removed immediately, even when the null is only posted to observers.
        SPHelper.remove(KEY_DEVICE_CURRENT);
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            mCurrentDevice.postValue(null);
        } else {
            mCurrentDevice.setValue(null);
        }
    }

    public void clearDeviceList() {
        SPHelper.remove(KEY_DEVICE_LIST);
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            mDeviceList.postValue(null);
        } else {
            mDeviceList.setValue(null);
        }
    }

    public ForeverLiveData<DevicesBean> getCurrentDevice() {
        return mCurrentDevice;
    }

    /**
     * 根据设备code 查找设备详情
     */
    public DevicesBean getDevice(String deviceCode) {
        // Linear scan returning the first entry whose device_code equals deviceCode; a null code,
        // a null list or no match gives null.
        if (deviceCode == null) {
            return null;
        }
        List<DevicesBean> realDeviceList = getRealDeviceList();
        int length = realDeviceList != null ? realDeviceList.size() : 0;
        for (int i = 0; i < length; i++) {
            if (deviceCode.equals(realDeviceList.get(i).getDevice_code())) {
                return realDeviceList.get(i);
            }
        }
        return null;
    }

    /**
     * 根据 device id查找设备详情
     */
    public DevicesBean getDeviceById(String deviceId) {
        if(deviceId == null) {
            return null;
        }
        List<DevicesBean> realDeviceList = getRealDeviceList();
        int length = realDeviceList != null ? realDeviceList.size() : 0;
        for (int i = 0; i < length; i++) {
            // Compares as text, so "42" matches id 42 while "042" or " 42" does not.
            if (deviceId.equals(String.valueOf(realDeviceList.get(i).getId()))) {
                return realDeviceList.get(i);
            }
        }
        return null;
    }

    public ForeverLiveData<List<DevicesBean>> getDeviceList() {
        return mDeviceList;
    }

    public DevicesBean getRealCurrentDevice() {
        return mCurrentDevice.getValue();
    }

    /**
     * 获取设备列表
     */
    public List<DevicesBean> getRealDeviceList() {
        return mDeviceList.getValue();
    }

    /**
     * 是否有设备
     */
    public boolean hasDevices() {
        // Reads through the singleton, which is this same instance; null and empty lists both
        // count as no devices.
        List<DevicesBean> deviceBeans = getInstance().getRealDeviceList();
        return deviceBeans != null && deviceBeans.size() > 0;
    }

    /**
     * 账号是否过期
     */
    public Boolean hasVipExpired() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // True when no user is loaded; otherwise true only when TimeUtils.getExpiredStatus
            // returns 0 for the stored expiry time.
            return TimeUtils.getExpiredStatus(userInfo.getExpiredTime()) == 0;
        }
        return true;
    }

    /**
     * @return true 如果移除后没有当前设备
     */
    public boolean removeDevice(String deviceCode) {
        // Worked case: list [A, B] with A selected; removing A drops the selection, deletes A from
        // the list in place, picks B as the first remaining entry and returns false. Removing the
        // only device leaves length 0, so setDeviceList clears both values and the method returns
        // true.
        DevicesBean currentDevice = getRealCurrentDevice();
        if (currentDevice != null && currentDevice.getDevice_code().equals(deviceCode)) {
            currentDevice = null;
        }
        List<DevicesBean> deviceList = getRealDeviceList();
        int length = deviceList != null ? deviceList.size() : 0;
        for (int i = 0; i < length; i++) {
            if (deviceList.get(i).getDevice_code().equals(deviceCode)) {
                deviceList.remove(i);
                // length tracks the shrunken size so the fallback below knows whether any entry
                // remains; only the first match is removed.
                length--;
                break;
            }
        }
        if (currentDevice == null && length > 0) {
            currentDevice = deviceList.get(0);
        }
        // With a non-empty list, setDeviceList already re-selects (the removed device is no longer
        // found, so it falls back to the first entry); the next call then applies the choice made
        // here.
        setDeviceList(deviceList);
        setCurrentDeviceIfDifferent(currentDevice);
        return currentDevice == null;
    }

    /**
     * 保存默认设备信息
     * 1.切换LiveData中的值。
     * 2.缓存到sp中。
     */
    public void setCurrentDevice(DevicesBean device) {
        // The LiveData is updated before storage is written; a null device is published and stored
        // as given.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            mCurrentDevice.postValue(device);
        } else {
            mCurrentDevice.setValue(device);
        }
        SPHelper.put(KEY_DEVICE_CURRENT, device);
    }

    public void setCurrentDeviceIfDifferent(DevicesBean device) {
        DevicesBean currentDevice = mCurrentDevice.getValue();
        // Writes when either side is null or the ids differ, so passing null always clears the
        // selection, while a device with the same id but changed fields is skipped; setDeviceList
        // calls setCurrentDevice instead when it needs the fresh object.
        if (currentDevice == null || device == null || currentDevice.getId() != device.getId()) {
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mCurrentDevice.postValue(device);
            } else {
                mCurrentDevice.setValue(device);
            }
            SPHelper.put(KEY_DEVICE_CURRENT, device);
        }
    }

    public void setDeviceList(List<DevicesBean> deviceList) {
        // Null or empty input clears both values and both stored keys instead of storing an empty
        // list.
        if (deviceList == null || deviceList.size() == 0) {
            DeviceManager.getInstance().clearCurrentDevice();
            DeviceManager.getInstance().clearDeviceList();
            return;
        }
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            mDeviceList.postValue(deviceList);
        } else {
            mDeviceList.setValue(deviceList);
        }

        SPHelper.put(KEY_DEVICE_LIST, deviceList);

        // Re-selects by device_code so the current value becomes the new list's own object with
        // fresh fields; if the old selection is gone or there was none, the first entry is
        // selected.
        DevicesBean currentDevice = mCurrentDevice.getValue();
        if (currentDevice != null) {
            int length = deviceList.size();
            for (int i = 0; i < length; i++) {
                if (deviceList.get(i).getDevice_code().equals(currentDevice.getDevice_code())) {
                    setCurrentDevice(deviceList.get(i));
                    return;
                }
            }
        }
        setCurrentDeviceIfDifferent(deviceList.get(0));
    }

    private static final String KEY_DEVICE_CURRENT = "DEVICE_CURRENT";

    private static final String KEY_DEVICE_LIST = "DEVICE_LIST_";

    /**
     * Both values start unset, so getValue returns null until the holder restores stored data.
     */
    private DeviceManager() {
        mDeviceList = new ForeverMutableLiveData<>();
        mCurrentDevice = new ForeverMutableLiveData<>();
    }

    private static class DeviceManagerHolder {
        static DeviceManager sDeviceManager;

        static {
            // The instance is assigned before restoring because setDeviceList calls getInstance()
            // on its empty path, and during this initializer that call reads the field already set
            // here.
            sDeviceManager = new DeviceManager();
            List<DevicesBean> deviceList = SPHelper.getList(KEY_DEVICE_LIST, DevicesBean.class);
            // Both values are read before setDeviceList runs, since an empty restored list makes
            // it remove the stored selection key.
            DevicesBean currentDevice = SPHelper.get(KEY_DEVICE_CURRENT, DevicesBean.class);
            sDeviceManager.setDeviceList(deviceList);
            // Runs after setDeviceList, which may have picked the first entry, so a stored
            // selection with a different id takes priority.
            sDeviceManager.setCurrentDeviceIfDifferent(currentDevice);
        }
    }

    public static DevicesBean getDevice(DeviceDetail detail, String device) {
        // Static lookup over a server response; a null detail, null device list, null code or no
        // match all give null.
        if (detail == null || detail.getDevices() == null) {
            return null;
        }
        List<DevicesBean> list = detail.getDevices();
        int length = list.size();
        for(int i=0; i<length; i++) {
            if(device != null && device.equals(list.get(i).getDevice_code())) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * 获取指定id 的对象
     */
    public DevicesBean getDevice(long deviceID) {
        // 0 is treated as no id and returns null without scanning.
        if(deviceID == 0L) {
            return null;
        }
        List<DevicesBean> list = getRealDeviceList();
        int length = list != null ? list.size() : 0;
        for(int i=0; i<length; i++) {
            if(deviceID == list.get(i).getId()) {
                return list.get(i);
            }
        }
        return null;
    }

    public void setCurrentDevice(String deviceCode) {
        if(deviceCode == null) {
            return;
        }
        // Selects by code only among the loaded list; an unknown code or an unloaded list leaves
        // the selection unchanged.
        List<DevicesBean> list = mDeviceList.getValue();
        int length = list == null? 0 : list.size();
        for (int i = 0; i < length; i++) {
            if (deviceCode.equals(list.get(i).getDevice_code())) {
                setCurrentDevice(list.get(i));
                return;
            }
        }
    }

    public void setCurrentDevice(long deviceId) {
        // 0 is ignored like a missing id; otherwise this is the same lookup as the code variant,
        // matching the numeric id.
        if(deviceId == 0L) {
            return;
        }
        List<DevicesBean> list = mDeviceList.getValue();
        int length = list == null ? 0 : list.size();
        for (int i = 0; i < length; i++) {
            if (deviceId == list.get(i).getId()) {
                setCurrentDevice(list.get(i));
                return;
            }
        }
    }

}
