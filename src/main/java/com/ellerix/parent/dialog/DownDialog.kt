/*
 * Bottom sheet built from the dialog_down layout with cancel and save buttons. Cancel closes it.
 * Save only runs the action given to setSaveAction and leaves the dialog open, so closing it
 * afterwards is up to that action.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.ellerix.parent.R

class DownDialog(context: Context) : Dialog(context, R.style.dialogstyle) {
    private var saveAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_down)
        setCanceledOnTouchOutside(true)
        initViews()
    }

    fun initViews() {
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        // The !! throws if the layout lacks these ids or if initViews runs before setContentView;
        // onCreate calls it in the right order.
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            cancel()
        }

        findViewById<TextView>(R.id.tv_save)!!.setOnClickListener {
            saveAction?.invoke()
        }
    }

    fun setSaveAction(action: () -> Unit) {
        saveAction = action
    }
}
