/*
 * Fills each row of a list of followed traders from a FollowerMyTraderEntity, and registers three
 * child views for separate tap handling. displayMode sets the row's look: 1 gives a plain color
 * background with no padding, and any other value gives the dialog drawable with 12dp padding.
 * Money values are formatted to two decimals with a "$" prefix. Asset size is plain and is shown
 * only when balanceSwitch equals 1.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow.adapter

import android.view.View

import androidx.core.content.res.ResourcesCompat

import app.util.display.DisplayUtil

import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import io.garvotix.exchange.databinding.ItemFollowerTradeInfoLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.utils.DecimalUtil

import kotlinx.coroutines.CommonHelpers

class FollowerTradeInfoAdapter(val displayMode: Int) :
    BaseBindingAdapter<FollowerMyTraderEntity, ItemFollowerTradeInfoLayoutBinding>(
        ItemFollowerTradeInfoLayoutBinding::inflate
    ) {

    init {
        // Registers the position count, avatar and name views as child-click ids, so the screen
        // can tell taps on them apart from taps on the whole row.
        addChildClickViewIds(R.id.ll_position_num, R.id.siv_avator, R.id.tv_trader_name)
    }

    public override fun convert(
        holder: VBViewHolder<ItemFollowerTradeInfoLayoutBinding>,
        item: FollowerMyTraderEntity
    ) {
        val entity = item
        val binding = holder.binding
        if (displayMode == 1) {
            binding.root.background =
                ResourcesCompat.getDrawable(context.resources, R.color.x_bg1, null)
        } else {
            binding.root.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.dialog_bg_2, null)
        }
        // In any mode other than 1, dpToPx(12f) is passed as all three padding arguments; mode 1
        // passes 0 for each.
        val paddingValue = if (displayMode == 1) 0 else DisplayUtil.dpToPx(12f)
        CommonHelpers.setPaddingKeepBottom(binding.root, paddingValue, paddingValue, paddingValue)
        binding.tvTraderName.text = entity.nowNickName
        // If the avatar image fails to load, the default avatar mipmap is shown.
        Glide.with(context)
            .load(entity.profilePic)
            .error(R.mipmap.img_def_avatar)
            .into(binding.sivAvator)
        // A null positionCount shows "0"; totalOrderCount is set as it is, with no fallback.
        binding.tvPositionNum.text = entity.positionCount ?: "0"
        binding.tvFollowNumTotal.text = entity.totalOrderCount
        // Only totalProfit goes through getSafeDouble before formatting; dailyProfit, assetValue
        // and accountFundBalance are formatted directly.
        binding.tvRewardTotal.text =
            "$" + DecimalUtil.beautifulDouble(DecimalUtil.getSafeDouble(entity.totalProfit), 2)
        binding.tvAssetSize.text =
            DecimalUtil.beautifulDouble(entity.assetValue, 2)
        binding.tvRewardToday.text =
            "$" + DecimalUtil.beautifulDouble(entity.dailyProfit, 2)

        binding.tvMarginBalance.text = "$" + DecimalUtil.beautifulDouble(entity.accountFundBalance, 2)
        // The asset size and its title are only shown when the balance switch is 1
        binding.tvAssetSizeTitle.visibility = if (entity.balanceSwitch == 1) View.VISIBLE else View.GONE
        binding.tvAssetSize.visibility = if (entity.balanceSwitch == 1) View.VISIBLE else View.GONE

    }
}
