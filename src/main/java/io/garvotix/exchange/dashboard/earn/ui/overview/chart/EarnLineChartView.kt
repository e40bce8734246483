/*
 * Draws a cumulative-reward line chart as a custom View. setListData turns each Reward into a
 * timestamp label and a value string, and setData maps the values to pixel heights between a top
 * and a bottom row and builds the Y-axis labels. onDraw places points at a fixed xStep, draws the
 * line in the primary paint up to selectedIndex and in the secondary paint after it, and adds a
 * date and marker bitmaps at that point. onTouchEvent only records the finger x in touchDownX and
 * redraws; onDraw matches that x to a point, draws a left or right marker and writes the date and
 * value into the hosting fragment's views. initPaints rebuilds the paints and xStep, so colors and
 * int_num must be set before it runs.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview.chart

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt

import com.ascendex.exchange.R

import app.datetime.ScreenUtils

import io.garvotix.exchange.dashboard.earn.entity.Reward
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnOverViewFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.lockview.DensityUtil

import formatter.ValueFormatter
import chart.ChartSelectListener

import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, which covers both layout
 * inflation and creating the view from code.
 */
@SuppressLint("CustomViewStyleable")
open class EarnLineChartView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attr, defStyleAttr) {

    private val dotRadius = DensityUtil.dp2px(context, 6f)
    private val pointTouchGapInitialize = DensityUtil.dp2px(context, 4f)
    /**
     * Horizontal insets in pixels; getSpaceLength sets both to 10dp when drawLeftText is false,
     * and xStep is derived from them.
     */
    private var paddingLeft = DensityUtil.dp2px(context, 40f)
    private var paddingRight = DensityUtil.dp2px(context, 2f)
    /**
     * Fixed height reported by onMeasure; setData also uses it, minus bottomFlagTextHeight, as the
     * span that values are scaled into.
     */
    val chartHeight = DensityUtil.dp2px(context, 250f)
    /**
     * Width of the whole screen, not of the parent, so xStep and the measured width follow the
     * device width whatever space the layout gives the view.
     */
    val viewWidth = ScreenUtils.getScreenWidth(context)
    /**
     * Raw pixels, unlike the dp-converted paddings; added to paddingTop, it sets how far the top
     * and bottom point rows sit from the chart's edges.
     */
    var bottomPadding = 60

    private val paddingTop = DensityUtil.dp2px(context, 15f)
    private val bottomFlagTextHeight = DensityUtil.dp2px(context, 5f)

    /**
     * Reset at the start of each onDraw; setData measures label widths with it.
     */
    var whiteTextPaint: Paint = Paint()    //white text
    var dateLabelPaint: Paint = Paint()    //X-axis text style
    var leftLabelPaint: Paint = Paint()    //Y-axis text style

    private var pointFillPaint: Paint = Paint()     //fill color style
    var pointPaint: Paint = Paint()         //point color style
    var gridPaint: Paint = Paint()          //grid line color style
    var dashPaint: Paint = Paint()          //dash line color

    var primaryLinePaint: Paint = Paint()   //principal line color style
    var secondaryLinePaint: Paint = Paint() //secondary line color style

    var dividerPaint: Paint = Paint()

    /**
     * Read from the styled attributes in init and copied into the paints by initPaints, so
     * assigning them later has no effect until initPaints runs again.
     */
    var primaryLineColor = 0
    var secondaryLineColor = 0
    var pointFillColor = 0

    var dividerColor = 0

    //x axis values (timestamps)
    var xLabels: ArrayList<String> = ArrayList()
    //coordinate point of y axis
    var yLabels: ArrayList<String?> = ArrayList()

    /**
     * One entry per data point, in data order: the value string and the pixel y computed by
     * setData. onDraw derives each point's x from its index.
     */
    var labelPoints: ArrayList<Pair<String, Int>> = ArrayList()

    /**
     * Y-axis labels as a value string and a pixel y; onDraw draws them at x 0 when drawLeftText is
     * set.
     */
    var leftTextPairs: ArrayList<Pair<String, Int>> = ArrayList()

    /**
     * Pixel y of the top point row, set by setData when it meets the maximum value; the dash
     * bitmaps start 20 px above it.
     */
    var baselineY = 0f
    /**
     * Horizontal distance in pixels between neighbouring points, set by getSpaceLength; point i
     * sits at paddingLeft + xStep * i.
     */
    var xStep = 0.0

    var lastTouchX = 0f
    /**
     * Last finger x. NaN means there is no touch selection, and because every comparison with NaN
     * is false, onDraw then matches no point.
     */
    var touchDownX = Float.NaN
    /**
     * Holds Pair(Double x, Int y) between the two passes in onDraw and Pair(Int touch x, Int y)
     * after the touch pass. getPoints casts to the first form, so it may only run between those
     * passes.
     */
    var pixelPoints: ArrayList<Pair<Any, Any>> = ArrayList()

    /**
     * Number of points. setData requires it to equal the X label count, and getSpaceLength divides
     * the width by it.
     */
    var int_num = 6

    /**
     * Must be an EarnOverViewFragment, because onDraw and onTouchEvent cast it to that type to
     * reach its binding.
     */
    private var selectListener: ChartSelectListener? = null

    var dashGapBitmap: Bitmap? = null
    var markBitmap: Bitmap? = null

    var leftDashBitmap: Bitmap? = null
    var leftMarkBitmap: Bitmap? = null

    var rightDashBitmap: Bitmap? = null
    var rightMarkBitmap: Bitmap? = null

    /**
     * Index of the current point: the primary line runs up to it, the secondary line starts from
     * it, and the default marker and date sit on it. It must be a valid index into labelPoints and
     * xLabels.
     */
    var selectedIndex = 0
    /**
     * Overwritten by onDraw with labelPoints[selectedIndex] whenever the default marker is drawn.
     */
    var selectedPair: Pair<String, Int>? = null
    /**
     * Set by onDraw to the points from the touched one onward, or to all points when nothing is
     * touched.
     */
    var visibleData: List<Pair<String, Int>>? = null

    /**
     * When false, getSpaceLength narrows the paddings and onMeasure adds one extra xStep of width.
     */
    var drawLeftText = true
    /**
     * Cleared by onDraw when the touched point is selectedIndex, so the next frame shows only the
     * touch marker there; a finger release sets it back to true.
     */
    var showDashed = true

    init {
        // All six marker bitmaps are decoded up front, so onDraw decodes one again only if its
        // field is null.
        dashGapBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_dash_gap)
        markBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_chart_mark)
        leftDashBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_dash_gap_lef_sel)
        leftMarkBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_chart_mark_left_sel)
        rightDashBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_dash_gap_right_sel)
        rightMarkBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_chart_mark_right_sel)
        var typedArray: TypedArray? = null
        try {
            // Attributes are read by index from this styleable array, each with a fallback. If an
            // exception interrupts the reads, the colors not yet read stay 0.
            typedArray = context.obtainStyledAttributes(attr, R.styleable.OverViewLineChart)
            try {
                primaryLineColor =  typedArray.getColor(
                    2,
                    ResourcesCompat.getColor(resources,R.color.x_color_green_2, null)
                )
                secondaryLineColor = typedArray.getColor(
                    4,
                    ResourcesCompat.getColor(resources,R.color.x_color_blue, null)

                )
                // Sets the initial point count, and so xStep, until setData replaces it; the
                // default is 6.
                int_num = typedArray.getInteger(5, 6)
                pointFillColor = typedArray.getColor(3,
                    "#303F9F".toColorInt())
                dividerColor = typedArray.getColor(1, ResourcesCompat.getColor(resources,R.color.x_divider, null))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycled in finally so the array is released even when reading fails.
            typedArray?.recycle()
        }
        // Must come after the attribute reads, because each paint copies its color when it is
        // created.
        initPaints()

    }

    //get point
    private fun getPoints(): List<PointF> {
        // Converts the Double/Int pairs that onDraw stores in pixelPoints into float points; a
        // pair holding other types fails the cast with ClassCastException.
        var i = 0
        val pointFS: MutableList<PointF> = ArrayList()
        while (i < pixelPoints.size) {
            val pair = pixelPoints[i]
            pointFS.add(
                PointF(
                    (pair.first as Double).toFloat(),
                    (pair.second as Int).toFloat()
                )
            )
            i++
        }
        return pointFS
    }

    /**
     * Sets xStep to the usable width divided by int_num. With left text it takes off 40dp on the
     * left, 2dp on the right and a further 30dp; without it both paddings become 10dp. Example: on
     * a 1080 px screen where those three come to 120, 6 and 90 px and int_num is 6, xStep is 864 /
     * 6 = 144 px.
     */
    private fun getSpaceLength(){
        if (!drawLeftText){
            paddingRight = DensityUtil.dp2px(context, 10f)
            paddingLeft = DensityUtil.dp2px(context, 10f)
            xStep = (viewWidth - paddingRight - paddingLeft) / int_num.toDouble()
        } else{
            xStep = (viewWidth - paddingLeft - paddingRight -  DensityUtil.dp2px(context, if (drawLeftText) 30f else 10f)) / int_num.toDouble()
        }
    }

    /**
     * Recomputes xStep first, then creates fresh Paint objects, which replaces any paint assigned
     * from outside. Stroke widths are converted from dp, while text sizes are raw pixels.
     */
    fun initPaints() {
        getSpaceLength()

        //Grid paint.
        gridPaint = Paint()
        gridPaint.color = "#e7e7e7".toColorInt()
        gridPaint.strokeWidth = DensityUtil.dp2px(context, 2f).toFloat()
        gridPaint.style = Paint.Style.STROKE
        gridPaint.isAntiAlias = true

        dashPaint = Paint()
        dashPaint.color = "#e7e7e7".toColorInt()
        dashPaint.strokeWidth = DensityUtil.dp2px(context, 4f).toFloat()
        dashPaint.style = Paint.Style.STROKE
        dashPaint.isAntiAlias = true
        //Point paint.
        pointFillPaint = Paint()
        pointFillPaint.color = pointFillColor
        pointFillPaint.style = Paint.Style.FILL
        pointFillPaint.isAntiAlias = true

        pointPaint = Paint()
        pointPaint.color = primaryLineColor
        pointPaint.style = Paint.Style.FILL
        pointPaint.isAntiAlias = true

        //Line paint.
        primaryLinePaint = Paint()
        primaryLinePaint.color = primaryLineColor
        primaryLinePaint.strokeWidth = DensityUtil.dp2px(context, 2f).toFloat()
        primaryLinePaint.style = Paint.Style.STROKE
        primaryLinePaint.isAntiAlias = true

        secondaryLinePaint = Paint()
        secondaryLinePaint.color = secondaryLineColor
        secondaryLinePaint.strokeWidth = DensityUtil.dp2px(context, 2f).toFloat()
        secondaryLinePaint.style = Paint.Style.STROKE
        secondaryLinePaint.isAntiAlias = true


        //Text label paint.
        leftLabelPaint = Paint()
        leftLabelPaint.color = context.getColor(R.color.x_text_03)
        leftLabelPaint.textSize = 26f
        leftLabelPaint.style = Paint.Style.FILL
        leftLabelPaint.isAntiAlias = true

        whiteTextPaint = Paint()
        whiteTextPaint.color = Color.WHITE
        whiteTextPaint.textSize = 36f
        whiteTextPaint.style = Paint.Style.FILL
        whiteTextPaint.isAntiAlias = true

        dateLabelPaint = Paint()
        dateLabelPaint.color = context.getColor(R.color.x_text_03)
        dateLabelPaint.textSize = 36f
        dateLabelPaint.style = Paint.Style.FILL
        dateLabelPaint.isAntiAlias = true

        dividerPaint = Paint()
        dividerPaint.color = dividerColor
        dividerPaint.strokeWidth = DensityUtil.dp2px(context, 2f).toFloat()
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.isAntiAlias = true
    }

    /**
     * Draws in a fixed order: Y labels, the primary line, then the secondary line, the date and
     * default marker, then the touch marker. Items drawn later paint over earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        // Turns on anti-aliasing and bitmap filtering for everything drawn, including the marker
        // bitmaps drawn with dashPaint.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // draw labels
        whiteTextPaint.reset()
        // Loop to draw text
        if (drawLeftText){
            // Each stored label is parsed with DecimalUtil.getSafeDouble and reformatted by
            // ValueFormatter, so the raw Double strings built in setData appear in the formatter's
            // format.
            for (i in leftTextPairs.indices) {
                val pair = leftTextPairs[i]
                val rect = Rect()
                whiteTextPaint.getTextBounds(pair.first, 0, pair.first.length, rect)
                if (drawLeftText) {
                    canvas.drawText(
                        ValueFormatter().format(DecimalUtil.getSafeDouble(pair.first).toFloat()),
                        0f,
                        pair.second.toFloat(),
                        leftLabelPaint
                    )
                }
            }
        }

        // compute pixel points
        pixelPoints.clear()
        // Gives point i the x paddingLeft + xStep * i as a Double, paired with its y from setData;
        // getPoints below relies on exactly these types.
        for (i in labelPoints.indices) {
            val p = labelPoints[i]
            pixelPoints.add(Pair<Any, Any>(paddingLeft + xStep * i, p.second))
        }

        // draw primary line up to the selected point
        val primaryLinePath = primaryLinePaint

        // Called while pixelPoints still holds the Double pairs built above; calling it after the
        // touch pass would meet Int x values.
        val primaryPointFs = getPoints()
        if (primaryPointFs.isNotEmpty()) {
            val path = Path()
            // Segments 0 to selectedIndex - 1 join points 0 through selectedIndex, so
            // selectedIndex must be below the point count. When it is 0, nothing is drawn in this
            // color.
            for (i in 0 until  selectedIndex) {
                //get the first and second points
                var pointF1 = primaryPointFs[i]
                var pointF2 = primaryPointFs[i + 1]
                val cp1 = PointF()
                val cp2 = PointF()
                cp1.x = (pointF1.x + pointF2.x) / 2.0f
                cp1.y = pointF1.y
                cp2.x = (pointF1.x + pointF2.x) / 2.0f
                cp2.y = pointF2.y

                //draw one straight segment
                path.moveTo(pointF1.x, pointF1.y)
                path.lineTo(pointF2.x, pointF2.y)
                canvas.drawPath(path, primaryLinePath)
            }
        }

        // secondary line from the selected point on
        val secondLinePaint = secondaryLinePaint

        val secondayPointFs = getPoints()
        if (secondayPointFs.isNotEmpty()) {
            val secondLinePath = Path()
            // Covers the segments from selectedIndex to the last point, so the two loops meet at
            // the selected point. With a single point the range is empty.
            for (i in selectedIndex until secondayPointFs.size - 1) {
                //get the first and second points
                var pointF1 = secondayPointFs[i]
                var pointF2 = secondayPointFs[i + 1]
                val cp1 = PointF()
                val cp2 = PointF()
                cp1.x = (pointF1.x + pointF2.x) / 2.0f
                cp1.y = pointF1.y
                cp2.x = (pointF1.x + pointF2.x) / 2.0f
                cp2.y = pointF2.y

                //draw one straight segment
                secondLinePath.moveTo(pointF1.x, pointF1.y)
                secondLinePath.lineTo(pointF2.x, pointF2.y)
                canvas.drawPath(secondLinePath, secondLinePaint)
            }
        }

        // Centers the date text on the selected point's x and draws it at the first point's y.
        // Each xLabels entry is parsed as epoch milliseconds and shown as an abbreviated English
        // month name, a two-digit day and the year.
        if ((selectedPair != null || labelPoints.isNotEmpty())) {
            var pointX = paddingLeft + xStep * selectedIndex
            val date = Date(xLabels[selectedIndex].toLong())

            val dateStr = String.format(Locale.US, "%tb",date) + " " + String.format(
                Locale.US, "%td",
                date
            )+ ", " + String.format(
                Locale.US, "%tY",
                date
            )
            val rect = Rect()
            dateLabelPaint.getTextBounds(dateStr, 0, dateStr.length, rect)
            // Subtracts half the measured text width to center the text; a 200 px wide string at x
            // 400 starts at 300.
            var dateTextX = pointX - (rect.right - rect.left) / 2
            canvas.drawText(
                dateStr,
                dateTextX.toFloat(),
                labelPoints[0].second.toFloat(),
                dateLabelPaint
            )
        }

        // draw the marker of the selected point
        if ((selectedPair != null || labelPoints.isNotEmpty()) && showDashed) {
            // The dash bitmap's left edge sits 1dp left of the point, with its top 20 px above
            // baselineY; the mark bitmap is offset 18dp up and left of the point.
            val x = paddingLeft + xStep * selectedIndex
            if (dashGapBitmap == null) dashGapBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_dash_gap)
            canvas.drawBitmap(dashGapBitmap!!, x.toFloat() - DensityUtil.dp2px(context,1f), baselineY - 20f, dashPaint)

            if (markBitmap == null) markBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_chart_mark)
            selectedPair = labelPoints[selectedIndex]
            canvas.drawBitmap(markBitmap!!,x.toFloat() - DensityUtil.dp2px(context,18f), selectedPair!!.second.toFloat() - DensityUtil.dp2px(context,18f), dashPaint)

        }
        // touch event
        pixelPoints.clear()
        visibleData = labelPoints
        for (i in labelPoints.indices) {
            val p = labelPoints[i]
            // Each point owns a band one xStep wide centered on its x, and the first band that
            // contains touchDownX wins. With xStep 144 and paddingLeft 120, a touch at x 300
            // matches point 1, whose band runs from 192 to 336.
            if (touchDownX >= paddingLeft + xStep * i - xStep * 0.5 && touchDownX <= paddingLeft + xStep * i + xStep * 0.5) {
                // Stores the touch x as an Int, so from here on pixelPoints no longer fits
                // getPoints.
                pixelPoints.add(Pair<Any, Any>(touchDownX.toInt(), p.second))
                visibleData = labelPoints.subList(i, labelPoints.size)
                // When the selected point itself is touched, the default marker is dropped on the
                // next frame and only the touch marker remains.
                showDashed = i != selectedIndex

                // Points at or left of selectedIndex use the left-variant bitmaps and points to
                // the right use the right variants; both marks are offset 21dp up and left of the
                // point.
                if (i <= selectedIndex) {
                    if (leftDashBitmap == null) leftDashBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_dash_gap_lef_sel)
                    canvas.drawBitmap(leftDashBitmap!!, (paddingLeft + xStep * i - DensityUtil.dp2px(context,1f)).toFloat(), baselineY - 20f, dashPaint)

                    if (leftMarkBitmap == null) leftMarkBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_chart_mark_left_sel)
                    canvas.drawBitmap(leftMarkBitmap!!,(paddingLeft + xStep * i - DensityUtil.dp2px(context,21f)).toFloat(), (p.second - DensityUtil.dp2px(context,21f)).toFloat(), dashPaint)
                } else {
                    if (rightDashBitmap == null) rightDashBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_dash_gap_right_sel)
                    canvas.drawBitmap(rightDashBitmap!!, (paddingLeft + xStep * i - DensityUtil.dp2px(context,1f)).toFloat(), baselineY - 20f, dashPaint)

                    if (rightMarkBitmap == null) rightMarkBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_earn_chart_mark_right_sel)
                    canvas.drawBitmap(rightMarkBitmap!!,(paddingLeft + xStep * i - DensityUtil.dp2px(context,21f)).toFloat(), (p.second - DensityUtil.dp2px(context,21f)).toFloat(), dashPaint)
                }

                // Runs on every redraw while a point is matched. It writes the touched point's
                // date and its value, formatted to two decimals after a dollar sign, into the
                // fragment, then hides llTwo and shows llDate; a finger release in onTouchEvent
                // reverses this.
                selectListener?.let { listener ->
                    val time = xLabels[i].toLong()
                    val priceStr = yLabels[i]
                    val fragment = listener as EarnOverViewFragment
                    val dateTime = Date(time)
                    val month = String.format(Locale.US, "%tb", dateTime)
                    val day = String.format(Locale.US, "%td", dateTime)
                    val year = String.format(Locale.US, "%tY", dateTime)
                    fragment.binding.tvDate.text = month + " " + day + ", " + year
                    fragment.binding.tvLabel.text = "$" + DecimalUtil.formatValue(priceStr,2)

                    UIUtils.makeGone(fragment.binding.llTwo)
                    UIUtils.makeVisibility(fragment.binding.llDate)
                }
                // Only the first matching band is used, so this loop adds at most one entry to
                // pixelPoints.
                break
            }
        }

        // draw primary line - selected segments
        for (i in pixelPoints.indices) {
            // Joins consecutive pixelPoints entries. Each x goes through its string form so that
            // both Int and Double values convert.
            if (i != pixelPoints.size - 1) {
                canvas.drawLine(
                    pixelPoints[i].first.toString().toBigDecimal().toFloat(),
                    (pixelPoints[i].second as Int).toFloat(),
                    pixelPoints[i + 1].first.toString().toBigDecimal().toFloat(),
                    (pixelPoints[i + 1].second as Int).toFloat(),
                    primaryLinePaint
                )
            }
        }
    }

    /**
     * After calling super, ignores the parent's constraints and reports the fixed chartHeight and
     * a width derived from xStep, one step wider when drawLeftText is off; with xStep 144 and
     * int_num 6 the width is 864 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(!drawLeftText){
            setMeasuredDimension(
                (xStep * (int_num+1)).toInt(),
                chartHeight
            )
        }else{
            setMeasuredDimension(
                (xStep * int_num).toInt(),
                chartHeight
            )
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down and move events only record x. The marker follows the finger because every event
        // ends in postInvalidate.
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            touchDownX = event.x
        } else if (event.action == MotionEvent.ACTION_UP) {
            // When this test passes on release, the touch selection is cleared: touchDownX returns
            // to NaN so onDraw matches no point, the fragment shows llTwo again and hides llDate,
            // and the default marker is turned back on.
            if (lastTouchX <= touchDownX + 50f || lastTouchX >= touchDownX - 50f) {
                touchDownX = Float.NaN
                selectListener?.let {
                    val fragment = it as EarnOverViewFragment
                    UIUtils.makeVisibility(fragment.binding.llTwo)
                    UIUtils.makeGone(fragment.binding.llDate)
                }
                showDashed = true
            }
            // Kept for the window test on the next release.
            lastTouchX = event.x
        }
        postInvalidate()
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true
    }

    fun setChartViewSelectListener(listener: ChartSelectListener) {
        selectListener = listener
    }

    fun setData(xLabels: List<String>, yLabels: List<String?>, int_num: Int) {
        this.int_num = int_num
        if (xLabels.size != int_num) {
            throw IllegalArgumentException("The X-axis number is not the same as Y-axis number")
        }
        this.xLabels.clear()
        this.xLabels.addAll(xLabels)
        this.yLabels.clear()
        this.yLabels.addAll(yLabels)

        val minData: Double
        val maxData: Double

        //compare max data and min data
        val numberList: MutableList<Double> = ArrayList()
        for (i in this.yLabels.indices) {
            // A null or empty value counts as 0.0 and takes part in the min and max; with empty
            // lists, Collections.min throws.
            val point = if (TextUtils.isEmpty(this.yLabels[i])) {
                0.0
            } else {
                this.yLabels[i]!!.toDouble()
            }
            numberList.add(point)
        }
        minData = Collections.min(numberList)    //get minData
        maxData = Collections.max(numberList)    //get maxData

        //difference
        val difference = maxData - minData
        // The rows are maxHeight - 2 * (paddingTop + bottomPadding) pixels apart. Example:
        // maxHeight 700, paddingTop 40 and bottomPadding 60 put the rows at 100 and 600, a 500 px
        // span; values from 10 to 60 then give stepHeight 0.1, so a value of 35 lands at 600 - 250
        // = 350.
        val maxHeight = chartHeight - bottomFlagTextHeight
        // value covered by one pixel between the top and bottom label rows
        val stepHeight = difference / (maxHeight - paddingTop - bottomPadding - (bottomPadding + paddingTop))

        labelPoints.clear()
        leftTextPairs.clear()
        var maxWidth = 0f
        for (i in this.yLabels.indices) {
            var yString = this.yLabels[i] ?: "0"
            if (maxWidth < whiteTextPaint.measureText(yString)) {
                maxWidth = whiteTextPaint.measureText(yString)
            }
            val point = if (TextUtils.isEmpty(this.yLabels[i])) {
                0.0
            } else {
                this.yLabels[i]?.toDouble()
            }
            val y: Int
            val other: Int
            // The maximum is tested first, so when all values are equal every point takes this
            // branch. If all are zero, the points sit on the bottom row and each point adds a "0"
            // bottom label and a "1.0" top label. If all are equal and positive, the points sit on
            // the top row and each adds "0" at the bottom and its own value at the top.
            if (point == maxData) {
                if (maxData == minData && minData == 0.0) {
                    yString = (minData + 1).toString()
                    y = maxHeight - paddingTop - bottomPadding
                    leftTextPairs.add(Pair("0", y))
                } else {
                    if (maxData == minData && maxData > 0) {
                        leftTextPairs.add(Pair("0", maxHeight - paddingTop - bottomPadding))
                    }
                    y = bottomPadding + paddingTop
                }
                labelPoints.add(Pair(yString!!, y))
                leftTextPairs.add(Pair(yString, bottomPadding + paddingTop))
                // baselineY follows the top row, so the dash bitmaps start just above the highest
                // point.
                baselineY = (bottomPadding + paddingTop).toFloat()
            } else if (point == minData) {
                labelPoints.add(Pair(yString!!, maxHeight - paddingTop - bottomPadding))
                leftTextPairs.add(Pair(yString, maxHeight - paddingTop - bottomPadding))
            } else {
                // Places the point up from the bottom row by (value - min) / stepHeight pixels,
                // truncated to Int; only values strictly between min and max reach this branch.
                other = maxHeight - paddingTop - bottomPadding - ((point!! - minData) / stepHeight).toInt()
                labelPoints.add(Pair(yString!!, other))
            }
        }
        // Rebuilt here because int_num may have changed, which changes xStep.
        initPaints()
        // Adds labels at three quarters, half and one quarter of the range, using the same mapping
        // as the points; in the example above they read 47.5, 35 and 22.5 at y 225, 350 and 475.
        if (maxData != minData) {
            val midValueThree = minData + 3 * difference / 4
            leftTextPairs.add(Pair(midValueThree.toString(), maxHeight - paddingTop - bottomPadding - ((midValueThree - minData) / stepHeight).toInt())) //3/4 Line
            val midValueTwo = minData + 2 * difference / 4
            leftTextPairs.add(Pair(midValueTwo.toString(), maxHeight - paddingTop - bottomPadding - ((midValueTwo - minData) / stepHeight).toInt()))    //1/2 Line
            val midValueOne = minData + difference / 4
            leftTextPairs.add(Pair(midValueOne.toString(), maxHeight - paddingTop - bottomPadding - ((midValueOne - minData) / stepHeight).toInt())) //1/4 Line
        }

        // Drops any touch selection left over from earlier data.
        touchDownX = Float.NaN
        // Sets a width of xStep * (int_num - 1) at once; the next onMeasure pass replaces it with
        // its own width.
        setMeasuredDimension(
            (xStep * (int_num - 1)).toInt(),
            chartHeight
        )
        invalidate()
    }

    /**
     * Returns early on null or empty input, which keeps the previous chart. Each Reward's date
     * string becomes an X label and its cumulative amount the Y value, so int_num equals the list
     * size and setData's count check passes. index becomes selectedIndex and must lie within the
     * list for onDraw.
     */
    fun setListData(data: List<Reward>?, index: Int) {
        if (data.isNullOrEmpty()) return
        this.selectedIndex = index
        val xValue: ArrayList<String> = ArrayList()
        val yValue: ArrayList<String?> = ArrayList()

        for (i in data.indices) {
            xValue.add(data[i].date.toString())
            yValue.add(data[i].cumRewardAmountInUSDT)
        }
        setData(xValue, yValue, xValue.size)

    }
}
