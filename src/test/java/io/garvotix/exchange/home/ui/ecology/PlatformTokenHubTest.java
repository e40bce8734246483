package io.garvotix.exchange.home.ui.ecology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;
import io.garvotix.exchange.home.ui.ecology.evrato.EvraToFragment;
import io.garvotix.exchange.home.ui.ecology.fragment.BtmxFinancialFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Platform-token hub: it opens on its earn page; the private-placement page shows the user's tokens pending release;
 * unlocking part of them moves it, less the release fee, into spot.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTokenHubTest extends AppTest {

    @Test
    public void unlockingPlacementTokensMovesThemToSpot() {
        logIn();
        // Opened as the drawer and the transaction history do: on its first (earn) page.
        BtmxEcologyActivity hub = open(BtmxEcologyActivity.class, new Intent(RuntimeEnvironment.getApplication(), BtmxEcologyActivity.class));
        waitFor("the earn page", () -> fragment(hub, BtmxFinancialFragment.class) != null
                && fragment(hub, BtmxFinancialFragment.class).getView() != null);
        hub.binding.tabLayout.getTabAt(1).select();
        waitFor("the pending release", () -> {
            EvraToFragment page = fragment(hub, EvraToFragment.class);
            return page != null && page.getView() != null && texts(page.requireView()).contains("5,000.00 ");
        });
        EvraToFragment page = fragment(hub, EvraToFragment.class);
        page.binding.btnUnlock.performClick();
        waitFor("the transfer screen", () -> shadowOf(hub).peekNextStartedActivity() != null);
        TransferBtmxpActivity unlock = open(TransferBtmxpActivity.class, shadowOf(hub).getNextStartedActivity());
        waitFor("what can be unlocked", () -> unlock.transferrable != null);
        assertTrue(texts(unlock.binding.getRoot()).contains("Available: 5000"));
        unlock.binding.amountInput.setText("1000");
        assertTrue(texts(unlock.binding.getRoot()).contains("Fee: 50 (5%)"));
        unlock.binding.btnConfirm.performClick();
        waitFor("the unlock", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD").compareTo(new BigDecimal("20000")) != 0);
        assertEquals(0, new BigDecimal("20950").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD")));
        waitFor("the screen to close", unlock::isFinishing);
        assertEquals("Transfer successful", lastToast());
    }
}
