/*
 * Handles two clicks in the SSO account fragment: type 0 starts verification, and any other type
 * closes the activity.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.view.View

class SsoClickListener(val fragment: SsoCreateAccountFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val sso = fragment
                // The invite code goes into registerContent before startVerification runs, so
                // verification uses the text the field holds at the time of the click.
                sso.viewModel.registerContent.setInviteCode(sso.binding.etRecommend.getText().toString())
                sso.startVerification()
            }
            else -> fragment.requireActivity().finish()
        }
    }
}
