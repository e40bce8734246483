package io.garvotix.exchange.dashboard.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.dashboard.buysell.preview.SwapFaildFragment;
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewActivity;
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapPreviewFragment;
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapSuccessFragment;
import io.garvotix.exchange.dashboard.entity.QuickTradeType;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Convert: 100 USDT into BTC on the convert tab, the preview with the live quote from the
 * conversion stream, confirming it shows the success page; the USDT leaves spot and BTC arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class SwapTest extends AppTest {

    @Test
    public void convertsAtTheLiveQuote() {
        logIn();
        ActivityBuySellConvert convert = open(ActivityBuySellConvert.class,
                startedBy(a -> ActivityBuySellConvert.start(a, QuickTradeType.SWAP, "BTC")));
        waitFor("USDT and BTC chosen", () -> {
            SwapFragment f = fragment(convert, SwapFragment.class);
            return f != null && f.getPaymentInfo() != null && f.getCryptoAsset() != null;
        });
        SwapFragment swap = fragment(convert, SwapFragment.class);
        assertEquals("USDT", swap.getPaymentInfo().getPayAsset().getAssetCode());
        assertEquals("BTC", swap.getCryptoAsset().getAssetCode());
        // Typed into the focused sell field (the receive field follows only the focused one).
        swap.binding.xEditedSell.binding.edContent.requestFocus();
        swap.binding.xEditedSell.binding.edContent.setText("100");
        waitFor("the BTC amount", () -> swap.binding.sellCryptoButton.isEnabled());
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
        fragment(preview, SwapPreviewFragment.class).binding.mbtConfirm.performClick();

        waitFor("the result page", () -> fragment(preview, SwapSuccessFragment.class) != null
                || fragment(preview, SwapFaildFragment.class) != null);
        assertNotNull("the success page (last notice: " + lastToast() + ")", fragment(preview, SwapSuccessFragment.class));
        StandInServer exchange = server.server();
        assertNear("spot USDT", exchange.balance(StandInServer.DEMO_EMAIL, "cash", "USDT").toPlainString(), new BigDecimal("9900"));
        assertTrue("BTC arrived", exchange.balance(StandInServer.DEMO_EMAIL, "cash", "BTC").compareTo(new BigDecimal("0.5")) > 0);
    }
}
