/*
 * Supplies the shared verify dialog with a region-restriction title, text, button label and image,
 * centred on screen; its button closes the dialog and then finishes the host activity.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.Gravity
import com.ascendex.exchange.R

class P2PIpRestrictedDialogFragment : P2PVerifyDialogFragment() {

    override fun onConfirm() {
        dismiss()
        requireActivity().finish()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getTitle(): String = getString(R.string.p2p_country_region_restriction)

    override fun getButtonText(): String = getString(R.string.p2p_return_to_homepage)

    override fun getContent(): String = getString(R.string.p2p_country_region_restriction_content)

    override fun getImageResId(): Int = R.drawable.ic_verify_phone_bg
}
