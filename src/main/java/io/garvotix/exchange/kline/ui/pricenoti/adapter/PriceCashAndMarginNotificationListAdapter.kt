/*
 * Shows one collapsible row per asset, with a header giving the asset name and the number of alert
 * rules. Tapping a row flips isExpansion on the entity and rebinds it. When expanded, setChildList
 * fills a nested list with a PriceNotificationChildListAdapter, whose price scale comes from the
 * futures or the spot config depending on isFutures. Delete taps from the nested list reach the
 * outside through childClickListener, carrying the rule id.
 */
package io.garvotix.exchange.kline.ui.pricenoti.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity.UserCoinPriceAlertRuleInfo
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.utils.SpannableStringUtil

/**
 * isFutures only decides where setChildList reads the price scale from; it does not change how the
 * asset name is shown.
 */
class PriceCashAndMarginNotificationListAdapter(
    private val isFutures: Boolean
) : BaseQuickAdapter<PriceNotificationEntity, BaseViewHolder>(
    R.layout.item_price_notification_cash_and_margin,
    null
) {

    /**
     * Receives the id string of a rule whose delete button was tapped in any expanded row; while
     * it is null, such taps are ignored.
     */
    var childClickListener: ((String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PriceNotificationEntity) {
        val tTv = holder.getView<TextView>(R.id.tv_asset_code)
        // A name containing a slash is styled by applyUSDTStyle with the argument 10. Any other
        // name is looked up as a futures product and wrapped in the perpetual format string.
        if (item.assetName.contains("/")) {
            tTv.text = SpannableStringUtil.applyUSDTStyle(tTv.context!!, item.assetName, 10)
        } else {
            val nameCode =
                AppHelpers.getFuturesConfig().getDisplayName(item.assetName)
            tTv.text = tTv.resources.getString(R.string.app_noti_detail_futures_perp, nameCode)
        }
        val alertCountTv = holder.getView<TextView>(R.id.tv_alert_count)
        // Exactly one rule uses the singular string; any other count, including zero, is formatted
        // into the plural string.
        if (item.userCoinPriceAlertRuleInfo.size == 1) {
            alertCountTv.text = alertCountTv.context.getString(R.string.app_noti_alert_count_1)
        } else {
            alertCountTv.text = alertCountTv.context.getString(R.string.app_noti_alert_count_n)
                .format(item.userCoinPriceAlertRuleInfo.size)
        }
        // Expanded rows show the up arrow at the end of the count text and collapsed rows show the
        // down arrow. setBounds is needed because setCompoundDrawables draws nothing for a
        // drawable without bounds.
        if (item.isExpansion) {
            val drawableBottom = alertCountTv.context.getDrawable(R.drawable.btn_drop_up_nor)!!
            drawableBottom.setBounds(0, 0, drawableBottom.minimumWidth, drawableBottom.minimumHeight)
            alertCountTv.setCompoundDrawables(null, null, drawableBottom, null)
        } else {
            val drawableBottom = alertCountTv.context.getDrawable(R.drawable.btn_drop_down_nor)!!
            drawableBottom.setBounds(0, 0, drawableBottom.minimumWidth, drawableBottom.minimumHeight)
            alertCountTv.setCompoundDrawables(null, null, drawableBottom, null)
        }
        val childLl = holder.getView<View>(R.id.ll_bottom)
        if (item.isExpansion) {
            childLl.visibility = View.VISIBLE
            setChildList(
                holder.getView<RecyclerView>(R.id.recycler_view),
                item.userCoinPriceAlertRuleInfo,
                item.assetName
            )
        } else {
            childLl.visibility = View.GONE
        }

        // Expansion state lives on the entity, so it outlasts view recycling. notifyItemChanged
        // rebinds the row, and the rebind builds the nested list when the row is expanded.
        holder.itemView.setOnClickListener {
            item.isExpansion = !item.isExpansion
            childLl.visibility = if (item.isExpansion) View.VISIBLE else View.GONE
            notifyItemChanged(holder.layoutPosition)
        }
    }

    /**
     * Creates a fresh child adapter on every bind of an expanded row. On the futures path the
     * product lookup uses !!, so an asset missing from the futures config throws here.
     */
    fun setChildList(
        recyclerView: RecyclerView,
        data: List<UserCoinPriceAlertRuleInfo>,
        assetName: String
    ) {
        val priceScale = if (isFutures) {
            val mContractBean =
                AppHelpers.getFuturesConfig().getProductFutures(assetName)!!
            mContractBean.priceScale
        } else {
            AppHelpers.getSpotConfig().getPriceScale(assetName)
        }
        val childAdapter =
            PriceNotificationChildListAdapter(priceScale, null)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The nested RecyclerView is reused with its holder, so the divider is added only on the
        // first setup; without this check, each rebind would stack another line.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                ThemeLineItemDecoration(
                    recyclerView.resources.getColor(R.color.edited_text_line_color),
                    1
                )
            )
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = childAdapter
        recyclerView.isNestedScrollingEnabled = false
        childAdapter.setList(data)
        // forward child clicks to this adapter's listener
        childAdapter.childClickListener = { id ->
            childClickListener?.invoke(id)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
