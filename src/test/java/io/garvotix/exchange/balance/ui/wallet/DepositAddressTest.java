package io.garvotix.exchange.balance.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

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
 * user's address on the first network, with its QR code and a copy button; picking the other
 * network shows that network's address.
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

        deposit.binding.btnCodeCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor("the copy", clipboard::hasPrimaryClip);
        assertEquals(erc20, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        GridView networks = deposit.binding.gridView;
        assertEquals("ERC20 and TRC20", 2, networks.getAdapter().getCount());
        networks.performItemClick(networks.getAdapter().getView(1, null, networks), 1, networks.getAdapter().getItemId(1));
        waitFor("the TRC20 address", () -> address(screen).startsWith("T"));
        assertTrue("a TRC20 address: " + address(screen), address(screen).matches("T[1-9A-HJ-NP-Za-km-z]{33}"));
        assertNotEquals(erc20, address(screen));
    }

    private static String address(DepositCoinActivity screen) {
        DepositCoinFragment deposit = fragment(screen, DepositCoinFragment.class);
        return deposit == null || deposit.binding == null ? "" : text(deposit.binding.tvAddress);
    }
}
