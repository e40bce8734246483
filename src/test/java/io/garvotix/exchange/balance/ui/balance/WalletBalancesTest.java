package io.garvotix.exchange.balance.ui.balance;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.garvotix.exchange.main.MainActivity;
import testsupport.AppTest;

/**
 * The wallet tab: the total of all accounts at the top and the spot account's coins with their
 * amounts (the seeded user holds 10000 USDT, 0.5 BTC and 5 ETH in spot).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBalancesTest extends AppTest {

    @Test
    public void walletTabShowsTotalAndSpotCoins() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 4);
        MainActivity main = open(MainActivity.class, intent);

        waitFor("the spot coins", () -> coin(main, "BTC") != null && coin(main, "USDT") != null && coin(main, "ETH") != null);
        assertNear("spot USDT", text(coin(main, "USDT").findViewById(R.id.tv_total)), new BigDecimal("10000"));
        assertNear("spot BTC", text(coin(main, "BTC").findViewById(R.id.tv_total)), new BigDecimal("0.5"));
        assertNear("spot ETH", text(coin(main, "ETH").findViewById(R.id.tv_total)), new BigDecimal("5"));

        BalanceFragment wallet = fragment(main, BalanceFragment.class);
        waitFor("the total", () -> text(wallet.binding.layoutTopView.tvBalanceCount).matches(".*[1-9].*"));
        BigDecimal total = new BigDecimal(text(wallet.binding.layoutTopView.tvBalanceCount).replace(",", ""));
        // Shown in USDT unless another currency was chosen: spot, margin and futures USDT alone
        // come to 13000, the coins add more.
        assertTrue("the total counts every account: " + total, total.compareTo(new BigDecimal("13000")) > 0);
    }

    /**
     * The row of a coin in the spot list once its amount is filled, scrolled into view (a row
     * stands a few hundred pixels high, so the screen shows one or two at a time).
     */
    private static View coin(MainActivity main, String asset) {
        SpotAssetsListFragment spot = fragment(main, SpotAssetsListFragment.class);
        if (spot == null || spot.binding == null || spot.binding.recyclerView.getAdapter() == null) {
            return null;
        }
        RecyclerView rows = spot.binding.recyclerView;
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(p);
            View code = holder == null ? null : holder.itemView.findViewById(R.id.tv_asset_code);
            if (code != null && text(holder.itemView.findViewById(R.id.tv_asset_code)).equals(asset)
                    && !text(holder.itemView.findViewById(R.id.tv_total)).equals("--")) {
                return holder.itemView;
            }
        }
        return null;
    }
}
