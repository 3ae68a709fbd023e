/*
 * Stateless predicate that keeps only home-page message notifications whose type field equals 6.
 */
package com.ellerix.parent.fragment

import com.ellerix.parent.homepage.data.HomePageBean

internal object MessageTypeFilter : Function1<HomePageBean.MessageNotification, Boolean> {
    override fun invoke(message: HomePageBean.MessageNotification): Boolean {
        return message.type == 6
    }
}
