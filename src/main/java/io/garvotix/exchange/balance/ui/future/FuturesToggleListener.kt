/*
 * Lets one checked-change listener drive several futures screens, with kind choosing which
 * fragment type to cast to and what to update. Kind 0 switches a liquidation record pager. Kind 1
 * and any kind above 4 set a pending margin type on their dialog and refresh it with the current
 * position. Kinds 2 to 4 forward the switch state to the matching calculator's view model. A kind
 * paired with the wrong fragment type fails with a ClassCastException.
 */
package io.garvotix.exchange.balance.ui.future

import androidx.fragment.app.Fragment
import io.garvotix.exchange.kline.dialog.ChangeCrossOrIsolatedDialogFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorClosePositionFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLiquidationFragment
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorRewardFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.widget.OnCheckListener

class FuturesToggleListener(
    private val fragment: Fragment,
    private val kind: Int
) : OnCheckListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        when (kind) {
            // Checked shows pager page 1 and unchecked shows page 0.
            0 -> if (isChecked) {
                (fragment as LiquidationRecordFragment).binding.viewPager.setCurrentItem(1)
            } else {
                (fragment as LiquidationRecordFragment).binding.viewPager.setCurrentItem(0)
            }

            1 -> {
                val changeCrossOrIsolatedDialogFragment =
                    fragment as ChangeCrossOrIsolatedDialogFragment
                if (isChecked) {
                    changeCrossOrIsolatedDialogFragment.selectedMarginType = MarginType.ISOLATED
                    // This dialog's refresh flag is true for the isolated choice, the opposite of
                    // the flag used in the last branch.
                    changeCrossOrIsolatedDialogFragment.refreshMarginState(
                        changeCrossOrIsolatedDialogFragment.klineFuturesTradeViewModel.currentFuturesPosition(),
                        true
                    )
                } else {
                    changeCrossOrIsolatedDialogFragment.selectedMarginType = MarginType.CROSSED
                    changeCrossOrIsolatedDialogFragment.refreshMarginState(
                        changeCrossOrIsolatedDialogFragment.klineFuturesTradeViewModel.currentFuturesPosition(),
                        false
                    )
                }
            }

            // Kinds 2, 3 and 4 differ only in the calculator fragment type. Each stores the raw
            // checked state in that view model's switchChecked.
            2 -> (fragment as CalculatorClosePositionFragment).getCalculatorViewModel().switchChecked.value =
                isChecked

            3 -> (fragment as CalculatorLiquidationFragment).getCalculatorViewModel().switchChecked.value =
                isChecked

            4 -> (fragment as CalculatorRewardFragment).getCalculatorViewModel().switchChecked.value =
                isChecked

            else -> {
                // Every kind other than 0 to 4 lands here, so the fragment must be a
                // DialogChangeCrossOrIsolated.
                val future = fragment as DialogChangeCrossOrIsolated
                if (isChecked) {
                    future.pendingMarginType = MarginType.ISOLATED
                    // updateMarginState takes "is crossed", so the isolated choice passes false.
                    future.updateMarginState(future.futuresViewModel.getPosition(), false)
                } else {
                    future.pendingMarginType = MarginType.CROSSED
                    future.updateMarginState(future.futuresViewModel.getPosition(), true)
                }
            }
        }
    }
}
