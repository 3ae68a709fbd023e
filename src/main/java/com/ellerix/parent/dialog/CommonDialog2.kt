/*
 * Builds a reusable dialog from chained setters: each setter stores text or a resource id in a
 * field and returns the same instance. onViewCreated later reads those fields once to fill, show
 * or hide the title, content and two buttons of the bound layout. The setters therefore have to
 * run before the view is created, because changing a field afterwards does not update the screen.
 * Button clicks hand the dialog itself to the stored block, and onDismiss runs the optional
 * dismiss callback after the fragment's own dismissal handling.
 */
package com.ellerix.parent.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogCommonBinding

/**
 * Generic dialog with an optional title, content and up to two buttons.
 * Each part is only shown when its text or resource id has been set;
 * a resource id takes precedence over text.
 * */
class CommonDialog2 : DialogFragment(R.layout.fragment_dialog_common){
    private var titleText: String = ""
    /**
     * -1 marks an unset resource id and an empty string marks unset text, so passing -1 to a
     * resource setter leaves that part hidden unless text is also set.
     */
    private var titleResId: Int = -1

    private var contentText: String = ""
    private var contentResId: Int = -1

    /**
     * Applies only to the content text, and every setContent call resets it, to CENTER when no
     * gravity is given.
     */
    private var gravity: Int = Gravity.CENTER
    private var positiveText: String = ""
    private var positiveResId: Int = -1
    private var negativeText: String = ""
    private var negativeResId: Int = -1
    private var positiveCallback: ((CommonDialog2) -> Unit)? = null
    private var negativeCallback: ((CommonDialog2) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    private fun hasNegativeButton() = (negativeResId != -1 || negativeText.isNotEmpty())

    private fun hasPositiveButton() = (positiveResId != -1 || positiveText.isNotEmpty())

    private fun hasContent() = (contentResId != -1 || contentText.isNotEmpty())

    private fun hasTitle() = (titleResId != -1 || titleText.isNotEmpty())

    /**
     * The default block just dismisses. A custom block replaces it, so the dialog stays open after
     * the click unless the block calls dismiss itself.
     */
    fun setNegativeButton(cancelText: String, block: (CommonDialog2) -> Unit = { it.dismiss() }): CommonDialog2{
        this.negativeText = cancelText
        this.negativeCallback = block
        return this
    }
    fun setNegativeButton(resId: Int,block: (CommonDialog2) -> Unit = { it.dismiss() }): CommonDialog2{
        this.negativeResId = resId
        this.negativeCallback = block
        return this
    }
    fun setPositiveButton(confirmText: String, block: (CommonDialog2) -> Unit = { it.dismiss() }): CommonDialog2 {
        this.positiveText = confirmText
        this.positiveCallback = block
        return this
    }
    fun setPositiveButton(resId: Int, block: (CommonDialog2) -> Unit = { it.dismiss() }): CommonDialog2{
        this.positiveResId = resId
        this.positiveCallback = block
        return this
    }
    fun setOnDismissListener(callback: () -> Unit): CommonDialog2{
        this.dismissCallback = callback
        return this
    }

    fun setTitle(title: String): CommonDialog2 {
        this.titleText = title
        return this
    }

    fun setTitle(titleResId: Int): CommonDialog2 {
        this.titleResId = titleResId
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the project's dialog style and window animation instead of the default dialog
        // theme.
        return Dialog(requireContext(),R.style.dialogstyle).apply {
            window?.setWindowAnimations(R.style.dialogAnimation1)
        }
    }

    /**
     * Runs the dismiss callback after super, whether the close came from a button block calling
     * dismiss or from the dialog itself closing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogCommonBinding.bind(view)

        if (hasTitle()){
            binding.titleText.visibility=View.VISIBLE
            if (titleResId == -1) binding.titleText.text = titleText
            else binding.titleText.setText(titleResId)
        }else binding.titleText.visibility=View.GONE

        if (hasContent()){
            binding.contentText.visibility=View.VISIBLE
            if (contentResId == -1) binding.contentText.text = contentText
            else binding.contentText.setText(contentResId)
            binding.contentText.gravity = gravity
        }else binding.contentText.visibility=View.GONE

        // Counts the visible buttons so the separator line appears only between two buttons: with
        // just a positive button set, buttonCount ends at 1 and buttonLine is GONE.
        var buttonCount = 0
        if (hasPositiveButton()){
            binding.okText.visibility=View.VISIBLE
            if (positiveResId == -1) binding.okText.text = positiveText
            else binding.okText.setText(positiveResId)
            binding.okText.setOnClickListener {
                positiveCallback?.invoke(this)
            }
            buttonCount += 1
        }else binding.okText.visibility=View.GONE

        if (hasNegativeButton()){
            binding.cancelText.visibility=View.VISIBLE
            if (negativeResId == -1) binding.cancelText.text = negativeText
            else binding.cancelText.setText(negativeResId)
            binding.cancelText.setOnClickListener {
                negativeCallback?.invoke(this)
            }
            buttonCount += 1
        }else binding.cancelText.visibility=View.GONE

        binding.buttonLine.visibility= if (buttonCount < 2) View.GONE else View.VISIBLE
    }

    fun setContent(content: String, gravity: Int = Gravity.CENTER): CommonDialog2 {
        this.contentText = content
        this.gravity = gravity
        return this
    }

    /**
     * Like the text overload, this also resets gravity. Calling setContent(text, Gravity.START)
     * and then setContent(id) leaves the content centered, with the resource id shown.
     */
    fun setContent(contentResId: Int, gravity: Int = Gravity.CENTER): CommonDialog2 {
        this.contentResId = contentResId
        this.gravity = gravity
        return this
    }

}
