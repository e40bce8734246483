package io.garvotix.exchange.account.ui.mine.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycPersonalAuthFragment;
import testsupport.AppTest;

/**
 * KYC status: the identity screen's personal tab shows the user's level (KYC 1 verified, for the
 * seeded user), the verified name and document, and offers to start KYC 2 or edit KYC 1.
 */
@RunWith(RobolectricTestRunner.class)
public class KycStatusTest extends AppTest {

    @Test
    public void personalTabShowsLevelOneVerified() {
        logIn();
        KYCActivity kyc = open(KYCActivity.class, startedBy(KYCActivity::start));
        waitFor("the KYC state", () -> {
            KycPersonalAuthFragment personal = fragment(kyc, KycPersonalAuthFragment.class);
            return personal != null && personal.getView() != null
                    && text(personal.binding.tvCurrentKycLevel).equals("KYC 1");
        });
        KycPersonalAuthFragment personal = fragment(kyc, KycPersonalAuthFragment.class);
        assertEquals(View.VISIBLE, personal.binding.cardKyc1VerifyStatus.getVisibility());
        assertEquals(kyc.getString(R.string.app_account_verified), text(personal.binding.tvKyc1VerifyStatus));
        assertTrue(text(personal.binding.tvKyc1Info1), text(personal.binding.tvKyc1Info1).startsWith("Alex Trader ("));
        assertEquals(kyc.getString(R.string.app_account_id_passport) + " (P****4821)", text(personal.binding.tvKyc1Info2));
        assertEquals(View.GONE, personal.binding.cardKyc2VerifyStatus.getVisibility());
        assertEquals(View.VISIBLE, personal.binding.mbtBeginAuthKyc2.getVisibility());
        assertEquals(View.VISIBLE, personal.binding.mbtModifyInfo.getVisibility());
    }
}
