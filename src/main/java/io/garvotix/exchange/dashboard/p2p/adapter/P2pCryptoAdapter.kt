/*
 * Binds each crypto list entry into the shared currency row. The code fills both text lines, Glide
 * loads the icon and shows a fallback image if loading fails, and the row whose code matches the
 * code given at construction shows its background and check mark.
 */
package io.garvotix.exchange.dashboard.p2p.adapter

import android.view.View
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.databinding.ItemP2pCurrencyBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder

class P2pCryptoAdapter(private val selectedCryptoCode: String?) : BaseBindingAdapter<CryptoListEntity, ItemP2pCurrencyBinding>(ItemP2pCurrencyBinding::inflate) {
    override fun convert(holder: VBViewHolder<ItemP2pCurrencyBinding>, item: CryptoListEntity) {
        item.let { it ->
            holder.binding.tvCurrencyName.text = it.cryptoCode
            holder.binding.tvCurrencySubname.text = it.cryptoCode
            Glide.with(context).load(it.cryptoIcon).error(R.mipmap.asset_loading_img)
                .into(holder.binding.ivCurrencyLogo)
            it.cryptoCode.let { code ->
                val isSelected = selectedCryptoCode.equals(code, ignoreCase = true)
                // Both states are set explicitly so a reused row drops a mark left from an earlier
                // item.
                holder.binding.ivBg.visibility = if (isSelected) View.VISIBLE else View.GONE
                holder.binding.ivChecked.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
        }
    }
}
