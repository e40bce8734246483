/*
 * Fills each P2P order row from an order entity: the time, a status label whose text, color and
 * arrow depend on the status and side, a buy or sell badge, the amounts, the merchant and the
 * payment method icon. Tapping that icon shows a bubble naming the payment method. The adapter
 * keeps the open bubble in a field, so taps are ignored while it shows and it is dismissed when
 * the adapter leaves its list. The status area is also registered for the adapter's child click
 * callbacks.
 */
package io.garvotix.exchange.dashboard.p2p.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateUtils
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.dashboard.p2p.dialog.P2pBubbleTipsPopup
import io.garvotix.exchange.dashboard.p2p.extension.showPayMethodTip
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderListEntity
import java.util.Date

class P2pOrderListAdapter : BaseQuickAdapter<P2POrderListEntity, BaseViewHolder>(R.layout.item_p2p_order_detail) {
    companion object{
        private const val defaultIndex = 0
    }

    init {
        // Makes taps on ll_status reach the child click listener set on this adapter.
        addChildClickViewIds(R.id.ll_status)
    }
    /**
     * Shared by every row, so at most one bubble is tracked at a time; a tap replaces it only once
     * the previous bubble is no longer showing.
     */
    var dialog: P2pBubbleTipsPopup? = null
    override fun convert(holder: BaseViewHolder, item: P2POrderListEntity) {
        item.let {
            // Fall back to the update time when no creation time is set
            if(it.createTime != 0L){
                // A createTime of 0 is treated as unset, and both times are read as epoch
                // milliseconds by Date.
                holder.setText(R.id.tv_order_time, DateUtils.shortDateTime.format(Date(it.createTime)))}
            else{
                holder.setText(R.id.tv_order_time, DateUtils.shortDateTime.format(Date(it.updateTime)))}

            // UNPAID, PAID and BOOKING are in-progress states that show the purple arrow, while
            // COMPLETED, CREATE_FAIL and CANCEL hide it and use green or red text.
            when (it.orderStatus) {
                "UNPAID" -> {
                    // Any side other than SELL, including a missing one, gets the buyer's wording.
                    if(it.orderSideEnum == "SELL"){
                        holder.setText(R.id.tv_status,context.getString(R.string.app_p2p_receive_payment_pending))
                    }else{
                        holder.setText(R.id.tv_status,context.getString(R.string.app_p2p_payment_pending))
                    }
                    holder.setTextColor(R.id.tv_status, context.getColor(R.color.x_secondary))
                    holder.setBackgroundResource(R.id.iv_status_arrow, R.drawable.svg_purple_arrow_right)
                    holder.setGone(R.id.iv_status_arrow, false)
                }
                "PAID" -> {
                    if(it.orderSideEnum == "SELL"){
                        holder.setText(R.id.tv_status,context.getString(R.string.app_p2p_sell_order_status_paid_text))
                    }else{
                        holder.setText(R.id.tv_status,context.getString(R.string.app_p2p_order_status_paid_text))
                    }
                    holder.setTextColor(R.id.tv_status, context.getColor(R.color.x_secondary))
                    holder.setBackgroundResource(R.id.iv_status_arrow, R.drawable.svg_purple_arrow_right)
                    holder.setGone(R.id.iv_status_arrow, false)
                }
                "BOOKING" -> {
                    holder.setText(R.id.tv_status,context.getString(R.string.app_p2p_order_status_booking))
                    holder.setTextColor(R.id.tv_status, context.getColor(R.color.x_secondary))
                    holder.setBackgroundResource(R.id.iv_status_arrow, R.drawable.svg_purple_arrow_right)
                    holder.setGone(R.id.iv_status_arrow, false)
                }
                "COMPLETED" -> {
                    holder.setText(R.id.tv_status,context.getString(R.string.nup_medal_completed))
                    holder.setTextColor(R.id.tv_status, context.getColor(R.color.color_00A284))
                    holder.setGone(R.id.iv_status_arrow, true)
                }
                "CREATE_FAIL" -> {
                    holder.setText(R.id.tv_status,context.getString(R.string.app_p2p_order_create_fail))
                    holder.setTextColor(R.id.tv_status, context.getColor(R.color.color_FF4F44))
                    holder.setGone(R.id.iv_status_arrow, true)
                }
                "CANCEL" -> {
                    holder.setText(R.id.tv_status,context.getString(R.string.app_trade_order_status_Canceled))
                    holder.setTextColor(R.id.tv_status, context.getColor(R.color.color_FF4F44))
                    holder.setGone(R.id.iv_status_arrow, true)
                }
            }
            // The same rule applies to the badge: only an exact "SELL" yields the sell text and
            // background.
            if(it.orderSideEnum == "SELL"){
                holder.setText(R.id.tv_type, context.getString(R.string.app_trade_order_type_sell))
                (holder.getView(R.id.tv_type) as TextView).setBackgroundResource(R.drawable.bg_p2p_order_type_sell)

            }else{
                holder.setText(R.id.tv_type, context.getString(R.string.app_trade_order_type_buy))
                (holder.getView(R.id.tv_type) as TextView).setBackgroundResource(R.drawable.bg_p2p_order_type_buy)
            }
            holder.setText(R.id.tv_coin,it.cryptoCode)
            // stripTrailingZeros alone would turn 100.00 into 1E+2, and toPlainString prints it
            // back as "100", while 1.500 becomes "1.5".
            holder.setText(R.id.tv_count,it.quantity.stripTrailingZeros().toPlainString())
            holder.setText(R.id.tv_count_title,context.getString(R.string.app_p2p_order_count))
            holder.setText(R.id.tv_price,it.price.stripTrailingZeros().toPlainString()+" "+it.fiatCode)
            holder.setText(R.id.tv_price_title,context.getString(R.string.app_p2p_order_price))
            // For example, fiatCode USD, symbol $ and amount 25.50 give "USD $25.5".
            holder.setText(R.id.tv_transaction_amount, it.fiatCode+" "+it.fiatSymbol+it.amount.stripTrailingZeros().toPlainString())
            holder.setText(R.id.tv_transaction_amount_title,context.getString(R.string.app_p2p_order_trade_amount))
            // The fee is shown in crypto units, such as "0.1 USDT" for a fee of 0.100.
            holder.setText(R.id.tv_feed,it.fee.stripTrailingZeros().toPlainString()+" "+it.cryptoCode)
            holder.setText(R.id.tv_pay_type,context.getString(R.string.app_p2p_order_pay_type))
            holder.setText(R.id.tv_merchants_title,context.getString(R.string.app_p2p_order_merchants))
            holder.setText(R.id.tv_merchants,it.advNickName)
            TextUtils.isEmpty(it.paymethodIcon)
            // If the load fails, the loading placeholder image is shown instead.
            Glide.with(context).load(it.paymethodIcon).error(R.mipmap.asset_loading_img)
                .into(holder.getView<ImageView>(R.id.iv_pay_type))
            // The icon serves as the bubble's anchor and clContent as its container, and both are
            // captured for this row's tap handler.
            val ivLogo = holder.getView<ShapeableImageView>(R.id.iv_pay_type)
            val content = holder.getView<ConstraintLayout>(R.id.clContent)
            (holder.getView(R.id.iv_pay_type) as ShapeableImageView).setOnClickListener { _ ->
                if (dialog?.popupWindow?.isShowing != true) {
                    // The bubble names this order's payment method above its icon.
                    dialog = ivLogo.showPayMethodTip(content, it.paymethodName)
                }
            }
        }
    }
    /**
     * Dismissing on detach keeps a bubble from staying on screen after the list goes away, and
     * clearing the field means a later tap creates a fresh bubble.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        dialog?.dismiss()
        dialog = null
    }
}
