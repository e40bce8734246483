/*
 * Binds each MergeSplitRecord into a row that shows its creation time and its net asset value
 * before and after the merge or split.
 */
package io.garvotix.exchange.kline.ui.adapter

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.entity.MergeSplitRecord
import io.garvotix.exchange.utils.DecimalUtil
import java.math.RoundingMode
import java.text.SimpleDateFormat

class EtfMergeSplitRecordAdapter(
) : BaseQuickAdapter<MergeSplitRecord, BaseViewHolder>(R.layout.item_fm_etf_merge_split_record) {
    override fun convert(holder: BaseViewHolder, item: MergeSplitRecord) {
        holder.setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.createTime))
        // Each value is rounded half-up to five decimals, has its trailing zeros stripped and is
        // printed without an exponent. For example, 1.2345678 becomes 1.23457 and 2.50000 becomes
        // 2.5.
        holder.setText(
            R.id.tv_nav_before,
            DecimalUtil.getSafeBigDecimal(item.navBefore.toString()).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        )
        holder.setText(
            R.id.tv_nav_after,
            DecimalUtil.getSafeBigDecimal(item.navAfter.toString()).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        )
    }
}
