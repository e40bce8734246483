/*
 * Hosts the account funding flow: a logged-in user gets AddFundFragment with the launching
 * intent's amount extra, while anyone else is sent to login and the activity closes.
 * showAddFundResult stacks AddFundResultFragment over the form, and back navigation returns to the
 * form or exits. The app alert view model stays attached only between onResume and onPause.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import android.os.Bundle
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.ActivityAccountFundBinding
import app.auth.session.UserSession

class AccountFundActivity : BaseActivity() {
    private lateinit var binding: ActivityAccountFundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.onclick = NavBackClickListener(this, 0)

        if (UserSession.instance.isLoggedIn) {
            val arguments = Bundle()
            // A missing amount extra is passed on as null.
            arguments.putString("amount", intent?.getStringExtra("amount"))

            // The form itself goes on the back stack as "fund", so the count is 1 while only the
            // form shows.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AddFundFragment().apply {
                    this.arguments = arguments
                }, "AddFundFragment").addToBackStack("fund").commitAllowingStateLoss()
        } else {
            LoginNavigator.start(this)
            finish()
        }
    }

    fun showAddFundResult(payingQty: String?) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, AddFundResultFragment().apply {
                arguments = Bundle().apply {
                    putString("payingQty", payingQty)
                }
            }, "AddFundResultFragment").addToBackStack("fund_result").commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // With the result shown the count is 2, so popping to "fund" with flag 0 (not inclusive)
        // removes the result and keeps the form; at count 1 the activity finishes instead of
        // leaving an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack("fund", 0)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        BMApplication.getInstance().alertViewModel.attach(AccountFundActivity::class.java.simpleName, this)
    }

    override fun onPause() {
        super.onPause()
        BMApplication.getInstance().alertViewModel.detach()
    }

    companion object {

    }
}
