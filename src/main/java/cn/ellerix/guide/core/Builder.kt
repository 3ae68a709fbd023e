package cn.ellerix.guide.core

import android.app.Activity
import cn.ellerix.guide.model.GuidePage

/** Collects the pages of one guide; a labelled guide shows once unless alwaysShow is set. */
class Builder(internal val activity: Activity) {
    internal var label: String = ""
    internal var alwaysShow = false
    internal var autoDismiss = true
    internal val pages = ArrayList<GuidePage>()

    fun setLabel(label: String) = apply { this.label = label }

    fun name(label: String) = setLabel(label)

    fun alwaysShow(always: Boolean) = apply { alwaysShow = always }

    /** Whether a tap on the dimmed background moves to the next page (and closes after the last). */
    fun autoDismiss(dismiss: Boolean) = apply { autoDismiss = dismiss }

    fun addPage(page: GuidePage) = apply { pages.add(page) }

    fun addGuidePage(page: GuidePage) = addPage(page)

    /** Shows the first page; null when there is nothing to show or a labelled guide was shown before. */
    fun show(): Controller? {
        if (pages.isEmpty()) return null
        val prefs = activity.getSharedPreferences("guide_shown", Activity.MODE_PRIVATE)
        if (!alwaysShow && label.isNotEmpty() && prefs.getBoolean(label, false)) return null
        if (label.isNotEmpty()) prefs.edit().putBoolean(label, true).apply()
        return Controller(this).also { it.showPage(0) }
    }
}
