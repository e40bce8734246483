package app.market.sort;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;

/**
 * The market lists' change and volume sorts (the column headers): by the 24 h change computed from
 * open and close, and by volume, each both ways; a row without an open price counts as unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarketSortRulesTest {

    @Test
    public void changeAndVolumeSortBothWays() {
        MarketDataUIEntity up = row("UP/USDT", "100", "110", "5");       // +10 %
        MarketDataUIEntity down = row("DN/USDT", "100", "95", "200");    // -5 %
        MarketDataUIEntity small = row("SM/USDT", "0.5", "0.51", "30");  // +2 %
        MarketDataUIEntity fresh = row("NEW/USDT", "", "3", "");         // no open yet: 0 %, no volume
        List<MarketDataUIEntity> list = new ArrayList<>(Arrays.asList(small, fresh, down, up));

        MarketSorter.sortMarketList(list, MarketSortType.H24_H);
        assertEquals(Arrays.asList(up, small, fresh, down), list);
        MarketSorter.sortMarketList(list, MarketSortType.H24_L);
        assertEquals(Arrays.asList(down, fresh, small, up), list);
        MarketSorter.sortMarketList(list, MarketSortType.VOLUME_H);
        assertEquals(Arrays.asList(down, small, up, fresh), list);
        MarketSorter.sortMarketList(list, MarketSortType.VOLUME_L);
        assertEquals(Arrays.asList(fresh, up, small, down), list);
    }

    private static MarketDataUIEntity row(String symbol, String open, String close, String volume) {
        MarketDataUIEntity e = new MarketDataUIEntity();
        e.setS(symbol);
        e.setO(open);
        e.setC(close);
        e.setV(volume);
        return e;
    }
}
