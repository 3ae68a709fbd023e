/*
 * Lets GuardRuleAdapter report switch toggles and detail-view taps, along with a click type.
 */
package com.ellerix.parent.adapter

import com.ellerix.parent.bean.GuardRuleBean

interface GuardRuleCallback {
    fun onRuleToggled(isAvailable: Boolean, bean: GuardRuleBean)

    fun onRuleItemClicked(position: Int, bean:  GuardRuleBean, clickType: Int)
}
