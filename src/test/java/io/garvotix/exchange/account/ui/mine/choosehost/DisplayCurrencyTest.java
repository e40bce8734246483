package io.garvotix.exchange.account.ui.mine.choosehost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.ConfigCacheRegistry;
import io.garvotix.exchange.account.ui.mine.ChooseCurrencyActivity;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.account.AccountTest;

/**
 * Settings, display currency: the row shows USD; choosing CNY closes the picker and the row shows
 * CNY (and the app's configuration holds it); choosing USD again brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayCurrencyTest extends AccountTest {

    @Test
    public void chosenCurrencyIsShownAndKept() {
        SettingsActivity settings = settings();
        assertEquals("USD", text(settings.binding.currencyText));

        choose(settings, true);
        backTo(settings);
        assertEquals("CNY", text(settings.binding.currencyText));
        // Amounts are shown in the new currency at once.
        waitFor("the rates", () -> ConfigCacheRegistry.getRateCache().getRate("BTC") != null);
        assertTrue(CurrencyTool.getInstance().getDescription("BTC", 1).startsWith("¥ "));
        assertEquals("cny", AppConfig.getInstance().getCurrency());

        choose(settings, false);
        backTo(settings);
        assertEquals("USD", text(settings.binding.currencyText));
    }

    private static void choose(SettingsActivity settings, boolean cny) {
        tap(settings.binding.getRoot(), "Display currency");
        ChooseCurrencyActivity picker = next(settings, ChooseCurrencyActivity.class);
        (cny ? picker.binding.rbCny : picker.binding.rbUsd).performClick();
        assertTrue("the picker closes once a currency is chosen", picker.isFinishing());
    }
}
