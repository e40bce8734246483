/*
 * Binds each RebalancedRecord by writing its creation time, formatted as year-month-day and
 * 24-hour time, into the tv_symbol view; no other field is shown.
 */
package io.garvotix.exchange.kline.ui.adapter

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.entity.RebalancedRecord
import java.text.SimpleDateFormat

class EtfRebalancedRecordAdapter(
) : BaseQuickAdapter<RebalancedRecord, BaseViewHolder>(R.layout.item_fm_etf_rebalanced_record) {
    override fun convert(holder: BaseViewHolder, item: RebalancedRecord) {
        holder.setText(R.id.tv_symbol, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.createTime))
    }
}
