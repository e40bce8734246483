package io.garvotix.exchange.dashboard.earn.ui.redemption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.garvotix.exchange.balance.ui.financial.FinancialRecordsTest;
import io.garvotix.exchange.dashboard.earn.ui.detail.MyAssetsDetailActivity;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Earn redemption: the holding's Redeem button opens the redemption, which offers what is held in
 * earn; more than that is refused, and a part of it comes back to spot. The wallet's earn records
 * tell of it as the kind of redemption chosen (instant, offered first).
 */
@RunWith(RobolectricTestRunner.class)
public class RedemptionTest extends AppTest {

    @Test
    public void redeemsNoMoreThanIsHeld() {
        logIn();
        subscribeEarnUsdt("500");

        // Opened as the wallet's earn account and the earn dashboard's holdings open it.
        MyAssetsDetailActivity holding = open(MyAssetsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAssetsDetailActivity.class).putExtra("asset", "USDT"));
        waitFor("the holding", () -> holding.getMyAssetsListEntity() != null && holding.binding.btnRedeem.isEnabled()
                && !holding.getEarnAccountBalances().isEmpty());
        holding.binding.btnRedeem.performClick();
        Intent next = shadowOf(holding).getNextStartedActivity();
        assertEquals(RedemptionActivity.class.getName(), next.getComponent().getClassName());
        RedemptionActivity redeem = open(RedemptionActivity.class, next);
        waitFor("what is held", () -> text(redeem.binding.tvAvailableAmount).equals("500 USDT"));
        assertTrue(redeem.binding.tvAvailableAmount.isShown());

        redeem.binding.etAmount.setText("600");
        clickShown(redeem.binding.btnConfirm);
        // The amount held turns red.
        waitFor("the refusal", () -> redeem.binding.tvAvailableAmount.getCurrentTextColor() == redeem.getColor(com.ascendex.exchange.R.color.theme_red));
        assertEquals(0, new BigDecimal("9500").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT")));

        redeem.binding.etAmount.setText("200");
        clickShown(redeem.binding.btnConfirm);
        waitFor("the redemption", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").compareTo(new BigDecimal("9500")) > 0);
        assertEquals(0, new BigDecimal("9700").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").setScale(0, java.math.RoundingMode.DOWN)));

        View row = FinancialRecordsTest.earnRecords(2).binding.recyclerView.getChildAt(0);
        assertEquals("200", text(row.findViewById(R.id.tv_amount)));
        assertEquals(redeem.getString(R.string.app_investment_instant_redeem), text(row.findViewById(R.id.tv_type)));
    }
}
