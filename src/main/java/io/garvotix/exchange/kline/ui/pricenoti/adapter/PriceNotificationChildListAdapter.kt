/*
 * Binds each alert rule inside an expanded asset row: description text and an up or down icon from
 * alertType, a frequency label from triggerRule, and a delete button. Prices are truncated to the
 * priceScale passed in. Percentage fractions are multiplied by 100 and truncated to two decimals.
 * Tapping delete hands the rule id, as a string, to childClickListener, which the parent adapter
 * assigns when it builds this list.
 */
package io.garvotix.exchange.kline.ui.pricenoti.adapter

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.ui.pricenoti.entity.PriceNotificationEntity.UserCoinPriceAlertRuleInfo
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

class PriceNotificationChildListAdapter(
    private val priceScale: Int,
    data: MutableList<UserCoinPriceAlertRuleInfo>?
) : BaseQuickAdapter<UserCoinPriceAlertRuleInfo, BaseViewHolder>(
    R.layout.item_price_notification_future, data
) {

    /**
     * Stays null until the parent assigns it; delete taps made while it is null do nothing.
     */
    var childClickListener: ((String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: UserCoinPriceAlertRuleInfo) {
        var des: String? = null
        // Down-type alerts 2, 4 and 6 replace this up icon. An unrecognized alertType keeps it and
        // leaves the description blank, because des stays null.
        var iconId = R.mipmap.ic_noti_price_up
        // alertType: "1"/"2" price up/down to, "3"/"4" rise/fall by percentage to, "5"/"6" 24h increase/decrease
        when (item.alertType) {
            "1" -> {
                // The price is truncated toward zero: with priceScale 3, an expected price of
                // 0.98765 is shown as 0.987.
                des = "${context.getString(R.string.app_noti_alert_type_price_up_to)} ${
                    AppHelpers.formatDecimal(
                        BigDecimal.valueOf(item.expectPrice),
                        priceScale,
                        RoundingMode.DOWN
                    )
                }"
            }
            "2" -> {
                des = "${context.getString(R.string.app_noti_alert_type_price_down_to)} ${
                    AppHelpers.formatDecimal(
                        BigDecimal.valueOf(item.expectPrice),
                        priceScale,
                        RoundingMode.DOWN
                    )
                }"
                iconId = R.mipmap.ic_noti_price_down
            }
            "3" -> {
                // The format string takes two arguments in order: the percentage with a percent
                // sign, then the target price. A stored percentage of 0.0579 becomes 5.79 after
                // multiplying by 100, giving "5.79%".
                des = context.getString(R.string.app_noti_alert_type_rises_up_to).format(
                    "${
                        AppHelpers.formatDecimal(
                            DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100"),
                            2,
                            RoundingMode.DOWN
                        )
                    }%", AppHelpers.formatDecimal(BigDecimal.valueOf(item.expectPrice), priceScale, RoundingMode.DOWN)
                )
            }
            "4" -> {
                des = context.getString(R.string.app_noti_alert_type_rises_down_to).format(
                    "${
                        AppHelpers.formatDecimal(
                            DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100"),
                            2,
                            RoundingMode.DOWN
                        )
                    }%", AppHelpers.formatDecimal(BigDecimal.valueOf(item.expectPrice), priceScale, RoundingMode.DOWN)
                )
                iconId = R.mipmap.ic_noti_price_down
            }
            "5" -> {
                // The 24h alerts print only a percentage; expectPrice is not read.
                des =
                    "${context.getString(R.string.app_noti_alert_type_h24_increase)} ${
                        AppHelpers.formatDecimal(
                            DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100"),
                            2,
                            RoundingMode.DOWN
                        )
                    }%"
            }
            "6" -> {
                des =
                    "${context.getString(R.string.app_noti_alert_type_h24_decrease)} ${
                        AppHelpers.formatDecimal(
                            DecimalUtil.mulForBigDecimal(item.percentage.toString(), "100"),
                            2,
                            RoundingMode.DOWN
                        )
                    }%"
                iconId = R.mipmap.ic_noti_price_down
            }
        }
        holder.getView<ImageView>(R.id.iv_long_or_short).setImageResource(iconId)
        holder.getView<TextView>(R.id.tv_asset_code).text = des
        val frequencyTv = holder.getView<TextView>(R.id.tv_frequency)
        // This default label stays for any triggerRule outside 1 to 3; the when below replaces it
        // for the three known values.
        frequencyTv.text = frequencyTv.context.getString(R.string.app_noti_rise_up)
        // triggerRule: 1 only once, 2 once a day, 3 always
        when (item.triggerRule) {
            1 -> {
                frequencyTv.text = frequencyTv.context.getString(R.string.app_noti_frequency_only_once)
            }
            2 -> {
                frequencyTv.text = frequencyTv.context.getString(R.string.app_noti_frequency_once_a_day)
            }
            3 -> {
                frequencyTv.text = frequencyTv.context.getString(R.string.app_noti_frequency_aways)
            }
        }
        // The click listener is replaced on every bind, so it always refers to the rule this
        // holder currently shows. The id is turned into a string before being passed on.
        holder.getView<ImageButton>(R.id.ib_delete).setOnClickListener {
            childClickListener?.invoke(item.id.toString())
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
