/*
 * Draws a list of floats as a smoothed line chart that fits the view's measured size. setData pads
 * short lists, picks the colours and calls setDataDelay. That method maps values to pixel points,
 * builds a cubic line path and a fill path, and starts an animator. The animator copies a growing
 * prefix of the line into displayPath, which onDraw strokes. onMeasure keeps a copy of the last
 * data and rebuilds the points whenever the size changes.
 */
package io.garvotix.exchange.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DecimalUtil

class BesselLineView : View {
    var sPaint: Paint? = null
    private var width = 0f
    private var height = 0f

    /**
     * The x pixel position of each data point, filled in step with mDataPointAxisY.
     */
    private var xPoints: FloatArray? = null
    /**
     * A private copy of the last data, used by onMeasure to rebuild the points after a resize.
     */
    private var lastData: MutableList<Float>? = null
    private lateinit var mDataPointAxisY: FloatArray

    private var linePaint: Paint? = null
    private var linePath: Path? = null
    private var fillPath: Path? = null
    var pathMeasure: PathMeasure? = null
    /**
     * Holds only the portion of the line revealed so far by the animation. Nothing is drawn until
     * the animator has run.
     */
    var displayPath: Path? = null
    private var animator: ValueAnimator? = null

    private var showGradient = false
    /**
     * A top inset in pixels, so the largest value is not drawn on the view's top edge.
     */
    private val pointPadding = 2

    constructor(context: Context) : super(context) {
        initPaints(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initPaints(context)
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        initPaints(context)
    }

    /**
     * set data and add animation on line.
     */
    private fun setDataDelay(data: MutableList<Float>) {
        // Empty data leaves the previous paths unchanged.
        if (data.isEmpty()) {
            return
        }
        // Copied so that later changes to the caller's list cannot change what onMeasure replays.
        lastData = data.toMutableList()
        xPoints = FloatArray(data.size)
        mDataPointAxisY = FloatArray(data.size)

        val maxValue = data.maxByOrNull { it }!!

        val minValue = data.minByOrNull { it }!!

        val groundHeight = height - pointPadding
        val pointCount = data.size

        // The points are spaced evenly across the full width. With width 300 and 4 points the step
        // is 100, so x is 0, 100, 200 and 300. setData always passes at least two points, so the
        // division is never by zero.
        val steep: Float = width / (pointCount - 1)
        val yRatio = maxValue - minValue

        var gradient = 0f

        for (i in 0 until data.size) {
            xPoints!![i] = gradient
            gradient += steep
            val temp: Float
            // When every value is equal there is no range to scale by. The 0 set here is replaced
            // by the centring step below.
            temp = if (yRatio == 0f) {
                0f
            } else {
                // The y axis is inverted: the maximum maps to pointPadding and the minimum to
                // height. With height 102, min 10 and max 20, the value 15 gives 100 * 5 / 10 + 2
                // = 52.
                groundHeight * (maxValue - data[i]) / yRatio + pointPadding
            }
            mDataPointAxisY[i] = temp
        }

        // The map keys count distinct values. One key means every value is equal.
        val floatIntHashMap = HashMap<Float, Float>()
        for (data1 in data) {
            floatIntHashMap[data1] = data1
        }

        // all values are the same and set the line into the center
        if (floatIntHashMap.size <= 1) {
            for (i in mDataPointAxisY.indices) {
                val y = mDataPointAxisY[i]
                mDataPointAxisY[i] = (groundHeight / 2).toFloat()
            }
        }
        resetPaths()


        // fillPath begins at the first point. linePath gets its starting point from setLastPoint
        // inside the loop.
        fillPath!!.moveTo(xPoints!![0], mDataPointAxisY[0])
        if (data.size > 0) {
            var prePosX = xPoints!![0]
            var prePosY = mDataPointAxisY[0]

            // The first pass draws from point 0 to itself. Later passes put both control points at
            // the midpoint x, one at the previous y and one at the current y. This gives each
            // segment flat tangents at both ends.
            for (i in 0 until data.size) {
                val px = xPoints!![i]
                val py = mDataPointAxisY[i]

                val conPosX = px
                val conPosY = py

                linePath!!.setLastPoint(prePosX, prePosY)
                linePath!!.cubicTo(
                    (prePosX + conPosX) / 2,
                    prePosY,
                    (prePosX + conPosX) / 2,
                    conPosY,
                    conPosX,
                    conPosY
                )
                fillPath!!.cubicTo(
                    ((prePosX + conPosX) / 2),
                    prePosY,
                    ((prePosX + conPosX) / 2),
                    conPosY,
                    conPosX,
                    conPosY
                )
                prePosX = conPosX
                prePosY = conPosY
            }
        }
        // The animator reads the length of linePath from this measure, so the path must be
        // complete before the animator starts.
        pathMeasure!!.setPath(linePath, false)

        // Uses width and height from onMeasure; onMeasure recomputes the points when the size
        // changes.
        animator!!.start()
    }

    fun initPaints(context: Context) {
        sPaint = Paint()
        sPaint!!.isDither = true
        sPaint!!.isAntiAlias = true
        sPaint!!.style = Paint.Style.FILL

        linePath = Path()
        fillPath = Path()
        displayPath = Path()
        pathMeasure = PathMeasure()

        // Over 300 ms, each frame copies the first value * length of linePath into displayPath and
        // redraws.
        animator = ValueAnimator.ofFloat(0f, 1f)
        // draws the line progressively along the measured path
        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            displayPath!!.reset()
            pathMeasure!!.getSegment(0f, pathMeasure!!.length * value, displayPath, true)
            invalidate()
        }
        animator?.setDuration(300)

        linePaint = Paint()
        linePaint!!.isAntiAlias = true
        linePaint!!.style = Paint.Style.STROKE
        linePaint!!.strokeWidth = 3f
        // This is only the default colour. setData always overwrites it.
        linePaint!!.color = context.resources.getColor(R.color.theme_green)
        linePaint!!.pathEffect = CornerPathEffect(16f)
    }

    fun resetPaths() {
        // Cancelling first stops animation frames from copying out of a path measure whose path is
        // about to be rebuilt.
        if (animator!!.isRunning) {
            animator!!.cancel()
        }
        displayPath!!.reset()
        linePath!!.reset()
        fillPath!!.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(displayPath!!, linePaint!!)

        if (showGradient) {
            val fillPath: Path? = fillPath

            if (xPoints == null || xPoints!!.isEmpty()) {
                return
            }

            // The gradient runs vertically, from gradientStartColor at the bottom to
            // gradientEndColor at the top.
            val shader = LinearGradient(
                width / 2f, height, width / 2f, 0f, gradientStartColor,
                gradientEndColor, Shader.TileMode.CLAMP
            )
            sPaint!!.shader = shader

            // These lines close the fill down to the bottom-right and bottom-left corners, so the
            // area under the curve is filled.
            fillPath!!.lineTo(width, height)
            fillPath.lineTo(0f, height)

            canvas.drawPath(this.fillPath!!, sPaint!!)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val oldWidth = width
        val oldHeight = height
        width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec).toFloat()
        height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec).toFloat()
        // Data is replayed only when the size really changed and data has already been set.
        if ((width != oldWidth || height != oldHeight) && lastData != null) {
            setDataDelay(lastData!!)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /**
     * These are the defaults. setData replaces them when showGradient is true.
     */
    private var gradientStartColor = 0x12D9E81
    private var gradientEndColor = 0x302D9E81

    /**
     * The caller's list is padded in place. An empty list becomes [0, 0], and [v] becomes [0, v].
     * With showGradient, the colour's hex string loses its first two digits and gets a new alpha.
     * For example, 0xFF3CB697 becomes #063CB697 for the start colour and #303CB697 for the end
     * colour.
     */
    fun setData(
        data: MutableList<Float>,
        showGradient: Boolean = false,
        @ColorInt color: Int = Color.parseColor("#3CB697")
    ) {
        resetPaths()

        if (data.size <= 1) {
            data.add(0, 0f)
            if (data.size == 1) {
                data.add(0, 0f)
            }
        }

        this.showGradient = showGradient

        linePaint!!.color = color
        if (showGradient) {
            val colorDark = Color.parseColor(
                "#06" + Integer.toHexString(color).substring(2)
            )
            val colorLight = Color.parseColor(
                "#30" + Integer.toHexString(color).substring(2)
            )

            gradientStartColor = colorDark
            gradientEndColor = colorLight
        }
        setDataDelay(data)
    }

    fun setData(data: MutableList<Float>, ret24h: String) {
        if (!TextUtils.isEmpty(ret24h)) {
            // A change of zero or more gives green, and a negative change gives red. An empty
            // ret24h also gives green.
            val color =
                if (DecimalUtil.getSafeDouble(ret24h) >= 0) resources.getColor(R.color.theme_green) else resources.getColor(
                    R.color.theme_red
                )
            setData(data, false, color)
        } else {
            setData(data, false, resources.getColor(R.color.theme_green))
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
