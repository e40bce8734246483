package io.garvotix.exchange.home.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Buying through a third-party card provider: the screen opens on USD for a coin with the
 * providers' quotes; after the provider's disclaimer the order goes to the payment service, which
 * declines it (the stand-in approves no payment): the user is told and nothing is credited.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyWithProviderTest extends AppTest {

    @Test
    public void providerOrderIsDeclined() {
        logIn();
        BuyCoinWithBankCardActivity buy = open(BuyCoinWithBankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyCoinWithBankCardActivity.class));
        waitFor("the currency, the coin and a provider", () -> "USD".equals(text(buy.binding.currencyText))
                && !text(buy.binding.coinText).isEmpty() && !buy.paymentMethodAdapter.getData().isEmpty()
                && buy.requestParam.supplier != null && !buy.requestParam.supplier.isEmpty()
                && buy.binding.confirmButton.isEnabled());
        assertEquals("1000", text(buy.binding.payAmountInput));
        assertTrue(buy.paymentMethodAdapter.getData().stream().anyMatch(p -> "Simplex".equals(p.getSupplierName())));
        assertTrue(buy.paymentMethodAdapter.getData().stream().anyMatch(p -> "Banxa".equals(p.getSupplierName())));
        String coin = text(buy.binding.coinText);
        BigDecimal before = server.server().balance(StandInServer.DEMO_EMAIL, "cash", coin);

        buy.binding.confirmButton.performClick();
        waitFor("the provider's disclaimer", () -> fragment(buy, SampleDialogFragment.class) != null
                && fragment(buy, SampleDialogFragment.class).getView() != null);
        fragment(buy, SampleDialogFragment.class).getView().findViewById(R.id.d_tv_ok).performClick();

        waitFor("the refusal", () -> lastToast() != null && lastToast().contains("declined"));
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", coin).compareTo(before));
    }
}
