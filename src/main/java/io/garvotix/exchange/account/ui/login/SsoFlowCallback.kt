/*
 * Routes callbacks from three kinds of widget (code-verification prompts, a bubble seek bar and a
 * search-tag picker) to whichever screen created this object, by casting `activity` to the type
 * that `kind` selects for that callback. The same `kind` number names a different screen in each
 * role. For example, 0 is the SSO login screen for codes, the contracts detail screen for the seek
 * bar and the buy crypto picker for search tags. Each method only casts and forwards. Nothing is
 * stored besides the two constructor values.
 */
package io.garvotix.exchange.account.ui.login

import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterLinkAccountActivity
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.dashboard.buysell.buy.BuySelectCryptoActivity
import io.garvotix.exchange.dashboard.search.SelectCryptoActivity
import io.garvotix.exchange.trading.options.contracts.ContractsDetailActivity
import io.garvotix.exchange.trading.options.position.OptPositionSellDetailActivity
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar
import app.auth.session.UserSession
import app.dashboard.SearchQuery
import search.SearchTagListener
import progress.OnProgressChangedListener
import verification.CodeSendCallback

/**
 * Shared callback for several screens; [kind] selects the host screen that [activity] belongs to.
 */
class SsoFlowCallback(val activity: BaseActivity, val kind: Int) :
    CodeSendCallback, SearchTagListener, OnProgressChangedListener {

    /**
     * Combined codes are reordered to the view models' (email, phone, GA, device id) order. The
     * link-account screens also pass their `ascendexTokenId`. Any exception from the cast or the
     * call is printed and dropped, so nothing reaches the caller.
     */
    override fun onVerifyCodes(gaCode: String, emailCode: String, phoneCode: String) {
        when (kind) {
            0 -> try {
                val ssoLoginActivity = activity as SsoLoginActivity
                ssoLoginActivity.loginViewModel.submitVerification(emailCode, phoneCode, gaCode, Utils.getDeviceId(ssoLoginActivity.applicationContext))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            1 -> try {
                val ssoLoginLinkAccountActivity = activity as SsoLoginLinkAccountActivity
                ssoLoginLinkAccountActivity.loginViewModel.linkAscendexAccount(ssoLoginLinkAccountActivity.ascendexTokenId, emailCode, phoneCode, gaCode, Utils.getDeviceId(ssoLoginLinkAccountActivity.applicationContext))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Kind 2 mirrors kind 0 but on the sign-up screen's view model.
            2 -> try {
                val ssoRegisterActivity = activity as SsoRegisterActivity
                ssoRegisterActivity.loginViewModel.submitVerification(emailCode, phoneCode, gaCode, Utils.getDeviceId(ssoRegisterActivity.applicationContext))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            else -> try {
                // Every kind other than 0, 1 and 2 is treated as the sign-up link-account screen.
                val ssoRegisterLinkAccountActivity = activity as SsoRegisterLinkAccountActivity
                ssoRegisterLinkAccountActivity.loginViewModel.linkAscendexAccount(ssoRegisterLinkAccountActivity.ascendexTokenId, emailCode, phoneCode, gaCode, Utils.getDeviceId(ssoRegisterLinkAccountActivity.applicationContext))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A single email or phone code (the login dialog's "Use email verification instead") goes to
     * the login or sign-up screen's own callback, checked against the account signing in.
     */
    override fun onVerifyCode(authSendType: AuthSendType, code: String) {
        // With no user in the session, nothing is verified, whatever the kind.
        val user = UserSession.instance.getUser() ?: return
        when (kind) {
            // Only kinds 0 and 2 are handled, and other kinds are ignored. A fresh
            // `SsoVerifyCallback` is built per call with the same kind, which maps 0 to login and
            // 2 to the register screen.
            0, 2 -> SsoVerifyCallback(activity as BaseSsoLoginActivity, user, kind).onVerifyCode(authSendType, code)
        }
    }

    /**
     * Kinds 0 and 2 request a first send with `sendCode`, while kind 1 and all others use
     * `resendCode`. These casts sit outside any try block.
     */
    override fun onSendCode(authType: AuthSendType) {
        when (kind) {
            0 -> {
                val ssoLoginActivity = activity as SsoLoginActivity
                ssoLoginActivity.loginViewModel.sendCode(authType)
            }
            1 -> {
                val ssoLoginLinkAccountActivity = activity as SsoLoginLinkAccountActivity
                ssoLoginLinkAccountActivity.loginViewModel.resendCode(authType)
            }
            2 -> {
                val ssoRegisterActivity = activity as SsoRegisterActivity
                ssoRegisterActivity.loginViewModel.sendCode(authType)
            }
            else -> {
                val ssoRegisterLinkAccountActivity = activity as SsoRegisterLinkAccountActivity
                ssoRegisterLinkAccountActivity.loginViewModel.resendCode(authType)
            }
        }
    }

    /**
     * Start and stop of tracking need no action; only progress changes are acted on.
     */
    override fun onStartTracking(bubbleSeekBar: BubbleSeekBar?) {
    }

    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, fromUser: Boolean) {
        // Only progress values within the seek bar's range are written to the amount field.
        var inRange = false
        // Negative progress is never in range. For example, with a max of 100, progress 40 is in
        // range but 120 is not.
        if (progress >= 0) {
            when (kind) {
                0 -> if (progress <= (activity as ContractsDetailActivity).binding.seekBar.max.toInt()) {
                    inRange = true
                }
                else -> if (progress <= (activity as OptPositionSellDetailActivity).binding.seekBar.max.toInt()) {
                    inRange = true
                }
            }
        }
        when (kind) {
            // The contracts screen acts only on user drags within range. With max 100 and a drag
            // to 40, the amount field shows "40" and `updateProgress(40)` runs.
            0 -> if (inRange && fromUser) {
                val contractsDetailActivity = activity as ContractsDetailActivity
                contractsDetailActivity.binding.amountText.setText(progress.toString())
                contractsDetailActivity.updateProgress(progress)
            }
            else -> {
                if (inRange && fromUser) {
                    (activity as OptPositionSellDetailActivity).binding.amountText.setText(progress.toString())
                }
                // On the sell screen, `updateProgress` runs on every change, including
                // programmatic and out-of-range ones, and is given the screen's current
                // `sellAmount`.
                val optPositionSellDetailActivity = activity as OptPositionSellDetailActivity
                optPositionSellDetailActivity.updateProgress(progress, optPositionSellDetailActivity.sellAmount)
            }
        }
    }

    override fun onStopTracking(bubbleSeekBar: BubbleSeekBar?) {
    }

    /**
     * Dismissing the prompt needs no action here.
     */
    override fun onDismiss() {
    }

    /**
     * Kind 0 sets the search type on the buy crypto picker, and any other kind sets it on the
     * general crypto picker.
     */
    override fun setSearchTag(query: SearchQuery) {
        val tag = query.tag
        if (kind == 0) {
            (activity as BuySelectCryptoActivity).searchViewModel.searchType.value = tag
        } else {
            (activity as SelectCryptoActivity).searchViewModel.searchType.value = tag
        }
    }
}
