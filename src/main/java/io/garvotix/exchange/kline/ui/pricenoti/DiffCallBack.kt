package io.garvotix.exchange.kline.ui.pricenoti

import androidx.recyclerview.widget.DiffUtil
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity

/**
 * Compares two lists of alert groups: a group is the same item when it is for the same asset, and
 * unchanged when its fields, rules included, are equal.
 */
class DiffCallBack(
    private val oldList: List<PriceNotificationEntity>,
    private val newList: List<PriceNotificationEntity>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].assetName == newList[newItemPosition].assetName

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
