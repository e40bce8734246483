package io.garvotix.exchange.account.ui.login.linkaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.auth.session.UserSession
import app.event.ResetPasswordEvent
import app.invite2.RadioCheckDispatcher
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.account.ui.login.SsoFlowCallback
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.account.ui.regist.SsoRegisterLinkAccountActivity
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.databinding.ActivitySsoLoginLinkAccountBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils

/**
 * Shown when a Google or Apple identity has no exchange account yet: the user logs in to an
 * existing account by email or phone and the identity is linked to it, or goes on to create a new
 * account. [ssoType] is 1 for Google and 2 for Apple.
 */
class SsoLoginLinkAccountActivity : BaseActivity() {

    lateinit var binding: ActivitySsoLoginLinkAccountBinding
    lateinit var loginViewModel: LoginViewModel
    lateinit var registerViewModel: RegisterViewModel
    lateinit var linkEmailFragment: LinkEmailAccountFragment
    lateinit var linkPhoneFragment: LinkPhoneAccountFragment
    var ascendexTokenId: String = ""
    var email: String? = null
    var ssoType: Int = 1
    private var verifyDialog: AuthVerifyDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoLoginLinkAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        title = ""
        showBack()
        ascendexTokenId = intent.getStringExtra(EXTRA_TOKEN_ID) ?: ""
        email = intent.getStringExtra(EXTRA_EMAIL)
        ssoType = intent.getIntExtra(EXTRA_SSO_TYPE, 1)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // The link forms ask for the activity-scoped RegisterViewModel, so they share this one.
        registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)

        val manager = supportFragmentManager
        linkEmailFragment = manager.findFragmentByTag(TAG_EMAIL) as? LinkEmailAccountFragment
            ?: LinkEmailAccountFragmentFactory.newInstance(ascendexTokenId, email)
        linkPhoneFragment = manager.findFragmentByTag(TAG_PHONE) as? LinkPhoneAccountFragment
            ?: LinkPhoneAccountFragment().apply {
                arguments = Bundle().apply { putString(EXTRA_TOKEN_ID, ascendexTokenId) }
            }
        if (savedInstanceState == null) {
            manager.beginTransaction()
                .add(R.id.link_container, linkEmailFragment, TAG_EMAIL)
                .add(R.id.link_container, linkPhoneFragment, TAG_PHONE)
                .hide(linkPhoneFragment)
                .commit()
        }
        showLinkEmail()
        binding.rgLinkType.setOnCheckedChangeListener(RadioCheckDispatcher(this, 3))
        binding.tvCreateAccount.setOnClickListener {
            SsoRegisterLinkAccountActivity.start(this, ascendexTokenId, email, ssoType)
            finish()
        }

        registerViewModel.registerLiveData.observe(this) { onLinked(it as LoadResult<*>) }
        loginViewModel.linkAscendexResult.observe(this) { onLinked(it as LoadResult<*>) }
        EventBus.getDefault().register(this)
    }

    /**
     * A password reset opened from the link form ends with a fresh login screen for the new
     * password; this one closes so that no link form stays over it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordReset(event: ResetPasswordEvent) {
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun showLinkEmail() {
        binding.tvLinkTips.text = getString(R.string.ba_link_email_tips, if (ssoType == 1) "Google" else "Apple ID")
        supportFragmentManager.beginTransaction()
            .show(linkEmailFragment)
            .hide(linkPhoneFragment)
            .commit()
    }

    /**
     * The account was checked. A user the server logged in ends the flow; otherwise the codes of
     * the account are asked for and sent with the link request.
     */
    private fun onLinked(result: LoadResult<*>) {
        if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
            return
        }
        if (!result.isSuccess) {
            return
        }
        val user = result.data as? User ?: return
        if (user.loginSuccessful) {
            verifyDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            LoginNavigator.onLoggedIn(this, user)
        } else {
            UserSession.instance.saveUser(user)
            if (verifyDialog?.isAdded == true) {
                return
            }
            val dialog = AuthVerifyDialogFragment()
            dialog.isHighVerify = false
            dialog.hasHelpInput = false
            dialog.isLoggedIn = true
            dialog.sendPresenter = SsoFlowCallback(this, 1)
            dialog.extraArguments = Bundle()
            dialog.hasExtras = false
            verifyDialog = dialog
            dialog.show(supportFragmentManager, "link_account_verify")
        }
    }

    companion object {
        const val EXTRA_TOKEN_ID = "ascendexTokenId"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_SSO_TYPE = "ssoType"
        private const val TAG_EMAIL = "LinkEmailAccountFragment"
        private const val TAG_PHONE = "LinkPhoneAccountFragment"

        /** The intent that opens the link screen; the login screen starts it for its result. */
        @JvmStatic
        fun intent(activity: Activity, ascendexTokenId: String, email: String?, ssoType: Int): Intent {
            val intent = Intent(activity, SsoLoginLinkAccountActivity::class.java)
            intent.putExtra(EXTRA_TOKEN_ID, ascendexTokenId)
            intent.putExtra(EXTRA_EMAIL, email)
            intent.putExtra(EXTRA_SSO_TYPE, ssoType)
            // The result of the login screen that opened this one is passed on to whoever waits
            // for it.
            activity.intent.getBundleExtra(LoginNavigator.EXTRA_LOGIN)?.let { intent.putExtra(LoginNavigator.EXTRA_LOGIN, it) }
            return intent
        }
    }
}
