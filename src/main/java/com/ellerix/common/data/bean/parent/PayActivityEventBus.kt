/*
 * Carries a payment-related event whose state depends on the constructor used: an activity bean
 * sets the show-activity-entry state, and an activity id sets pay success.
 */
package com.ellerix.common.data.bean.parent

class PayActivityEventBus {

    var activityId: String? = null

    var saleActiveBean: SaleActiveBean? = null

    var state: Int = 0

    constructor(state: Int) {
        this.state = state
    }

    constructor(saleActiveBean: SaleActiveBean) : this(STATE_SHOW_ACTIVE_ENTER) {
        this.saleActiveBean = saleActiveBean
    }

    constructor(activityId: String) : this(STATE_PAY_SUCCESS) {
        this.activityId = activityId
    }

    companion object {
        const val STATE_NONE = 0
        const val STATE_PAY_SUCCESS = 1
        const val STATE_SHOW_ACTIVE_ENTER = 2
    }
}
