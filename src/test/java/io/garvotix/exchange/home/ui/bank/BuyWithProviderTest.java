package io.garvotix.exchange.home.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Buying through a third-party card provider: the side menu's Buy entry opens the screen on USD for
 * a coin with the providers' quotes; after the provider's disclaimer the order goes to the payment
 * service, which declines it (the stand-in approves no payment): the user is told and nothing is
 * credited. A new amount is quoted again with the provider's fee, another provider's quote is the
 * new estimate, and an amount under the
 * provider's minimum is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyWithProviderTest extends AppTest {

    @Test
    public void providerOrderIsDeclined() {
        BuyCoinWithBankCardActivity buy = fromMenu();
        assertEquals("1000", text(buy.binding.payAmountInput));
        // The provider in use is the one highlighted, and the total is the amount filled in.
        waitFor("the provider in use highlighted", () -> buy.requestParam.supplier.equals(highlighted(buy)));
        assertNear("the total", text(buy.binding.feeView), new BigDecimal("1000"));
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

    @Test
    public void newAmountIsQuotedAndTooSmallOneRefused() {
        BuyCoinWithBankCardActivity buy = fromMenu();
        // Banxa, the low-cost provider, is chosen: a 2% fee, at least 30 USD.
        BigDecimal price = new BigDecimal(buy.coinPrice).multiply(new BigDecimal("1.02"));
        String first = text(buy.binding.receiveAmountInput);
        buy.binding.payAmountInput.requestFocus();
        buy.binding.payAmountInput.setText("500");
        waitFor("the new quote", () -> !text(buy.binding.receiveAmountInput).equals(first));
        assertNear("what 500 USD buys", text(buy.binding.receiveAmountInput), new BigDecimal("500").divide(price, 8, RoundingMode.DOWN));
        assertNear("the total", text(buy.binding.feeView), new BigDecimal("500"));

        buy.binding.payAmountInput.setText("20");
        buy.binding.confirmButton.performClick();
        waitFor("the refusal", () -> lastToast() != null && lastToast().startsWith("The minimum amount is 30"));
        assertTrue(fragment(buy, SampleDialogFragment.class) == null);

        // Another provider quotes again: the estimate follows its quote.
        waitFor("the quote for 20 USD", () -> new BigDecimal("0" + text(buy.binding.receiveAmountInput)).multiply(price)
                .compareTo(new BigDecimal("100")) < 0);
        // Each quote's answer fills in for the amount the field reads when it lands, so the earlier
        // amounts' quotes still on their way would cover Simplex's: the test waits for them all.
        Object[] last = {null};
        long[] since = {0};
        waitFor("the earlier quotes in", () -> {
            if (buy.viewModel.paymentMethodList.getValue() != last[0]) {
                last[0] = buy.viewModel.paymentMethodList.getValue();
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
        String banxa = text(buy.binding.receiveAmountInput);
        int simplex = buy.paymentMethodAdapter.getData().indexOf(buy.paymentMethodAdapter.getData().stream()
                .filter(p -> "Simplex".equals(p.getSupplierName())).findFirst().get());
        clickShown(buy.binding.providerRecycler.findViewHolderForAdapterPosition(simplex).itemView);
        waitFor("Simplex's quote", () -> !text(buy.binding.receiveAmountInput).equals(banxa));
        assertEquals(text(buy.binding.receiveAmountInput), text(buy.binding.estimateView));
        waitFor("Simplex highlighted", () -> buy.paymentMethodAdapter.getData().get(simplex).getSupplier().equals(highlighted(buy)));
    }

    /** The provider of the one provider row drawn highlighted. */
    private static String highlighted(BuyCoinWithBankCardActivity buy) {
        String found = null;
        for (int i = 0; i < buy.binding.providerRecycler.getChildCount(); i++) {
            View row = buy.binding.providerRecycler.getChildAt(i);
            View box = row.findViewById(R.id.ll_bank_service_provider);
            if (shadowOf(box.getBackground()).getCreatedFromResId() == R.drawable.radio_button_background_solid_checked) {
                assertEquals("one highlighted row", null, found);
                found = text(row.findViewById(R.id.tv_bank_name));
            }
        }
        return found;
    }

    /** The buy screen as the side menu's visible, labelled Buy entry opens it, with its quotes in. */
    private static BuyCoinWithBankCardActivity fromMenu() {
        logIn();
        AppCompatActivity host = open(AppCompatActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        assertTrue(menu.binding.tvDrawBuy.isShown());
        menu.binding.tvDrawBuy.performClick();
        BuyCoinWithBankCardActivity buy = open(BuyCoinWithBankCardActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor("the currency, the coin and a provider", () -> "USD".equals(text(buy.binding.currencyText))
                && !text(buy.binding.coinText).isEmpty() && !buy.paymentMethodAdapter.getData().isEmpty()
                && buy.requestParam.supplier != null && !buy.requestParam.supplier.isEmpty()
                && !text(buy.binding.receiveAmountInput).isEmpty());
        return buy;
    }
}
