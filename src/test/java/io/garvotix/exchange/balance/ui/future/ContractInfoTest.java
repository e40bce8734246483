package io.garvotix.exchange.balance.ui.future;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity;
import testsupport.AppTest;

/**
 * Contract details (the futures page menu's "contract details"): BTC-PERP's contract information
 * and its funding rates.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractInfoTest extends AppTest {

    @Test
    public void contractDetailsOfBtcPerp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferFundsRecordActivity.class)
                .putExtra("futureType", TransferFundsRecordActivity.FutureType.CONTRACT_DETAILS).putExtra("symbol", "BTC-PERP");
        TransferFundsRecordActivity screen = open(TransferFundsRecordActivity.class, intent);
        waitFor("the contract details", () -> fragment(screen, FuturesContractDetailFragment.class, f -> f.getView() != null) != null);
        waitFor("the contract information", () -> texts(screen.getWindow().getDecorView()).contains("BTC-PERP Perpetual"));
        java.util.List<String> info = texts(screen.getWindow().getDecorView());
        assertTrue(info.toString(), info.contains("100X") && info.contains("1BTC") && info.contains("USDT"));

        FuturesContractDetailFragment detail = fragment(screen, FuturesContractDetailFragment.class);
        detail.binding.viewPager.setCurrentItem(2, false);
        // Funding rate history: one BTC-PERP rate every 8 hours, newest first.
        waitFor("the funding rates and interval", () -> texts(detail.getView()).stream().filter(t -> t.matches("-?\\d+\\.\\d+%")).count() >= 3
                && texts(detail.getView()).contains("Funding every 8 hours"));
        java.util.List<String> rates = texts(detail.getView());
        assertTrue(rates.toString(), rates.contains("Funding every 8 hours"));
        int first = rates.indexOf("BTC-PERP");
        java.time.LocalDateTime newest = java.time.LocalDateTime.parse(rates.get(first + 1).replace(' ', 'T'));
        java.time.LocalDateTime next = java.time.LocalDateTime.parse(rates.get(first + 4).replace(' ', 'T'));
        assertTrue(rates.toString(), newest.minusHours(8).equals(next) && rates.get(first + 2).endsWith("%"));
    }
}
