package io.garvotix.exchange.balance.ui.transferfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Transfer between accounts: spot to margin USDT, with what spot can send shown, a confirmation
 * naming amount and both accounts, and the success notice as the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends AppTest {

    @Test
    public void spotToMarginMovesTheAmount() {
        logIn();
        TransferFundActivity screen = open(TransferFundActivity.class,
                startedBy(a -> TransferFundActivity.start(a, "USDT", TransferType.CASH_TO_MARGIN)));
        waitFor("what spot can send", () -> text(screen.binding.tvAvailable).contains("10000"));
        assertEquals("USDT", text(screen.binding.tvAsset));

        screen.binding.amountInput.setText("250");
        assertTrue(screen.binding.btnConfirm.isEnabled());
        screen.binding.btnConfirm.performClick();
        waitFor("the confirmation", () -> confirmation(screen) != null && confirmation(screen).binding != null);
        SampleDialogFragment confirm = confirmation(screen);
        String asked = text(confirm.binding.tvContent);
        assertTrue(asked, asked.contains("250") && asked.contains("USDT")
                && asked.contains(text(screen.binding.tvFrom)) && asked.contains(text(screen.binding.tvTo)));
        confirm.binding.dTvOk.performClick();

        waitFor("the transfer", screen::isFinishing);
        assertEquals(screen.getString(com.ascendex.exchange.R.string.app_balance_transfers_sucess), lastToast());
        StandInServer exchange = server.server();
        assertEquals(0, new BigDecimal("9750").compareTo(exchange.balance(StandInServer.DEMO_EMAIL, "cash", "USDT")));
        assertEquals(0, new BigDecimal("1250").compareTo(exchange.balance(StandInServer.DEMO_EMAIL, "margin", "USDT")));
    }

    private static SampleDialogFragment confirmation(TransferFundActivity screen) {
        return (SampleDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("transfer_confirm");
    }
}
