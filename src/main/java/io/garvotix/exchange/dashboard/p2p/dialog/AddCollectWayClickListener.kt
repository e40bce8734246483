/*
 * Maps each button of the add-collection-way dialog to its action through the `action` code. Codes
 * 1 and 2 both switch the payment type, 3 opens a currency picker, and 0 closes the dialog. Any
 * other code opens a verification dialog whose result goes back to the fragment.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.os.Bundle
import android.view.View
import dispatch2.DispatchingListener
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment

class AddCollectWayClickListener(private val fragment: AddCollectWayDialogFragment,
    private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                fragment.switchPayment()
            }
            2 -> {
                fragment.switchPayment()
            }
            3 -> {
                val currencyDialog = P2pCurrencyDialogFragment()
                currencyDialog.arguments = Bundle()
                // The picked value is handed to the fragment before the picker closes itself.
                currencyDialog.listener = {
                    fragment.onFiatPicked(it)
                    currencyDialog.dismiss()
                }
                // Shown on the fragment's child manager, so the picker belongs to that dialog.
                currencyDialog.show(fragment.childFragmentManager, "P2pCurrencyDialogFragment")
            }
            0 -> fragment.dismiss()
            else -> {
                val extras = Bundle()
                val dialog = AuthVerifyDialogFragment()
                dialog.isHighVerify = true
                dialog.hasHelpInput = false
                // The entered codes reach the fragment's addPayment (DispatchingListener kind 2),
                // which also sends the code requests.
                dialog.sendPresenter = DispatchingListener(fragment, 2)
                // An empty bundle: nothing extra is passed to the verification dialog here.
                dialog.extraArguments = extras
                // Kept on the fragment so it can reach the open verification dialog later.
                fragment.verifyDialog = dialog
                dialog.show(fragment.childFragmentManager, "withdraw_code")
            }
        }
    }
}
