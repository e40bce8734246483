package io.garvotix.exchange.market.ui.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.market.ui.etf.market.ETF_SORT;
import io.garvotix.exchange.market.ui.etf.market.EtfTabFragment;
import io.garvotix.exchange.market.ui.etf.market.MarketEtfListFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.TradingTest;

/**
 * The leveraged-token market on the Markets tab's ETF page: the Long list holds BTC3L/USDT near its
 * price and no spot pair, the Short list not BTC3L; tapping the token opens its chart.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfMarketTest extends TradingTest {

    @Test
    public void longListHoldsTheLongTokenAndOpensItsChart() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rbTabMarket);
        waitFor("the markets tab", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null);
        // The leveraged-token page of the Markets tab; it opens on its Long list.
        tapTab(fragment(main, MarketFragment.class).binding.tabLayout, "Leveraged tokens");

        waitFor("the BTC3L row", () -> row(list(main, ETF_SORT.LONG), "BTC3L") != null);
        View row = row(list(main, ETF_SORT.LONG), "BTC3L");
        assertEquals("/USDT", ((TextView) row.findViewById(R.id.icon_zhu)).getText().toString());
        assertNear("BTC3L's price", ((TextView) row.findViewById(R.id.icon_close)).getText().toString(),
                server.server().price("BTC3L/USDT"));
        assertNull("spot pairs are not leveraged tokens", row(list(main, ETF_SORT.LONG), "BTC"));

        EtfTabFragment etf = fragment(main, EtfTabFragment.class);
        etf.binding.tabLayout.getTabAt(1).select();
        // The page sorts the loaded markets off the main thread; a second lets its rows come in.
        long[] shown = {0};
        waitFor("the Short list", () -> {
            if (list(main, ETF_SORT.SHORT) == null) {
                return false;
            }
            shown[0] = shown[0] == 0 ? System.currentTimeMillis() : shown[0];
            return System.currentTimeMillis() - shown[0] > 1000;
        });
        assertNull("BTC3L is no short token", row(list(main, ETF_SORT.SHORT), "BTC3L"));

        etf.binding.tabLayout.getTabAt(0).select();
        waitFor("the Long list again", () -> row(list(main, ETF_SORT.LONG), "BTC3L") != null);
        Intent chart = startedBy(a -> tap(row(list(main, ETF_SORT.LONG), "BTC3L").findViewById(R.id.marker_rl_cell)));
        assertEquals(KLineNewActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("BTC3L/USDT", chart.getStringExtra("symbol"));
        assertEquals(ExchangeType.CASH, chart.getSerializableExtra("exchangeType"));
    }

    /** The shown token list of one tab of the ETF page, or null. */
    private static MarketEtfListFragment list(MainActivity main, ETF_SORT sort) {
        return fragment(main, MarketEtfListFragment.class, f -> f.getView() != null && f.isResumed()
                && f.getArguments().getSerializable(MarketEtfListFragment.ETF_SORT) == sort);
    }

    /** The shown row of a base asset, or null. */
    private static View row(MarketEtfListFragment list, String base) {
        if (list == null) {
            return null;
        }
        RecyclerView rows = list.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.icon_fu);
            if (name != null && name.getText().toString().equals(base)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
