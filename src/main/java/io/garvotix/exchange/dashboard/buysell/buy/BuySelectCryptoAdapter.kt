/*
 * Binds each BankCurrencyEntity.Symbol to a row: Glide loads the logo from its URL, the currency
 * code becomes the name, and a check mark and background appear only when isCheck is true, as the
 * fragment sets for the default asset.
 */
package io.garvotix.exchange.dashboard.buysell.buy

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity

class BuySelectCryptoAdapter :
    BaseQuickAdapter<BankCurrencyEntity.Symbol, BaseViewHolder>(R.layout.item_preview_payment_currency, null) {


    override fun convert(holder: BaseViewHolder, item: BankCurrencyEntity.Symbol) {

        val logoImageView = holder.getView<ShapeableImageView>(R.id.iv_currency_logo)
        Glide.with(context).load(item.digitalCurrencyLogoUrl).into(logoImageView)

        holder.setText(R.id.tv_currency_name, item.digitalCurrency)

        // In BaseViewHolder, setVisible toggles between VISIBLE and INVISIBLE, so unchecked rows
        // keep the same size.
        holder.setVisible(R.id.iv_checked, item.isCheck)
        holder.setVisible(R.id.iv_bg, item.isCheck)

    }
}
