/*
 * Binds one row of a follower's trade-history list. For each FollowerMyTraderEntity it shows the
 * trader name, an avatar loaded with Glide, the order count, and a dollar-prefixed total profit
 * colored by its sign. The base adapter inflates ItemFollowerHistoryTradeInfoLayoutBinding and
 * calls convert once per item. The arrow, avatar and name views are registered in init as
 * child-click targets, so the hosting screen handles taps on them.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow.adapter

import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.databinding.ItemFollowerHistoryTradeInfoLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.utils.DecimalUtil
import dimension.dp
import kotlinx.coroutines.CommonHelpers as e0

class HistoryFollowerTradeInfoAdapter :
    BaseBindingAdapter<FollowerMyTraderEntity, ItemFollowerHistoryTradeInfoLayoutBinding>(
        ItemFollowerHistoryTradeInfoLayoutBinding::inflate,
    ) {

    init {
        // Taps on these ids go to the adapter's child-click listener, so the host can tell them
        // apart by view id.
        addChildClickViewIds(
            com.ascendex.exchange.R.id.siv_arrow,
            com.ascendex.exchange.R.id.siv_avator,
            com.ascendex.exchange.R.id.tv_trader_name
        )
    }

    override fun convert(holder: VBViewHolder<ItemFollowerHistoryTradeInfoLayoutBinding>, item: FollowerMyTraderEntity) {
        val binding = (holder.binding as ItemFollowerHistoryTradeInfoLayoutBinding).apply {
            // The background is set again on every bind, which replaces whatever background the
            // layout itself declares.
            this.layoutRoot.background = ResourcesCompat.getDrawable(context.resources, R.drawable.dialog_bg_2, null)
        }
        // 12dp spacing for the item layout
        val  dp12 = 12f.dp
        e0.setPaddingKeepBottom(
            binding.layoutRoot,
            dp12,
            dp12,
            dp12,
            )
        binding.tvTraderName.text = item.nowNickName
        Glide.with(context)
            .load(item.profilePic)
            .error(R.mipmap.img_def_avatar)
            .into(binding.sivAvator)
        // The order count is shown exactly as received, with no formatting.
        binding.tvFollowNumTotal.text = item.totalOrderCount
        val totalProfit= DecimalUtil.getSafeDouble(item.totalProfit)
        val percentTotalProfit = DecimalUtil.beautifulDouble(totalProfit, 2)
        val profitColor:ColorStateList = if (totalProfit >= 0) {
            context.getColorStateList(R.color.theme_green)
        } else {
            context.getColorStateList(R.color.theme_red)
        }
        val profitSymbol = if (totalProfit > 0) "+" else ""
        binding.tvRewardTotal.apply {
            setTextColor(profitColor)
            // ${'$'} emits a literal dollar sign, so a positive amount reads as a dollar sign, a
            // plus sign, then the value formatted to two places.
            text = "${'$'}$profitSymbol$percentTotalProfit"
        }
    }

}
