package com.ellerix.parent.bean

import com.ellerix.common.data.bean.parent.FamilyPhoneBean
import org.greenrobot.eventbus.EventBus

/**
 * Posted on EventBus when family phones were added (type 1: the list is loaded again) or one was
 * changed (type 2: data[0] is updated in place).
 */
class FamilyPhoneEventBean(val type: Int, val data: Array<FamilyPhoneBean>) {
    companion object {
        fun postIncrement(vararg phones: FamilyPhoneBean) {
            EventBus.getDefault().post(FamilyPhoneEventBean(1, arrayOf(*phones)))
        }

        fun postUpdate(vararg phones: FamilyPhoneBean) {
            EventBus.getDefault().post(FamilyPhoneEventBean(2, arrayOf(*phones)))
        }
    }
}
