package io.garvotix.exchange.account.ui.mine.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import testsupport.AppTest;

/**
 * Notification preferences (settings → notifications): the trading-notice switches read the
 * user's state (both on), spot notices turned off stay off when the screen is opened again, and
 * choosing the phone as the channel is confirmed and kept.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest extends AppTest {

    @Test
    public void tradingNoticesAndChannelAreKept() {
        logIn();
        NotificationSettingFragment page = openFromSettings();
        assertEquals(View.VISIBLE, page.binding.enabledLayout.getVisibility());
        assertEquals(View.GONE, page.binding.disabledLayout.getVisibility());
        assertTrue(page.binding.cashSwitch.isChecked());
        assertTrue(page.binding.futuresSwitch.isChecked());

        page.binding.cashSwitch.performClick();
        waitFor("spot notices turned off", () -> {
            LoadResult r = page.viewModel.setSwitchResult.getValue();
            return r != null && r.isSuccess();
        });
        assertFalse(page.binding.cashSwitch.isChecked());

        page.binding.llPhone.performClick();
        waitFor("the channel change", () -> page.binding.disabledLayout.getVisibility() == View.VISIBLE);
        assertEquals("Notifications turned off", lastToast());
        assertEquals(View.GONE, page.binding.enabledLayout.getVisibility());
        assertEquals("", RetrofitFactory.getApiService().getUserInfo(new HashMap<>()).blockingFirst().data.getNotification());

        NotificationSettingFragment again = openFromSettings();
        assertFalse("spot notices stay off", again.binding.cashSwitch.isChecked());
        assertTrue(again.binding.futuresSwitch.isChecked());
    }

    private static NotificationSettingFragment openFromSettings() {
        SettingsActivity settings = open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertEquals(View.VISIBLE, settings.binding.llNotification.getVisibility());
        settings.binding.llNotification.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationSettingActivity.class.getName(), intent.getComponent().getClassName());
        NotificationSettingActivity screen = open(NotificationSettingActivity.class, intent);
        waitFor("the notice switches", () -> {
            NotificationSettingFragment f = fragment(screen, NotificationSettingFragment.class);
            return f != null && f.isResumed() && f.binding.cashSwitch.getVisibility() == View.VISIBLE;
        });
        return fragment(screen, NotificationSettingFragment.class);
    }
}
