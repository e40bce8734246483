/*
 * Renders K-line period options. The item whose isCheck is true shows the select flag, a
 * highlighted background and the secondary text color; the others hide the flag and use an
 * outlined background with gray text.
 */
package io.garvotix.exchange.kline.ui.adapter

import android.widget.TextView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.entity.KLineTime

class PeriodFilterAdapter: BaseQuickAdapter<KLineTime, BaseViewHolder>(
    R.layout.item_kline_period_filter) {

    override fun convert(holder: BaseViewHolder, item: KLineTime) {
        val tvPeriod = holder.getView<TextView>(R.id.tvPeriod)
        tvPeriod.text = item.name
        // Both branches below set the background and the text color, so a recycled row never keeps
        // the previous item's selected style.
        holder.setGone(R.id.ivPeriodSelectFlag, !item.isCheck)
        if (item.isCheck) {
            tvPeriod.setBackgroundResource(R.drawable.bg_order_history_menu_select)
            val green = tvPeriod.context.resources.getColor(R.color.x_secondary)
            tvPeriod.setTextColor(green)
        } else {
            tvPeriod.setBackgroundResource(R.drawable.bg_radius4_stroke1_neutrals_400)
            val gray = tvPeriod.context.resources.getColor(R.color.n_text_03)
            tvPeriod.setTextColor(gray)
        }
    }

}
