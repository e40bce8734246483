/*
 * Binds each options position to a row showing asset, contract and entry price to four decimals,
 * size, upl_rate as ROI, a bull or bear image, and either a sell or a detail button. Clicks on the
 * row root and on both buttons are registered once in init, so the adapter's owner receives
 * child-click callbacks for them.
 */
package io.garvotix.exchange.trading.options.adapter

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.databinding.ItemOptionsPositionBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.options.entity.OptionPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class OptPositionAdapter:BaseBindingAdapter<OptionPosition, ItemOptionsPositionBinding>(ItemOptionsPositionBinding::inflate){
    init {
        addChildClickViewIds(R.id.layout_root,R.id.mbt_sell,R.id.mbt_detail)
    }
    override fun convert(holder: VBViewHolder<ItemOptionsPositionBinding>, item: OptionPosition) {
        holder.binding.tvAssetName.text =item.instrument.asset
        holder.binding.tvContractPrice.text = DecimalUtil.beautifulDouble(item.instrument.price,4)
        holder.binding.tvEntryPrice.text = DecimalUtil.beautifulDouble(item.price,4)
        Glide.with(context).load(item.instrument.iconUrl).into(holder.binding.ivAssetLogo)
        holder.binding.tvSize.text = item.size.toString()
        holder.binding.tvRoi.text = DecimalUtil.formatPercentValue(item.upl_rate)
        // Only an exact, case-sensitive "c" picks img_niu. Any other side value shows img_bear.
        if(item.instrument.side =="c"){
            holder.binding.ivBear.setImageResource(R.mipmap.img_niu)
        }else{
            holder.binding.ivBear.setImageResource(R.mipmap.img_bear)
        }
        // Status "active" in any case shows sell and hides detail. Any other status does the
        // reverse. Both branches set both buttons, so a reused row never keeps the previous item's
        // button state.
        if(item.status.equals("active",true)){
            UIUtils.makeVisibility(holder.binding.mbtSell)
            UIUtils.makeGone(holder.binding.mbtDetail)
        }else{
            UIUtils.makeGone(holder.binding.mbtSell)
            UIUtils.makeVisibility(holder.binding.mbtDetail)
        }
    }
}
