/*
 * Answers a CommonDialog's two buttons for HomeFragment: confirming reports event 11 and unlocks
 * the screen through the home view model, while either button cancels the dialog.
 */
package com.ellerix.parent.fragment

import com.ellerix.common.utils.EventHelper
import com.ellerix.common.views.CommonDialog

class CommonDialogListener(
    private val fragment: HomeFragment,
    private val dialog: CommonDialog
) : CommonDialog.DialogListener {
    override fun ok() {
        EventHelper.getInstance().onEvent(this.fragment.requireContext(), 11)
        this.fragment.homeViewModelOf.unlockScreen()
        this.dialog.cancel()
    }

    override fun cancel() {
        this.dialog.cancel()
    }
}
