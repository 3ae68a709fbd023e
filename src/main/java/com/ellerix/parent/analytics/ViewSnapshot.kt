/*
 * Produces an ImageView holding a bitmap of what a view currently draws; duplicate is the public
 * entry point.
 */
package com.ellerix.parent.analytics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView

object ViewSnapshot {

    fun duplicate(source: View): View {
        return createSnapshot(source)
    }

    private fun isDescendantOf(ancestor: View, view: View): Boolean {
        var current = view.parent
        while (current != null) {
            if (current == ancestor) {
                return true
            }
            current = current.parent
        }
        return false
    }

    private fun createSnapshot(source: View): View {
        // The bitmap matches the source's current size, so a view with zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        source.draw(canvas)
        // The ImageView gets no layout params; its position and size come from whatever lays it
        // out.
        val imageView = ImageView(source.context)
        imageView.setImageBitmap(bitmap)
        return imageView
    }
}
