package io.garvotix.exchange.trading.ralvovo.myfollow;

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

import java.util.HashMap;

import app.api.RalvoVoApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import testsupport.AppTest;

/**
 * My follows: after following a lead trader (the app's follow request, 500 USDT by scale), the screen
 * counts one copy in progress and lists the trader by name.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowsTest extends AppTest {

    @Test
    public void followedTraderIsListed() {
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

        MyFollowOrderActivity screen = open(MyFollowOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFollowOrderActivity.class));
        waitFor("the followed trader", () -> row(screen) != null);
        assertEquals(trader.getNowNickName(), text(row(screen).findViewById(R.id.tv_trader_name)));
        waitFor("the count in progress", () -> "In progress (1)".contentEquals(screen.binding.tabLayout.getTabAt(0).getText()));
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
