/*
 * Binds P2P advertisement rows with the trader name, a price prefixed by a symbol looked up from
 * the fiat code, amount and limits, order count, success rate and an online dot. The buy flag sets
 * the confirm button's colour and label for every row. Each binding rebuilds a strip of small
 * payment icons, and tapping one opens a tip popup. The adapter keeps at most one popup open in
 * dialog and closes it on detach.
 */
package io.garvotix.exchange.dashboard.p2p.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.util.display.DisplayUtil
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.p2p.dialog.P2pBubbleTipsPopup
import io.garvotix.exchange.dashboard.p2p.entity.P2PAdvListEntity
import io.garvotix.exchange.dashboard.p2p.extension.showPayMethodTip
import io.garvotix.exchange.databinding.ItemP2pLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.utils.BigDecimalUtils

class P2pAdvAdapter(private val buy: Boolean) : BaseBindingAdapter<P2PAdvListEntity, ItemP2pLayoutBinding>(ItemP2pLayoutBinding::inflate) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        addChildClickViewIds(R.id.mbt_confirm)
    }

    var dialog: P2pBubbleTipsPopup? = null
    override fun convert(holder: VBViewHolder<ItemP2pLayoutBinding>, item: P2PAdvListEntity) {
        holder.binding.apply {
            tvName.text = item.nickName
            tvPrice.text = "${BuySellFormat.CURRENCY_SYMBOLS[item.fiatCode]}${BigDecimalUtils.stripZeros(item.price)}"
            tvOrderNum.text = BigDecimalUtils.stripZeros(item.amount)
            tvOrderLimit.text = "${BigDecimalUtils.stripZeros(item.minLimit)}-${BigDecimalUtils.stripZeros(item.maxLimit)} ${item.fiatCode}"
            // stripTrailingZeros alone would turn a count of 100 into 1E+2, and toPlainString
            // prints it as "100" again. A rate of 98.50 likewise shows as "98.5%".
            tvOrderTotal.text = "${item.successOrderCount.stripTrailingZeros().toPlainString()} ${context.getString(R.string.app_p2p_order)}"
            tvTransactionRate.text = "${item.transactionRate.stripTrailingZeros().toPlainString()}%"
            mbtConfirm.backgroundTintList = if (buy) context.getColorStateList(R.color.theme_green) else context.getColorStateList(R.color.theme_red)
            mbtConfirm.text = if (buy) context.getString(R.string.app_buy_coin_continue) else context.getString(R.string.app_p2p_sell_2)
            // Recycled rows still hold the previous ad's icons, so the strip is cleared before one
            // 15 dp icon is added per payment method. A null list leaves the strip empty.
            layoutPaymentMethodSupport.removeAllViews()
            // Set the ShapeableImageView
            item.payMethodInfoList?.forEach {
                val shapeableImageView = View.inflate(context, R.layout.item_shape_image_view, null).findViewById<ShapeableImageView>(R.id.siv_img)!!
                val layoutParams = ViewGroup.MarginLayoutParams(DisplayUtil.dpToPx(15f), DisplayUtil.dpToPx(15f))
                shapeableImageView.layoutParams = layoutParams
                Glide.with(context).load(it.icon).placeholder(context.getDrawable(R.mipmap.asset_loading_img)).into(shapeableImageView)

                // Any open tip, from this row or another, is dismissed first, so only the newest
                // tip stays open.
                shapeableImageView.setOnClickListener { _ ->
                    dialog?.dismiss()
                    dialog = shapeableImageView.showPayMethodTip(layoutPaymentMethodSupport, it.paymethodName)
                }

                layoutPaymentMethodSupport.addView(shapeableImageView)
            }

            // Only state "1" counts as online. Any other value shows the offline colour.
            if (item.state == "1") {
                ifvOnline.background = AppCompatResources.getDrawable(context, R.color.theme_green)
            } else {
                ifvOnline.background = AppCompatResources.getDrawable(context, R.color.x_bg_offline)
            }
        }
    }
    /**
     * Dismissing here keeps a tip from outliving the list, and clearing the reference drops the
     * popup.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        dialog?.dismiss()
        dialog = null
    }
}
