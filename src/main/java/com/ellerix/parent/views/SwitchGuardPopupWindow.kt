/*
 * Wraps a PopupWindow holding a four-option menu inflated from a view binding. Each option's click
 * handler passes the clicked view to optionListener and then dismisses the popup, so callers tell
 * options apart by the view they receive. showAt drops the popup below an anchor. showVariant
 * first widens it and shows either the guard row or the encourage row before doing the same.
 */
package com.ellerix.parent.views

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.ellerix.parent.R
import com.ellerix.parent.binding.ViewSwitchGuardMenuBinding

class SwitchGuardPopupWindow(private val context: Context) {

    /**
     * Lazy, but read by the popupWindow initializer below, so inflation happens while the object
     * is constructed.
     */
    val binding by lazy {
        ViewSwitchGuardMenuBinding.inflate(LayoutInflater.from(context))
    }

    private var popupWindow: PopupWindow? = PopupWindow(
        binding.root,
        context.resources.getDimension(R.dimen.dp_150).toInt(),
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        // Being focusable as well as outside-touchable lets a tap outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * Set before showing; when it is null, options still dismiss the popup.
     */
    var optionListener: ((View) -> Unit)? = null

    init {
        binding.llCalendar.setOnClickListener { onFirstOptionClicked(it) }
        binding.llAppCategory.setOnClickListener { onSecondOptionClicked(it) }
        binding.llCloseEncourage.setOnClickListener { onThirdOptionClicked(it) }
        binding.llGuide.setOnClickListener { onFourthOptionClicked(it) }
    }

    private fun onFirstOptionClicked(view: View) {
        optionListener?.invoke(view)
        popupWindow?.dismiss()
    }

    private fun onSecondOptionClicked(view:View) {
        optionListener?.invoke(view)
        popupWindow?.dismiss()
    }
    private fun onThirdOptionClicked(view:View) {
        optionListener?.invoke(view)
        popupWindow?.dismiss()
    }
    private fun onFourthOptionClicked(view:View) {
        optionListener?.invoke(view)
        popupWindow?.dismiss()
    }

    /**
     * Uses the same value for window alpha and dim amount, and removes the dim flag only at
     * exactly 1.
     */
    private fun setWindowAlpha(activity: Activity, alpha: Float) {
        val attributes: WindowManager.LayoutParams = activity.window.attributes
        attributes.alpha = alpha
        attributes.dimAmount = alpha
        if (alpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = attributes
    }

    fun showAt(anchorView: View?) {
        popupWindow?.showAsDropDown(anchorView)
    }

    fun showVariant(anchorView: View?, showBreak:Boolean) {
        // The wider size stays on the window, so later showAt calls keep it.
        popupWindow?.width = context.resources.getDimension(R.dimen.dp_156).toInt()
        if(showBreak){
            binding.llGuard.visibility = View.GONE
            binding.llEncourage.visibility = View.VISIBLE
        }else{
            binding.llGuard.visibility = View.VISIBLE
            binding.llEncourage.visibility = View.GONE
        }
        showAt(anchorView)
    }
}
