/*
 * Logs in, seeds orders through the trade API, then drives the spot screens by their widgets,
 * polling each asynchronous change with waitFor before asserting on it. The first test's six
 * cancelled ETH buys plus its one filled BTC market buy make the seven history entries that the
 * row-count and Status-filter checks rely on. The lookup helpers scan only the RecyclerView
 * children currently laid out and return null when nothing matches, so waitFor can keep polling
 * until the view appears.
 */
package io.garvotix.exchange.trading.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;

import app.api.TradeApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;

import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment;
import io.garvotix.exchange.trading.ui.order.openorder.CashOpenOrderListFragment;
import io.garvotix.exchange.trading.ui.order.openorder.CashOrderHistoryFragment;
import io.garvotix.exchange.trading.ui.order.orderhistroy.CashOrderListRecordActivity;
import io.garvotix.exchange.trading.ui.order.orderhistroy.SpotOrderRecordFragment;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Spot order history: a market buy placed from the Trade tab fills at once (nothing rests in the
 * open orders, the BTC arrives) and the history screen behind the open-orders list shows it filled,
 * each value after its title. With more orders than fit, the filter row stays on screen above the
 * list, and its Status pick "Cancelled" leaves only the cancelled ones. The Trade tab's "more"
 * sheet, its entries one under another, opens the history too.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotOrderHistoryTest extends TradingTest {

    @Test
    public void filledMarketBuyShowsInTheHistory() {
        logIn();
        // Six ETH buys far under the price, cancelled (the order form's own requests).
        TradeApi api = RetrofitFactory.create(TradeApi.class);
        // Six limit buys, so that the market buy later makes seven history entries and the
        // Cancelled filter leaves exactly six.
        for (int i = 0; i < 6; i++) {
            HashMap<String, String> order = new HashMap<>();
            order.put("symbol", "ETH/USDT");
            order.put("side", "buy");
            order.put("orderType", "limit");
            order.put("orderPrice", "1000");
            order.put("orderQty", "0.1");
            // blockingFirst waits for each placement to finish, so all six exist before the cancel
            // below is sent.
            api.placeCashOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();
        }
        // Cancels every cash order with an empty body, so none of the six rest as open orders and
        // all six reach the history as cancelled.
        api.cancelAllOrdersByType(UserSession.getAccountGroupId(), "cash", JsonRequestBody.create(new HashMap<>())).blockingFirst();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        // The "--" placeholder shows until the balance loads; reading the buy amount before then
        // would parse no number.
        waitFor("the BTC/USDT order form with the balance", () -> {
            TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
            return form != null && form.binding != null && text(form.binding.tvAvailableBuyAmount).contains("USDT")
                    && !text(form.binding.tvAvailableBuyAmount).startsWith("--");
        });
        TradingInfoFragment form = fragment(main, TradingInfoFragment.class);

        SpotOrderTest.chooseOrderType(form, TradingOrderType.MARKET);
        form.binding.eieAmountOrTradingVolume.setText("0.01");
        tap(form.binding.buyBtn);

        // Filled at once: 0.01 BTC more (less the fee), its cost gone from the USDT.
        waitFor("the bought BTC", () -> amount(text(form.binding.tvAvailableSellAmount)).compareTo(new BigDecimal("0.505")) > 0);
        // Trace: the starting 0.5 BTC plus 0.01 less the fee lands just under 0.51, so passing
        // 0.505 proves the BTC arrived.
        assertNear("BTC available", text(form.binding.tvAvailableSellAmount), new BigDecimal("0.51"));
        // Expected cost is the current price times 0.01; at a price of 40000 that is 400, so about
        // 9600 USDT should remain.
        BigDecimal cost = server.server().price("BTC/USDT").multiply(new BigDecimal("0.01"));
        // The balance is shown with grouping commas ("9,566.95"), so they are stripped before the
        // prefix check and the comparison.
        waitFor("the cost paid", () -> !text(form.binding.tvAvailableBuyAmount).replace(",", "").startsWith("10000"));
        assertNear("USDT available", text(form.binding.tvAvailableBuyAmount).replace(",", ""),
                new BigDecimal("10000").subtract(cost));
        assertNull("nothing rests", openOrder(main));

        // The history icon sits on the open-orders list; under Robolectric the click only records
        // the intent, so the test reads it and opens the activity itself.
        CashOrderHistoryFragment orders = fragment(main, CashOrderHistoryFragment.class);
        tap(orders.requireView().findViewById(R.id.iv_history));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CashOrderListRecordActivity.class.getName(), next.getComponent().getClassName());
        CashOrderListRecordActivity history = open(CashOrderListRecordActivity.class, next);

        waitFor("the order in the history", () -> historyRow(history) != null);
        View row = historyRow(history);
        // Only BTC/USDT rows count here, so this row is the market buy and must read Filled.
        assertEquals(history.getString(R.string.app_trade_order_status_Filled), text(row.findViewById(R.id.tv_order_status)));
        // A market order shows the market label in the limit price column instead of a number.
        assertEquals(history.getString(R.string.app_trade_market), text(row.findViewById(R.id.tv_limit_price)));
        // The shown fill amount may carry trailing zeros from the pair's precision, so it is
        // normalised before comparing with "0.01".
        assertEquals("0.01", new BigDecimal(text(row.findViewById(R.id.tv_fill_amt))).stripTrailingZeros().toPlainString());
        assertNear("fill price", text(row.findViewById(R.id.tv_fill_price)), server.server().price("BTC/USDT"));
        // Each value reads right after its title.
        assertValuesFollowTitles(row, R.id.tv_price, R.id.tv_limit_price, R.id.app_trade_num_title, R.id.tv_limit_amt,
                R.id.tv_order_count, R.id.tv_fill_amt, R.id.tv_fill_price_title, R.id.tv_fill_price, R.id.tv_order_amount,
                R.id.tv_trade_count, R.id.tv_fee_title, R.id.tv_fee);

        SpotOrderRecordFragment page = fragment(history, SpotOrderRecordFragment.class);
        RecyclerView rows = page.getBinding().recyclerViewHistroyOrder;
        // Seven entries: the six cancelled ETH buys and the one filled BTC buy.
        waitFor("all seven orders", () -> page.adapter.getData().size() == 7);
        View filters = page.getBinding().sortMenu;
        // The list must extend past the screen, so the filter row's placement is checked while
        // rows overflow.
        assertTrue("more rows than fit", rows.canScrollVertically(1));
        assertFilterRowAbove(filters, rows.getChildAt(0));
        tap(filters, "Status");
        waitFor("the status choices", () -> choice("Cancelled") != null);
        tap(choice("Cancelled"));
        // Six rows and no BTC/USDT row means the filled buy was filtered out and only the
        // cancelled ones stayed.
        waitFor("only the cancelled orders", () -> page.adapter.getData().size() == 6 && historyRow(history) == null);
        assertEquals(history.getString(R.string.app_trade_order_status_Canceled), text(rows.getChildAt(0).findViewById(R.id.tv_order_status)));
    }

    /**
     * The Trade tab's "more" sheet lists its entries one under another, each with its own place;
     * its Order history opens the spot order history.
     */
    @Test
    public void moreSheetOpensTheOrderHistory() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        // The more icon is tapped through the fragment's binding, so the page must have a view and
        // be resumed first.
        waitFor("the spot page", () -> fragment(main, PageCashFragment.class, f -> f.getView() != null && f.isResumed()) != null);
        PageCashFragment page = fragment(main, PageCashFragment.class);
        tap(page.binding.ivMore);
        waitFor("the more sheet", () -> {
            // The sheet is a child dialog fragment found by tag; it counts as open only once its
            // view is shown with a height.
            androidx.fragment.app.Fragment sheet = page.getChildFragmentManager().findFragmentByTag("DialogSpotTradeMoreFragment");
            return sheet != null && sheet.getView() != null && sheet.getView().isShown() && sheet.getView().getHeight() > 0;
        });
        View sheet = page.getChildFragmentManager().findFragmentByTag("DialogSpotTradeMoreFragment").requireView();
        // Bottom edge of the previous entry in window coordinates; an entry whose top is above it
        // overlaps. Example: an entry at y=100 with height 40 sets this to 140.
        int below = 0;
        for (int id : new int[] {R.id.tv_add_balance_title, R.id.tv_recharge, R.id.tv_transfer, R.id.tv_transaction_record,
                R.id.tv_fee_rank, R.id.tv_fav_update}) {
            View entry = sheet.findViewById(id);
            int[] at = new int[2];
            entry.getLocationInWindow(at);
            assertTrue(entry.getResources().getResourceEntryName(id) + " lies under the entry above",
                    entry.isShown() && entry.getHeight() > 0 && at[1] >= below);
            below = at[1] + entry.getHeight();
        }
        tap(sheet.findViewById(R.id.tv_transaction_record));
        // The click only records the started intent, so the test checks its target class instead
        // of a running activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CashOrderListRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The shown choice of the open filter drop-down with the given text, or null. */
    private static View choice(String label) {
        // Robolectric keeps the most recently shown popup; null means no drop-down has opened yet.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup == null ? null : popup.getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; items != null && i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.tv_content);
            // Skips hidden or unmeasured items so only a choice the user could tap is returned.
            if (item != null && item.isShown() && item.getHeight() > 0 && label.equals(text(item))) {
                return item;
            }
        }
        return null;
    }

    /** The number a balance line starts with ("0.5 BTC", "9,566.95 USDT"), or zero if none. */
    private static BigDecimal amount(String shown) {
        // Takes the first number, commas allowed: "9,566.95 USDT" gives 9566.95; text without
        // digits gives zero, so polling comparisons stay false instead of throwing.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9][0-9,]*(\\.[0-9]+)?").matcher(shown);
        return m.find() ? new BigDecimal(m.group().replace(",", "")) : BigDecimal.ZERO;
    }

    private static View openOrder(MainActivity main) {
        CashOpenOrderListFragment list = fragment(main, CashOpenOrderListFragment.class);
        // Returns null while the open-orders fragment or its list is missing, which the caller's
        // assertNull also accepts.
        RecyclerView rows = list == null ? null : list.getTradeList();
        if (rows == null) {
            return null;
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Matches BTC/USDT only, so the cancelled ETH/USDT orders are never mistaken for a
            // resting buy.
            if (row.isShown() && text(row.findViewById(R.id.tv_order_symbol)).equals("BTC/USDT")) {
                return row;
            }
        }
        return null;
    }

    private static View historyRow(CashOrderListRecordActivity history) {
        SpotOrderRecordFragment page = fragment(history, SpotOrderRecordFragment.class);
        // The binding is null until the page's view exists, so the helper reports no row and lets
        // waitFor retry.
        if (page == null || page.getBinding() == null) {
            return null;
        }
        RecyclerView rows = page.getBinding().recyclerViewHistroyOrder;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The seeded orders are ETH/USDT, so the only BTC/USDT row is the market buy; after
            // the Cancelled filter this finds none.
            if (text(row.findViewById(R.id.tv_trade_symbol)).equals("BTC/USDT")) {
                return row;
            }
        }
        return null;
    }
}
