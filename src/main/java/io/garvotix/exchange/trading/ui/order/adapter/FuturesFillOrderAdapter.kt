/*
 * Binds futures fill records to the rows of a RecyclerView list, with one FHolder per row inflated
 * from the fill-history layout. onBindViewHolder reads one FuturesFillOrderInfo and sets the side
 * colour, the copy-trading tag, the symbol with leverage, the position id, the PnL and return
 * rate, and the fill figures. Taps on the position id, the share icon and the PnL label go to the
 * optional itemListener along with the bound item.
 */
package io.garvotix.exchange.trading.ui.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ascendex.exchange.R

import orderitem.OrderItemListener

import app.kline.ui.OrderViewHelper

import app.datetime.DateUtils

import io.garvotix.exchange.databinding.ItemFutureFillOrderHistroyBinding
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import io.garvotix.exchange.utils.UIUtils.makeGone
import io.garvotix.exchange.utils.UIUtils.makeVisibility

class FuturesFillOrderAdapter(
    data: ArrayList<FuturesFillOrderInfo>
) : RecyclerView.Adapter<FuturesFillOrderAdapter.FHolder>() {

    /**
     * Holds the caller's list reference itself, not a copy, so changes to that ArrayList show up
     * only after the adapter's notify methods are called.
     */
    val mListData: List<FuturesFillOrderInfo> = data
    /**
     * Optional; while it is null, the click handlers set in onBindViewHolder do nothing.
     */
    var itemListener: OrderItemListener? = null

    override fun getItemCount(): Int {
        return mListData.size
    }

    inner class FHolder(val binding: ItemFutureFillOrderHistroyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_future_fill_order_histroy, parent, false)
        val binding = ItemFutureFillOrderHistroyBinding.bind(inflate)
        return FHolder(binding)
    }

    override fun onBindViewHolder(holder: FHolder, position: Int) {
        val item = mListData[position]
        holder.binding.run {
            // Only the exact lowercase string "buy" counts as a buy; any other side, including
            // null, is shown as a sell with the red background.
            if (item.side == "buy") {
                tvTradeType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
                tvTradeType.text = holder.itemView.context.getString(R.string.app_trade_order_type_buy)
            } else {
                tvTradeType.text = holder.itemView.context.getString(R.string.app_trade_order_type_sell)
                tvTradeType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            }

            // Copy-trading orders (trader or follower) get a tag
            if ("ralvoVoTrader".equals(item.specialOrderType, true) ||
                "ralvoVoFollower".equals(item.specialOrderType, true)) {

                tvCpTradingType.makeVisibility()

                // The match ignores case, so any casing of the trader type gets the copy-trading
                // label, and the follower type gets the follow-order label.
                if ("ralvoVoTrader".equals(item.specialOrderType, true)) {
                    tvCpTradingType.text = holder.itemView.context.getText(R.string.cp_trading)
                } else {
                    tvCpTradingType.text = holder.itemView.context.getText(R.string.app_follow_order)
                }

            } else {
                // Views are recycled, so each branch sets visibility explicitly to clear whatever
                // a previous row left behind.
                tvCpTradingType.makeGone()
            }

            // For example, asset "BTCUSDT" with leverage 20 gives "BTCUSDT 20X", and a null
            // leverage gives "BTCUSDT --X".
            val symbol = "${item.asset} ${item.leverage ?: "--"}X"
            tvTradeSymbol.text = symbol

            if (item.positionId.isNullOrEmpty()) {
                tvPositionId.makeGone()
            } else {
                tvPositionId.makeVisibility()
                val formatString =
                    holder.itemView.context.getString(R.string.futures_position_id)
                // The id goes through StringUtils.encryptPosId before it is placed into the
                // futures_position_id format string.
                tvPositionId.text = String.format(formatString, StringUtils.encryptPosId(item.positionId))

                tvPositionId.setOnClickListener { itemListener?.onItemChildClick(item, it) }
            }

            tvTradeSide.text = OrderViewHelper.getSideLabel(
                item.side, item.positionMode, tvTradeSide, root.context
            )

            tvTradeTime.text = DateUtils.formatDateTime(item.timestamp)

            val pnl = DecimalUtil.getSafeDouble(item.pnl)

            // An exact zero PnL counts as no result: both values show "--", the colour turns
            // neutral and sharing is hidden.
            if (pnl == 0.0) {
                tvPnlValue.text = "--"
                tvRorValue.text = "--"
                tvPnlValue.setTextColor(
                    holder.itemView.context.getColor(R.color.x_text_color_1)
                )
                ivShare.visibility = View.GONE
            } else {
                // The share icon appears only for a non-zero PnL on items flagged isNew.
                if (item.isNew) {
                    ivShare.visibility = View.VISIBLE
                } else {
                    ivShare.visibility = View.GONE
                }

                tvPnlValue.text = DecimalUtil.beautifulDouble(item.pnl, 4)

                // Positive PnL is green and negative PnL is red; zero never reaches this point
                // because of the branch above.
                val id = if (pnl > 0) {
                    R.color.theme_green
                } else R.color.theme_red
                tvPnlValue.setTextColor(holder.itemView.context.getColor(id))

                val profitRate = DecimalUtil.formatPercentValue(
                    item.getProfitRate()
                )

                tvRorValue.text = profitRate
            }

            // The listener is attached even while the icon is hidden, but a view set to GONE
            // receives no taps.
            ivShare.setOnClickListener { itemListener?.onItemChildClick(item, it) }

            tvPnl.setOnClickListener {
                itemListener?.onItemChildClick(item, it)
            }

            val tip = holder.itemView.context.getString(R.string.app_delegate_order_already_traded_volume)
            // Removes every "USDT" from the asset to name the base currency, so "BTCUSDT" gives
            // "(BTC)" after the traded-volume label.
            val baseAsset = "(${item.asset.replace("USDT", "")})"
            tvOrderCount.text = "$tip$baseAsset"

            // The PnL, price and fee labels always carry a fixed USDT unit, whatever the asset.
            tvPnl.text = holder.itemView.context.getString(R.string.futures_item_fill_order_pnl) + "(USDT)"


            tvPrice.text =
                holder.itemView.context.getString(R.string.futures_item_fill_order_price) + " (USDT)"

            // The filled price, quantity and fee strings are shown as received, without the
            // decimal formatting that PnL gets.
            tvPriceValue.text = item.filledPx
            tvOrderCountValue.text = item.filledQty
            tvFees.text =
                holder.itemView.context.getString(R.string.futures_item_fill_order_fees) + " (USDT)"
            tvFeesValue.text = item.fee
        }
    }
}
