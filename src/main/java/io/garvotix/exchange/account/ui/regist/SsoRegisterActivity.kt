/*
 * Hosts the email and phone sign-up forms from RegisterActivity and adds Google and Apple buttons.
 * A finished SSO sign-in arrives in onSsoLogin, which asks the login view model to link the
 * identity; onSsoResult then completes login, stores the user and opens a device check, or hands
 * over to the link-account screen. Results of that check and of its code sends go to
 * onVerifyResult, which dismisses the dialog and completes login once a user comes back.
 */
package io.garvotix.exchange.account.ui.regist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import app.invite2.RadioCheckDispatcher
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import com.google.firebase.auth.FirebaseUser
import io.garvotix.exchange.account.entity.SsoSignInVerifyEntity
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.account.ui.login.SsoFlowCallback
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.databinding.ActivitySsoRegisterBinding
import io.garvotix.exchange.utils.Utils
import toast.ToastUtils

/**
 * Sign-up with email or phone, or with a Google or Apple identity. An identity the exchange
 * already knows logs straight in; a new one goes on to create its account.
 */
class SsoRegisterActivity : RegisterActivity() {

    lateinit var binding: ActivitySsoRegisterBinding
    lateinit var loginViewModel: LoginViewModel
    private var ssoEmail: String? = null
    /**
     * 1 unless the sign-in reports show equal to DEFAULT_STATE + 2, then 2; passed both to
     * linkBrandAccount and to the link-account screen.
     */
    private var ssoType = 1
    private var verifyDialog: AuthVerifyDialogFragment? = null

    override fun registerContainerId(): Int = R.id.register_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        title = ""
        showBack()
        // Read before the forms are created, since they fill their referral field from it.
        inviteCode = intent.getStringExtra(EXTRA_INVITE_CODE)
        initRegisterViewModel()
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        val type = intent.getParcelableExtra<RegisterContent.RegisterType>(EXTRA_REGISTER_TYPE)
        // Attached before the phone button is checked, so that check goes through the listener;
        // for any other type the email form is shown directly.
        binding.rgRegisterType.setOnCheckedChangeListener(RadioCheckDispatcher(this, 5))
        if (type == RegisterContent.RegisterType.PHONE_REGISTER) {
            binding.rbPhone.isChecked = true
        } else {
            // On recreation showEmailRegister finds the restored form by tag instead of adding a
            // second one.
            showEmailRegister()
        }
        binding.btnGoogle.setOnClickListener { googleLogin() }
        binding.btnApple.setOnClickListener { appleLogin() }
        binding.tvLogin.setOnClickListener {
            LoginNavigator.start(this)
            finish()
        }
        loginViewModel.linkBrandResult.observe(this) { onSsoResult(it as LoadResult<*>) }
        loginViewModel.verifyResult.observe(this) { onVerifyResult(it as LoadResult<*>) }
        loginViewModel.sendCodeResult.observe(this) { onVerifyResult(it as LoadResult<*>) }
    }

    override fun onSsoLogin(state: String, show: Int, user: FirebaseUser?) {
        // A show value of DEFAULT_STATE + 99 or an empty state ends the flow with a toast and no
        // request.
        if (show == DEFAULT_STATE + 99 || TextUtils.isEmpty(state)) {
            ToastUtils.showShort(getString(R.string.ba_login_sso_failed))
            return
        }
        // Kept for the link-account screen; when there is no user or it has no email, null is
        // passed on.
        ssoEmail = user?.email
        ssoType = if (show == DEFAULT_STATE + 2) 2 else 1
        loginViewModel.linkBrandAccount(ssoType, state, Utils.getDeviceId(applicationContext))
    }

    private fun onSsoResult(result: LoadResult<*>) {
        // Loading state is updated for every result, before the success check.
        updateLoading(result, true)
        if (!result.isSuccess) {
            return
        }
        // Results whose data is not an SsoSignInVerifyEntity are ignored.
        val entity = result.data as? SsoSignInVerifyEntity ?: return
        val user = entity.userInfo
        when {
            user != null && user.loginSuccessful -> LoginNavigator.onLoggedIn(this, user)
            user != null -> {
                // The user is saved to the session before the device check, whose dialog is set up
                // as logged in.
                UserSession.instance.saveUser(user)
                showDeviceVerify()
            }
            else -> {
                // No user info means a new identity: the token id, email and type go to the
                // link-account screen, and this screen closes.
                SsoRegisterLinkAccountActivity.start(this, entity.ascendexTokenId, ssoEmail, ssoType)
                finish()
            }
        }
    }

    private fun onVerifyResult(result: LoadResult<*>) {
        updateLoading(result, true)
        if (result.isSuccess) {
            val user = result.data as? User ?: return
            // Dismissed only if still added, allowing state loss because this can run after state
            // is saved.
            verifyDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            LoginNavigator.onLoggedIn(this, user)
        }
    }

    private fun showDeviceVerify() {
        // A second result while the dialog is up does not open another.
        if (verifyDialog?.isAdded == true) {
            return
        }
        val dialog = AuthVerifyDialogFragment()
        dialog.isHighVerify = false
        dialog.hasHelpInput = false
        dialog.isLoggedIn = true
        dialog.sendPresenter = SsoFlowCallback(this, 2)
        dialog.extraArguments = Bundle()
        dialog.hasExtras = false
        verifyDialog = dialog
        dialog.show(supportFragmentManager, "register_device_verify")
    }

    companion object {
        const val EXTRA_INVITE_CODE = "inviteCode"
        const val EXTRA_REGISTER_TYPE = "registerType"

        @JvmStatic
        fun start(activity: Activity) {
            start(activity, RegisterContent.RegisterType.EMAIL_REGISTER, null)
        }

        @JvmStatic
        fun start(activity: Activity, type: RegisterContent.RegisterType, inviteCode: String?) {
            val intent = Intent(activity, SsoRegisterActivity::class.java)
            intent.putExtra(EXTRA_REGISTER_TYPE, type as android.os.Parcelable)
            intent.putExtra(EXTRA_INVITE_CODE, inviteCode)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun launch(activity: Activity) {
            start(activity)
        }
    }
}
