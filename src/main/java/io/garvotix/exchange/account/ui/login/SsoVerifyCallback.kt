/*
 * Forwards one verification code, or a request to send one, to the SSO login view model when
 * `kind` is 0 and to the register screen's view model for any other kind. The user passed in at
 * construction supplies the email or phone that codes are checked against.
 */
package io.garvotix.exchange.account.ui.login

import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.regist.SsoRegisterActivity
import io.garvotix.exchange.base.ui.verify.AuthSendType
import verification.CodeSendCallback

/**
 * Verification callback for the login ([kind] 0) and register screens.
 */
class SsoVerifyCallback(val activity: BaseSsoLoginActivity, val user: User, val kind: Int) : CodeSendCallback {

    /**
     * The combined GA/email/phone path is not handled by this callback.
     */
    override fun onVerifyCodes(gaCode: String, emailCode: String, phoneCode: String) {
    }

    override fun onVerifyCode(authSendType: AuthSendType, code: String) {
        // The code is checked against `user.emailOrPhone`, fixed when this object was built, not
        // re-read from the session.
        if (kind == 0) {
            val ssoLoginActivity = activity as SsoLoginActivity
            ssoLoginActivity.loginViewModel.verifyAuthCode(authSendType, user.emailOrPhone, code)
        } else {
            val ssoRegisterActivity = activity as SsoRegisterActivity
            ssoRegisterActivity.loginViewModel.verifyAuthCode(authSendType, user.emailOrPhone, code)
        }
    }

    /**
     * Both screens send the code over the channel that authType names.
     */
    override fun onSendCode(authType: AuthSendType) {
        if (kind == 0) {
            val ssoLoginActivity = activity as SsoLoginActivity
            ssoLoginActivity.loginViewModel.sendSmsCode(authType)
            // The early return keeps kind 0 from reaching the register cast below.
            return
        }
        val ssoRegisterActivity = activity as SsoRegisterActivity
        ssoRegisterActivity.loginViewModel.sendSmsCode(authType)
    }

    override fun onDismiss() {
    }
}
