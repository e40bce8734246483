/*
 * Routes clicks from many trading, market and follow-order screens through one
 * View.OnClickListener. Each instance is built with a target object and an integer kind, and
 * onClick casts the target to the type that kind expects, then runs that screen's action. Many
 * branches only dismiss a dialog or finish an activity. Others open screens or dialogs, reset
 * market search history, toggle the spot chart panel with a scroll animation, or build and submit
 * a futures close order or a spot order. The caller must pair kind and target type correctly,
 * because a wrong pair throws ClassCastException at click time. Any kind outside 0 to 28 is
 * treated as a FragmentFutureClosePosition.
 */
package app.click

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.Spannable
import android.view.View
import androidx.core.widget.NestedScrollView
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.kline.entity.BalanceEntity
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment
import io.garvotix.exchange.market.ui.etf.about.EtfAboutActivity
import io.garvotix.exchange.market.ui.etf.draw.EtfDrawerTabFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger
import io.garvotix.exchange.market.ui.search.SearchHotFragment
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderPositionTabFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.FollowerOrderCloseBottomDialog
import io.garvotix.exchange.trading.ralvovo.myfollow.FollowerOrderPositionFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.HistoryFollowerOrderFragment
import io.garvotix.exchange.trading.ralvovo.trader.TraderSearchActivity
import io.garvotix.exchange.trading.ralvovo.trader.detail.DataAnalysisFragment
import io.garvotix.exchange.trading.ralvovo.trader.detail.FollowRateTipsBottomDialog
import io.garvotix.exchange.trading.ralvovo.trader.profit.detail.TraderProfitDetailActivity
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.draw.cash.CashDrawFragment
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment
import io.garvotix.exchange.trading.draw.margin.MarginDrawerTabFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.options.OptionsQAFragment
import io.garvotix.exchange.trading.options.OptionsShareDialogFragment
import io.garvotix.exchange.trading.options.OptionsTermsConditionsActivity
import io.garvotix.exchange.trading.ui.HomeExchangeActivity
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.cash.SpotTradeKlineFragment
import io.garvotix.exchange.trading.ui.cash.dialog.DialogCashInFragment
import io.garvotix.exchange.trading.ui.cash.dialog.DialogSpotTradeMoreFragment
import io.garvotix.exchange.trading.ui.cash.ui.TradingDepthBottomFragment
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.futures.calculator.SelectSymbolBottomDialog
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition
import io.garvotix.exchange.trading.ui.help.FuturesOrderBuilder
import io.garvotix.exchange.trading.ui.help.OrderForm
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import app.analytics.AnalyticsTracker
import app.bind.callback.TypedClickableSpan
import app.datetime.JsonRequestBody
import app.loadstate.LoadResult
import app.trading.TradingUpdateObserver
import toast.ToastUtils

/**
 * Keeps a reference to target for as long as the listener lives, and the listener holds no other
 * state between clicks.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * The clicked view is forwarded only for kinds 2 and 3; every other branch works from target
     * alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as EtfAboutActivity
                // openTradeWithCoin is called on MainActivity itself rather than on an instance.
                val navigator = MainActivity
                // Kind 0 opens the trade screen preset to BTC3L/USDT on the buy side of the cash
                // exchange, using the ETF about activity as the launching context.
                activity.let { host ->
                    navigator.openTradeWithCoin(
                        host,
                        CoinNameBean(
                            "BTC3L/USDT",
                            TradingType.BUY,
                            ExchangeType.CASH
                        )
                    )
                    // Finishing after the navigation call removes the about screen, so going back
                    // does not land on it again.
                    host.finish()
                }
            }
            1 -> {
                val fragment = target as EtfDrawerTabFragment
                val host = fragment.requireContext()
                // Kind 1 opens the ETF about screen from the drawer tab, using the fragment's
                // context for the intent.
                fragment.startActivity(Intent(host, EtfAboutActivity::class.java))
            }
            2 -> FavoriteFragment.onReceiveDataAddFav(target as FavoriteFragment, view)
            3 -> FavoriteTabFragment.onViewClick(target as FavoriteTabFragment, view)
            4 -> {
                val fragment = target as SearchHotFragment
                // Kind 4 clears the stored market search history first, so the re-subscription
                // below reads the emptied store rather than the old entries.
                SearchHistoryManger.getInstance().removeAllSearchResult(SearchHistoryAction.MARKET_SEARCH_HISTORY)
                val viewModel = fragment.viewModel
                // Replacing coinList with a newly constructed LoadResult clears what the list
                // shows before the observable reports anything.
                viewModel.coinList.value = LoadResult<Any>()
                // Re-subscribing feeds the now-empty history back into coinList through the view
                // model's observer.
                SearchHistoryManger.getInstance()
                    .getSearchResultObs(SearchHistoryAction.MARKET_SEARCH_HISTORY)
                    .subscribe(viewModel.createObserver(viewModel.coinList))
            }
            5 -> {
                val fragment = target as ToolTipsDialogFragment
                fragment.dismiss()
            }
            6 -> {
                val fragment = target as FollowOrderPositionTabFragment
                val traderId = fragment.traderId
                // The fragment's trader id is passed into the close-all confirmation, which is
                // shown with the tag "---".
                DialogConfirmCloseAll.createArgs(null, true, null, true, traderId)
                    .show(fragment.getChildFragmentManager(), "---")
            }
            7 -> {
                val order = target as FollowerOrderCloseBottomDialog
                // The double-bang means a click before traderOrder is set throws
                // NullPointerException.
                val trader = order.traderOrder!!
                val futuresOrderBuilder = FuturesOrderBuilder(order.requireContext(), trader.symbol)
                futuresOrderBuilder.lastPrice = DecimalUtil.getSafeDouble(order.futuresViewModel.getLastPrice())
                futuresOrderBuilder.price = DecimalUtil.getSafeDouble(trader.avgOpenPx)
                // The absolute value keeps the order size non-negative. For example, a position
                // that parses to -2.5 gives an amount of 2.5.
                futuresOrderBuilder.amount = Math.abs(DecimalUtil.getSafeDouble(trader.position))
                futuresOrderBuilder.tradingOrderType = TradingOrderType.MARKET
                futuresOrderBuilder.reduceOnly = true
                // A reduce-only market order on the opposite side closes the position. A long
                // position sells with mode "multil", and a short one buys with mode "multis".
                if (trader.isLong) {
                    futuresOrderBuilder.side = "sell"
                    futuresOrderBuilder.positionMode = "multil"
                } else {
                    futuresOrderBuilder.side = "buy"
                    futuresOrderBuilder.positionMode = "multis"
                }
                futuresOrderBuilder.positionId = trader.positionId
                futuresOrderBuilder.isRalvoVo = true
                // The order is placed and the sheet dismissed only when validate passes; otherwise
                // the sheet stays open and nothing is sent.
                if (futuresOrderBuilder.validate()) {
                    order.futuresViewModel.placeOrder(futuresOrderBuilder.buildRequestBody())
                    order.dismiss()
                }
            }
            8 -> {
                val fragment = target as FollowerOrderPositionFragment
                // Close-all is offered only when the position list has rows, so a click on an
                // empty list does nothing.
                if (!fragment.adapter.data.isEmpty()) {
                    DialogConfirmCloseAll.createArgs(null, isRalvoVo = true)
                        .show(fragment.getChildFragmentManager(), "follow_close_all_position")
                }
            }
            9 -> {
                val fragment = target as HistoryFollowerOrderFragment
                val traderId = fragment.traderId
                // With no trader id, the click finishes the host activity; otherwise it opens the
                // follow-order settings through the result launcher for that trader.
                if (traderId == null) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.settingLauncher
                        .launch(FollowerOrderSettingActivity.InputData(null, traderId))
                }
            }
            10 -> {
                val activity = target as TraderSearchActivity
                activity.finish()
            }
            11 -> {
                val fragment = target as DataAnalysisFragment
                // This local target shadows the class property, so from here to the end of this
                // branch target means the help-center string.
                val target = fragment.getString(R.string.app_account_help_center)
                val text = fragment.getString(R.string.app_follower_history_performance_tooltips, target)
                val spantext = SpannableStringUtil.applayColor(
                    text,
                    target,
                    fragment.resources.getColor(R.color.theme_color, null)
                )
                // The clickable span, kind 18, is attached to the first occurrence of the
                // help-center text and only when that text appears. For example, if text is "See
                // Help Center" and target is "Help Center", the span covers 4 to 15.
                val topclickableSpan = TypedClickableSpan(fragment, 18)
                if (text.contains(target)) {
                    spantext.setSpan(
                        topclickableSpan,
                        text.indexOf(target),
                        text.indexOf(target) + target.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The tooltip sheet gets the history-performance title and the coloured, clickable
                // body.
                AboutExposureFragment.let {
                    it.newInstance(fragment.getString(R.string.app_follower_history_performance), spantext)
                        .show(fragment.getChildFragmentManager(), "history_performance_tooltips")
                }
            }
            12 -> {
                val fragment = target as FollowRateTipsBottomDialog
                fragment.dismiss()
            }
            13 -> {
                val activity = target as TraderProfitDetailActivity
                activity.finish()
            }
            14 -> {
                val fragment = target as CashDrawFragment
                // Kinds 14, 15 and 16 show the same USD explanation dialog from three drawer
                // fragments, each with the tag "usd_d".
                AboutUSDDialogFragment.newInstance(fragment.getString(R.string.market_usd_about_content))
                    .show(fragment.getChildFragmentManager(), "usd_d")
            }
            15 -> {
                val fragment = target as CashDrawerTabFragment
                AboutUSDDialogFragment.newInstance(fragment.getString(R.string.market_usd_about_content))
                    .show(fragment.getChildFragmentManager(), "usd_d")
            }
            16 -> {
                val fragment = target as MarginDrawerTabFragment
                AboutUSDDialogFragment.newInstance(fragment.getString(R.string.market_usd_about_content))
                    .show(fragment.getChildFragmentManager(), "usd_d")
            }
            17 -> {
                val fragment = target as OptionsQAFragment
                fragment.dismiss()
            }
            18 -> {
                val fragment = target as OptionsShareDialogFragment
                fragment.dismiss()
            }
            19 -> {
                val activity = target as OptionsTermsConditionsActivity
                activity.finish()
            }
            20 -> {
                val activity = target as HomeExchangeActivity
                activity.finish()
            }
            21 -> {
                val fragment = target as HomeExchangeFragment
                // Kind 21 only sets the fromUserAction flag on the fragment; nothing else happens
                // here.
                fragment.fromUserAction = true
            }
            22 -> {
                val fragment = target as SpotTradeKlineFragment

                // Kind 22 toggles the chart panel. When it is visible, it hides the chart and
                // hzView, shows the title, flips the arrow to 180 degrees and scrolls the
                // activity's nested scroll view from 300 to 0.
                if (fragment.binding.klineLayout.visibility == View.VISIBLE) {
                    UIUtils.makeGone(fragment.binding.klineLayout)
                    UIUtils.makeGone(fragment.binding.hzView)
                    UIUtils.makeVisibility(fragment.binding.klineTitle)
                    fragment.binding.moreIcon.rotation = 180f
                    // ObjectAnimator drives the scrollY property through the view's setter, over
                    // 500 ms.
                    val animator: ObjectAnimator = ObjectAnimator.ofInt(
                        fragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView), "scrollY", 300, 0
                    ).setDuration(500)
                    animator.start()
                } else {
                    // The opposite state shows the chart again, resets the arrow and scrolls from
                    // 0 down to 300.
                    UIUtils.makeVisibility(fragment.binding.hzView)
                    UIUtils.makeVisibility(fragment.binding.klineLayout)
                    UIUtils.makeGone(fragment.binding.klineTitle)
                    fragment.binding.moreIcon.rotation = 0f
                    val animator: ObjectAnimator = ObjectAnimator.ofInt(
                        fragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView), "scrollY", 0, 300
                    ).setDuration(500)
                    animator.start()
                }
            }
            23 -> {
                val fragment = target as DialogCashInFragment
                // The dialog is dismissed; its removal runs with the next fragment transaction.
                fragment.dismiss()
            }
            24 -> {
                val fragment = target as DialogSpotTradeMoreFragment
                fragment.dismiss()
            }
            25 -> {
                val fragment = target as TradingDepthBottomFragment
                fragment.dismiss()
            }
            26 -> {
                val fragment = target as TradingInfoFragment
                // Kind 26 places a spot order; when the login and agreement check fails, nothing
                // happens and the button is left untouched.
                if (fragment.checkLoginAndAgreement(false)) {
                    // The button is disabled first to block repeat taps. The price-warning path
                    // and the fall-through below re-enable it, and the submit path returns with it
                    // still disabled.
                    fragment.binding.buyBtn.isEnabled = false
                    AnalyticsTracker.logSimpleEvent("\u5e01\u5e01\u4e0b\u5355\u6309\u94ae\u70b9\u51fb")
                    val exchangeType = ExchangeType.CASH
                    val context = fragment.context
                    val viewModel = fragment.viewModel as CashTradingViewModel
                    val form = OrderForm(context, viewModel.symbolData.value)
                    // The form is stored on the fragment before any validation, so the fragment
                    // keeps it even if the order is rejected.
                    fragment.helpHandler = form
                    // Market price comes from the view model's last price; price, amount, total
                    // and trigger price are parsed from the four input fields.
                    form.marketPrice = DecimalUtil.getSafeDouble(viewModel.getLastPrice())
                    form.price = DecimalUtil.getSafeDouble(fragment.binding.eiePrice.text.toString())
                    form.amount = DecimalUtil.getSafeDouble(fragment.binding.eieAmountOrTradingVolume.text.toString())
                    form.total = DecimalUtil.getSafeDouble(fragment.binding.eieTradingVolume.text.toString())
                    form.stopPrice = DecimalUtil.getSafeDouble(fragment.binding.eieTriggerPrice.text.toString())
                    val orderType = fragment.tradingOrderType
                    form.orderType = orderType
                    form.tradingType = fragment.tradingType
                    // A market buy entered by volume is flagged for the order request
                    form.notionalQty = orderType.isMarket() && fragment.tradingType.isBuy &&
                        fragment.marketTradeType == MarketTradeType.TRADE_VOLUME
                    // If checkParam fails, control drops to the re-enable at the end with no order
                    // sent.
                    if (form.checkParam()) {
                        val balance = viewModel.balanceData
                        var entity: BalanceEntity? = null
                        // Balance is used only when the live data holds a successful LoadResult.
                        // Otherwise entity stays null and enoughBalance stays false, so no toast
                        // is shown, nothing is submitted and the button is re-enabled.
                        if (balance.value != null && (balance.value as LoadResult<*>).isSuccess()) {
                            entity = (balance.value as LoadResult<*>).data as BalanceEntity?
                        }
                        var enoughBalance = false
                        if (entity != null) {
                            val buy = form.tradingType.isBuy
                            val formContext = form.context
                            // A buy is checked against the quote asset, and a zero or negative
                            // available balance is rejected outright. For example, 100 available
                            // against a notional of 150 shows the not-enough toast.
                            if (buy) {
                                if (DecimalUtil.getSafeDouble(entity.quoteAsset.availableBalance) <= 0.0 ||
                                    DecimalUtil.getSafeDouble(entity.quoteAsset.availableBalance) < form.notional
                                ) {
                                    ToastUtils.showShort(formContext.getString(R.string.app_trade_remaind_not_enough))
                                } else {
                                    enoughBalance = true
                                }
                            } else if (form.amount > DecimalUtil.getSafeDouble(entity.baseAsset.availableBalance)) {
                                ToastUtils.showShort(formContext.getString(R.string.app_trade_remaind_not_enough))
                            } else {
                                enoughBalance = true
                            }
                        }
                        if (enoughBalance) {
                            // A limit order whose price fails the view model's check shows a
                            // warning instead of submitting. The message depends on the side, and
                            // confirming goes to CallbackDispatcher kind 15.
                            if (fragment.tradingOrderType.isLimit() && !viewModel.isOrderPriceValid(form)) {
                                val dialog = SampleDialogFragment.newInstance()
                                dialog.iconRes = R.drawable.svg_warning_big
                                val messageRes = if (fragment.tradingType.isBuy) {
                                    R.string.app_trade_order_price_bad
                                } else {
                                    R.string.app_trade_order_price_bad_low
                                }
                                dialog.content = fragment.resources.getString(messageRes)
                                dialog.confirmListener = CallbackDispatcher(fragment, 15)
                                dialog.show(fragment.childFragmentManager, "sm")
                                fragment.binding.buyBtn.isEnabled = true
                                // Returning here skips the final re-enable, which was already done
                                // just above.
                                return
                            }
                            // Only this path submits: the form's parameters go out as a JSON body
                            // for the cash exchange type.
                            viewModel.submitOrder(JsonRequestBody.create(form.buildParams()), exchangeType)
                            return
                        }
                    }
                    fragment.binding.buyBtn.isEnabled = true
                }
            }
            27 -> {
                val updateObserver = target as TradingUpdateObserver
                // Kind 27's target is the update observer, which opens the depth dialog on the
                // fragment it holds.
                updateObserver.fragment.showDepthDialog()
            }
            28 -> {
                val fragment = target as SelectSymbolBottomDialog
                fragment.dismiss()
            }
            else -> {
                // The else branch catches every other kind, so any unlisted number must come with
                // a FragmentFutureClosePosition target.
                val dialog = target as FragmentFutureClosePosition
                dialog.dismiss()
            }
        }
    }
}
