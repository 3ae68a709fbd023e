/*
 * Explains a permission in a DialogFragment whose placement depends on whether a confirm callback
 * was given. Without a callback the dialog sits at the top center with its confirm button hidden.
 * With a callback it is centered, and the button runs the callback. Callers use showExplanation,
 * which shows the fragment and then stores the permission name, text and callback that
 * onCreateDialog and onViewCreated read later.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ellerix.parent.R

class PermissionDialog : DialogFragment(R.layout.dialog_permission_explanation) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (onConfirm == null) {
                window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            } else {
                window?.setGravity(Gravity.CENTER)
            }
            // Clears the default window background so only the inflated layout is drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // permissionName is formatted into the title string resource, and both texts stay empty
        // strings unless showExplanation set them.
        view.findViewById<TextView>(R.id.title)!!.text = getString(R.string.title_permission_explanation, permissionName)
        view.findViewById<TextView>(R.id.content)!!.text = content
        view.findViewById<View>(R.id.confirm)!!.let {
            it.visibility = if (onConfirm == null) View.GONE else View.VISIBLE
            it.setOnClickListener { onConfirmClicked(it) }
        }
    }

    private fun onConfirmClicked(view: View) {
        // This only runs the callback and does not dismiss the dialog.
        onConfirm?.invoke()
    }

    private var onConfirm: (() -> Unit)? = null

    /**
     * Called when the user closes the dialog with back or an outside tap, not on dismiss().
     */
    var onCancelled: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled?.invoke()
    }

    private var permissionName: String = ""
    private var content: String = ""

    fun showExplanation(manager: FragmentManager, permission: String, content: String, onConfirm: (() -> Unit)? = null) {
        // show() only commits a fragment transaction, so the dialog is built after the assignments
        // below and sees their values.
        show(manager, "PermissionExplanationDialog")
        permissionName = permission
        this.content = content
        this.onConfirm = onConfirm
    }

}
