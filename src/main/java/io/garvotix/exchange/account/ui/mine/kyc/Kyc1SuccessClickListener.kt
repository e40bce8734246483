/*
 * Handles clicks on the KYC level 1 success screen: action 0 makes the view model fetch
 * authentication info, and any other value opens KYCActivity.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.view.View

// action: 0 获取认证信息，其他 打开KYC页面
class Kyc1SuccessClickListener(private val activity: Kyc1SuccessActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.userAuthenticationViewModel.fetchAuthInfo()
            else -> {
                KYCActivity.open(activity)
            }
        }
    }
}
