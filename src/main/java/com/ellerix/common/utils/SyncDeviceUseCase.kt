/*
 * Polls the user info on the main thread to follow one device's sync state, and posts a
 * DeviceSyncEventBean on EventBus once it completes or times out. launchPoll creates the single
 * instance, whose constructor queues the first refresh. Each "syncing" reply schedules another
 * refresh five seconds later. Finishing or stop clears queued messages and drops the shared
 * instance, so a later launchPoll starts afresh.
 */
package com.ellerix.common.utils

import android.os.Handler
import android.os.Looper
import com.ellerix.common.data.bean.DeviceSyncEventBean
import com.ellerix.common.data.constant.UserManager
import org.greenrobot.eventbus.EventBus

class SyncDeviceUseCase private constructor(private var deviceId: String) {
    /**
     * The handler runs on the main looper, so every refreshStatus call happens on the main thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == WHAT_REFRESH) {
            refreshStatus();
        }
        return@Handler true
    }

    /**
     * stop writes this flag and the observer callback reads it; volatile makes the write visible
     * across threads.
     */
    @Volatile
    private var isStopped = false;

    init {
        // The first poll is queued immediately rather than run inside the constructor.
        mHandler.sendEmptyMessage(WHAT_REFRESH);
    }

    private fun log(msg: String) {
        MyLog.e(TAG, msg);
    }

    private fun onFinish() {
        // Pending delayed refreshes are dropped so no further poll fires after a result or stop.
        mHandler.removeCallbacksAndMessages(null);
        recycler();
    }

    private fun onResult(status: Int) {
        EventBus.getDefault().post(DeviceSyncEventBean(deviceId, status));
        onFinish();
    }

    private fun refreshStatus() {
        log("开始新一次访问后台，T=" + TimeUtils.long2Str("HH:mm:ss"));
        UserManager.getInstance().refreshUserInfo()
                .observeForever {
                    // Replies that arrive after stop post no event.
                    if (isStopped) return@observeForever;
                    it.data?.run {
                        device_list?.forEach { deviceBean ->
                            if (deviceBean.id.toString() == deviceId) {//当前设备
                                // Completion is checked before timeout, so a device flagged both
                                // reports 0.
                                if (deviceBean.device_status == 1) {
                                    log("new status: 同步完成");
                                    onResult(0);
                                } else if (deviceBean.is_over_time == 1) {
                                    log("new status: 同步超时");
                                    onResult(1);
                                } else if (deviceBean.device_status == 3) {
                                    log("new status: 同步中");
                                    // Statuses other than 1 or 3 (without timeout) schedule
                                    // nothing, so polling stops there.
                                    mHandler.sendEmptyMessageDelayed(WHAT_REFRESH, REFRESH_INTERVAL);
                                }
                            }
                        }
                    }
                }
    }

    fun stop() {
        isStopped = true;
        onFinish();
    }

    companion object {
        private const val TAG = "SyncDeviceUseCase";
        private const val WHAT_REFRESH = 16;
        private const val REFRESH_INTERVAL = 5000L
        private var instance: SyncDeviceUseCase? = null

        private fun recycler() {
            synchronized(SyncDeviceUseCase::class.java) {
                instance = null;
            }
        }

        /**
         * A second call while polling only retargets the running poller. For example,
         * launchPoll("a") then launchPoll("b") leaves one poller, which then waits for device "b".
         */
        fun launchPoll(deviceId: String) {
            synchronized(SyncDeviceUseCase::class.java) {
                MyLog.e(TAG, "启动轮询: originDeviceId: ${instance?.deviceId}, newDeviceId: $deviceId");
                if (instance == null) {
                    instance = SyncDeviceUseCase(deviceId);
                } else if (deviceId != instance!!.deviceId) {
                    instance!!.deviceId = deviceId;
                }
            }
        }

        /**
         * This does nothing when no poll is running.
         */
        fun stopPoll() {
            synchronized(SyncDeviceUseCase::class.java) {
                MyLog.e(TAG, "手动关闭轮询");
                instance?.stop();
            }
        }
    }
}
