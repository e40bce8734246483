/*
 * Answers the two dialog buttons built by NotificationSettingClickListener, with type telling
 * which dialog it serves. onAction puts back the switch whose change raised the dialog: type 0
 * unchecks cash, 2 re-checks push, and any other type unchecks futures.
 */
package app.notification2;

import cn.jiguang.privates.push.api.JPushPrivatesApi;

import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingFragment;

import dialog.listeners.ActionListener;
import dialog.listeners.ButtonClickCallback;

public final class NotificationDialogCallback implements ActionListener, ButtonClickCallback {
    public final int type;
    public final NotificationSettingFragment fragment;

    public NotificationDialogCallback(NotificationSettingFragment fragment, int type) {
        this.type = type;
        this.fragment =  fragment;
    }

    @Override
    public final void onAction() {
        switch (type) {
            case 0:
                fragment.binding.cashSwitch.setChecked(false);
                break;
            case 2:
                fragment.binding.pushSwitch.setChecked(true);
                break;
            default:
                fragment.binding.futuresSwitch.setChecked(false);
                break;
        }
    }

    @Override
    public final void onButtonClick() {
        // All three branches make the same call, so type has no effect on this button.
        switch (type) {
            case 1:
                JPushPrivatesApi.goToAppNotificationSettings(fragment.getContext());
                break;
            case 3:
                JPushPrivatesApi.goToAppNotificationSettings(fragment.getContext());
                break;
            default:
                JPushPrivatesApi.goToAppNotificationSettings(fragment.getContext());
                break;
        }
    }
}
