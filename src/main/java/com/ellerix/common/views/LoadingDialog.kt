/*
 * Shows a banner dialog pinned to the top of the screen. Its text, icons and card style live in
 * one ViewSettings object, and the ViewSettingsEditor properties read and write straight through
 * to it. Settings change through the constructor block, setOnChangeListener or showConfigured. The
 * views copy them only in updateViews, which both show paths run before Dialog.show, so changes
 * made while the dialog is open appear at the next show. The binding is inflated lazily and
 * attached in onCreate, which also sizes and places the window.
 */
package com.ellerix.common.views

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isVisible
import com.ellerix.common.R
import com.ellerix.common.binding.DialogNotificationBannerBinding

class LoadingDialog @JvmOverloads constructor(
        activity: Activity,
        updateSettings: ViewSettings.() -> Unit
) : Dialog(activity), ViewSettingsEditor{

    override var bigIcon: Drawable?
        get() = settings.bigIcon
        set(value) { settings.bigIcon = value }

    override var smallIcon: Drawable?
        get() = settings.smallIcon
        set(value) { settings.smallIcon = value }

    override var titleSize: Float
        get() = settings.titleTextSize
        set(value) { settings.titleTextSize = value }
    override var titleColor: Int
        get() = settings.titleTextColor
        set(value) { settings.titleTextColor = value }

    override var contentSize: Float
        get() = settings.contentTextSize
        set(value) { settings.contentTextSize = value }

    override var contentColor: Int
        get() = settings.contentTextColor
        set(value) { settings.contentTextColor = value }

    override var cornerRadius: Float
        get() = settings.backgroundCornerRadius
        set(value) { settings.backgroundCornerRadius = value }

    override var backgroundColor: Int
        get() = settings.backgroundColor
        set(value) { settings.backgroundColor = value }

    override var titleText: CharSequence
        get() = settings.titleText
        set(value) { settings.titleText = value }
    override var content: CharSequence
        get() = settings.contentText
        set(value) { settings.contentText = value }

    /**
     * Built with a Callback instead of a settings block: the callback hears when the dialog is
     * cancelled (back key or outside tap).
     */
    constructor(activity: Activity, callback: Callback) : this(activity, {}) {
        // The empty settings block leaves every ViewSettings value at its default.
        setOnCancelListener { callback.onCancel() }
    }

    interface Callback {
        fun onCancel()
    }

    /**
     * Runs the block against settings at once rather than storing it; the views catch up at the
     * next updateViews.
     */
    override fun setOnChangeListener(block: ViewSettings.() -> Unit) {
        block.invoke(settings)
    }

    /**
     * Lazy, so inflation waits for the first use in onCreate or updateViews, whichever the caller
     * reaches first.
     */
    private val binding by lazy { DialogNotificationBannerBinding.inflate(layoutInflater) }
    private val settings: ViewSettings = ViewSettings()

    /**
     * Relies on settings being declared above this block; if it were declared below, settings
     * would still be null when the constructor's block runs.
     */
    init {
        settings.updateSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.apply {
            setGravity(Gravity.TOP)
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Converts 330dp to pixels; at a density of 3 this gives 990px.
            attributes.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 330f, context.resources.displayMetrics)
                    .toInt()
            // A transparent window background lets only the card's rounded corners show.
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.dialog_anim_top)
        }
        binding.title.paint.isFakeBoldText = true
    }

    /**
     * Copies the current settings into the views so that property changes made since construction
     * appear.
     */
    override fun show() {
        updateViews()
        super.show()
    }

    /**
     * Applies the block to settings, copies settings into the views and calls Dialog.show().
     */
    fun showConfigured(
            updateSettings: ViewSettings.() -> Unit
    ) {
        setOnChangeListener(updateSettings)
        updateViews()
        super.show()
    }

    private fun updateViews() {
        // A blank title hides its view, and size and color are applied only when it is shown;
        // TextView takes textSize in sp.
        binding.title.isVisible = titleText.isNotBlank()
        if (titleText.isNotBlank()) {
            binding.title.text = titleText
            binding.title.textSize = titleSize
            binding.title.setTextColor(titleColor)
        }
        binding.content.isVisible = content.isNotBlank()
        if (content.isNotBlank()) {
            binding.content.text = content
            binding.content.textSize = contentSize
            binding.content.setTextColor(contentColor)
        }
        // Icons follow the same rule: a null drawable hides its image view.
        binding.smallIcon.isVisible = smallIcon != null
        if (smallIcon != null) {
            binding.smallIcon.setImageDrawable(smallIcon)
        }
        binding.bigIcon.isVisible = bigIcon != null
        if (bigIcon != null) {
            binding.bigIcon.setImageDrawable(bigIcon)
        }
        // The card color and corner radius are applied on every update, with no visibility check.
        binding.cardView.setCardBackgroundColor(backgroundColor)
        binding.cardView.radius = cornerRadius
    }
}
