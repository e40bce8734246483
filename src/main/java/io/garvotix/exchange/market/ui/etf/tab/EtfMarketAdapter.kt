/*
 * Binds one ETF market row from a MarketDataUIEntity. The symbol, last price and 24h change come
 * from the entity. The logo, full name and long/short styling come from the spot config product
 * looked up by the same symbol.
 */
package io.garvotix.exchange.market.ui.etf.tab

import android.widget.ImageView
import android.widget.TextView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.utils.SpannableStringUtil

class EtfMarketAdapter() :
    BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder>(R.layout.item_fm_etf_market) {

    override fun convert(holder: BaseViewHolder, item: MarketDataUIEntity) {
        //etf名称
        holder.setText(R.id.tv_symbol, SpannableStringUtil.etfSymbolColor(item.s))
        // 最新价格
        holder.setText(R.id.tv_price, item.c)
        // This text is replaced by one of the sign branches at the end of convert.
        holder.setText(R.id.tv_h24, item.h24.toString() + "%")
        // logo
        Glide.with(holder.itemView)
            .load(androidx.room.AppHelpers.getSpotConfig().getProduct(item.s)?.logUrl)
            .placeholder(R.mipmap.asset_loading_img)
            .error(R.mipmap.asset_loading_img)
            .into(holder.getView<ImageView>(R.id.iv_icon))

        val mbtInfo = holder.getView<MaterialButton>(R.id.mbt_info)
        // When no product matches the symbol, the info button is left as it is.
        androidx.room.AppHelpers.getSpotConfig().getProduct(item.s)?.run {
            mbtInfo.text = this.etfFullName
            // The comparison ignores case, so "long" or "LONG" also turns green; every other type
            // is styled red.
            if (this.etfType.equals("Long", true)){
                mbtInfo.setTextColor(context.getColor(R.color.theme_green))
                mbtInfo.strokeColor = context.getColorStateList(R.color.theme_green)
            }else{
                mbtInfo.setTextColor(context.getColor(R.color.theme_red))
                mbtInfo.strokeColor = context.getColorStateList(R.color.theme_red)
            }

        }
        //涨跌幅
        if (item.h24 > 0) {
            holder.getView<TextView>(R.id.tv_h24).setTextColor(context.getColor(R.color.theme_green))
            holder.setText(R.id.tv_h24, "+" + item.h24+"%")
        } else if (item.h24 < 0) {
            holder.getView<TextView>(R.id.tv_h24).setTextColor(context.getColor(R.color.theme_red))
            holder.setText(R.id.tv_h24, item.h24.toString() + "%")
        } else {
            holder.getView<TextView>(R.id.tv_h24).setTextColor(context.getColor(R.color.theme_title))
            holder.setText(R.id.tv_h24, item.h24.toString() + "%")
        }

    }

}
