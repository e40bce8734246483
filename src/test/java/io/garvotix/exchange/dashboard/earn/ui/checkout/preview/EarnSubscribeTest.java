package io.garvotix.exchange.dashboard.earn.ui.checkout.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import app.auth.session.UserSession;
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert;
import io.garvotix.exchange.dashboard.buysell.EarnFragment;
import io.garvotix.exchange.dashboard.earn.ui.DashBoardEarnActivity;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.NewEarnBalanceFragment;
import io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect.OneAssetFragment;
import io.garvotix.exchange.dashboard.earn.ui.eligibility.SelectAnAssetActivity;
import io.garvotix.exchange.dashboard.earn.ui.product.EarnProductFragment;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Earn subscription: the earn dashboard's USDT opportunity leads to the Earn tab of buy/sell/convert,
 * whose asset picker lists the opportunities and which shows its product; an amount within
 * the spot balance starts earning through the preview (terms ticked, confirm), which opens the
 * successful result with the new earn balance and moves the amount out of spot.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnSubscribeTest extends AppTest {

    @Test
    public void subscribingMovesSpotUsdtIntoEarn() {
        logIn();
        // The earn dashboard's opportunities: the USDT row opens its products, whose "Earn now" leads on.
        DashBoardEarnActivity dashboard = open(DashBoardEarnActivity.class, null);
        waitFor("the opportunities", () -> fragment(dashboard, EarnProductFragment.class) != null
                && fragment(dashboard, EarnProductFragment.class).binding.recyclerView.getChildCount() > 0);
        RecyclerView rows = fragment(dashboard, EarnProductFragment.class).binding.recyclerView;
        // The dashboard and the list both load the opportunities, and a list that comes in after
        // the tap shows collapsed again: the row is tapped on each list shown, as a user would.
        Object[] tapped = {null};
        waitFor("the USDT products", () -> {
            if (row(rows, "USDT Flexible") != null) {
                return true;
            }
            Object shown = rows.getAdapter() instanceof BaseQuickAdapter
                    ? ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0) : null;
            if (shown != tapped[0] && !rows.isLayoutRequested() && !rows.hasPendingAdapterUpdates()) {
                tapped[0] = shown;
                row(rows, "USDT").performClick();
            }
            return false;
        });
        Button earnNow = row(rows, "USDT Flexible").findViewById(com.ascendex.exchange.R.id.btn_earn_now);
        assertTrue(earnNow.isShown() && !text(earnNow).isEmpty());
        earnNow.performClick();
        Intent subscribe = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ActivityBuySellConvert.class.getName(), subscribe.getComponent().getClassName());
        ActivityBuySellConvert earn = open(ActivityBuySellConvert.class, subscribe);
        waitFor("the USDT product", () -> {
            OneAssetFragment f = fragment(earn, OneAssetFragment.class);
            return f != null && f.getSelectedProduct() != null;
        });
        // The asset picker opens with the opportunities to choose from.
        fragment(earn, EarnFragment.class).binding.layoutSelectAsset.performClick();
        Intent picker = shadowOf(earn).getNextStartedActivity();
        assertEquals(SelectAnAssetActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(((SelectAnAssetActivity.InputData) picker.getSerializableExtra(SelectAnAssetActivity.KEY_INPUT)).getOpportunityList().size() > 1);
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
        // The result screen shows the new earn balance under the outcome (and reads the identity
        // check's state, which the app loads for the signed-in user on its start).
        new ViewModelProvider(preview).get(HomeInitViewModel.class).loadUserKyc();
        waitFor("the user's KYC", () -> UserSession.getUserKyc() != null);
        EarnResultActivity done = open(EarnResultActivity.class, result);
        waitFor("the new balance", () -> fragment(done, NewEarnBalanceFragment.class) != null
                && fragment(done, NewEarnBalanceFragment.class).getView() != null);
        assertTrue(fragment(done, NewEarnBalanceFragment.class).requireView().isShown());
    }

    /** The list row that shows the text, or null. */
    private static View row(RecyclerView rows, String shown) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(shown)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
