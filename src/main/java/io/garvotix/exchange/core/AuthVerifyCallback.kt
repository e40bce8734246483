package io.garvotix.exchange.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.auth.session.UserSession
import io.garvotix.exchange.main.SplashActivity
import io.garvotix.exchange.main.lockactivity.PatternPasswordActivity
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity
import security.lock.LockStateManager

/**
 * Keeps the application's activity stack and foreground state, and puts the app lock (pattern or
 * fingerprint) in front when a signed-in user with a lock comes back to the app after it was in
 * the background for LOCK_DELAY_MS or longer, or starts it anew.
 */
class AuthVerifyCallback(private val application: BMApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        application.activityStack.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        application.resumedCount++
        if (application.resumedCount == 1) {
            application.isAppInForeground = true
            val storage = LockStateManager.getStorage()
            val away = System.currentTimeMillis() - storage.decodeLong("last_time", 0L)
            if (UserSession.instance.isLoggedIn && LockStateManager.isLockEnabled() && away >= LOCK_DELAY_MS) {
                LockStateManager.setNeedLock(true)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isLockScreen(activity) || activity is SplashActivity) return
        val storage = LockStateManager.getStorage()
        if (!storage.decodeBool("need_lock", false)) return
        if (!UserSession.instance.isLoggedIn || !LockStateManager.isLockEnabled()) {
            LockStateManager.setNeedLock(false)
            return
        }
        if (LockStateManager.hasPattern()) {
            PatternPasswordActivity.start(activity, PatternPasswordActivity.MODE_UNLOCK)
        } else {
            activity.startActivity(android.content.Intent(activity, FingerVerifyDialogActivity::class.java))
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        application.resumedCount = (application.resumedCount - 1).coerceAtLeast(0)
        if (application.resumedCount == 0) {
            application.isAppInForeground = false
            // Recorded only while unlocked, so time spent on the lock screen does not count.
            LockStateManager.saveLastTime(System.currentTimeMillis())
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        application.activityStack.remove(activity)
    }

    private fun isLockScreen(activity: Activity): Boolean =
        activity is PatternPasswordActivity || activity is PatternPasswordWordVerifyActivity ||
            activity is FingerVerifyDialogActivity

    companion object {
        /** How long the app may stay in the background before the lock is asked again. */
        const val LOCK_DELAY_MS = 60_000L
    }
}
