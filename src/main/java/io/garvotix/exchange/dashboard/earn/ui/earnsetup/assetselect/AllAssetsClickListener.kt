/*
 * Turns taps on the all-assets earn screen into actions, with one listener class shared by several
 * views and the constructor's clickAction choosing the behaviour. Actions 0 and 2 open an info
 * dialog on the fragment's child fragment manager. Action 1 hands the current eligible-asset list
 * to the fragment's edit launcher, and action 3 defers to the fragment. Any other value starts the
 * earn preview, or the login screen when no user is signed in.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.EditEligibleAssetsActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPreviewActivity
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import app.auth.session.UserSession

// One listener class serves several views; clickAction picks which view's click is handled.
class AllAssetsClickListener(val fragment: AllAssetsFragment, val clickAction: Int)
    : View.OnClickListener {

  override fun onClick(view: View) {
    when (clickAction) {
      0 -> {
        AboutExposureFragment.newInstance(
            fragment.getString(R.string.app_dashboard_earn_avg_est_apy),
            fragment.getString(R.string.app_dashboard_earn_on_all_expain)
        ).show(fragment.childFragmentManager, "AboutExposureFragment")
      }

      1 -> {
        // Nothing is launched while the live data has no value or its data is null; otherwise the
        // current list is wrapped as InputData for the edit screen.
        fragment.earnViewModel.getEligibleAssetsBalanceListLiveData().value?.data?.let { prevValue ->
          EditEligibleAssetsActivity.InputData(prevValue)
        }?.also(fragment.editAssetsLauncher::launch)
      }

      2 -> {
        // The dialog text depends on sign-in state, while the title stays the same.
        val content = if (UserSession.instance.isLoggedIn()) {
          fragment.getString(R.string.app_dashboard_earn_reward_expain_choose_all)
        } else {
          fragment.getString(R.string.app_dashboard_earn_reward_explain_not_enough)
        }

        AboutExposureFragment.newInstance(
            fragment.getString(R.string.app_stacking_reward),
            content
        ).show(fragment.childFragmentManager, "AboutExposureFragment")
      }

      3 -> {
        fragment.showYieldGeneratorInfo()
      }

      else -> {
        // Every clickAction outside 0 to 3 reaches this branch.
        if (UserSession.instance.isLoggedIn()) {
          val allAssets = fragment.earnViewModel.getEligibleAssetsBalanceListLiveData().value?.data
          // Only the asset list and the last two arguments carry values here, and the list is null
          // if the eligible assets have not loaded yet.
          val input = EarnPreviewActivity.InputData(
              "",
              null,
              null,
              allAssets,
              null,
              null,
              null,
              "earn",
              "0"
          )
          EarnPreviewActivity.start(fragment.requireActivity(), input)
        } else {
          SsoLoginActivity.loginNavigator.start(fragment.requireActivity())
        }
      }
    }
  }
}
