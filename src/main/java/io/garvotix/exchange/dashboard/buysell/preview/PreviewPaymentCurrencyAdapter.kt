/*
 * Binds each fiat currency row in the payment-currency picker. Glide loads the item's logo URL
 * into the round image and the currency name fills the label. The item's isCheck flag shows or
 * hides both the check mark and its highlight background, so a selected row shows both and any
 * other row shows neither.
 */
package io.garvotix.exchange.dashboard.buysell.preview

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList

class PreviewPaymentCurrencyAdapter :
    BaseQuickAdapter<CheckoutCurrencyList, BaseViewHolder>(R.layout.item_preview_payment_currency) {

    override fun convert(holder: BaseViewHolder, item: CheckoutCurrencyList) {
        Glide.with(context)
            .load(item.fiatCurrencyLogoUrl)
            .into(holder.getView<ShapeableImageView>(R.id.iv_currency_logo))
        holder.setText(R.id.tv_currency_name, item.fiatCurrency)
        holder.setVisible(R.id.iv_checked, item.isCheck)
        holder.setVisible(R.id.iv_bg, item.isCheck)
    }
}
