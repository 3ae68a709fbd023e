/*
 * Pay-button handler for BecomeVipDialog: it may report an event, then routes to the parent pay
 * page with HomeFragment's class and a page-source label.
 */
package com.ellerix.parent.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.ellerix.common.utils.EventHelper
import com.ellerix.common.views.BecomeVipDialog
import kotlin.jvm.internal.Ref

/**
 * Both refs are read only when invoked, so values the caller sets after creating this handler are
 * the ones used.
 */
internal class VipDialogPayLambda(
    private val eventId: Ref.IntRef,
    private val fragment: HomeFragment,
    private val pageSource: Ref.ObjectRef<String>
) : (BecomeVipDialog) -> Unit {
    override fun invoke(dialog: BecomeVipDialog) {
        // An event id of 0 means nothing should be reported
        if (eventId.element != 0) {
            EventHelper.getInstance().onEvent(fragment.requireContext(), eventId.element)
        }
        ARouter.getInstance().build("/parent/pay").withSerializable(
            "PARENT_PAY_FROM_", HomeFragment::class.java
        ).withString(
            "PARENT_PAGE_SOURCE", "点击${pageSource.element}"
        ).navigation(fragment.requireActivity(), 0)
    }
}
