/*
 * Handles button clicks on the registration-complete dialog, picking an action from the index
 * fixed at construction. Index 0 opens the coin list in deposit mode, 1 opens identity
 * verification, and 2 opens a Flutter screen on a named route. Any other index only closes the
 * dialog. Each branch dismisses the dialog after starting its screen, so the dialog's host must
 * still be attached when the click arrives.
 */
package app.alert.listeners

import android.content.Intent
import android.view.View

import app.config.AppConstants

import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.core.flutter.MainFlutterActivity
import io.garvotix.exchange.home.ui.nup.alert.RegisterCompleteAlertDialog

class RegisterCompleteClickListener(val dialog: RegisterCompleteAlertDialog, val index: Int): View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {

            0 -> {
                CoinListActivity.start(dialog.requireActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
                dialog.dismiss()
            }

            1 -> {
                KYCActivity.startPage(dialog.requireActivity())
                dialog.dismiss()
            }

            // The Flutter activity reads its route, background mode and engine lifetime from these
            // intent extras, so the key strings must match what it expects.
            2 -> {
                val useFluttersBackground = AppConstants.USE_FLUTTERS_BACKGROUND
                val intent = Intent(dialog.requireContext(), MainFlutterActivity::class.java)

                intent.putExtra("route", "welfare_center")
                intent.putExtra("background_mode", useFluttersBackground)
                intent.putExtra("destroy_engine_with_activity", true)
                dialog.startActivity(intent)
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }

        }

    }

}
