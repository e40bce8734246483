package io.garvotix.exchange.trading.options.helper

import android.content.Context
import android.widget.TextView
import com.ascendex.exchange.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import app.datetime.DateUtils
import io.garvotix.library.entity.KLineEntity
import y1.d_2

class DetailsMarkerView(context: Context) : MarkerView(context) {

    private val assetPriceView: TextView = findViewById(R.id.tv_asset_price)
    private val consPriceView: TextView = findViewById(R.id.tv_cons_price)
    private val timeView: TextView = findViewById(R.id.tv_time)


    override fun a(e: Entry, highlight: d_2) {
        super.a(e, highlight)
        // The value from e.a() must be a KLineEntity, or this cast throws.
        val kLineEntity = e.a() as KLineEntity
        timeView.text = DateUtils.monthDayTime.format(kLineEntity.ts)
        // Zero and negative entry values show "--" instead of a dollar price.
        if (e.c() <= 0) consPriceView.text = "--" else consPriceView.text ="$${e.c()}"
        assetPriceView.text = "$${kLineEntity.c}"
    }

    /**
     * The offset passed in is not used; the marker always shifts by 20 horizontally and 16
     * vertically.
     */
    override fun offsetLeftAndRight(offset: Int) {
        super.offsetLeftAndRight(20)
    }

    override fun offsetTopAndBottom(offset: Int) {
        super.offsetTopAndBottom(16)
    }
}
