package io.garvotix.exchange.account.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.core.AppConfig;
import testsupport.AppTest;

/**
 * The account centre's dark-theme switch: turning it on keeps the dark model and switches the
 * app to night mode, and the centre opened again shows the switch on with "On"; turning it off
 * goes back to the light theme.
 */
@RunWith(RobolectricTestRunner.class)
public class DarkThemeTest extends AppTest {

    @Test
    public void switchTurnsNightModeOnAndOff() throws Exception {
        forgetEarlierTestsScreens();
        AccountFragment centre = openCentre();
        assertFalse(centre.binding.scTheme.isChecked());
        assertEquals("Off", text(centre.binding.tvDarkStatus));

        centre.binding.scTheme.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppConfig.getInstance().getThemeModel());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AccountFragment again = openCentre();
        assertTrue(again.binding.scTheme.isChecked());
        assertEquals("On", text(again.binding.tvDarkStatus));

        again.binding.scTheme.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppConfig.getInstance().getThemeModel());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Off", text(openCentre().binding.tvDarkStatus));
    }

    /**
     * AppCompat keeps every live screen in a static set to recreate it when the night mode
     * changes; screens that earlier tests in this process left open belong to their finished
     * Robolectric environments and cannot be recreated, so they are dropped from the set first.
     */
    private static void forgetEarlierTestsScreens() throws Exception {
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    /** The account centre (the main screen's end drawer), hosted on its own. */
    private static AccountFragment openCentre() {
        FragmentActivity host = open(FragmentActivity.class, null);
        AccountFragment centre = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        waitFor("the account centre", centre::isResumed);
        return centre;
    }
}
