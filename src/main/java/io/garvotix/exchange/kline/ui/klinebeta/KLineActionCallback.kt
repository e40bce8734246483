/*
 * Routes three chart events from a landscape kline screen to actions. Tapping a candle opens a
 * simple order history screen limited to that candle's time span and side. When the chart is
 * ready, every KlineMarker held by a Y-axis renderer is configured. A chart message opens a
 * quick-order dialog, or the login screen when logged out. All three read live state from the
 * activity (exchange type, pendingText symbol, klineAdapter display type, chartView), so that
 * state must be set before the chart fires callbacks.
 */
package io.garvotix.exchange.kline.ui.klinebeta

import android.content.Intent
import android.os.Bundle
import app.chart.model.CandleEntry
import app.chart.ChartCallback
import app.chart.marker.ChartMarker
import app.chart.marker.KlineMarker
import app.kline.render.YAxisRenderer
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.kline.dialog.QuickCreateOrderDialogFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleFuturesOrderHistoryActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleMarginOrderHistoryActivity
import app.auth.session.UserSession

class KLineActionCallback(
    private val activity: BaseLandNewKlineActivity,
    private val sell: Boolean
) :
    ChartCallback() {
    /**
     * The window covers one display period from the candle's start: end = start + value() × msec()
     * of the adapter's display type. For example, if value() gave 15 and msec() gave 60000, a
     * candle at 1,000,000 ms would give an end of 1,900,000 ms.
     */
    override fun onChartUpdate(entry: CandleEntry, isSell: Boolean) {
        val startTime = entry.time.time
        val endTime =
            startTime + activity.klineAdapter.displayType.value() * activity.klineAdapter.displayType.msec()
        // Futures is checked first, so a futures exchange type never reaches the MARGIN branch.
        // The isRalvoVo extra is true only when the type is LEAD_ORDER.
        if (activity.exchangeType.isFutures) {
            val intent = Intent(activity, SimpleFuturesOrderHistoryActivity::class.java)
            intent.putExtra("extra_symbol", activity.pendingText)
            intent.putExtra("start_time", startTime)
            intent.putExtra("end_time", endTime)
            intent.putExtra("isRalvoVo", activity.exchangeType == ExchangeType.LEAD_ORDER)
            intent.putExtra("is_sell", isSell)
            activity.startActivity(intent)
        } else if (activity.exchangeType == ExchangeType.MARGIN) {
            val intent = Intent(activity, SimpleMarginOrderHistoryActivity::class.java)
            intent.putExtra("extra_symbol", activity.pendingText)
            intent.putExtra("extra_category", "MARGIN")
            intent.putExtra("start_time", startTime)
            intent.putExtra("end_time", endTime)
            intent.putExtra("is_sell", isSell)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, SimpleCashOrderHistoryActivity::class.java)
            intent.putExtra("extra_symbol", activity.pendingText)
            intent.putExtra("extra_category", "CASH")
            intent.putExtra("start_time", startTime)
            intent.putExtra("end_time", endTime)
            intent.putExtra("is_sell", isSell)
            activity.startActivity(intent)
        }
    }

    /**
     * Returns early when there are no renderers. Markers on renderers other than YAxisRenderer are
     * left untouched.
     */
    override fun onChartReady() {
        val renderers = activity.chartView.renderers
        if (renderers == null || renderers.isEmpty()) return
        for (renderer in renderers) {
            if (renderer is YAxisRenderer) {
                val axisMarkerEntry = renderer.markerList
                if (axisMarkerEntry != null && !axisMarkerEntry.isEmpty()) {
                    // The cast assumes the renderer's marker list is an ArrayList of ChartMarker.
                    for (marker in axisMarkerEntry as ArrayList<ChartMarker>) {
                        if (marker is KlineMarker) {
                            // hasTrade follows the stored klineShowQuickOrder flag, which defaults
                            // to true when unset. isBuy follows login state, showQuickOrder is on
                            // only for futures, and disabled mirrors the sell flag given at
                            // construction.
                            marker.hasTrade = MMKV.defaultMMKV().decodeBool("klineShowQuickOrder", true);
                            marker.isBuy = UserSession.instance.isLoggedIn()

                            marker.showQuickOrder = activity.exchangeType.isFutures
                            marker.disabled = sell
                        }
                    }
                }
            }
        }
    }

    /**
     * msg goes to the dialog as currentPrice, together with the exchange type. A logged-out user
     * is sent to SSO login instead, and no dialog is shown.
     */
    override fun onChartMessage(msg: String) {
        if (UserSession.instance.isLoggedIn()) {
            val bundle = Bundle()
            bundle.putString("currentPrice", msg)
            bundle.putSerializable("exchangeType", activity.exchangeType)
            val fragment = QuickCreateOrderDialogFragment()
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager, "kline_quick_order")
        } else {
            SsoLoginActivity.start(activity)
        }
    }
}
