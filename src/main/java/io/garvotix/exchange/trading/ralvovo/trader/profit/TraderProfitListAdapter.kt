/*
 * Binds each ProfitInfo to a trader profit list row through view binding, showing nickname,
 * formatted snapshot time and profit in USDT.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import app.datetime.DateUtils
import io.garvotix.exchange.databinding.ItemTraderProfitListBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.ProfitInfo
import io.garvotix.exchange.utils.DecimalUtil

class TraderProfitListAdapter : BaseBindingAdapter<ProfitInfo, ItemTraderProfitListBinding>(ItemTraderProfitListBinding::inflate) {
    override fun convert(holder: VBViewHolder<ItemTraderProfitListBinding>, item: ProfitInfo) {
        val info = item
        with(holder.binding){
            tvName.text = info.nickName
            tvTime.text = DateUtils.formatDateTime(info.snapshotTime)
            // Only profits above zero get a "+ " prefix. For example, 2.0 shows "+ ", then
            // beautifulDouble(2.0, 4), then " USDT". A negative value or 0.0 gets no prefix.
            tvProfit.text = "${if (info.profit > 0) "+ " else ""}${DecimalUtil.beautifulDouble(info.profit,4)} USDT"
        }
    }
}
