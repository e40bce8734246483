/*
 * Binds earn products into rows showing the first base asset's code and name, a logo, one product
 * type's APY and the USD price. It also marks the row whose product asset equals
 * selectedAssetCode. Each bind sorts the item's productTypeList in place before reading its first
 * entry.
 */
package io.garvotix.exchange.dashboard.search

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.utils.DecimalUtil
import java.math.RoundingMode

class SelectEarnAdapter(val selectedAssetCode:String) : BaseQuickAdapter<EarnProduct, BaseViewHolder>(R.layout.item_select_crypto_layout) {

    override fun convert(holder: BaseViewHolder, item: EarnProduct) {
        // Assumes baseAsset has at least one entry; an empty list throws when the row is bound.
        holder.setText(R.id.tv_crypto_asset_code, item.baseAsset[0].asset)
        holder.setText(R.id.tv_crypto_asset, item.baseAsset[0].assetName)
        val logo = holder.getView<ShapeableImageView>(R.id.iv_crypto_logo)
        if (!TextUtils.isEmpty(item.logoUrl))
            Glide.with(logo).load(item.logoUrl).into(logo)
        else {
            // Clearing the Glide request first keeps a recycled row from later showing an image
            // loaded for another item.
            Glide.with(logo).clear(logo)
            logo.setImageResource(R.drawable.ic_home_sort)
        }

        if ( item.productTypeList.size > 1) {
            // Sorting changes the item's own list, and productTypeList must not be empty, because
            // its first entry is read below.
            java.util.Collections.sort(item.productTypeList, ApyDescComparator())
        }
        holder.setText(
            R.id.tv_apy,
            DecimalUtil.formatEstAprValue(item.productTypeList[0].apy) + context.getString(R.string.app_earn_compound_est_apr)
        )
        holder.setText(
            R.id.tv_crypto_price,
            "$" + androidx.room.AppHelpers.formatDecimal(DecimalUtil.getSafeBigDecimal(item.priceInUSD.toString()),
                androidx.room.AppHelpers.getSpotConfig().getAssetScale(item.baseAsset[0].asset),
                RoundingMode.DOWN)
        )
        val productAsset =  item.asset.asset
        // Selection compares item.asset.asset, not the base asset code shown above; both branches
        // set visibility because the row may be reused from a selected item.
        if (selectedAssetCode == productAsset ) {
            holder.getView<ImageView>(R.id.iv_selected_bg).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_selected_mark).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.iv_selected_bg).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_selected_mark).visibility = View.GONE
        }
    }
}
