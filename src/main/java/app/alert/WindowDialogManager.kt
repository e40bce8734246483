/*
 * Keeps one process-wide set of dialog requests, one per WindowType, and shows them one at a time
 * on a FragmentActivity. Requests arrive through enqueue or addWindow into the shared windows
 * list. showPendingDialog narrows that list to pendingWindows for the current user id, takes the
 * highest-ordinal type and shows its dialog. removeWindow drops a type from both lists and, when a
 * user id is set, asks the top activity on the application's activity stack for the next one. The
 * lists and currentUserId live in the companion, so every caller shares them through the single
 * instance.
 */
package app.alert

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.activitys.HomeActivitiesDialog
import io.garvotix.exchange.home.ui.nup.alert.OldUserAlertDialog
import io.garvotix.exchange.home.ui.nup.alert.RegisterCompleteAlertDialog
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType
import io.garvotix.exchange.main.dialog.DoubleAppTipsDialog
import io.garvotix.exchange.main.dialog.NotificationDialogFragment
import io.garvotix.exchange.main.dialog.RootDeviceDialog
import io.garvotix.exchange.main.entitiy.MaintenanceInfo
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.main.update.MaintenanceDialogFragment
import io.garvotix.exchange.main.update.UpdateDialogFragment

class WindowDialogManager private constructor() {
    companion object {
        /**
         * Every registered request, at most one per type; it is created on the first addWindow.
         */
        @JvmField
        var windows: ArrayList<ImmutableWindowParams>? = null
        /**
         * Matched against each window's items to decide which windows apply; while it is null or
         * empty, removeWindow shows nothing further.
         */
        @JvmField
        var currentUserId: String? = null
        /**
         * Replaced on every showPendingDialog call, so it only reflects windows as they were at
         * that call.
         */
        @JvmField
        var pendingWindows: ArrayList<ImmutableWindowParams>? = null

        @JvmField
        val instance = WindowDialogManager()

        /**
         * Registers the window. It is shown by the page's next showAlerts (the home page calls it
         * once all its answers are in, so the most urgent window goes first), or when the dialog on
         * screen is removed.
         */
        @JvmStatic
        fun enqueue(window: ImmutableWindowParams) {
            instance.addWindow(window)
        }
    }

    /**
     * While true, showPendingDialog still rebuilds pendingWindows but shows no dialog.
     */
    @JvmField
    var suppressed: Boolean = false

    /**
     * The welcome sheet shown or on its way to the screen, until it is dismissed: its fixed tag
     * allows one at a time.
     */
    @JvmField
    var registerSheet: RegisterCompleteAlertDialog? = null

    /**
     * Deduplicates by type: if a window of that type is already registered, the new one is
     * dropped, so its items and extras never replace the old ones; enqueuing Update twice keeps
     * the first Update's extras.
     */
    @Synchronized
    fun addWindow(window: ImmutableWindowParams) {
        if (windows == null) {
            windows = ArrayList<ImmutableWindowParams>()
        }
        val list = windows!!
        var found: ImmutableWindowParams? = null
        for (w in list) {
            if (w.type == window.type) {
                found = w
                break
            }
        }
        if (found == null) list.add(window)
    }

    /**
     * A window stays registered after its dialog is shown, so this call is what lets a
     * lower-priority type come up next.
     */
    @Synchronized
    fun removeWindow(windowType: WindowType) {
        val window = findWindow(windowType)
        windows?.remove(window)
        pendingWindows?.remove(window)
        // The last entry of the activity stack is treated as the top screen; if it is not a
        // FragmentActivity, nothing is shown until showPendingDialog is called again.
        if (!currentUserId.isNullOrEmpty() && !BMApplication.getApplication().activityStack.isEmpty()) {
            val last = BMApplication.getApplication().activityStack.last()
            if (last is FragmentActivity) showPendingDialog(last)
        }
    }

    /**
     * Shown windows are not removed here, so calling this again before removeWindow picks the same
     * window and shows its dialog again; only RegisterComplete is held back, by registerSheet.
     */
    fun showPendingDialog(activity: FragmentActivity) {
        val userId = currentUserId
        // Only windows whose items contain the current id are candidates
        @Suppress("UNCHECKED_CAST")
        pendingWindows = windows?.filter { w: ImmutableWindowParams ->
            val items = w.items
            items != null && items.contains(userId)
        }?.toMutableList() as ArrayList<ImmutableWindowParams>?

        val nextWindow = getNextWindow()

        // Each branch below checks items once more and shows its dialog under a fixed fragment tag
        // for that type.
        if (nextWindow != null && !suppressed) {
            when (nextWindow.type) {
                WindowType.HomeDialog -> {
                    val items = nextWindow.items
                    if (items != null && items.contains(userId)) {
                        val extras = nextWindow.extras
                        val dialog = HomeActivitiesDialog()
                        dialog.arguments = extras ?: Bundle()
                        dialog.show(activity.supportFragmentManager, "HomeActivitiesDialog")
                    }
                }

                WindowType.Update -> {
                    val items2 = nextWindow.items
                    if (items2 != null && items2.contains(userId)) {
                        val bundle = nextWindow.extras
                        // The update payload travels as a Serializable under the params key and is
                        // cast straight to UpdateEntity.
                        val params = bundle?.getSerializable("params") as UpdateEntity
                        UpdateDialogFragment.Companion.newInstance(params).show(activity.supportFragmentManager, "UpdateDialogFragment")
                    }
                }

                WindowType.Maintenance -> {
                    val items3 = nextWindow.items
                    if (items3 != null && items3.contains(userId)) {
                        val bundle = nextWindow.extras
                        // The maintenance payload is read as a Parcelable and passed on under a
                        // different key, maintenanceInfo.
                        val params = bundle?.getParcelable<MaintenanceInfo?>("params")
                        val arguments = Bundle()
                        arguments.putParcelable("maintenanceInfo", params)
                        val fragment = MaintenanceDialogFragment()
                        fragment.arguments = arguments
                        fragment.show(activity.supportFragmentManager, "MaintenanceDialogFragment")
                    }
                }

                WindowType.Notification -> {
                    val items4 = nextWindow.items
                    if (items4 != null && items4.contains(userId)) {
                        val fragment = NotificationDialogFragment()
                        fragment.arguments = Bundle()
                        fragment.show(activity.supportFragmentManager, "notification_dialog")
                    }
                }

                WindowType.DoubleApp -> {
                    val items5 = nextWindow.items
                    if (items5 != null && items5.contains(userId)) {
                        val dialog = DoubleAppTipsDialog()
                        dialog.arguments = Bundle()
                        dialog.show(activity.supportFragmentManager, "double_app_dialog")
                    }
                }

                WindowType.Root -> {
                    val items6 = nextWindow.items
                    if (items6 != null && items6.contains(userId)) {
                        val dialog = RootDeviceDialog()
                        dialog.arguments = Bundle()
                        dialog.show(activity.supportFragmentManager, "root_dialog")
                    }
                }
                WindowType.OldUserFirstLogin -> {
                    val oldUserItems = nextWindow.items
                    if (oldUserItems != null && oldUserItems.contains(userId)) {
                        val dialog = OldUserAlertDialog()
                        dialog.arguments = Bundle()
                        dialog.show(activity.supportFragmentManager, "RegisterAlertDialog")
                    }
                }
                WindowType.RegisterComplete -> {
                    val registerItems = nextWindow.items
                    // While registerSheet is set, RegisterComplete windows are skipped even if
                    // removeWindow runs in between.
                    if (registerItems != null && registerItems.contains(userId) && registerSheet == null) {
                        val dialog = RegisterCompleteAlertDialog()
                        dialog.arguments = Bundle()
                        // Assigned before show, so a second call made before the sheet appears
                        // already sees it and adds no second sheet.
                        registerSheet = dialog
                        dialog.show(activity.supportFragmentManager, "RegisterCompleteDialog")
                    }
                }


                else -> {}
            }
        }
    }

    /**
     * Returns the first window of the given type, or null when none is registered; with
     * addWindow's dedup there is at most one.
     */
    @Synchronized
    fun findWindow(windowType: WindowType?): ImmutableWindowParams? {
        if (windows == null) {
            return null
        }
        for (window in windows!!) {
            if (window.type == windowType) {
                return window
            }
        }
        return null
    }

    // Picks the pending window with the highest WindowType ordinal; a missing type counts as 0
    @Synchronized
    private fun getNextWindow(): ImmutableWindowParams? {
        if (pendingWindows == null || pendingWindows!!.isEmpty()) {
            return null
        }


        var cur = pendingWindows!![0]

            var maxPriority = cur.type?.ordinal ?: 0

            for (window in pendingWindows!!) {

                    val windowPriority = window.type?.ordinal ?: 0
                    // Strict greater-than keeps the earliest window on ties: with ordinals 2, 5, 5
                    // the first ordinal-5 window wins, and comparing index 0 with itself changes
                    // nothing.
                    if (windowPriority > maxPriority) {
                        cur = window
                        maxPriority = windowPriority
                    }
                }

        return cur
    }
}
