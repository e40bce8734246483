package io.garvotix.exchange.balance.ui.farming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.MiningAccountListFragment;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;

/**
 * The mining account's electricity bill: from the wallet's mining page, "pay" opens the bill
 * (one month, 30 USDT) paid in BTC at a quote; confirming takes the BTC from spot and shows the
 * success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricityPaymentTest extends WalletTest {

    @Test
    public void paysTheMiningBillInBtc() {
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Mining");
        waitFor("the mining bill", () -> {
            MiningAccountListFragment f = fragment(main, MiningAccountListFragment.class);
            return f != null && f.isResumed() && f.chainDreamMiningViewModel.feeCurrentResult.getValue() != null
                    && f.chainDreamMiningViewModel.feeCurrentResult.getValue().data != null;
        });
        TextView unpaid = fragment(main, MiningAccountListFragment.class).headerBinding.tvMiningUnpaidElectricity;
        waitFor("the unpaid bill", () -> !text(unpaid).isEmpty());
        tap(unpaid, text(unpaid));
        ElectricityPaymentActivity pay = next(main, ElectricityPaymentActivity.class);
        assertEquals("30 USDT", pay.binding.tvBillAmount.getText().toString());
        waitFor("the quote", () -> pay.binding.confirmButton.isEnabled());
        assertEquals("BTC", text(pay.binding.chainName));
        String paying = text(pay.binding.payingText);
        assertTrue(paying, paying.endsWith(" BTC"));
        BigDecimal btc = new BigDecimal(paying.replace(" BTC", ""));
        assertNear("30 USDT in BTC", btc.multiply(server.server().price("BTC/USDT")).toPlainString(), new BigDecimal("30"));

        pay.binding.confirmButton.performClick();
        waitFor("the success screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(ElectricityPaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC")
                .compareTo(new BigDecimal("0.5").subtract(btc)));
    }
}
