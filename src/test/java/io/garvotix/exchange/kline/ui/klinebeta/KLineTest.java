/*
 * Drives the k-line screen through the real UI under Robolectric and checks what the stream puts
 * on it against the server's own prices. Each test reaches the screen through openBtcChart. It
 * then polls views with waitFor, because candles, book levels and trades arrive after the activity
 * opens. Shown figures are compared with assertNear, or with near where a poll needs a boolean
 * rather than a failure. Book cells are parsed with number. The server, fragment lookup, tapping
 * and typing come from the TradingTest base.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import static org.junit.Assert.assertEquals;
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

import app.chart.model.CandleEntry;
import io.garvotix.exchange.kline.ui.fragment.KlineOrderListFragment;
import io.garvotix.exchange.kline.ui.fragment.LatestTradeFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.market.ui.market.MarketListFragment;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment;

/**
 * A market's k-line screen, opened from the market list: the pair and its last price in the
 * header, candles in the chart, the order book in the first tab and the latest trades in the
 * next, all fed by the stream. A pair picked on the chart's own pair sheet takes the whole screen
 * over: its price, volume, candles and book.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineTest extends TradingTest {

    @Test
    public void showsPriceCandlesAndOrderBookOfThePair() {
        KLineNewActivity kline = openBtcChart();
        // Read once the screen is open. The header is compared with this captured value, while the
        // book and trade checks below read the server price again.
        BigDecimal price = server.server().price("BTC/USDT");

        assertEquals("BTC/USDT", text(kline.symbolText));
        // Both placeholders, "--" and empty, are waited out so that assertNear never parses a
        // figure that is not there yet.
        waitFor("the last price", () -> !text(kline.priceText).equals("--") && !text(kline.priceText).isEmpty());
        assertNear("last price", text(kline.priceText), price);

        // klineAdapter is null until the chart is set up, so it is checked before size is read.
        waitFor("the candles", () -> kline.klineAdapter != null && kline.klineAdapter.size > 0);

        // The fragment, its binding and the first row's bid cell each appear at separate moments.
        // Every one is checked, so the poll returns false instead of throwing while any is
        // missing.
        waitFor("the order book", () -> {
            KlineOrderListFragment book = fragment(kline, KlineOrderListFragment.class);
            return book != null && book.binding != null && book.binding.rcy.getChildCount() > 0
                    && !text(book.binding.rcy.getChildAt(0).findViewById(R.id.bid_price)).isEmpty();
        });
        // Looked up again, because the instance found inside the poll is not kept.
        KlineOrderListFragment book = fragment(kline, KlineOrderListFragment.class);
        assertEquals(View.GONE, book.binding.progressBar.getVisibility());
        // Row 0 carries the top level of both sides, with a bid cell and an ask cell side by side.
        View best = book.binding.rcy.getChildAt(0);
        BigDecimal bid = number(best.findViewById(R.id.bid_price));
        BigDecimal ask = number(best.findViewById(R.id.ask_price));
        // A crossed book, with the bid at or above the ask, fails here.
        assertTrue("best bid " + bid + " below best ask " + ask, bid.compareTo(ask) < 0);
        assertNear("best bid", bid.toPlainString(), server.server().price("BTC/USDT"));
        RecyclerView rows = book.binding.rcy;
        // Every row holds one bid and one ask, so five rows mean at least five levels on each
        // side.
        assertTrue("several levels each side", rows.getChildCount() >= 5);

        // The lower pager's next tab: the pair's latest trades, each at a price near the market.
        tapTab(kline.tabLayout, "Latest trades");
        waitFor("the latest trades", () -> {
            // The filter takes the LatestTradeFragment whose view is on screen, so an instance
            // that is built but hidden is skipped.
            LatestTradeFragment trades = fragment(kline, LatestTradeFragment.class, f -> f.getView() != null && f.getView().isShown());
            return trades != null && trades.binding.rcy.getChildCount() > 0;
        });
        LatestTradeFragment trades = fragment(kline, LatestTradeFragment.class, f -> f.getView() != null && f.getView().isShown());
        assertNear("latest trade", text(trades.binding.rcy.getChildAt(0).findViewById(R.id.trade_price)), server.server().price("BTC/USDT"));
    }

    @Test
    public void pairPickedOnTheSheetShowsThatPairsPriceChartAndBook() {
        KLineNewActivity kline = openBtcChart();
        // Waiting for BTC's candles first means the switch happens on a loaded screen. The XRP
        // checks below then see data replacing BTC's, not a first load.
        waitFor("BTC's candles", () -> kline.klineAdapter != null && kline.klineAdapter.size > 0);

        // The pair's name opens the pair sheet; typing "xrp" finds XRP/USDT, which the user picks.
        tap(kline.symbolText);
        // The search field being shown is what marks the sheet as ready for typing.
        waitFor("the pair sheet", () -> sheet(kline) != null && sheet(kline).getBinding().etSearch.isShown());
        MarketSearchDialogFragment sheet = sheet(kline);
        type(sheet, "xrp");
        // pairCell stays null until the typed filter has produced the XRP cell.
        waitFor("XRP/USDT among the results", () -> pairCell(sheet.getBinding().flSearch, "XRP") != null);
        clickShown(pairCell(sheet.getBinding().flSearch, "XRP"));
        // sheet returns null once the dialog is no longer resumed, so this waits for the dismissal
        // to finish.
        waitFor("the sheet to close", () -> sheet(kline) == null);

        BigDecimal xrp = server.server().price("XRP/USDT");
        assertEquals("XRP/USDT", text(kline.symbolText));
        waitFor("XRP's last price", () -> near(text(kline.priceText), xrp));
        // The volume line ends in the base asset's code, so " XRP" shows that its unit followed
        // the switch.
        assertTrue(text(kline.volText), text(kline.volText).endsWith(" XRP"));
        // Checked by value, because a count alone can't tell which pair's candles the adapter
        // holds.
        waitFor("XRP's candles", () -> kline.klineAdapter.size > 0 && near(String.valueOf(
                ((CandleEntry) kline.klineAdapter.getEntry(kline.klineAdapter.getLastIndex())).close.scaledValue), xrp));
        waitFor("XRP's order book", () -> {
            KlineOrderListFragment book = fragment(kline, KlineOrderListFragment.class);
            return book.binding.rcy.getChildCount() > 0
                    && near(text(book.binding.rcy.getChildAt(0).findViewById(R.id.bid_price)), xrp);
        });
        // The book's amount header names the base asset, so it too must follow the switch.
        assertEquals("Amount (XRP)", text(fragment(kline, KlineOrderListFragment.class).binding.bidName));
    }

    /** Reached as a user does: the Markets tab's spot list, a tap on the BTC row. */
    private KLineNewActivity openBtcChart() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rbTabMarket);
        waitFor("the markets tab", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null);
        tapTab(fragment(main, MarketFragment.class).binding.tabLayout, "Spot");
        // btcRow stays null until the USDT list fragment has a view and has laid out its rows.
        waitFor("the BTC row", () -> btcRow(main) != null);
        tap(btcRow(main).findViewById(R.id.marker_rl_cell));
        // Under Robolectric, tapping the row only records the started intent; open then builds the
        // activity from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KLineNewActivity.class.getName(), next.getComponent().getClassName());
        return open(KLineNewActivity.class, next);
    }

    private static MarketSearchDialogFragment sheet(KLineNewActivity kline) {
        // isResumed excludes a sheet that is being dismissed, which lets the wait for the sheet to
        // close end.
        return fragment(kline, MarketSearchDialogFragment.class, f -> f.getBinding() != null && f.isResumed());
    }

    /** A shown figure lies within 2% of the exchange's. */
    private static boolean near(String shown, BigDecimal actual) {
        // Uses assertNear's tolerance by catching its failure, so polls and assertions share one
        // rule.
        try {
            assertNear("", shown, actual);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static View btcRow(MainActivity main) {
        // Only the USDT-quoted list whose view exists is searched.
        MarketListFragment usdt = fragment(main, MarketListFragment.class,
                f -> f.marketType == MarketType.USDT && f.getView() != null);
        if (usdt == null) {
            return null;
        }
        RecyclerView rows = usdt.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // An exact match on the asset cell, so a code that merely contains BTC is not taken.
            if (text(rows.getChildAt(i).findViewById(R.id.icon_fu)).equals("BTC")) {
                return rows.getChildAt(i);
            }
        }
        // getChildCount counts only laid-out rows, so a BTC row that has not been bound yet gives
        // null here.
        return null;
    }

    private static BigDecimal number(TextView view) {
        // Thousands separators are stripped first, so "1,234.5" parses as 1234.5. Any other
        // non-numeric text makes the constructor throw NumberFormatException.
        return new BigDecimal(text(view).replace(",", ""));
    }
}
