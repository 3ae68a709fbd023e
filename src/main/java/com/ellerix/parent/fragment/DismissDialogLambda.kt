/*
 * Wraps a ShowNotificationDialog as a no-argument callback that dismisses it when invoked.
 */
package com.ellerix.parent.fragment

import com.ellerix.parent.views.ShowNotificationDialog

internal class DismissDialogLambda(
    private val dialog: ShowNotificationDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
