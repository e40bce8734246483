package io.garvotix.exchange.market.ui.favorite.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testsupport.AppTest;

/**
 * The watch list's keeping rules: futures symbols go to their own list, a new spot favourite goes
 * first, the star toggles an existing one off; signing out drops the spot list on the phone and the
 * next sign-in takes it back from the exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteRulesTest extends AppTest {

    @Test
    public void listsKeptApartAndRestoredFromTheExchange() {
        logIn();
        FavoriteHelper fav = FavoriteHelper.INSTANCE;
        fav.syncServerFavorite2(false).subscribe(ok -> { }, e -> { });
        waitFor("the exchange's watch list", () -> fav.getCache(false).equals(Arrays.asList("BTC/USDT", "ETH/USDT")));

        fav.changeFavorite("BTC-PERP", FavoriteAction.ADD).subscribe(r -> { }, e -> { });
        waitFor("the futures favourite", () -> fav.getCache(true).contains("BTC-PERP"));
        assertFalse(fav.getCache(false).contains("BTC-PERP"));

        fav.changeFavorite("SOL/USDT", FavoriteAction.ADD).subscribe(r -> { }, e -> { });
        waitFor("the spot favourite", () -> fav.getCache(false).contains("SOL/USDT"));
        assertEquals(Arrays.asList("SOL/USDT", "BTC/USDT", "ETH/USDT"), fav.getCache(false));

        fav.chaneFavorite("ETH/USDT").subscribe(r -> { }, e -> { });
        waitFor("ETH toggled off", () -> !fav.getCache(false).contains("ETH/USDT"));

        fav.loginOut();
        assertTrue(fav.getCache(false).isEmpty());
        assertTrue(fav.getCache(true).contains("BTC-PERP"));
        fav.syncServerFavorite2(false).subscribe(ok -> { }, e -> { });
        waitFor("the list back from the exchange", () -> !fav.getCache(false).isEmpty());
        assertEquals(Arrays.asList("BTC/USDT", "SOL/USDT"), fav.getCache(false));
    }
}
