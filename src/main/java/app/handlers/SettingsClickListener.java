/*
 * Handles clicks on settings rows with one listener type, choosing the row's behaviour by the
 * action code given at construction. Codes 0 to 3 open the currency, language, notification and
 * host screens. Code 4 shows a confirmation dialog titled for clearing the cache, and any other
 * code opens the network-testing screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import io.garvotix.exchange.account.ui.mine.ChooseCurrencyActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.ChooseHostActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.NetTestingActivity;
import io.garvotix.exchange.account.ui.mine.language.ChooseLanguageActivity;
import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsActivity activity;
    /**
     * Fixed per instance, so a given listener always performs the same action.
     */
    public final int action;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsActivity activity = this.activity;
        // The default branch sits before case 4 in the source, but switch matching ignores order.
        // Code 4 still reaches its own case, and only unmatched codes open network testing.
        switch (action) {
            case 0: {
                final int initMarker = SettingsActivity.INIT_MARKER;
                activity.getClass();
                Intent intent = new Intent(activity, ChooseCurrencyActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                final int initMarker = SettingsActivity.INIT_MARKER;
                activity.getClass();
                activity.startActivity(new Intent(activity, ChooseLanguageActivity.class));
                break;
            }
            case 2: {
                int initMarker = SettingsActivity.INIT_MARKER;
                activity.getClass();
                // Only this branch logs an analytics event, and it does so before starting the
                // activity.
                AnalyticsTracker.logSimpleEvent("通知设置点击");
                int notificationInitMarker = NotificationSettingActivity.INIT_MARKER;
                Intent intent = new Intent(activity, NotificationSettingActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                final int initMarker = SettingsActivity.INIT_MARKER;
                activity.getClass();
                activity.startActivity(new Intent(activity, ChooseHostActivity.class));
                break;
            }
            default: {
                final int initMarker = SettingsActivity.INIT_MARKER;
                activity.getClass();
                NetTestingActivity.Companion.getClass();
                activity.startActivity(new Intent(activity, NetTestingActivity.class));
                break;
            }
            case 4: {
                final int initMarker = SettingsActivity.INIT_MARKER;
                activity.getClass();
                final SampleDialogFragment fragment = SampleDialogFragment.newInstance();
                // Title and body come from string resources, resolved against the activity's
                // current configuration.
                fragment.title = activity.getResources().getString(R.string.app_setting_clear_cache);
                fragment.content = activity.getResources().getString(R.string.app_setting_cache_dialog_content);
                // Nothing is cleared in this listener; confirming invokes the callback built from
                // the activity and the code 17.
                fragment.confirmListener = new androidx.constraintlayout.core.state.AccountPickCallbacks(activity, 17);
                // The dialog is shown through the activity's support fragment manager, so it is
                // tied to that activity's lifecycle.
                fragment.show(activity.getSupportFragmentManager(), "");
                break;
            }
        }
    }

}
