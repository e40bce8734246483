package io.garvotix.exchange.balance.ui.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ascendex.exchange.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.EarnApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.FinancialAccountListFragment;
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment;
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentRewardHistoryFragment;
import io.garvotix.exchange.main.MainActivity;

/**
 * The wallet's earn (financial) page → records: an earn subscription of 500 USDT shows as a
 * succeeded deposit order of the flexible product, read in full below the filter row, and its
 * reward is named by its type; the filters
 * pick the records and pulling up loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialRecordsTest extends WalletTest {

    @Test
    public void earnOrderShowsInTheRecords() {
        logIn();
        // A subscription made earlier (the earn screens' own request).
        subscribeEarnUsdt("500");
        // Its first reward comes with the stand-in's next step.
        waitFor("the first reward", () -> RetrofitFactory.create(EarnApi.class).getEarnMyAssets("USDT").blockingFirst()
                .getData().stream().anyMatch(a -> new java.math.BigDecimal(a.getTotalRewards()).signum() > 0));

        InvestmentHistoryFragment records = earnRecords(1);
        View row = records.binding.recyclerView.getChildAt(0);
        assertEquals("USDT", text(row.findViewById(R.id.tv_name)));
        assertEquals("USDT Flexible", text(row.findViewById(R.id.tv_product)));
        assertEquals("500", text(row.findViewById(R.id.tv_amount)));
        assertValuesFollowTitles(row, R.id.tv_time_title, R.id.tv_time, R.id.tv_amount_title, R.id.tv_amount);
        assertEquals("Deposit", text(row.findViewById(R.id.tv_type)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_staking_success),
                text(row.findViewById(R.id.tv_status)));
        View filters = records.binding.sortMenu;
        int[] filtersAt = new int[2];
        int[] rowAt = new int[2];
        filters.getLocationInWindow(filtersAt);
        row.getLocationInWindow(rowAt);
        assertTrue("the first record lies wholly below the filters", onScreen(filters) && onScreen(row)
                && rowAt[1] >= filtersAt[1] + filters.getHeight());

        // The Rewards page names each reward by its type: plain interest, as the holding doesn't compound.
        FinancialRecordsActivity screen = (FinancialRecordsActivity) records.requireActivity();
        tap(screen.binding.tabLayout, screen.getString(R.string.ba_financial_tab_rewards));
        waitFor("the reward row", () -> {
            InvestmentRewardHistoryFragment f = fragment(screen, InvestmentRewardHistoryFragment.class);
            return f != null && f.rewardAdapter != null && !f.rewardAdapter.getData().isEmpty()
                    && f.binding.recyclerView.getChildCount() > 0;
        });
        View reward = fragment(screen, InvestmentRewardHistoryFragment.class).binding.recyclerView.getChildAt(0);
        assertEquals("USDT Flexible", text(reward.findViewById(R.id.tv_product)));
        assertEquals(screen.getString(R.string.app_invtestment_interest), text(reward.findViewById(R.id.tv_type)));
    }

    /**
     * Ten subscriptions of USDT two days ago, one of BTC and a redemption of USDT today: the first
     * ten records show, the last comes by pulling up; the type, the asset (the user's earn assets listed) and the
     * date pick the records; the screen is titled and the earn account's figures lie apart, each
     * after its title.
     */
    @Test
    public void filtersPickTheRecordsAndPullingUpLoadsTheRest() {
        logIn();
        for (int i = 0; i < 10; i++) {
            subscribeEarnUsdt("10");
        }
        ageStandIn("earnRecords", "time");
        earn("depositEarn", "BTC", "0.001");
        earn("redeemEarn", "USDT", "10");

        MainActivity main = earnPage();
        FinancialAccountListFragment account = fragment(main, FinancialAccountListFragment.class);
        waitFor("the rewards", () -> !text(account.headerBinding.tvRewardToday).isEmpty());
        assertApart(account.headerBinding.getRoot(), R.id.tv_investment_balance_title, R.id.tv_total_spot,
                R.id.tv_reward_today_title, R.id.tv_reward_today, R.id.tv_reward_total_year_title, R.id.tv_reward_total_year,
                R.id.tv_margin_balance_total_title, R.id.tv_margin_balance_total,
                R.id.tv_futures_balance_total_title, R.id.tv_futures_balance_total);

        InvestmentHistoryFragment records = records(main, 10);
        FinancialRecordsActivity screen = (FinancialRecordsActivity) records.requireActivity();
        assertTrue("titled", labelled(screen.binding.toolbar, "Earn records") != null);
        records.binding.smartRefreshLayout.autoLoadMore();
        waitFor("the eleventh and twelfth records", () -> records.orderAdapter.getData().size() == 12);

        View filters = records.binding.sortMenu;
        // The ten subscriptions were made two days ago: the day's two records stay.
        pick(filters, "Date", "1 day");
        waitFor("the day's records", () -> records.orderAdapter.getData().size() == 2);
        pick(filters, "Type", "Redemption");
        waitFor("the redemption alone", () -> records.orderAdapter.getData().size() == 1);
        assertEquals("Redemption", text(records.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_type)));
        pick(filters, "Redemption", "All");
        waitFor("the day's records again", () -> records.orderAdapter.getData().size() == 2);
        pick(filters, "Staked token", "BTC");
        waitFor("the BTC record alone", () -> records.orderAdapter.getData().size() == 1
                && "BTC".equals(text(records.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_name))));
    }

    /** A filter that leaves no record shows the empty state instead of a blank list. */
    @Test
    public void aFilterWithNoRecordsShowsTheEmptyState() {
        logIn();
        subscribeEarnUsdt("500");
        InvestmentHistoryFragment records = earnRecords(1);
        pick(records.binding.sortMenu, "Type", "Redemption");
        waitFor("the empty state", () -> texts(records.binding.emptyLayout)
                .contains(records.getString(R.string.app_no_data)));
        assertTrue(records.orderAdapter.getData().isEmpty());
    }

    /** The earn screens' own request for an asset's flexible product. */
    private static void earn(String call, String asset, String amount) {
        HashMap<String, String> body = new HashMap<>();
        body.put("asset", asset);
        body.put("generator", "Flexible");
        body.put("amount", amount);
        EarnApi api = RetrofitFactory.create(EarnApi.class);
        (call.equals("redeemEarn") ? api.redeemEarn(JsonRequestBody.create(body)) : api.depositEarn(JsonRequestBody.create(body)))
                .blockingFirst();
    }

    /** Opens a filter of the row by its label and taps the choice in the list it drops down. */
    private static void pick(View filters, String filter, String choice) {
        tap(filters, filter);
        waitFor("the " + filter + " choices", () -> popup() != null && shownLabelled(popup().getContentView(), choice) != null);
        tap(popup().getContentView(), choice);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Each figure lies below its title (ids in pairs), and no two texts under the view overlap. */
    private static void assertApart(ViewGroup root, int... titleThenFigure) {
        for (int i = 0; i < titleThenFigure.length; i += 2) {
            Rect title = at(root.findViewById(titleThenFigure[i]));
            Rect figure = at(root.findViewById(titleThenFigure[i + 1]));
            assertTrue("figure below its title", figure.top >= title.bottom && figure.left == title.left);
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            for (int j = i + 1; j < root.getChildCount(); j++) {
                assertFalse("texts apart", root.getChildAt(i) instanceof android.widget.TextView
                        && root.getChildAt(j) instanceof android.widget.TextView
                        && Rect.intersects(at(root.getChildAt(i)), at(root.getChildAt(j))));
            }
        }
    }

    private static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        assertTrue("shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    /** The wallet's earn page → "Earn records", once it lists the given number of records. */
    public static InvestmentHistoryFragment earnRecords(int count) {
        return records(earnPage(), count);
    }

    /** The wallet's Earn tab, its account header shown. */
    private static MainActivity earnPage() {
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Earn");
        waitFor("the earn page", () -> {
            FinancialAccountListFragment f = fragment(main, FinancialAccountListFragment.class);
            return f != null && f.isResumed() && f.headerBinding != null;
        });
        return main;
    }

    /** The earn page's "Earn records", once it lists the given number of records. */
    private static InvestmentHistoryFragment records(MainActivity main, int count) {
        tap(fragment(main, FinancialAccountListFragment.class).headerBinding.getRoot(), "Earn records");
        FinancialRecordsActivity records = next(main, FinancialRecordsActivity.class);

        waitFor("the order row", () -> {
            InvestmentHistoryFragment f = fragment(records, InvestmentHistoryFragment.class);
            return f != null && f.orderAdapter != null && f.orderAdapter.getData().size() == count
                    && f.binding.recyclerView.getChildCount() > 0;
        });
        return fragment(records, InvestmentHistoryFragment.class);
    }
}
