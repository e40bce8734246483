/*
 * Binds each fiat list entry into the same currency row layout as the crypto list, with Glide
 * loading its icon and a fallback image on error. The row whose code matches the code given at
 * construction, ignoring case, shows a background and check mark.
 */
package io.garvotix.exchange.dashboard.p2p.adapter

import android.view.View
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.databinding.ItemP2pCurrencyBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder

class P2pFiatAdapter(private val selectedFiatCode: String?) : BaseBindingAdapter<FiatListEntity, ItemP2pCurrencyBinding>(ItemP2pCurrencyBinding::inflate) {
    override fun convert(holder: VBViewHolder<ItemP2pCurrencyBinding>, item: FiatListEntity) {
        item.let { it ->
            holder.binding.tvCurrencyName.text = it.fiatCode
            holder.binding.tvCurrencySubname.text = it.fiatSymbol
            Glide.with(context).load(it.fiatIcon).error(R.mipmap.asset_loading_img)
                .into(holder.binding.ivCurrencyLogo)
            it.fiatCode.let { code ->
                val isSelected = selectedFiatCode.equals(code, ignoreCase = true)
                holder.binding.ivBg.visibility = if (isSelected) View.VISIBLE else View.GONE
                holder.binding.ivChecked.visibility = if (isSelected) View.VISIBLE else View.GONE
                // The subname line is hidden on every fiat row, whatever the selection, so the
                // symbol set above is not displayed.
                holder.binding.tvCurrencySubname.visibility = View.GONE
            }
        }
    }
}
