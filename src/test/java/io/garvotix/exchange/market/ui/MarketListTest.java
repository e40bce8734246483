package io.garvotix.exchange.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.SplashActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment;
import io.garvotix.exchange.market.ui.market.MarketListFragment;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.widget.MarkerSortMenuView;

/**
 * The market list: the Markets tab of the main screen, its spot page, the pairs quoted in USDT
 * with their last price from the exchange's summary, each row one line under the column titles;
 * the price header sorts them by price. On the spot and futures pages the rows follow the pushed
 * prices without leaving the page, in the chosen order.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketListTest extends TradingTest {

    @Test
    public void spotTabListsTheUsdtPairsWithTheirPrices() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rbTabMarket);
        waitFor("the markets tab", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null);
        MarketFragment markets = fragment(main, MarketFragment.class);
        // The spot page (favourites, sectors, spot, futures, ETF).
        tapTab(markets.binding.tabLayout, "Spot");

        waitFor("the USDT list", () -> usdtList(main) != null && row(usdtList(main).getRecyclerView(), "BTC") != null);
        RecyclerView list = usdtList(main).getRecyclerView();
        View btc = row(list, "BTC");
        assertEquals("/USDT", text(btc.findViewById(R.id.icon_zhu)));
        assertNear("BTC's last price", text(btc.findViewById(R.id.icon_close)), server.server().price("BTC/USDT"));
        // One line under the column titles: volume, last price, 24h change.
        MarkerSortMenuView titles = usdtList(main).binding.sortMenu;
        assertUnderTitle(titles.volumeCheckbox, btc.findViewById(R.id.icon_volume));
        assertUnderTitle(titles.nowPriceCheckbox, btc.findViewById(R.id.icon_close));
        assertUnderTitle(titles.h24Checkbox, btc.findViewById(R.id.icon_trend));
        // The whole list (scrolled through): every USDT pair, and ETH/BTC (quoted in BTC) not here.
        List<String> pairs = new ArrayList<>();
        for (MarketDataUIEntity entity : usdtList(main).getAdapter().getData()) {
            pairs.add(entity.getS());
        }
        assertTrue(pairs.toString(), pairs.containsAll(Arrays.asList("BTC/USDT", "ETH/USDT", "SOL/USDT", "XRP/USDT")));
        assertFalse(pairs.toString(), pairs.contains("ETH/BTC"));
    }

    @Test
    public void priceHeaderSortsTheListByPrice() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rbTabMarket);
        waitFor("the markets tab", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null);
        tapTab(fragment(main, MarketFragment.class).binding.tabLayout, "Spot");
        waitFor("the USDT list", () -> usdtList(main) != null && usdtList(main).getAdapter().getData().size() > 3);
        MarketListFragment list = usdtList(main);

        // First tap: highest price first; second tap: lowest first.
        tap(list.binding.sortMenu.nowPriceCheckbox);
        assertSortedByPrice(list, true);
        tap(list.binding.sortMenu.nowPriceCheckbox);
        assertSortedByPrice(list, false);
    }

    @Test
    public void spotRowsFollowThePushedPricesInTheChosenOrder() {
        MainActivity main = marketsPage("Spot");
        waitFor("the USDT list", () -> usdtList(main) != null && row(usdtList(main).getRecyclerView(), "BTC") != null);
        followsLowestPriceFirst(usdtList(main), "BTC", "BTC/USDT", List.of("ASD", "XRP", "SOL", "ETH", "BTC"));
    }

    @Test
    public void futuresRowsFollowThePushedPricesInTheChosenOrder() {
        MainActivity main = marketsPage("Futures");
        waitFor("the futures list", () -> futuresList(main) != null && row(futuresList(main).getRecyclerView(), "BTC-PERP") != null);
        followsLowestPriceFirst(futuresList(main), "BTC-PERP", "BTC-PERP", List.of("ETH-PERP", "BTC-PERP"));
    }

    /**
     * A summary of one pair from the socket (the feed a trade screen subscribes) moves that pair's
     * price in the market list's data.
     */
    @Test
    public void oneSymbolSummaryMovesThePairsPrice() throws Exception {
        MainActivity main = marketsPage("Spot");
        waitFor("the USDT list", () -> usdtList(main) != null && row(usdtList(main).getRecyclerView(), "BTC") != null);
        JSONObject summary = new JSONObject("{\"m\":\"summary\",\"s\":\"BTC/USDT\",\"data\":{\"o\":\"12000\","
                + "\"c\":\"12345.6\",\"h\":\"12400\",\"l\":\"11900\",\"v\":\"10\"}}");
        BMApplication.getInstance().getMarketAllViewModel().socketListener.onMessage(summary, summary.toString(), "summary");
        assertEquals("12345.6", MarketAllViewModel.getEntity("BTC/USDT").getC());
    }

    /** A page of the Markets tab, reached from the launcher. */
    private static MainActivity marketsPage(String page) {
        Context app = RuntimeEnvironment.getApplication();
        SplashActivity splash = open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        tap(main.binding.rbTabMarket);
        waitFor("the markets tab", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null);
        tapTab(fragment(main, MarketFragment.class).binding.tabLayout, page);
        return main;
    }

    /**
     * Sorts the page lowest price first (the reverse of the order the markets load in); the named
     * row's price moves on from the one first shown to the stand-in's price of the moment, while
     * the rows keep that order.
     */
    private void followsLowestPriceFirst(BaseMarketUIListFragment page, String name, String symbol, List<String> order) {
        MarkerSortMenuView titles = page.requireView().findViewById(R.id.marker_sort_menu);
        tap(titles.nowPriceCheckbox);
        tap(titles.nowPriceCheckbox);
        RecyclerView list = page.getRecyclerView();
        String first = text(row(list, name).findViewById(R.id.icon_close));
        waitFor(name + "'s price to follow the stand-in's", () -> {
            String shown = row(list, name) == null ? first : text(row(list, name).findViewById(R.id.icon_close));
            return !shown.equals(first) && new java.math.BigDecimal(shown).compareTo(server.server().price(symbol)) == 0;
        });
        List<String> shownOrder = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shownOrder.add(text(list.getChildAt(i).findViewById(R.id.icon_fu)));
        }
        assertEquals(order, shownOrder);
    }

    private static void assertSortedByPrice(MarketListFragment list, boolean highFirst) {
        List<MarketDataUIEntity> rows = list.getAdapter().getData();
        for (int i = 1; i < rows.size(); i++) {
            int order = new java.math.BigDecimal(rows.get(i - 1).getC()).compareTo(new java.math.BigDecimal(rows.get(i).getC()));
            assertTrue(rows.get(i - 1).getS() + " " + rows.get(i - 1).getC() + " then " + rows.get(i).getS() + " "
                    + rows.get(i).getC(), highFirst ? order >= 0 : order <= 0);
        }
    }

    private static MarketListFragment usdtList(MainActivity main) {
        return fragment(main, MarketListFragment.class, f -> f.marketType == MarketType.USDT && f.getView() != null);
    }

    private static FutureMarketFragment futuresList(MainActivity main) {
        return fragment(main, FutureMarketFragment.class, f -> f.getView() != null);
    }

    /** The shown row of a base asset. */
    private static View row(RecyclerView list, String base) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i).findViewById(R.id.icon_fu)).equals(base)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
