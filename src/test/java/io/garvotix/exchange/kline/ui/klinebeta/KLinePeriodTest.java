package io.garvotix.exchange.kline.ui.klinebeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.model.ChartEntry;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import testsupport.AppTest;

/**
 * The k-line period rule: tapping a period ("4h", then "1h") reloads the chart with candles of that
 * period, and the choice is
 * kept, so the next k-line screen opens on 1h with hourly candles.
 */
@RunWith(RobolectricTestRunner.class)
public class KLinePeriodTest extends AppTest {

    private static final long HOUR = 3_600_000L;

    @Test
    public void chosenPeriodReloadsAndIsKept() {
        KLineNewActivity first = openKLine();
        first.hour4Radio.performClick();
        waitFor("4-hour candles", () -> candles(first) && spacing(first) == 4 * HOUR);
        first.hour1Radio.performClick();
        waitFor("hourly candles", () -> candles(first) && spacing(first) == HOUR);

        KLineNewActivity again = openKLine();
        assertTrue(again.hour1Radio.isChecked());
        assertEquals(HOUR, spacing(again));
    }

    private KLineNewActivity openKLine() {
        KLineNewActivity kline = open(KLineNewActivity.class,
                startedBy(a -> KLineNewActivity.start(a, "BTC/USDT", ExchangeType.CASH)));
        waitFor("the candles", () -> candles(kline));
        return kline;
    }

    private static boolean candles(KLineNewActivity kline) {
        return kline.klineAdapter != null && kline.klineAdapter.size > 2;
    }

    /** Time between the last two candles. */
    private static long spacing(KLineNewActivity kline) {
        int n = kline.klineAdapter.size;
        ChartEntry last = (ChartEntry) kline.klineAdapter.entries.get(n - 1);
        ChartEntry before = (ChartEntry) kline.klineAdapter.entries.get(n - 2);
        return last.time.getTime() - before.time.getTime();
    }
}
