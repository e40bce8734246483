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

import io.garvotix.exchange.dashboard.DashBoardFragment;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.trading.draw.zone.PlateListFragment;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Sectors on the Markets tab: the "Layer 1" zone with its rising/falling counts and leader; tapping
 * it opens the zone, whose list holds its assets' USDT markets, each row opening its chart. The side menu's "Inscriptions"
 * opens the inscription zone with its markets.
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
        String upDown = ((TextView) row.findViewById(R.id.tv_up_down)).getText().toString();
        assertTrue(upDown, upDown.matches("\\d+ up / \\d+ down"));
        assertTrue(((TextView) row.findViewById(R.id.tv_lead)).getText().toString().startsWith("Leader "));

        Intent detail = startedBy(a -> tap(row));
        assertEquals(PlateDetailActivity.class.getName(), detail.getComponent().getClassName());
        PlateDetailActivity zone = open(PlateDetailActivity.class, detail);
        assertEquals("Layer 1", zone.binding.tvTitle.getText().toString());
        assertEquals(upDown, zone.binding.tvUpDown.getText().toString().split("  ")[0]);
        waitFor("the zone's markets", () -> marketRow(zone, "BTC") != null);
        assertNotNull(marketRow(zone, "ETH"));
        assertNotNull(marketRow(zone, "SOL"));

        // A row opens its pair's chart.
        clickShown(marketRow(zone, "ETH").findViewById(R.id.item_cell));
        Intent chart = shadowOf(zone).getNextStartedActivity();
        assertEquals(KLineNewActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("ETH/USDT", chart.getStringExtra("symbol"));
    }

    @Test
    public void sideMenuInscriptionsOpensThatZonesMarkets() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("Home", () -> fragment(main, DashBoardFragment.class) != null && fragment(main, DashBoardFragment.class).isResumed());
        tap(fragment(main, DashBoardFragment.class).binding.ivMenu);
        // The drawer slides open frame by frame; nothing is drawn under Robolectric to step it.
        waitFor("the menu drawer", () -> {
            main.binding.drawerLayout.computeScroll();
            return main.binding.drawerLayout.isDrawerOpen(Gravity.START);
        });
        tap(fragment(main, HomeDrawFragment.class).requireView(), "Inscriptions");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PlateDetailActivity.class.getName(), detail.getComponent().getClassName());
        PlateDetailActivity zone = open(PlateDetailActivity.class, detail);
        waitFor("the zone's markets", () -> marketRow(zone, "BTC") != null);
        assertEquals("Inscription", zone.binding.tvTitle.getText().toString());
        assertNotNull(marketRow(zone, "ETH"));
        assertNotNull(marketRow(zone, "SOL"));
        assertNull("not a member", marketRow(zone, "XRP"));
    }

    private static View zoneRow(MainActivity main) {
        PlateFragment plates = fragment(main, PlateFragment.class);
        if (plates == null || plates.getView() == null) {
            return null;
        }
        RecyclerView list = plates.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().equals("Layer 1")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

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
