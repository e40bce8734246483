/*
 * Binds cash balance items into asset list rows, showing name, code, amount, USD value, logo and
 * selection markers.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.view.View
import android.widget.ImageView

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.garvotix.exchange.balance.adapter.BaseAssetAdapter
import io.garvotix.exchange.dashboard.entity.CashBalance

internal class CashAssetAdapter : BaseAssetAdapter<Any>() {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any, so an item that is not a CashBalance makes this cast throw
        // ClassCastException.
        val balance = item as CashBalance
        helper.run {
            setText(R.id.tv_crypto_asset_name, balance.assetName)
            setText(R.id.tv_crypto_asset, balance.assetCode)
            // USD rows leave the amount blank and show the raw available amount after "/$".
            if (balance.assetCode == "USD") {
                setText(R.id.tv_crypto_amount, "")
                setText(R.id.tv_crypto_price_in_usd, "/$" + balance.cashAccount.availableAmount)
            } else {
                // Amount and code are joined with no separator, so 1.5 and BTC render as 1.5BTC.
                setText(R.id.tv_crypto_amount, balance.cashAccount.availableAmount + balance.assetCode)
                setText(R.id.tv_crypto_price_in_usd, "/$" + usdValue(balance.cashAccount.availableAmount, balance.priceInUSDT))
            }

            Glide.with(itemView)
                .load(balance.logUrl)
                .into(getView<ImageView>(R.id.iv_crypto_logo))

            // Selection markers appear only when the asset code is null; every row with a code
            // hides them.
            if (null == balance.assetCode) {
                getView<ImageView>(R.id.iv_selected_bg).visibility = View.VISIBLE
                getView<ImageView>(R.id.iv_selected_mark).visibility = View.VISIBLE
            } else {
                getView<ImageView>(R.id.iv_selected_bg).visibility = View.GONE
                getView<ImageView>(R.id.iv_selected_mark).visibility = View.GONE
            }
        }

    }

}
