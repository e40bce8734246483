package io.garvotix.exchange.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * A TextView that wraps tightly around multi-line text: TextView keeps the full available width
 * once a line breaks, this one shrinks to its widest line. The text is then drawn left, right or
 * centred in that width as explicitLayoutAlignment says.
 */
class CorrectWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class ExplicitLayoutAlignment {
        LEFT,
        RIGHT,
        CENTER
    }

    var explicitLayoutAlignment: ExplicitLayoutAlignment = ExplicitLayoutAlignment.LEFT
        set(value) {
            field = value
            invalidate()
        }

    private val drawAction: (Canvas) -> Unit = CorrectWidthTextViewOnDraw1(this)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val textLayout = layout ?: return
        if (textLayout.lineCount <= 1 || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) return
        var widest = 0f
        for (i in 0 until textLayout.lineCount) {
            widest = maxOf(widest, textLayout.getLineWidth(i))
        }
        val width = ceil(widest).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) {
            setMeasuredDimension(width, measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (textLayout == null || textLayout.lineCount <= 1) {
            super.onDraw(canvas)
        } else {
            drawAction(canvas)
        }
    }

    /**
     * Draws each line of the text where the alignment puts it within the view's content width.
     */
    fun drawText(canvas: Canvas) {
        val textLayout = layout ?: return
        val contentWidth = width - compoundPaddingLeft - compoundPaddingRight
        paint.color = currentTextColor
        paint.drawableState = drawableState
        for (i in 0 until textLayout.lineCount) {
            val start = textLayout.getLineStart(i)
            val end = textLayout.getLineVisibleEnd(i)
            val lineWidth = textLayout.getLineWidth(i)
            val x = compoundPaddingLeft + when (AlignmentSwitchMap.EXPLICIT_LAYOUT_ALIGNMENT_ORDINAL_TO_CASE[explicitLayoutAlignment.ordinal]) {
                1 -> contentWidth - lineWidth
                2 -> (contentWidth - lineWidth) / 2f
                else -> 0f
            }
            val y = extendedPaddingTop + textLayout.getLineBaseline(i).toFloat()
            canvas.drawText(text, start, end, x, y, paint)
        }
    }
}
