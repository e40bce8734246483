package io.garvotix.exchange.trading.ui.order.orderhistroy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;

import app.api.FuturesApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import testsupport.AppTest;

/**
 * Futures records (the history button of the futures page): a filled 0.01 BTC-PERP market buy is in
 * the order history with its size and fill, and in the fill history.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesHistoryTest extends AppTest {

    @Test
    public void filledOrderInOrderAndFillHistory() {
        logIn();
        HashMap<String, String> order = new HashMap<>();
        order.put("symbol", "BTC-PERP");
        order.put("side", "buy");
        order.put("orderType", "market");
        order.put("orderQty", "0.01");
        RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();

        // As FuturePageFragment's history button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuturesOrderListDetailActivity.class)
                .putExtra("extra_symbol", "BTC-PERP").putExtra("isRalvoVo", false);
        FuturesOrderListDetailActivity screen = open(FuturesOrderListDetailActivity.class, intent);
        waitFor("the order in the order history", () -> row(screen, FutureOrderListFragment.class, "BTC") != null);
        View row = row(screen, FutureOrderListFragment.class, "BTC");
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(text(row.findViewById(R.id.tv_limit_amt)))));
        assertEquals(0, new BigDecimal("0.01").compareTo(new BigDecimal(text(row.findViewById(R.id.tv_fill_amt)))));

        screen.binding.viewPager.setCurrentItem(1, false);
        waitFor("the fill in the fill history", () -> row(screen, FuturesFillOrderListFragment.class, "") != null);
    }

    /** The list of a records page. */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView inner = list(((android.view.ViewGroup) view).getChildAt(i));
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first shown row of a records page whose symbol line holds the text, or null. */
    private static View row(FuturesOrderListDetailActivity screen, Class<? extends androidx.fragment.app.Fragment> page, String name) {
        androidx.fragment.app.Fragment list = fragment(screen, page, f -> f.getView() != null && f.getView().isShown());
        RecyclerView rows = list == null ? null : list(list.getView());
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView symbol = rows.getChildAt(i).findViewById(R.id.tv_trade_symbol);
            if (rows.getChildAt(i).isShown() && symbol != null && !text(symbol).isEmpty() && text(symbol).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
