/*
 * Drives the app under Robolectric from its main screen, reaching each screen by the taps
 * inherited from TradingTest and polling with waitFor until loaded data shows before asserting.
 * The private helpers look a fragment up afresh on every call and return null until it meets its
 * condition, so a waitFor condition can call them on each poll and react to a fragment that
 * appears, is replaced or is dismissed. Results are found by the text a row shows; only rows the
 * list has laid out can match.
 */
package io.garvotix.exchange.market.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.draw.futures.FutureDrawMarketFragment;
import io.garvotix.exchange.widget.MarkerSortMenuView;
import io.garvotix.exchange.trading.ui.cash.PageCashFragment;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment;

/**
 * Searching a pair: the Markets tab's search box opens the coin search; typing "sol" lists the
 * SOL/USDT spot market (and not BTC); tapping it opens SOL/USDT's k-line. On the spot and futures
 * trade pages the pair opens the pair sheet: its field, tabs and rows; Cancel closes it; typing
 * "eth" lists the page's ETH market, and tapping it switches the page to it. The futures rows stand
 * one line under the sheet's column titles.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinSearchTest extends TradingTest {

    @Test
    public void typingFindsThePairAndTappingOpensItsChart() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rbTabMarket);
        // The && chain stops at the first false, so binding and the list are read only once the
        // fragment exists; an empty market list keeps waiting, since the search would have nothing
        // to match.
        waitFor("the markets", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null
                && BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue() != null
                && !((java.util.List<?>) BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue()).isEmpty());
        // startedBy yields the intent the tap asks to start; the search screen is then launched
        // with open.
        Intent search = startedBy(a -> tap(fragment(main, MarketFragment.class).binding.tvSearch));
        assertEquals(CoinSearchActivity.class.getName(), search.getComponent().getClassName());

        CoinSearchActivity activity = open(CoinSearchActivity.class, search);
        // The field reports typing after a 300 ms pause, and not the text it opened with.
        long opened = System.currentTimeMillis();
        // 600 ms is twice the 300 ms pause, so the setText below counts as typing, not as the
        // opening text.
        waitFor("the search field to settle", () -> System.currentTimeMillis() - opened > 600);
        activity.binding.etSearch.editText.setText("sol");
        // spotResults is looked up on each poll, because the results fragment and its rows appear
        // only after the typed text is reported.
        waitFor("SOL/USDT among the results", () -> row(spotResults(activity), "SOL") != null);
        // row only walks the list's attached children, so this proves BTC is absent from the
        // laid-out rows, not from rows scrolled out of view.
        assertNull("BTC does not match", row(spotResults(activity), "BTC"));
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

        Intent chart = startedBy(a -> tap(row(spotResults(activity), "SOL")));
        assertEquals(KLineNewActivity.class.getName(), chart.getComponent().getClassName());
        // The chart is told the full pair name and the CASH kind, not just the base asset "SOL"
        // that the row shows.
        assertEquals("SOL/USDT", chart.getStringExtra("symbol"));
        assertEquals(ExchangeType.CASH, chart.getSerializableExtra("exchangeType"));
    }

    @Test
    public void pairSheetSwitchesTheSpotPage() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        // The spot page opens on BTC/USDT, the pair this test then moves away from.
        waitFor("the spot page on BTC/USDT", () -> spotPage(main) != null && text(spotPage(main).binding.navTv).equals("BTC/USDT"));
        PageCashFragment page = spotPage(main);
        tap(page.binding.navTv);
        // navVp holds the sheet's tab pages; a BTC cell there means the first rows are bound.
        waitFor("the sheet's USDT rows", () -> sheet(main) != null && pairCell(sheet(main).getBinding().navVp, "BTC") != null);
        MarketSearchDialogFragment sheet = sheet(main);
        // Heights above zero mean the field and tabs were laid out, not merely added; five tabs
        // are expected.
        assertTrue("the field and tabs show", sheet.getBinding().etSearch.getHeight() > 0 && sheet.getBinding().tabLayout.getHeight() > 0
                && sheet.getBinding().tabLayout.getTabCount() == 5);
        assertTrue("a row can be tapped", pairCell(sheet.getBinding().navVp, "BTC").getHeight() > 0);

        type(sheet, "eth");
        // Search results are drawn under flSearch, apart from the tab pages in navVp, so the BTC
        // check below sees only results.
        waitFor("ETH/USDT among the results", () -> pairCell(sheet.getBinding().flSearch, "ETH") != null);
        assertNull("BTC does not match", pairCell(sheet.getBinding().flSearch, "BTC"));
        clickShown(pairCell(sheet.getBinding().flSearch, "ETH"));
        // page is the same fragment held from before the tap, so this checks that it switched pair
        // rather than being replaced; sheet(main) null means the sheet is no longer resumed.
        waitFor("the page on ETH/USDT", () -> sheet(main) == null && text(page.binding.navTv).equals("ETH/USDT"));
    }

    @Test
    public void pairSheetCancelsAndSwitchesTheFuturesPage() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        // The futures page's pair is read from its view model, not from the navTv text.
        waitFor("the futures page on BTC-PERP", () -> futuresPage(main) != null
                && "BTC-PERP".equals(futuresPage(main).futuresViewModel.symbolData.getValue()));
        HomeFuturesFragment page = futuresPage(main);
        tap(page.binding.navTv);
        waitFor("the sheet's futures rows", () -> sheet(main) != null && pairCell(sheet(main).getBinding().navVp, "BTC-PERP") != null);
        // Each row one line under the sheet's column titles.
        View btcRow = (View) pairCell(sheet(main).getBinding().navVp, "BTC-PERP").getParent();
        // Only the shown FutureDrawMarketFragment is wanted, since the sheet's pages may hold more
        // than one.
        MarkerSortMenuView titles = fragment(main, FutureDrawMarketFragment.class, f -> f.getView() != null && f.getView().isShown())
                .requireView().findViewById(R.id.marker_sort_menu);
        assertUnderTitle(titles.nowPriceCheckbox, btcRow.findViewById(R.id.nav_price));
        assertUnderTitle(titles.h24Checkbox, btcRow.findViewById(R.id.tv_h24));
        tap(sheet(main).getBinding().tvCancel);
        waitFor("the sheet to close", () -> sheet(main) == null);

        tap(page.binding.navTv);
        // This time the test waits only for the field, not for rows, since it types at once.
        waitFor("the sheet", () -> sheet(main) != null && sheet(main).getBinding().etSearch.isShown());
        MarketSearchDialogFragment sheet = sheet(main);
        type(sheet, "eth");
        // Only the futures market: the spot ETH/USDT is not a pair of this page.
        waitFor("ETH-PERP among the results", () -> pairCell(sheet.getBinding().flSearch, "ETH-PERP") != null);
        // The spot name with a slash must not appear among futures results.
        assertNull(pairCell(sheet.getBinding().flSearch, "ETH/USDT"));
        clickShown(pairCell(sheet.getBinding().flSearch, "ETH-PERP"));
        waitFor("the page on ETH-PERP", () -> sheet(main) == null
                && "ETH-PERP".equals(page.futuresViewModel.symbolData.getValue()));
    }

    private static PageCashFragment spotPage(MainActivity main) {
        return fragment(main, PageCashFragment.class, f -> f.getView() != null);
    }

    private static HomeFuturesFragment futuresPage(MainActivity main) {
        return fragment(main, HomeFuturesFragment.class, f -> f.getView() != null);
    }

    private static MarketSearchDialogFragment sheet(MainActivity main) {
        // A sheet that is dismissing stops being resumed, so it already reads as closed.
        return fragment(main, MarketSearchDialogFragment.class, f -> f.getBinding() != null && f.isResumed());
    }

    private static SearchResultFragment spotResults(CoinSearchActivity activity) {
        // The futures-mode results fragment is skipped, so only the spot list is searched.
        return fragment(activity, SearchResultFragment.class, f -> !f.isFuturesMode() && f.getView() != null);
    }

    /** The shown result row of a base asset, or null. */
    private static View row(SearchResultFragment results, String base) {
        if (results == null) {
            return null;
        }
        RecyclerView list = results.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.icon_fu);
            // The base asset is compared whole: "SOL" matches a row reading SOL, not one reading
            // SOLX.
            if (name != null && ((TextView) name).getText().toString().equals(base)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
