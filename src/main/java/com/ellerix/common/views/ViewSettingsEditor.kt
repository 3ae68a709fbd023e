/*
 * Property-by-property editor of display values, plus a callback that receives a ViewSettings;
 * names differ slightly, e.g. content and cornerRadius.
 */
package com.ellerix.common.views

import android.graphics.drawable.Drawable

interface ViewSettingsEditor {

    fun setOnChangeListener(f: (ViewSettings)->Unit)

    var titleText: CharSequence
    var titleColor: Int
    var titleSize: Float

    var content: CharSequence
    var contentColor: Int
    var contentSize: Float

    var smallIcon: Drawable?
    var bigIcon: Drawable?

    var backgroundColor: Int
    var cornerRadius: Float
}
