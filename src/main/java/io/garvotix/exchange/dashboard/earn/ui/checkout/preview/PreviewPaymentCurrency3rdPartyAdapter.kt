package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity

/**
 * Fiat currencies a third-party card payment can be made in. Uses the same row as the buy
 * flow's currency list; the checked currency shows the check mark and its background.
 */
class PreviewPaymentCurrency3rdPartyAdapter :
    BaseQuickAdapter<BankCurrencyEntity, BaseViewHolder>(R.layout.item_preview_payment_currency) {

    override fun convert(holder: BaseViewHolder, item: BankCurrencyEntity) {
        Glide.with(context)
            .load(item.fiatCurrencyLogoUrl)
            .into(holder.getView<ShapeableImageView>(R.id.iv_currency_logo))
        holder.setText(R.id.tv_currency_name, item.fiatCurrency)
        holder.setVisible(R.id.iv_checked, item.isCheck)
        holder.setVisible(R.id.iv_bg, item.isCheck)
    }
}
