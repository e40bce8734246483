/*
 * Wraps an opportunity asset and its products as a collapsible tree node, exposing the products as
 * its children and reporting whether any product is earning.
 */
package io.garvotix.exchange.dashboard.earn.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

import java.io.Serializable

data class EarnOpportunityItemConvert(
    val opportunityAsset: OpportunityAsset,
    val products: MutableList<BaseNode>
) : BaseExpandNode(), Serializable {

    init {
        isExpanded = false
    }

    /**
     * Nodes that are not Product are ignored.
     */
    fun hasEarn() = products.any { it is Product && it.isEarning }

    override val childNode: MutableList<BaseNode>
        get() = products

    // Items are identified by their asset only
    override fun hashCode(): Int {
        // The data-class equals still compares both fields, so equal items always share this hash.
        return opportunityAsset.asset.hashCode()
    }
}
