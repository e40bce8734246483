/*
 * Handles clicks on the KYC level 2 success screen, branching on the integer action. Action 0
 * opens MainActivity's trade view on the BTC/USDT pair as a cash buy. Every other value opens
 * KYCActivity and finishes this activity, so action 1 and the default branch behave the same.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.view.View
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType

class Kyc2SuccessClickListener(private val activity: Kyc2SuccessActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                MainActivity.openTradeWithCoin(
                    activity, CoinNameBean(
                        "BTC/USDT",
                        TradingType.BUY,
                        ExchangeType.CASH
                    )
                )
            }
            1 -> {
                KYCActivity.open(activity)
                // Finishing after the launch takes this success screen off the back stack, so
                // pressing back from KYCActivity does not return to it.
                activity.finish()
            }
            else -> {
                KYCActivity.open(activity)
                activity.finish()
            }
        }
    }
}
