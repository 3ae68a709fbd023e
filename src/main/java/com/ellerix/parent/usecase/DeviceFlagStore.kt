/*
 * Reads, saves and removes one boolean per device in the preferences behind
 * SpManager.systemClient, under a key built from the device id; a value that was never saved reads
 * as false.
 */
package com.ellerix.parent.usecase

import com.ellerix.common.utils.SpManager

class DeviceFlagStore(deviceId: String) {
    private val key: String = "ttd_${deviceId}"

    fun readValue(): Boolean = SpManager.systemClient.sp.getBoolean(key, false)

    fun clearKey(useApply: Boolean = true) {
        SpManager.systemClient.edit {
            remove(key)
            if (useApply) {
                apply()
            } else {
                commit()
            }
        }
    }

    /**
     * The async flag chooses putAsync over put; both write the same key that readValue reads.
     */
    fun saveFlag(flag: Boolean, async: Boolean = true) {
        if (async) {
            SpManager.systemClient.putAsync(key, flag)
        } else {
            SpManager.systemClient.put(key, flag)
        }
    }
}
