/*
 * Shows futures balance-change records as list rows, each with its asset, time, amount to eight
 * decimals, an optional contract symbol and a type name. The type name is looked up in the name
 * map given at construction, keyed by each record's recordType.
 */
package io.garvotix.exchange.trading.ui.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ascendex.exchange.R

import io.garvotix.exchange.databinding.ItemFuturesBalanceChangeLayoutBinding
import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo
import io.garvotix.exchange.utils.DecimalUtil

import app.datetime.DateUtils

class FuturesFinancialHistoryListAdapter(
    data: ArrayList<FuturesFinancialHistoryInfo>,
    map: Map<String, String>
) : RecyclerView.Adapter<FuturesFinancialHistoryListAdapter.FHolder>() {

    val nameMap: Map<String, String> = map
    val items: List<FuturesFinancialHistoryInfo> = data

    override fun getItemCount(): Int {
        return items.size
    }

    inner class FHolder(val binding: ItemFuturesBalanceChangeLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_futures_balance_change_layout, parent, false)
        val binding = ItemFuturesBalanceChangeLayoutBinding.bind(inflate)
        return FHolder(binding)
    }

    override fun onBindViewHolder(holder: FHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            tvAsset.text = item.asset
            tvTime.text = DateUtils.formatDateTime(item.time)
            tvTotalValue.text = DecimalUtil.beautifulDouble(item.amount, 8)

            // INVISIBLE rather than GONE keeps the row's space and column alignment when a record
            // has no symbol; both branches set visibility because rows are recycled.
            if (item.symbol.isNullOrEmpty()) {
                tvFuturesName.visibility = View.INVISIBLE
                tvFuturesTitle.visibility = View.INVISIBLE
            } else {
                tvFuturesName.visibility = View.VISIBLE
                tvFuturesTitle.visibility = View.VISIBLE
                tvFuturesName.text = item.symbol
            }
            // A recordType that is missing from nameMap yields null, which leaves the label empty.
            tvTypeName.text = nameMap[item.recordType]
        }
    }
}
