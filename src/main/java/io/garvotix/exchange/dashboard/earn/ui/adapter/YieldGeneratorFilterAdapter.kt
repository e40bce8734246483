package io.garvotix.exchange.dashboard.earn.ui.adapter

import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Products of one opportunity to pick from: name, the assets it takes, its best APY and a check
 * mark on the product that is currently chosen (isChecked).
 */
class YieldGeneratorFilterAdapter(data: MutableList<Product>? = null) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_earn_generator_product_row, data) {

    override fun convert(holder: BaseViewHolder, item: Product) {
        holder.setText(R.id.tv_product_name, item.productName)
        holder.setText(R.id.tv_product_desc, item.baseAssetName)
        holder.setText(R.id.tv_apy, DecimalUtil.formatEstAprValue(item.getMaxApy()))
        holder.getView<View>(R.id.iv_check).visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
    }
}
