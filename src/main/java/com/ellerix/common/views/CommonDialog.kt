/*
 * Same two-button dialog as ComTitleDialog, built on its own binding, with one private listener
 * reachable through a property and many setter names. Adapters wrap a MyDialogInterface or a
 * Callback into a DialogListener, so each kind of caller ends up in the same field. A long run of
 * alias setters all lead to the same text view and two buttons. setupButtons undoes
 * hideCancelButton for a dialog that is shown again.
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
import com.ellerix.common.binding.DialogCommonBinding

open class CommonDialog(context: Context) : Dialog(context) {

    /**
     * Lazily inflated, so setters may run before show; onCreate reuses the same instance.
     */
    private val binding by lazy {
        DialogCommonBinding.inflate(layoutInflater)
    }

    val rootView: ConstraintLayout
        get() = binding.root

    val cancelButton: TextView get() = binding.tvDialogCommonCancel
    val confirmButton: TextView get() = binding.tvDialogCommonConfirm

    val titleView: TextView get() = binding.tvDialogCommonTitle

    fun placeholder(i: Int) = apply {
    }

    /**
     * Public, and onCreate calls it; calling it again reapplies the window attributes and replaces
     * both click listeners.
     */
    fun initViews() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.apply {
            setGravity(Gravity.CENTER)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.width = context.resources.getDimension(R.dimen.dp_290).toInt()
            setBackgroundDrawableResource(R.color.transparent)
        }

        binding.tvDialogCommonCancel.setOnClickListener {
            listener?.cancel()
        }
        binding.tvDialogCommonConfirm.setOnClickListener {
            listener?.ok()
            // Confirm calls ok() and then ok(this), and neither button dismisses the dialog.
            listener?.ok(this)
        }
    }

    /**
     * The one listener field; every setter and adapter below replaces it.
     */
    private var listener: DialogListener? = null

    /** The same listener under the names the callers use. */
    var dialogListener: DialogListener?
        get() = listener
        /**
         * The JVM name keeps this setter from clashing with the setDialogListener function below,
         * which has the same parameter.
         */
        @JvmName("assignDialogListener") set(value) { listener = value }
    fun setDialogListener(listener: DialogListener?) = withListener(listener)
    fun setListener(listener: DialogListener?) = withListener(listener)
    fun setOnDialogListener(listener: DialogListener?) = withListener(listener)
    /**
     * Maps ok to onMyConfirmClick and cancel to onMyCancelClick; ok(dialog) keeps its empty
     * default.
     */
    fun setOnDialogListener(listener: MyDialogInterface) = withListener(object : DialogListener {
        override fun ok() = listener.onMyConfirmClick()
        override fun cancel() = listener.onMyCancelClick()
    })
    /**
     * Forwards only the confirm tap; cancel stays a no-op.
     */
    fun setCallback(callback: Callback) = withListener(object : DialogListener {
        override fun ok() = callback.onConfirm()
    })

    /** A listener for the confirm button only. */
    interface Callback {
        fun onConfirm()
    }

    /**
     * Empty defaults, so implementers override only what they need.
     */
    interface DialogListener {
        fun close() {}
        fun cancel() {}
        fun ok() {}
        fun ok(dialog: CommonDialog) {}
    }

    fun hideCancelButton() = apply {
        with(binding) {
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

    fun withListener(listener: DialogListener?) = apply {
        this.listener = listener
    }

    /**
     * Returns Unit, so it ends a chain.
     */
    fun setMaxContentHeight(i: Int) {
        binding.svDialogCommonTitle.setMaxHeight(i)
    }

    /**
     * Int overloads take resource IDs; String overloads set text directly, and null clears it.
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

    /**
     * Lets ClickableSpans in sequence respond to taps.
     */
    fun setTitleTextWithMovement(sequence: CharSequence?, method: MovementMethod?) = apply {
        binding.tvDialogCommonTitle.movementMethod = method
        binding.tvDialogCommonTitle.text = sequence
    }

    fun setTitleGravity(i: Int) = apply {
        binding.tvDialogCommonTitle.gravity = i
    }

    // The one text view holds the message: the callers' names for the setters above.
    fun setMessage(i: Int) = setTitleText(i)
    fun setMessage(sequence: CharSequence?) = setTitleText(sequence)
    fun setMessageRes(i: Int) = setTitleText(i)
    fun setContent(i: Int) = setTitleText(i)
    fun setContent(sequence: CharSequence?) = setTitleText(sequence)
    fun setContentRes(i: Int) = setTitleText(i)
    fun setContentText(i: Int) = setTitleText(i)
    fun setContentText(sequence: CharSequence?) = setTitleText(sequence)
    fun setContentTextRes(i: Int) = setTitleText(i)
    fun setTitleRes(i: Int) = setTitleText(i)
    fun setMessageGravity(i: Int) = setTitleGravity(i)
    fun setContentGravity(i: Int) = setTitleGravity(i)
    /**
     * The "Ok" names all map to the confirm button.
     */
    fun setOkText(i: Int) = setConfirmText(i)
    fun setOkText(s: String?) = setConfirmText(s)
    fun setOkTxt(s: String?) = setConfirmText(s)
    fun setOkTextColor(i: Int) = setConfirmTextColor(i)
    /**
     * Four names, all hiding the cancel button and its separator.
     */
    fun hideCancel() = hideCancelButton()
    fun showSingleButton() = hideCancelButton()
    fun setSingleButton() = hideCancelButton()
    fun showOkOnly() = hideCancelButton()
    /**
     * setType passes i to placeholder, which ignores it.
     */
    fun setType(i: Int) = placeholder(i)
    /**
     * Only centres the message text; colours and buttons stay as they are.
     */
    fun applyDefaultStyle() = setTitleGravity(Gravity.CENTER)

    /** Shows both buttons again (a reused dialog may have hidden the cancel button). */
    fun setupButtons() = apply {
        // Restores the same two views that hideCancelButton hides.
        binding.viewDialogCommonSeparator2.visibility = View.VISIBLE
        binding.tvDialogCommonCancel.visibility = View.VISIBLE
    }
}
