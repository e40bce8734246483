package io.garvotix.exchange.home.ui.staking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.LeverageAssetsListFragment;
import io.garvotix.exchange.balance.ui.financial.FinancialAccountDetailActivity;
import io.garvotix.exchange.balance.ui.financial.widget.InvestmentAccountInfoLayout;
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.garvotix.exchange.home.ui.staking.fragment.StakingFilterDialogFragment;
import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.home.ui.staking.fragment.AllStakingFragment;
import stubs.server.StandInServer;

/**
 * Staking: the earn hub's Staking entry opens the staking products, which list ETH staking with its return; its screen shows the spot ETH
 * that can be staked and the daily income an amount earns, and staking 1 ETH (terms agreed) moves it out of spot;
 * the wallet's row of the staked ETH leads to the unstake sheet, which moves half of it back.
 */
@RunWith(RobolectricTestRunner.class)
public class StakingTest extends WalletTest {

    @Test
    public void stakingEthMovesItOutOfSpot() {
        logIn();
        // The earn hub's Staking entry, as the earn dashboard opens the hub.
        AscendexEarnActivity hub = open(AscendexEarnActivity.class, null);
        assertTrue(hub.binding.llStaking.isShown());
        hub.binding.llStaking.performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(StakingActivity.class.getName(), next.getComponent().getClassName());
        StakingActivity staking = open(StakingActivity.class, next);
        waitFor("the staking products", () -> {
            AllStakingFragment list = fragment(staking, AllStakingFragment.class);
            return list != null && list.stakingAdapter != null && !list.stakingAdapter.getData().isEmpty();
        });
        AllStakingFragment list = fragment(staking, AllStakingFragment.class);
        RecyclerView rows = list.binding.recyclerView;
        waitFor("the rows", () -> rows.getChildCount() > 0);
        View eth = rows.getChildAt(0);
        assertTrue(texts(eth).contains("ETH Staking-ETH"));
        assertTrue(texts(eth).contains("3.87%"));
        eth.performClick();
        waitFor("the product's screen", () -> shadowOf(staking).peekNextStartedActivity() != null);
        AllStakingDetailActivity detail = open(AllStakingDetailActivity.class, shadowOf(staking).getNextStartedActivity());
        waitFor("the product and the balance", () -> detail.detailEntity != null && !"0".equals(detail.availableAmount));
        assertEquals("Available: 5 ETH", text(detail.binding.tvAvailable));
        detail.binding.etAmount.setText("1");
        // 1 ETH at 3.8 % a year.
        assertEquals("Estimated daily income: 0.0001041 ETH", text(detail.binding.tvEstimatedIncome));
        detail.binding.cbAgreement.setChecked(true);
        detail.binding.submitButton.performClick();
        waitFor("the stake", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ETH").compareTo(new BigDecimal("5")) != 0);
        assertEquals(0, new BigDecimal("4").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ETH")));

        // Unstaking from the wallet: the margin page's ETH row, staked, opens the holding, whose
        // account rows stand one under another; Redeem opens the unstake sheet, where Unstake
        // waits for an unstaking type.
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Margin");
        waitFor("the margin assets", () -> fragment(main, LeverageAssetsListFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        tapRow(fragment(main, LeverageAssetsListFragment.class, f -> f.getView() != null).binding.recyclerView, "ETH");
        FinancialAccountDetailActivity holding = next(main, FinancialAccountDetailActivity.class);
        waitFor("the holding", () -> holding.myAsset != null && holding.binding.accountContainer.getChildCount() > 0
                && holding.binding.accountContainer.getHeight() > 0);
        InvestmentAccountInfoLayout account = (InvestmentAccountInfoLayout) holding.binding.accountContainer.getChildAt(0);
        assertEquals("1", text(account.binding.tvDeposit));
        assertTrue(account.binding.tvRedeeming.getTop() >= account.binding.tvDeposit.getBottom()
                && account.binding.tvAnnualizedRet.getTop() >= account.binding.tvRedeeming.getBottom());
        tap(holding, "Redeem");
        UnDelegateDialogFragment sheet = shown(holding, "UnDelegateDialogFragment", UnDelegateDialogFragment.class);
        waitFor("the staking details", () -> "ETH".equals(text(sheet.binding.tvCoinAsset)) && sheet.binding.btnUndelegate.getHeight() > 0);
        sheet.binding.etAmount.setText("0.5");
        assertFalse("no unstaking type picked", sheet.binding.btnUndelegate.isEnabled());
        tap(sheet.requireView(), "Regular");
        assertTrue(sheet.binding.btnUndelegate.isEnabled());
        assertTrue(sheet.binding.btnUndelegate.getTop() > sheet.binding.rgUndelegationType.getBottom());
        clickShown(sheet.binding.btnUndelegate);
        waitFor("the unstake", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ETH").compareTo(new BigDecimal("4")) != 0);
        assertEquals(0, new BigDecimal("4.5").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ETH")));
    }

    /** The earn hub's filter confirmed as it opens (every type, every state) keeps the hub's products. */
    @Test
    public void earnFilterConfirmedAsItOpensKeepsTheProducts() {
        logIn();
        AscendexEarnActivity hub = open(AscendexEarnActivity.class, null);
        waitFor("the products", () -> !hub.adapter.getData().isEmpty());
        int listed = hub.adapter.getData().size();
        clickShown(hub.binding.ivFilter);
        StakingFilterDialogFragment sheet = shown(hub, "earn_filter_dialog", StakingFilterDialogFragment.class);
        tap(sheet.requireView(), "Confirm");
        waitFor("the filter closed", () -> !hub.filterShowing);
        assertEquals(listed, hub.adapter.getData().size());
    }

    /** The type picked in the earn hub's filter leaves only products of that type. */
    @Test
    public void earnFilterShowsTheTypePicked() {
        logIn();
        AscendexEarnActivity hub = open(AscendexEarnActivity.class, null);
        waitFor("the products", () -> !hub.adapter.getData().isEmpty());
        clickShown(hub.binding.ivFilter);
        StakingFilterDialogFragment sheet = shown(hub, "earn_filter_dialog", StakingFilterDialogFragment.class);
        tap(sheet.requireView(), "Fixed");
        tap(sheet.requireView(), "Confirm");
        waitFor("the filter closed", () -> !hub.filterShowing);
        assertFalse(hub.adapter.getData().isEmpty());
        for (InvestmentHotEntity product : hub.adapter.getData()) {
            assertEquals(product.getProductName(), "Fixed", product.getProductType());
        }
    }
}
