/*
 * Describes one redemption record, with amounts kept as strings and times as Long values, and
 * serves as a leaf node in the adapter library's expandable tree list.
 */
package io.garvotix.exchange.dashboard.earn.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * Only priceInUSDT and logoUrl are var, so they can be filled in after construction.
 */
data class Redemption(
    val amount: String,
    val asset: String,
    val baseAsset: String,
    val cost: String,
    val date: Long,
    val expectedDays:  String,
    val generator: String,
    val productName: Any,
    val productType: String,
    val realDays: String,
    val refund: String,
    val requestId: String,
    val shares: Any,
    val status: String,
    val txType: String,
    val updateTime: Long,
    var priceInUSDT:String,
    var logoUrl: String,
) : BaseExpandNode(), Serializable {
    // A redemption has no child nodes
    override val childNode: MutableList<BaseNode>?
        get() = null

}
