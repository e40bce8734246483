/*
 * Handles clicks on the portfolio chart screen. The action number given at construction picks what
 * a click does: close the screen, switch the chart's time range, or open the wallet, buy, swap,
 * earn, deposit or withdraw flows. A range switch reads the history already held in the view
 * model's LiveData and pushes the chosen series into the activity's labels and chart. No new load
 * is started here.
 */
package io.garvotix.exchange.dashboard.overview

import android.view.View

import com.ascendex.exchange.R

import app.loadstate.LoadResult
import app.auth.session.UserSession
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.overview.entity.TotalPortfolioValueHist
import io.garvotix.exchange.main.MainActivity

/**
 * Action is fixed at construction, so one listener always does the same kind of thing. Range
 * clicks are then told apart by the clicked view's id.
 */
class OverviewChartClickListener(val activity: OverviewChartActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // back
            0 -> {
                activity.finish()
            }

            // chart range switch
            1 -> {
                // The labels are cleared before anything is read. They stay as "-" if no history
                // is loaded, if the clicked view matches no range, or if the chosen series is
                // empty.
                activity.binding.tvStartValue.setText("-")
                activity.binding.tvEndValue.setText("-")
                activity.binding.tvChangeAmount.setText("-")
                activity.binding.tvChangeRate.setText("-")
                // Both casts use as with a nullable type. A null LiveData value or null data
                // becomes null and skips the update, but a value of another type throws
                // ClassCastException.
                val dataResult =
                    activity.viewModel.totalPortfolioValueHistLiveData.value as LoadResult<*>?
                val totalPortfolioValueHist =
                    ((dataResult?.data as BaseHttpResult<*>?)?.data) as TotalPortfolioValueHist?
                if (totalPortfolioValueHist != null) {
                    when (view.id) {
                        activity.binding.rangeDay.id -> {
                            activity.binding.tvRangeTitle.text = activity.getString(R.string.app_dashboard_overview_last_1d)
                            // The title is already set at this point. An empty series skips both
                            // calls, which leaves the placeholders and the previously drawn chart.
                            if (totalPortfolioValueHist.last24H.isNotEmpty()) {
                                // Only the first and last points feed the change. For example,
                                // points with v 100, 104, 98, 120 pass 100 and 120 as strings, so
                                // list order decides which value is the start.
                                activity.updateRangeChange(
                                    totalPortfolioValueHist.last24H.get(0).v.toString(),
                                    totalPortfolioValueHist.last24H.get(totalPortfolioValueHist.last24H.size - 1).v.toString()
                                )
                                activity.updateChart(totalPortfolioValueHist.last24H)
                            }
                        }

                        activity.binding.rangeWeek.id -> {
                            activity.binding.tvRangeTitle.text = activity.getString(R.string.app_dashboard_overview_last_1w)
                            if (totalPortfolioValueHist.last1W.isNotEmpty()) {
                                activity.updateRangeChange(
                                    totalPortfolioValueHist.last1W.get(0).v.toString(),
                                    totalPortfolioValueHist.last1W.get(totalPortfolioValueHist.last1W.size - 1).v.toString()
                                )
                                activity.updateChart(totalPortfolioValueHist.last1W)
                            }
                        }

                        activity.binding.rangeMonth.id -> {
                            activity.binding.tvRangeTitle.text = activity.getString(R.string.app_dashboard_overview_last_1m)
                            if (totalPortfolioValueHist.last1M.isNotEmpty()) {
                                activity.updateRangeChange(
                                    totalPortfolioValueHist.last1M.get(0).v.toString(),
                                    totalPortfolioValueHist.last1M.get(totalPortfolioValueHist.last1M.size - 1).v.toString()
                                )
                                activity.updateChart(totalPortfolioValueHist.last1M)
                            }
                        }

                        activity.binding.rangeYear.id -> {
                            activity.binding.tvRangeTitle.text = activity.getString(R.string.app_dashboard_overview_last_1y)
                            if (totalPortfolioValueHist.last1Y.isNotEmpty()) {
                                activity.updateRangeChange(
                                    totalPortfolioValueHist.last1Y.get(0).v.toString(),
                                    totalPortfolioValueHist.last1Y.get(totalPortfolioValueHist.last1Y.size - 1).v.toString()
                                )
                                activity.updateChart(totalPortfolioValueHist.last1Y)
                            }
                        }

                        activity.binding.rangeAll.id -> {
                            activity.binding.tvRangeTitle.text = activity.getString(R.string.app_etf_all)
                            if (totalPortfolioValueHist.allTime.isNotEmpty()) {
                                activity.updateRangeChange(
                                    totalPortfolioValueHist.allTime.get(0).v.toString(),
                                    totalPortfolioValueHist.allTime.get(totalPortfolioValueHist.allTime.size - 1).v.toString()
                                )
                                activity.updateChart(totalPortfolioValueHist.allTime)
                            }
                        }
                    }
                }

            }

            // wallet
            2 -> {
                MainActivity.openWalletSubPage(activity, 0)
            }

            3 -> {
                // Buy, swap and earn open the same screen and differ only in QuickTradeType. Each
                // passes an empty string as the last argument.
                ActivityBuySellConvert.launch(activity, QuickTradeType.BUY, "")
            }

            4 -> {
                ActivityBuySellConvert.launch(activity, QuickTradeType.SWAP, "")
            }

            5 -> {
                ActivityBuySellConvert.launch(activity, QuickTradeType.EARN, "")
            }

            // deposit
            6 -> {
                // Deposit starts the coin list in deposit mode with null as the last argument.
                CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_DEPOSIT, null)
            }

            // withdraw
            else -> {
                // Any action above 6 or below 0 lands here. When needsTwoFactorVerification()
                // returns true, the coin list opens in withdraw mode. Otherwise the verification
                // dialog is shown and the list is not opened from this click.
                if (UserSession.instance.needsTwoFactorVerification()) {
                    CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_WITH_DRAW, null)
                } else {
                    // The dialog gets the withdraw message and is shown under a fixed tag on the
                    // activity's fragment manager.
                    TwoVerifyCheckDialogFragment.newInstance(activity.getString(R.string.app_verify_dialog_withdraw))
                        .show(activity.supportFragmentManager, "TwoVerifyCheckDialogFragment")
                }

            }

        }
    }

}
