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
     * Inflated on first access. Setters used before show() fill the same views that onCreate later
     * attaches.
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

    private fun initViews() {
        // Back or outside-tap dismissal reaches no listener method.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.apply {
            setGravity(Gravity.CENTER)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.width = context.resources.getDimension(R.dimen.dp_290).toInt()
            setBackgroundDrawableResource(R.color.transparent)
        }

        binding.tvDialogCommonCancel.setOnClickListener {
            // The dialog is not dismissed here; the listener has to close it.
            listener?.cancel()
        }
        binding.tvDialogCommonConfirm.setOnClickListener {
            // Both ok overloads run, this order, and the dialog stays open. Overriding both means
            // two calls per click.
            listener?.ok()
            listener?.ok(this)
        }
    }

    var listener: DialogListener? = null

    /**
     * All methods default to empty, so implementers override only the ones they use.
     */
    interface DialogListener {
        fun close() {}
        fun cancel() {}
        fun ok() {}
        fun ok(dialog: CommonDialog) {}
    }

    fun hideCancelButton() = apply {
        with(binding) {
            // GONE removes the cancel button and its separator from the layout.
            viewDialogCommonSeparator2.visibility = View.GONE
            tvDialogCommonCancel.visibility = View.GONE
        }
    }

    /**
     * i is a color value, not a resource id.
     */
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
     * This returns Unit, so it cannot be chained like the other setters.
     */
    fun setMaxContentHeight(i: Int) {
        binding.svDialogCommonTitle.maxHeight = i
    }

    /**
     * i is a string resource id. An unknown id throws Resources.NotFoundException.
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
        // With a movement method set, the text is kept as spannable, so link spans can react to
        // clicks.
        binding.tvDialogCommonTitle.movementMethod = method
        binding.tvDialogCommonTitle.text = sequence
    }

    fun setTitleGravity(i: Int) = apply {
        binding.tvDialogCommonTitle.gravity = i
    }
}
