/*
 * A reusable two-button dialog with a scrollable text view, whose views come from a lazily
 * inflated binding. Chainable setters change text, colour, gravity and button visibility, and one
 * listener field receives the button taps. The buttons do not dismiss the dialog: the listener has
 * to. The back key and an outside tap close it without calling the listener.
 */
package com.ellerix.common.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellerix.common.R
import com.ellerix.common.binding.DialogCommonTitleBinding

open class ComTitleDialog(context: Context) : Dialog(context) {

    /**
     * Inflated on first access: a setter called before show inflates it then, and onCreate reuses
     * that same instance.
     */
    private val binding by lazy {
        DialogCommonTitleBinding.inflate(layoutInflater)
    }

    /**
     * These getters expose the inflated views so callers can style them directly.
     */
    val rootView: ConstraintLayout
        get() = binding.root

    val cancelButton: TextView get() = binding.tvDialogCommonCancel
    val confirmButton: TextView get() = binding.tvDialogCommonConfirm

    val titleView: TextView get() = binding.tvDialogCommonTitle

    /**
     * Ignores i and returns the dialog, so it only keeps a chain going.
     */
    fun placeholder(i: Int) = apply {
    }

    private fun initViews() {
        // Back and outside taps close the dialog without reaching the listener; nothing in this
        // class calls close().
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.apply {
            setGravity(Gravity.CENTER)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.width = context.resources.getDimension(R.dimen.dp_290).toInt()
            setBackgroundDrawableResource(R.color.transparent)
        }

        binding.tvDialogCommonCancel.setOnClickListener {
            // Only notifies; the dialog stays open unless the listener dismisses it.
            listener?.cancel()
        }
        binding.tvDialogCommonConfirm.setOnClickListener {
            listener?.ok()
            // Both ok overloads run in this order, so a listener may override either one;
            // overriding both runs both.
            listener?.ok(this)
        }
    }

    var listener: ComTitleDialogListener? = null
    /**
     * Every method has an empty default, so an implementer overrides only the taps it needs.
     */
    interface ComTitleDialogListener {
        fun close() {}
        fun cancel() {}
        fun ok() {}
        fun ok(dialog: ComTitleDialog) {}
    }

    /** ComTitleDialogListener under the name its callers use. */
    interface OnDialogListener : ComTitleDialogListener

    /**
     * Sets the same single listener field, replacing any earlier one; null removes it.
     */
    fun setOnDialogListener(listener: ComTitleDialogListener?) = withListener(listener)

    fun hideCancelButton() = apply {
        with(binding) {
            // Hides the separator along with the button so no divider is left; GONE also frees its
            // layout space.
            viewDialogCommonSeparator2.visibility = View.GONE
            tvDialogCommonCancel.visibility = View.GONE
        }
    }


    fun setCancelTextColor(i: Int) = apply {
        binding.tvDialogCommonCancel.setTextColor(i)
    }

    fun setConfirmTextColor(i: Int) = apply {
        binding.tvDialogCommonConfirm.setTextColor(i)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    fun withListener(listener: ComTitleDialogListener?) = apply {
        this.listener = listener
    }

    fun setMaxContentHeight(i: Int) {
        // Passes i straight to the scroll container and returns Unit, so unlike the other setters
        // it cannot be chained.
        binding.svDialogCommonTitle.setMaxHeight(i)
    }

    /**
     * The Int overloads take string resource IDs; the String overloads set the text directly, and
     * null clears it.
     */
    fun setCancelText(i: Int) = apply {
        binding.tvDialogCommonCancel.setText(i)
    }

    fun setCancelText(s: String?) = apply {
        binding.tvDialogCommonCancel.text = s
    }

    fun setConfirmText(i: Int) = apply {
        binding.tvDialogCommonConfirm.setText(i)
    }

    fun setConfirmText(s: String?) = apply {
        binding.tvDialogCommonConfirm.text = s
    }

    fun setTitleText(i: Int) = apply {
        binding.tvDialogCommonTitle.setText(i)
    }

    fun setTitleText(sequence: CharSequence?) = apply {
        binding.tvDialogCommonTitle.text = sequence
    }

    fun setTitleTextWithMovement(sequence: CharSequence?, method: MovementMethod?) = apply {
        // Lets ClickableSpans in sequence respond to taps.
        binding.tvDialogCommonTitle.movementMethod = method
        binding.tvDialogCommonTitle.text = sequence
    }

    fun setTitleGravity(i: Int) = apply {
        // i is a Gravity flag value such as Gravity.CENTER.
        binding.tvDialogCommonTitle.gravity = i
    }

    // The callers' names for the setters above: the content text, the left (cancel) and right
    // (confirm) buttons.
    fun setContent(sequence: CharSequence?) = setTitleText(sequence)
    fun setContentGravity(i: Int) = setTitleGravity(i)
    fun setLeftBtnGone() = hideCancelButton()
    fun setRightBtnText(s: String?) = setConfirmText(s)
}
