/*
 * Binds each row of a payment-method list from UserPaymentResponse items. A row shows the method
 * name, the first value-info entry as "name: value", and two Glide-loaded icons for the fiat
 * currency and the method. Items are typed Any and cast in convert, so a list holding any other
 * type fails with ClassCastException. Taps on the delete icon are routed to the adapter's child
 * click listener.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.dashboard.p2p.models.UserPaymentResponse

class CollectionWayAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_collection_way) {

    init {
        // Registered once per adapter, so taps on ivPayWayDelete in every row reach the child
        // click listener set by the owner.
        addChildClickViewIds(R.id.ivPayWayDelete)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // After this cast item is smart-cast to UserPaymentResponse; any other type throws
        // ClassCastException here.
        item as UserPaymentResponse
        holder.getView<TextView>(R.id.tvPayWay).text = item.paymethodName
        // Null when the info list is null or empty; getOrNull(0) avoids an index error on an empty
        // list.
        val paymentInfoValue = item.paymethodValueInfo?.getOrNull(0)

        val tvAccountTitle = holder.getView<TextView>(R.id.tvAccountTitle)
        val tvAccount = holder.getView<TextView>(R.id.tvAccount)
        // Hidden for a file-type first entry, and when there is no entry at all.
        holder.getView<LinearLayout>(R.id.llAccount).visibility =
            if (paymentInfoValue == null || paymentInfoValue.isFileType()) View.GONE
            else View.VISIBLE
        // Text is set even when the row is hidden. With no entry the title reads "null: " and the
        // account text is cleared.
        tvAccountTitle.text = "${paymentInfoValue?.name}: "
        tvAccount.text = paymentInfoValue?.value

        val ivFait = holder.getView<ShapeableImageView>(R.id.ivFait)
        val ivPayWay = holder.getView<ShapeableImageView>(R.id.ivPayWay)
        // Each icon loads through Glide tied to its own view and falls back to the same error
        // drawable when loading fails.
        Glide.with(ivFait).load(item.fiatCodeIcon).error(R.mipmap.asset_loading_img)
            .into(ivFait)
        Glide.with(ivPayWay).load(item.paymethodIcon).error(R.mipmap.asset_loading_img)
            .into(ivPayWay)
    }
}
