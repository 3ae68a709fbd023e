package com.ellerix.parent.fragment

import com.ellerix.parent.views.LockScreenDialog

internal class LockScreenMinTimeLambda(
    private val fragment: HomeFragment,
    private val dialog: LockScreenDialog
) : (Int, Int) -> Unit {
    /**
     * Other times are left as picked; only 0:00 is replaced and a toast is shown.
     */
    override fun invoke(hour: Int, minute: Int) {
        // A lock time of zero is not allowed; fall back to the five-minute minimum
        if (hour == 0 && minute == 0) {
            fragment.toast("锁屏最低 00：05")
            dialog.setTime(0, 5)
        }
    }
}
