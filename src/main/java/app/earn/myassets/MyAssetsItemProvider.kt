/*
 * Binds one parent row of the earn assets list: asset name, code, estimated APY, logo, and either
 * a status tag or the earned amount. The amount text comes from bindEarningAmount, which both the
 * full bind and the payload-130 partial bind call. It reads the adapter's displayMode to choose
 * between asset units and a USD estimate. KAVA rows are summed product by product, with KAVA-USDX
 * positions converted by EarnRewardCalculator. The adapter must be a MyAssetsAdapter.
 */
package app.earn.myassets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.room.AppHelpers
import app.auth.session.UserSession
import earn.sort.EarnRewardCalculator
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.ui.adapter.MyAssetsAdapter
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.KavaUsdxAmountEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.FlowLayout
import java.math.BigDecimal

class MyAssetsItemProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_earn_my_assets_layout

    /**
     * Writes the earned amount into tvPriceInUsdt. For KAVA the stored total is dropped and
     * rebuilt from earnProducts: a KAVA-USDX product with a positive amount adds the kavaAmount
     * computed for it, and any other product, including a KAVA-USDX one with a zero amount, adds
     * its raw amount.
     */
    private fun bindEarningAmount(item: EarnMyAssetsItemConvert, tvPriceInUsdt: TextView) {
        var totalAmount = BigDecimal(item.totalEarningBalance)
        val isKava = item.baseAsset.equals("KAVA", ignoreCase = true)
        var kavaEntity = KavaUsdxAmountEntity()
        if (isKava) {
            totalAmount = BigDecimal.ZERO
            for (product in item.earnProducts) {
                if (product.assetCode.equals("KAVA-USDX", ignoreCase = true) &&
                    BigDecimal(product.amount).compareTo(BigDecimal.ZERO) > 0
                ) {
                    UserSession.getPoolBalance()

                    // Takes the first KAVA-USDX product of the opportunity, matched without regard
                    // to case. Without one, this position adds nothing to the total and kavaEntity
                    // keeps its previous value.
                    var kavaProduct: Product? = null
                    item.opportunityEntity?.products?.let { products ->
                        for (candidate in products) {
                            if (candidate.asset.equals("KAVA-USDX", ignoreCase = true)) {
                                kavaProduct = candidate
                                break
                            }
                        }
                    }

                    if (kavaProduct != null) {
                        // When several KAVA-USDX positions qualify, kavaEntity ends up as the last
                        // one built, so only its USDX figures appear in the text below.
                        kavaEntity = EarnRewardCalculator
                            .buildKavaUsdxAmount(
                                product.amount,
                                kavaProduct!!, item.priceInUSDT
                            )
                        totalAmount = totalAmount.add(BigDecimal(kavaEntity.kavaAmount))
                    }

                } else {
                    totalAmount = totalAmount.add(BigDecimal(product.amount))
                }
            }
        }

        // displayMode 1 shows quantities. stripTrailingZeros turns a total of 12.500 into 12.5,
        // and a KAVA row reads as 12.5 KAVA + usdxAmount USDX.
        if ((getAdapter() as MyAssetsAdapter).displayMode == 1) {
            if (isKava) {
                tvPriceInUsdt.setText(
                    totalAmount.stripTrailingZeros().toPlainString() + " "
                            + item.baseAsset
                            + " + " + kavaEntity.usdxAmount + " USDX"
                )
            } else {
                tvPriceInUsdt.setText(totalAmount.stripTrailingZeros().toPlainString())
            }
        } else {
            // Any other mode shows a USD estimate. For KAVA this is the rebuilt total times
            // priceInUSDT plus usdxAmountValue; otherwise it is the stored totalEarningBalance
            // times priceInUSDT.
            if (isKava) {
                val totalValue = DecimalUtil.mulForBigDecimal(
                    totalAmount.toPlainString(),
                    item.priceInUSDT
                ).add(BigDecimal(kavaEntity.usdxAmountValue))
                tvPriceInUsdt.setText(BuySellFormat.formatUsdApprox(totalValue))
            } else {
                val value = DecimalUtil.mulForBigDecimal(
                    item.totalEarningBalance, item.priceInUSDT
                )
                tvPriceInUsdt.setText(BuySellFormat.formatUsdApprox(value))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val myAssetsItem = item as EarnMyAssetsItemConvert
        helper.setText(R.id.tv_asset_name, myAssetsItem.assetName)
            .setText(R.id.tv_asset_code, myAssetsItem.baseAsset)
            .setText(R.id.tv_est_apy, DecimalUtil.formatEstAprValue(myAssetsItem.getRealApy()))

        Glide.with(context)
            .load(
                AppHelpers.getSpotConfig().getAssetLogoUrl(myAssetsItem.baseAsset)
            )
            .error(R.mipmap.asset_loading_img)
            .placeholder(R.mipmap.asset_loading_img)
            .into(helper.getView<ImageView>(R.id.iv_asset_logo))

        val flowLayoutTags = helper.getView<FlowLayout>(R.id.layout_tags)
        val tvPriceInUsdt = helper.getView<TextView>(R.id.tv_price_in_usdt)
        val tvTag1 = helper.getView<TextView>(R.id.tv_tag_1)

        // A balance of zero or less hides the amount and shows a tag instead. The tag reads full
        // redemption if any product still has redemptions, and not yet earning otherwise.
        if (BigDecimal(myAssetsItem.totalEarningBalance)
                .compareTo(BigDecimal(0)) <= 0
        ) {

            val hasRedemption = myAssetsItem.earnProducts.any { it.redemptions.isNotEmpty() }
            if (hasRedemption) {
                tvTag1.setText(context.getString(R.string.app_earn_in_full_redemption))
            } else {
                tvTag1.setText(context.getString(R.string.app_earn_not_yet_earning))
            }

            UIUtils.makeVisibility(flowLayoutTags)
            UIUtils.makeGone(tvPriceInUsdt)
        } else {
            UIUtils.makeGone(flowLayoutTags)
            UIUtils.makeVisibility(tvPriceInUsdt)

            bindEarningAmount(myAssetsItem, tvPriceInUsdt)

        }

        val viewLine = helper.getView<View>(R.id.v_line)

        // The divider shows only when redemption is neither null nor empty.
        val redemption = myAssetsItem.redemption
        if (redemption.isNullOrEmpty()) {
            UIUtils.makeGone(viewLine)
        } else {
            UIUtils.makeVisibility(viewLine)
        }

    }

    /**
     * Two providers are equal when their view type and layout id match. hashCode uses the same two
     * values, giving 1 * 31 + layoutId here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyAssetsItemProvider) return false
        return itemViewType == other.itemViewType && layoutId == other.layoutId
    }

    override fun hashCode(): Int {
        return itemViewType * 31 + layoutId
    }

    override fun toString(): String {
        return "MyAssetsItemProvider(itemViewType=$itemViewType, layoutId=$layoutId)"
    }

    /**
     * In this partial bind only payload 130 does any work; other payloads and an empty list leave
     * the row as it is.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Payload 130 refreshes only the amount text
            if (payload is Int && payload == 130) {
                bindEarningAmount(
                    item as EarnMyAssetsItemConvert,
                    helper.getView<TextView>(R.id.tv_price_in_usdt)
                )
            }
        }
    }
}
