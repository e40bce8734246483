package io.garvotix.exchange.trading.ralvovo.myfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.api.RalvoVoApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderDetailActivity;

/**
 * My follows, from the copy trading tab's "My copy trading": after following a lead trader (the
 * app's follow request, 500 USDT by scale), the screen counts one copy in progress and lists the
 * trader by name; from its copy positions, "Stop copying" asks to close the copied positions first
 * (the copy holds the trader's open position), and the copy stays listed until they are closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowsTest extends WalletTest {

    @Test
    public void followedTraderIsListedUntilCopyingStops() {
        logIn();
        HashMap<String, Object> query = new HashMap<>();
        query.put("page", 1);
        query.put("pageSize", 20);
        TraderInfo trader = RetrofitFactory.create(RalvoVoApi.class).getTraderList(query).blockingFirst().getData().get(0);
        HashMap<String, String> follow = new HashMap<>();
        follow.put("traderId", trader.getAccountId());
        follow.put("followType", "1");
        follow.put("followFund", "500");
        follow.put("accountFund", "500");
        RetrofitFactory.create(RalvoVoApi.class).followTrader(JsonRequestBody.createRequestBody(follow)).blockingFirst();

        MainActivity main = openCopyTrading();
        tap(copyTrading(main).getView(), "My copy trading");
        MyFollowOrderActivity screen = next(main, MyFollowOrderActivity.class);
        waitFor("the followed trader", () -> row(screen) != null);
        assertEquals(trader.getNowNickName(), text(row(screen).findViewById(R.id.tv_trader_name)));
        waitFor("the count in progress", () -> "In progress (1)".contentEquals(screen.binding.tabLayout.getTabAt(0).getText()));

        // Its copy positions open the copy's details, where copying is stopped.
        tap(row(screen), "Copy positions");
        FollowOrderDetailActivity detail = next(screen, FollowOrderDetailActivity.class);
        waitFor("the copy's details and its copied positions", () -> detail.getTraderEntity() != null
                && detail.getViewModel().getFollowerOrdersByTrader().getValue() != null
                && detail.getViewModel().getFollowerOrdersByTrader().getValue().data != null);
        tap(detail.binding.mbtCancelFollow, "Stop copying");
        CancelFollowBottomDialog stop = shown(detail, "cancel_follow_dialog", CancelFollowBottomDialog.class);
        // While the copy holds the trader's position, the sheet only closes: no stop is sent.
        tap(stop.getView(), "Close positions and stop copying");
        waitFor("the sheet to close", () -> stop.getDialog() == null || !stop.getDialog().isShowing());
        assertTrue("the copy stays in progress", !detail.isFinishing()
                && "In progress (1)".contentEquals(screen.binding.tabLayout.getTabAt(0).getText()));
    }

    /** The first shown row of the copies in progress, or null. */
    private static View row(MyFollowOrderActivity screen) {
        MyFollowTraderFragment list = fragment(screen, MyFollowTraderFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_trader_name);
            if (rows.getChildAt(i).isShown() && name != null && !text(name).isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
