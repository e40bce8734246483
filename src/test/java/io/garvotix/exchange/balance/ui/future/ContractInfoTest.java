/*
 * Checks the futures contract details screen for BTC-PERP, driven through the app's own screens
 * under Robolectric. The test opens the futures trade page and waits until it shows BTC-PERP. It
 * then picks "contract details" from the "more" popup, which `menuItem` finds by laying out the
 * popup's list itself. Next it opens the recorded intent as its own activity and reads every text
 * in the window in view-tree order. Each figure is checked as the text right after its title.
 * Last, it switches to the third pager page to check the funding rate history.
 */
package io.garvotix.exchange.balance.ui.future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;

/**
 * Contract details (the futures page's "more" menu, "contract details"): BTC-PERP's contract
 * information and its funding rates.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractInfoTest extends TradingTest {

    @Test
    public void contractDetailsOfBtcPerp() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the futures page", () -> fragment(main, HomeFuturesFragment.class, f -> f.getView() != null) != null
                && "BTC-PERP".equals(fragment(main, HomeFuturesFragment.class).futuresViewModel.getCurrentSymbol()));
        tap(fragment(main, HomeFuturesFragment.class).binding.layoutMore);
        waitFor("the menu", () -> menuItem(main.getString(R.string.app_futures_contract_details)) != null);
        tap(menuItem(main.getString(R.string.app_futures_contract_details)));
        // Robolectric only records the intent from the menu tap without starting the activity, so
        // the next line opens the screen from that intent.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(TransferFundsRecordActivity.class.getName(), details.getComponent().getClassName());
        TransferFundsRecordActivity screen = open(TransferFundsRecordActivity.class, details);
        waitFor("the contract details", () -> fragment(screen, FuturesContractDetailFragment.class, f -> f.getView() != null) != null);
        String fundingTime = main.getString(R.string.app_futures_contract_funding_time);
        // The contract's pricing (funding times, open interest) loads apart from its specification.
        waitFor("the contract information and pricing", () -> {
            java.util.List<String> shown = texts(screen.getWindow().getDecorView());
            // The `indexOf` check must pass before `get(indexOf + 1)`; otherwise a missing title
            // gives -1 + 1 = 0 and the window's first text would be read as the funding time.
            return shown.contains("BTC-PERP Perpetual") && shown.indexOf(fundingTime) >= 0
                    && shown.get(shown.indexOf(fundingTime) + 1).endsWith("(UTC)");
        });
        java.util.List<String> info = texts(screen.getWindow().getDecorView());
        assertTrue(info.toString(), info.contains("100X") && info.contains("1BTC") && info.contains("USDT"));
        // Each specification figure follows its title.
        assertEquals("1BTC", info.get(info.indexOf(main.getString(R.string.app_futures_contract_size)) + 1));
        assertEquals("USDT", info.get(info.indexOf(main.getString(R.string.app_futures_contract_settled_in)) + 1));

        FuturesContractDetailFragment detail = fragment(screen, FuturesContractDetailFragment.class);
        // Passing false switches to page index 2 without the scroll animation, so the funding
        // history page is current at once.
        detail.binding.viewPager.setCurrentItem(2, false);
        // Funding rate history: one BTC-PERP rate every 8 hours, newest first.
        waitFor("the funding rates and interval", () -> texts(detail.getView()).stream().filter(t -> t.matches("-?\\d+\\.\\d+%")).count() >= 3
                && texts(detail.getView()).contains("Funding every 8 hours"));
        java.util.List<String> rates = texts(detail.getView());
        assertTrue(rates.toString(), rates.contains("Funding every 8 hours"));
        // Each history row reads symbol, time, rate, so `first + 1` is the newest time, `first +
        // 2` its rate and `first + 4` the next row's time.
        int first = rates.indexOf("BTC-PERP");
        // The date and time are joined by a space; swapping it for 'T' lets `LocalDateTime.parse`
        // read the ISO form, so a newest time of 16:00 must give 08:00 the same day for the next
        // row.
        java.time.LocalDateTime newest = java.time.LocalDateTime.parse(rates.get(first + 1).replace(' ', 'T'));
        java.time.LocalDateTime next = java.time.LocalDateTime.parse(rates.get(first + 4).replace(' ', 'T'));
        assertTrue(rates.toString(), newest.minusHours(8).equals(next) && rates.get(first + 2).endsWith("%"));
    }

    /** The shown row of the futures "more" menu with the title, or null. */
    private static View menuItem(String title) {
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = menu == null || !menu.isShowing() ? null : menu.getContentView().findViewById(R.id.rv_futures_menu);
        if (rows != null) {
            // An unmeasured, unlaid RecyclerView holds no child rows, so it is sized here to 1000
            // by 2000 pixels to make `getChildCount` count its bound rows.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
        }
        // Testing `rows != null` in the loop condition makes a missing or hidden popup fall
        // through to the null return.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_menu_title);
            if (title.equals(text(name))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
