/*
 * Holds one asset's earn holdings as a serializable record and turns it into the adapter item used
 * by the earn list, flattening product redemptions into nodes.
 */
package io.garvotix.exchange.dashboard.earn.entity

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

data class EarnMyAssetsListEntity(
    val amount: String,
    val assetCode: String,
    val assetName: String,
    val baseAsset: String,
    val earnProducts: List<MyAssetsProduct>,
    val estApy: String,
    val generator: List<String>,
    val logoUrl: String,
    val priceInUSDT: String? = "0",
    var totalEarningBalance: String,
    val totalRewards: String,
    val tags: List<Tag>?,
    var opportunityEntity: EarnOpportunityListEntity?
) : Serializable {

    /**
     * Copies every field into the adapter item; a null priceInUSDT becomes "0", and redemption
     * joins each product's redemptions in product order into a mutable BaseNode list, so two
     * products with one and two redemptions give three nodes.
     */
    fun covertAdapterItem() =
        EarnMyAssetsItemConvert(
            amount = amount,
            assetCode = assetCode,
            assetName = assetName,
            baseAsset = baseAsset,
            earnProducts = earnProducts,
            estApy = estApy,
            generator = generator,
            logoUrl = logoUrl,
            priceInUSDT = this.priceInUSDT ?: "0",
            totalEarningBalance = totalEarningBalance,
            totalRewards = totalRewards,
            tags = tags,
            opportunityEntity = opportunityEntity,
            redemption = earnProducts.flatMap { it.redemptions }.toMutableList<BaseNode>()
        )

}
