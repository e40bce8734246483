/*
 * Sends every click on the futures trading screen to one handler, chosen by caseIndex, so one
 * listener class can serve many views by being built with a different index. Each branch runs on
 * the given fragment through run and reads or writes its binding, its futuresViewModel and its
 * order settings such as orderType, timeInForce and marketTradeType. A branch opens a dialog or
 * popup menu on childFragmentManager, starts login when no session exists, or resets inputs and
 * has FuturesTradeHelper refresh the views that depend on them. Any index not listed, including
 * one above 16 or a negative one, shows the reduce-only tooltip.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChooseAmountType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossSettingFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import app.auth.session.UserSession
import toast.ToastUtils
import dialog.listeners.TipItem

/**
 * all the onclicks of [BaseNewFuturesFragment] are addressed here
 */
class FuturesClickListener(
    val fragment: BaseNewFuturesFragment,
    val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                fragment.run {
                    // The TP/SL dialog opens only when the parsed amount is above zero and, for
                    // LIMIT orders, a price is present. Otherwise a toast names the missing field
                    // and nothing is stored.
                    if (DecimalUtil.getSafeDouble(binding.edAmount.text.toString()) <= 0.0) {
                        ToastUtils.showShort(this@run.getString(R.string.app_trade_cant_null_amount))
                    } else if (orderType == TradingOrderType.LIMIT && binding.xtlPrice.value.isEmpty()) {
                        ToastUtils.showShort(
                            getString(R.string.app_trade_cant_null_price)
                        )
                    } else {
                        // Focus is taken off acetPriceInput, if it has it, before the config is
                        // stored and the dialog opens. The run receivers in these two blocks are
                        // not used.
                        binding.tvTakeProfit.run {
                            if (binding.acetPriceInput.hasFocus()) {
                                binding.acetPriceInput.clearFocus()
                            }
                        }

                        binding.tvStopLoss.run {
                            if (binding.acetPriceInput.hasFocus()) {
                                binding.acetPriceInput.clearFocus()
                            }
                        }

                        // The order type, the limit price and the parsed amount are written into
                        // tpslConfig before the dialog is shown. If tpslConfig is null it stays
                        // null.
                        futuresViewModel.tpslConfig.value = futuresViewModel.tpslConfig.value?.copy(
                            tradeOrderType = this@run.orderType,
                            limitOrderPrice = binding.xtlPrice.value,
                            amount = DecimalUtil.getSafeDouble(binding.edAmount.text.toString())
                        )

                        DialogFutureStopProfitLossSettingFragment().show(
                            childFragmentManager,
                            "DialogFutureStopProfitLossSettingFragment"
                        )
                    }
                }
            }

            1 -> {
                fragment.run {
                    // No amount-type chooser is offered for trailing stop orders. Selecting
                    // TRAILING_STOP forces AMOUNT mode in FuturesSelectionListener. The last
                    // argument is true in hedge or one-way mode.
                    if (orderType != TradingOrderType.TRAILING_STOP) {
                        DialogChooseAmountType.createChooseAmountType(
                            futuresViewModel.baseCurrency,
                            marketTradeType,
                            (isHedgeMode() || isOneWayMode())
                        ).show(childFragmentManager, "--am")
                    }
                }
            }

            2 -> {
                fragment.run {
                    // Each popup branch first marks the fragment's current value as the selection,
                    // so the menu opens in step with timeInForce, orderType, triggerPriceType or
                    // stopPriceType. It then toggles the popup on the clicked view.
                    timeInForceMenuManager.run {
                        updateSelection(timeInForce)
                        togglePopup(v, 0, 0)
                    }
                }
            }

            3 -> {
                fragment.run {
                    // Clears the amount entry: the slider and the amount progress go to zero, the
                    // clicked view hides itself, and the keyboard opens on the now-focused, empty
                    // amount field.
                    binding.seekBar.setProgress(0f)
                    UIUtils.makeGone(v)
                    binding.edAmount.requestFocus()
                    binding.edAmount.setText("")
                    updateAmountProgress(0.0)
                    Utils.showKeyBoard(binding.edAmount)
                }
            }

            4 -> {
                fragment.run {
                    ToolTipsDialogFragment(
                        this.getString(R.string.app_futures_liquidation_price),
                        arrayListOf(TipItem("", getString(R.string.futures_tips_liquidation_price)))
                    ).show(childFragmentManager, "future_long_liquidation_price_tooltips")
                }
            }

            5 -> {
                fragment.run {
                    orderTypeMenuManager.run {
                        updateSelection(orderType)
                        togglePopup(v, 0, 0)
                    }
                }
            }

            6 -> {
                fragment.run {
                    // Switching to buy sets tradingType and clears the amount typed for the other
                    // side. The amount mode is left unchanged.
                    futuresViewModel.tradingType.value = TradingType.BUY
                    binding.edAmount.setText("")
                    FuturesTradeHelper.updateTifAndReduceOnly(this@run)
                    FuturesTradeHelper.updateStopLossVisibility(this@run)
                }
            }

            7 -> {
                fragment.run {
                    futuresViewModel.tradingType.value = TradingType.SELL
                    FuturesTradeHelper.updateTifAndReduceOnly(this@run)
                    binding.edAmount.setText("")

                    // Selling cannot keep the TRADE_MARGIN amount mode, so it falls back to
                    // AMOUNT. Here the amount is cleared after updateTifAndReduceOnly, the reverse
                    // of the buy branch.
                    if (marketTradeType == MarketTradeType.TRADE_MARGIN) {
                        onMarketTradeTypeSelected(MarketTradeType.AMOUNT)
                    }
                    FuturesTradeHelper.updateStopLossVisibility(this@run)
                }
            }

            8 -> {
                fragment.run {
                    // Login is started for result with request code -1, and openTransferFund is
                    // called only when a session exists.
                    if (!UserSession.instance.isLoggedIn()) {
                        SsoLoginActivity.startForResult(requireActivity(), -1)
                    } else {
                        openTransferFund()
                    }
                }
            }

            9 -> {
                // Starts login only when logged out. A logged-in click does nothing.
                if (UserSession.instance.isLoggedIn().not()) {
                    SsoLoginActivity.start(fragment.requireActivity())
                }
            }

            10 -> {
                fragment.run {
                    // When logged out, this opens login and unchecks the box so the stop-loss
                    // section cannot stay checked without a session.
                    if (UserSession.instance.isLoggedIn().not()) {
                        SsoLoginActivity.start(requireActivity())
                        binding.ckStopLoss.isChecked = false
                    } else if (canPlaceConditionalOrder()) {
                        if (binding.ckStopLoss.isChecked) {
                            UIUtils.makeVisibility(binding.llStopLoss)
                        } else {
                            UIUtils.makeGone(binding.llStopLoss)
                            binding.tvTakeProfit.reset()
                            binding.tvStopLoss.reset()
                        }
                    } else {
                        // When conditional orders are not allowed, the section is hidden, the box
                        // is unchecked and the hedge-disabled toast is shown.
                        UIUtils.makeGone(binding.llStopLoss)
                        binding.ckStopLoss.isChecked = false
                        ToastUtils.showShort(
                            this@run.getString(R.string.futures_hedge_disable)
                        )
                    }
                }
            }

            11 -> {
                fragment.run {
                    triggerMenuManager.run {
                        updateSelection(triggerPriceType)
                        togglePopup(v, 0, 0)
                    }
                }
            }

            12 -> {
                fragment.run {
                    stopPriceMenuManager.run {
                        updateSelection(stopPriceType)
                        togglePopup(v, 0, 0)
                    }
                }
            }

            13 -> {
                fragment.run {
                    // Each tooltip gets a list of TipItem entries, each built from a pair of
                    // strings. The single-entry tooltips pass an empty first string. Every tooltip
                    // uses its own tag on childFragmentManager.
                    ToolTipsDialogFragment(
                        getString(R.string.tips_tif_title),
                        arrayListOf(
                            TipItem(
                                getString(R.string.tips_tif_sub_title_1),
                                getString(R.string.tips_tif_sub_content_1)
                            ),
                            TipItem(
                                getString(R.string.app_trade_post_only),
                                getString(R.string.tips_post_sub_content1)
                            ),
                            TipItem(
                                getString(R.string.tips_tif_sub_title_2),
                                getString(R.string.tips_tif_sub_content_2)
                            ),
                            TipItem(
                                getString(R.string.tips_tif_sub_title_3),
                                getString(R.string.tips_tif_sub_content_3)
                            )
                        )
                    ).show(childFragmentManager, "tif")
                }
            }

            14 -> {
                fragment.run {
                    ToolTipsDialogFragment(
                        getString(R.string.app_balance_future_stop_profit_loss),
                        arrayListOf(TipItem("", getString(R.string.app_futures_tp_sl_tips)))
                    ).show(childFragmentManager, "tp_ls")
                }
            }

            15 -> {
                fragment.run {
                    ToolTipsDialogFragment(
                        getString(R.string.app_trade_order_type),
                        arrayListOf(
                            TipItem(
                                getString(R.string.app_futures_order_type_limit),
                                getString(R.string.tips_oder_type_sub_content1)
                            ),
                            TipItem(
                                getString(R.string.app_futures_order_type_market),
                                getString(R.string.tips_oder_type_sub_content2)
                            ),
                            TipItem(
                                getString(R.string.app_future_stop_loss_order),
                                getString(R.string.tips_oder_type_tp_ls)
                            ),
                            TipItem(
                                getString(R.string.app_futures_order_type_trail_stop),
                                getString(R.string.tips_oder_type_sub_content5)
                            )
                        )
                    ).show(childFragmentManager, "order_type")
                }
            }

            16 -> {
                fragment.run {
                    ToolTipsDialogFragment(
                        getString(R.string.app_futures_available),
                        arrayListOf(TipItem("", getString(R.string.futures_tips_available_content)))
                    ).show(childFragmentManager, "available_only")
                }
            }

            else -> {
                // This branch is reached by any caseIndex that has no branch above.
                fragment.run {
                    ToolTipsDialogFragment(
                        getString(R.string.app_trade_reduce_only),
                        arrayListOf(
                            TipItem(
                                "",
                                getString(R.string.tips_reduce_only_sub_content1)
                            )
                        )
                    ).show(childFragmentManager, "reduce_only")
                }
            }
        }
    }
}
