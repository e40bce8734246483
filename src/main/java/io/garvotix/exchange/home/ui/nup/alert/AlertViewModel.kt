package io.garvotix.exchange.home.ui.nup.alert

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.alert.ImmutableWindowParams
import app.alert.WindowDialogManager
import app.alert.WindowParams
import app.auth.session.UserSession
import io.garvotix.exchange.dashboard.entity.activity.HomeDialogEntity
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType

/**
 * App-wide queue of the pop-ups shown on the main pages (home campaign, welcome after
 * registration, ...). A page attaches while it is in front; queued windows are shown one at a
 * time by WindowDialogManager, and only on an attached page. The campaign pop-up is shown to
 * guests too; the welcome after registration only to a signed-in user.
 */
class AlertViewModel(val application: Application) {

    /** The page currently in front and allowed to show pop-ups, or null. */
    private var attachedPage: String? = null

    private fun userId(): String? = UserSession.instance.user?.userId

    private fun enqueue(type: WindowType, extras: Bundle?) {
        val params = WindowParams()
        params.type = type
        params.bundle = extras
        params.tags = listOf(HOME_PAGE)
        WindowDialogManager.enqueue(ImmutableWindowParams(params))
    }

    /** Right after registration: the welcome checklist of the new account. */
    fun loadAlerts() {
        userId() ?: return
        enqueue(WindowType.RegisterComplete, Bundle())
    }

    /** Queues the home campaign pop-up. */
    fun showHomeDialog(entity: HomeDialogEntity) {
        val extras = Bundle()
        extras.putSerializable("params", entity)
        enqueue(WindowType.HomeDialog, extras)
    }

    /** Shows the next queued pop-up on the activity; force also shows it while suppressed. */
    fun showAlerts(activity: FragmentActivity, force: Boolean) {
        val manager = WindowDialogManager.instance
        if (force) manager.suppressed = false
        if (!manager.suppressed) manager.showPendingDialog(activity)
    }

    fun attach(page: String, activity: FragmentActivity) {
        attachedPage = page
        WindowDialogManager.currentUserId = page
        WindowDialogManager.instance.suppressed = false
        showAlerts(activity, false)
    }

    fun detach() {
        attachedPage = null
        WindowDialogManager.currentUserId = null
    }

    fun onPageResume(page: String, activity: FragmentActivity) {
        attach(page, activity)
    }

    fun onPagePause() {
        detach()
    }

    companion object {
        /** The page these pop-ups show on (WindowDialogManager keys windows by page). */
        const val HOME_PAGE = "DashBoardFragment"
    }
}
