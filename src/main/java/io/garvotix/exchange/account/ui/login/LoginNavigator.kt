package io.garvotix.exchange.account.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.websocket2.WebSocketClient
import events.LoginStateEvent
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.utils.Utils
import org.greenrobot.eventbus.EventBus
import security.lock.LockStateManager

/**
 * Opens the login screen. The int that some callers pass is the request code the login result
 * comes back under; a negative one asks for no result. The bundle given to [openLogin] returns
 * with a successful login under "loginExtra".
 */
object LoginNavigator {

    const val EXTRA_LOGIN = "loginExtra"

    @JvmStatic
    fun start(activity: Activity) {
        start(activity, -1)
    }

    @JvmStatic
    fun start(activity: Activity, requestCode: Int) {
        openLogin(activity, requestCode, null)
    }

    @JvmStatic
    fun openLogin(activity: Activity) {
        start(activity, -1)
    }

    @JvmStatic
    fun openLogin(activity: Activity, requestCode: Int) {
        start(activity, requestCode)
    }

    @JvmStatic
    fun openLogin(activity: Activity, requestCode: Int, extras: Bundle?) {
        val intent = Intent(activity, SsoLoginActivity::class.java)
        if (extras != null) {
            intent.putExtra(EXTRA_LOGIN, extras)
        }
        // A negative request code makes startActivityForResult behave like startActivity.
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun startLogin(activity: Activity) {
        start(activity, -1)
    }

    @JvmStatic
    fun startLogin(activity: Activity, requestCode: Int) {
        start(activity, requestCode)
    }

    @JvmStatic
    fun startLoginWithMode(activity: Activity, requestCode: Int) {
        start(activity, requestCode)
    }

    @JvmStatic
    fun open(activity: Activity) {
        start(activity, -1)
    }

    @JvmStatic
    fun navigateToLogin(activity: Activity) {
        start(activity, -1)
    }

    @JvmStatic
    fun launch(activity: Activity) {
        start(activity, -1)
    }

    @JvmStatic
    fun launch(activity: Activity, requestCode: Int) {
        start(activity, requestCode)
    }

    @JvmStatic
    fun launchDefault(activity: Activity) {
        start(activity, -1)
    }

    /**
     * After a log-out the task is cleared, so Back cannot return to screens of the old session,
     * and holds a fresh main screen with the login screen over it: signing in ends on that one
     * main screen (the sign-up paths bring it forward over the login screen).
     */
    @JvmStatic
    fun startAfterLogout(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivities(arrayOf(intent, Intent(activity, SsoLoginActivity::class.java)))
    }

    /**
     * Ends a login screen once the server has logged the user in: stores the session, tells the
     * app the user is in, and hands the bundle the screen was opened with back with RESULT_OK.
     */
    @JvmStatic
    fun onLoggedIn(activity: Activity, user: User) {
        UserSession.instance.saveUser(user)
        UserSession.saveLastAccount(
            if (TextUtils.isEmpty(user.dialCode)) "" else user.dialCode,
            if (TextUtils.isEmpty(user.email)) user.phone ?: "" else user.email,
            user.areaCode ?: ""
        )
        Utils.hideKeyBoard(activity)
        EventBus.getDefault().post(LoginStateEvent(true))
        WebSocketClient.getInstance().onLoginChange()
        // The user's asset list loads only while someone is signed in, so a sign-in loads it now.
        ConfigCacheRegistry.getAssetCache().refresh()
        // A fresh login counts as unlocking the app.
        LockStateManager.markUnlocked()
        val data = Intent()
        activity.intent.getBundleExtra(EXTRA_LOGIN)?.let { data.putExtra(EXTRA_LOGIN, it) }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
