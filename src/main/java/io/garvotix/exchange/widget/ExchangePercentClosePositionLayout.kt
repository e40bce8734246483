/*
 * Four percentage buttons (25, 50, 75 and 100%) fill a close-position size field from the closable
 * quantity, and the pressed button is then the only one marked selected. Each button stores its
 * fraction as a Double tag. The click handler reads that tag, then reaches the owning
 * FragmentFutureClosePosition through the registered listener and writes the formatted amount into
 * its size input. setCheckView selects a button from a fraction given by the caller.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ascendex.exchange.R
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal

class ExchangePercentClosePositionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var percentClickListener:PercentClickListener? = null
    /**
     * Holds the four buttons in order 25, 50, 75, 100; clearSelection and setCheckView walk this
     * list.
     */
    private val buttons: ArrayList<TextView> = ArrayList()
    lateinit var button25: TextView
    lateinit var button50: TextView
    lateinit var button75: TextView
    lateinit var button100: TextView

    fun setmOnItemPercentClickListener(percentClickListener: PercentClickListener) {
        this.percentClickListener = percentClickListener
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_percent_stop_loss, this)
        button25 = findViewById<TextView>(R.id.btn_25)!!
        // The tag is the fraction read back in onClick and matched in setCheckView, so it must
        // stay a Double.
        button25.tag = 0.25
        buttons.add(button25)
        button50 = findViewById<TextView>(R.id.btn_50)!!
        button50.tag = 0.5
        buttons.add(button50)
        button75 = findViewById<TextView>(R.id.btn_75)!!
        button75.tag = 0.75
        buttons.add(button75)
        button100 = findViewById<TextView>(R.id.btn_100)!!
        button100.tag = 1.0
        buttons.add(button100)
        button25.setOnClickListener(this)
        button50.setOnClickListener(this)
        button75.setOnClickListener(this)
        button100.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // Nothing happens unless a listener has been set. That listener must be a
        // CallbackDispatcher whose target is a FragmentFutureClosePosition, or the casts below
        // throw.
        val percent = v?.tag as Double
        percentClickListener?.let {
            val fragment = (it as CallbackDispatcher).target as FragmentFutureClosePosition
            // Fill the close amount with the chosen share of the closable amount
            val amount = fragment.getAvailableCloseQty() * percent
            // Amounts below 0.0001 are shown as "0" rather than formatted. For example, 200
            // closable at 25% gives 50.
            if (amount < 0.0001) {
                fragment.binding.xCloseSizeInput.setEdContent("0")
            } else {
                // Formatted to the fragment's qtyScale decimal places.
                fragment.binding.xCloseSizeInput.setEdContent(
                    DecimalUtil.beautifulDoubleDown(amount, fragment.qtyScale)
                )
            }
            clearSelection()
            v.isSelected = true
        }
    }

    fun setButtonStyle(view: View) {
        clearSelection()
        (view as TextView).isSelected = true
    }

    fun clearSelection() {
        for (button in buttons) {
            button.isSelected = false
        }
    }

    fun setCheckView(percent: BigDecimal) {
        clearSelection()
        var textView:TextView? = null
        for (button in buttons) {
            // An exact Double comparison, so only the values 0.25, 0.5, 0.75 and 1.0 match. Any
            // other value leaves every button cleared.
            if (percent.toDouble() == button.tag as Double) {
                textView = button
                break
            }
        }
        if (textView == null) return
        textView.isSelected = true
        setButtonStyle(textView)
    }
}
