package io.garvotix.exchange.balance.ui.dalnoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;

/**
 * Small balances, from the wallet's Convert small balances entry: XRP and BTC3L worth a few dollars are listed (the large balances are not),
 * under the tip that gives the fee and the platform token's price in BTC;
 * a tap on each row's checkbox selects it, and confirming turns them into the platform token and closes the screen with
 * the success notice. The history then shows the tokens received and the fee taken, the tip's 20% of the balances' worth.
 */
@RunWith(RobolectricTestRunner.class)
public class DustConvertTest extends WalletTest {

    @Test
    public void convertsSmallBalancesIntoThePlatformToken() {
        StandInServer exchange = server.server();
        exchange.deposit(StandInServer.DEMO_EMAIL, "XRP", "5");
        exchange.deposit(StandInServer.DEMO_EMAIL, "BTC3L", "1");
        BigDecimal tokenBefore = exchange.balance(StandInServer.DEMO_EMAIL, "cash", "ASD");
        MainActivity main = openWallet();
        tap(wallet(main), "Convert small balances");
        DalnoZaActivity dust = next(main, DalnoZaActivity.class);

        waitFor("the small balances", () -> dust.binding.recyclerView.getChildCount() == 2);
        assertEquals(Set.of("XRP", "BTC3L"), new HashSet<>(shownAssets(dust)));
        // The tip above them gives the fee and the platform token's price in BTC, which the conversion uses.
        waitFor("the tip", () -> text(dust.binding.tvTips).contains(" at 1 ASD = "));
        assertTrue(text(dust.binding.tvTips), text(dust.binding.tvTips).startsWith("A fee of 20% ") && text(dust.binding.tvTips).endsWith(" BTC."));
        BigDecimal shown = new BigDecimal(text(dust.binding.tvTips).replaceAll(".* = | BTC\\.", ""));
        BigDecimal price = exchange.price("ASD/USDT").divide(exchange.price("BTC/USDT"), 12, java.math.RoundingMode.HALF_UP);
        assertTrue("the token's price in BTC: " + shown + " shown, " + price, shown.subtract(price).abs().compareTo(new BigDecimal("0.00000002")) <= 0);

        // A tap on each row's checkbox selects that balance.
        BigDecimal picked = BigDecimal.ZERO;
        for (int i = 0; i < 2; i++) {
            touch(dust.binding.recyclerView.getChildAt(i).findViewById(R.id.cb_check));
            picked = picked.add(new BigDecimal(dust.adapter.getData().get(i).getBtcValue()));
        }
        String selected = "Selected ≈ " + picked.stripTrailingZeros().toPlainString() + " BTC";
        waitFor("a balance selected", () -> dust.binding.btnConvert.isEnabled());
        assertEquals(selected, text(dust.binding.tvSelected));
        dust.binding.btnConvert.performClick();
        waitFor("the confirmation", () -> confirm(dust) != null && confirm(dust).binding != null);
        confirm(dust).binding.dTvOk.performClick();

        waitFor("the screen to close", dust::isFinishing);
        assertEquals(dust.getString(R.string.app_small_exchange_success), lastToast());
        assertEquals(0, exchange.balance(StandInServer.DEMO_EMAIL, "cash", "XRP").signum());
        assertEquals(0, exchange.balance(StandInServer.DEMO_EMAIL, "cash", "BTC3L").signum());

        // The history shows the tokens received, which the balance gained, and the fee: a fifth of what both were worth.
        tap(wallet(main), "Convert small balances");
        DalnoZaActivity again = next(main, DalnoZaActivity.class);
        tap(again, "History");
        DalnoZaHistoryListActivity history = next(again, DalnoZaHistoryListActivity.class);
        waitFor("the conversion", () -> history.binding.recyclerView.getChildCount() > 0);
        View row = history.binding.recyclerView.getChildAt(0);
        BigDecimal received = new BigDecimal(text(row.findViewById(R.id.tv_amount)).replace(" ASD", ""));
        BigDecimal fee = new BigDecimal(text(row.findViewById(R.id.tv_fee)).replace("Fee: ", ""));
        assertEquals(0, exchange.balance(StandInServer.DEMO_EMAIL, "cash", "ASD").subtract(tokenBefore).compareTo(received));
        BigDecimal share = fee.divide(fee.add(received), 4, java.math.RoundingMode.HALF_UP);
        assertEquals("the fee's share of the worth: " + fee + " of " + fee.add(received), 0, share.compareTo(new BigDecimal("0.2000")));
    }

    /** A finger's tap on the middle of the view, sent through the row that holds it as a touch is. */
    private static void touch(View view) {
        assertTrue("no size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        View row = (View) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the tap handled", () -> !row.isPressed());
    }

    private static List<String> shownAssets(DalnoZaActivity dust) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < dust.binding.recyclerView.getChildCount(); i++) {
            View row = dust.binding.recyclerView.getChildAt(i);
            out.add(text(row.findViewById(R.id.tv_asset_name)));
        }
        return out;
    }

    private static SampleDialogFragment confirm(DalnoZaActivity dust) {
        return (SampleDialogFragment) dust.getSupportFragmentManager().findFragmentByTag("SampleDialogFragment");
    }
}
