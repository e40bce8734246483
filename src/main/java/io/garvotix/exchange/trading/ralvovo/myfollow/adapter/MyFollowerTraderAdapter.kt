/*
 * Binds rows of the traders the user follows from FollowerMyTraderEntity. Each row shows the name,
 * the order count, a followed-profit amount whose color and prefix depend on its sign, and an
 * asset-size block. Four views, including item_root, are registered as child-click targets. This
 * lets the host tell follow-progress, cancel, settings and whole-row taps apart by view id.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow.adapter

import android.content.res.ColorStateList
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.ItemFollowerMyTraderLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.utils.DecimalUtil

class MyFollowerTraderAdapter :
    BaseBindingAdapter<FollowerMyTraderEntity, ItemFollowerMyTraderLayoutBinding>(
        ItemFollowerMyTraderLayoutBinding::inflate,
    ) {

    init {
        addChildClickViewIds(
            com.ascendex.exchange.R.id.mbt_follow_process,
            com.ascendex.exchange.R.id.mbt_cancel_follow,
            com.ascendex.exchange.R.id.mbt_follow_setting,
            com.ascendex.exchange.R.id.item_root
        )
    }
    override fun convert(holder: VBViewHolder<ItemFollowerMyTraderLayoutBinding>, item: FollowerMyTraderEntity) {
        val binding = holder.binding as ItemFollowerMyTraderLayoutBinding
        binding.tvTraderName.text = item.nowNickName
        binding.tvTotalFollowNum.text = item.totalOrderCount
        // Profit here comes from totalFollowedPnl rather than totalProfit. The zero-is-green,
        // plus-only-above-zero rules match the history adapter.
        val totalProfit= DecimalUtil.getSafeDouble(item.totalFollowedPnl)
        val percentTotalProfit = DecimalUtil.beautifulDouble(totalProfit, 2)
        val profitColor :ColorStateList = if (totalProfit >= 0) {
            context.getColorStateList(com.ascendex.exchange.R.color.theme_green)
        } else {
            context.getColorStateList(com.ascendex.exchange.R.color.theme_red)
        }
        val profitSymbol = if (totalProfit > 0) "+" else ""
        // Only a balanceSwitch of exactly 1 shows the asset block. Any other value sets it to
        // GONE, which also removes its space from the row.
        val assetVisible = item.balanceSwitch==1
        binding.layoutAssetSize.visibility = if (assetVisible) View.VISIBLE else View.GONE
        binding.tvTotalReward.apply {
            setTextColor(profitColor)
            text = "${'$'}$profitSymbol$percentTotalProfit"
        }
        // The asset text is filled whether or not the block is visible. Unlike the profit, it gets
        // no dollar sign, sign prefix or color.
        val percentAssetProfit = DecimalUtil.beautifulDouble(item.assetValue, 2)
        binding.tvAssetSize.text = percentAssetProfit
    }

}
