package io.garvotix.exchange.account.ui.regist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.account.ui.login.BaseSsoLoginActivity
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterFragment
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel

/**
 * Base of the sign-up screen: holds the email and the phone sign-up forms in one container and
 * shows one at a time. [inviteCode] is the referral code the screen was opened with; the forms
 * read it to fill their referral field.
 */
abstract class RegisterActivity : BaseSsoLoginActivity() {

    @JvmField var inviteCode: String? = null
    lateinit var registerViewModel: RegisterViewModel
    private var emailRegisterFragment: Fragment? = null
    private var phoneRegisterFragment: Fragment? = null

    abstract fun registerContainerId(): Int

    /**
     * The forms share the activity-scoped RegisterViewModel; call before the first form shows.
     */
    fun initRegisterViewModel() {
        registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    fun showEmailRegister() {
        val fragment = emailRegisterFragment ?: supportFragmentManager.findFragmentByTag(TAG_EMAIL) ?: EmailRegisterFragment()
        emailRegisterFragment = fragment
        switchTo(fragment, TAG_EMAIL, phoneRegisterFragment ?: supportFragmentManager.findFragmentByTag(TAG_PHONE))
    }

    fun showPhoneRegister() {
        val fragment = phoneRegisterFragment ?: supportFragmentManager.findFragmentByTag(TAG_PHONE) ?: PhoneRegisterFragment()
        phoneRegisterFragment = fragment
        switchTo(fragment, TAG_PHONE, emailRegisterFragment ?: supportFragmentManager.findFragmentByTag(TAG_EMAIL))
    }

    private fun switchTo(show: Fragment, tag: String, hide: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!show.isAdded) {
            transaction.add(registerContainerId(), show, tag)
        }
        transaction.show(show)
        if (hide != null && hide.isAdded) {
            transaction.hide(hide)
        }
        transaction.commitAllowingStateLoss()
    }

    companion object {
        const val TAG_EMAIL = "EmailRegisterFragment"
        const val TAG_PHONE = "PhoneRegisterFragment"
    }
}
