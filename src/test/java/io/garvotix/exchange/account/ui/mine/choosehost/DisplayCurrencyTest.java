package io.garvotix.exchange.account.ui.mine.choosehost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.garvotix.exchange.account.ui.mine.ChooseCurrencyActivity;
import io.garvotix.exchange.core.AppConfig;
import testsupport.AppTest;

/**
 * Settings, display currency: the row shows USD; choosing CNY closes the picker and the row shows
 * CNY (and the app's configuration holds it); choosing USD again brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayCurrencyTest extends AppTest {

    @Test
    public void chosenCurrencyIsShownAndKept() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup();
        SettingsActivity settings = controller.get();
        assertEquals("USD", text(settings.binding.currencyText));

        choose(settings, true);
        controller.pause().resume();
        assertEquals("CNY", text(settings.binding.currencyText));
        assertEquals("cny", AppConfig.getInstance().getCurrency());

        choose(settings, false);
        controller.pause().resume();
        assertEquals("USD", text(settings.binding.currencyText));
    }

    private static void choose(SettingsActivity settings, boolean cny) {
        settings.binding.llCurrency.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChooseCurrencyActivity.class.getName(), intent.getComponent().getClassName());
        ChooseCurrencyActivity picker = open(ChooseCurrencyActivity.class, intent);
        (cny ? picker.binding.rbCny : picker.binding.rbUsd).performClick();
        assertTrue("the picker closes once a currency is chosen", picker.isFinishing());
    }
}
