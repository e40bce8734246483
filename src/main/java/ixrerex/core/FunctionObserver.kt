/*
 * A vertical white card with a 16 sp title over a 14 sp text line, which bind fills; the card does
 * not read handler itself, it only carries it for its users.
 */
package ixrerex.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A card that shows a title and a line of text for one step, and carries the handler that acts on
 * the user's answer.
 */
open class FunctionObserver<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var handler: T? = null

    private val titleView = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
    private val textView = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) }
    private val background = GradientDrawable().apply { setColor(Color.WHITE) }

    init {
        orientation = VERTICAL
        // 16 dp in pixels: at density 2.0 each side gets 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        addView(textView)
        setBackground(background)
    }

    fun setCornerRadius(radius: Int) {
        // Changes the card's own background drawable in place, so the new radius, in pixels, shows
        // without setting the background again.
        background.cornerRadius = radius.toFloat()
    }

    fun bind(title: CharSequence, text: CharSequence) {
        titleView.text = title
        textView.text = text
    }
}
