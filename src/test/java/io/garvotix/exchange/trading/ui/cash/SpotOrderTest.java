package io.garvotix.exchange.trading.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment;
import io.garvotix.exchange.trading.ui.order.openorder.CashOpenOrderListFragment;
import testsupport.AppTest;

/**
 * Spot trading on the Trade tab: a limit buy below the market is placed from the order form,
 * rests in the open-order list with its price and holds its cost from the available USDT; cancelling
 * it from the list removes it and gives the USDT back.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotOrderTest extends AppTest {

    @Test
    public void limitBuyRestsInOpenOrdersUntilCancelled() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 2);
        MainActivity main = open(MainActivity.class, intent);
        waitFor("the BTC/USDT order form with the balance", () -> {
            TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
            return form != null && form.binding != null && text(form.binding.tvAvailableBuyAmount).contains("USDT")
                    && !text(form.binding.tvAvailableBuyAmount).startsWith("--");
        });
        TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
        assertNear("available USDT", text(form.binding.tvAvailableBuyAmount), new BigDecimal("10000"));

        BigDecimal price = server.server().price("BTC/USDT").multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN);
        form.binding.eiePrice.setText(price.toPlainString());
        form.binding.eieAmountOrTradingVolume.setText("0.01");
        form.binding.buyBtn.performClick();

        waitFor("the order in the open orders", () -> order(main) != null);
        View row = order(main);
        assertEquals(price.toPlainString(), text(row.findViewById(R.id.tv_entrust_price)));
        assertEquals("0.01", new BigDecimal(text(row.findViewById(R.id.tv_entrust_total_amount))).stripTrailingZeros().toPlainString());
        BigDecimal held = price.multiply(new BigDecimal("0.01"));
        waitFor("the cost held from the balance", () -> text(form.binding.tvAvailableBuyAmount).replace(",", "")
                .startsWith(new BigDecimal("10000").subtract(held).setScale(0, RoundingMode.DOWN).toPlainString()));

        row.findViewById(R.id.tv_revoke).performClick();
        waitFor("the order to leave the list", () -> order(main) == null);
        assertNull(order(main));
        waitFor("the balance back", () -> text(form.binding.tvAvailableBuyAmount).replace(",", "").startsWith("10000"));
    }

    /** The shown BTC/USDT row of the open-order list, or null. */
    private static View order(MainActivity main) {
        CashOpenOrderListFragment list = fragment(main, CashOpenOrderListFragment.class);
        RecyclerView rows = list == null ? null : list.getTradeList();
        if (rows == null) {
            return null;
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && text(row.findViewById(R.id.tv_order_symbol)).equals("BTC/USDT")) {
                return row;
            }
        }
        return null;
    }
}
