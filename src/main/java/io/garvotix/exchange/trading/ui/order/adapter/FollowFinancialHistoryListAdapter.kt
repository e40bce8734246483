/*
 * Binds financial history records to balance-change rows. Each row is inflated from its layout and
 * filled with asset, formatted time, amount, and symbol. Its record type label comes from the map
 * given to the constructor.
 */
package io.garvotix.exchange.trading.ui.order.adapter

import com.ascendex.exchange.R
import app.datetime.DateUtils
import io.garvotix.exchange.databinding.ItemFollowBalanceChangeLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo
import io.garvotix.exchange.utils.DecimalUtil

class FollowFinancialHistoryListAdapter(val map: Map<Any?, Any?>) :
    BaseBindingAdapter<FuturesFinancialHistoryInfo, ItemFollowBalanceChangeLayoutBinding>({ inflater, parent, attach ->
        val view = inflater.inflate(R.layout.item_follow_balance_change_layout, parent, false);
        /**
         * Inflation never attaches, so the row is added to parent only when attach is requested.
         */
        if (attach) {
            parent?.addView(view)
        }
        ItemFollowBalanceChangeLayoutBinding.bind(view)
    }) {

    override fun convert(holder: VBViewHolder<ItemFollowBalanceChangeLayoutBinding>, item: FuturesFinancialHistoryInfo) {
        holder.binding.tvAsset.text = item.asset
        holder.binding.tvTime.text = DateUtils.formatDateTime(item.time)
        holder.binding.tvTotalValue.text = DecimalUtil.beautifulDouble(item.amount,8)
        // A null symbol shows "--".
        holder.binding.tvFuturesName.text = item.symbol?: "--"
        // A record type missing from the map gives null text.
        holder.binding.tvTypeName.text = map[item.recordType] as CharSequence?
    }

}
