package io.garvotix.exchange.balance.ui.farming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.MiningAccountListFragment;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;

/**
 * The wallet's mining page: its electricity bill, where "pay" opens the bill
 * (one month, 30 USDT) paid in BTC at a quote; confirming takes the BTC from spot and shows the
 * success screen; and its withdrawal of the mined coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricityPaymentTest extends WalletTest {

    /**
     * The header reads the mining balance after its title; "Withdraw mined coins" moves what the
     * mining account holds to the cash account: the header's mining balance then drops to what has
     * been mined since.
     */
    @Test
    public void withdrawingMinedCoinsEmptiesTheHeader() {
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Mining");
        waitFor("the mining page", () -> fragment(main, MiningAccountListFragment.class, f -> f.isResumed()) != null);
        MiningAccountListFragment page = fragment(main, MiningAccountListFragment.class, f -> f.isResumed());
        TextView balance = page.headerBinding.tvMiningSpot;
        waitFor("the mining balance", () -> amount(balance).signum() > 0);
        BigDecimal before = amount(balance);
        assertValuesFollowTitles(page.headerBinding.getRoot(), R.id.tv_balance_mining_title, R.id.tv_mining_spot);

        tap(page.headerBinding.getRoot(), "Withdraw mined coins");
        waitFor("the transfer notice", () -> "Transfer successful".equals(lastToast()));
        waitFor("the header's mining balance to drop", () -> amount(balance).compareTo(before.movePointLeft(2)) < 0);
    }

    /** The number a text shows (commas left out), or -1 while it shows none. */
    private static BigDecimal amount(TextView view) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9][0-9,]*(\\.[0-9]+)?").matcher(text(view));
        return m.find() ? new BigDecimal(m.group().replace(",", "")) : BigDecimal.ONE.negate();
    }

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
        // The rate is the quote's 30 USDT over its BTC, to nine places.
        assertEquals("1 BTC=" + new BigDecimal("30").divide(btc, 9, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " USDT",
                text(pay.binding.rateText));

        pay.binding.confirmButton.performClick();
        waitFor("the success screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(ElectricityPaymentSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC")
                .compareTo(new BigDecimal("0.5").subtract(btc)));
    }
}
