/*
 * Handles taps on the option history detail screen, with the constructor's action code choosing
 * what happens: 0 and 1 open an explanatory dialog, 2 opens OptionsActivity, and any other value
 * opens a share dialog. The share path combines the order held by the activity's
 * contracesViewModel with the prices already shown in the activity's binding, so it produces a
 * dialog only once that order has loaded.
 */
package io.garvotix.exchange.trading.options.history

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ascendex.exchange.R
import com.google.gson.internal.bind.util.ISO8601Utils
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.trading.options.OptionsShareDialogFragment
import io.garvotix.exchange.trading.options.entity.Result
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

class OptHistoryDetailClickListener(
    private val activity: OptHistoryDetailActivity, val action : Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The code is fixed per listener instance; for example, a listener built with 5 falls
        // through to the share branch.
        when(action){
            0 -> {
                AboutExposureFragment.newInstance(
                    activity.getString(R.string.app_options_settlement),
                    activity.getString(R.string.app_options_settlement_tooltips)
                ).show(activity.supportFragmentManager, "AboutExposureFragment")
            }
            1 -> {
                AboutExposureFragment.newInstance(
                    activity.getString(R.string.app_balance_charge_for_trouble),
                    activity.getString(R.string.app_options_fee_tooltips)
                ).show(activity.supportFragmentManager, "AboutExposureFragment")
            }
            2 -> {
                OptionsActivity.start(activity, 0, false)
            }
            else -> {
                // The cast requires the live data's payload to be a Result or null; while nothing
                // has loaded the value is null and the tap does nothing.
                val result =
                    activity.contracesViewModel.openOrders.value?.data as Result?
                if (result != null) {
                    var date: Date? = null
                    if (!TextUtils.isEmpty(result.ctime)) {
                        try {
                            date = ISO8601Utils.parse(result.ctime, ParsePosition(0))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    // An empty ctime, or one that fails ISO 8601 parsing, falls back to the
                    // current time, so the share card always carries a timestamp.
                    val time = date?.time ?: System.currentTimeMillis()
                    val name = result.instrument.name
                    val iconUrl = result.instrument.iconUrl
                    val side = result.instrument.side
                    val rplRate = result.rpl_rate
                    // Both prices are copied from the displayed text rather than from the order,
                    // so the card shows them formatted exactly as on screen.
                    val closingPrice = activity.binding.closingPrice.text.toString()
                    val purchasePrice = activity.binding.purchasePrice.text.toString()
                    val shareEntity =
                        OptionsShareDialogFragment.OptionsShareEntity(
                            time,
                            name,
                            iconUrl,
                            side,
                            rplRate,
                            closingPrice,
                            purchasePrice
                        )
                    val bundle = Bundle()
                    // The entity travels to the dialog as a Parcelable under the "data" key of its
                    // arguments.
                    bundle.putParcelable("data", shareEntity)
                    val shareDialogFragment = OptionsShareDialogFragment()
                    shareDialogFragment.arguments = bundle
                    shareDialogFragment.show(activity.supportFragmentManager, "history_share_dialog")
                }
            }
        }
    }
}
