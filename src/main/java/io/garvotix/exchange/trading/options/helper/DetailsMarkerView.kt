/*
 * Marker for an options chart: when a point is highlighted, refreshContent fills the layout's
 * three text views from that entry, taking the time and asset price from the KLineEntity stored as
 * the entry's data and the contract price from the entry's y value. Both offset overrides ignore
 * the offset passed in and always shift by 20 and 16.
 */
package io.garvotix.exchange.trading.options.helper

import androidx.core.view.ViewCompat
import android.content.Context
import android.widget.TextView
import com.ascendex.exchange.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import app.datetime.DateUtils
import io.garvotix.library.entity.KLineEntity
import com.github.mikephil.charting.highlight.Highlight

class DetailsMarkerView(context: Context) : MarkerView(context, R.layout.view_option_details_marker) {

    private val assetPriceView: TextView = ViewCompat.requireViewById(this, R.id.tv_asset_price)
    private val consPriceView: TextView = ViewCompat.requireViewById(this, R.id.tv_cons_price)
    private val timeView: TextView = ViewCompat.requireViewById(this, R.id.tv_time)


    override fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
        // The entry's data must be a KLineEntity, or this cast throws.
        val kLineEntity = e.data as KLineEntity
        timeView.text = DateUtils.monthDayTime.format(kLineEntity.ts)
        // A y of 0 or below shows "--"; a y of 12.5 shows "$12.5".
        if (e.y <= 0) consPriceView.text = "--" else consPriceView.text ="$${e.y}"
        assetPriceView.text = "$${kLineEntity.c}"
    }

    override fun offsetLeftAndRight(offset: Int) {
        super.offsetLeftAndRight(20)
    }

    override fun offsetTopAndBottom(offset: Int) {
        super.offsetTopAndBottom(16)
    }
}
