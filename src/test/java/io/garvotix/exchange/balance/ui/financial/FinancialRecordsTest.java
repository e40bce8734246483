package io.garvotix.exchange.balance.ui.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.FinancialAccountListFragment;
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment;
import io.garvotix.exchange.main.MainActivity;

/**
 * The wallet's earn (financial) page → records: an earn subscription of 500 USDT shows as a
 * succeeded deposit order of the flexible product, read in full below the filter row.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialRecordsTest extends WalletTest {

    @Test
    public void earnOrderShowsInTheRecords() {
        logIn();
        // A subscription made earlier (the earn screens' own request).
        subscribeEarnUsdt("500");

        InvestmentHistoryFragment records = earnRecords(1);
        View row = records.binding.recyclerView.getChildAt(0);
        assertEquals("USDT", text(row.findViewById(R.id.tv_name)));
        assertEquals("USDT Flexible", text(row.findViewById(R.id.tv_product)));
        assertEquals("500", text(row.findViewById(R.id.tv_amount)));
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
    }

    /** The wallet's earn page → "Earn records", once it lists the given number of records. */
    public static InvestmentHistoryFragment earnRecords(int count) {
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Earn");
        waitFor("the earn page", () -> {
            FinancialAccountListFragment f = fragment(main, FinancialAccountListFragment.class);
            return f != null && f.isResumed() && f.headerBinding != null;
        });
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
