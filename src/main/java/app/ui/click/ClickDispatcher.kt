/*
 * One View.OnClickListener serves several list and detail screens: dispatchCase picks a branch,
 * and that branch casts the untyped arguments P0 to P3 to the objects it needs. Cases 0 and 1
 * replace an adapter's pay-method tip, case 2 expands or collapses an FAQ answer and may ask for
 * more items, and case 3 toggles a price-alert rule list. Every other value toggles a
 * trader-detail text between two spans. The argument order must match the case, since a mismatch
 * fails at the first cast.
 */
package app.ui.click

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.dashboard.p2p.adapter.P2pAdvAdapter
import io.garvotix.exchange.dashboard.p2p.adapter.P2pOrderListAdapter
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderListEntity
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.dashboard.p2p.extension.showPayMethodTip
import io.garvotix.exchange.home.ui.earn.adapter.InvestmentFaqAdapter
import io.garvotix.exchange.home.ui.earn.entity.InvestmentFaqEntity
import io.garvotix.exchange.kline.ui.pricenoti.adapter.PriceCashAndMarginNotificationListAdapter
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivityListener
import kotlin.jvm.internal.Ref

class ClickDispatcher(
    val P0: Any?,
    val P1: Any?,
    val P2: Any?,
    val P3: Any?,
    val dispatchCase: Int
): View.OnClickListener {

    /**
     * Arguments are cast only here, at click time, so a wrong combination passed to the
     * constructor shows up only when the view is tapped.
     */
    override fun onClick(view: View) {
        when (dispatchCase) {
            // P2P ad item: replace the pay method tip
            0 -> {
                (P0 as P2pAdvAdapter).let { adapter ->
                    val ivIcon = P1 as ShapeableImageView
                    val container = P2 as ViewGroup
                    val paymethod = P3 as PaymethodInfoList
                    with(adapter) {
                        // The earlier tip is dismissed before the new one is stored in the
                        // adapter, so repeated taps do not leave the old tip showing.
                        this.dialog?.dismiss()
                        this.dialog = null
                        this.dialog = ivIcon.showPayMethodTip(container, paymethod.paymethodName)
                    }
                }
            }
            // P2P order item: replace the pay method tip
            1 -> {
                (P0 as P2pOrderListAdapter).let { adapter ->
                    val ivIcon = P1 as ShapeableImageView
                    val container = P2 as ConstraintLayout
                    val paymethod = P3 as P2POrderListEntity
                    with(adapter) {
                        this.dialog?.dismiss()
                        this.dialog = null
                        this.dialog = ivIcon.showPayMethodTip(container, paymethod.paymethodName)
                    }
                }
            }
            // FAQ item: toggle the sub title
            2 -> {
                (P0 as InvestmentFaqAdapter).let { adapter ->
                    val holder = P1 as BaseViewHolder
                    val expandIndicator = P2 as ImageView
                    val item = P3 as InvestmentFaqEntity
                    val subTitleView = holder.getView(R.id.tv_sub_title) as View
                    adapter.apply {
                        // The sub title's current visibility is the only expansion state; this
                        // branch stores nothing on the item.
                        if (subTitleView.visibility == View.VISIBLE) {
                            subTitleView.visibility = View.GONE
                            expandIndicator.setImageResource(R.drawable.btn_drop_down_nor)
                        } else {
                            subTitleView.visibility = View.VISIBLE
                            expandIndicator.setImageResource(R.drawable.svg_drop_down_sel)
                            // Expanding one of the last two items triggers a load. With 10 items,
                            // indexes 8 and 9 pass because they exceed 7. An item that is not in
                            // the list gives -1 and never passes.
                            if (data.indexOf(item) > data.size - 3) {
                                // The load is posted to the list container, so it runs after the
                                // current click handling.
                                listener?.let { dailyPick ->
                                    dailyPick.activity.binding.listContainer.post { dailyPick.getMoreNewestPickInfo() }
                                }
                            }
                        }
                    }
                }
            }
            // Price alert item: toggle the rule list and refresh it
            3 -> {
                val item = P0 as PriceNotificationEntity
                // The view is read through the ObjectRef's element, so whichever view the
                // reference holds at click time is the one shown or hidden.
                val textView = P1 as Ref.ObjectRef<View>
                val adapter = P2 as PriceCashAndMarginNotificationListAdapter
                val holder = P3 as BaseViewHolder
                adapter.apply {

                    // Here the state lives in the entity's isExpansion flag. The flag is flipped
                    // together with the view's visibility, and it picks the arrow drawable.
                    val drawable: Drawable = if (item.isExpansion) {
                        textView.element.visibility = View.GONE
                        item.isExpansion = false
                        context.getDrawable(R.drawable.btn_drop_down_nor)!!
                    } else {
                        textView.element.visibility = View.VISIBLE
                        item.isExpansion = true
                        context.getDrawable(R.drawable.btn_drop_up_nor)!!
                    }
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.getView<TextView>(R.id.tv_alert_count)
                        .setCompoundDrawables(null, null, drawable, null)

                    // The rule list is rebound on every click, whether it was just shown or
                    // hidden.
                    setChildList(
                        holder.getView<RecyclerView>(R.id.recycler_view),
                        item.userCoinPriceAlertRuleInfo,
                        item.assetName
                    )
                }

            }
            // Trader detail: toggle the expandable text and the expand control
            else -> {
                (P0 as TextView).let { textView ->
                    val expandSpanStr = P1 as SpannableString
                    val foldSpanStr = P2 as SpannableString
                    val onExpandClickCallBack = P3 as TraderDetailActivityListener

                    // The selection state records which span is shown: selected means foldSpanStr
                    // is on screen, unselected means expandSpanStr.
                    if (textView.isSelected) {
                        textView.text = expandSpanStr
                        textView.isSelected = false
                    } else {
                        textView.text = foldSpanStr
                        textView.isSelected = true
                    }

                    // This is checked after the toggle, so it reflects the new state. When
                    // foldSpanStr is now shown, the arrow turns to 0 degrees with the expand
                    // label; otherwise it turns to -180 degrees with the collapse label.
                    if (textView.isSelected) {
                        io.flutter.embedding.android.ScreenHelpers.rotateTo(
                            ViewCompat.animate(onExpandClickCallBack.activity.binding.expandArrow).setDuration(10),
                            0f
                        )
                        onExpandClickCallBack.activity.binding.expandLabel.text =
                            onExpandClickCallBack.activity.getString(R.string.app_dashboard_portfolio_expand)
                    } else {
                        io.flutter.embedding.android.ScreenHelpers.rotateTo(
                            ViewCompat.animate(onExpandClickCallBack.activity.binding.expandArrow).setDuration(10),
                            -180f
                        )
                        onExpandClickCallBack.activity.binding.expandLabel.text =
                            onExpandClickCallBack.activity.getString(R.string.app_dashboard_portfolio_collapse)
                    }
                }
            }
        }
    }
}
