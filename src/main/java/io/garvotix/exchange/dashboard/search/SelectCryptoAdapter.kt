/*
 * Binds each CryptoAsset row of a picker list: code, name, a logo loaded through Glide, price and
 * 24h change, plus a highlight for the asset whose code equals def_check_asset. USD rows show no
 * price or change.
 */
package io.garvotix.exchange.dashboard.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.utils.DecimalUtil

class SelectCryptoAdapter(@JvmField val def_check_asset: String?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_select_crypto_layout) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a CryptoAsset; any other type throws ClassCastException here.
        item as CryptoAsset
        holder.setText(R.id.tv_crypto_asset_code, item.assetCode)
        holder.setText(R.id.tv_crypto_asset, item.assetName)

        val imageView = holder.getView<ShapeableImageView>(R.id.iv_crypto_logo)
        Glide.with(imageView).load(item.logoUrl).into(imageView)

        // USD rows clear both fields explicitly, since recycled holders may still show another
        // row's values.
        if (item.assetCode == "USD") {
            holder.setText(R.id.tv_crypto_price, "")
            holder.setText(R.id.tv_apy, "")
        } else {
            holder.setText(R.id.tv_crypto_price, "$" + item.price)
            val tv_apy = holder.getView<TextView>(R.id.tv_apy)
            val safeDouble = ret24h@DecimalUtil.getSafeDouble(item.ret24h)
            // Zero counts as a gain, so 0 shows green with a leading plus; only values below zero
            // turn red.
            if (safeDouble >= 0) {
                tv_apy.setTextColor(context.getColor(R.color.theme_green))
                tv_apy.text = "+" + DecimalUtil.formatPercentValue(safeDouble)

            } else {
                tv_apy.setTextColor(context.getColor(R.color.theme_red))
                tv_apy.text = DecimalUtil.formatPercentValue(safeDouble).toString() + ""
            }

        }


        // Both branches set visibility so a recycled holder never keeps a stale highlight; a null
        // def_check_asset matches only an asset whose code is also null.
        if (def_check_asset == item.assetCode) {
            holder.getView<ImageView>(R.id.iv_selected_bg).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_selected_mark).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_selected_bg).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_selected_mark).visibility = View.GONE
        }

    }
}
