/*
 * Hosts the sign-up form for a single-sign-on identity. start() packs the token id, email and SSO
 * type into the intent, and onCreate reads them back. On a fresh launch only, onCreate hands the
 * token id and email to SsoCreateAccountFragment as its arguments. The activity then watches
 * LoginViewModel.linkAscendexResult: every result updates the loading state, and a successful one
 * that carries a User goes to LoginNavigator.onLoggedIn.
 */
package io.garvotix.exchange.account.ui.regist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountFragment
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySsoRegisterLinkAccountBinding

/**
 * Creates a new exchange account for a Google or Apple identity that has none yet. The form
 * (SsoCreateAccountFragment) sends the request and opens the app once the account exists; a link
 * that the server asks to confirm with codes finishes here.
 */
class SsoRegisterLinkAccountActivity : BaseActivity() {

    lateinit var binding: ActivitySsoRegisterLinkAccountBinding
    lateinit var loginViewModel: LoginViewModel
    /**
     * Falls back to an empty string when the intent has no token id, and that empty string is what
     * the fragment then receives.
     */
    var ascendexTokenId: String = ""
    /**
     * Defaults to 1 when the intent has no type. The fragment's arguments carry only the token id
     * and email, not this value.
     */
    var ssoType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoRegisterLinkAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        title = ""
        showBack()
        ascendexTokenId = intent.getStringExtra(EXTRA_TOKEN_ID) ?: ""
        ssoType = intent.getIntExtra(EXTRA_SSO_TYPE, 1)
        // Scoped to this activity, so the instance survives rotation and is the one any fragment
        // gets when it asks with this activity as owner.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // After recreation the fragment manager restores the form by itself; adding it again would
        // put a second form into the same container.
        if (savedInstanceState == null) {
            val fragment = SsoCreateAccountFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_TOKEN_ID, ascendexTokenId)
                putString(EXTRA_EMAIL, intent.getStringExtra(EXTRA_EMAIL))
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.register_container, fragment, "SsoCreateAccountFragment")
                .commit()
        }
        // A failure, or a success whose data is not a User, only updates the loading state and
        // leaves the user on this screen.
        loginViewModel.linkAscendexResult.observe(this) {
            val result = it as LoadResult<*>
            updateLoading(result, true)
            val user = result.data as? User
            if (result.isSuccess && user != null) {
                LoginNavigator.onLoggedIn(this, user)
            }
        }
    }

    companion object {
        const val EXTRA_TOKEN_ID = "ascendexTokenId"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_SSO_TYPE = "ssoType"

        /**
         * Lets Java callers write SsoRegisterLinkAccountActivity.start(...) directly. The email
         * may be null, and then null is what reaches the fragment's arguments.
         */
        @JvmStatic
        fun start(activity: Activity, ascendexTokenId: String, email: String?, ssoType: Int) {
            val intent = Intent(activity, SsoRegisterLinkAccountActivity::class.java)
            intent.putExtra(EXTRA_TOKEN_ID, ascendexTokenId)
            intent.putExtra(EXTRA_EMAIL, email)
            intent.putExtra(EXTRA_SSO_TYPE, ssoType)
            activity.startActivity(intent)
        }
    }
}
