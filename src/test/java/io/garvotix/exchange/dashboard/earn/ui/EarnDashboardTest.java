package io.garvotix.exchange.dashboard.earn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.DialogFragment;

import app.api.EarnApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;

import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityItemConvert;
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPreviewActivity;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.AllAssetsResultFragment;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity;
import io.garvotix.exchange.dashboard.earn.ui.detail.MyAssetsDetailActivity;
import io.garvotix.exchange.dashboard.earn.ui.eligibility.DepositAllEligibleAssetsActivity;
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnMyAssetsFragment;
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnOverViewFragment;
import io.garvotix.exchange.dashboard.earn.ui.overview.MyAssetsFilterActivity;
import io.garvotix.exchange.dashboard.earn.ui.product.EarnProductFragment;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;
import io.garvotix.exchange.utils.DecimalUtil;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Earn dashboard: the side menu's Earn entry opens it; its banner quotes the dollar savings rate;
 * it shows the user's earn balance and rewards, the overview and my-assets tabs, and the
 * opportunities by asset; its "Staking and DeFi" row opens the earn hub. "Earn on all assets"
 * with one asset ticked deposits it and shows the result of the ticked assets. The opportunity
 * filter and the my-assets filter leave only the picked kinds; a tiered holding's rate tip lists
 * its tiers.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnDashboardTest extends AppTest {

    @Test
    public void dashboardShowsBalanceTabsAndOpportunities() {
        logIn();
        DashBoardEarnActivity earn = openFromMenu();

        waitFor("the funded view and the opportunities", () -> fragment(earn, EarnFundedFragment.class) != null
                && fragment(earn, EarnProductFragment.class) != null
                && fragment(earn, EarnProductFragment.class).binding.recyclerView.getChildCount() > 0);
        View root = earn.getWindow().getDecorView();
        // The first banner quotes the compounded rate of the exchange's dollar savings (USD-S, 5.2 %).
        String banner = earn.getString(R.string.app_dashboard_earn_passive_income,
                DecimalUtil.formatPercentValue(Double.parseDouble(DecimalUtil.calCompoundEstApr("0.052"))));
        waitFor("the banner's rate", () -> texts(root).contains(banner));
        List<String> shown = texts(root);
        assertTrue(shown.contains(earn.getString(R.string.dashboard_my_assets_total_earning)));
        assertTrue(shown.contains(earn.getString(R.string.app_dashboard_earn_total_rewards)));
        assertTrue(shown.contains(earn.getString(R.string.app_opportunities_by_asset)));
        assertTrue(shown.contains("USDT"));
        EarnFundedFragment funded = fragment(earn, EarnFundedFragment.class);
        assertEquals(earn.getString(R.string.app_dashboard_overview), funded.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals(earn.getString(R.string.app_dashboard_earn_my_assets), funded.binding.tabLayout.getTabAt(1).getText().toString());
        waitFor("the overview page", () -> fragment(earn, EarnOverViewFragment.class) != null);
        funded.binding.tabLayout.getTabAt(1).select();
        waitFor("the my-assets page", () -> fragment(earn, EarnMyAssetsFragment.class) != null
                && fragment(earn, EarnMyAssetsFragment.class).getView() != null);

        View hub = root.findViewById(R.id.tv_earn_hub);
        assertTrue(hub.isShown());
        assertEquals(earn.getString(R.string.app_earn_staking_and_defi), text((android.widget.TextView) hub));
        hub.performClick();
        assertEquals(AscendexEarnActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With USDT held in earn the overview charts the rewards: the last 7 days and the week ahead,
     * and after the one-month button the last 30 days and the month ahead.
     */
    @Test
    public void overviewChartsTheRewardsOfWhatIsHeld() {
        logIn();
        subscribeEarnUsdt("500");
        DashBoardEarnActivity earn = openFromMenu();

        // 8 recorded days (the week and today) and 7 projected ones.
        waitFor("the rewards chart", () -> {
            EarnOverViewFragment o = fragment(earn, EarnOverViewFragment.class);
            return o != null && o.binding.chartLayout.getChartView().getXLabels().size() == 15;
        });
        EarnOverViewFragment overview = fragment(earn, EarnOverViewFragment.class);
        assertTrue(overview.binding.chartLayout.isShown());
        assertEquals(earn.getString(R.string.app_earn_last_days_rewards, "7"), text(overview.binding.tvTitle));
        // A radio button reports no click listener, so it is tapped directly once it shows with a size.
        View month = shownLabelled(overview.binding.rgPeriod, earn.getString(R.string.app_kline_1month));
        assertNotNull(month);
        month.performClick();
        assertEquals(earn.getString(R.string.app_earn_last_days_rewards, "30"), text(overview.binding.tvTitle));
        assertEquals(31 + 30, overview.binding.chartLayout.getChartView().getXLabels().size());
    }

    /**
     * The overview's "Earn on all assets" with SOL alone ticked: the preview's deposit moves the SOL
     * into earn, and the result tells of the one asset and its value.
     */
    @Test
    public void earningOnOneTickedAssetShowsItsResult() {
        logIn();
        DashBoardEarnActivity earn = openFromMenu();
        waitFor("Earn on all assets", () -> fragment(earn, EarnOverViewFragment.class) != null
                && fragment(earn, EarnOverViewFragment.class).binding.btnEarnFullPotential.getHeight() > 0);
        clickShown(fragment(earn, EarnOverViewFragment.class).binding.btnEarnFullPotential);
        DepositAllEligibleAssetsActivity assets = open(DepositAllEligibleAssetsActivity.class, shadowOf(earn).getNextStartedActivity());
        RecyclerView rows = assets.binding.recyclerView;
        waitFor("the assets", () -> assets.getAssetList() != null && assets.getAssetList().size() > 1 && rows.getChildCount() == assets.getAssetList().size());
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (!texts(rows.getChildAt(i)).contains("SOL")) {
                clickShown(rows.getChildAt(i));
            }
        }
        clickShown(assets.binding.btnConfirm);
        EarnPreviewActivity preview = open(EarnPreviewActivity.class, shadowOf(assets).getNextStartedActivity());
        waitFor("the preview", () -> preview.binding.confirmButton.getHeight() > 0);
        String value = text(preview.binding.tvTotalValue);
        assertTrue(preview.binding.cbAgreement.isShown());
        preview.binding.cbAgreement.performClick();
        clickShown(preview.binding.confirmButton);
        waitFor("the deposit", preview::isFinishing);
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", "SOL").signum());

        EarnResultActivity done = open(EarnResultActivity.class, shadowOf(preview).getNextStartedActivity());
        waitFor("the result", () -> fragment(done, AllAssetsResultFragment.class) != null
                && fragment(done, AllAssetsResultFragment.class).getView() != null);
        AllAssetsResultFragment result = fragment(done, AllAssetsResultFragment.class);
        assertEquals("Completed", text(result.binding.tvStatus));
        assertEquals("1 " + done.getString(R.string.app_earn_assets_unit), text(result.binding.tvPayAssetNum));
        assertEquals(value, text(result.binding.tvTotalDepositValue));
        assertTrue(result.binding.tvTotalDepositValue.isShown() && new BigDecimal(value.replaceAll("[^0-9.]", "")).signum() > 0);
    }

    /**
     * The opportunity filter (each tag once, the switch saying what it does): Staking with High
     * APR leaves SOL alone, Fixed leaves USDT, and with the switch off USDT, which the user
     * already earns on, leaves too.
     */
    @Test
    public void opportunityFilterLeavesThePickedProducts() {
        logIn();
        subscribeEarnUsdt("500");
        DashBoardEarnActivity earn = openFromMenu();
        waitFor("the opportunities", () -> fragment(earn, EarnProductFragment.class) != null
                && fragment(earn, EarnProductFragment.class).binding.recyclerView.getChildCount() == 5);
        EarnProductFragment products = fragment(earn, EarnProductFragment.class);

        assertEquals(List.of("SOL"), filter(earn, products, true, "Staking", "High APR"));
        assertEquals(List.of("USDT"), filter(earn, products, true, "Fixed"));
        assertEquals(List.of(), filter(earn, products, false, "Fixed"));
    }

    /** My assets → the filter → Staking lists the staked SOL alone. */
    @Test
    public void myAssetsFilterListsTheStakedHolding() {
        logIn();
        subscribeEarnUsdt("500");
        earn("SOL", "Staking", "10");
        DashBoardEarnActivity earn = openFromMenu();
        EarnMyAssetsFragment mine = myAssets(earn, 2);

        clickShown(mine.binding.ivFilterOptions);
        Intent asked = shadowOf(earn).getNextStartedActivity();
        MyAssetsFilterActivity filter = open(MyAssetsFilterActivity.class, asked);
        tap(filter.binding.getRoot(), "Staking");
        clickShown(filter.binding.btnApply);
        shadowOf(earn).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("the staked holding alone", () -> mine.myAssetsAdapter.getData().size() == 1
                && mine.binding.recyclerView.getChildCount() == 1);
        assertTrue(texts(mine.binding.recyclerView.getChildAt(0)).contains("SOL"));
    }

    /** My assets → the BTC holding → the tip beside its Est. APY: the sheet lists the product's tiers. */
    @Test
    public void tieredHoldingShowsItsTiers() {
        logIn();
        earn("BTC", "Flexible", "0.001");
        DashBoardEarnActivity earn = openFromMenu();
        EarnMyAssetsFragment mine = myAssets(earn, 1);

        tap(mine.binding.recyclerView, "BTC");
        waitFor("the holding", () -> shadowOf(earn).peekNextStartedActivity() != null);
        Intent next = shadowOf(earn).getNextStartedActivity();
        assertEquals(MyAssetsDetailActivity.class.getName(), next.getComponent().getClassName());
        MyAssetsDetailActivity holding = open(MyAssetsDetailActivity.class, next);
        waitFor("the holding's product", () -> holding.getCurrentProduct() != null);
        clickShown(holding.binding.ivEstAprTips);
        waitFor("the tier sheet", () -> holding.getSupportFragmentManager().findFragmentByTag("AboutTiredSettingFragment") != null
                && ((DialogFragment) holding.getSupportFragmentManager().findFragmentByTag("AboutTiredSettingFragment")).getView() != null);
        View sheet = ((DialogFragment) holding.getSupportFragmentManager().findFragmentByTag("AboutTiredSettingFragment")).requireView();
        List<String> shown = texts(sheet);
        assertTrue(shown.toString(), shown.contains("0-100 USDT:") && shown.contains("100-1000 USDT:") && shown.contains(">1000 USDT:"));
    }

    /**
     * Opens the opportunity filter from its icon, resets it, taps the picks, sets the switch and
     * applies: the assets then listed.
     */
    private static List<String> filter(DashBoardEarnActivity earn, EarnProductFragment products, boolean showEarning, String... picks) {
        clickShown(products.binding.ivFilterOptions);
        Intent asked = shadowOf(earn).getNextStartedActivity();
        OpportunityAssetsFilterActivity filter = open(OpportunityAssetsFilterActivity.class, asked);
        View root = filter.binding.getRoot();
        waitFor("the kinds and tags", () -> shownLabelled(root, "Staking") != null && shownLabelled(root, "High APR") != null);
        assertEquals("each tag once", 1, texts(root).stream().filter("High APR"::equals).count());
        assertEquals(filter.getString(R.string.app_earn_show_earning), text(filter.binding.switchEarning));
        tap(root, filter.getString(R.string.dashboard_my_assets_filter_reset));
        for (String pick : picks) {
            tap(root, pick);
        }
        if (!showEarning) {
            // A switch reports no click listener, so it is tapped directly once it shows with a size.
            assertNotNull(shownLabelled(root, filter.getString(R.string.app_earn_show_earning)));
            filter.binding.switchEarning.performClick();
            assertTrue(!filter.binding.switchEarning.isChecked());
        }
        clickShown(filter.binding.btnApply);
        shadowOf(earn).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("the filtered list", () -> products.binding.recyclerView.getChildCount() == products.earnOpportunityAdapter.getData().size());
        List<String> assets = new ArrayList<>();
        for (int i = 0; i < products.binding.recyclerView.getChildCount(); i++) {
            assets.add(((EarnOpportunityItemConvert) products.earnOpportunityAdapter.getData().get(i)).getOpportunityAsset().getAsset());
            assertTrue(texts(products.binding.recyclerView.getChildAt(i)).contains(assets.get(i)));
        }
        return assets;
    }

    /** The dashboard's My assets tab, once it lists the given number of holdings. */
    private static EarnMyAssetsFragment myAssets(DashBoardEarnActivity earn, int count) {
        waitFor("the funded view", () -> fragment(earn, EarnFundedFragment.class) != null
                && fragment(earn, EarnFundedFragment.class).binding.tabLayout.getTabCount() > 1);
        tap(fragment(earn, EarnFundedFragment.class).binding.tabLayout, earn.getString(R.string.app_dashboard_earn_my_assets));
        waitFor("the holdings", () -> {
            EarnMyAssetsFragment f = fragment(earn, EarnMyAssetsFragment.class);
            return f != null && f.getView() != null && f.myAssetsAdapter.getData().size() == count
                    && f.binding.recyclerView.getChildCount() == count;
        });
        return fragment(earn, EarnMyAssetsFragment.class);
    }

    /** A subscription made earlier through the earn screens' own request. */
    private static void earn(String asset, String generator, String amount) {
        HashMap<String, String> body = new HashMap<>();
        body.put("asset", asset);
        body.put("generator", generator);
        body.put("amount", amount);
        RetrofitFactory.create(EarnApi.class).depositEarn(JsonRequestBody.create(body)).blockingFirst();
    }

    /** The side menu's Earn entry opens the dashboard. */
    private static DashBoardEarnActivity openFromMenu() {
        FragmentActivity host = open(FragmentActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        menu.binding.tvDrawEarn.performClick();
        waitFor("the earn dashboard", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DashBoardEarnActivity.class.getName(), next.getComponent().getClassName());
        return open(DashBoardEarnActivity.class, next);
    }
}
