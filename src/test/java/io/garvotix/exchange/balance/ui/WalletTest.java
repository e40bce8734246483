package io.garvotix.exchange.balance.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import app.auth.session.UserSession;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import testsupport.AppTest;

/**
 * Base of the wallet and copy-trading job tests: they start on the main screen and reach each
 * screen as a user does, by tapping the shown control that carries its label.
 */
public abstract class WalletTest extends AppTest {

    /** The main screen as the app starts it, signed in. */
    protected static MainActivity start() {
        if (!UserSession.instance.isLoggedIn()) {
            logIn();
        }
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The main screen with the Wallet tab tapped and its totals shown. */
    protected static MainActivity openWallet() {
        return walletTab(start());
    }

    /** The Wallet tab of the main screen tapped and its totals shown. */
    protected static MainActivity walletTab(MainActivity main) {
        tap(main.binding.rgTabX, "Wallet");
        waitFor("the wallet", () -> {
            BalanceFragment wallet = fragment(main, BalanceFragment.class);
            return wallet != null && wallet.binding != null && wallet.binding.layoutTopView.tvCoinDeposit.isShown();
        });
        return main;
    }

    /** The wallet's total, once shown. */
    protected static BigDecimal total(MainActivity main) {
        BalanceFragment wallet = fragment(main, BalanceFragment.class);
        waitFor("the total", () -> text(wallet.binding.layoutTopView.tvBalanceCount).matches(".*[1-9].*"));
        return new BigDecimal(text(wallet.binding.layoutTopView.tvBalanceCount).replace(",", ""));
    }

    /** The main screen with the Copy (copy trading) tab tapped and the tab shown. */
    protected static MainActivity openCopyTrading() {
        MainActivity main = start();
        tap(main.binding.rgTabX, "Copy");
        waitFor("the copy trading tab", () -> copyTrading(main) != null);
        return main;
    }

    /** The copy trading tab, once its view is up. */
    protected static RalvoVoFragment copyTrading(MainActivity main) {
        return fragment(main, RalvoVoFragment.class, f -> f.getView() != null && f.isResumed());
    }

    /**
     * The coin's screen reached from the wallet's Deposit or Withdraw button ("Deposit" or
     * "Withdraw") through the coin list.
     */
    protected static <A extends Activity> A coinScreen(String entry, String coin, Class<A> type) {
        return coinScreen(openWallet(), entry, coin, type);
    }

    /** The same from the wallet tab already shown on the main screen. */
    protected static <A extends Activity> A coinScreen(MainActivity main, String entry, String coin, Class<A> type) {
        tap(wallet(main), entry);
        CoinListActivity coins = next(main, CoinListActivity.class);
        tapRow(coins.binding.recyclerView, coin);
        return next(coins, type);
    }

    /** The wallet tab's view, where its entries show. */
    protected static View wallet(MainActivity main) {
        return fragment(main, BalanceFragment.class).getView();
    }

    /** Taps the shown control labelled so (its text or its description) on the screen. */
    protected static void tap(Activity screen, String label) {
        tap(screen.getWindow().getDecorView(), label);
    }

    /** Taps the row of a list that shows the label. */
    protected static void tapRow(RecyclerView list, String label) {
        waitFor("a row showing \"" + label + "\"", () -> row(list, label) != null);
        row(list, label).performClick();
    }

    /** The screen the last tap on a screen started, opened as far as resumed. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return open(type, intent);
    }

    /** The shown row with the label, the list scrolled down to it where it lies further on. */
    private static View row(RecyclerView list, String label) {
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shownLabelled(list.getChildAt(i), label) != null) {
                    return list.getChildAt(i);
                }
            }
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        return null;
    }

    /** Whether the view shows with a size, wholly inside its window. */
    protected static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }

    /** Opens a filter of a filter row by its label and taps the choice in the list it drops down. */
    protected static void pickFilter(View filters, String filter, String choice) {
        tap(filters, filter);
        waitFor("the " + filter + " choices", () -> popup() != null && shownLabelled(popup().getContentView(), choice) != null);
        tap(popup().getContentView(), choice);
    }

    private static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The screen with the given tag's dialog, once shown. */
    protected static <T> T shown(androidx.fragment.app.FragmentActivity screen, String tag, Class<T> type) {
        waitFor("the " + tag + " dialog", () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        Object f = screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(f);
        return type.cast(f);
    }
}
