package io.garvotix.exchange.balance.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.main.MainActivity;

/**
 * The coin list of Withdraw and Deposit: each row shows its coin's logo at a coin mark's size
 * (28 dp), below the search field that reads its hint, so USDT and ETH are on screen and picked by
 * tapping their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinListTest extends WalletTest {

    @Test
    public void withdrawAndDepositPickCoinsShownOnTheList() {
        MainActivity main = openWallet();
        WithdrawActivity withdraw = pick(main, "Withdraw", "ETH", WithdrawActivity.class);
        assertEquals("ETH", withdraw.getIntent().getStringExtra("asset_code"));
        DepositCoinActivity deposit = pick(main, "Deposit", "USDT", DepositCoinActivity.class);
        assertEquals("USDT", deposit.getIntent().getStringExtra("assetCode"));
    }

    /** Opens the coin list from the wallet's entry and taps the coin's row where it shows. */
    private static <A extends Activity> A pick(MainActivity main, String entry, String coin, Class<A> type) {
        tap(wallet(main), entry);
        CoinListActivity coins = next(main, CoinListActivity.class);
        RecyclerView list = coins.binding.recyclerView;
        waitFor("the logos", () -> {
            View row = rowOnScreen(list, coin);
            return row != null && ((ImageView) row.findViewById(R.id.iv_icon)).getDrawable() != null;
        });
        View row = rowOnScreen(list, coin);
        float density = coins.getResources().getDisplayMetrics().density;
        View logo = row.findViewById(R.id.iv_icon);
        assertEquals("a coin mark's size", Math.round(28 * density), logo.getWidth());
        assertEquals("a coin mark's size", Math.round(28 * density), logo.getHeight());
        int[] field = new int[2];
        int[] first = new int[2];
        coins.binding.searchEditText.getLocationOnScreen(field);
        list.getChildAt(0).getLocationOnScreen(first);
        assertTrue("the search field stands above the rows",
                field[1] + coins.binding.searchEditText.getHeight() <= first[1]);
        assertEquals("Search coin", String.valueOf(coins.binding.searchEditText.getEditText().getHint()));
        clickShown(row);
        return next(coins, type);
    }

    /** The row of the list that reads the coin and lies wholly within the list, or null. */
    private static View rowOnScreen(RecyclerView list, String coin) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shownLabelled(row, coin) != null && row.getTop() >= 0 && row.getBottom() <= list.getHeight()) {
                return row;
            }
        }
        return null;
    }
}
