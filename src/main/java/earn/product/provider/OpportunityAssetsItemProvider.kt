/*
 * Binds the top-level asset row of the expandable earn list and drives its expanding and
 * collapsing. convert shows the logo, name, code, up to two tags and the maximum annualized
 * return, and sets the arrow angle directly. onClick toggles the tapped row, collapses every other
 * expanded asset row and asks the fragment's content layout to lay out again. The payload overload
 * of convert animates the arrow rather than snapping it, so a toggle turns the arrow smoothly
 * without rebinding the whole row.
 */
package earn.product.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityItemConvert
import io.garvotix.exchange.dashboard.earn.ui.product.EarnProductFragment
import io.garvotix.exchange.dashboard.earn.ui.product.adapter.OpportunityAssetsAdapter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class OpportunityAssetsItemProvider(private val listener: OpportunityAssetsListener) :
    BaseNodeProvider() {
    /**
     * View type 1 marks the parent asset rows that hold the type 2 product rows as children.
     */
    override val itemViewType = 1
    override val layoutId = R.layout.item_earn_assets_staking_layout

    override fun convert(holder: BaseViewHolder, item: BaseNode) {
        val assetEntity = item as EarnOpportunityItemConvert
        val logoView = holder.getView<ImageView>(R.id.iv_asset_logo)
        // The logo URL from the spot config takes priority; the entity's own logoUrl is used only
        // when the config gives an empty URL and the entity's URL is not empty.
        var url = androidx.room.AppHelpers.getSpotConfig().getAssetLogoUrl(assetEntity.opportunityAsset.asset)
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(assetEntity.opportunityAsset.logoUrl)) {
            url = assetEntity.opportunityAsset.logoUrl
        }
        Glide.with(context).load(url).placeholder(R.mipmap.asset_loading_img)
            .error(R.mipmap.asset_loading_img).into(logoView)

        holder.setText(R.id.tv_asset_name, assetEntity.opportunityAsset.assetName)
        holder.setText(R.id.tv_asset_code, assetEntity.opportunityAsset.asset)

        val layoutTags = holder.getView<View>(R.id.layout_tags)
        val tags = assetEntity.opportunityAsset.tags
        // With no tags the tag area is hidden; with one tag the second tag view is hidden; any
        // tags after the second are not shown.
        if (tags.isNullOrEmpty()) {
            UIUtils.makeGone(layoutTags)
        } else {
            UIUtils.makeVisibility(layoutTags)
            holder.getView<TextView>(R.id.tv_tag_1).setText(tags[0])
            val tag2 = holder.getView<TextView>(R.id.tv_tag_2)
            if (tags.size > 1) {
                tag2.setText(tags[1])
                tag2.visibility = View.VISIBLE
            } else {
                tag2.visibility = View.GONE
            }
        }

        // With two or more products the return is wrapped in the "up to" string, for example "up
        // to 12%"; a single product shows the bare formatted value.
        if (assetEntity.products.size > 1) {
            holder.setText(
                R.id.tv_est_apy, context.getString(
                    R.string.app_earn_up_to_annualized_return,
                    DecimalUtil.formatEstAprValue(assetEntity.opportunityAsset.maxAnnualizedReturn.toString())
                )
            )
        } else {
            holder.setText(
                R.id.tv_est_apy,
                DecimalUtil.formatEstAprValue(assetEntity.opportunityAsset.maxAnnualizedReturn)
            )
        }

        // A full bind sets the arrow angle at once, so a recycled view always matches the row's
        // current expanded state.
        rotateArrow(holder, assetEntity, false)
    }

    /**
     * Unlike the child provider, equality also compares the listener, so providers built with
     * different listeners are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is OpportunityAssetsItemProvider) {
            return false
        }
        if (this.itemViewType != other.itemViewType) {
            return false
        } else if (this.layoutId != other.layoutId) {
            return false
        } else if (this.listener != other.listener) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = itemViewType
        result = 31 * result + layoutId
        // Mixes in the listener's hash the same way, giving (31 × view type + layout id) × 31 +
        // listener hash.
        result = 31 * result
        result += listener.hashCode()
        return result
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val item = data as EarnOpportunityItemConvert
        // Rows with no child products ignore taps.
        if (item.childNode.isNotEmpty()) {
            getAdapter()!!.expandOrCollapse(position, true)
            val adapter = getAdapter() as OpportunityAssetsAdapter

            // collapse every other expanded item
            adapter.data.filter { it is EarnOpportunityItemConvert }
                .filter { (it as EarnOpportunityItemConvert).isExpanded }
                .filter { it != item }.map {
                    // Each position is looked up at the moment of collapsing, because collapsing a
                    // row removes its children and shifts the positions of the rows after it.
                    adapter.collapseAndChild(adapter.data.indexOf(it), true)
                }

            val fragment = (this.listener as EarnProductFragment)
            // The content layout is asked to lay out again after the rows change height.
            fragment.binding.layoutContent.requestLayout()
        }
    }

    /**
     * The payload overload only turns the arrow and leaves the other views as last bound; any
     * payload other than the integer 120 is ignored.
     */
    override fun convert(holder: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        payloads.forEach {
            // payload 120 animates the arrow
            if (it is Int && it == 120) {
                rotateArrow(holder, item, true)
            }
        }
    }

    fun rotateArrow(holder: BaseViewHolder, item: BaseNode, isPayload: Boolean) {
        val assetEntity = item as EarnOpportunityItemConvert
        val arrow = holder.getView<ImageView>(R.id.iv_arrow)
        // An expanded row points the arrow to -90°, a collapsed one to 0°, turning over 200 ms
        // when called from a payload.
        if (assetEntity.isExpanded) {
            if (isPayload) {
                io.flutter.embedding.android.ScreenHelpers.rotateTo(ViewCompat.animate(arrow).setDuration(200), -90f)
            } else {
                arrow.rotation = -90f
            }
        } else {
            if (isPayload) {
                io.flutter.embedding.android.ScreenHelpers.rotateTo(ViewCompat.animate(arrow).setDuration(200), 0f)
            } else {
                arrow.rotation = 0f
            }
        }
    }

    override fun toString(): String {
        return "OpportunityAssetsItemProvider(itemViewType=$itemViewType, layoutId=$layoutId, lis=$listener)"
    }

}
