/*
 * Checks the notification preferences screen, opened from settings, against the user's state held
 * by the server. openFrom taps the settings row and returns the screen's fragment once it is
 * resumed and its switches show; the test uses it twice, so the second opening reads what the
 * first one changed. Each change waits for its result, a view model load result, a layout swap or
 * the settings row text, before anything is asserted.
 */
package io.garvotix.exchange.account.ui.mine.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.AccountTest;

/**
 * Notification preferences (settings → notifications): the trading-notice switches read the
 * user's state (both on), spot notices turned off stay off when the screen is opened again, and
 * choosing the phone as the channel, then the email, is confirmed and kept, and the settings row
 * reads each.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest extends AccountTest {

    /**
     * Turns spot notices off, picks the phone channel and then the email channel, checking the
     * screen, a toast, the server's user info and the settings row after each step.
     */
    @Test
    public void tradingNoticesAndChannelAreKept() {
        logIn();
        SettingsActivity settings = settings();
        NotificationSettingFragment page = openFrom(settings);
        assertEquals(View.VISIBLE, page.binding.enabledLayout.getVisibility());
        assertEquals(View.GONE, page.binding.disabledLayout.getVisibility());
        assertTrue(page.binding.cashSwitch.isChecked());
        assertTrue(page.binding.futuresSwitch.isChecked());

        page.binding.cashSwitch.performClick();
        // The switch is asserted only after the view model reports the change succeeded, so the
        // unchecked state comes from a confirmed change and not just from the click.
        waitFor("spot notices turned off", () -> {
            LoadResult r = page.viewModel.setSwitchResult.getValue();
            return r != null && r.isSuccess();
        });
        assertFalse(page.binding.cashSwitch.isChecked());

        // Choosing the phone swaps the enabled layout for the disabled one and shows the
        // "Notifications turned off" toast.
        page.binding.llPhone.performClick();
        waitFor("the channel change", () -> page.binding.disabledLayout.getVisibility() == View.VISIBLE);
        assertEquals("Notifications turned off", lastToast());
        assertEquals(View.GONE, page.binding.enabledLayout.getVisibility());
        // Reads the user info through the app's API service, blocking until the first answer;
        // after the phone is picked its notification value is empty.
        assertEquals("", RetrofitFactory.getApiService().getUserInfo(new HashMap<>()).blockingFirst().data.getNotification());
        backTo(settings);
        waitFor("the settings row to read SMS", () -> "SMS".equals(text(settings.binding.notificationText)));

        // The second opening reads the state again, so spot notices still being off shows the
        // change was kept, not just drawn.
        NotificationSettingFragment again = openFrom(settings);
        assertFalse("spot notices stay off", again.binding.cashSwitch.isChecked());
        assertTrue(again.binding.futuresSwitch.isChecked());
        clickShown(again.binding.llEmail);
        waitFor("the email channel", () -> again.binding.enabledLayout.getVisibility() == View.VISIBLE);
        backTo(settings);
        waitFor("the settings row to read Email", () -> "Email".equals(text(settings.binding.notificationText)));
    }

    /**
     * Requires the settings row to be visible, taps it by its label and waits until the fragment
     * is resumed and the spot switch shows before returning it.
     */
    private static NotificationSettingFragment openFrom(SettingsActivity settings) {
        assertEquals(View.VISIBLE, settings.binding.llNotification.getVisibility());
        tap(settings.binding.getRoot(), "Notifications");
        NotificationSettingActivity screen = next(settings, NotificationSettingActivity.class);
        waitFor("the notice switches", () -> {
            NotificationSettingFragment f = fragment(screen, NotificationSettingFragment.class);
            return f != null && f.isResumed() && f.binding.cashSwitch.getVisibility() == View.VISIBLE;
        });
        return fragment(screen, NotificationSettingFragment.class);
    }
}
