/*
 * Shows one line of report text inside a card whose background color, text size and margin come
 * from XML attributes or from the setters. setText stores the raw text but displays a shortened
 * form: the label before the colon is cut down to maxWidth pixels and marked with two dots, then
 * the colon and the rest are appended unchanged. The companion object exposes a fixed list of
 * seven report color resources and a list of indices into it.
 */
package com.ellerix.parent.views

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ellerix.parent.R
import com.ellerix.parent.binding.ReportAppItemBinding

class ReportAppItemView : ConstraintLayout {
    /**
     * After the one-argument constructor, every styling field stays null except maxWidth, which
     * both constructors fill because setText needs it.
     */
    private var cardBackgroundColor: Int? = null
    private var text: CharSequence? = null
    private var textSize: Float? = null
    private var textMargin: Float? = null
    private var maxWidth: Float? = null

    private lateinit var mbinding: ReportAppItemBinding

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_report_app, this)
        mbinding = ReportAppItemBinding.bind(this)
        maxWidth = context.resources.getDimension(R.dimen.dp_25)
    }
    /**
     * Inflation and binding happen in both constructors; this one also reads the styled attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_report_app, this)
        mbinding = ReportAppItemBinding.bind(this)

        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ReportAppItemView)
        cardBackgroundColor = ta.getColor(R.styleable.ReportAppItemView_cardBackgroundColor, ContextCompat.getColor(context, R.color.report_1))
        text = ta.getText(R.styleable.ReportAppItemView_text) ?: ""
        textSize = ta.getDimension(R.styleable.ReportAppItemView_textSize, context.resources.getDimension(R.dimen.sp_12))
        textMargin = ta.getDimension(R.styleable.ReportAppItemView_textMargin, context.resources.getDimension(R.dimen.dp_4))
        maxWidth = ta.getDimension(R.styleable.ReportAppItemView_maxWidth, context.resources.getDimension(R.dimen.dp_25))
        ta.recycle()

        cardBackgroundColor?.let { mbinding.reportAppTimeCard.setCardBackgroundColor(it) }
        setText(text)
        textSize?.let { mbinding.reportAppTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        textMargin?.let {
            // A copy of the params with the new start margin is assigned back, because assigning
            // params to the view makes it lay out again.
            mbinding.reportAppTimeText.layoutParams = mbinding.reportAppTimeText.layoutParams
                .let { it as LayoutParams }
                .let { lp -> LayoutParams(lp).also { it.marginStart = textMargin!!.toInt() } }
        }

    }

    /**
     * Takes a color resource id, such as an entry of getReportColors, not a resolved color value
     * like the cardBackgroundColor attribute.
     */
    fun setColor(color: Int) {
        mbinding.reportAppTimeCard.setCardBackgroundColor(ContextCompat.getColorStateList(context, color))
    }

    fun setText(text: CharSequence?) {
        this.text = text
        if (!text.isNullOrEmpty()) {
            // Shorten the part before the colon to maxWidth, then append the rest again
            var sb = try {
                StringBuilder(text.subSequence(0, text.indexOf(":")).toString())
            } catch (ex: StringIndexOutOfBoundsException) {
                try {
                    StringBuilder(text.subSequence(0, text.indexOf("：")).toString())
                } catch (ex: StringIndexOutOfBoundsException) {
                    StringBuilder(text)
                }
            }
            // Measures the whole prefix; the loop drops characters from the end until
            // that width fits maxWidth.
            var strWidth = Layout.getDesiredWidth(sb, 0, sb.length, mbinding.reportAppTimeText.paint)
            val oldWidth = strWidth
            // For example, if the prefix of Messages: 2h is wider than maxWidth, characters drop
            // from the end until it fits, say Mess, and the result becomes Mess..: 2h.
            while (strWidth > maxWidth!!) {
                sb.deleteCharAt(sb.length - 1)
                strWidth = Layout.getDesiredWidth(sb, 0, sb.length, mbinding.reportAppTimeText.paint)
            }
            // The widths differ exactly when the loop ran, because the loop ends at or below
            // maxWidth while the old width was above it, so the two dots mark only a shortened
            // prefix.
            if (oldWidth != strWidth) {
                sb.append("..")
            }
            try {
                // The suffix starts at the colon itself, so the colon is kept. With no colon of
                // either kind, nothing is appended, because the whole text already formed the
                // prefix.
                sb.append(text.subSequence(text.indexOf(":"), text.length).toString())
            } catch (ex: StringIndexOutOfBoundsException) {
                try {
                    sb.append(text.subSequence(text.indexOf("："), text.length).toString())
                } catch (ex: StringIndexOutOfBoundsException) {
                }
            }
            mbinding.reportAppTimeText.text = sb.toString()
        } else {
            mbinding.reportAppTimeText.text = this.text
        }
    }

    fun setTextMargin(@DimenRes dimenRes: Int) {
        context.resources.getDimension(dimenRes).let {
            textMargin = it
            mbinding.reportAppTimeText.layoutParams = mbinding.reportAppTimeText.layoutParams
                .let { layoutParams -> layoutParams as LayoutParams }
                .let { lp -> LayoutParams(lp).also { it.marginStart = textMargin!!.toInt() } }
        }
    }

    fun setTextSize(@DimenRes dimenRes: Int) {
        context.resources.getDimension(dimenRes).let {
            textSize = it
            mbinding.reportAppTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize!!)
        }
    }

    companion object {
        private val reportColors = intArrayOf(
                R.color.report_1,
                R.color.report_2,
                R.color.report_3,
                R.color.report_4,
                R.color.report_5,
                R.color.report_6,
                R.color.report_7
        )

        /**
         * Each value is a valid index into the seven-entry reportColors array; 0, 2 and 5 select
         * report_1, report_3 and report_6.
         */
        private val reportColorIndices = intArrayOf(0, 2, 5)

        fun getReportColors(): IntArray = reportColors

        fun getReportColorIndices(): IntArray = reportColorIndices

    }

}
