/*
 * Draws a scanner viewfinder. A translucent mask covers everything outside a centered scan box,
 * L-shaped marks sit at the box's four corners, and a bitmap scan line slides down through the box
 * and fades out before restarting at the top. readAttributes fixes the box size, corner style,
 * line bitmap and speed at construction, and onLayout derives the box edges from the view size.
 * onDraw paints the mask, the corners and the line in that order, then invalidates itself, so the
 * view redraws on every frame and lineOffset, the only state kept between frames, advances once
 * per frame.
 */
package com.ellerix.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.ellerix.common.R

class ScanView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var scanWidth: Int = 0
    private var scanHeight: Int = 0
    private var borderColor: Int = 0
    private var borderLength: Int = 0
    private var borderWidth: Int = 0
    private var lineOffset: Int = 0           // dynamically accumulate the Y position of the scanline
    private var velocity: Int = 0             // scan speed, the larger the greater the speed
    private var left: Float = 0f              // horizontal beginning of search box
    private var right: Float = 0f             // horizontal end of search box
    private var top: Float = 0f               // vertical beginning of search box
    private var bottom: Float = 0f            // vertical end of search box

    private val interval = 8L
    private val paint = Paint()
    private var maskColor: Int = resources.getColor(R.color.view_scan_mask)
    /**
     * Decoded here from the default drawable, then replaced in readAttributes by the drawable that
     * the scan_line attribute names.
     */
    private var lineBitmap: Bitmap? = BitmapFactory.decodeResource(resources, R.drawable.scan_light)

    init {
        readAttributes(context, attrs)
    }

    /**
     * Draw the viewfinder's four corners
     */
    private fun drawCorners(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        // Setting the color also resets the paint's alpha, so the alpha left over from the
        // previous frame's scan line does not carry into the mask or the corners.
        paint.color = borderColor
        paint.style = Paint.Style.FILL

        // tl
        canvas.drawRect(left, top, left + borderWidth, top + borderLength, paint)
        // Each corner is two rectangles forming an L. With borderLength 65 and borderWidth 15, the
        // top-left corner gets a 15x65 bar down the left edge and a 65x15 bar along the top.
        canvas.drawRect(left, top, left + borderLength, top + borderWidth, paint)
        // tr
        canvas.drawRect(right - borderWidth, top, right, top + borderLength, paint)
        canvas.drawRect(right - borderLength, top, right, top + borderWidth, paint)
        // bl
        canvas.drawRect(left, bottom - borderLength, left + borderWidth, bottom, paint)
        canvas.drawRect(left, bottom - borderWidth, left + borderLength, bottom, paint)
        // br
        canvas.drawRect(right - borderWidth, bottom - borderLength, right, bottom, paint)
        canvas.drawRect(right - borderLength, bottom - borderWidth, right, bottom, paint)
    }

    /**
     *  Dynamically draw mask except in searchable box
     */
    private fun drawMask(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        // The four strips (full width above and below the box, then left and right of it between
        // top and bottom) never overlap, so a translucent mask color is not painted twice.
        paint.color = maskColor
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), top, paint)
        canvas.drawRect(0f, bottom, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        canvas.drawRect(0f, top, left, bottom, paint)
        canvas.drawRect(right, top, canvas.width.toFloat(), bottom, paint)
    }

    /**
     * Dynamically draw rolling scan line
     */
    private fun drawScanLine(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        // 线的高度 To prevent the scan line image from deforming under different screen sizes
        val lineHeight = lineBitmap!!.height * canvas.width / lineBitmap!!.width

        // Zero means the line has not started yet, so it begins at the box's top.
        if (lineOffset == 0) lineOffset = top.toInt()

        // lineHeight scales the bitmap's height to the canvas width; a 540x10 bitmap on a 1080px
        // canvas is 20px tall. The line moves down by velocity pixels per frame and jumps back to
        // the top once its top edge reaches bottom - lineHeight.
        if (lineOffset >= bottom - lineHeight) {
            lineOffset = top.toInt()
        } else {
            lineOffset += velocity
        }

        // The destination spans the whole canvas width, not just the box, and keeps the scaled
        // height.
        val dst = Rect(0, lineOffset, canvas.width, lineOffset + lineHeight)
        // Fades the line near the bottom of the box; the alpha stays on the shared paint until the
        // next color assignment.
        paint.alpha = computeAlpha(bottom, lineOffset, lineHeight)

        canvas.drawBitmap(lineBitmap!!, null, dst, paint)
    }

    /**
     * Full opacity until lineOffset passes bottom - 2 * lineHeight, then a linear fade that
     * reaches 0 at bottom - lineHeight. With bottom 650 and lineHeight 20: an offset of 610 gives
     * 255, 620 gives 255 * 10 / 20 = 127, and 630 gives 0.
     */
    private fun computeAlpha(bottom: Float, lineOffset: Int, lineHeight: Int): Int {
        // bottom bottom edge of the scan box
        // lineHeight height of scaned line
        // lineOffset moved distance of scaned line
        return if (lineOffset <= bottom - lineHeight * 2) 255 else
            (255 * (bottom - lineHeight - lineOffset) / lineHeight.toFloat()).toInt().let {
                // Offsets past the fade end would give negative values, so they are clamped to 0.
                if (it < 0) 0 else it
            }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ScanView)

        // Sizes are read as pixels, and the fallbacks (300, 65, 15) are raw pixel counts that do
        // not scale with density.
        scanWidth = ta.getDimensionPixelSize(
                R.styleable.ScanView_scan_width, 300)

        scanHeight = ta.getDimensionPixelSize(
                R.styleable.ScanView_scan_height, 300)

        borderColor = ta.getColor(
                R.styleable.ScanView_scan_border_color, 0x45DDDDDD)

        borderLength = ta.getDimension(
                R.styleable.ScanView_scan_border_length, 65f).toInt()

        borderWidth = ta.getDimension(
                R.styleable.ScanView_scan_border_width, 15f).toInt()

        lineBitmap = BitmapFactory.decodeResource(ta.resources,
                ta.getResourceId(R.styleable.ScanView_scan_line, R.drawable.scan_light))

        // Pixels added to lineOffset per frame, so the real speed depends on the frame rate.
        velocity = ta.getInt(R.styleable.ScanView_scan_velocity, 5)

        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        drawMask(canvas, left, top, right, bottom)
        drawCorners(canvas, left, top, right, bottom)
        if (lineBitmap != null) {
            drawScanLine(canvas, left, top, right, bottom)
        }

        // Requests the next frame at once, which keeps the scan line animating for as long as the
        // view is drawn.
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val viewWidth = right - left
        val viewHeight = bottom - top

        // Centers the box horizontally: a 1080px-wide view with scanWidth 300 gives left 390 and
        // right 690.
        this.left = (viewWidth / 2 - scanWidth / 2).toFloat()
        this.right = (viewWidth / 2 + scanWidth / 2).toFloat()
        this.top = (viewHeight / 2 - scanHeight / 2).toFloat()
        // Raises the box by 150px when that keeps it below the top edge, while bottom stays
        // centered. A 1000px-tall view with scanHeight 300 gives top 350 - 150 = 200 and bottom
        // 650.
        if (this.top - 150f > 0) {
            this.top -= 150f
        }
        this.bottom = (viewHeight / 2 + scanHeight / 2).toFloat()
    }
}
