/*
 * Binds a child row for one pending redemption under an earn asset: remaining days, amount, logo,
 * a bottom divider and a redeem button. The days and amount come from the Redemption itself. The
 * button's visibility depends on the parent EarnMyAssetsItemConvert, found through the adapter.
 * The amount follows the adapter's displayMode and is rebound on its own for payload 130, and the
 * adapter must be a MyAssetsAdapter.
 */
package app.earn.myassets

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.RowClickListener
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.entity.Redemption
import io.garvotix.exchange.dashboard.earn.ui.adapter.MyAssetsAdapter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class RedemptionChildProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_earn_my_assets_child_layout

    /**
     * Remaining days are expectedDays minus realDays. For example, 7 minus 4.5 gives 2.5 days and
     * 7.0 minus 4.0 gives 3. Any result below 1 shows as <1 with the singular string.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val redemptionChild = item as Redemption
        var delta = DecimalUtil.subtract(
            redemptionChild.expectedDays,
            redemptionChild.realDays
        )

        // Stripping before toPlainString keeps a difference of 3.00 from showing as 3.00 days.
        delta = delta.stripTrailingZeros()

        val days = delta.toPlainString()

        if (DecimalUtil.getSafeDouble(days) < 1) {
            helper.setText(
                R.id.tv_redeeming_day, context.getString(
                    R.string.app_dashboard_earn_redeeming_s_day, "<1"
                )
            )
        } else {
            helper.setText(
                R.id.tv_redeeming_day, context.getString(
                    R.string.app_dashboard_earn_redeeming_s_days, days
                )
            )
        }

        // displayMode 1 shows the amount rounded half up to the asset's configured scale, with the
        // asset code appended. Otherwise it shows amount times priceInUSDT at 2 decimals, grouped
        // in thousands and prefixed with $.
        if ((getAdapter() as MyAssetsAdapter).displayMode == 1) {
            val assetScale =
                AppHelpers.getSpotConfig().getAssetScale(redemptionChild.baseAsset)
            helper.setText(
                R.id.tv_price_in_usdt, DecimalUtil.formatValueHalfUp(
                    redemptionChild.amount, assetScale, " " + redemptionChild.baseAsset
                )
            )
        } else {
            helper.setText(
                R.id.tv_price_in_usdt, "$" + DecimalUtil.formatThousands(
                    DecimalUtil.mul2Str(
                        redemptionChild.amount,
                        redemptionChild.priceInUSDT,
                        2
                    )
                )
            )
        }


        val assetUrl = AppHelpers.getSpotConfig().getAssetLogoUrl(redemptionChild.baseAsset)
        // With no logo URL the ImageView is left untouched and keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(assetUrl)) {
            Glide.with(context)
                .load(assetUrl)
                .into(helper.getView<ImageView>(R.id.iv_asset_logo))
        }

        val viewLine = helper.getView<View>(R.id.v_line_bottom)
        UIUtils.makeGone(viewLine)

        // A child counts as last when it ends the adapter data or the next row is a parent item,
        // so the divider is hidden under the final child of each group. With no adapter it counts
        // as not last.
        val isLastItem: Boolean =
            getAdapter()?.let { adapter ->
                val index = adapter.data.indexOf(item)
                index == adapter.data.size - 1 ||
                        adapter.data[index + 1] is EarnMyAssetsItemConvert
            } ?: false

        if (isLastItem) {
            UIUtils.makeGone(viewLine)
        } else {
            UIUtils.makeVisibility(viewLine)
        }

        // findParentNode gives the position of the parent node, and that node's product list
        // decides the button's visibility below.
        val myAssetsAdapter = getAdapter() as MyAssetsAdapter
        val position = myAssetsAdapter.findParentNode(item)
        val parentNode = myAssetsAdapter.data.get(position)

        val btnRedeem = helper.getView<MaterialButton>(R.id.btn_redeem)
        // A product's asset is matched case-insensitively (first match wins), and the button is
        // shown only for "RegularAndInstant". With no matching product the button is hidden; a
        // parent of another type leaves its earlier visibility.
        if (parentNode is EarnMyAssetsItemConvert) {
            var selectedProduct: Product? = null
            val products = parentNode.opportunityEntity?.products
            if (products != null) {
                for (product in products) {
                    if (redemptionChild.asset.equals(product.asset, true)) {
                        selectedProduct = product
                        break
                    }
                }
            }

            if (selectedProduct != null) {
                btnRedeem.visibility =
                    if (selectedProduct.redemptionType.equals("RegularAndInstant", true))
                        View.VISIBLE else View.GONE
            } else {
                btnRedeem.visibility = View.GONE
            }
        }

        // The listener is set even when the button is hidden, and it receives both the parent node
        // and this redemption.
        btnRedeem.setOnClickListener(
            RowClickListener(
                parentNode,
                redemptionChild,
                5,
                this
            )
        )
    }

    /**
     * Payload 130 rebinds only the amount, formatted as in the full bind. Other payloads are
     * ignored.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            // Payload 130 refreshes only the amount text
            if (payload is Int && payload == 130) {
                // This block builds the same text as the full bind, so the two must change
                // together.
                val redemption = item as Redemption
                if ((getAdapter() as MyAssetsAdapter).displayMode == 1) {
                    val assetScale = AppHelpers.getSpotConfig().getAssetScale(redemption.baseAsset)
                    helper.setText(
                        R.id.tv_price_in_usdt, DecimalUtil.formatValueHalfUp(
                            redemption.amount, assetScale, " " + redemption.baseAsset
                        )
                    )
                } else {
                    helper.setText(
                        R.id.tv_price_in_usdt, "$" + DecimalUtil.formatThousands(
                            DecimalUtil.mul2Str(
                                redemption.amount,
                                redemption.priceInUSDT,
                                2
                            )
                        )
                    )
                }
            }
        }
    }
}
