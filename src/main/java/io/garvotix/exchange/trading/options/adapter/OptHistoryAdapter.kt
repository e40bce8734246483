/*
 * Binds one options trade record (Result) to a history row: asset, bull or bear side, icon, time,
 * price, settlement, fee, size and ROI. Side and ROI are chosen from string fields. The time comes
 * from an ISO 8601 string that may be empty or malformed. Settlement is computed with BigDecimal
 * and only then cut to two decimal places.
 */
package io.garvotix.exchange.trading.options.adapter

import android.text.TextUtils
import app.datetime.DateUtils
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.gson.internal.bind.util.ISO8601Utils
import io.garvotix.exchange.databinding.ItemOptionsHistoryBinding
import io.garvotix.exchange.trading.ralvovo.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.options.entity.Result
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

class OptHistoryAdapter : BaseBindingAdapter<Result, ItemOptionsHistoryBinding>(ItemOptionsHistoryBinding::inflate) {
    override fun convert(holder: VBViewHolder<ItemOptionsHistoryBinding>, item: Result) {
        holder.binding.tvAssetName.text = "${item.instrument.asset} / "
        // Side "c" in any letter case shows bull in green. Every other value, empty included,
        // shows bear in red.
        if (item.instrument.side.equals("c", true)) {
            holder.binding.tvSide.text = context.getString(R.string.app_options_bull)
            holder.binding.tvSide.setTextColor(context.getColor(R.color.theme_green))
        } else {
            holder.binding.tvSide.text = context.getString(R.string.app_options_bear)
            holder.binding.tvSide.setTextColor(context.getColor(R.color.theme_red))
        }
        Glide.with(context).load(item.instrument.iconUrl).into(holder.binding.ivAssetLogo)

        // ctime is an ISO 8601 timestamp; the time is only shown when it parses
        var date: Date? = null
        if (!TextUtils.isEmpty(item.ctime)) {
            try {
                // A malformed ctime throws ParseException, which is caught so the rest of the row
                // still binds with a blank time.
                date = ISO8601Utils.parse(item.ctime, ParsePosition(0))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // When ctime is empty or does not parse, tvTime is cleared here.
        if (date != null) {
            holder.binding.tvTime.text = DateUtils.formatDisplayDateTime(date.time)
        } else {
            holder.binding.tvTime.text = ""
        }
        holder.binding.tvPrice.text = DecimalUtil.beautifulDouble(item.price, 2)
        // settlement: size * price - fee
        val mul = DecimalUtil.mulForBigDecimal(item.size.toString(), item.price.toString())
        val sub = mul.subtract(BigDecimal(item.fee))
        // Example: size 3, price 1.5 and fee 0.25 give 4.5 - 0.25 = 4.25. RoundingMode.DOWN
        // truncates, so 4.257 shows as 4.25. A result of 4.20 shows as "4.2" after
        // stripTrailingZeros.
        holder.binding.tvSettlement.text = sub.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        holder.binding.tvFee.text = item.fee.toString()
        holder.binding.tvSize.text = item.size.toString()
        // The "buy" match is case-sensitive, unlike the side check. Buy rows show "--", and every
        // other action shows rpl_rate as a percentage.
        if (item.action.equals("buy")) {
            holder.binding.tvRoi.text = "--"
        } else {
            holder.binding.tvRoi.text = DecimalUtil.formatPercentValue(item.rpl_rate)

        }

    }

}
