package io.garvotix.exchange.dashboard.earn.ui.product.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import earn.product.provider.OpportunityAssetsChildProvider
import earn.product.provider.OpportunityAssetsItemProvider
import earn.product.provider.OpportunityAssetsListener
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityItemConvert

/**
 * Earn opportunities, one row per asset (EarnOpportunityItemConvert) that expands into its
 * products. Only one asset is expanded at a time; listener is the hosting screen.
 */
class OpportunityAssetsAdapter(listener: OpportunityAssetsListener) : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(OpportunityAssetsItemProvider(listener))
        addNodeProvider(OpportunityAssetsChildProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is EarnOpportunityItemConvert) ITEM_ASSET else ITEM_PRODUCT

    companion object {
        const val ITEM_ASSET = 1
        const val ITEM_PRODUCT = 2
    }
}
