/*
 * Shows a full-screen popup with a retry button and a back icon that both report through one
 * callback, true for retry and false for back. The popup closes after either click unless that
 * callback returns false.
 */
package com.ellerix.parent.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.ellerix.parent.R

class NetworkRepeatPopup : PopupWindow {

    private var retryAction: ((Boolean) -> Boolean)? = null

    /**
     * Inflates the layout without attaching it and passes it to the private constructor, which
     * hands the view and size to PopupWindow.
     */
    constructor(
        context: Context,
        root: ViewGroup? = null,
        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        action: ((Boolean) -> Boolean)? = null
    ) : this(
        LayoutInflater.from(context).inflate(R.layout.ppw_network_repeat, root, false),
        width,
        height
    ){
        this.retryAction = action
        // dismiss unless the listener returns false
        contentView.findViewById<Button>(R.id.btn_repeat)!!.setOnClickListener {
            // With no listener the safe call yields null, which is not false, so the popup also
            // dismisses.
            if (retryAction?.invoke(true) != false) {
                dismiss()
            }
        }
        contentView.findViewById<ImageView>(R.id.ig_Back)!!.setOnClickListener {
            if (retryAction?.invoke(false) != false) {
                dismiss()
            }
        }
        // Taps outside do not close the popup; it closes through the two click handlers or an
        // explicit dismiss().
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun setRetryListener(action: ((Boolean)->Boolean)?) {
        this.retryAction = action
    }
    fun setTitleText(titleText: CharSequence) {
        contentView.findViewById<TextView>(R.id.tv_title)!!.text = titleText
    }

    private constructor(contentView: View?, width: Int, height: Int)
            : super(contentView, width, height)
}
