/*
 * Shows a two-line label on a Material button, with a title and a cost subtitle below it. Each
 * constructor fills the fields with defaults and renders them. setMargin and setContent change the
 * fields and render again. Code that assigns title or subTitle directly must call applyText
 * itself.
 */
package io.garvotix.exchange.widget.tradeinput

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.datetime.ScreenUtils
import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.utils.buildSpannableString

class FuTradeButton : MaterialButton {

    /**
     * Assigning title or subTitle does not re-render by itself.
     */
    var title: String = ""
    var subTitle: String = ""

    /**
     * All three constructors set the open-long title and a cost subtitle with "--" as the amount
     * until setMargin supplies one.
     */
    constructor(context: Context) : super(context) {
        title = resources.getString(R.string.app_futures_trade_open_long)
        subTitle = "${resources.getString(R.string.app_futures_cost)}:-- USDT"
        applyText()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        title = resources.getString(R.string.app_futures_trade_open_long)
        subTitle = "${resources.getString(R.string.app_futures_cost)}:-- USDT"
        applyText()
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        title = resources.getString(R.string.app_futures_trade_open_long)
        subTitle = "${resources.getString(R.string.app_futures_cost)}:-- USDT"
        applyText()
    }

    // Title on the first line, subtitle below it in a smaller size
    fun applyText() {
        // The newline keeps the subtitle on its own line, and only the subtitle span gets the
        // smaller ScreenUtils size.
        buildSpannableString {
            addText("$title\n")
            addText(subTitle.toString()) {
                setSize(ScreenUtils.getSubTextSize(context))
            }
        }
    }

    fun setMargin(margin: String) {
        // The margin is appended as given with no unit added. For example, "12.5 USDT" yields the
        // cost label, a colon, then "12.5 USDT".
        subTitle = "${resources.getString(R.string.app_futures_cost)}:$margin"
        applyText()
    }

    /**
     * Both fields are set before a single applyText call, so the text is rebuilt once.
     */
    fun setContent(title: String, subTitle: String) {
        this.title = title
        this.subTitle = subTitle
        applyText()
    }

    override fun setText(sequence: CharSequence?, type: TextView.BufferType?) {
        super.setText(sequence, type)
    }

}
