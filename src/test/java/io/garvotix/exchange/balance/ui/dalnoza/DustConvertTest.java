package io.garvotix.exchange.balance.ui.dalnoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;

/**
 * Small balances, from the wallet's Convert small balances entry: XRP and SOL worth a few dollars are listed (the large balances are not),
 * under the tip that gives the platform token's price in BTC;
 * selecting all and confirming turns them into the platform token and closes the screen with
 * the success notice.
 */
@RunWith(RobolectricTestRunner.class)
public class DustConvertTest extends WalletTest {

    @Test
    public void convertsSmallBalancesIntoThePlatformToken() {
        StandInServer exchange = server.server();
        exchange.deposit(StandInServer.DEMO_EMAIL, "XRP", "5");
        BigDecimal tokenBefore = exchange.balance(StandInServer.DEMO_EMAIL, "cash", "ASD");
        MainActivity main = openWallet();
        tap(wallet(main), "Convert small balances");
        DalnoZaActivity dust = next(main, DalnoZaActivity.class);

        waitFor("the small balances", () -> dust.binding.recyclerView.getChildCount() > 0);
        assertEquals(List.of("XRP"), shownAssets(dust));
        assertEquals("5", text(dust.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_amount)).replaceAll("\\.0+$", ""));
        // The tip above them gives the platform token's price in BTC, which the conversion uses.
        waitFor("the tip", () -> text(dust.binding.tvTips).contains(" at 1 ASD = "));
        assertTrue(text(dust.binding.tvTips), text(dust.binding.tvTips).endsWith(" BTC."));
        BigDecimal shown = new BigDecimal(text(dust.binding.tvTips).replaceAll(".* = | BTC\\.", ""));
        BigDecimal price = exchange.price("ASD/USDT").divide(exchange.price("BTC/USDT"), 12, java.math.RoundingMode.HALF_UP);
        assertTrue("the token's price in BTC: " + shown + " shown, " + price, shown.subtract(price).abs().compareTo(new BigDecimal("0.00000002")) <= 0);

        dust.binding.cbAll.setChecked(true);
        assertTrue(dust.binding.btnConvert.isEnabled());
        dust.binding.btnConvert.performClick();
        waitFor("the confirmation", () -> confirm(dust) != null && confirm(dust).binding != null);
        confirm(dust).binding.dTvOk.performClick();

        waitFor("the screen to close", dust::isFinishing);
        assertEquals(dust.getString(R.string.app_small_exchange_success), lastToast());
        assertEquals(0, exchange.balance(StandInServer.DEMO_EMAIL, "cash", "XRP").signum());
        assertTrue("the platform token grew", exchange.balance(StandInServer.DEMO_EMAIL, "cash", "ASD").compareTo(tokenBefore) > 0);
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
