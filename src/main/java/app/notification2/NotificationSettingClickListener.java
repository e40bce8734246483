/*
 * Handles taps on the notification settings screen, with type choosing the control: 0 email, 1
 * phone, 2 push, 3 cash trading notices and any other value futures trading notices. Email and
 * phone send their setting request through AccountApi, or open the bind screen when the account
 * lacks that contact. The switch cases read the switch state after the tap and either apply it or
 * raise a non-cancelable SampleDialogFragment whose NotificationDialogCallback listeners revert
 * the switch or open system settings. Trading-notice requests set fragment.tradeType first,
 * because the result observer reads it to pick the switch to update.
 */
package app.notification2;

import android.view.Gravity;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import cn.jiguang.privates.push.api.JPushPrivatesApi;

import com.ascendex.exchange.R;

import app.api.AccountApi;
import app.auth.session.UserSession;
import androidx.room.AppHelpers;

import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingFragment;
import io.garvotix.exchange.account.ui.mine.notification.viewmodel.NotificationSettingViewModel;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public final class NotificationSettingClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationSettingFragment fragment;

    public NotificationSettingClickListener(NotificationSettingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // Without an email on the account nothing is sent; the user is taken to bind one
                // instead.
                if (UserSession.instance.isEmailAccount()) {
                    NotificationSettingViewModel viewModel = fragment.viewModel;
                    MutableLiveData liveData = viewModel.emailSettingLiveData;
                    ((AccountApi) AppHelpers.serviceWithLoading(liveData, AccountApi.class)).setEmailNotification().compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createObserver(liveData));
                } else {
                    BindActivity.start(fragment.getHostActivity(), BindType.EMAIL_BIND_ADD);
                }
                break;
            }
            case 1: {
                // Mirrors the email branch with phoneSettingLiveData and the phone bind type.
                if (UserSession.instance.hasPhoneNumber()) {
                    NotificationSettingViewModel viewModel = fragment.viewModel;
                    MutableLiveData liveData = viewModel.phoneSettingLiveData;
                    ((AccountApi) AppHelpers.serviceWithLoading(liveData, AccountApi.class)).setPhoneNotification().compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createObserver(liveData));
                } else {
                    BindActivity.start(fragment.getHostActivity(), BindType.PHONE_BIND_ADD);
                }
                break;
            }
            case 2: {
                // A click has already toggled the switch, so checked means the user has just
                // turned push on.
                if (fragment.binding.pushSwitch.isChecked()) {
                    JPushPrivatesApi.turnOnPush(fragment.getContext());
                    JPushPrivatesApi.goToAppNotificationSettings(fragment.getContext());
                } else {
                    // Turning push off needs confirmation: listener type 2 re-checks the switch
                    // and type 3 opens the system notification settings.
                    SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                    dialog.iconRes = R.drawable.svg_warning_big;
                    dialog.content = fragment.getString(R.string.app_setting_dialog_close_content);
                    dialog.cancelable = false;
                    dialog.cancelListener = new NotificationDialogCallback(fragment, 2);
                    String string = fragment.getString(R.string.app_noti_close);
                    dialog.confirmListener = new NotificationDialogCallback(fragment, 3);
                    dialog.confirmText = string;
                    dialog.show(fragment.getChildFragmentManager(), "close_notification");
                }
                break;
            }
            case 3: {
                if (fragment.binding.cashSwitch.isChecked()) {
                    // System notifications are off: ask the user to enable them first
                    if (!NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled()) {
                        // Nothing is sent to the server here; listener type 0 unchecks cash again
                        // and type 1 opens system settings.
                        SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                        dialog.title = fragment.getString(R.string.app_dialog_notification_open_title);
                        dialog.content = fragment.getString(R.string.app_dialog_notification_open_tips);
                        dialog.gravity = Gravity.CENTER;
                        dialog.cancelable = false;
                        dialog.cancelListener = new NotificationDialogCallback(fragment, 0);
                        String string = fragment.getString(R.string.app_dialog_notification_turn_on);
                        dialog.confirmListener = new NotificationDialogCallback(fragment, 1);
                        dialog.confirmText = string;
                        dialog.show(fragment.getChildFragmentManager(), "cash_open_notification");
                    } else {
                        // tradeType is set before the request so that, when the result arrives,
                        // the observer applies it to the cash switch.
                        fragment.tradeType = "cash";
                        fragment.viewModel.setTradingNoticeSwitch("cash", true);
                    }
                } else {
                    // Switching a notice off skips the system permission check.
                    fragment.tradeType = "cash";
                    fragment.viewModel.setTradingNoticeSwitch("cash", false);
                }
                break;
            }
            default: {
                // Same steps as cash, with dialog listener types 4 and 5 and tradeType futures.
                if (fragment.binding.futuresSwitch.isChecked()) {
                    if (!NotificationManagerCompat.from(BMApplication.getInstance()).areNotificationsEnabled()) {
                        SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                        dialog.title = fragment.getString(R.string.app_dialog_notification_open_title);
                        dialog.content = fragment.getString(R.string.app_dialog_notification_open_tips);
                        dialog.gravity = Gravity.CENTER;
                        dialog.cancelable = false;
                        dialog.cancelListener = new NotificationDialogCallback(fragment, 4);
                        String string = fragment.getString(R.string.app_dialog_notification_turn_on);
                        dialog.confirmListener = new NotificationDialogCallback(fragment, 5);
                        dialog.confirmText = string;
                        dialog.show(fragment.getChildFragmentManager(), "futures_open_notification");
                    } else {
                        fragment.tradeType = "futures";
                        fragment.viewModel.setTradingNoticeSwitch("futures", true);
                    }
                } else {
                    fragment.tradeType = "futures";
                    fragment.viewModel.setTradingNoticeSwitch("futures", false);
                }
                break;
            }
        }
    }
}
