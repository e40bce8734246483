/*
 * A horizontal strip of chart indicators that toggle on tap. Construction inflates the layout and
 * fills the list with main indicators first, then sub indicators, from MainDrawType. It also
 * installs a click handler that flips the item's isCheck, stores the choice in IndicatorSettings,
 * calls the owner's callback and redraws the list. reloadIndicators rebuilds the same list later.
 * The owner's callback is read only at click time, so it may be registered after construction.
 */
package io.garvotix.exchange.widget.kline

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.kline.ui.IndicatorSettings
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ViewKlineIndicatorChooseBinding
import io.garvotix.exchange.kline.ui.entity.KLineTime
import io.garvotix.exchange.kline.util.MainDrawType

class KlineIndicatorChooseView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews(context, attrs)
    }

    lateinit var binding: ViewKlineIndicatorChooseBinding

    private val klineIndicatorAdapter by lazy { KlineIndicatorAdapter() }

    /**
     * This one list instance is handed to the adapter, and reloadIndicators clears and refills it.
     */
    val indicators = ArrayList<KLineTime>()

    fun initViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_kline_indicator_choose, this)
        // bind(this) works because the layout was just inflated with this view as its parent.
        binding = ViewKlineIndicatorChooseBinding.bind(this)
        binding.indicatorList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.indicatorList.adapter = klineIndicatorAdapter

        indicators.addAll(MainDrawType.buildMainIndicators())
        indicators.addAll(MainDrawType.buildSubIndicators())
        klineIndicatorAdapter.setList(indicators)
        // The flag is flipped first, so the saved setting, the callback and the redraw all see the
        // new state; notifyDataSetChanged rebinds every chip.
        klineIndicatorAdapter.itemClickListener = {
            it.isCheck = !it.isCheck
            IndicatorSettings.instance.setIndicatorSelected(it.status, it.isCheck)
            onIndicatorClick?.invoke()
            klineIndicatorAdapter.notifyDataSetChanged()
        }
    }

    fun reloadIndicators() {
        // Clearing first keeps the main and sub indicators from being appended a second time.
        indicators.clear()
        indicators.addAll(MainDrawType.buildMainIndicators())
        indicators.addAll(MainDrawType.buildSubIndicators())
        klineIndicatorAdapter.setList(indicators)
    }

    /**
     * Stays null until the owner registers a callback; the click handler skips it in that case
     * through ?.invoke.
     */
    private var onIndicatorClick: (()->Unit)? = null
    fun setOnIndicatorClick(onIndicatorClick: (()->Unit)) {
        this.onIndicatorClick = onIndicatorClick
    }

}
