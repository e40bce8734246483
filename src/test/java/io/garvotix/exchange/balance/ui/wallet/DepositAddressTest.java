package io.garvotix.exchange.balance.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.wallet.deposit.DepositCoinFragment;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;

/**
 * Deposit: signed in through the login form from the Wallet tab, then from the wallet's Deposit
 * button and the coin list, the coin's deposit screen shows the coin below its title bar and the
 * user's address on the first network, with its QR code and its own copy button beside it;
 * picking the other network shows that network's address. BTC's address copies the same way, and
 * XRP's destination tag by the copy button in the tag row.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositAddressTest extends WalletTest {

    @Test
    public void showsAndCopiesTheAddressOfEachNetwork() {
        // Signed out, the Wallet tab opens the login screen; the user signs in there and comes back.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rgTabX, "Wallet");
        SsoLoginActivity login = next(main, SsoLoginActivity.class);
        submitEmailLogin(login, StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);

        DepositCoinActivity screen = coinScreen(walletTab(main), "Deposit", "USDT", DepositCoinActivity.class);
        waitFor("the address", () -> address(screen).startsWith("0x"));
        DepositCoinFragment deposit = fragment(screen, DepositCoinFragment.class);
        // The coin reads below the title bar, whose deposit history entry shows where it can be tapped.
        assertEquals("USDT", text(screen.binding.tvAssetCode));
        assertFilterRowAbove(screen.binding.toolBar, screen.binding.rlChooseCoin);
        assertTrue("the deposit history entry is on screen", onScreen(screen.binding.tvTitleRight));
        String erc20 = address(screen);
        assertTrue("an ERC20 address: " + erc20, erc20.matches("0x[0-9a-f]{40}"));
        assertEquals(View.VISIBLE, deposit.binding.ivAddressQrc.getVisibility());

        // The address is copied by its own copy button, drawn beside it; the coin has no tag row.
        assertEquals(erc20, copied(deposit.binding.rlAddress, deposit.binding.btnCodeCopy, "Copy address"));
        assertEquals(View.GONE, deposit.binding.linearTag.getVisibility());

        GridView networks = deposit.binding.gridView;
        assertEquals("ERC20 and TRC20", 2, networks.getAdapter().getCount());
        networks.performItemClick(networks.getAdapter().getView(1, null, networks), 1, networks.getAdapter().getItemId(1));
        waitFor("the TRC20 address", () -> address(screen).startsWith("T"));
        assertTrue("a TRC20 address: " + address(screen), address(screen).matches("T[1-9A-HJ-NP-Za-km-z]{33}"));
        assertNotEquals(erc20, address(screen));

        // BTC's address is copied the same way; XRP's tag by the copy button of the tag row.
        screen.finish();
        DepositCoinActivity btc = coinScreen(main, "Deposit", "BTC", DepositCoinActivity.class);
        waitFor("the BTC address", () -> address(btc).startsWith("bc1q"));
        DepositCoinFragment btcDeposit = fragment(btc, DepositCoinFragment.class);
        assertEquals(address(btc), copied(btcDeposit.binding.rlAddress, btcDeposit.binding.btnCodeCopy, "Copy address"));
        btc.finish();
        DepositCoinActivity xrp = coinScreen(main, "Deposit", "XRP", DepositCoinActivity.class);
        waitFor("the XRP address", () -> !address(xrp).isEmpty());
        DepositCoinFragment xrpDeposit = fragment(xrp, DepositCoinFragment.class);
        String tag = text(xrpDeposit.binding.tvTagCode);
        assertTrue("a destination tag: " + tag, tag.matches("[0-9]{6}"));
        assertEquals("XRP Destination Tag", text(xrpDeposit.binding.tvDepositTag));
        assertEquals(tag, copied(xrpDeposit.binding.linearTag, xrpDeposit.binding.btnTagCopy, "Copy tag"));
        assertEquals(address(xrp), copied(xrpDeposit.binding.rlAddress, xrpDeposit.binding.btnCodeCopy, "Copy address"));
    }

    /**
     * Taps the copy button labelled so within its row, which shows its picture beside the text
     * it copies, and answers what the clipboard then holds.
     */
    private static String copied(View row, ImageButton button, String label) {
        assertTrue(label + " drawn", button.getDrawable() != null && button.getWidth() > 0 && button.getHeight() > 0);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        tap(row, label);
        waitFor("the copy", () -> clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String address(DepositCoinActivity screen) {
        DepositCoinFragment deposit = fragment(screen, DepositCoinFragment.class);
        return deposit == null || deposit.binding == null ? "" : text(deposit.binding.tvAddress);
    }
}
