/*
 * Binds one earn product row inside the expandable asset list. convert fills in the product name
 * and its formatted maximum APY. It then builds a row of small rounded icons, one per reward
 * asset, followed by a single text listing their codes, and labels the button by whether the user
 * is already earning. The button is registered as a child click view, so taps on it reach
 * onChildClick. That method sends logged-out users to login and otherwise opens the buy/sell
 * convert screen in earn mode for the product's first base asset.
 */
package earn.product.provider

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.entity.BaseAssetItem
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.utils.DecimalUtil

import app.auth.session.UserSession
import app.datetime.DensityUtils2

class OpportunityAssetsChildProvider : BaseNodeProvider() {
    /**
     * View type 2 marks product rows, while the parent asset rows use type 1, so the adapter can
     * tell the two levels apart.
     */
    override val itemViewType = 2
    override val layoutId = R.layout.item_earn_assets_staking_child_layout

    init {
        // Without this registration the adapter would not route taps on the button to
        // onChildClick.
        addChildClickViewIds(R.id.btn_earn_now)
    }

    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        val product = item as Product
        holder.setText(R.id.tv_type, product.productName)
            .setText(R.id.tv_est_apy, DecimalUtil.formatEstAprValue(product.getMaxApy()))

        val flexboxLayout = holder.getView<LinearLayoutCompat>(R.id.layout_reward_assets)
        // Row views are recycled, so clearing first stops icons from an earlier product from
        // piling up.
        flexboxLayout.removeAllViews()
        // Collects the reward codes for the trailing text; for BTC then ETH, the loop adds " BTC,"
        // and then " ETH", giving " BTC, ETH".
        var assets = ""
        product.rewardAssets.forEach {
            val iconView = ShapeableImageView(context)
            val shapeBuilder = ShapeAppearanceModel.builder()
            // An 8dp radius on a 16dp square icon rounds it into a circle.
            shapeBuilder.setAllCorners(CornerFamily.ROUNDED, DensityUtils2.dpToPx(8f).toFloat())
            iconView.shapeAppearanceModel = shapeBuilder.build()
            iconView.strokeColor = context.getColorStateList(R.color.x_divider)
            iconView.strokeWidth = DensityUtils2.dpToPx(1f).toFloat()
            iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val param = LinearLayout.LayoutParams(DensityUtils2.dpToPx(16f), DensityUtils2.dpToPx(16f))
            Glide.with(context).load(it.logoUrl).into(iconView)
            // The margins are set after addView, on the layout params attached to the icon, giving
            // a 3 pixel gap to its right.
            flexboxLayout.addView(iconView, param)
            (iconView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 3, 0)
            // the asset codes are shown once, after the last icon
            if (product.rewardAssets.last() == it) {
                assets += " ${it.asset}"
                // The text view is created only on the last reward asset's pass, so it sits after
                // every icon and shows the full list.
                val textView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    text = assets
                    setTextColor(ResourcesCompat.getColor(resources, R.color.x_text_03, null))
                    textSize = 12f
                }
                flexboxLayout.addView(textView)
            } else {
                assets += " ${it.asset},"
            }
        }
        // A product the user is already earning on shows "earn more"; any other product shows
        // "earn now".
        val btnText = if (product.isEarning) context.getString(R.string.app_earn_more) else context.getString(R.string.app_earn_now)
        holder.getView<MaterialButton>(R.id.btn_earn_now).text = btnText
    }

    /**
     * Equality uses only view type and layout, and both are fixed, so any two instances of this
     * provider compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is OpportunityAssetsChildProvider) {
            return false
        } else if (this.itemViewType != other.itemViewType) {
            return false
        } else return this.layoutId == other.layoutId
    }


    /**
     * Combines the same two fields as equals, as 31 × view type + layout id.
     */
    override fun hashCode(): Int {
        var result = itemViewType
        result = 31 * result + layoutId
        return result
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        if (view.id == R.id.btn_earn_now) {
            // The login check runs before any product data is read; the context is cast to
            // Activity because the login navigation needs one.
            if (!UserSession.instance.isLoggedIn()) {
                var act = context as Activity
                SsoLoginActivity.navigateToLogin(act)
            } else {
                val product = data as Product
                // Only the first base asset's code is passed to the convert screen, together with
                // the product type.
                val asset = (product.baseAssets[0] as BaseAssetItem).asset
                ActivityBuySellConvert.launch(
                    context, QuickTradeType.EARN, asset, product.productType
                )
            }
        }
    }

    /**
     * Tapping the row itself does nothing; only the earn button acts.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
    }

    override fun toString(): String {
        return "OpportunityAssetsItemChildProvider(itemViewType=$itemViewType, layoutId=$layoutId)"
    }
}
