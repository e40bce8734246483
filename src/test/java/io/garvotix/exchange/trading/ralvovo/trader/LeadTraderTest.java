package io.garvotix.exchange.trading.ralvovo.trader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import app.api.FuturesApi;
import app.api.RalvoVoApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import io.garvotix.exchange.trading.ralvovo.trader.fans.DialogDeleteTips;
import io.garvotix.exchange.trading.ralvovo.trader.fans.TraderFansActivity;
import io.garvotix.exchange.trading.ralvovo.trader.order.MineTraderOrderActivity;
import io.garvotix.exchange.trading.ralvovo.trader.profit.TraderProfitActivity;
import io.garvotix.exchange.trading.ui.futures.FuturesTradeInfoNewFragment;
import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment;
import stubs.server.StandInServer;

/**
 * The lead trader's centre. trader@example.com copies the seeded lead trader, stops with a profit
 * and copies again, the copied position then closed (set up through the app's requests, signed in
 * as that user). Signed in through the form as the lead trader, the Copy tab shows the trader
 * header with its four buttons, and the floating bar once the header has scrolled off; My
 * followers lists trader@example.com, My positions the trader's position, Profit share the share
 * taken from the ended copy, and the header's menu opens the trader settings. Start trading opens
 * the futures page in lead-order mode, where a market long placed shows under Positions; a
 * follower removed from My followers is gone from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadTraderTest extends WalletTest {

    @Test
    public void leadTraderUsesTheTraderCentre() {
        logIn();
        RalvoVoApi api = RetrofitFactory.create(RalvoVoApi.class);
        HashMap<String, Object> page = new HashMap<>();
        page.put("page", 1);
        TraderInfo lead = api.getTraderList(page).blockingFirst().getData().get(0);
        // The price walks a step a second: a copy stopped after a step down ends at a loss, so
        // copying starts again until one ends in profit.
        BigDecimal profit = BigDecimal.ZERO;
        for (int round = 0; profit.compareTo(BigDecimal.ONE) < 0; round++) {
            assertTrue("a copy ending in profit", round < 20);
            follow(api, lead);
            BigDecimal opened = server.server().price("BTC-PERP");
            waitFor("the price to move", () -> server.server().price("BTC-PERP").compareTo(opened) != 0);
            api.unfollowTrader(JsonRequestBody.createRequestBody(lead.getAccountId(), "traderId")).blockingFirst();
            profit = new BigDecimal(api.getClosedTraderList(1, 20).blockingFirst().getData().get(0).getTotalProfit());
        }
        BigDecimal share = profit.multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.DOWN);
        follow(api, lead);
        HashMap<String, Object> close = new HashMap<>();
        close.put("isRalvoVo", true);
        close.put("toRalvoVoWithTraderId", lead.getAccountId());
        RetrofitFactory.create(FuturesApi.class).closeAllPositions(UserSession.getAccountGroupId(), JsonRequestBody.create(close)).blockingFirst();
        UserSession.instance.logout();

        // Signed out, My copy trading opens the login; the lead trader signs in there.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rgTabX, "Copy");
        waitFor("the copy trading tab", () -> copyTrading(main) != null);
        tap(copyTrading(main).getView(), "My copy trading");
        SsoLoginActivity login = next(main, SsoLoginActivity.class);
        submitEmailLogin(login, StandInServer.LEAD_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);
        RalvoVoFragment tab = copyTrading(main);
        waitFor("the trader header", () -> tab.getTraderHeaderBinding() != null && lead.getNowNickName().equals(text(tab.getTraderHeaderBinding().tvName)));
        View header = tab.getTraderHeaderBinding().getRoot();
        String[] buttons = {"My followers", "My positions", "Profit share", "Start trading"};
        for (String button : buttons) {
            assertNotNull(button + " shown", shownLabelled(header, button));
        }
        tab.binding.recyclerView.scrollBy(0, header.getHeight());
        waitFor("the floating bar", () -> tab.binding.clTraderScroll.isShown());
        for (String button : buttons) {
            assertNotNull(button + " on the bar", shownLabelled(tab.binding.clTraderScroll, button));
        }
        tab.binding.recyclerView.scrollToPosition(0);
        waitFor("the header back", () -> header.isShown() && shownLabelled(header, "My followers") != null);

        tap(header, "My positions");
        MineTraderOrderActivity positions = next(main, MineTraderOrderActivity.class);
        waitFor("the trader's position", () -> shownLabelled(positions.binding.getRoot(), "BTC-PERP") != null);

        tap(header, "Profit share");
        TraderProfitActivity shares = next(main, TraderProfitActivity.class);
        waitFor("the share of trader@example.com's copy", () -> shownLabelled(shares.binding.getRoot(), "trader") != null
                && shownLabelled(shares.binding.getRoot(), "+ " + share.stripTrailingZeros().toPlainString() + " USDT") != null);

        tap(header, "Copy trading menu");
        // The menu's entries are rows of its list.
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the trader settings entry", () -> shownLabelled(menu, "Trader settings") != null);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (shownLabelled(menu.getChildAt(i), "Trader settings") != null) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
            }
        }
        next(main, TraderSettingActivity.class);

        tap(header, "My followers");
        TraderFansActivity fans = next(main, TraderFansActivity.class);
        waitFor("trader@example.com among the followers", () -> shownLabelled(fans.binding.recyclerView, "trader") != null);
        tap(fans.binding.recyclerView, "Remove");
        tap(shown(fans, "delete_fans", DialogDeleteTips.class).requireView(), "Confirm");
        waitFor("the follower gone", () -> fans.getAdapter().getData().isEmpty() && shownLabelled(fans.binding.recyclerView, "trader") == null);

        // Start trading: the futures page in lead-order mode, where a market long shows under Positions.
        tap(header, "Start trading");
        // The running main screen (single task) takes the trade page as a new intent.
        Intent[] trade = new Intent[1];
        waitFor("the trade page asked for", () -> (trade[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(trade[0].getComponent().getClassName()));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, trade[0]);
        waitFor("the lead-order page", () -> fragment(main, TraderOrderPageFragment.class, f -> f.getView() != null) != null
                && fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null && f.futuresViewModel.getPosition() != null) != null);
        FuturesTradeInfoNewFragment form = fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null);
        TraderOrderPageFragment orders = fragment(main, TraderOrderPageFragment.class);
        form.binding.edAmount.setText("0.05");
        tap(form.binding.getRoot(), text(form.binding.mbtLong));
        waitFor("the position grown by the long", () -> shownLabelled(orders.requireView(), "0.85") != null);
    }

    /** Follows the trader with a 3000 USDT fund by scale (the app's follow request). */
    private static void follow(RalvoVoApi api, TraderInfo trader) {
        HashMap<String, String> follow = new HashMap<>();
        follow.put("traderId", trader.getAccountId());
        follow.put("followType", "1");
        follow.put("followFund", "3000");
        follow.put("accountFund", "3000");
        api.followTrader(JsonRequestBody.createRequestBody(follow)).blockingFirst();
    }
}
