package io.garvotix.exchange.dashboard.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.dashboard.buysell.balance.SellBalanceListFragment;
import io.garvotix.exchange.dashboard.buysell.balance.SellBalanceSelectActivity;
import io.garvotix.exchange.dashboard.buysell.preview.SwapFaildFragment;
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewActivity;
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapPreviewFragment;
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapSuccessFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Selling a coin to the USDT balance: on the convert screen the side menu opens, the sell field's
 * picker lists the spot balances, ETH is chosen, USDT picked to receive and 1 ETH sold; the ETH
 * leaves spot and its value (less the spread) arrives in USDT; the preview's price is the ETH
 * that one USDT costs.
 */
@RunWith(RobolectricTestRunner.class)
public class SellTest extends AppTest {

    @Test
    public void sellsOneEthToTheUsdtBalance() {
        logIn();
        BigDecimal ethPrice = server.server().price("ETH/USDT");
        ActivityBuySellConvert convert = SwapTest.fromMenu();
        SwapFragment swap = fragment(convert, SwapFragment.class);
        pickToSell(convert, swap, "5", "ETH");
        SwapTest.pickToReceive(convert, swap, "USDT");

        swap.binding.xEditedSell.binding.edContent.requestFocus();
        swap.binding.xEditedSell.binding.edContent.setText("1");
        waitFor("the USDT amount", () -> swap.binding.sellCryptoButton.isEnabled());
        assertNear("USDT for 1 ETH", text(swap.binding.xEditedFor.binding.edContent), ethPrice);
        swap.binding.sellCryptoButton.performClick();

        Intent next = shadowOf(convert).getNextStartedActivity();
        assertNotNull("the preview opens", next);
        TransactionPreviewActivity preview = open(TransactionPreviewActivity.class, next);
        waitFor("the live quote", () -> {
            SwapPreviewFragment f = fragment(preview, SwapPreviewFragment.class);
            // The button starts enabled; it follows the quote only once one has come.
            return f != null && f.viewModel.getConvertPriceLiveData().getValue() != null
                    && f.viewModel.getConvertPriceLiveData().getValue().isSuccess() && f.binding.mbtConfirm.isEnabled();
        });
        // The price is the ETH that one USDT costs, at the quote's rate, not zero.
        SwapPreviewFragment shown = fragment(preview, SwapPreviewFragment.class);
        io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote quote = shown.viewModel.getConvertPriceLiveData().getValue().data;
        String price = text(shown.binding.tvPrice);
        assertTrue(price, price.startsWith("1 USDT ≈ ") && price.endsWith(" ETH"));
        assertNear("ETH for 1 USDT", price.substring(price.indexOf('≈') + 1),
                BigDecimal.valueOf(quote.getPayingQty()).divide(BigDecimal.valueOf(quote.getReceivingQty()), 8, java.math.RoundingMode.DOWN));
        shown.binding.mbtConfirm.performClick();
        waitFor("the result page", () -> fragment(preview, SwapSuccessFragment.class) != null
                || fragment(preview, SwapFaildFragment.class) != null);
        assertNotNull("the success page (last notice: " + lastToast() + ")", fragment(preview, SwapSuccessFragment.class));

        StandInServer exchange = server.server();
        assertEquals(0, exchange.balance(StandInServer.DEMO_EMAIL, "cash", "ETH").compareTo(new BigDecimal("4")));
        assertNear("spot USDT", exchange.balance(StandInServer.DEMO_EMAIL, "cash", "USDT").toPlainString(),
                new BigDecimal("10000").add(ethPrice));
    }

    /** Picks the balance to sell from the sell field's picker strip (labelled "From"), by its row. */
    private static void pickToSell(ActivityBuySellConvert convert, SwapFragment swap, String held, String code) {
        waitFor("the balances", () -> swap.viewModel.getAssetListLiveData().getValue() != null
                && swap.viewModel.getAssetListLiveData().getValue().isSuccess());
        assertNotNull(labelled(swap.binding.xEditedSell.binding.llInputMenu, "From"));
        clickShown(swap.binding.xEditedSell.binding.llInputMenu);
        Intent pick = shadowOf(convert).peekNextStartedActivityForResult().intent;
        assertEquals(SellBalanceSelectActivity.class.getName(), pick.getComponent().getClassName());
        SellBalanceSelectActivity picker = open(SellBalanceSelectActivity.class, pick);
        waitFor("the balance rows", () -> fragment(picker, SellBalanceListFragment.class) != null
                && row(fragment(picker, SellBalanceListFragment.class), held, code) != null);
        row(fragment(picker, SellBalanceListFragment.class), held, code).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(convert).receiveResult(shadowOf(convert).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(code + " to sell", () -> swap.getPaymentInfo() != null && code.equals(swap.getPaymentInfo().getPayAsset().getAssetCode()));
    }

    /** The picker's row of the balance whose amount reads as held of the code ("5 ETH"). */
    private static View row(SellBalanceListFragment list, String held, String code) {
        ViewGroup rows = list.binding.llBalance;
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (String t : texts(rows.getChildAt(i))) {
                if (t.startsWith(held) && t.endsWith(" " + code)) {
                    return rows.getChildAt(i);
                }
            }
        }
        return null;
    }
}
