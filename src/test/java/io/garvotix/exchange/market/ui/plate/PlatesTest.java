/*
 * Exercises three ways into the zone (sector) screens: the Markets tab's Sector page, the Home
 * side menu, and the trade page's pair sheet. Each test taps through the real activities and
 * fragments, then checks the zones' names, counts and member markets, and the chart or pair each
 * market row leads to. The private lookups find the fragment or attached row currently on screen
 * and return null until it exists. This lets each `waitFor` condition be checked again until the
 * screen has loaded.
 */
package io.garvotix.exchange.market.ui.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.garvotix.exchange.dashboard.DashBoardFragment;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.market.ui.market.MarketListFragment;
import io.garvotix.exchange.trading.draw.zone.PlateDrawFragment;
import io.garvotix.exchange.trading.draw.zone.PlateListFragment;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.cash.PageCashFragment;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment;

/**
 * Sectors on the Markets tab: the "Layer 1" zone with its rising/falling counts and top
 * contributor, whose figure is its 24h change as the Spot list shows it; tapping it opens the
 * zone, whose list holds its assets' USDT markets, each row opening its chart. The side menu's
 * "Inscriptions" opens the inscription zone with its markets. On the trade page's pair sheet,
 * the cash account's "Zones" tab lists the zones, each with its markets, and a market's row
 * switches the page to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatesTest extends TradingTest {

    @Test
    public void zoneRowOpensTheZonesMarkets() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rbTabMarket);
        waitFor("the markets tab", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null);
        // The sectors page of the markets pager.
        tapTab(fragment(main, MarketFragment.class).binding.tabLayout, "Sector");
        waitFor("the zone row", () -> zoneRow(main) != null);
        View row = zoneRow(main);
        // The rising/falling counts must read as two whole numbers joined by " / ", such as "3 /
        // 1"; the same string is reused below to build the detail screen's expected text.
        String upDown = ((TextView) row.findViewById(R.id.tv_number_changes)).getText().toString();
        assertTrue(upDown, upDown.matches("\\d+ / \\d+"));
        String top = ((TextView) row.findViewById(R.id.tv_plate_coin_name)).getText().toString();
        // The top contributor has to be one of the four bases the zone checks in this class rely
        // on.
        assertTrue(top, Arrays.asList("BTC", "ETH", "SOL", "XRP").contains(top));
        // The top contributor's figure is that pair's 24h change on the Spot list (about 2%, not a
        // fraction of it), give or take what the market moved since the card loaded.
        String figure = text(row.findViewById(R.id.tv_coin_quote_change));
        // The Spot list is opened only to read the same pair's 24h change; the Sector page is
        // selected again afterwards so `zoneRow` can find the card.
        tapTab(fragment(main, MarketFragment.class).binding.tabLayout, "Spot");
        waitFor("the contributor on the Spot list", () -> spotRow(main, top) != null);
        String listed = text(spotRow(main, top).findViewById(R.id.icon_trend));
        // Allows one percentage point of drift: a figure of "2.10%" against a listed "2.35%"
        // passes, while a fraction such as "0.02%" against "2.35%" is off by about 2.3 and fails.
        assertEquals(figure + " vs " + listed, Double.parseDouble(listed.replace("%", "")), Double.parseDouble(figure.replace("%", "")), 1.0);
        tapTab(fragment(main, MarketFragment.class).binding.tabLayout, "Sector");

        // The row is looked up again rather than reusing `row`, since the Sector page was left and
        // re-entered in between.
        Intent detail = startedBy(a -> tap(zoneRow(main).findViewById(R.id.cl_plate_item)));
        assertEquals(PlateDetailActivity.class.getName(), detail.getComponent().getClassName());
        PlateDetailActivity zone = open(PlateDetailActivity.class, detail);
        assertEquals("Layer 1", zone.binding.tvTitle.getText().toString());
        // Only the text before the first double space is compared; "3 / 1" is expected as "3 up /
        // 1 down".
        assertEquals(upDown.replace(" / ", " up / ") + " down", zone.binding.tvUpDown.getText().toString().split("  ")[0]);
        waitFor("the zone's markets", () -> marketRow(zone, "BTC") != null);
        assertNotNull(marketRow(zone, "ETH"));
        assertNotNull(marketRow(zone, "SOL"));

        // A row opens its pair's chart.
        clickShown(marketRow(zone, "ETH").findViewById(R.id.item_cell));
        // The chart intent is read from the zone activity, which is the one that started it.
        Intent chart = shadowOf(zone).getNextStartedActivity();
        assertEquals(KLineNewActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("ETH/USDT", chart.getStringExtra("symbol"));
    }

    @Test
    public void sideMenuInscriptionsOpensThatZonesMarkets() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Home's dashboard must be resumed before its menu button is tapped.
        waitFor("Home", () -> fragment(main, DashBoardFragment.class) != null && fragment(main, DashBoardFragment.class).isResumed());
        tap(fragment(main, DashBoardFragment.class).binding.ivMenu);
        // The drawer slides open frame by frame; nothing is drawn under Robolectric to step it.
        waitFor("the menu drawer", () -> {
            main.binding.drawerLayout.computeScroll();
            // The drawer counts as open only once the start-side drawer reports open, which needs
            // the scrolling steps above.
            return main.binding.drawerLayout.isDrawerOpen(Gravity.START);
        });
        tap(fragment(main, HomeDrawFragment.class).requireView(), "Inscriptions");
        // The menu entry starts the zone activity from the main activity, so its intent is read
        // there.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PlateDetailActivity.class.getName(), detail.getComponent().getClassName());
        PlateDetailActivity zone = open(PlateDetailActivity.class, detail);
        waitFor("the zone's markets", () -> marketRow(zone, "BTC") != null);
        assertEquals("Inscription", zone.binding.tvTitle.getText().toString());
        assertNotNull(marketRow(zone, "ETH"));
        assertNotNull(marketRow(zone, "SOL"));
        // XRP belongs to Layer 1 (see the pair-sheet test) but not to the inscription zone.
        assertNull("not a member", marketRow(zone, "XRP"));
    }

    @Test
    public void pairSheetZonesTabListsTheZonesAndARowSwitchesThePage() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Opens the trade page on its cash page; the wait below also requires the page to start on
        // BTC/USDT.
        openTrade(main, R.id.tv_cash);
        waitFor("the spot page on BTC/USDT", () -> spotPage(main) != null && text(spotPage(main).binding.navTv).equals("BTC/USDT"));
        PageCashFragment page = spotPage(main);
        tap(page.binding.navTv);
        waitFor("the pair sheet", () -> sheet(main) != null && sheet(main).getBinding().tabLayout.isShown());
        MarketSearchDialogFragment sheet = sheet(main);
        // The cash account tab has to be chosen before its "Zones" entry can be tapped.
        tap(sheet.getBinding().tabLayout, "Cash account");
        tap(sheet.getBinding().getRoot(), "Zones");

        // One tab a zone, the first zone's markets under them.
        waitFor("the zones", () -> zones(main) != null && zones(main).binding.tabLayout.getTabCount() == 2);
        PlateDrawFragment zones = zones(main);
        // Tabs follow the zones' order: Layer 1 first, then Inscription.
        assertEquals("Layer 1", zones.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Inscription", zones.binding.tabLayout.getTabAt(1).getText().toString());
        // XRP is in Layer 1 only, so its cell shows the first tab's markets have loaded.
        waitFor("Layer 1's markets", () -> pairCell(zones.binding.viewpager, "XRP") != null);
        assertNotNull(pairCell(zones.binding.viewpager, "BTC"));

        // Choosing a pair must both dismiss the sheet, which makes `sheet` return null, and
        // relabel the same page fragment held in `page`.
        clickShown(pairCell(zones.binding.viewpager, "XRP"));
        waitFor("the page on XRP/USDT", () -> sheet(main) == null && text(page.binding.navTv).equals("XRP/USDT"));
    }

    private static PageCashFragment spotPage(MainActivity main) {
        return fragment(main, PageCashFragment.class, f -> f.getView() != null);
    }

    private static MarketSearchDialogFragment sheet(MainActivity main) {
        // A sheet that is no longer resumed or has lost its binding reads as null, which is how
        // dismissal is detected.
        return fragment(main, MarketSearchDialogFragment.class, f -> f.getBinding() != null && f.isResumed());
    }

    private static PlateDrawFragment zones(MainActivity main) {
        // Only a zones fragment whose view is currently shown counts, so a hidden one is not
        // returned.
        return fragment(main, PlateDrawFragment.class, f -> f.binding != null && f.getView().isShown());
    }

    /**
     * Scans only the rows the RecyclerView has attached, so a "Layer 1" card scrolled out of view
     * would not be found.
     */
    private static View zoneRow(MainActivity main) {
        PlateFragment plates = fragment(main, PlateFragment.class);
        if (plates == null || plates.getView() == null) {
            return null;
        }
        RecyclerView list = plates.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_asset_zone_name);
            if (name != null && name.getText().toString().equals("Layer 1")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown row of a base asset on the Spot page's USDT list, or null. */
    private static View spotRow(MainActivity main, String base) {
        // Uses the Spot page's USDT list only; returns null while that fragment or its view is
        // missing.
        MarketListFragment list = fragment(main, MarketListFragment.class, f -> f.marketType == MarketType.USDT && f.getView() != null);
        RecyclerView rows = list == null ? null : list.getRecyclerView();
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i).findViewById(R.id.icon_fu)).equals(base)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Matches a base asset against each attached row's `nav_tv` text in the zone's list fragment;
     * null until that fragment has a view.
     */
    private static View marketRow(PlateDetailActivity zone, String base) {
        PlateListFragment list = fragment(zone, PlateListFragment.class);
        if (list == null || list.getView() == null) {
            return null;
        }
        RecyclerView rows = list.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.nav_tv);
            if (name != null && name.getText().toString().equals(base)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
