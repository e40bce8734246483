/*
 * Wraps the screen that picks an earn product as an activity result contract. It sends InputData
 * to SelectEarnCryptoActivity under the "input" extra and reads the chosen EarnProduct back from
 * "check_asset".
 */
package io.garvotix.exchange.dashboard.earn.choose

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import kotlinx.serialization.Serializable

class SelectEarnContracts : ActivityResultContract<SelectEarnContracts.InputData, EarnProduct?>() {

    /**
     * The java.io.Serializable supertype is what lets createIntent store this object as an Intent
     * extra. A null def_check_asset is read as an empty string by SelectEarnFragment.
     */
    @Serializable
    data class InputData(val def_check_asset: String?) : java.io.Serializable

    override fun createIntent(context: Context, input: InputData): Intent {
        val intent = Intent(context, SelectEarnCryptoActivity::class.java)
        intent.putExtra("input", input)
        return intent
    }

    /**
     * On RESULT_OK the returned intent must carry "check_asset", or the !! throws. Any other
     * result code yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): EarnProduct? {
        return if (resultCode == Activity.RESULT_OK
        ) {
            intent?.getParcelableExtra<EarnProduct>("check_asset")!!
        } else {
            null
        }
    }
}
