package io.garvotix.exchange.kline.ui.klinebeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.kline.ui.fragment.KlineOrderListFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import testsupport.AppTest;

/**
 * A market's k-line screen: the pair and its last price in the header, candles in the chart and
 * the order book (bids below, asks above the last price) in the first tab, all fed by the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineTest extends AppTest {

    @Test
    public void showsPriceCandlesAndOrderBookOfThePair() {
        KLineNewActivity kline = open(KLineNewActivity.class,
                startedBy(a -> KLineNewActivity.start(a, "btc/usdt", ExchangeType.CASH)));
        BigDecimal price = server.server().price("BTC/USDT");

        assertEquals("BTC/USDT", text(kline.symbolText));
        waitFor("the last price", () -> !text(kline.priceText).equals("--") && !text(kline.priceText).isEmpty());
        assertNear("last price", text(kline.priceText), price);

        waitFor("the candles", () -> kline.klineAdapter != null && kline.klineAdapter.size > 0);

        waitFor("the order book", () -> {
            KlineOrderListFragment book = fragment(kline, KlineOrderListFragment.class);
            return book != null && book.binding != null && book.binding.rcy.getChildCount() > 0
                    && !text(book.binding.rcy.getChildAt(0).findViewById(R.id.bid_price)).isEmpty();
        });
        KlineOrderListFragment book = fragment(kline, KlineOrderListFragment.class);
        assertEquals(View.GONE, book.binding.progressBar.getVisibility());
        View best = book.binding.rcy.getChildAt(0);
        BigDecimal bid = number(best.findViewById(R.id.bid_price));
        BigDecimal ask = number(best.findViewById(R.id.ask_price));
        assertTrue("best bid " + bid + " below best ask " + ask, bid.compareTo(ask) < 0);
        assertNear("best bid", bid.toPlainString(), server.server().price("BTC/USDT"));
        RecyclerView rows = book.binding.rcy;
        assertTrue("several levels each side", rows.getChildCount() >= 5);
    }

    private static BigDecimal number(TextView view) {
        return new BigDecimal(text(view).replace(",", ""));
    }
}
