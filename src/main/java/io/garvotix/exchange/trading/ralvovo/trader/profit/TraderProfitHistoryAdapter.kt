/*
 * Binds each ProfitHistoryInfo to a row, showing the date as given and the profit formatted to two
 * decimals by DecimalUtil.beautifulDouble.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import android.widget.TextView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.trading.ralvovo.entity.ProfitHistoryInfo
import io.garvotix.exchange.utils.DecimalUtil

/** Days of past profit sharing: the date and the profit shared that day (USDT). */
class TraderProfitHistoryAdapter :
    BaseQuickAdapter<ProfitHistoryInfo, BaseViewHolder>(R.layout.item_trader_profit_history) {

    override fun convert(holder: BaseViewHolder, item: ProfitHistoryInfo) {
        holder.setText(R.id.tv_date, item.date)
        val profit = holder.getView<TextView>(R.id.tv_profit)
        profit.text = DecimalUtil.beautifulDouble(item.profit, 2)
    }
}
