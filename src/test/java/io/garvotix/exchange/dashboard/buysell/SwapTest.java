package io.garvotix.exchange.dashboard.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.dashboard.buysell.preview.SwapFaildFragment;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.dashboard.search.SelectCryptoActivity;
import io.garvotix.exchange.dashboard.search.SelectCryptoFragment;
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewActivity;
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapPreviewFragment;
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapSuccessFragment;
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginSellFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Convert: from the side menu's Convert entry, a coin picked to receive through the receive field's
 * labelled picker (until then the field asks for a coin), the form's price row quoting ETH and then
 * BTC, 100 USDT into BTC, the preview with the live quote from the conversion stream, confirming it shows the success page;
 * the USDT leaves spot and BTC arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class SwapTest extends AppTest {

    @Test
    public void convertsAtTheLiveQuote() {
        logIn();
        ActivityBuySellConvert convert = fromMenu();
        SwapFragment swap = fragment(convert, SwapFragment.class);
        // Until a coin is picked to receive, its field says so and takes no amount.
        assertEquals("Choose the coin to receive", text(swap.binding.xEditedFor.binding.tvFullMenuTips));
        assertTrue(swap.binding.xEditedFor.binding.tvFullMenuTips.isShown());
        assertFalse(swap.binding.xEditedFor.binding.edContent.isEnabled());
        pickToReceive(convert, swap, "ETH");
        assertFalse(swap.binding.xEditedFor.binding.tvFullMenuTips.isShown());
        assertEquals("USDT", swap.getPaymentInfo().getPayAsset().getAssetCode());
        // Typed into the focused sell field (the receive field follows only the focused one).
        swap.binding.xEditedSell.binding.edContent.requestFocus();
        swap.binding.xEditedSell.binding.edContent.setText("100");
        // The form's price row shows the quote of each pair picked, and keeps showing it.
        waitFor("the ETH quote", () -> text(swap.binding.covertPriceText).matches("1 ETH ≈ [0-9.,]+ USDT"));
        pickToReceive(convert, swap, "BTC");
        waitFor("the BTC quote", () -> text(swap.binding.covertPriceText).matches("1 BTC ≈ [0-9.,]+ USDT"));
        convertsToBtc(convert, swap);
    }

    /**
     * Signed out, the Swap page's "Convert" opens the login form; signed in there, the screen
     * opens again on the signed-in convert form with the user's balance, where 100 USDT go into BTC.
     */
    @Test
    public void signingInFromTheSignedOutPageOpensTheConvertForm() {
        ActivityBuySellConvert guest = menuSwap();
        waitFor("the signed-out page", () -> fragment(guest, UnLoginSellFragment.class) != null
                && fragment(guest, UnLoginSellFragment.class).getView() != null);
        tap(fragment(guest, UnLoginSellFragment.class).requireView(), "Convert");
        Intent toLogin = shadowOf(guest).getNextStartedActivityForResult().intent;
        SsoLoginActivity login = open(SsoLoginActivity.class, toLogin);
        submitEmailLogin(login, StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);
        // What the system does with a finished screen's result: it reaches the screen that started it.
        shadowOf(guest).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue("the signed-out screen closes", guest.isFinishing());
        ActivityBuySellConvert convert = usdtToPay(open(ActivityBuySellConvert.class, shadowOf(guest).getNextStartedActivity()));
        SwapFragment swap = fragment(convert, SwapFragment.class);
        waitFor("the balance", () -> text(swap.binding.xEditedSell.binding.tvInputErrorSub).endsWith(" USDT"));
        assertEquals("Balance: ", text(swap.binding.xEditedSell.binding.tvInputErrorContent));
        assertNear("the USDT balance", text(swap.binding.xEditedSell.binding.tvInputErrorSub),
                server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT"));
        pickToReceive(convert, swap, "BTC");
        swap.binding.xEditedSell.binding.edContent.requestFocus();
        swap.binding.xEditedSell.binding.edContent.setText("100");
        convertsToBtc(convert, swap);
    }

    /** More USDT typed than the balance holds: the balance line turns red, its warning icon drawn beside it. */
    @Test
    public void amountAboveTheBalanceShowsTheWarningIcon() {
        logIn();
        ActivityBuySellConvert convert = fromMenu();
        SwapFragment swap = fragment(convert, SwapFragment.class);
        TextView error = swap.binding.xEditedSell.binding.tvInputErrorContent;
        waitFor("the balance", () -> text(swap.binding.xEditedSell.binding.tvInputErrorSub).endsWith(" USDT"));
        swap.binding.xEditedSell.binding.edContent.requestFocus();
        swap.binding.xEditedSell.binding.edContent.setText("20000");
        waitFor("the balance line in red", () -> error.getCurrentTextColor() == convert.getColor(R.color.x_error));
        Drawable icon = error.getCompoundDrawables()[2];
        assertTrue("the warning icon", error.isShown() && icon != null && !icon.getBounds().isEmpty());
    }

    /** The form's 100 USDT into BTC, confirmed at the preview's live quote: the success page, the USDT spent and BTC arrived. */
    private void convertsToBtc(ActivityBuySellConvert convert, SwapFragment swap) {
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
        // The amount under the title is the BTC received.
        assertEquals("You receive", text(fragment(preview, SwapPreviewFragment.class).binding.tvPreviewTitle));
        assertTrue(text(fragment(preview, SwapPreviewFragment.class).binding.tvAmount).endsWith(" BTC"));
        fragment(preview, SwapPreviewFragment.class).binding.mbtConfirm.performClick();

        waitFor("the result page", () -> fragment(preview, SwapSuccessFragment.class) != null
                || fragment(preview, SwapFaildFragment.class) != null);
        assertNotNull("the success page (last notice: " + lastToast() + ")", fragment(preview, SwapSuccessFragment.class));
        StandInServer exchange = server.server();
        assertNear("spot USDT", exchange.balance(StandInServer.DEMO_EMAIL, "cash", "USDT").toPlainString(), new BigDecimal("9900"));
        assertTrue("BTC arrived", exchange.balance(StandInServer.DEMO_EMAIL, "cash", "BTC").compareTo(new BigDecimal("0.5")) > 0);
    }

    /** The convert screen as the side menu's visible, labelled Convert entry opens it, USDT to pay with. */
    static ActivityBuySellConvert fromMenu() {
        return usdtToPay(menuSwap());
    }

    /** The quick-trade screen as the side menu's visible, labelled Convert entry opens it. */
    private static ActivityBuySellConvert menuSwap() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        assertTrue(menu.binding.tvDrawSwap.isShown());
        menu.binding.tvDrawSwap.performClick();
        return open(ActivityBuySellConvert.class, shadowOf(host).getNextStartedActivity());
    }

    /** The signed-in convert form once it has USDT to pay with. */
    private static ActivityBuySellConvert usdtToPay(ActivityBuySellConvert convert) {
        waitFor("USDT to pay with", () -> {
            SwapFragment f = fragment(convert, SwapFragment.class);
            return f != null && f.getPaymentInfo() != null && f.binding.xEditedFor.binding.llInputMenu.isShown();
        });
        return convert;
    }

    /** Picks the crypto to receive from the list the receive field opens. */
    static void pickToReceive(ActivityBuySellConvert convert, SwapFragment swap, String code) {
        // The receive field's picker strip, labelled "To".
        assertNotNull(labelled(swap.binding.xEditedFor.binding.llInputMenu, "To"));
        clickShown(swap.binding.xEditedFor.binding.llInputMenu);
        SelectCryptoActivity picker = open(SelectCryptoActivity.class, shadowOf(convert).peekNextStartedActivityForResult().intent);
        waitFor(code + " in the list", () -> row(picker, code) >= 0);
        fragment(picker, SelectCryptoFragment.class).binding.recyclerView
                .findViewHolderForAdapterPosition(row(picker, code)).itemView.performClick();
        shadowOf(convert).receiveResult(shadowOf(convert).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(code + " to receive", () -> swap.getCryptoAsset() != null && code.equals(swap.getCryptoAsset().getAssetCode()));
    }

    /** The list position of the crypto in the picker, or -1 while it is not shown. */
    private static int row(SelectCryptoActivity picker, String code) {
        SelectCryptoFragment list = fragment(picker, SelectCryptoFragment.class);
        if (list == null || list.getView() == null || list.binding.recyclerView.getChildCount() == 0) {
            return -1;
        }
        java.util.List<?> data = list.selectCryptoAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(((io.garvotix.exchange.dashboard.entity.CryptoAsset) data.get(i)).getAssetCode())
                    && list.binding.recyclerView.findViewHolderForAdapterPosition(i) != null) {
                return i;
            }
        }
        return -1;
    }
}
