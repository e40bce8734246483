package io.garvotix.exchange.balance.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import stubs.server.StandInServer;
import io.garvotix.exchange.balance.ui.WalletTest;

/**
 * Withdraw: from the wallet's Withdraw button and the coin list, the USDT withdrawal form (first
 * network, available amount, the day's limit; the typed address stays in view), its confirmation sheet with address and amount, the email and SMS
 * codes the exchange sends, and the success notice; the amount leaves the spot account, the fee
 * taken out of it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends WalletTest {

    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void withdrawalWithCodesLeavesTheAccount() {
        WithdrawActivity screen = coinScreen("Withdraw", "USDT", WithdrawActivity.class);
        waitFor("the withdrawal form", () -> {
            WithdrawCoinFragment f = fragment(screen, WithdrawCoinFragment.class);
            return f != null && f.selectedChain != null && f.binding.btnConfirmWithdraw.isEnabled();
        });
        WithdrawCoinFragment form = fragment(screen, WithdrawCoinFragment.class);
        assertNear("available USDT", text(form.binding.tvWithdrawAvailable), new BigDecimal("10000"));
        // The day's limit is the user's own, 2 BTC at KYC level 1 with nothing withdrawn yet, shown in USDT.
        waitFor("the daily limit", () -> !text(form.binding.tvDailyLimit).contains("--"));
        assertNear("daily limit", text(form.binding.tvDailyLimit), server.server().price("BTC/USDT").multiply(new BigDecimal("2")));

        form.binding.etWithdrawAddress.setText(ADDRESS);
        form.binding.etAmount.setText("100");
        // The form checks a typed address once typing has paused for 400 ms; the address stays in view.
        long checked = System.currentTimeMillis() + 1_000;
        waitFor("the address check", () -> System.currentTimeMillis() > checked);
        assertTrue("the typed address shows", form.binding.etWithdrawAddress.isShown());
        tap(form.binding.btnConfirmWithdraw, "Withdraw");

        waitFor("the confirmation", () -> fragment(screen, WithdrawConfirmDialogFragment.class) != null
                && fragment(screen, WithdrawConfirmDialogFragment.class).binding != null);
        WithdrawConfirmDialogFragment confirm = fragment(screen, WithdrawConfirmDialogFragment.class);
        assertEquals(ADDRESS, text(confirm.binding.tvWithdrawAddress));
        assertEquals("100", text(confirm.binding.tvWithdrawAmount));
        confirm.binding.btnConfirm.performClick();

        waitFor("the code dialog", () -> codes(confirm) != null && codes(confirm).binding != null);
        AuthVerifyDialogFragment codes = codes(confirm);
        codes.binding.emailCodeInput.getBinding().tvActionText.performClick();
        StandInServer exchange = server.server();
        waitFor("the codes to be sent", () -> exchange.lastCode(StandInServer.DEMO_EMAIL) != null
                && exchange.lastCode(StandInServer.DEMO_DIAL_CODE + StandInServer.DEMO_PHONE) != null);
        codes.binding.emailCodeInput.getEdContent().setText(exchange.lastCode(StandInServer.DEMO_EMAIL));
        codes.binding.phoneCodeInput.getEdContent().setText(exchange.lastCode(StandInServer.DEMO_DIAL_CODE + StandInServer.DEMO_PHONE));
        codes.binding.okButton.performClick();

        waitFor("the success notice", () -> screen.getSupportFragmentManager().findFragmentByTag("with_draw_success") != null);
        // The fee comes out of the 100, as the form shows what arrives.
        assertEquals(0, new BigDecimal("9900").compareTo(exchange.balance(StandInServer.DEMO_EMAIL, "cash", "USDT")));
    }

    private static AuthVerifyDialogFragment codes(WithdrawConfirmDialogFragment confirm) {
        return (AuthVerifyDialogFragment) confirm.getChildFragmentManager().findFragmentByTag("withdraw_code");
    }
}
