package io.garvotix.exchange.trading.options.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.widget.ClickCallback
import io.garvotix.exchange.widget.ViewClickListener

/**
 * A flat bar showing how much of a settlement window has passed. The window length comes from
 * setDuration; currentProgress counts the elapsed seconds and is advanced by the caller, which
 * then invalidates the view.
 */
class SettlementProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Seconds of the window that have passed; reaching the full window tells the callback. */
    var currentProgress: Int = 0
        set(value) {
            field = value
            if (totalProgress > 0 && value >= totalProgress && !finishedNotified) {
                finishedNotified = true
                (callback as? ViewClickListener)?.onClick(this)
            }
        }

    /** Length of the window in seconds. */
    private var totalProgress: Int = 0

    /** Told once when the bar becomes full, if it is a ViewClickListener. */
    private var callback: ClickCallback? = null
    private var finishedNotified = false

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.x_divider)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.theme_color)
    }
    private val rect = RectF()
    private val barHeight = 4f * resources.displayMetrics.density

    /**
     * Starts a window of duration ms of which progress ms have already passed. For example,
     * (1800000, 1200000) draws the bar two thirds full.
     */
    fun setDuration(duration: Long, progress: Long, callback: ClickCallback?) {
        totalProgress = (duration / 1000).toInt()
        this.callback = callback
        finishedNotified = false
        currentProgress = (progress / 1000).toInt()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize(barHeight.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = (height - barHeight) / 2
        val radius = barHeight / 2
        rect.set(left, top, right, top + barHeight)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (totalProgress <= 0) return
        val fraction = (currentProgress.toFloat() / totalProgress).coerceIn(0f, 1f)
        rect.set(left, top, left + (right - left) * fraction, top + barHeight)
        canvas.drawRoundRect(rect, radius, radius, progressPaint)
    }
}
