/*
 * Launches BuySelectCryptoActivity with the InputData under "input" and reads the chosen Symbol
 * back from the "check_asset" extra, which the fragment sets when a row is tapped.
 */
package io.garvotix.exchange.dashboard.buysell.buy

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity

class BuySelectCryptoContracts :
    ActivityResultContract<SelectCryptoContracts.InputData, BankCurrencyEntity.Symbol?>() {

    override fun createIntent(context: Context, input: SelectCryptoContracts.InputData): Intent {
        return Intent(context, BuySelectCryptoActivity::class.java).putExtra(
            "input",
            input
        )
    }

    /**
     * resultCode is not checked; a result without an intent, such as a back press, yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): BankCurrencyEntity.Symbol? {
        return intent?.getParcelableExtra<BankCurrencyEntity.Symbol>("check_asset")
    }
}
