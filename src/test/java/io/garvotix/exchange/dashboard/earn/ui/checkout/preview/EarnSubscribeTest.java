package io.garvotix.exchange.dashboard.earn.ui.checkout.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity;
import io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect.OneAssetFragment;
import io.garvotix.exchange.dashboard.entity.QuickTradeType;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Earn subscription: the Earn tab of buy/sell/convert on USDT shows its product; an amount within
 * the spot balance starts earning through the preview (terms ticked, confirm), which opens the
 * successful result and moves the amount out of spot.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnSubscribeTest extends AppTest {

    @Test
    public void subscribingMovesSpotUsdtIntoEarn() {
        logIn();
        ActivityBuySellConvert earn = open(ActivityBuySellConvert.class,
                startedBy(a -> ActivityBuySellConvert.start(a, QuickTradeType.EARN, "USDT")));
        waitFor("the USDT product", () -> {
            OneAssetFragment f = fragment(earn, OneAssetFragment.class);
            return f != null && f.getSelectedProduct() != null;
        });
        OneAssetFragment product = fragment(earn, OneAssetFragment.class);
        product.binding.xEdEarnInput.setEditContent("500");
        assertEquals(earn.getString(com.ascendex.exchange.R.string.app_dashboard_earn_start_earning), text(product.binding.btnEarnNow));
        product.binding.btnEarnNow.performClick();

        Intent next = shadowOf(earn).getNextStartedActivity();
        assertEquals(EarnPreviewActivity.class.getName(), next.getComponent().getClassName());
        EarnPreviewActivity preview = open(EarnPreviewActivity.class, next);
        assertTrue("confirm waits for the terms", !preview.binding.confirmButton.isEnabled());
        preview.binding.cbAgreement.setChecked(true);
        preview.binding.confirmButton.performClick();

        waitFor("the deposit", preview::isFinishing);
        Intent result = shadowOf(preview).getNextStartedActivity();
        assertEquals(EarnResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(((EarnResultActivity.InputData) result.getSerializableExtra(EarnResultActivity.KEY_INPUT)).getResult());
        assertNear("spot USDT after the deposit",
                server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").toPlainString(), new BigDecimal("9500"));
    }
}
