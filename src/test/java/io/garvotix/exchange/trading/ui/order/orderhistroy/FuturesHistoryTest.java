/*
 * Drives the futures records screen end to end: orders are placed through the app's own order
 * request before any screen opens, then the main screen is opened, the futures trade page reached
 * and its history button tapped, and the records screen opened from the intent that tap sends. The
 * row helper looks only in the page whose view is shown, so the view pager has to be switched
 * before fill rows can be read. The fills helper reads the fill adapter's data directly, so shown
 * text can be checked against the prices the list holds.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;

import app.api.FuturesApi;
import app.api.TradeApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.order.adapter.FuturesFillOrderAdapter;
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo;
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;

/**
 * Futures records (the history button of the futures page): a filled 0.01 BTC-PERP market buy is in
 * the order history as the long it opened, with its size and fill, each value after its title, and
 * in the fill history; with more orders than fit, the filter row stays on screen above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesHistoryTest extends TradingTest {

    @Test
    public void filledOrderInOrderAndFillHistory() {
        // The order requests below go out under the session this sign-in creates.
        logIn();
        // Eight buys far under the price, cancelled: more orders than the history shows at once.
        HashMap<String, String> resting = new HashMap<>();
        resting.put("symbol", "BTC-PERP");
        resting.put("side", "buy");
        resting.put("orderType", "limit");
        resting.put("orderPrice", "1000");
        resting.put("orderQty", "0.01");
        // These eight and the market buy further down make the nine rows waited for later.
        for (int i = 0; i < 8; i++) {
            // blockingFirst waits for each answer, so all eight orders exist before the cancel
            // below.
            RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(resting)).blockingFirst();
        }
        // Cancelling leaves the eight in the order history without filling them, so only the
        // market buy has a fill.
        RetrofitFactory.create(TradeApi.class).cancelAllFuturesOrders(UserSession.getAccountGroupId(), JsonRequestBody.create(new HashMap<>())).blockingFirst();
        HashMap<String, String> order = new HashMap<>();
        order.put("symbol", "BTC-PERP");
        order.put("side", "buy");
        order.put("orderType", "market");
        order.put("orderQty", "0.01");
        order.put("positionMode", "multil");
        RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();

        // open runs the activity up to resumed and records its controller, so it is closed after
        // the test.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        // The futures page is attached after the tab switch, so its binding is read only once it
        // has a view.
        waitFor("the futures records button", () -> fragment(main, FuturePageFragment.class, f -> f.getView() != null) != null);
        tap(fragment(main, FuturePageFragment.class, f -> f.getView() != null).binding.ivHistory);
        // Under Robolectric the tap only records the intent; the test checks it and opens the
        // screen itself.
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(FuturesOrderListDetailActivity.class.getName(), records.getComponent().getClassName());
        FuturesOrderListDetailActivity screen = open(FuturesOrderListDetailActivity.class, records);
        waitFor("the order in the order history", () -> row(screen, FutureOrderListFragment.class, "BTC") != null);
        View row = row(screen, FutureOrderListFragment.class, "BTC");
        // compareTo rather than equals, so a shown "0.010" still passes; equals would fail on the
        // different scale.
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(text(row.findViewById(R.id.tv_limit_amt)))));
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(text(row.findViewById(R.id.tv_fill_amt)))));
        // A buy with no position open reads as opening a long.
        assertEquals(screen.getString(R.string.app_futures_trade_open_long), text(row.findViewById(R.id.tv_trade_side)));
        // Each value reads right after its title.
        assertValuesFollowTitles(row, R.id.tv_price, R.id.tv_limit_price, R.id.app_trade_num_title, R.id.tv_limit_amt,
                R.id.tv_order_count, R.id.tv_fill_amt, R.id.tv_fill_price_title, R.id.tv_fill_price, R.id.tv_order_amount,
                R.id.tv_trade_count, R.id.tv_fee_title, R.id.tv_fee);
        // The row's parent is the list itself, so its adapter gives the full count, not just the
        // laid-out rows.
        RecyclerView rows = (RecyclerView) row.getParent();
        // 8 cancelled + 1 filled = 9.
        waitFor("all nine orders", () -> rows.getAdapter().getItemCount() == 9);
        View filters = fragment(screen, FutureOrderListFragment.class).requireView().findViewById(R.id.sort_menu);
        // canScrollVertically(1) is true only when content lies past the bottom edge, proving more
        // orders than fit.
        assertTrue("more rows than fit", rows.canScrollVertically(1));
        assertFilterRowAbove(filters, rows.getChildAt(0));

        // Page 1 is the fill history; false skips the smooth scroll, so the switch happens at
        // once.
        screen.binding.viewPager.setCurrentItem(1, false);
        // An empty name matches any row whose symbol line has text, so this is the first shown
        // fill.
        waitFor("the fill in the fill history", () -> row(screen, FuturesFillOrderListFragment.class, "") != null);
        View fill = row(screen, FuturesFillOrderListFragment.class, "");
        assertEquals(screen.getString(R.string.app_trade_order_type_buy), text(fill.findViewById(R.id.tv_trade_type)));
        // The fill row names the contract as "BTCUSDT 10X", not by the order's symbol.
        assertEquals("BTCUSDT 10X", text(fill.findViewById(R.id.tv_trade_symbol)));
    }

    /**
     * A long opened two days ago and, once the price has moved, closed at the market: the closing
     * sell in the fill history shows the profit it realised, (close − open) × 0.01; the tab offers
     * Date but no Status, and Date → 1 day leaves only the closing sell.
     */
    @Test
    public void closingFillShowsItsPnl() {
        logIn();
        marketOrder("buy");
        // Only the buy exists yet, so only it moves two days back; the sell placed later keeps the
        // current time.
        ageStandIn("orders", "lastExecTime");
        BigDecimal opened = server.server().price("BTC-PERP");
        // Without a price move the expected PnL would be zero.
        waitFor("the price to move", () -> server.server().price("BTC-PERP").compareTo(opened) != 0);
        // Selling the same 0.01 closes the long.
        marketOrder("sell");

        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the futures records button", () -> fragment(main, FuturePageFragment.class, f -> f.getView() != null) != null);
        tap(fragment(main, FuturePageFragment.class, f -> f.getView() != null).binding.ivHistory);
        FuturesOrderListDetailActivity screen = open(FuturesOrderListDetailActivity.class, shadowOf(main).getNextStartedActivity());
        screen.binding.viewPager.setCurrentItem(1, false);
        // Both the adapter's data and a laid-out row are required, since the data can arrive
        // before rows are bound.
        waitFor("both fills", () -> fills(screen) != null && fills(screen).size() == 2 && row(screen, FuturesFillOrderListFragment.class, "") != null);
        // Newest first: the closing sell, then the opening buy.
        FuturesFillOrderInfo close = fills(screen).get(0);
        FuturesFillOrderInfo open = fills(screen).get(1);
        // For example, open 68000.0 and close 68012.5 give 12.5 × 0.01 = 0.125.
        BigDecimal pnl = new BigDecimal(close.getFilledPx()).subtract(new BigDecimal(open.getFilledPx())).multiply(new BigDecimal("0.01"));
        View row = row(screen, FuturesFillOrderListFragment.class, "");
        assertEquals(screen.getString(R.string.app_trade_order_type_sell), text(row.findViewById(R.id.tv_trade_type)));
        // Grouping commas are removed first; new BigDecimal("1,234.5") would throw.
        assertEquals(0, pnl.compareTo(new BigDecimal(text(row.findViewById(R.id.tv_pnl_value)).replace(",", ""))));

        SortMenuAdapterView menu = fragment(screen, FuturesFillOrderListFragment.class).requireView().findViewById(R.id.sort_menu);
        // shownLabelled returns null when no shown, sized view reads the label.
        assertNull("no status filter", shownLabelled(menu, screen.getString(R.string.app_status)));
        tap(menu, screen.getString(R.string.app_date));
        // The 1 day option sits in the time popup's own content view, not under the menu.
        tap(menu.timePopup.getContentView(), screen.getString(R.string.app_order_1d));
        // The aged buy, two days old, falls outside one day.
        waitFor("only the closing fill", () -> fills(screen) != null && fills(screen).size() == 1);
        assertEquals("sell", fills(screen).get(0).getSide());
    }

    /** A 0.01 BTC-PERP market order through the app's order request. */
    private static void marketOrder(String side) {
        // Unlike the first test's order, no positionMode is sent.
        HashMap<String, String> order = new HashMap<>();
        order.put("symbol", "BTC-PERP");
        order.put("side", side);
        order.put("orderType", "market");
        order.put("orderQty", "0.01");
        RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();
    }

    /** The fills the fill history's list holds, or null. */
    private static java.util.List<FuturesFillOrderInfo> fills(FuturesOrderListDetailActivity screen) {
        // Only a page with a shown view counts, because the pager keeps the other page's fragment
        // alive.
        androidx.fragment.app.Fragment page = fragment(screen, FuturesFillOrderListFragment.class, f -> f.getView() != null && f.getView().isShown());
        RecyclerView rows = page == null ? null : list(page.getView());
        // Null while the adapter is unset or of another type; callers check for null before using
        // the list.
        return rows == null || !(rows.getAdapter() instanceof FuturesFillOrderAdapter) ? null
                : ((FuturesFillOrderAdapter) rows.getAdapter()).getMListData();
    }

    /** The list of a records page. */
    private static RecyclerView list(View view) {
        // Depth-first in child order, so the first RecyclerView found wins.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof test in the loop condition ends a leaf view at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView inner = list(((android.view.ViewGroup) view).getChildAt(i));
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first shown row of a records page whose symbol line holds the text, or null. */
    private static View row(FuturesOrderListDetailActivity screen, Class<? extends androidx.fragment.app.Fragment> page, String name) {
        androidx.fragment.app.Fragment list = fragment(screen, page, f -> f.getView() != null && f.getView().isShown());
        RecyclerView rows = list == null ? null : list(list.getView());
        // getChildCount covers only laid-out rows, not every item the adapter holds.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView symbol = rows.getChildAt(i).findViewById(R.id.tv_trade_symbol);
            // The non-empty check skips rows whose symbol is not yet bound, which an empty name
            // would otherwise match.
            if (rows.getChildAt(i).isShown() && symbol != null && !text(symbol).isEmpty() && text(symbol).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
