package app.remind.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * The reminder settings of one device. The *_open keys are the field names that editRemind
 * changes; 1 means on.
 */
class RemindInfo {
    @JSONField(name = "duration_open")
    var durationOpen: Int = 0

    @JSONField(name = "dark_light_open")
    var darkLightOpen: Int = 0

    @JSONField(name = "walking_ban_open")
    var walkingBanOpen: Int = 0

    /**
     * Minutes of use after which the eye-distance reminder fires.
     */
    @JSONField(name = "range_minutes")
    var rangeMinutes: Int = 0
}
