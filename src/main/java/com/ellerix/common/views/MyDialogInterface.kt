package com.ellerix.common.views

/**
 * The two buttons of a CommonDialog, as HomeFragment listens to them
 * (CommonDialog.setOnDialogListener(MyDialogInterface)).
 */
interface MyDialogInterface {
    fun onMyCancelClick()
    fun onMyConfirmClick()
}
