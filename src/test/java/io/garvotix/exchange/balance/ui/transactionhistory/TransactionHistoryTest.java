package io.garvotix.exchange.balance.ui.transactionhistory;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Transaction history of a coin: a deposit that arrived on chain is listed as a deposit with its
 * amount and its confirmed state.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest extends AppTest {

    @Test
    public void listsAnArrivedDeposit() {
        logIn();
        server.server().deposit(StandInServer.DEMO_EMAIL, "USDT", "250");
        TransactionHistoryActivity history = open(TransactionHistoryActivity.class,
                startedBy(a -> TransactionHistoryActivity.start(a, "USDT", "")));
        waitFor("the deposit", () -> row(history) != null);
        View row = row(history);
        assertEquals(history.getString(R.string.app_balance_type_deposit), text(row.findViewById(R.id.tv_transcation_type)));
        assertEquals("250 USDT", text(row.findViewById(R.id.tv_transcation_count)).replaceAll("\\.0+ ", " "));
        assertEquals(history.getString(R.string.app_balance_deposit_success), text(row.findViewById(R.id.tv_transcation_status)));
    }

    private static View row(TransactionHistoryActivity history) {
        TransactionListFragment list = fragment(history, TransactionListFragment.class);
        RecyclerView rows = list == null || list.binding == null ? null : list.binding.recyclerView;
        return rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0);
    }
}
