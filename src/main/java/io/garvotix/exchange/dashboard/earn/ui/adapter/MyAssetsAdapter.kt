package io.garvotix.exchange.dashboard.earn.ui.adapter

import app.earn.myassets.MyAssetsItemProvider
import app.earn.myassets.RedemptionChildProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.Redemption

/**
 * The user's earn holdings, one row per asset (EarnMyAssetsItemConvert) with its redemptions in
 * progress as child rows. displayMode 1 shows amounts in the asset, 0 in USD.
 */
class MyAssetsAdapter : BaseNodeAdapter() {

    var displayMode = 0

    init {
        addFullSpanNodeProvider(MyAssetsItemProvider())
        addNodeProvider(RedemptionChildProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int = when (data[position]) {
        is EarnMyAssetsItemConvert -> ITEM_ASSET
        is Redemption -> ITEM_REDEMPTION
        else -> -1
    }

    companion object {
        const val ITEM_ASSET = 1
        const val ITEM_REDEMPTION = 2
    }
}
