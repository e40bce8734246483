/*
 * Binds each row of the checkout order record list. A row shows the received digital amount
 * rounded half-up to 8 decimals, the creation time, and the paid fiat amount rounded to 2
 * decimals. It also shows a colored status label and the card scheme with its last four digits.
 * Items arrive as Any? and are cast to Request, so the adapter's data must contain only Request
 * objects.
 */
package io.garvotix.exchange.home.ui.checkout.adapter

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.datetime.DateUtils
import io.garvotix.exchange.home.ui.checkout.CheckoutOrderStatus
import io.garvotix.exchange.home.ui.checkout.entity.Request
import io.garvotix.exchange.utils.DecimalUtil

class CheckoutOrderRecordAdapter() : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_checkout_order_record_layout) {


    override fun convert(holder: BaseViewHolder, data: Any?) {
        // Any element that is not a Request, including null, makes this cast fail.
        val item = data as Request
        holder.run {
            setText(R.id.tv_digistal_asset,
                    "${DecimalUtil.beautifulDoubleHalfUp(item.receivingQty, 8)} ${item?.receivingAsset}")
                    .setText(R.id.tv_time, DateUtils.formatDateTime(item.createTime))
                    .setText(R.id.tv_fiat_asset,
                            context.getString(R.string.app_checkout_order_pay_maount,
                                    "${DecimalUtil.beautifulDoubleHalfUp(item.payingQty, 2)} ${item.payingAsset}"))


            var status = item?.status
            // Status is matched against the CheckoutOrderStatus values ignoring case, so "success"
            // selects SUCCESS. A null or unrecognised status reaches the else branch and is shown
            // exactly like FAILED, with a red failed label.
            when {
                status.equals(CheckoutOrderStatus.SUCCESS.value, true) -> {
                    setTextColor(R.id.tv_status, context.resources.getColor(R.color.theme_txt_color_sub, null))
                    setText(R.id.tv_status, context.resources.getString(R.string.conversion_complete))
                }

                status.equals(CheckoutOrderStatus.FAILED.value, true) -> {
                    setTextColor(R.id.tv_status, context.resources.getColor(R.color.theme_red, null))
                    setText(R.id.tv_status, context.resources.getString(R.string.app_staking_failed))
                }

                status.equals(CheckoutOrderStatus.PENDING.value, true) -> {
                    setTextColor(R.id.tv_status, context.resources.getColor(R.color.theme_color, null))
                    setText(R.id.tv_status, context.resources.getString(R.string.app_staking_pending))
                }

                else -> {
                    setTextColor(R.id.tv_status, context.resources.getColor(R.color.theme_red, null))
                    setText(R.id.tv_status, context.resources.getString(R.string.app_staking_failed))
                }
            }
            // The scheme is compared ignoring case, so "VISA" and "Visa" both match. For any
            // scheme other than mastercard or visa, neither the card text nor the card icon is set
            // in this call.
            if (item.scheme.equals("mastercard", true)) {
                setText(R.id.tv_bank_card, "Master ****${item.last4}")
                setImageResource(R.id.iv_card_type, R.mipmap.ic_checkout_master)
            } else if (item.scheme.equals("visa", true)) {
                setText(R.id.tv_bank_card, "Visa ****${item.last4}")
                setImageResource(R.id.iv_card_type, R.mipmap.ic_checkout_visa)
            }
        }
    }
}
