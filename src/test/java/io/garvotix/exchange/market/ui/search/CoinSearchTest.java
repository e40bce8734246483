package io.garvotix.exchange.market.ui.search;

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

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Searching a pair: the Markets tab's search box opens the coin search; typing "sol" lists the
 * SOL/USDT spot market (and not BTC); tapping it opens SOL/USDT's k-line.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinSearchTest extends TradingTest {

    @Test
    public void typingFindsThePairAndTappingOpensItsChart() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rbTabMarket);
        waitFor("the markets", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null
                && BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue() != null
                && !((java.util.List<?>) BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue()).isEmpty());
        Intent search = startedBy(a -> tap(fragment(main, MarketFragment.class).binding.tvSearch));
        assertEquals(CoinSearchActivity.class.getName(), search.getComponent().getClassName());

        CoinSearchActivity activity = open(CoinSearchActivity.class, search);
        // The field reports typing after a 300 ms pause, and not the text it opened with.
        long opened = System.currentTimeMillis();
        waitFor("the search field to settle", () -> System.currentTimeMillis() - opened > 600);
        activity.binding.etSearch.editText.setText("sol");
        waitFor("SOL/USDT among the results", () -> row(spotResults(activity), "SOL") != null);
        assertNull("BTC does not match", row(spotResults(activity), "BTC"));
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

        Intent chart = startedBy(a -> tap(row(spotResults(activity), "SOL")));
        assertEquals(KLineNewActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("SOL/USDT", chart.getStringExtra("symbol"));
        assertEquals(ExchangeType.CASH, chart.getSerializableExtra("exchangeType"));
    }

    private static SearchResultFragment spotResults(CoinSearchActivity activity) {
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
            if (name != null && ((TextView) name).getText().toString().equals(base)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
