package io.garvotix.exchange.balance.ui.financial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.api.EarnApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.FinancialAccountListFragment;
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment;
import io.garvotix.exchange.main.MainActivity;
import testsupport.AppTest;

/**
 * The wallet's earn (financial) page → records: an earn subscription of 500 USDT shows as a
 * succeeded deposit order of the flexible product.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialRecordsTest extends AppTest {

    @Test
    public void earnOrderShowsInTheRecords() {
        logIn();
        // A subscription made earlier (the earn screens' own request).
        HashMap<String, Object> deposit = new HashMap<>();
        deposit.put("asset", "USDT");
        deposit.put("generator", "Flexible");
        deposit.put("amount", "500");
        RetrofitFactory.create(EarnApi.class).depositEarn(JsonRequestBody.create(deposit)).blockingFirst();

        Intent wallet = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 4);
        MainActivity main = open(MainActivity.class, wallet);
        waitFor("the wallet", () -> fragment(main, BalanceFragment.class) != null
                && fragment(main, BalanceFragment.class).binding.viewPager.getAdapter() != null);
        fragment(main, BalanceFragment.class).binding.viewPager.setCurrentItem(4, false);
        waitFor("the earn page", () -> {
            FinancialAccountListFragment f = fragment(main, FinancialAccountListFragment.class);
            return f != null && f.isResumed() && f.headerBinding != null;
        });
        fragment(main, FinancialAccountListFragment.class).headerBinding.tvFinancialRecord.performClick();
        waitFor("the records screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        FinancialRecordsActivity records = open(FinancialRecordsActivity.class, shadowOf(main).getNextStartedActivity());

        waitFor("the order row", () -> {
            InvestmentHistoryFragment f = fragment(records, InvestmentHistoryFragment.class);
            return f != null && f.orderAdapter != null && f.orderAdapter.getData().size() == 1
                    && f.binding.recyclerView.getChildCount() > 0;
        });
        View row = fragment(records, InvestmentHistoryFragment.class).binding.recyclerView.getChildAt(0);
        assertEquals("USDT", text(row.findViewById(R.id.tv_name)));
        assertEquals("USDT Flexible", text(row.findViewById(R.id.tv_product)));
        assertEquals("500", text(row.findViewById(R.id.tv_amount)));
        assertEquals("Deposit", text(row.findViewById(R.id.tv_type)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_staking_success),
                text(row.findViewById(R.id.tv_status)));
    }
}
