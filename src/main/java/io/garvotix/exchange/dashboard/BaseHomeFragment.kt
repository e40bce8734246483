/*
 * Runs the home screen's startup checks and queues their pop-ups. When the view is created it
 * detects an executable su binary, checks notification permission, and starts the home-dialog,
 * maintenance, update and trading-notice requests. Each result arrives through a LiveData observed
 * with the view lifecycle. The root, notification, update and maintenance pop-ups are queued on
 * WindowDialogManager, tagged "DashBoardFragment", while the home dialog goes to the application's
 * alertViewModel. After each response the observers call showPendingAlerts, which flushes the
 * alerts only once all three dashboard LiveData hold a non-loading value.
 */
package io.garvotix.exchange.dashboard

import app.alert.ImmutableWindowParams
import app.alert.WindowDialogManager
import app.alert.WindowParams
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tencent.mmkv.MMKV
import app.http.RetrofitFactory
import io.garvotix.exchange.account.ui.mine.notification.entity.TradingNoticeSwitchStatus
import io.garvotix.exchange.account.ui.mine.notification.viewmodel.NotificationSettingViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.entity.activity.HomeDialogEntity
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType
import io.garvotix.exchange.main.entitiy.MaintenanceInfo
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.datetime.FilePermissionUtils
import app.auth.session.UserSession
import java.io.File

/**
 * Open so that concrete home screens can inherit the startup checks.
 */
open class BaseHomeFragment : BaseFragment() {
    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException,
     * so showPendingAlerts is only reached from observers registered after the assignment.
     */
    lateinit var dashBoardViewModel: DashBoardViewModel

    /**
     * Holds a Lazy rather than the view model, so every use goes through .value. The
     * fragment-scoped view model is created on first access.
     */
    private val notificationSettingViewModel = lazy {
        ViewModelProvider(this).get(
            NotificationSettingViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dashBoardViewModel = ViewModelProvider(this).get(
            DashBoardViewModel::class.java
        )

        // A device with an executable su binary gets the Root window queued first.
        if (checkRootInfo()) {
            val params = WindowParams()
            params.type = WindowType.Root
            params.tags = listOf("DashBoardFragment")
            WindowDialogManager.enqueue(ImmutableWindowParams(params))
        }
        // The trading-notice status is only fetched when notifications are enabled and a user is
        // logged in. The observer at the end of this method acts on the result.
        val check = NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled()
        if (check && UserSession.instance.isLoggedIn) {
            notificationSettingViewModel.value.getTradingNoticeSwitch()
        }
        val status =
            NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled()
        if (!status) {
            val time = MMKV.defaultMMKV().decodeLong("notification_time_cancle", 0L)
            // 3 * 24 * 3600 * 1000L is 259,200,000 ms, or three days. With the default of 0, the
            // prompt shows whenever no dismissal time has been saved.
            val threeDaysPassed = System.currentTimeMillis() - time > 3 * 24 * 3600 * 1000L
            if (threeDaysPassed) {
                val params = WindowParams()
                params.type = WindowType.Notification
                params.tags = listOf("DashBoardFragment")
                WindowDialogManager.enqueue(ImmutableWindowParams(params))
            }
        }
        //首页弹框
        RetrofitFactory.getApiService().getHomeDialog("app")
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(dashBoardViewModel.createObserver(dashBoardViewModel.homeDialogLiveData))
        dashBoardViewModel.refresh()
        RetrofitFactory.getApiService().getMaintenanceInfo("android-GooglePlay", "3.6.0")
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(dashBoardViewModel.createObserver(dashBoardViewModel.maintenanceLiveData))
        dashBoardViewModel.checkUpdate()
        // Decides whether to queue the Update window. The has_normal_update flag is remembered
        // across launches.
        dashBoardViewModel.updateLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                val update = data.data as UpdateEntity?
                var canShowUpdate = false
                if (update != null) {
                    // A forced update is always queued, with no cool-down.
                    if (update.hasUpdate() && update.isForced == 1) {
                        canShowUpdate = true
                    } else if (!update.hasUpdate()) {
                        // With no update available, the remembered flag is cleared so a later
                        // optional update starts fresh.
                        MMKV.defaultMMKV().putBoolean("has_normal_update", false)
                    } else {
                        val hasNormalUpdate = MMKV.defaultMMKV().decodeBool("has_normal_update", false)
                        // An optional update flagged isRedTips is skipped unless the flag was
                        // already set. Otherwise the flag is set and the cool-down below decides.
                        if (!update.isRedTips || hasNormalUpdate) {
                            MMKV.defaultMMKV().putBoolean("has_normal_update", true)
                            val cancelTime = MMKV.defaultMMKV().decodeLong("update_cancel_time", 0L)
                            // Example: dismissed two days ago, 172,800,000 ms is not above
                            // 259,200,000 ms, so nothing is queued. A value of 0 for
                            // update_cancel_time means it is queued.
                            if (update.hasUpdate() && System.currentTimeMillis() - cancelTime > 3 * 24 * 3600 * 1000L) {
                                canShowUpdate = true
                            }
                        }
                    }
                }
                if (canShowUpdate) {
                    val params = WindowParams()
                    params.type = WindowType.Update
                    params.bundle = Bundle().apply {
                        putSerializable("params", update)
                    }
                    params.tags = listOf("DashBoardFragment")
                    WindowDialogManager.enqueue(ImmutableWindowParams(params))
                }
                // Runs on success whether or not a window was queued, so the pending alerts can
                // still be flushed.
                showPendingAlerts()
            } else if (data.isError) {
                showPendingAlerts()
            }
        })
        //维护升级相关接口
        dashBoardViewModel.maintenanceLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                val info = data.data as MaintenanceInfo?
                if (info != null) {
                    // A notice is only considered when it is marked useful and has non-empty tips.
                    // A forced one skips the time check below.
                    if (info.useful) {
                        if (TextUtils.isEmpty(info.tips)) {
                            // Returning here skips the notice but still runs showPendingAlerts for
                            // this emission, as does the return below.
                            showPendingAlerts()
                            return@Observer
                        }
                        if (!info.isForced) {
                            // A non-forced notice is shown again only 12 hours after it was last shown
                            val lastShownTime = MMKV.defaultMMKV().decodeLong("mm_dialog", -1L)
                            // With a default of -1, a notice never shown passes. Otherwise, for
                            // example, last shown 5 hours ago gives 18,000,000 ms, below
                            // 43,200,000, so it is withheld.
                            val canShowMaintenance =
                                lastShownTime <= -1L || System.currentTimeMillis() - lastShownTime >= 12 * 3600 * 1000L
                            if (!canShowMaintenance) {
                                showPendingAlerts()
                                return@Observer
                            }
                        }
                        val params = WindowParams()
                        params.type = WindowType.Maintenance
                        params.bundle = Bundle().apply {
                            putParcelable("params", info)
                        }
                        params.tags = listOf("DashBoardFragment")
                        WindowDialogManager.enqueue(ImmutableWindowParams(params))
                    }
                }
                showPendingAlerts()
            } else if (data.isError) {
                showPendingAlerts()
            }
        })
        dashBoardViewModel.homeDialogLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                val homeDialogEntity = data.data as HomeDialogEntity?
                if (homeDialogEntity != null) {
                    // A non-empty id equal to the stored one means this dialog was already seen.
                    // It reappears only when forcePopup is set and the time check passes.
                    if (!homeDialogEntity.id.isNullOrEmpty() && homeDialogEntity.id == UserSession.getAccountStorage().decodeString(
                            "home_dialog_id"
                        )
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val time =
                            UserSession.getAccountStorage().decodeLong("home_dialog_time")
                        // 24 * 3600 * 1000 is 86,400,000 ms, one day, and fits in Int without the
                        // L suffix.
                        val expiredTime = currentTimeMillis - time > 24 * 3600 * 1000
                        if (homeDialogEntity.forcePopup && expiredTime) {
                            BMApplication.getInstance().alertViewModel.showHomeDialog(homeDialogEntity)
                        }
                    } else if (!homeDialogEntity.id.isNullOrEmpty()) {
                        // A new non-empty id is stored before showing, so the next emission with
                        // the same id takes the branch above. A null or empty id shows nothing.
                        UserSession.getAccountStorage().encode(
                            "home_dialog_id",
                            homeDialogEntity.id!!
                        )
                        BMApplication.getInstance().alertViewModel.showHomeDialog(homeDialogEntity)
                    }
                }
                showPendingAlerts()
            } else if (data.isError) {
                showPendingAlerts()
            }
        })

        // When the server reports the switch was never initialised, both the cash and futures
        // trading notices are switched on for a logged-in user. LiveData delivers the latest value
        // to a new observer, so a response that arrived before registration is still handled.
        notificationSettingViewModel.value.tradingNoticeSwitchStatus.observe(
            viewLifecycleOwner,
            Observer { data ->
                if (data.isSuccess && !(data.data as TradingNoticeSwitchStatus).initTradingNoticeSwitch) {
                    if (UserSession.instance.isLoggedIn) {
                        notificationSettingViewModel.value.setTradingNoticeSwitch("cash", true)
                        notificationSettingViewModel.value.setTradingNoticeSwitch("futures", true)
                    }
                }
            })
    }

    // Looks for an executable su binary in the usual locations
    private fun checkRootInfo(): Boolean {
        // The two common locations are first tested with FilePermissionUtils, then every listed
        // directory is tested with File.canExecute.
        if (File("/system/bin/su").exists() && FilePermissionUtils.isExecutable("/system/bin/su")
            || File("/system/xbin/su").exists() && FilePermissionUtils.isExecutable("/system/xbin/su")
        ) {
            return true
        }
        val paths = arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/")
        for (path in paths) {
            try {
                val file = File(path + "su")
                if (file.exists() && file.canExecute()) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception on any path ends the search with false, leaving the later
                // directories unchecked.
                return false
            }
        }
        return false
    }

    /**
     * Called by all three dashboard observers. Each LiveData must hold a value that is not
     * loading, so the earlier responses return without effect.
     */
    private fun showPendingAlerts() {
        var success: Boolean =
            dashBoardViewModel.homeDialogLiveData.getValue() != null && dashBoardViewModel.homeDialogLiveData.getValue()!!
                .isLoading().not()
        success = success && dashBoardViewModel.updateLiveData.getValue() != null && dashBoardViewModel.updateLiveData
            .getValue()!!.isLoading().not()
        success = success && dashBoardViewModel.maintenanceLiveData.getValue() != null && dashBoardViewModel.maintenanceLiveData
            .getValue()!!.isLoading().not()
        if (success) {
            // requireActivity is safe to call here because the callers are observers bound to
            // viewLifecycleOwner, which only run while the view exists.
            BMApplication.getInstance().alertViewModel.showAlerts(requireActivity(), false)
        }
    }
}
