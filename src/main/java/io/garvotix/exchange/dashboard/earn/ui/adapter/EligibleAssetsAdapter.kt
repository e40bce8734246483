package io.garvotix.exchange.dashboard.earn.ui.adapter

import android.view.View
import android.widget.ImageView
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Rows of the assets that can be put into earn: the asset, the amount available, the best rate
 * and a check mark while the asset is chosen (product.isChecked). A change payload rebinds only
 * the check mark.
 */
class EligibleAssetsAdapter(data: MutableList<EligibleAssetsAvgParams>? = null) :
    BaseQuickAdapter<EligibleAssetsAvgParams, BaseViewHolder>(R.layout.item_earn_eligible_asset_row, data) {

    override fun convert(holder: BaseViewHolder, item: EligibleAssetsAvgParams) {
        val product = item.product
        holder.setText(R.id.tv_asset, product.asset)
        holder.setText(R.id.tv_amount, item.amount)
        holder.setText(R.id.tv_apy, DecimalUtil.formatPercentValue(product.estApy))
        val logo = holder.getView<ImageView>(R.id.iv_logo)
        Glide.with(logo).load(ConfigCacheRegistry.getProductCache().getAssetLogoUrl(product.asset)).error(R.mipmap.asset_loading_img).into(logo)
        bindCheck(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: EligibleAssetsAvgParams, payloads: List<Any>) {
        bindCheck(holder, item)
    }

    private fun bindCheck(holder: BaseViewHolder, item: EligibleAssetsAvgParams) {
        holder.getView<View>(R.id.iv_check).visibility =
            if (item.product.isChecked) View.VISIBLE else View.INVISIBLE
    }
}
