/*
 * Bridges the delete confirmation dialog to the fragment: cancel only dismisses, while ok
 * dismisses and then deletes the given ids.
 */
package com.ellerix.parent.fragment.applimit

import com.ellerix.common.views.CommonDialog

class AppLimitDeleteDialogListener internal constructor(val dialog: CommonDialog, val fragment: AppLimitFragment, val ids: String) :
        CommonDialog.DialogListener {
    override fun cancel() {
        dialog.dismiss()
    }

    override fun ok() {
        dialog.dismiss()
        fragment.deleteAppGroup2(ids)
    }
}
