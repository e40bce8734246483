package io.garvotix.exchange.user.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.base.ui.BaseActivity

/**
 * Entry of the user centre's verification route ([USER_CENTER_VERIFY]): it hands over to the
 * identity verification screen and leaves the back stack to it.
 */
@Route(path = UserCenterActivity.USER_CENTER_VERIFY)
class UserCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KYCActivity.start(this)
        finish()
    }

    companion object {
        const val USER_CENTER_VERIFY = "/user/center/verify"
    }
}
