package io.garvotix.exchange.home.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity;
import io.garvotix.exchange.home.ui.ecology.fragment.AsdOtherFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Airdrop boost: the boost card offer (price, cards left); a fully verified user buys a card with
 * the platform token (and a second one from a dialog of its own), a KYC level 1 user is asked to verify
 * instead. The offer's header, with the multiplier and the places left, reads below the bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AirdropBoostTest extends AppTest {

    @Test
    public void verifiedUserBuysABoostCard() {
        logIn(StandInServer.VERIFIED_EMAIL);
        AirDropActivity airdrop = openAirdrop();
        assertTrue(texts(airdrop.binding.getRoot()).contains("200 ASD/ card"));
        // The multiplier and the places left lie below the bar, the count on a colour of its own.
        waitFor("the places left", () -> airdrop.binding.tvNumUserLeft.isShown());
        assertTrue(text(airdrop.binding.tvNumUserLeft).matches("Only \\d+ places left"));
        assertTrue(top(airdrop.binding.tvFold) >= top(airdrop.binding.toolbar) + airdrop.binding.toolbar.getHeight()
                && airdrop.binding.tvFold.getHeight() > 0 && !text(airdrop.binding.tvFold).isEmpty());
        assertTrue(top(airdrop.binding.tvNumUserLeft) > top(airdrop.binding.tvFold));
        assertNotEquals(airdrop.getColor(com.ascendex.exchange.R.color.theme_color),
                ((ColorDrawable) airdrop.binding.headerView.getBackground()).getColor());
        airdrop.binding.btnBuy.performClick();
        waitFor("the purchase dialog", () -> airdrop.getSupportFragmentManager().findFragmentByTag("AirDropBuyDialog") != null);
        DialogFragment buy = (DialogFragment) airdrop.getSupportFragmentManager().findFragmentByTag("AirDropBuyDialog");
        waitFor("the dialog's view", () -> buy.getView() != null);
        assertTrue(texts(buy.requireView()).contains("Cost: 200 ASD"));
        buy.requireView().findViewById(com.ascendex.exchange.R.id.btn_confirm).performClick();
        waitFor("the purchase", () -> server.server().balance(StandInServer.VERIFIED_EMAIL, "cash", "ASD").compareTo(new BigDecimal("5000")) != 0);
        assertEquals(0, new BigDecimal("4800").compareTo(server.server().balance(StandInServer.VERIFIED_EMAIL, "cash", "ASD")));
        waitFor("the offer updated", () -> texts(airdrop.binding.getRoot()).contains("Used 1 times"));
        assertTrue(texts(airdrop.binding.getRoot()).contains("999 left in total"));
        assertEquals("Purchase successful", lastToast());
        // A second purchase on the same screen opens a dialog that waits for its own confirmation.
        airdrop.binding.btnBuy.performClick();
        waitFor("the second dialog", () -> airdrop.getSupportFragmentManager().findFragmentByTag("AirDropBuyDialog") != null
                && ((DialogFragment) airdrop.getSupportFragmentManager().findFragmentByTag("AirDropBuyDialog")).getView() != null);
        DialogFragment again = (DialogFragment) airdrop.getSupportFragmentManager().findFragmentByTag("AirDropBuyDialog");
        waitFor("a moment", () -> true);
        assertTrue(again.isAdded() && again.getDialog() != null && again.getDialog().isShowing());
    }

    @Test
    public void levelOneUserIsAskedToVerify() {
        logIn();
        AirDropActivity airdrop = openAirdrop();
        airdrop.binding.btnBuy.performClick();
        waitFor("the verification prompt", () -> airdrop.getSupportFragmentManager().findFragmentByTag("airdrop_kyc2") != null);
        assertNull(airdrop.getSupportFragmentManager().findFragmentByTag("AirDropBuyDialog"));
    }

    private static int top(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy[1];
    }

    /** The screen opened from the platform-token hub, with the offer and the user's KYC loaded. */
    private AirDropActivity openAirdrop() {
        // The platform-token hub's "More" page lists the airdrop card.
        BtmxEcologyActivity hub = open(BtmxEcologyActivity.class, null);
        hub.binding.tabLayout.getTabAt(3).select();
        waitFor("the More page", () -> fragment(hub, AsdOtherFragment.class) != null && fragment(hub, AsdOtherFragment.class).getView() != null);
        View entry = fragment(hub, AsdOtherFragment.class).requireView().findViewById(com.ascendex.exchange.R.id.layout_airdrop_card);
        assertTrue(entry.isShown() && entry.getHeight() > 0 && texts(entry).contains(hub.getString(com.ascendex.exchange.R.string.ba_airdrop_title)));
        entry.performClick();
        AirDropActivity airdrop = open(AirDropActivity.class, shadowOf(hub).getNextStartedActivity());
        waitFor("the offer and the user's KYC", () -> airdrop.binding.btnBuy.isEnabled()
                && airdrop.userViewModel.kycLiveData.getValue() != null && airdrop.userViewModel.kycLiveData.getValue().isSuccess()
                && airdrop.viewModel.boostInfoLiveData.getValue() != null && airdrop.viewModel.boostInfoLiveData.getValue().isSuccess());
        return airdrop;
    }
}
