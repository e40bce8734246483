/*
 * Binds one tile per settlement price of an option position, showing its minute number and one of
 * three states: settled (hit or miss against the strike), next (with a countdown) or pending. The
 * shared countdownText field is read by both bind paths. Callers update it and then notify with
 * payload 1, so only the countdown text is rewritten and the tile is not fully rebound.
 */
package io.garvotix.exchange.trading.options.adapter

import com.ascendex.exchange.R

import app.datetime.DensityUtils2
import io.garvotix.exchange.databinding.ItemOptionsSettlePriceLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.options.entity.OptionPosition
import io.garvotix.exchange.trading.options.entity.OptionsSettlePrice
import io.garvotix.exchange.utils.UIUtils

class OptSettlePriceAdapter(val position: OptionPosition?) : BaseBindingAdapter<OptionsSettlePrice,ItemOptionsSettlePriceLayoutBinding>(
    ItemOptionsSettlePriceLayoutBinding::inflate
) {

    /**
     * Countdown shown on the next tile. Set it before a full bind or a payload-1 refresh, because
     * both copy it as it stands.
     */
    var countdownText = ""

    override fun convert(holder: VBViewHolder<ItemOptionsSettlePriceLayoutBinding>, item: OptionsSettlePrice) {
        // When position is null the whole bind is skipped and the tile keeps whatever it showed
        // before; inside, instrument is the position's instrument.
        position?.apply {
            // Numbering follows list position, so the third tile reads Min.3. Padding and the
            // countdown are reset first because a reused tile may still carry next-tile styling.
            holder.binding.tvMinute.text = "Min.${holder.layoutPosition + 1}"
            holder.binding.ifvBg.setPadding(0,0,0,0)
            UIUtils.makeGone(holder.binding.tvCountTime)
            // A past entry whose cprice is null is not treated as settled and falls through to the
            // pending styling.
            if(item.isPast&&item.cprice!=null){
                holder.binding.ifvBg.strokeWidth=0f;
                UIUtils.makeVisibility(holder.binding.ivSettleHitStatus)
                // Side c is matched ignoring case and hits at or above the strike, so with strike
                // 100 a cprice of 100 hits. Any other side hits at or below the strike, so a
                // cprice of 101 misses.
                if(instrument.side.equals("c", ignoreCase = true)){
                    if(item.cprice!!>=instrument.strike){
                        holder.binding.ifvBg.setBackgroundColor(context.getColor(R.color.color_options_hits))
                        holder.binding.ivSettleHitStatus.setImageResource(R.drawable.svg_options_hits)
                    }else{
                        holder.binding.ifvBg.setBackgroundColor(context.getColor(R.color.x_bg2))
                        holder.binding.ivSettleHitStatus.setImageResource(R.drawable.svg_options_miss)
                    }
                }else{
                    if(item.cprice!!<=instrument.strike){
                        holder.binding.ifvBg.setBackgroundColor(context.getColor(R.color.color_options_hits))
                        holder.binding.ivSettleHitStatus.setImageResource(R.drawable.svg_options_hits)
                    }else{
                        holder.binding.ifvBg.setBackgroundColor(context.getColor(R.color.x_bg2))
                        holder.binding.ivSettleHitStatus.setImageResource(R.drawable.svg_options_miss)
                    }
                }
            } else {
                UIUtils.makeGone(holder.binding.ivSettleHitStatus)
                val padding = DensityUtils2.dpToPx(1f)
                holder.binding.ifvBg.setPadding(padding, padding, padding, padding)
                // The next tile drops the Min. prefix, gets a 1dp accent stroke and shows the
                // countdown. Other pending tiles get a 1dp stroke in the divider color.
                if (item.isNext) {
                    holder.binding.tvMinute.text = "${holder.layoutPosition + 1}"
                    holder.binding.ifvBg.setBackgroundColor(context.getColor(R.color.x_bg1))
                    holder.binding.ifvBg.setStrokeColor(context.getColorStateList(R.color.bsc_button_divider))
                    holder.binding.ifvBg.setStrokeWidth(DensityUtils2.dpToPx(1f).toFloat())
                    holder.binding.tvCountTime.text = countdownText
                    UIUtils.makeVisibility(holder.binding.tvCountTime)
                } else {
                    holder.binding.ifvBg.setBackgroundColor(context.getColor(R.color.x_bg1))
                    holder.binding.ifvBg.setStrokeColor(context.getColorStateList(R.color.x_divider))
                    holder.binding.ifvBg.setStrokeWidth(DensityUtils2.dpToPx(1f).toFloat())
                }
            }
        }

    }

    override fun convert(holder: VBViewHolder<ItemOptionsSettlePriceLayoutBinding>, item: OptionsSettlePrice, payloads: List<Any>) {
        // Only an Int payload equal to 1 acts here. It rewrites and shows the countdown and leaves
        // colors, stroke and hit state untouched.
        for (payload in payloads) {
            when (payload) {
                is Int -> {
                    // payload 1 refreshes only the countdown text
                    if (payload == 1) {
                        holder.binding.tvCountTime.text = countdownText
                        UIUtils.makeVisibility(holder.binding.tvCountTime)
                    }
                }
            }
        }
    }


}
