/*
 * Walks the futures quick-order path in one test. The Trade page opens on futures, its k-line
 * button starts KLineNewActivity, and a synthetic tap on the chart's last-price marker opens
 * QuickCreateOrderDialogFragment. ChartView fills the marker's rectangle only when it draws, so
 * the test reads that rectangle by reflection and forces draws onto an off-screen bitmap until it
 * is set. The first long goes through the futures agreement screen, whose result is fed back to
 * the k-line by hand before the long is tapped again.
 */
package io.garvotix.exchange.kline.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ascendex.exchange.R;
import com.wk.chart.ChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;

/**
 * The quick order of a futures chart: the Trade page's futures chart button opens the k-line; a
 * tap on the last-price mark opens the quick order, where an amount typed in is taken as it is and
 * the long side places a limit order at that price.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest extends TradingTest {

    @Test
    public void lastPriceMarkOpensTheQuickOrderThatPlacesALong() throws ReflectiveOperationException {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        // The fragment's view and its view model's symbol data must both be present before its
        // k-line button is tapped.
        waitFor("the futures page", () -> fragment(main, HomeFuturesFragment.class, f -> f.getView() != null) != null
                && fragment(main, HomeFuturesFragment.class).futuresViewModel.symbolData.getValue() != null);
        tap(fragment(main, HomeFuturesFragment.class).binding.klineImg);
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(KLineNewActivity.class.getName(), chart.getComponent().getClassName());
        KLineNewActivity kline = open(KLineNewActivity.class, chart);
        waitFor("the candles", () -> kline.klineAdapter != null && kline.klineAdapter.size > 0);

        // The mark sits where the chart draws the last price; the user taps it.
        ChartView candles = kline.findViewById(R.id.candle_chart);
        java.lang.reflect.Field mark = ChartView.class.getDeclaredField("markerRect");
        mark.setAccessible(true);
        // The RectF reference is read only once, so the polls below work only if ChartView fills
        // this same object in place.
        RectF at = (RectF) mark.get(candles);
        waitFor("the last-price mark", () -> {
            if (candles.getWidth() == 0) {
                return false;
            }
            // Drawing onto a throwaway bitmap of the view's size runs the chart's drawing code,
            // which sets the marker rectangle. A zero width would make createBitmap throw, which
            // is why width is checked first.
            candles.draw(new Canvas(Bitmap.createBitmap(candles.getWidth(), candles.getHeight(), Bitmap.Config.ARGB_8888)));
            return !at.isEmpty();
        });
        long now = SystemClock.uptimeMillis();
        // A down and an up, 50 ms apart at the marker's centre, make one tap. Both events carry
        // the same down time, as events of one gesture must.
        candles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        candles.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        waitFor("the quick order", () -> dialog(kline) != null && dialog(kline).getView() != null);
        QuickCreateOrderDialogFragment order = dialog(kline);

        order.binding.edAmount.setText("0.01");
        // This first tap does not place the order; it starts the agreement screen checked next.
        tap(order.binding.mBtnCancel);
        // The first futures order asks for the futures terms: tick, agree, back, long again.
        Intent terms = shadowOf(kline).getNextStartedActivity();
        assertEquals(ExchangeAgreementActivity.class.getName(), terms.getComponent().getClassName());
        ExchangeAgreementActivity agreement = open(ExchangeAgreementActivity.class, terms);
        agreement.binding.cbAgreement.setChecked(true);
        agreement.binding.btnAgree.performClick();
        waitFor("the terms accepted", agreement::isFinishing);
        // Robolectric does not deliver activity results by itself, so the agreement's result code
        // and intent are handed to the k-line as if it had returned.
        shadowOf(kline).receiveResult(terms, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        // The second tap, made with the terms accepted, is the one expected to reach the server,
        // as the toast confirms.
        tap(order.binding.mBtnCancel);
        waitFor("the order's confirmation", () -> "Order submitted".equals(lastToast()));
    }

    private static QuickCreateOrderDialogFragment dialog(KLineNewActivity kline) {
        // Returns null until the dialog is added under this tag, which is why the wait above polls
        // it.
        return (QuickCreateOrderDialogFragment) kline.getSupportFragmentManager().findFragmentByTag("kline_quick_order");
    }
}
