package io.garvotix.exchange.home.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Airdrop boost: the boost card offer (price, cards left); a fully verified user buys a card with
 * the platform token, a KYC level 1 user is asked to verify instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AirdropBoostTest extends AppTest {

    @Test
    public void verifiedUserBuysABoostCard() {
        logIn(StandInServer.VERIFIED_EMAIL);
        AirDropActivity airdrop = openAirdrop();
        assertTrue(texts(airdrop.binding.getRoot()).contains("200 ASD/ card"));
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
    }

    @Test
    public void levelOneUserIsAskedToVerify() {
        logIn();
        AirDropActivity airdrop = openAirdrop();
        airdrop.binding.btnBuy.performClick();
        waitFor("the verification prompt", () -> airdrop.getSupportFragmentManager().findFragmentByTag("airdrop_kyc2") != null);
        assertNull(airdrop.getSupportFragmentManager().findFragmentByTag("AirDropBuyDialog"));
    }

    /** The screen as the platform-token hub opens it, with the offer and the user's KYC loaded. */
    private AirDropActivity openAirdrop() {
        AirDropActivity airdrop = open(AirDropActivity.class, null);
        waitFor("the offer and the user's KYC", () -> airdrop.binding.btnBuy.isEnabled()
                && airdrop.userViewModel.kycLiveData.getValue() != null && airdrop.userViewModel.kycLiveData.getValue().isSuccess()
                && airdrop.viewModel.boostInfoLiveData.getValue() != null && airdrop.viewModel.boostInfoLiveData.getValue().isSuccess());
        return airdrop;
    }
}
