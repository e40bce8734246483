package io.garvotix.exchange.balance.ui.transactionhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.SpotAssetsListFragment;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;

/**
 * Transaction history of a coin, from its row in the wallet's spot list: a deposit that arrived on chain is listed as a deposit with its
 * amount and its confirmed state, below the coin's total and available amounts, each after its title; its tip opens the records of all coins, whose filter row stays on
 * screen above the list when more records than fit are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest extends WalletTest {

    @Test
    public void listsAnArrivedDeposit() {
        for (int i = 0; i < 10; i++) {
            server.server().deposit(StandInServer.DEMO_EMAIL, "USDT", "250");
        }
        MainActivity main = openWallet();
        tapRow(fragment(main, SpotAssetsListFragment.class).binding.recyclerView, "USDT");
        TransactionHistoryActivity history = next(main, TransactionHistoryActivity.class);
        waitFor("the deposit", () -> row(history) != null);
        View row = row(history);
        assertEquals(history.getString(R.string.app_balance_type_deposit), text(row.findViewById(R.id.tv_transcation_type)));
        assertEquals("250 USDT", text(row.findViewById(R.id.tv_transcation_count)).replaceAll("\\.0+ ", " "));
        assertEquals(history.getString(R.string.app_balance_deposit_success), text(row.findViewById(R.id.tv_transcation_status)));
        // The coin's header reads its total and what is available, each after its title.
        View header = fragment(history, TransactionListFragment.class).binding.headerBinding.getRoot();
        waitFor("the coin's total", () -> !text(header.findViewById(R.id.tv_amount)).isEmpty());
        java.util.List<String> figures = texts(header);
        assertEquals(text(header.findViewById(R.id.tv_amount)), figures.get(figures.indexOf("Total") + 1));
        assertEquals(text(header.findViewById(R.id.tv_balance)), figures.get(figures.indexOf("Available") + 1));

        clickShown(fragment(history, TransactionListFragment.class).binding.headerBinding.ivTip);
        TransactionHistoryActivity all = next(history, TransactionHistoryActivity.class);
        waitFor("the records of all coins", () -> row(all) != null);
        RecyclerView rows = fragment(all, TransactionListFragment.class).binding.recyclerView;
        View filters = fragment(all, TransactionListFragment.class).binding.sortMenu;
        assertTrue("more rows than fit", rows.canScrollVertically(1));
        assertFilterRowAbove(filters, rows.getChildAt(0));
    }

    private static View row(TransactionHistoryActivity history) {
        TransactionListFragment list = fragment(history, TransactionListFragment.class);
        RecyclerView rows = list == null || list.binding == null ? null : list.binding.recyclerView;
        return rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0);
    }
}
