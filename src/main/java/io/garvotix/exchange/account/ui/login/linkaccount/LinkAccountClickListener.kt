package io.garvotix.exchange.account.ui.login.linkaccount

import android.view.View
import io.garvotix.exchange.account.ui.regist.FindPasswordActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent

/**
 * Buttons of the email link form: 0 opens the email password reset, 1 starts the captcha whose
 * result sends the link request, and any other value closes the screen.
 */
class LinkAccountClickListener(val fragment: LinkEmailAccountFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> FindPasswordActivity.start(fragment.requireActivity(), RegisterContent.RegisterType.EMAIL_RESET)
            1 -> fragment.startVerification()
            else -> fragment.requireActivity().finish()
        }
    }
}
