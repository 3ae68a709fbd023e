/*
 * Carries one device's sync outcome as one of the status constants below.
 */
package com.ellerix.common.data.bean

data class DeviceSyncEventBean(val deviceId: String, val status: Int) {
    companion object {
        const val STATUS_SYNC_SUCCESS = 0

        const val STATUS_SYNC_TIME_OUT = 1
    }

}
