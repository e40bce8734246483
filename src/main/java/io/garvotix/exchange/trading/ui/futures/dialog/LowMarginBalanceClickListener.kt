/*
 * Handles the low-margin-balance dialog's two buttons, and each one closes the dialog after
 * starting a screen. Action 0 opens a USDT transfer from cash to futures, and any other action
 * opens the coin list in deposit mode.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity

class LowMarginBalanceClickListener(private val dialog: DialogLowMarginBalance, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                TransferFundActivity.start(dialog.getBaseActivity(), "USDT", TransferType.CASH_TO_FUTURE)
                dialog.dismiss()
            }
            else -> {
                CoinListActivity.start(dialog.getBaseActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
                dialog.dismiss()
            }
        }
    }
}
