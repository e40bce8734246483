/*
 * Binds one payment-method row: the name, the icon loaded through Glide with a loading placeholder
 * while it downloads, and the selection marks driven by item.isSelect.
 */
package io.garvotix.exchange.dashboard.p2p.adapter

import androidx.core.view.isVisible
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.databinding.ItemP2pPaymentBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder

class P2PPaymentAdapter: BaseBindingAdapter<PaymethodInfoList, ItemP2pPaymentBinding>(ItemP2pPaymentBinding::inflate) {
    override fun convert(holder: VBViewHolder<ItemP2pPaymentBinding>, item: PaymethodInfoList) {

        holder.binding.apply {
            tvPaymentName.text = item.paymethodName
            Glide.with(context).load(item.icon)
                .placeholder(R.mipmap.asset_loading_img)
                .into(ivPaymentLogo)

            // Both selection views follow isSelect, so a changed selection shows only after this
            // row is bound again.
            ivBg.isVisible = item.isSelect
            ivChecked.isVisible = item.isSelect
        }


    }
}
