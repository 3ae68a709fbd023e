/*
 * Draws a vertical connector line through the view's center with a ring on top of it, as a
 * timeline or route marker. Colors, ring radius, ring stroke and line width come from the
 * LocationDecorationView attributes or from fixed defaults, and setters can replace them later.
 * onMeasure stores the measured size in the width and height fields. onDraw relies on those fields
 * to center the drawing and to run the line from the top edge to the bottom edge. An optional mask
 * mode turns the line into a gradient that fades toward one end.
 */
package com.ellerix.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.ellerix.common.R

class DecorationView : View {

    private val defaultRadius = resources.getDimension(R.dimen.dp_3)
    private val defaultCircleWidth = resources.getDimension(R.dimen.dp_1)
    private val defaultLineWidth = resources.getDimension(R.dimen.dp_1)
    // the line fades out towards the top
    private val maskUp = 1
    // the line fades out towards the bottom
    private val maskDown = 2
    /**
     * Any mode other than maskUp or maskDown, including this default, leaves the line a solid
     * lineColor.
     */
    private val defaultMask = 0

    /**
     * Set by onMeasure and read by onDraw; the initial 16 only matters if a draw happens before
     * any measure pass.
     */
    private var width: Int = 16
    private var height: Int = 16

    private var maskMode = defaultMask
    private var circleColor: Int? = null
    private var lineColor: Int? = null
    private var circleRadius: Float? = null
    private var circleWidth: Float? = null
    private var lineWidth: Float? = null
    /**
     * Keeps the radius chosen at construction, so calling setCircleRadius() with no argument
     * restores it.
     */
    private var radius = 0f

    constructor(context: Context) : super(context) {
        circleColor = Color.GRAY
        lineColor = Color.GRAY
        circleRadius = defaultRadius
        circleWidth = defaultCircleWidth
        lineWidth = defaultLineWidth
        radius = defaultRadius
    }

    /**
     * Every attribute falls back to the same gray color and dimens that the one-argument
     * constructor uses.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val typeArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.LocationDecorationView
        )
        circleColor =
            typeArray.getColor(
                R.styleable.LocationDecorationView_circle_color,
                Color.GRAY
            )
        lineColor =
            typeArray.getColor(
                R.styleable.LocationDecorationView_line_color,
                Color.GRAY
            )
        circleRadius =
            typeArray.getDimension(
                R.styleable.LocationDecorationView_circle_radius,
                defaultRadius
            )
        circleWidth =
            typeArray.getDimension(
                R.styleable.LocationDecorationView_circle_width,
                defaultCircleWidth
            )
        lineWidth =
            typeArray.getDimension(
                R.styleable.LocationDecorationView_line_width,
                defaultLineWidth
            )
        radius = circleRadius!!
        // The attribute values are already copied into fields, so the typed array can be returned
        // to the pool here.
        typeArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Moves the origin to the center, so the ring sits at (0, 0) and the line runs from
        // -height/2 to height/2.
        canvas.translate(width / 2f, height / 2f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = circleColor!!
        paint.strokeWidth = circleWidth!!

        val paintVertical = Paint(Paint.ANTI_ALIAS_FLAG)
        paintVertical.style = Paint.Style.STROKE
        paintVertical.color = lineColor!!
        paintVertical.strokeWidth = lineWidth!!
        // maskUp goes from transparent at the top to lineColor at the bottom, and maskDown is the
        // reverse; CLAMP holds the end colors past the gradient's ends.
        when (maskMode) {
            maskUp -> {
                paintVertical.shader = LinearGradient(
                    0f,
                    -(height / 2).toFloat(),
                    0f,
                    (height / 2).toFloat(),
                    Color.TRANSPARENT,
                    lineColor!!,
                    Shader.TileMode.CLAMP
                )
            }
            maskDown -> {
                paintVertical.shader = LinearGradient(
                    0f,
                    -(height / 2).toFloat(),
                    0f,
                    (height / 2).toFloat(),
                    lineColor!!,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
            }
        }
        // The line is drawn before the ring so that the ring covers the line where they cross.
        canvas.drawLine(0f, -(height / 2).toFloat(), 0f, (height / 2).toFloat(), paintVertical)
        canvas.drawCircle(0f, 0f, circleRadius!!, paint)
        paint.color = Color.WHITE
        // FILL_AND_STROKE painted a solid disk, and this white disk over it leaves a ring. With a
        // 3dp radius and a 1dp stroke, the white part has a 2dp radius, while the stroke pushes
        // the outer edge out by half its width, to 3.5dp.
        canvas.drawCircle(0f, 0f, circleRadius!! - circleWidth!!, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Starts from the size the parent offered; each mode below may adjust it.
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)

        // AT_MOST shrinks to the ring's diameter when that fits: 100px offered and a 9px radius
        // give 18px. EXACTLY keeps the offered size, and UNSPECIFIED uses the diameter, falling
        // back to the suggested minimum only when circleRadius is null.
        when (wMode) {
            MeasureSpec.AT_MOST -> {
                width = Math.min(
                    width,
                    (circleRadius!! * 2)
                        .toInt()
                )
            }
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.UNSPECIFIED -> {
                width = (circleRadius?.times(2))?.toInt() ?: suggestedMinimumWidth
            }
        }
        // For height, EXACTLY keeps the offered size and UNSPECIFIED takes the suggested minimum
        // height.
        when (hMode) {
            MeasureSpec.AT_MOST -> {
                height = Math.min(
                    height,
                    circleRadius!!
                        .toInt()
                )
            }
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.UNSPECIFIED -> {
                height = suggestedMinimumHeight
            }
        }
        // The stored width and height become both the measured size and the area onDraw centers
        // on.
        setMeasuredDimension(width, height)
    }

    /**
     * Takes a color resource id, not a color value. None of the setters invalidate the view, so a
     * change appears at the next redraw.
     */
    fun setCircleColor(resId: Int) {
        this.circleColor = context.resources.getColor(
                resId
        )
    }

    fun setLineColor(resId: Int) {
        this.lineColor = context.resources.getColor(
                resId
        )
    }
    fun setCircleRadius(
        radius: Float = this.radius
    ) {
        this.circleRadius = radius
    }

    /**
     * 1 fades the line toward the top, 2 fades it toward the bottom, and any other value draws it
     * solid.
     */
    fun setMask(maskMode: Int) {
        this.maskMode = maskMode
    }
}
