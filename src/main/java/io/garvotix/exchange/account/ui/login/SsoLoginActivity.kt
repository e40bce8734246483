package io.garvotix.exchange.account.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import app.event.ResetPasswordEvent
import app.invite2.RadioCheckDispatcher
import app.loadstate.LoadResult
import io.garvotix.exchange.account.entity.SsoSignInVerifyEntity
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.account.ui.regist.SsoRegisterActivity
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.databinding.ActivitySsoLoginBinding
import io.garvotix.exchange.utils.Utils
import com.ascendex.exchange.R
import com.google.firebase.auth.FirebaseUser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils

/**
 * Login: email or phone with password (the forms send the request), or Google / Apple sign-in.
 * A login that the server accepts outright ends the screen with RESULT_OK; one that needs the
 * device confirmed first opens the code dialog, and its codes finish the login.
 */
class SsoLoginActivity : LoginActivity() {

    lateinit var binding: ActivitySsoLoginBinding
    lateinit var loginViewModel: LoginViewModel

    override fun loginContainerId(): Int = R.id.login_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        title = ""
        showBack()
        // The forms ask for the view model under the "count" key on this activity, so all three
        // share one instance and its results.
        loginViewModel = ViewModelProvider(this).get("count", LoginViewModel::class.java)

        binding.rgLoginType.setOnCheckedChangeListener(RadioCheckDispatcher(this, 2))
        if (savedInstanceState == null) {
            showEmailLogin()
        } else {
            emailLoginFragment = supportFragmentManager.findFragmentByTag(TAG_EMAIL) as? io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment
            phoneLoginFragment = supportFragmentManager.findFragmentByTag(TAG_PHONE) as? io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment
        }
        binding.btnGoogle.setOnClickListener { googleLogin() }
        binding.btnApple.setOnClickListener { appleLogin() }
        binding.tvRegister.setOnClickListener {
            SsoRegisterActivity.start(this)
            finish()
        }

        loginViewModel.sendSmsResult.observe(this) { onLoginResult(it as LoadResult<*>) }
        loginViewModel.sendPhoneResult.observe(this) { onLoginResult(it as LoadResult<*>) }
        // Device confirmation and the single-code check both answer with the logged-in user.
        loginViewModel.verifyResult.observe(this) { onVerifyResult(it as LoadResult<*>) }
        loginViewModel.sendCodeResult.observe(this) { onVerifyResult(it as LoadResult<*>) }
        loginViewModel.linkBrandResult.observe(this) { onSsoResult(it as LoadResult<*>) }
        EventBus.getDefault().register(this)
    }

    /**
     * A password reset opened from here ends with a fresh login screen for the new password; this
     * one closes so that no second login form stays behind it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordReset(event: ResetPasswordEvent) {
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A password login came back. A user the server has not logged in yet must confirm this
     * device with the codes the dialog asks for.
     */
    private fun onLoginResult(result: LoadResult<*>) {
        if (!result.isSuccess) {
            return
        }
        val user = result.data as? User ?: UserSession.instance.getUser() ?: return
        if (user.loginSuccessful) {
            completeLogin(user)
        } else {
            UserSession.instance.saveUser(user)
            showDeviceVerify()
        }
    }

    private fun onVerifyResult(result: LoadResult<*>) {
        updateLoading(result, true)
        if (result.isSuccess) {
            val user = result.data as? User ?: return
            dismissVerifyDialog()
            completeLogin(user)
        } else if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
        }
    }

    /**
     * A Google or Apple identity was checked. A known identity logs straight in; an identity with
     * no exchange account yet (NOT_BIND) goes on to linking or creating one.
     */
    private fun onSsoResult(result: LoadResult<*>) {
        updateLoading(result, true)
        if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
            return
        }
        if (!result.isSuccess) {
            return
        }
        val entity = result.data as? SsoSignInVerifyEntity ?: return
        val user = entity.userInfo
        if (user != null && user.loginSuccessful) {
            completeLogin(user)
        } else if (user != null && entity.accountStatus != "NOT_BIND") {
            UserSession.instance.saveUser(user)
            showDeviceVerify()
        } else {
            linkAccount.launch(SsoLoginLinkAccountActivity.intent(this, entity.ascendexTokenId, user?.email ?: ssoEmail, ssoType))
        }
    }

    // A link screen that signed the user in ends this screen too, with the result it carries.
    private val linkAccount = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, it.data)
            finish()
        }
    }

    private var ssoEmail: String? = null
    private var ssoType: Int = 1

    /**
     * show is 0 for Google, 2 for Apple and 99 when Firebase turned the Google account down.
     */
    override fun onSsoLogin(state: String, show: Int, user: FirebaseUser?) {
        if (show == DEFAULT_STATE + 99 || TextUtils.isEmpty(state)) {
            ToastUtils.showShort(getString(R.string.ba_login_sso_failed))
            return
        }
        ssoEmail = user?.email
        // Brand 1 is Google and 2 is Apple, the same numbers the link screen uses as ssoType.
        ssoType = if (show == DEFAULT_STATE + 2) 2 else 1
        loginViewModel.linkBrandAccount(ssoType, state, Utils.getDeviceId(applicationContext))
    }

    private var verifyDialog: AuthVerifyDialogFragment? = null

    private fun showDeviceVerify() {
        if (verifyDialog?.isAdded == true) {
            return
        }
        val dialog = AuthVerifyDialogFragment()
        dialog.isHighVerify = false
        dialog.hasHelpInput = false
        // Shows the new-device notice above the code fields.
        dialog.isLoggedIn = true
        dialog.sendPresenter = SsoFlowCallback(this, 0)
        dialog.titleText = null
        dialog.subtitleText = null
        dialog.extraArguments = Bundle()
        dialog.hasExtras = false
        verifyDialog = dialog
        dialog.show(supportFragmentManager, "login_device_verify")
    }

    private fun dismissVerifyDialog() {
        verifyDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        verifyDialog = null
    }

    fun completeLogin(user: User) {
        LoginNavigator.onLoggedIn(this, user)
    }

    companion object {
        @JvmField
        val navigator = LoginNavigator

        @JvmField
        val loginNavigator = LoginNavigator

        @JvmStatic
        fun start(activity: Activity) = LoginNavigator.start(activity, -1)

        @JvmStatic
        fun start(activity: Activity, requestCode: Int) = LoginNavigator.start(activity, requestCode)

        @JvmStatic
        fun startLogin(activity: Activity) = LoginNavigator.start(activity, -1)

        @JvmStatic
        fun startLogin(activity: Activity, requestCode: Int) = LoginNavigator.start(activity, requestCode)

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) = LoginNavigator.start(activity, requestCode)

        @JvmStatic
        fun launch(activity: Activity) = LoginNavigator.start(activity, -1)

        @JvmStatic
        fun launch(activity: Activity, requestCode: Int) = LoginNavigator.start(activity, requestCode)

        @JvmStatic
        fun launchForResult(activity: Activity, requestCode: Int) = LoginNavigator.start(activity, requestCode)

        @JvmStatic
        fun launchForResultWithBundle(activity: Activity, requestCode: Int, extras: Bundle?) =
            LoginNavigator.openLogin(activity, requestCode, extras)

        @JvmStatic
        fun openLogin(activity: Activity) = LoginNavigator.start(activity, -1)

        @JvmStatic
        fun openLogin(activity: Activity, requestCode: Int) = LoginNavigator.start(activity, requestCode)

        @JvmStatic
        fun openLoginForBankCard(activity: Activity) = LoginNavigator.start(activity, -1)

        @JvmStatic
        fun navigateToLogin(activity: Activity) = LoginNavigator.start(activity, -1)

        @JvmStatic
        fun navigate(activity: BaseActivity) = LoginNavigator.start(activity, -1)

        @JvmStatic
        fun startLoginPage(activity: Activity) = LoginNavigator.start(activity, -1)

        /**
         * Opened when a request failed because the session ended.
         */
        @JvmStatic
        fun toLoginInError(activity: Activity) = LoginNavigator.start(activity, -1)
    }
}
