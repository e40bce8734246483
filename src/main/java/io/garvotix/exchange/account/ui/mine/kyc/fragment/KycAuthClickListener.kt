/*
 * Click listener whose fixed action code chooses between opening Kyc1AuthActivity from the
 * fragment's activity and asking the fragment's authentication view model to fetch the auth info
 * again.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivity

/** Even actions open the KYC1 screen, odd ones reload the authentication info. */
class KycAuthClickListener(
    fragment: KycPersonalAuthFragment,
    action: Int
):View.OnClickListener {

    val fragment:KycPersonalAuthFragment
    val action:Int

    init {
        this.action = action
        this.fragment = fragment
    }
    override fun onClick(v: View?) {
        // Actions 0 and 2 open the KYC 1 screen, while 1 and every other value fetch the auth
        // info. For example, 4 and -1 both fetch.
        when(action){
            0 -> {
                // requireActivity throws if the fragment has been detached by the time of the
                // click.
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity,Kyc1AuthActivity::class.java))
            }
            1 -> fragment.userAuthenticationViewModel.fetchAuthInfo()
            2 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity,Kyc1AuthActivity::class.java))
            }
            else ->  fragment.userAuthenticationViewModel.fetchAuthInfo()
        }
    }

}
