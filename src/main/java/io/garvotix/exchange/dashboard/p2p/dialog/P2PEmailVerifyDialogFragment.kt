/*
 * Supplies the shared verify dialog with its email title, text and image from resources;
 * confirming opens the bind screen in add-email mode and then closes the dialog.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.bind.BindActivity
import io.garvotix.exchange.account.ui.bind.entity.BindType

class P2PEmailVerifyDialogFragment : P2PVerifyDialogFragment() {

    override fun onConfirm() {
        BindActivity.start(requireActivity(), BindType.EMAIL_BIND_ADD)
        dismiss()
    }

    override fun getTitle(): String = getString(R.string.app_p2p_verify_email_title)

    override fun getContent(): String = getString(R.string.app_p2p_verify_email_des)

    override fun getImageResId(): Int = R.drawable.ic_verify_email_bg
}
