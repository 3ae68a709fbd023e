/*
 * Models a guard rule with a time window, an availability flag, an available duration in
 * milliseconds, and optional per-type limits held in RuleType. createNewBean derives a rule for a
 * new window and caps both its own duration and each RuleType's duration. clone deep-copies the
 * RuleType list through duplicate. The top-level guardMillis2Str turns a duration into the hour
 * and minute text that durationStr returns.
 */
package com.ellerix.parent.bean

import com.ellerix.common.utils.MyLog
import com.ellerix.common.utils.TimeUtils

data class GuardRuleBean(
    val id: Int,
    val type: Int,
    val modelId: Int,
    val name: String,
    var startTime: String,
    var endTime: String,
    var isAvailable: Int,
    var availableDuration: Long,
    val ruleTypes: List<RuleType>? = null
) {

    //是否跨天规则
    private var isLargeTime: Boolean = false

    /**
     * Recomputed from availableDuration on every read, so it follows later changes to that var.
     */
    var durationStr: String = ""
        get() = guardMillis2Str(availableDuration)
        private set

    fun isLargeTime(): Boolean {
        try {
            // True when the start time converts to a larger value than the end time; any exception
            // while converting either time gives false.
            return TimeUtils.Hm2Duration(startTime) > TimeUtils.Hm2Duration(endTime)
        }catch (e:Exception){
        }
        return false
    }



    fun createNewBean(startTime: String, endTime: String): GuardRuleBean {
        try {
            // The getDifferSS result is multiplied by 1000, then capped at this rule's
            // availableDuration.
            var nowAvailableDuration = TimeUtils.getDifferSS(startTime, endTime).toLong()*1000
            if (nowAvailableDuration > availableDuration) {
                nowAvailableDuration = availableDuration
            }
            MyLog.infoDefaultTag("availableDuration:"+nowAvailableDuration)

            return GuardRuleBean(
                this.id,
                this.type,
                this.modelId,
                this.name,
                startTime,
                endTime,
                this.isAvailable,
                nowAvailableDuration,
                ruleTypes = this.ruleTypes?.map {

                    // Each type keeps the smaller of its own duration and the new one: with a new
                    // duration of 1800000, a type at 2700000 drops to 1800000, while one at 600000
                    // stays.
                    return@map RuleType(it.id,it.name,if (it.availableDuration>nowAvailableDuration) nowAvailableDuration else it.availableDuration)
                }
            )
        }catch (e : Exception){
            MyLog.e("createNewBean ==> $e")
            // On failure the same instance is returned, not a copy.
            return this
        }
    }
    private fun clone(ruleTypes: List<RuleType>): List<RuleType> {
        val newArray = ArrayList<RuleType>()
        for (ruleType in ruleTypes) {
            newArray.add(ruleType.duplicate())
        }
        return newArray;
    }
    /**
     * A null ruleTypes stays null in the copy.
     */
    fun clone(): GuardRuleBean {
        return GuardRuleBean(
            this.id,
            this.type,
            this.modelId,
            this.name,
            this.startTime,
            this.endTime,
            this.isAvailable,
            this.availableDuration,
            ruleTypes?.let { clone(it) })
    }
}

/**
 * From one hour up, it gives whole hours plus leftover minutes and omits zero minutes: 5400000
 * gives 1小时30分 and 3600000 gives 1小时. Below one hour it gives whole minutes only, so 90000 gives
 * 1分钟 and leftover seconds are dropped.
 */
fun guardMillis2Str(timeMillis: Long): String {
    var string = ""
    if (timeMillis >= (60 * 60 * 1000)) {
        val hour: Long = 60 * 60 * 1000
        val hourLong: Long = timeMillis / hour
        val minuteLong: Long = (timeMillis % hour) / (60 * 1000)
        if (minuteLong == 0L) {
            string = hourLong.toString() + "小时"
        } else {
            string = hourLong.toString() + "小时" + minuteLong + "分"
        }
    } else {
        val munite: Long = 60 * 1000;
        val minuteOfHour: Long = timeMillis / munite

        string = minuteOfHour.toString() + "分钟"
    }

    return string;
}
