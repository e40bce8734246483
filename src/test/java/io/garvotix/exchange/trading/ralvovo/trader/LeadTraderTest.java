package io.garvotix.exchange.trading.ralvovo.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

import app.api.FuturesApi;
import app.api.RalvoVoApi;
import app.api.TradeApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import io.garvotix.exchange.trading.ralvovo.dialog.AdjustBalanceInputFragment;
import io.garvotix.exchange.trading.ralvovo.dialog.DialogAdjustBalanceFragment;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderDetailActivity;
import io.garvotix.exchange.trading.ralvovo.myfollow.HistoryFollowTraderOrderFragment;
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowsTest;
import io.garvotix.exchange.trading.ralvovo.trader.detail.DataAnalysisFragment;
import io.garvotix.exchange.trading.ralvovo.trader.detail.FollowPositionFragment;
import io.garvotix.exchange.trading.ralvovo.trader.detail.HistoryPositionFragment;
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity;
import io.garvotix.exchange.trading.ralvovo.trader.fans.DialogDeleteTips;
import io.garvotix.exchange.trading.ralvovo.trader.fans.TraderFansActivity;
import io.garvotix.exchange.trading.ralvovo.trader.order.MineTraderHistoryFragment;
import io.garvotix.exchange.trading.ralvovo.trader.order.MineTraderOrderActivity;
import io.garvotix.exchange.trading.ralvovo.trader.order.MineTraderOrderFragment;
import io.garvotix.exchange.trading.ralvovo.trader.profit.TraderProfitActivity;
import io.garvotix.exchange.trading.ralvovo.trader.profit.TraderProfitHistoryFragment;
import io.garvotix.exchange.trading.ralvovo.trader.profit.detail.TraderProfitDetailActivity;
import io.garvotix.exchange.trading.ui.futures.FuturesTradeInfoNewFragment;
import io.garvotix.exchange.trading.ui.futures.RalvoVoTradeInfoFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition;
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo;
import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import stubs.server.StandInServer;

/**
 * The lead trader's centre. trader@example.com copies the seeded lead trader, stops with a profit
 * and copies again, the copied position then closed (set up through the app's requests, signed in
 * as that user). Signed in through the form as the lead trader, the Copy tab shows the trader
 * header with its four buttons, and the floating bar once the header has scrolled off; My
 * followers lists trader@example.com, My positions the trader's position, Profit share the share
 * taken from the ended copy, and the header's menu opens the trader settings. Start trading opens
 * the futures page in lead-order mode, where a market long placed shows under Positions; a
 * follower removed from My followers is gone from the list. My positions' row closes part of the
 * position, sets its TP/SL and opens its poster; Profit share lists the shares per day and those
 * the running copies would give.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadTraderTest extends WalletTest {

    /** The share taken from trader@example.com's ended copy, and that its running copy would give now. */
    private BigDecimal share;
    private BigDecimal pending;

    @Test
    public void leadTraderUsesTheTraderCentre() {
        RalvoVoFragment tab = leadSignedIn();
        MainActivity main = (MainActivity) tab.requireActivity();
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

    /**
     * My positions: the lead's position row shows Close, TP/SL and the share icon. A take profit and
     * a stop loss set together from TP/SL on the whole 0.8 BTC (whose margin is more than half the
     * account's USDT) both show on the row; Close with the amount cleared is refused
     * and 0.3 closed leaves the rest on the row, the sheet reopened reading them as set; the share
     * icon opens the position's poster. Set near the price and 0.1 closed, the exit that fires
     * closes the rest and the other ends.
     */
    @Test
    public void leadPositionRowActions() {
        RalvoVoFragment tab = leadSignedIn();
        MainActivity main = (MainActivity) tab.requireActivity();
        tap(tab.getTraderHeaderBinding().getRoot(), "My positions");
        MineTraderOrderActivity positions = next(main, MineTraderOrderActivity.class);
        waitFor("the trader's position", () -> positionRow(positions) != null);
        BigDecimal size = new BigDecimal(text(positionRow(positions).findViewById(R.id.tv_position)));

        // The row's TP/SL button; the title of the row's TP/SL prices reads the same.
        TextView tpSl = positionRow(positions).findViewById(R.id.mbt_tp_ls);
        assertEquals("TP/SL", text(tpSl));
        DialogFutureStopProfitLossFragment sheet = tpSlSheet(positions);
        BigDecimal price = server.server().price("BTC-PERP");
        BigDecimal takeProfit = price.multiply(new BigDecimal("1.05")).setScale(0, RoundingMode.DOWN);
        sheet.binding.xTakeProfitInput.getEditText().setText(takeProfit.toPlainString());
        BigDecimal stopLoss = price.multiply(new BigDecimal("0.95")).setScale(0, RoundingMode.DOWN);
        sheet.binding.xStopLossInput.getEditText().setText(stopLoss.toPlainString());
        // A lead trader's stops cover the whole position: Confirm takes the two prices alone.
        View confirm = shownLabelled(sheet.requireDialog().getWindow().getDecorView(), main.getString(R.string.app_confirm));
        assertTrue("Confirm enabled", confirm.isEnabled());
        clickShown(confirm);
        waitFor("the take profit and the stop loss on the row", () -> positionRow(positions) != null
                && text(positionRow(positions).findViewById(R.id.tv_stop_profit)).matches("[0-9.]+/[0-9.]+"));
        String[] shown = text(positionRow(positions).findViewById(R.id.tv_stop_profit)).split("/");
        assertEquals(0, takeProfit.compareTo(new BigDecimal(shown[0])));
        assertEquals(0, stopLoss.compareTo(new BigDecimal(shown[1])));

        tap(positionRow(positions), "Close");
        FragmentFutureClosePosition empty = closeSheet(positions);
        empty.binding.xCloseSizeInput.getEditText().setText("");
        assertTrue("Confirm enabled", empty.binding.tvConfirm.isEnabled());
        clickShown(empty.binding.tvConfirm);
        waitFor("the close refused", () -> main.getString(R.string.app_trade_cant_null_amount).equals(lastToast()));
        tap(positionRow(positions), "Close");
        FragmentFutureClosePosition close = closeSheet(positions);
        close.binding.xCloseSizeInput.getEditText().setText("0.3");
        clickShown(close.binding.tvConfirm);
        waitFor("the position shrunk", () -> positionRow(positions) != null && size.subtract(new BigDecimal("0.3"))
                .compareTo(new BigDecimal(text(positionRow(positions).findViewById(R.id.tv_position)))) == 0);
        assertExitsAsSet(tpSlSheet(positions), takeProfit, size.subtract(new BigDecimal("0.3")));

        tap(positionRow(positions), "Share");
        FuturePaperActivity paper = next(positions, FuturePaperActivity.class);
        waitFor("the poster drawn", () -> paper.binding.paperImage.getDrawable() != null && paper.binding.paperImage.isShown());

        // Exits near the price, then 0.1 closed: the exit that fires closes the rest (no short),
        // and the other one ends.
        confirmExitsNearThePrice(tpSlSheet(positions));
        HashMap<String, String> part = new HashMap<>();
        part.put("symbol", "BTC-PERP");
        part.put("side", "sell");
        part.put("orderType", "market");
        part.put("orderQty", "0.1");
        part.put("positionMode", "multil");
        RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(part)).blockingFirst();
        waitFor("no position and no exit left", 90_000, () -> positionRow(positions) == null && RetrofitFactory.create(TradeApi.class)
                .getOpenFuturesOrders(UserSession.getAccountGroupId(), false).blockingFirst().data.isEmpty());
    }

    /**
     * My positions' History: the 0.8 BTC long closed from the row's Close in two parts (0.2, then
     * the rest) lists both closes, newest first, with the size, close price and profit of each
     * fill; My positions reopened reads the lead's futures USDT as its collateral balance and the
     * profit realised as its total PnL. Once the price has moved, TrendRider's row on the Copy tab
     * of trader@example.com shows the same total PnL, and its page the same total and closes.
     */
    @Test
    public void leadClosesListedInHistory() {
        RalvoVoFragment tab = leadSignsIn("TrendRider");
        MainActivity main = (MainActivity) tab.requireActivity();
        tap(tab.getTraderHeaderBinding().getRoot(), "My positions");
        MineTraderOrderActivity positions = next(main, MineTraderOrderActivity.class);
        String[] parts = {"0.2", "0.6"};
        BigDecimal realised = BigDecimal.ZERO;
        BigDecimal[] left = {new BigDecimal("0.8")};
        for (String part : parts) {
            waitFor("the position left", () -> positionRow(positions) != null
                    && left[0].compareTo(new BigDecimal(text(positionRow(positions).findViewById(R.id.tv_position)))) == 0);
            tap(positionRow(positions), "Close");
            FragmentFutureClosePosition close = closeSheet(positions);
            close.binding.xCloseSizeInput.getEditText().setText(part);
            clickShown(close.binding.tvConfirm);
            left[0] = left[0].subtract(new BigDecimal(part));
        }
        waitFor("the position closed", () -> positionRow(positions) == null);
        // The stand-in's fills, newest first: the two closes.
        HashMap<String, Object> query = new HashMap<>();
        query.put("symbol", "BTC-PERP");
        List<FuturesFillOrderInfo> fills = RetrofitFactory.create(TradeApi.class)
                .getFuturesFillHistory(UserSession.getAccountGroupId(), query).blockingFirst().data.getData();

        tap(positions.binding.tabs, "History");
        waitFor("the history list", () -> fragment(positions, MineTraderHistoryFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        RecyclerView rows = fragment(positions, MineTraderHistoryFragment.class, f -> f.getView() != null).requireView().findViewById(R.id.recycler_view);
        waitFor("the two closes", () -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals(parts[1 - i], text(row.findViewById(R.id.tv_qty)));
            assertEquals(0, new BigDecimal(parts[1 - i]).compareTo(new BigDecimal(fills.get(i).getFilledQty())));
            assertEquals(0, new BigDecimal(fills.get(i).getFilledPx()).compareTo(new BigDecimal(text(row.findViewById(R.id.tv_close_avg_price)))));
            assertEquals(0, new BigDecimal(fills.get(i).getPnl()).setScale(4, RoundingMode.DOWN).compareTo(new BigDecimal(text(row.findViewById(R.id.tv_pnl)))));
            realised = realised.add(new BigDecimal(fills.get(i).getPnl()));
        }

        tap(tab.getTraderHeaderBinding().getRoot(), "My positions");
        MineTraderOrderActivity reopened = next(main, MineTraderOrderActivity.class);
        String usdt = DecimalUtil.beautifulDouble(server.server().balance(StandInServer.LEAD_EMAIL, "futures", "USDT").toPlainString(), 2);
        String total = DecimalUtil.beautifulDouble(realised.toPlainString(), 2);
        waitFor("the lead's USDT and realised profit in the header", () -> usdt.equals(text(reopened.binding.tvMarginBalance))
                && total.equals(text(reopened.binding.tvTotalProfitAndLoss)));

        BigDecimal flat = server.server().price("BTC-PERP");
        waitFor("the price to move", () -> server.server().price("BTC-PERP").compareTo(flat) != 0);
        UserSession.instance.logout();
        MainActivity viewer = openCopyTrading();
        RecyclerView traders = copyTrading(viewer).binding.recyclerView;
        View[] trendRider = new View[1];
        waitFor("TrendRider's row", () -> {
            for (int i = 0; i < traders.getChildCount(); i++) {
                trendRider[0] = shownLabelled(traders.getChildAt(i), "TrendRider") != null ? traders.getChildAt(i) : trendRider[0];
            }
            return trendRider[0] != null;
        });
        assertEquals("$" + total, text(trendRider[0].findViewById(R.id.tv_total_pnl)));
        tapRow(traders, "TrendRider");
        TraderDetailActivity page = next(viewer, TraderDetailActivity.class);
        waitFor("the page's total PnL", () -> page.getString(R.string.trading_trader_total_profit, total).equals(text(page.binding.tvTotalProfit)));
        tap(page.binding.tabLayout, "Position history");
        waitFor("the trader's history", () -> fragment(page, HistoryPositionFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        RecyclerView closes = fragment(page, HistoryPositionFragment.class, f -> f.getView() != null).requireView().findViewById(R.id.recycler_view);
        waitFor("the same two closes", () -> closes.getAdapter().getItemCount() == 2 && closes.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, new BigDecimal(fills.get(i).getFilledPx()).compareTo(new BigDecimal(text(closes.getChildAt(i).findViewById(R.id.tv_close_price)))));
        }
    }

    /**
     * A copy follows the lead's own position: trader@example.com copies TrendRider with 600 USDT,
     * and the copy holds the lead's size scaled by 600 to the lead's futures USDT. The lead closes
     * half from My positions: TrendRider's page lists the lead's long at its average price, and the
     * copy halves; verified@example.com copies the rest by a fixed amount. The lead closes the rest: the page
     * lists no position and no profit yesterday, the copy holds none and its history lists the two
     * halves closed; the lead's My followers reads each copy's own follow type and the orders its
     * details read. A copy begun again opens none.
     */
    @Test
    public void copyFollowsTheLeadsCloses() {
        TraderInfo trendRider = MyFollowsTest.follow(0, "600");
        FollowOrderDetailActivity copy = MyFollowsTest.copyDetails(trendRider);
        waitFor("the copied position", () -> MyFollowsTest.positionRow(copy) != null);
        BigDecimal copied = new BigDecimal(text(MyFollowsTest.positionRow(copy).findViewById(R.id.tv_position_amount)));
        BigDecimal usdt = server.server().balance(StandInServer.LEAD_EMAIL, "futures", "USDT");
        String[] lead = leadCloses("0.4");
        assertEquals(0, new BigDecimal(lead[0]).multiply(new BigDecimal("600")).divide(usdt, 4, RoundingMode.HALF_UP).compareTo(copied));

        View held = traderPage().requireView();
        BigDecimal avg = new BigDecimal(lead[1]);
        waitFor("the lead's long at its average price", () -> shownLabelled(held, "Long") != null && avg.compareTo(new BigDecimal(
                text(held.findViewById(R.id.tv_avg_price))).setScale(avg.scale(), RoundingMode.DOWN)) == 0);
        FollowOrderDetailActivity halved = MyFollowsTest.copyDetails(trendRider);
        waitFor("the copy halved", () -> MyFollowsTest.positionRow(halved) != null && copied.divide(BigDecimal.valueOf(2)).compareTo(
                new BigDecimal(text(MyFollowsTest.positionRow(halved).findViewById(R.id.tv_position_amount)))) == 0);
        UserSession.instance.logout();
        logIn(StandInServer.VERIFIED_EMAIL);
        follow(RetrofitFactory.create(RalvoVoApi.class), trendRider);
        UserSession.instance.logout();
        logIn();

        leadCloses("0.4");
        FollowPositionFragment none = traderPage();
        TraderDetailActivity page = (TraderDetailActivity) none.requireActivity();
        waitFor("no position on the page, nor profit yesterday", () -> shownLabelled(none.requireView(), "No open positions") != null
                && shownLabelled(none.requireView(), "Long") == null
                && page.getString(R.string.trading_trader_yesterday_profit, "0").equals(text(page.binding.tvYesterdayProfit)));
        FollowOrderDetailActivity closed = MyFollowsTest.copyDetails(trendRider);
        waitFor("the copy holding none", () -> shownLabelled(closed.binding.getRoot(), "No copy positions yet") != null);
        tap(closed.binding.tabLayout, "Position history");
        waitFor("the two halves closed, each with its profit", () -> {
            HistoryFollowTraderOrderFragment f = fragment(closed, HistoryFollowTraderOrderFragment.class, h -> h.getView() != null && h.getView().isShown());
            RecyclerView rows = f == null ? null : f.binding.recyclerView;
            return rows != null && rows.getChildCount() == 2 && text(rows.getChildAt(1).findViewById(R.id.tv_pnl)).matches("-?[0-9.]+");
        });
        String byTrader = "scale · " + text(closed.binding.tvTotalFollowNum) + " orders";
        UserSession.instance.logout();
        logIn(StandInServer.VERIFIED_EMAIL);
        String byFixedAmount = "notional · " + text(MyFollowsTest.copyDetails(trendRider).binding.tvTotalFollowNum) + " orders";
        UserSession.instance.logout();
        RalvoVoFragment tab = leadSignsIn("TrendRider");
        tap(tab.getTraderHeaderBinding().getRoot(), "My followers");
        RecyclerView fans = next(tab.requireActivity(), TraderFansActivity.class).binding.recyclerView;
        waitFor("each copy's follow type and orders", () -> rowReads(fans, "trader", byTrader) && rowReads(fans, "verified", byFixedAmount));
        UserSession.instance.logout();
        logIn();

        RetrofitFactory.create(RalvoVoApi.class).unfollowTrader(JsonRequestBody.createRequestBody(trendRider.getAccountId(), "traderId")).blockingFirst();
        MyFollowsTest.follow(0, "600");
        FollowOrderDetailActivity again = MyFollowsTest.copyDetails(trendRider);
        waitFor("the new copy holding none", () -> shownLabelled(again.binding.getRoot(), "No copy positions yet") != null);
    }

    /**
     * The figures are counted from the copy's closes and the lead's: trader@example.com copies
     * TrendRider with 450 and the lead closes 0.25, then the rest, from My positions. The copy's
     * details read its day profit as its total (it began today) and three orders (its opening and
     * two closes); TrendRider's row on the Copy tab reads one follower, and sorted by total orders
     * the lead's two closes and their win rate; its page's Data tab the same win rate, the copy's
     * profit as the followers', its fund with that profit as their assets, the closes' largest
     * fall from a peak against the lead's USDT as the max drawdown, and its trading preference as
     * BTC 100%.
     */
    @Test
    public void copyAndTraderFiguresCountTheCloses() {
        TraderInfo trendRider = MyFollowsTest.follow(0, "450");
        leadCloses("0.25");
        leadCloses("0.55");
        FollowOrderDetailActivity copy = MyFollowsTest.copyDetails(trendRider);
        waitFor("the copy's day profit as its total, and three orders", () -> "3".equals(text(copy.binding.tvTotalFollowNum))
                && text(copy.binding.tvTotalReward).replace("+", "").equals(text(copy.binding.tvDailyProfit)));
        BigDecimal profit = new BigDecimal(text(copy.binding.tvTotalReward).replaceAll("[$+,]", ""));

        UserSession.instance.logout();
        logIn(StandInServer.LEAD_EMAIL);
        HashMap<String, Object> query = new HashMap<>();
        query.put("symbol", "BTC-PERP");
        List<FuturesFillOrderInfo> fills = RetrofitFactory.create(TradeApi.class)
                .getFuturesFillHistory(UserSession.getAccountGroupId(), query).blockingFirst().data.getData();
        UserSession.instance.logout();
        logIn();
        int wins = 0;
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal peak = BigDecimal.ZERO;
        BigDecimal fall = BigDecimal.ZERO;
        for (int i = fills.size() - 1; i >= 0; i--) {
            sum = sum.add(new BigDecimal(fills.get(i).getPnl()));
            wins += new BigDecimal(fills.get(i).getPnl()).signum() > 0 ? 1 : 0;
            peak = peak.max(sum);
            fall = fall.max(peak.subtract(sum));
        }
        assertEquals(2, fills.size());
        String winRate = DecimalUtil.formatPercentValue(wins / 2.0);
        String drawdown = DecimalUtil.formatPercentValue(fall.divide(server.server().balance(StandInServer.LEAD_EMAIL, "futures", "USDT"),
                4, RoundingMode.HALF_UP).doubleValue());

        MainActivity main = openCopyTrading();
        RecyclerView traders = copyTrading(main).binding.recyclerView;
        tap(traders, "Total orders");
        waitFor("TrendRider's follower, total orders and win rate", () -> traderRow(traders) != null
                && "1/500".equals(text(traderRow(traders).findViewById(R.id.tv_follow_count)))
                && "2".equals(text(traderRow(traders).findViewById(R.id.tv_total_order)))
                && winRate.equals(text(traderRow(traders).findViewById(R.id.tv_total_ror))));
        tapRow(traders, "TrendRider");
        TraderDetailActivity page = next(main, TraderDetailActivity.class);
        tap(page.binding.tabLayout, "Data");
        waitFor("the Data tab", () -> fragment(page, DataAnalysisFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        DataAnalysisFragment data = fragment(page, DataAnalysisFragment.class, f -> f.getView() != null);
        waitFor("the followers' figures, win rate and max drawdown", () -> "Followers 1/500".equals(text(page.binding.tvFollowers))
                && winRate.equals(text(data.binding.tvWinRate))
                && DecimalUtil.beautifulDouble(profit.toPlainString(), 2).equals(text(data.binding.tvFollowerProfit))
                && DecimalUtil.beautifulDouble(profit.add(new BigDecimal("450")).toPlainString(), 2).equals(text(data.binding.tvFollowerAccountValue))
                && drawdown.equals(text(data.binding.tvMaxReturn)) && rowReads(data.binding.preferenceContainer, "BTC", "100%"));
    }

    /**
     * A running copy takes the lead's later openings: trader@example.com copies TrendRider with
     * 600, and the lead adds 0.05 to its long from the futures form: the copy grows by 0.05 × 600
     * over the lead's futures USDT, at the fill's price. The lead closes all and opens a new 0.1
     * long: the copy holds its share of it, and its Position history keeps the earlier close.
     */
    @Test
    public void copyTakesTheLeadsOpenings() {
        TraderInfo trendRider = MyFollowsTest.follow(0, "600");
        String[] before = copied(MyFollowsTest.copyDetails(trendRider), null);
        BigDecimal size = new BigDecimal(before[0]);
        BigDecimal usdt = server.server().balance(StandInServer.LEAD_EMAIL, "futures", "USDT");
        BigDecimal price = leadBuys("0.05", "0.85");
        BigDecimal added = new BigDecimal("0.05").multiply(new BigDecimal("600")).divide(usdt, 4, RoundingMode.HALF_UP);
        BigDecimal avg = size.multiply(new BigDecimal(before[1].replace(",", ""))).add(price.multiply(added))
                .divide(size.add(added), 3, RoundingMode.HALF_UP);
        copied(MyFollowsTest.copyDetails(trendRider), new String[]{size.add(added).toPlainString(), DecimalUtil.beautifulDouble(avg.doubleValue(), 2)});

        leadCloses("0.85");
        BigDecimal left = server.server().balance(StandInServer.LEAD_EMAIL, "futures", "USDT");
        BigDecimal reopened = leadBuys("0.1", "0.1");
        FollowOrderDetailActivity copy = MyFollowsTest.copyDetails(trendRider);
        copied(copy, new String[]{new BigDecimal("0.1").multiply(new BigDecimal("600")).divide(left, 4, RoundingMode.HALF_UP).toPlainString(),
                DecimalUtil.beautifulDouble(reopened.doubleValue(), 2)});
        tap(copy.binding.tabLayout, "Position history");
        waitFor("the earlier close kept", () -> {
            HistoryFollowTraderOrderFragment f = fragment(copy, HistoryFollowTraderOrderFragment.class, h -> h.getView() != null && h.getView().isShown());
            return f != null && f.binding.recyclerView.getChildCount() == 1 && f.binding.recyclerView.getAdapter().getItemCount() == 1;
        });
    }

    /**
     * The size and average price the copy's position row shows, once it shows them (those given,
     * where given).
     */
    private static String[] copied(FollowOrderDetailActivity copy, String[] expected) {
        String[] shown = new String[2];
        waitFor("the copied position" + (expected == null ? "" : " at " + String.join(" and ", expected)), () -> {
            View row = MyFollowsTest.positionRow(copy);
            shown[0] = row == null ? null : text(row.findViewById(R.id.tv_position_amount));
            shown[1] = row == null ? null : text(row.findViewById(R.id.tv_avg_price));
            return row != null && !shown[1].isEmpty() && (expected == null || new BigDecimal(expected[0]).compareTo(new BigDecimal(shown[0])) == 0
                    && expected[1].equals(shown[1]));
        });
        return shown;
    }

    /**
     * Signed in through the form as the lead, buys the quantity long on the futures form that
     * Start trading opens, until the lead's position shows the size given; then closes the screens
     * and signs trader@example.com back in. Returns the fill's price.
     */
    private BigDecimal leadBuys(String qty, String size) {
        UserSession.instance.logout();
        RalvoVoFragment tab = leadSignsIn("TrendRider");
        MainActivity main = (MainActivity) tab.requireActivity();
        tap(tab.getTraderHeaderBinding().getRoot(), "Start trading");
        Intent[] trade = new Intent[1];
        waitFor("the trade page asked for", () -> (trade[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(trade[0].getComponent().getClassName()));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, trade[0]);
        waitFor("the lead-order page", () -> fragment(main, TraderOrderPageFragment.class, f -> f.getView() != null) != null
                && fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null && f.futuresViewModel.getPosition() != null) != null);
        FuturesTradeInfoNewFragment form = fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null);
        TraderOrderPageFragment orders = fragment(main, TraderOrderPageFragment.class);
        form.binding.edAmount.setText(qty);
        tap(form.binding.getRoot(), text(form.binding.mbtLong));
        waitFor("the lead's long at " + size, () -> shownLabelled(orders.requireView(), size) != null);
        HashMap<String, Object> query = new HashMap<>();
        query.put("symbol", "BTC-PERP");
        BigDecimal price = new BigDecimal(RetrofitFactory.create(TradeApi.class).getFuturesFillHistory(UserSession.getAccountGroupId(), query)
                .blockingFirst().data.getData().get(0).getFilledPx());
        // The lead's trade page would take trader@example.com's sign-in as its own.
        closeScreens();
        UserSession.instance.logout();
        logIn();
        return price;
    }

    /** Whether a shown row under the list reads both texts. */
    private static boolean rowReads(ViewGroup rows, String first, String second) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shownLabelled(rows.getChildAt(i), first) != null && shownLabelled(rows.getChildAt(i), second) != null) {
                return true;
            }
        }
        return false;
    }

    /** TrendRider's row on the Copy tab's list, or null. */
    private static View traderRow(RecyclerView traders) {
        for (int i = 0; i < traders.getChildCount(); i++) {
            if (shownLabelled(traders.getChildAt(i), "TrendRider") != null) {
                return traders.getChildAt(i);
            }
        }
        // Sorted by its orders, the trader with the fewest lies at the end: scrolled down as a user would.
        traders.scrollToPosition(traders.getAdapter().getItemCount() - 1);
        return null;
    }

    /**
     * Signed in through the form as the lead, closes the part of the long from My positions' row,
     * then signs trader@example.com back in. Returns the size and average price the row showed.
     */
    private static String[] leadCloses(String part) {
        UserSession.instance.logout();
        RalvoVoFragment tab = leadSignsIn("TrendRider");
        tap(tab.getTraderHeaderBinding().getRoot(), "My positions");
        MineTraderOrderActivity positions = next(tab.requireActivity(), MineTraderOrderActivity.class);
        waitFor("the lead's position", () -> positionRow(positions) != null);
        String[] shown = {text(positionRow(positions).findViewById(R.id.tv_position)), text(positionRow(positions).findViewById(R.id.tv_avg_price))};
        tap(positionRow(positions), "Close");
        FragmentFutureClosePosition close = closeSheet(positions);
        close.binding.xCloseSizeInput.getEditText().setText(part);
        clickShown(close.binding.tvConfirm);
        BigDecimal left = new BigDecimal(shown[0]).subtract(new BigDecimal(part));
        waitFor("the part closed", () -> left.signum() == 0 ? positionRow(positions) == null : positionRow(positions) != null
                && left.compareTo(new BigDecimal(text(positionRow(positions).findViewById(R.id.tv_position)))) == 0);
        UserSession.instance.logout();
        logIn();
        return shown;
    }

    /** TrendRider's page from its row on the Copy tab, on its Current positions. */
    private static FollowPositionFragment traderPage() {
        MainActivity main = openCopyTrading();
        tapRow(copyTrading(main).binding.recyclerView, "TrendRider");
        TraderDetailActivity page = next(main, TraderDetailActivity.class);
        waitFor("the current positions", () -> fragment(page, FollowPositionFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        return fragment(page, FollowPositionFragment.class, f -> f.getView() != null);
    }

    /** The position row's TP/SL and its sheet. */
    private static DialogFutureStopProfitLossFragment tpSlSheet(MineTraderOrderActivity positions) {
        clickShown(positionRow(positions).findViewById(R.id.mbt_tp_ls));
        waitFor("the TP/SL sheet", () -> fragment(positions, DialogFutureStopProfitLossFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        return fragment(positions, DialogFutureStopProfitLossFragment.class, f -> f.getView() != null && f.getView().isShown());
    }

    /**
     * Profit sharing: History lists today alone, with the share taken, and today's detail lists
     * the ended copy's share; Expected profit share's detail lists the running copy with the share
     * its profit would give now.
     */
    @Test
    public void profitSharingByDayAndExpected() {
        RalvoVoFragment tab = leadSignedIn();
        MainActivity main = (MainActivity) tab.requireActivity();
        tap(tab.getTraderHeaderBinding().getRoot(), "Profit share");
        TraderProfitActivity shares = next(main, TraderProfitActivity.class);
        tap(shares.binding.tabLayout, "History");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        waitFor("the history list", () -> fragment(shares, TraderProfitHistoryFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        RecyclerView days = fragment(shares, TraderProfitHistoryFragment.class, f -> f.getView() != null).requireView().findViewById(R.id.recycler_view);
        waitFor("today's share alone", () -> days.getChildCount() == 1 && shownLabelled(days.getChildAt(0), today) != null
                && shownLabelled(days.getChildAt(0), share.stripTrailingZeros().toPlainString()) != null);
        tapRow(days, today);
        TraderProfitDetailActivity day = next(shares, TraderProfitDetailActivity.class);
        waitFor("the ended copy's share", () -> shownLabelled(day.binding.recyclerView, "+ " + share.stripTrailingZeros().toPlainString() + " USDT") != null);

        tap(shares, "Expected profit share (USDT)");
        TraderProfitDetailActivity expected = next(shares, TraderProfitDetailActivity.class);
        String shown = (pending.signum() > 0 ? "+ " : "") + pending.stripTrailingZeros().toPlainString() + " USDT";
        waitFor("the running copy's pending share", () -> expected.binding.recyclerView.getChildCount() == 1
                && shownLabelled(expected.binding.recyclerView, "trader") != null && shownLabelled(expected.binding.recyclerView, shown) != null);
    }

    /**
     * On the lead-order page the transfer control opens the lead's copy-account funds; adding,
     * Max fills in what the cash account holds, 250 USDT deposited (the lead's own account has no
     * copy limit).
     */
    @Test
    public void leadAddsTheCashByMax() {
        server.server().deposit(StandInServer.LEAD_EMAIL, "USDT", "250");
        RalvoVoFragment tab = leadSignsIn("TrendRider");
        MainActivity main = (MainActivity) tab.requireActivity();
        tap(tab.getTraderHeaderBinding().getRoot(), "Start trading");
        Intent[] trade = new Intent[1];
        waitFor("the trade page asked for", () -> (trade[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(trade[0].getComponent().getClassName()));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, trade[0]);
        waitFor("the lead-order form", () -> fragment(main, RalvoVoTradeInfoFragment.class, f -> f.getView() != null
                && f.binding.ibTransferBtn.isShown()) != null);
        clickShown(fragment(main, RalvoVoTradeInfoFragment.class, f -> f.getView() != null).binding.ibTransferBtn);
        waitFor("the funds sheet", () -> fragment(main, DialogAdjustBalanceFragment.class, f -> f.getView() != null) != null);
        tap(fragment(main, DialogAdjustBalanceFragment.class).requireView(), "Add");
        waitFor("the Add form with the cash held", () -> {
            AdjustBalanceInputFragment form = fragment(main, AdjustBalanceInputFragment.class, f -> f.isResumed() && f.isAdd());
            return form != null && text(form.binding.tvSpotAvailable).matches("[0-9,.]*[1-9][0-9,.]* USDT");
        });
        AdjustBalanceInputFragment add = fragment(main, AdjustBalanceInputFragment.class, f -> f.isResumed() && f.isAdd());
        clickShown(add.binding.btnMax);
        assertEquals(add.getAvailableBalance(), text(add.binding.etAmount));
    }

    /**
     * trader@example.com copies the seeded lead trader until a copy stops in profit, then copies
     * again and closes the copied position (the app's requests); signed out, the lead trader signs
     * in through the Copy tab's login form. Returns the Copy tab once it shows the trader header.
     */
    private RalvoVoFragment leadSignedIn() {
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
        share = profit.multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.DOWN);
        follow(api, lead);
        HashMap<String, Object> close = new HashMap<>();
        close.put("isRalvoVo", true);
        close.put("toRalvoVoWithTraderId", lead.getAccountId());
        RetrofitFactory.create(FuturesApi.class).closeAllPositions(UserSession.getAccountGroupId(), JsonRequestBody.create(close)).blockingFirst();
        BigDecimal running = new BigDecimal(api.getFollowerTraderList(lead.getAccountId()).blockingFirst().getData().get(0).getTotalProfit());
        pending = running.signum() > 0 ? running.multiply(new BigDecimal("0.1")).setScale(2, RoundingMode.DOWN) : BigDecimal.ZERO;
        UserSession.instance.logout();
        return leadSignsIn(lead.getNowNickName());
    }

    /**
     * Signed out, My copy trading opens the login; the lead trader signs in there. Returns the
     * Copy tab once it shows the trader header with the trader's name.
     */
    private static RalvoVoFragment leadSignsIn(String name) {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rgTabX, "Copy");
        waitFor("the copy trading tab", () -> copyTrading(main) != null);
        tap(copyTrading(main).getView(), "My copy trading");
        SsoLoginActivity login = next(main, SsoLoginActivity.class);
        submitEmailLogin(login, StandInServer.LEAD_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);
        RalvoVoFragment tab = copyTrading(main);
        waitFor("the trader header", () -> tab.getTraderHeaderBinding() != null && name.equals(text(tab.getTraderHeaderBinding().tvName)));
        return tab;
    }

    /** The shown row of the lead's BTC-PERP position on My positions, or null. */
    private static View positionRow(MineTraderOrderActivity positions) {
        MineTraderOrderFragment list = fragment(positions, MineTraderOrderFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.requireView().findViewById(R.id.recycler_view);
        return rows == null || rows.getChildCount() == 0 || shownLabelled(rows.getChildAt(0), "BTC-PERP") == null ? null : rows.getChildAt(0);
    }

    /** The close sheet the row's Close opened, once its Confirm can be pressed. */
    private static FragmentFutureClosePosition closeSheet(MineTraderOrderActivity positions) {
        waitFor("the close sheet", () -> fragment(positions, FragmentFutureClosePosition.class, f -> f.getView() != null && f.getView().isShown()
                && f.binding.tvConfirm.isEnabled()) != null);
        return fragment(positions, FragmentFutureClosePosition.class, f -> f.getView() != null && f.getView().isShown());
    }

    /** Follows the trader with a 3000 USDT fund by a fixed amount (the app's follow request). */
    private static void follow(RalvoVoApi api, TraderInfo trader) {
        HashMap<String, String> follow = new HashMap<>();
        follow.put("traderId", trader.getAccountId());
        follow.put("followType", "notional");
        follow.put("followFund", "3000");
        follow.put("accountFund", "3000");
        api.followTrader(JsonRequestBody.createRequestBody(follow)).blockingFirst();
    }
}
