/*
 * Fills the shared tips layout as a notification prompt and uses both of its buttons. Each click
 * goes to NotificationPermissionListener, with code 0 for the later button and 1 for the enable
 * button. Dismissing the dialog also removes its Notification entry from WindowDialogManager.
 * openNotificationSettings is a static helper that opens the system settings page for the given
 * activity.
 */
package io.garvotix.exchange.main.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alert.WindowDialogManager
import app.notification.NotificationPermissionListener
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.activitys.BaseHomeDialogFragment
import io.garvotix.exchange.databinding.DialogCoreTipsBinding
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType

/**
 * Asks the user to turn on notifications. "Turn on" requests the permission or opens the app's
 * notification settings; "Not now" closes the dialog.
 */
class NotificationDialogFragment : BaseHomeDialogFragment() {

    lateinit var binding: DialogCoreTipsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCoreTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.core_notification_title)
        binding.tvMessage.setText(R.string.core_notification_message)
        // The cancel button is made visible because this prompt offers a second choice next to
        // confirm.
        binding.btnCancel.visibility = View.VISIBLE
        binding.btnCancel.setText(R.string.core_notification_later)
        binding.btnCancel.setOnClickListener(NotificationPermissionListener(this, 0))
        binding.btnConfirm.setText(R.string.core_notification_enable)
        binding.btnConfirm.setOnClickListener(NotificationPermissionListener(this, 1))
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss on every dismiss call, so WindowDialogManager drops the
        // Notification window whenever the dialog closes this way.
        WindowDialogManager.instance.removeWindow(WindowType.Notification)
    }

    companion object {
        /**
         * Opens the system page of the app's notification settings; before Android 8 the app's
         * details page, which holds the switch there.
         */
        @JvmStatic
        fun openNotificationSettings(activity: Activity) {
            // From Android 8 the package goes in EXTRA_APP_PACKAGE; before that it goes in a
            // "package:" URI on the details intent.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
            }
            activity.startActivity(intent)
        }
    }
}
