package io.garvotix.exchange.account.ui.login

import androidx.fragment.app.Fragment
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment

/**
 * Base of the login screen: holds the email and the phone login forms in one container and shows
 * one of them at a time. The forms are added once and then only shown or hidden, so what the
 * user typed survives a switch.
 */
abstract class LoginActivity : BaseSsoLoginActivity() {

    var emailLoginFragment: EmailLoginFragment? = null
    var phoneLoginFragment: PhoneLoginFragment? = null

    /**
     * The id of the view the two forms are placed in.
     */
    abstract fun loginContainerId(): Int

    fun showEmailLogin() {
        val fragment = emailLoginFragment ?: findOrCreate(TAG_EMAIL) { EmailLoginFragment() }
            .also { emailLoginFragment = it as EmailLoginFragment }
        switchTo(fragment, phoneLoginFragment)
    }

    fun showPhoneLogin() {
        val fragment = phoneLoginFragment ?: findOrCreate(TAG_PHONE) { PhoneLoginFragment() }
            .also { phoneLoginFragment = it as PhoneLoginFragment }
        switchTo(fragment, emailLoginFragment)
    }

    private fun findOrCreate(tag: String, create: () -> Fragment): Fragment {
        // After recreation the fragment manager already holds the form under its tag.
        return supportFragmentManager.findFragmentByTag(tag) ?: create()
    }

    private fun switchTo(show: Fragment, hide: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!show.isAdded) {
            transaction.add(loginContainerId(), show, if (show is EmailLoginFragment) TAG_EMAIL else TAG_PHONE)
        }
        transaction.show(show)
        if (hide != null && hide.isAdded) {
            transaction.hide(hide)
        }
        transaction.commitAllowingStateLoss()
    }

    companion object {
        const val TAG_EMAIL = "EmailLoginFragment"
        const val TAG_PHONE = "PhoneLoginFragment"
    }
}
