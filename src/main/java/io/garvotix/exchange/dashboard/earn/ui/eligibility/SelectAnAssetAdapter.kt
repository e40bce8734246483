package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.view.View
import android.widget.ImageView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Rows of the earn asset picker: the asset, the user's balance of it and its best APY. The row of
 * selectedAsset carries a check mark.
 */
class SelectAnAssetAdapter :
    BaseQuickAdapter<EarnOpportunityListEntity, BaseViewHolder>(R.layout.item_earn_select_an_asset_row) {

    var selectedAsset: String? = null

    override fun convert(holder: BaseViewHolder, item: EarnOpportunityListEntity) {
        val asset = item.opportunityAsset
        holder.setText(R.id.tv_asset, asset.asset)
        holder.setText(R.id.tv_balance, asset.balance)
        holder.setText(R.id.tv_apy, DecimalUtil.formatPercentValue(asset.maxAnnualizedReturn))
        val logo = holder.getView<ImageView>(R.id.iv_logo)
        Glide.with(logo).load(asset.logoUrl).error(R.mipmap.asset_loading_img).into(logo)
        holder.getView<View>(R.id.iv_check).visibility =
            if (asset.asset.equals(selectedAsset, true)) View.VISIBLE else View.INVISIBLE
    }
}
