/*
 * Binds each saved card in the fund page's list to a row that shows its scheme name and logo, the
 * masked last four digits and a selected mark.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import android.view.View

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo

class FundPaymentMethodAdapter: BaseQuickAdapter<CheckoutBankCardInfo, BaseViewHolder>(R.layout.item_fund_payment_method_layout) {
    override fun convert(holder: BaseViewHolder, item: CheckoutBankCardInfo) {

        // Schemes other than mastercard or visa set neither name nor logo, so a recycled row keeps
        // whatever the previous card showed.
        if (item.scheme.equals("mastercard", ignoreCase = true)) {
            holder.setText(R.id.tv_bank_name, "Mastercard")
            holder.setImageResource(R.id.iv_bank_logo, R.mipmap.ic_revamp_master)
        } else if (item.scheme.equals("visa", ignoreCase = true)) {
            holder.setText(R.id.tv_bank_name, "Visa")
            holder.setImageResource(R.id.iv_bank_logo, R.mipmap.ic_revamp_visa)
        }

        holder.setText(R.id.tv_bank_code, "**** **** **** ${item.last4}")

        // Using INVISIBLE rather than GONE keeps the row's layout the same whether or not the card
        // is checked.
        holder.getView<View>(R.id.iv_selected_mark).visibility = if (item.isCheck) View.VISIBLE else View.INVISIBLE
        holder.getView<View>(R.id.iv_selected_bg).visibility = if (item.isCheck) View.VISIBLE else View.INVISIBLE
    }
}
