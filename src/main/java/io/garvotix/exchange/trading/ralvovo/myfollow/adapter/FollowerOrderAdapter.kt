/*
 * Binds each follower position row in a list: side, symbol, leverage, profit figures, prices,
 * take-profit/stop-loss and position id, each taken from a TraderOrderEntity. The constructor's
 * traderId decides whether every row shows the trader's name and avatar. Symbol display names and
 * base assets come from the shared futures product cache in ConfigCacheRegistry. Taps on the
 * share, stop-loss, close, position-id and TP/SL views are registered as child clicks, so the
 * hosting screen handles them rather than this adapter.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow.adapter

import androidx.core.content.res.ResourcesCompat

import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import io.garvotix.exchange.databinding.ItemFollowerOrderPositionLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.garvotix.exchange.utils.UIUtils

import app.cache.ConfigCacheRegistry

class FollowerOrderAdapter(
    private val traderId: String?
) : BaseBindingAdapter<TraderOrderEntity, ItemFollowerOrderPositionLayoutBinding>(ItemFollowerOrderPositionLayoutBinding::inflate) {

    init {
        // These ids must be registered before rows are bound, or taps on these views never reach
        // the adapter's child click listener.
        addChildClickViewIds(R.id.iv_share, R.id.mbt_stop_loss, R.id.mbt_close_position, R.id.layout_position_id, R.id.layout_tp_sl)
    }

    override fun convert(holder: VBViewHolder<ItemFollowerOrderPositionLayoutBinding>, item: TraderOrderEntity) {
        val binding = holder.binding
        // 无交易员时显示昵称和头像
        if (traderId == null){
            UIUtils.makeVisibility(binding.tvName)
            UIUtils.makeVisibility(binding.ivAvator)
        }else{
            UIUtils.makeGone(binding.tvName)
            UIUtils.makeGone(binding.ivAvator)
        }
        // 交易方向
        binding.tvType.text = if (item.isLong) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            context.getString(R.string.app_balance_future_short)
        }
        // 合约名称
        binding.tvSymbol.text = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(item.symbol)
        //全仓 + 杠杆倍数
        val marginHori = context.getString(R.string.app_futures_cross) + " " + item.leverage + "X"
        binding.tvLeverage.text = marginHori
        //收益率
        val pnlRate = DecimalUtil.getSafeDouble(item.pnlRate)
        // Zero counts as green but gets no plus sign: 0.0 shows green without "+", and 0.05 shows
        // green with "+".
        val pnlRateColor = if (pnlRate < 0.0) context.getColor(R.color.theme_red) else context.getColor(R.color.theme_green)
        val pnlRateStr = (if (pnlRate > 0.0) "+" else "") + DecimalUtil.formatPercentValue(item.pnlRate)
        binding.tvHistoryPnl.text = pnlRateStr
        binding.tvHistoryPnl.setTextColor(pnlRateColor)
        //未实现盈亏
        val unrealizedPnl = DecimalUtil.getSafeDouble(item.unrealizedPnl)
        // Same rule as the return rate. The plus is added only above zero, and green is used from
        // zero up. So -1.5 shows red with no added sign.
        val unrealizedPnlText = if (unrealizedPnl > 0.0) "+" + DecimalUtil.beautifulDouble(item.unrealizedPnl, 2) else DecimalUtil.beautifulDouble(item.unrealizedPnl, 2)
        val unrealizedPnlColor = if (unrealizedPnl >= 0.0) context.getColor(R.color.theme_green) else context.getColor(R.color.theme_red)
        binding.tvUnrealizedPnl.text = unrealizedPnlText
        binding.tvUnrealizedPnl.setTextColor(unrealizedPnlColor)
        //持仓量
        binding.tvPositionAmount.text = BigDecimalUtils.abs(item.position)
        //初始保证金
        binding.tvContract.text = DecimalUtil.beautifulDouble(item.margin, 2)
        //强平价格
        binding.tvLiquidationPrice.text = DecimalUtil.beautifulDouble(item.estLiqPx, 2)
        //均价
        binding.tvAvgPrice.text = DecimalUtil.beautifulDouble(item.avgOpenPx, 2)
        //止盈止损
        val stopProfit = if (DecimalUtil.getSafeDouble(item.takeProfitPx) <= 0.0) "--" else item.takeProfitPx!!
        // A price that is zero or below shows as "--". Otherwise the raw string is used
        // unformatted, so take-profit "0" and stop-loss "25000" show "--/25000".
        val stopLoss = if (DecimalUtil.getSafeDouble(item.stopLossPx) <= 0.0) "--" else item.stopLossPx!!
        val stopProfitAndLoss = stopProfit + "/" + stopLoss
        binding.tvTpSl.text = stopProfitAndLoss
        //止盈止损后面添加箭头
        if (item.hasTpSl){
            val iconRight = ResourcesCompat.getDrawable(context.resources, R.drawable.svg_right_arrow,null)
            binding.tvTpSl.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,iconRight,null)
        }else{
            binding.tvTpSl.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null)
        }
        val tpSlTextColor = if (item.hasTpSl){
            context.getColorStateList(R.color.theme_color)
        }else{
            context.getColorStateList(R.color.theme_title)
        }
        binding.tvTpSl.setTextColor(tpSlTextColor)

        //持仓ID
        val positionId = context.getString(R.string.futures_position_id, StringUtils.encryptPosId(item.positionId))
        binding.tvPositionId.text = positionId
        //交易员昵称
        binding.tvName.text = item.nowNickName
        // The avatar is loaded even when it is hidden for a known trader, and the default avatar
        // image is shown if loading fails.
        Glide.with(context).load(item.profilePic).error(R.mipmap.img_def_avatar).into(binding.ivAvator)
        //合约量（BAB）
        val baseCurrency = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(item.symbol)?.baseAsset
        binding.tvPositionTitle.text = context.getString(R.string.app_futures_contract_open_interest) + (if (baseCurrency != null) "($baseCurrency)" else "")
        //tp/sl(USDT)
        val tpsl = context.getString(R.string.app_trade_future_take_profit)+"/"+context.getString(R.string.app_trade_future_stop_loss)+"(USDT)"
        binding.tvTpSlTitle.text = tpsl
    }
}
