/*
 * Turns one custom tag in HTML parsed by Html.fromHtml into styled, tappable text; tagName chooses
 * which tag. For each matching tag, handleTag first refreshes the shared attributes map from the
 * parser. The opening call records where the tag's text starts, and the closing call spans the
 * text written in between. A tap on that text goes through handleAction to a screen, the dialer or
 * a toast. spanStart, spanEnd and attributes carry state from the opening call to the closing one.
 */
package com.ellerix.parent.analytics

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.ellerix.common.utils.ToastUtils
import com.ellerix.parent.activity.AutoPayManagerActivity
import com.ellerix.parent.activity.WithDrawActivity
import org.xml.sax.XMLReader

class CustomTagHandler(mContext: Context, tagName: String) : Html.TagHandler {

    /**
     * Holds the current tag's attributes by name. A successful read replaces its contents, and a
     * failed read leaves them unchanged.
     */
    val attributes = HashMap<String, String>()
    private var spanStart = 0
    private var spanEnd = 0
    var context: Context = mContext
    var tagName: String = tagName

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag.equals(tagName, ignoreCase = true)) {
            // Attributes are reread on both the opening and the closing call, so applySpans sees
            // whatever the last read left in the map.
            readAttributes(xmlReader)
            if (opening) {
                markSpanStart(tag, output, xmlReader)
            } else {
                applySpans(tag, output, xmlReader)
            }
        }
    }

    private fun markSpanStart(tag: String, output: Editable, xmlReader: XMLReader) {
        // This is the length of the text already emitted, which is the index where the tag's
        // content begins; after "Call " it is 5.
        spanStart = output.length
    }

    private fun applySpans(tag: String, output: Editable, xmlReader: XMLReader) {
        spanEnd = output.length
        val action = attributes["action"]
        if (!TextUtils.isEmpty(action)) {
            // Copies are captured so the click handler keeps this range even if later tags change
            // spanStart and spanEnd.
            val start = spanStart
            val end = spanEnd
            output.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The tapped text itself is passed along, and dialPhone uses it as the number
                    // to dial.
                    handleAction(action!!, output.subSequence(start, end).toString())
                }
            }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val color = attributes["color"]
        if (!TextUtils.isEmpty(color)) {
            output.setSpan(
                ForegroundColorSpan(Color.parseColor("#00AD8B")),
                spanStart,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun handleAction(action: String, value: String) {
        // Unknown actions show a toast asking the user to update the app, so a tap never does
        // nothing.
        when (action) {
            "withdrawAccount" -> WithDrawActivity.start(context)
            "unbindAutoPay" -> AutoPayManagerActivity.start(context)
            "customerHotline" -> dialPhone(value)
            else -> ToastUtils.toast(context, "暂不支持操作，请更新到最新版本后重试")
        }
    }

    private fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        // NEW_TASK is needed because context may not be an Activity, and starting an activity from
        // any other Context requires this flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    // Reads the current element's attributes from the parser's internal fields via reflection.
    private fun readAttributes(xmlReader: XMLReader) {
        try {
            val elementField = xmlReader.javaClass.getDeclaredField("theNewElement")
            elementField.isAccessible = true
            val element = elementField.get(xmlReader)
            val attsField = element.javaClass.getDeclaredField("theAtts")
            attsField.isAccessible = true
            val atts = attsField.get(element)
            val dataField = atts.javaClass.getDeclaredField("data")
            dataField.isAccessible = true
            val data = dataField.get(atts) as Array<String>
            val lengthField = atts.javaClass.getDeclaredField("length")
            lengthField.isAccessible = true
            val length = lengthField.get(atts) as Int
            attributes.clear()
            for (i in 0 until length) {
                // Each attribute takes five consecutive slots in data. Slot 1 is read as the name
                // and slot 4 as the value, so attribute 2 uses indexes 11 and 14.
                attributes[data[i * 5 + 1]] = data[i * 5 + 4]
            }
        } catch (e: Exception) {
        }
    }
}
