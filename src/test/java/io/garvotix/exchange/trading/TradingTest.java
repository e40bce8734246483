package io.garvotix.exchange.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Shadows;

import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity;
import io.garvotix.exchange.trading.ui.futures.FuturesTradeInfoNewFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionFragment;
import io.garvotix.exchange.trading.ui.HomeExchangeFragment;
import io.garvotix.exchange.trading.ui.help.BottomTradingTypeMenuDialog;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment;
import io.garvotix.exchange.widget.dragfloatbutton.DragFloatButton;
import testsupport.AppTest;

/**
 * Base of the market and trading job tests: the user's taps, each on a control that shows and
 * tells what it does (its text, its picture, or the text it holds), and the way to the Trade page.
 */
public abstract class TradingTest extends AppTest {

    /** Taps a shown control of some size that carries a label or a picture. */
    protected static void tap(View control) {
        String name = control.getId() == View.NO_ID ? control.toString()
                : control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " has a label or a picture", labelled(control));
        assertTrue(name + " does something", control.performClick());
    }

    /** Taps the tab with the given text. */
    protected static void tapTab(TabLayout tabs, String label) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null && tab.getText() != null && tab.getText().toString().startsWith(label)) {
                assertTrue("the " + label + " tab is shown", tab.view.isShown());
                tab.view.performClick();
                return;
            }
        }
        throw new AssertionError("no \"" + label + "\" tab");
    }

    private static boolean labelled(View view) {
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) {
            return true;
        }
        if (view instanceof ImageView && (((ImageView) view).getDrawable() != null || view.getBackground() != null)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && labelled(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From the main screen, the Trade button, then in the trading menu the kind of trading (its
     * view id: tv_cash, tv_margin, tv_futures); the menu opens on the first visit, later from the
     * page's tabs.
     */
    protected static HomeExchangeFragment openTrade(MainActivity main, int kind) {
        tap(main.binding.ivBuySell);
        waitFor("the Trade page", () -> fragment(main, HomeExchangeFragment.class) != null
                && fragment(main, HomeExchangeFragment.class).isResumed());
        HomeExchangeFragment trade = fragment(main, HomeExchangeFragment.class);
        if (menu(trade) == null) {
            tap(trade.binding.tabLayout.getTabAt(0).view);
        }
        waitFor("the trading menu", () -> menu(trade) != null && menu(trade).getView() != null);
        tap(menu(trade).requireView().findViewById(kind));
        return trade;
    }

    private static BottomTradingTypeMenuDialog menu(HomeExchangeFragment trade) {
        return (BottomTradingTypeMenuDialog) trade.getChildFragmentManager().findFragmentByTag("pop_menu");
    }

    /** The Trade page's futures form on BTC-PERP with the account loaded, its terms accepted. */
    protected static FuturesTradeInfoNewFragment openForm(MainActivity main) {
        openTrade(main, R.id.tv_futures);
        waitFor("the BTC-PERP order form with the account", () -> fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null
                && f.futuresViewModel.getPosition() != null && "BTC-PERP".equals(f.futuresViewModel.symbolData.getValue())) != null);
        FuturesTradeInfoNewFragment form = fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null);
        acceptTerms(main, form);
        return form;
    }

    /**
     * Before the first futures order the form offers the futures terms in place of its buttons:
     * read them, tick, agree, back to the form.
     */
    protected static void acceptTerms(MainActivity main, FuturesTradeInfoNewFragment form) {
        tap(form.binding.tvUnTradeAction);
        Intent terms = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ExchangeAgreementActivity.class.getName(), terms.getComponent().getClassName());
        ExchangeAgreementActivity agreement = open(ExchangeAgreementActivity.class, terms);
        agreement.binding.cbAgreement.setChecked(true);
        agreement.binding.btnAgree.performClick();
        waitFor("the terms accepted", agreement::isFinishing);
        Shadows.shadowOf(main).receiveResult(terms, Shadows.shadowOf(agreement).getResultCode(),
                Shadows.shadowOf(agreement).getResultIntent());
        waitFor("the order buttons", () -> form.binding.mbtLong.isShown());
    }

    /** The amount, then Buy (or Sell) of the market order form. */
    protected static void market(FuturesTradeInfoNewFragment form, boolean buy, String amount) {
        org.robolectric.shadows.ShadowToast.reset();
        form.binding.edAmount.setText(amount);
        TextView size = buy ? form.binding.tvCurrentLong : form.binding.tvCurrentShort;
        waitFor("the order's size", () -> !text(size).isEmpty() && !"0".equals(text(size)));
        tap(buy ? form.binding.mbtLong : form.binding.mbtShort);
    }

    /** The shown BTC-PERP row of the positions list, or null. */
    protected static View futuresPosition(MainActivity main) {
        FuturesPositionFragment list = fragment(main, FuturesPositionFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView symbol = row.findViewById(R.id.tv_symbol);
            if (row.isShown() && symbol != null && text(symbol).contains("BTC")) {
                return row;
            }
        }
        return null;
    }

    /** Types into the sheet's field once it has settled (it reports typing after a 300 ms pause). */
    protected static void type(MarketSearchDialogFragment sheet, String text) {
        long opened = System.currentTimeMillis();
        waitFor("the search field to settle", () -> System.currentTimeMillis() - opened > 600);
        sheet.getBinding().etSearch.editText.setText(text);
    }

    /** The tap target of the shown pair row under the view whose name reads so, or null. */
    protected static View pairCell(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == R.id.nav_tv && text((TextView) view).equals(name)) {
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.findViewById(R.id.item_cell) != null) {
                    return v.findViewById(R.id.item_cell);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = pairCell(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Checks a spot or margin open-order row: its side, pair, time and Cancel, then the order
     * price, filled, amount and average fill price each under its title, all drawn whole on the
     * screen with their text, the page first scrolled to the row as a user scrolls to read it.
     */
    protected static void assertOrderRowDrawn(View row) {
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        int[] ids = {R.id.tv_order_type, R.id.tv_order_symbol, R.id.tv_create_time, R.id.tv_revoke,
                R.id.tv_entrust_price_tag, R.id.tv_entrust_price, R.id.tv_entrust_amount_tag, R.id.tv_entrust_amount,
                R.id.tv_total_entrustment_tag, R.id.tv_entrust_total_amount, R.id.tv_average_prices_tag, R.id.tv_average_prices};
        Rect drawn = new Rect();
        for (int i = 0; i < ids.length; i++) {
            TextView view = row.findViewById(ids[i]);
            assertTrue(text(view) + " drawn whole", !text(view).isEmpty() && view.isShown() && view.getGlobalVisibleRect(drawn)
                    && drawn.height() == view.getHeight() && drawn.width() == view.getWidth() && view.getHeight() > 0);
            if (i >= 4 && i % 2 == 1) {
                assertUnderTitle(row.findViewById(ids[i - 1]), view);
            }
        }
    }

    /**
     * Scrolls the page to the last row of an open-order list as a user does, until the row shows
     * whole on the screen, then presses its Cancel with a finger where it is drawn (above the page's
     * floating chart button where that lies over it), until the list reads the order cancelled;
     * returns the order price the row reads.
     */
    protected static String cancelLastRow(RecyclerView rows, BooleanSupplier cancelled) {
        int count = rows.getAdapter().getItemCount();
        String price = tapLastCancel(rows);
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            try {
                waitFor("the order cancelled", 5_000, cancelled);
                return price;
            } catch (AssertionError e) {
                // A push that rebinds the rows between the finger's lift and its click drops the
                // click, as it would a user's: the user taps again while the row still stands.
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
            }
            if (rows.getAdapter().getItemCount() != count) {
                waitFor("the order cancelled", cancelled);
                return price;
            }
            assertEquals(price, tapLastCancel(rows));
        }
    }

    private static String tapLastCancel(RecyclerView rows) {
        int last = rows.getAdapter().getItemCount() - 1;
        Rect drawn = new Rect();
        waitFor("the last row whole on screen", () -> {
            View row = rows.getLayoutManager().findViewByPosition(last);
            if (row == null) {
                return false;
            }
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            // A row rebinding after a data change ignores taps until it is laid out again.
            return row.isShown() && row.getGlobalVisibleRect(drawn) && drawn.height() == row.getHeight() && row.getHeight() > 0
                    && rows.getChildViewHolder(row).getBindingAdapterPosition() == last;
        });
        View row = rows.getLayoutManager().findViewByPosition(last);
        View cancel = row.findViewById(R.id.tv_revoke);
        assertTrue("Cancel drawn whole", cancel.isShown() && cancel.getGlobalVisibleRect(drawn)
                && drawn.height() == cancel.getHeight() && drawn.width() == cancel.getWidth());
        ViewGroup content = row.getRootView().findViewById(android.R.id.content);
        Rect cover = new Rect();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DragFloatButton && content.getChildAt(i).getGlobalVisibleRect(cover) && Rect.intersects(cover, drawn)) {
                drawn.bottom = cover.top;
            }
        }
        assertTrue("Cancel left uncovered", drawn.height() > 0);
        long now = SystemClock.uptimeMillis();
        View window = row.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, drawn.centerX(), drawn.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, drawn.centerX(), drawn.centerY(), 0));
        return text(row.findViewById(R.id.tv_entrust_price));
    }

    /**
     * Checks that a row's figure stands in its column: below the column's title and across from
     * it (their spans on the screen's width overlap).
     */
    protected static void assertUnderTitle(View title, View value) {
        int[] t = new int[2];
        int[] v = new int[2];
        title.getLocationOnScreen(t);
        value.getLocationOnScreen(v);
        String name = text((TextView) title);
        assertTrue(text((TextView) value) + " below \"" + name + "\"", value.isShown() && v[1] >= t[1] + title.getHeight());
        assertTrue(text((TextView) value) + " under \"" + name + "\"",
                v[0] < t[0] + title.getWidth() && t[0] < v[0] + value.getWidth());
    }
}
