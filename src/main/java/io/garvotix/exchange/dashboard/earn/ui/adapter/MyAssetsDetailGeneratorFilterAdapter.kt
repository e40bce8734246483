package io.garvotix.exchange.dashboard.earn.ui.adapter

import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.ui.detail.MyAssetYieldGeneratorSelectActivity
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Products of the held asset on the my-assets detail screen. Next to each product's name it shows
 * how much of the asset the user holds in it, taken from [selectedProduct]; the chosen product
 * (isChecked) carries a check mark.
 */
class MyAssetsDetailGeneratorFilterAdapter(data: MutableList<Product>? = null) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_earn_generator_product_row, data) {

    /** The opportunity and the user's holding the list was opened with. */
    var selectedProduct: MyAssetYieldGeneratorSelectActivity.InputData? = null

    override fun convert(holder: BaseViewHolder, item: Product) {
        holder.setText(R.id.tv_product_name, item.productName)
        val held = selectedProduct?.myAssetsListEntity?.earnProducts
            ?.firstOrNull { it.assetCode.equals(item.asset, true) }?.amount
        val asset = selectedProduct?.myAssetsListEntity?.baseAsset ?: ""
        holder.setText(R.id.tv_product_desc, if (held == null) item.baseAssetName else "$held $asset")
        holder.setText(R.id.tv_apy, DecimalUtil.formatEstAprValue(item.getMaxApy()))
        holder.getView<View>(R.id.iv_check).visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
    }
}
