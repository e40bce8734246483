/*
 * Routes a click on the position detail screen to one of three actions chosen by the type given at
 * construction: 0 opens the sell-detail screen, 1 shows a share dialog, and any other value opens
 * a settlement bottom dialog. The last two read the latest contractsViewModel.cancelResult of the
 * activity and do nothing while it or its data is null.
 */
package io.garvotix.exchange.trading.options.position

import android.os.Bundle
import android.view.View
import app.datetime.DateUtils
import io.garvotix.exchange.trading.options.OptionsShareDialogFragment

/**
 * 持仓详情按钮监听器
 */
class OptPositionActionListener(
    val activity: OptPositionDetailActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Reads the activity's id, period and instrumentId at click time, not when the
                // listener is built.
                OptPositionSellDetailActivity.start(
                    activity,
                    activity.id, activity.period,
                    activity.instrumentId
                )
            }
            1 -> {
                val data = activity.contractsViewModel.cancelResult.value?.data
                data?.let { data ->
                    val entity = OptionsShareDialogFragment.OptionsShareEntity(
                        DateUtils.parseUtcDate(data.utime).time,
                        data.instrument.name,
                        data.instrument.iconUrl,
                        data.instrument.side,
                        data.upl_rate,
                        "$" + data.price,
                        "--"
                    )
                    val bundle = Bundle()
                    // The entity reaches the dialog as a Parcelable argument under the key "data".
                    bundle.putParcelable("data", entity)
                    val fragment = OptionsShareDialogFragment()
                    fragment.arguments = bundle
                    fragment.show(activity.supportFragmentManager, "history_share_dialog")
                }
            }
            else -> {
                val data = activity.contractsViewModel.cancelResult.value?.data
                data?.let { data ->
                    OptSettlementBottomDialog.newInstance(
                        data.id
                    ).show(activity.supportFragmentManager, "live_settlement_dialog")
                }
            }
        }
    }

}
