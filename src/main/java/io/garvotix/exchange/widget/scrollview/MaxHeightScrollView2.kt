package io.garvotix.exchange.widget.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.ascendex.exchange.R

/**
 * A ScrollView for a block of text inside a scrolling page: it grows up to maxHeight pixels
 * (200dp unless set) and, while it can scroll itself, keeps the drag from the page around it.
 */
class MaxHeightScrollView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView2)
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView2_mhsv2MaxHeight, (200 * resources.displayMetrics.density).toInt())
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
        }
        return super.onInterceptTouchEvent(ev)
    }
}
