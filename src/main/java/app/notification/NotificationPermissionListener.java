/*
 * Click handler for the notification prompt dialog, its behavior picked by type. Type 0 stores the
 * current time in the default MMKV store and dismisses the dialog. Any other type first acts when
 * notifications are off for the app: it either requests POST_NOTIFICATIONS or opens the system
 * notification settings. The dialog is then dismissed in every case.
 */
package app.notification;

import com.tencent.mmkv.MMKV;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.dialog.NotificationDialogFragment;

public final class NotificationPermissionListener implements View.OnClickListener {

	// 0: close the dialog, otherwise ask for notification permission first
	public final int type;
	public final NotificationDialogFragment fragment;

	public NotificationPermissionListener(NotificationDialogFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch(this.type) {
			case 0:
				// The home page asks again three days after this.
				MMKV.defaultMMKV().encode("notification_time_cancle", System.currentTimeMillis());
				this.fragment.dismiss();
				break;
			default:
				NotificationDialogFragment fragment = this.fragment;
				if(!NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled()) {
					FragmentActivity activity = fragment.requireActivity();
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						// -1 is PackageManager.PERMISSION_DENIED; POST_NOTIFICATIONS is a runtime
						// permission only from Android 13 (TIRAMISU) on.
						if(ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == -1) {
							// When the system says no rationale is due, the user is sent to the
							// settings screen instead of being shown the system prompt.
							if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
								NotificationDialogFragment.openNotificationSettings(activity);
							} else {
								ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
							}
						}
					} else if(!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
						NotificationDialogFragment.openNotificationSettings(activity);
					}
				}

				fragment.dismiss();
		}
	}
}
