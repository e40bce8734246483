/*
 * Drives the main screen's bottom bar under Robolectric by clicking its buttons, then checks three
 * things after each click: which tab page is resumed and visible, the pager index, and the radio
 * group's checked id. Each check is a `waitFor` condition built from two helpers. `shown` tests
 * one page's state, and `frame` steps the drawer's slide so the drawer's open or closed state can
 * be read in the same condition. Only the first test calls `logIn`; the other two run as a guest.
 * That matters because a guest's Wallet tap starts the sign-in screen instead of switching tabs.
 */
package io.garvotix.exchange.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import core.FlutterEngine;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.core.flutter.MainFlutterActivity;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.dashboard.DashBoardFragment;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import io.garvotix.exchange.trading.ui.HomeExchangeFragment;
import testsupport.AppTest;

/**
 * The main screen's bottom bar: each tab shows its page (Home, Markets, Trade, copy trading,
 * Wallet) and checks its button; Home's menu and avatar open the side drawers, whose labelled
 * entries lead on (the menu's rewards centre to the Flutter screen). A guest tapping Wallet is
 * sent to sign in and stays where they were.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTest {

    @Test
    public void eachTabShowsItsPageAndHomeOpensTheDrawers() {
        // Signing in first is what lets the later Wallet tap switch tabs; a guest is sent to sign
        // in instead, as the last test shows.
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("Home", () -> shown(main, DashBoardFragment.class));

        main.binding.rbTabMarket.performClick();
        waitFor("Markets", () -> shown(main, MarketFragment.class));
        // The pager indexes checked here and below are Home 0, Markets 1, Trade 2, copy trading 3
        // and Wallet 4.
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertEquals(R.id.rb_tab_market, main.binding.rgTabX.getCheckedRadioButtonId());

        // The Trade button is not in the radio group. Clicking it selects `tvBuyMore` and clears
        // the group, so `getCheckedRadioButtonId` returns -1, the `RadioGroup` value for no
        // checked button.
        main.binding.ivBuySell.performClick();
        waitFor("Trade", () -> shown(main, HomeExchangeFragment.class));
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        assertTrue("the trade button is marked", main.binding.tvBuyMore.isSelected());
        assertEquals(-1, main.binding.rgTabX.getCheckedRadioButtonId());

        main.binding.rbTabFutures.performClick();
        waitFor("copy trading", () -> shown(main, RalvoVoFragment.class));
        assertEquals(3, main.binding.viewPager.getCurrentItem());
        // Leaving Trade for another tab takes the selected state off `tvBuyMore` again.
        assertFalse(main.binding.tvBuyMore.isSelected());

        main.binding.rbTabWallet.performClick();
        waitFor("Wallet", () -> shown(main, BalanceFragment.class));
        assertEquals(4, main.binding.viewPager.getCurrentItem());
        assertEquals(R.id.rb_tab_wallet, main.binding.rgTabX.getCheckedRadioButtonId());

        main.binding.rbTabHome.performClick();
        waitFor("Home again", () -> shown(main, DashBoardFragment.class));
        // `home` is kept and used again for `ivAccount` after the trip to Markets, so this relies
        // on the same `DashBoardFragment` instance still being the Home page.
        DashBoardFragment home = fragment(main, DashBoardFragment.class);
        clickShown(home.binding.ivMenu);
        // `frame` comes first in the `&&`, so each poll steps the slide before the drawer state is
        // read. `START` is the menu drawer; `END` is the account drawer.
        waitFor("the menu drawer", () -> frame(main) && main.binding.drawerLayout.isDrawerOpen(Gravity.START));
        View menu = fragment(main, HomeDrawFragment.class).requireView();
        assertTrue(menu.isShown());
        assertTrue(texts(menu).containsAll(List.of("Home", "Markets", "Spot trading", "Futures", "Wallet", "Earn",
                "P2P trading", "Rewards centre", "Support")));
        // The menu's Markets entry switches the tab and closes the drawer.
        clickShown(labelled(menu, "Markets"));
        // `isDrawerVisible` stays true while the closing slide is still running, so requiring it
        // false means the drawer has fully closed, not merely begun to close.
        waitFor("Markets from the menu", () -> frame(main) && shown(main, MarketFragment.class)
                && !main.binding.drawerLayout.isDrawerVisible(Gravity.START));
        main.binding.rbTabHome.performClick();
        waitFor("Home again", () -> shown(main, DashBoardFragment.class));

        clickShown(home.binding.ivAccount);
        waitFor("the account drawer", () -> frame(main) && main.binding.drawerLayout.isDrawerOpen(Gravity.END));
        View account = fragment(main, AccountFragment.class).requireView();
        assertTrue(account.isShown());
        assertTrue(texts(account).containsAll(List.of("Security", "Fees", "Invite", "Announcements", "Settings",
                "Check for updates", "Support", "Community", "Share the app", "Rate the app")));
        // Clearing earlier starts leaves only the activity started by the Settings click for
        // `getNextStartedActivity` to return.
        shadowOf(main).clearNextStartedActivities();
        // The click goes to the label's parent row rather than to the label text itself.
        clickShown((View) labelled(account, "Settings").getParent());
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMenusRewardsCentreOpensTheFlutterScreenWithItsChannel() throws Exception {
        // No `logIn` here, so the rewards entry is reached as a guest.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("Home", () -> shown(main, DashBoardFragment.class));
        clickShown(fragment(main, DashBoardFragment.class).binding.ivMenu);
        waitFor("the menu drawer", () -> frame(main) && main.binding.drawerLayout.isDrawerOpen(Gravity.START));
        clickShown(labelled(fragment(main, HomeDrawFragment.class).requireView(), "Rewards centre"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainFlutterActivity.class.getName(), intent.getComponent().getClassName());
        // The `route` extra names the Flutter page to show.
        assertEquals("welfare_center", intent.getStringExtra("route"));

        // The screen opens its method channel on the engine, whose messenger takes the handler.
        MainFlutterActivity rewards = open(MainFlutterActivity.class, intent);
        // `getDeclaredField` finds only fields declared by that exact class, and `flutterEngine`
        // is declared on the superclass of `MainFlutterActivity`, hence the `getSuperclass` call.
        // `setAccessible` then allows reading it despite its access modifier.
        java.lang.reflect.Field engine = rewards.getClass().getSuperclass().getDeclaredField("flutterEngine");
        engine.setAccessible(true);
        // A non-null handler registered under the channel name is how the test tells that the
        // screen set up its method channel on the engine.
        assertNotNull(((FlutterEngine) engine.get(rewards)).dartExecutor.binaryMessenger.getMessageHandler("io.garvotix.channel"));
    }

    @Test
    public void guestTappingWalletIsAskedToSignIn() {
        // `main_tab_pos` 1 opens the main screen straight on Markets, which gives a known page to
        // stay on.
        MainActivity main = open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 1));
        waitFor("Markets", () -> shown(main, MarketFragment.class));
        shadowOf(main).clearNextStartedActivities();

        main.binding.rbTabWallet.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SsoLoginActivity.class.getName(), next.getComponent().getClassName());
        // After the refused Wallet tap, both the pager and the radio group still point at Markets.
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertEquals(R.id.rb_tab_market, main.binding.rgTabX.getCheckedRadioButtonId());
    }

    /** One drawn frame of the drawer's slide (nothing is drawn under Robolectric, which would step it). */
    private static boolean frame(MainActivity main) {
        // `computeScroll` advances the drawer's slide by one step. Returning true lets the call
        // sit at the front of an `&&` condition without affecting its result.
        main.binding.drawerLayout.computeScroll();
        return true;
    }

    /** The tab page of the type is the one showing (resumed, its view on screen). */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        Fragment page = fragment(main, type);
        // `page` is null until the fragment is found. `isShown` is true only when the view and all
        // its ancestors are visible, so a page that exists but is hidden does not count.
        return page != null && page.isResumed() && page.getView() != null && page.getView().isShown();
    }
}
