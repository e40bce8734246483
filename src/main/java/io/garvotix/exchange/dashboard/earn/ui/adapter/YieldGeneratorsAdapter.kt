package io.garvotix.exchange.dashboard.earn.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.earn.entity.Generator

/**
 * Grid of yield generators in the opportunity filter. A logoUrl starting with "http" is loaded
 * from the network, anything else is taken as a drawable name (the "all" entry uses
 * "svg_earn_opportunities"). The checked generator is drawn with the selected border.
 */
class YieldGeneratorsAdapter(data: MutableList<Generator>? = null) :
    BaseQuickAdapter<Generator, BaseViewHolder>(R.layout.item_earn_yield_generator_grid, data) {

    @SuppressLint("DiscouragedApi")
    override fun convert(holder: BaseViewHolder, item: Generator) {
        holder.setText(R.id.tv_name, item.name)
        val logo = holder.getView<ImageView>(R.id.iv_logo)
        if (item.logoUrl.startsWith("http")) {
            Glide.with(logo).load(item.logoUrl).error(R.mipmap.asset_loading_img).into(logo)
        } else {
            val drawableId = context.resources.getIdentifier(item.logoUrl, "drawable", context.packageName)
            if (drawableId != 0) logo.setImageResource(drawableId) else logo.setImageResource(R.mipmap.asset_loading_img)
        }
        holder.setBackgroundResource(
            R.id.layout_item,
            if (item.checked) R.drawable.ma_color_item_selected_border_bg else 0
        )
    }

    /** A change with a payload (a new pick in the grid) redraws the row the same way. */
    override fun convert(holder: BaseViewHolder, item: Generator, payloads: List<Any>) {
        convert(holder, item)
    }
}
