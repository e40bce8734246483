/*
 * Supplies the shared verify dialog with its identity-verification title, text and image from
 * resources; confirming opens the KYC screen and then closes the dialog.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity

class P2PKYCVerifyDialogFragment : P2PVerifyDialogFragment() {

    override fun onConfirm() {
        KYCActivity.start(requireContext())
        dismiss()
    }

    override fun getTitle(): String = getString(R.string.app_p2p_verify_kyc_title)

    override fun getContent(): String = getString(R.string.app_p2p_verify_kyc_des)

    override fun getImageResId(): Int = R.drawable.ic_verify_kyc_bg
}
