/*
 * Handles every click on the follower order settings screen. Each listener is built for one
 * control with a fixed action code, and onClick switches on that code rather than on the clicked
 * view. Most branches reach into the activity's binding, fields and fragment manager to toggle
 * sections, rotate arrows or show tip dialogs and toasts. The confirm branch runs a chain of input
 * checks, each of which toasts and stops on failure. It then builds the follow parameters, resets
 * the view model's follow LiveData and sends the follow request, whose observer reports back
 * through that LiveData.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.loadstate.LoadResult
import app.api.RalvoVoApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import com.ascendex.exchange.R
import dialog.listeners.TipItem
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ralvovo.trader.detail.FollowRateTipsBottomDialog
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import toast.ToastUtils

/**
 * action should be one of the companion codes 0 to 9. The companion is private, so callers pass
 * the raw number, and any other value falls into the else branch.
 */
class FollowerOrderSettingClickListener(
    private val activity: FollowerOrderSettingActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * The view argument is never read, so the listener behaves the same whatever view it is
     * attached to.
     */
    override fun onClick(view: View?) {
        when (action) {
            REFRESH_EXPANSION -> {
                activity.apply {
                    // The flag is flipped first and the new value is handed on, so updateExpanded
                    // receives the state after the click.
                    expanded = !expanded
                    updateExpanded(expanded)
                }
            }
            TOGGLE_ARROW -> {
                activity.apply {
                    binding.apply {
                        // The arrow's tag holds the state. A fresh view has a null tag, so the
                        // first click takes the else branch and turns the arrow to -90 degrees.
                        // rotation() animates to an absolute angle, so clicks alternate between 90
                        // and -90 rather than adding up.
                        if (ivArrow.tag == true) {
                            ivArrow.tag = false
                            ViewCompat.animate(ivArrow).setDuration(200).rotation(90f)
                        } else {
                            ivArrow.tag = true
                            ViewCompat.animate(ivArrow).setDuration(200).rotation(-90f)
                        }
                    }
                    // Runs after either branch, so it sees the tag already updated.
                    updateArrowContent()
                }
            }
            SHOW_SPOT_EXPOSURE_TIPS -> {
                val content =
                    activity.getString(R.string.copy_trading_spot_available_tooltips)
                // Shows a titled tooltip sheet; the tag string names the fragment inside the
                // fragment manager.
                AboutExposureFragment.newInstance(
                    activity.getString(R.string.dialog_adjust_balance_spot_available),
                    content
                ).show(
                    activity.supportFragmentManager, "copy_trading_spot_available_tooltips"
                )
            }
            SHOW_FOLLOW_RISK_CONTROL_TIPS -> {
                val content =
                    activity.getString(R.string.app_followr_risk_control_tooltips)
                AboutExposureFragment.newInstance(
                    activity.getString(R.string.app_follower_risk_control),
                    content
                ).show(
                    activity.supportFragmentManager, "risk_control_tooltips"
                )
            }
            SWAP_ACCOUNT -> {
                // Opens the transfer screen preset to USDT moving from the futures account to the
                // cash account.
                TransferFundActivity.start(
                    activity,
                    "USDT",
                    TransferType.FUTURE_TO_CASH,
                )
            }
            SHOW_COPY_DISABLE_TIPS -> {
                ToastUtils.showShort(
                    activity.getString(R.string.copy_trading_follow_fund_disable_tooltips)
                )
            }
            VISIBLE_RISK_CONTROL -> {
                activity.apply {
                    binding.apply {
                        // The subtitle's visibility is the only state. A visible subtitle is
                        // hidden and the arrow goes back to 0 degrees; a hidden one is shown and
                        // the arrow turns to -180.
                        val order = tvRiskSubtitle.isVisible
                        if (order) {
                            ViewCompat.animate(riskArrow).setDuration(200).rotation(0f)
                            UIUtils.makeGone(tvRiskSubtitle)
                        } else {
                            ViewCompat.animate(riskArrow).setDuration(200).rotation(-180f)
                            UIUtils.makeVisibility(tvRiskSubtitle)
                        }
                    }
                }
            }
            SHOW_FOLLOW_RATE_TIPS -> {
                FollowRateTipsBottomDialog().apply {
                    arguments = Bundle()
                }.show(activity.supportFragmentManager, "follower_rate_tips")
            }
            SHOW_LEVERAGE_MODEL_TIPS -> {
                activity.apply {
                    binding.apply {
                        scLeverageModel.binding.let {
                            // Strings are resolved through the leverage widget's root context. The
                            // dialog lists two leverage modes, each as a title with its hint.
                            val context = it.root.context
                            val tips = arrayListOf(
                                TipItem(
                                    context.getString(R.string.app_leverage_by_single),
                                    context.getString(R.string.app_leverage_by_single_hint)
                                ),
                                TipItem(
                                    context.getString(R.string.app_by_specified_leverage),
                                    context.getString(R.string.app_by_specified_leverage_hint)
                                ),
                            )
                            ToolTipsDialogFragment(
                                context.getString(R.string.app_follower_leverage_model),
                                tips
                            ).show(
                                activity.supportFragmentManager,
                                "order_type"
                            )
                        }
                    }
                }
            }
            CONFIRM_FOLLOW_TRADER -> {
                // apply and run are inline, so each return below leaves onClick itself and a
                // failed check ends the confirm with only a toast. The contract check blocks only
                // when isFuturesSelected() is false and selectedFutures is also empty.
                activity.apply {
                    // 未选择合约时阻拦
                    if (!isFuturesSelected() && selectedFutures.isEmpty()) {
                        ToastUtils.showShort(getString(R.string.app_follower_futures_not_selected_warn))
                        return
                    }
                    binding.apply {
                        // Checked only while the layout is shown. The text is parsed with
                        // DecimalUtil.getSafeDouble and must lie in 20 to 50000 inclusive, so
                        // 19.99 is refused and 20 accepted.
                        if (layoutFixedAmount.isVisible) {
                            val contracts =
                                fixedAmountInput.text.toString()
                            if (contracts.isEmpty()) {
                                ToastUtils.showShort(getString(R.string.app_follower_input_contracts_tip))
                                return
                            } else {
                                if (DecimalUtil.getSafeDouble(contracts) !in 20.0..50000.0) {
                                    ToastUtils.showShort(getString(R.string.app_follower_contracts_range_tips))
                                    return
                                }
                            }
                        }
                        // When shown, the rate must lie in 0.01 to 100 inclusive: 0.005 fails and
                        // 100 passes.
                        if (layoutRadio.isVisible) {
                            val rate = rateInput.text.toString()
                            if (rate.isEmpty()) {
                                ToastUtils.showShort(getString(R.string.app_follower_input_rate_tip))
                                return
                            } else {
                                if (DecimalUtil.getSafeDouble(rate) !in 0.01..100.0) {
                                    ToastUtils.showShort(getString(R.string.app_follower_rate_range_tips))
                                    return
                                }
                            }
                        }
                        // The fund is checked on every confirm, whatever layouts are visible, and
                        // zero or less stops with the scale tip.
                        val fund = DecimalUtil.getSafeDouble(fundInput.text.toString())
                        if (fund <= 0.0) {
                            ToastUtils.showShort(getString(R.string.app_follower_input_scale_copy_tip))
                            return
                        } else {
                            // 仅在未跟单时候进行专项判断
                            if (traderInfo == null || traderInfo!!.followStatus == 0) {
                                // A missing traderInfo counts as not yet following. In that case
                                // the fund must lie in 20 to 500000 and must not exceed the cash
                                // account's available amount, so 600 against an available 500 is
                                // refused. Users who already follow skip both limits.
                                if (fund !in 20.0..500000.0) {
                                    ToastUtils.showShort(getString(R.string.copy_trading_follow_fund_error_tips))
                                    return
                                } else if (fund > DecimalUtil.getSafeDouble(balanceViewModel.newCoinAsset.value?.data?.cashAccount?.availableAmount)) {
                                    ToastUtils.showShort(getString(R.string.copy_trading_avaliable_balance_not_enough))
                                    return
                                }
                            }
                        }
                        // The leverage is offered and sent on every tab, so it is checked on every tab.
                        run {
                            scLeverageModel.apply {
                                // 校验杠杆倍数输入
                                var verify = {
                                    this.binding.run {
                                        // Only mode 2 reads the typed leverage. Empty text, or a
                                        // value outside 1 to 200, gives the field the error
                                        // stroke, shows leverageError and yields false. Any other
                                        // mode, or a valid value, restores the normal stroke and
                                        // hides the error, which clears marks left by an earlier
                                        // failed attempt.
                                        when {
                                            mode == 2 -> {
                                                val manual =
                                                    etFollowLeverage.text.toString()
                                                when {
                                                    manual.isEmpty() -> {
                                                        // 未输入
                                                        etFollowLeverage.setBackgroundResource(R.drawable.x_input_stroke_error)
                                                        leverageError.visibility = View.VISIBLE
                                                        false
                                                    }
                                                    DecimalUtil.getSafeDouble(manual) !in 1.0..200.0 -> {
                                                        // 超出范围
                                                        etFollowLeverage.setBackgroundResource(R.drawable.x_input_stroke_error)
                                                        leverageError.visibility = View.VISIBLE
                                                        false
                                                    }
                                                    else -> {
                                                        etFollowLeverage.setBackgroundResource(R.drawable.x_input_stroke)
                                                        leverageError.visibility = View.GONE
                                                        true
                                                    }
                                                }
                                            }
                                            else -> {
                                                etFollowLeverage.setBackgroundResource(R.drawable.x_input_stroke)
                                                leverageError.visibility = View.GONE
                                                true
                                            }
                                        }
                                    }
                                }
                                // A false result returns from onClick and leaves the error marking
                                // visible.
                                if (!verify.invoke()) return
                            }
                        }
                    }
                    // A null from buildSettingParams or a missing inputData amount ends the
                    // confirm silently, before followState is reset or any request is made.
                    val params = buildSettingParams() ?: return
                    val amount = inputData?.amount ?: return
                    params.accountFund = amount
                    val viewModel = ralvoVoViewModel
                    val followLiveData = viewModel.followState
                    // A fresh LoadResult is posted before the request starts. The observer
                    // from createObserver then writes the result into this same LiveData.
                    followLiveData.value = LoadResult<Any>()
                    val map = HashMap<String, String>()
                    // followAsset, leverage and marginMode are added only when present. The other
                    // keys are always sent, with null written as an empty string.
                    params.followAsset?.let { map["followAsset"] = it }
                    // A null and an empty followFund both become an empty string.
                    val followFund =
                        if (params.followFund.isNullOrEmpty()) "" else params.followFund!!
                    map["followFund"] = followFund
                    map["followLimit"] = params.followLimit ?: ""
                    map["stopProfit"] = params.stopProfit ?: ""
                    map["stopLoss"] = params.stopLoss ?: ""
                    map["traderId"] = params.traderId
                    map["followType"] = params.followType
                    map["followRate"] = params.followRate ?: ""
                    map["leverageMode"] = params.leverageMode.toString()
                    params.leverage?.let {
                        map["leverage"] = params.leverage.toString()
                    }
                    // entryMoment falls back to 0, so this key always carries a number.
                    map["entryMoment"] = (params.entryMoment ?: 0).toString()
                    params.marginMode?.let { map["marginMode"] = it }
                    map["accountFund"] = followFund
                    // No code in this method reads the response; callers learn the outcome only
                    // through followState.
                    RetrofitFactory.create(RalvoVoApi::class.java)
                        .followTrader(JsonRequestBody.createRequestBody(map))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(viewModel.createObserver(followLiveData))
                }
            }
            else -> {
                // Reached for any action code not matched above. The value returned by
                // buildSettingParams is not used before the risk control sheet opens.
                activity.apply {
                    buildSettingParams()
                    FollowerRiskControlBottomDialog().apply {
                        arguments = Bundle()
                    }.show(activity.supportFragmentManager, "follower_risk_control")
                }
            }
        }
    }

    /**
     * Ten codes, 0 to 9, each matching one branch of onClick; being private, the names are usable
     * only inside this class.
     */
    private companion object {
        const val SHOW_COPY_DISABLE_TIPS = 0
        const val SHOW_FOLLOW_RISK_CONTROL_TIPS = 1
        const val TOGGLE_ARROW = 2
        const val SHOW_FOLLOW_RATE_TIPS = 3
        const val REFRESH_EXPANSION = 4
        const val SHOW_SPOT_EXPOSURE_TIPS = 5
        const val SWAP_ACCOUNT = 6
        const val SHOW_LEVERAGE_MODEL_TIPS = 7
        const val VISIBLE_RISK_CONTROL = 8
        const val CONFIRM_FOLLOW_TRADER = 9
    }
}
