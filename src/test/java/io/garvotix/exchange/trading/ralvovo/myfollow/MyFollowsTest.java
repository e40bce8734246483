package io.garvotix.exchange.trading.ralvovo.myfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import app.api.FuturesApi;
import app.api.RalvoVoApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.balance.ui.balance.ralvovo.BalanceRalvoVoFragment;
import io.garvotix.exchange.balance.ui.future.AssetSettlementFragment;
import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment;
import io.garvotix.exchange.balance.ui.future.TakeoverRecordFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.dialog.AdjustBalanceInputFragment;
import io.garvotix.exchange.trading.ralvovo.dialog.DialogAdjustBalanceFragment;
import io.garvotix.exchange.trading.ralvovo.dialog.WarningDialog;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerFollowInfoEntity;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity;
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderDetailActivity;
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowTraderOrderPositionFragment;
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity;
import io.garvotix.exchange.trading.ralvovo.trader.setting.LeverageModelSelectorDialog;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition;
import io.garvotix.exchange.trading.ui.order.orderhistroy.FollowFinancialHistoryListFragment;
import stubs.server.StandInServer;

/**
 * My follows, from the copy trading tab's "My copy trading": after following a lead trader (the
 * app's follow request, 500 USDT by scale), the screen counts one copy in progress and lists the
 * trader by name; its copy positions show the copy's figures each after its title, and the copied
 * position's profit is the copy's own; "Stop copying" asks to close the copied positions first
 * (the copy holds the trader's open position), and the copy stays listed until they are closed;
 * once "Close all" has closed them, stopping ends the copy, the list no longer counts it and the
 * Ended tab lists it, and the fund is back in cash. The ended copy's details show its figures
 * after their titles, and its takeover records page between the takeovers and the asset
 * settlements, with no filter row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFollowsTest extends WalletTest {

    /**
     * Follows the lead trader listed at the index (the app's follow request, 500 USDT by scale),
     * signing in unless signed in already.
     */
    private static TraderInfo follow(int index) {
        return follow(index, "500");
    }

    /** The same with the fund given. */
    public static TraderInfo follow(int index, String fund) {
        if (!UserSession.instance.isLoggedIn()) {
            logIn();
        }
        HashMap<String, Object> query = new HashMap<>();
        query.put("page", 1);
        query.put("pageSize", 20);
        TraderInfo trader = RetrofitFactory.create(RalvoVoApi.class).getTraderList(query).blockingFirst().getData().get(index);
        HashMap<String, String> follow = new HashMap<>();
        follow.put("traderId", trader.getAccountId());
        follow.put("followType", "scale");
        follow.put("followFund", fund);
        follow.put("accountFund", fund);
        RetrofitFactory.create(RalvoVoApi.class).followTrader(JsonRequestBody.createRequestBody(follow)).blockingFirst();
        return trader;
    }

    @Test
    public void followedTraderIsListedUntilCopyingStops() {
        // A 3000 USDT fund, above the futures account's 2000, leaves the cash account the app shows.
        BigDecimal cash = server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT");
        TraderInfo trader = follow(0, "3000");
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").compareTo(cash.subtract(new BigDecimal("3000"))));

        MainActivity main = openCopyTrading();
        tap(copyTrading(main).getView(), "My copy trading");
        MyFollowOrderActivity screen = next(main, MyFollowOrderActivity.class);
        waitFor("the followed trader", () -> row(screen) != null);
        assertEquals(trader.getNowNickName(), text(row(screen).findViewById(R.id.tv_trader_name)));
        waitFor("the count in progress", () -> "In progress (1)".contentEquals(screen.binding.tabLayout.getTabAt(0).getText()));

        // Its copy positions open the copy's details, where copying is stopped.
        tap(row(screen), "Copy positions");
        FollowOrderDetailActivity detail = next(screen, FollowOrderDetailActivity.class);
        // The screen reloads the copied positions all the time, so each tap on "Stop copying"
        // follows the wait for them at once, before they reload.
        waitFor("the copy's details and its copied position", () -> detail.getTraderEntity() != null
                && positions(detail) != null && !positions(detail).isEmpty());
        assertValuesFollowTitles(detail.binding.getRoot(), R.id.tv_asset_size_title, R.id.tv_asset_size,
                R.id.tv_collateral_balance_title, R.id.tv_collateral_balance, R.id.tv_total_follow_num_title, R.id.tv_total_follow_num,
                R.id.tv_daily_profit_title, R.id.tv_daily_profit, R.id.tv_total_reward_title, R.id.tv_total_reward);
        waitFor("the copied position's profit to be the copy's", () -> {
            TextView pnl = positionPnl(detail);
            return pnl != null && new BigDecimal(text(pnl).replaceAll("[+,]", "")).compareTo(new BigDecimal(copy(trader).getTotalProfit())) == 0;
        });
        assertEquals("Stop copying", text(detail.binding.mbtCancelFollow));
        waitFor("the copied position loaded", () -> positions(detail) != null && !positions(detail).isEmpty());
        clickShown(detail.binding.mbtCancelFollow);
        CancelFollowBottomDialog stop = shown(detail, "cancel_follow_dialog", CancelFollowBottomDialog.class);
        // While the copy holds the trader's position, the sheet reads (title, tip, button) that
        // the positions are to be closed first, and only closes: no stop is sent.
        View sheet = stop.getView();
        waitFor("the sheet to read top to bottom", () -> {
            TextView title = labelled(sheet, "Stop copying");
            TextView tip = labelled(sheet, "You still have open copy positions. Close them with Close all first, then stop copying.");
            TextView ok = labelled(sheet, "Got it");
            return title != null && tip != null && ok != null
                    && title.getBottom() <= tip.getTop() && tip.getBottom() <= ok.getTop() && onScreen(ok);
        });
        tap(sheet, "Got it");
        waitFor("the sheet to close", () -> stop.getDialog() == null || !stop.getDialog().isShowing());
        assertTrue("the copy stays in progress", !detail.isFinishing()
                && "In progress (1)".contentEquals(screen.binding.tabLayout.getTabAt(0).getText()));

        // "Close all" closes the copied positions; then stopping ends the copy and the list drops it.
        tap(detail, "Close all");
        waitFor("the close-all prompt", () -> fragment(detail, DialogConfirmCloseAll.class, f -> f.getView() != null) != null);
        tap(fragment(detail, DialogConfirmCloseAll.class).getView(), "Continue");
        waitFor("no copied positions left", () -> positions(detail) != null && positions(detail).isEmpty());
        clickShown(detail.binding.mbtCancelFollow);
        View confirm = shown(detail, "cancel_follow_dialog", CancelFollowBottomDialog.class).getView();
        waitFor("Cancel and Confirm on the screen", () -> labelled(confirm, "Cancel") != null && onScreen(labelled(confirm, "Cancel"))
                && labelled(confirm, "Confirm") != null && onScreen(labelled(confirm, "Confirm")));
        assertTrue("the sheet names the cash account", labelled(confirm,
                "Stop copying this trader? Your remaining funds will be returned to your cash account.") != null);
        tap(confirm, "Confirm");
        waitFor("the copy to end", () -> detail.isFinishing()
                && "In progress (0)".contentEquals(screen.binding.tabLayout.getTabAt(0).getText()));

        // The ended copy is listed under "Ended"; cash got the fund back with its profit or loss,
        // less at most the trader's 10 % share of a profit.
        tap(screen.binding.tabLayout, "Ended");
        waitFor("the ended copy", () -> ended(screen) != null);
        assertEquals(trader.getNowNickName(), text(ended(screen).findViewById(R.id.tv_trader_name)));
        BigDecimal pnl = new BigDecimal(RetrofitFactory.create(RalvoVoApi.class).getClosedTraderList(1, 20).blockingFirst().getData().get(0).getTotalProfit());
        BigDecimal back = server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").subtract(cash);
        assertTrue(back + " for " + pnl, back.subtract(pnl).abs().compareTo(pnl.abs().multiply(new BigDecimal("0.1")).add(new BigDecimal("0.01"))) <= 0);

        tap(ended(screen), "Copy details");
        FollowOrderDetailActivity over = next(screen, FollowOrderDetailActivity.class);
        assertValuesFollowTitles(over.binding.getRoot(), R.id.tv_total_follow_num_title, R.id.tv_total_follow_num,
                R.id.tv_total_reward_title, R.id.tv_total_reward);
        tap(over.binding.tabLayout, "Takeover records");
        waitFor("the takeover records", () -> fragment(over, TakeoverRecordFragment.class, f -> f.isResumed()) != null);
        assertFalse("a filter row that filters nothing", fragment(over, TakeoverRecordFragment.class).binding.sortMenu.isShown());
        LiquidationRecordFragment records = fragment(over, LiquidationRecordFragment.class);
        assertTrue(labelled(records.getView(), "Takeover records") != null);
        tap(records.getView(), "Asset settlements");
        waitFor("the asset settlements", () -> records.binding.viewPager.getCurrentItem() == 1
                && fragment(over, AssetSettlementFragment.class, f -> f.isResumed()) != null);
    }

    /** The unrealised PnL shown on the first copied position row of a copy's details, or null. */
    private static TextView positionPnl(FollowOrderDetailActivity detail) {
        FollowTraderOrderPositionFragment page = fragment(detail, FollowTraderOrderPositionFragment.class, f -> f.isResumed());
        RecyclerView rows = page == null ? null : page.getView().findViewById(R.id.recycler_view);
        return rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0).findViewById(R.id.tv_unrealized_pnl);
    }

    /**
     * A copied position on its copy's Current positions (the Details tab): each figure follows its
     * title; its Close at 50 % halves that copy, and its TP/SL then rests on the copy and shows on
     * its row, the sheet reopened reading it as set; the user's own futures account keeps its
     * balance and holds no position.
     */
    @Test
    public void copiedPositionClosesInPartAndTakesItsTpSl() {
        FollowOrderDetailActivity detail = copyDetails(follow(0));
        BigDecimal own = server.server().balance(StandInServer.DEMO_EMAIL, "futures", "USDT");
        waitFor("the copied position's row", () -> positionRow(detail) != null && !text(positionRow(detail).findViewById(R.id.tv_avg_price)).isEmpty());
        View row = positionRow(detail);
        assertValuesFollowTitles(row, R.id.tv_position_label, R.id.tv_position_amount);
        List<String> shown = texts(row);
        String[] titles = {"Unrealised PnL", "ROE", "Margin", "Avg. price", "Mark price", "Liquidation price"};
        int[] figures = {R.id.tv_unrealized_pnl, R.id.tv_position_pnl, R.id.tv_order_margin, R.id.tv_avg_price, R.id.tv_last_price, R.id.tv_liquidation_price};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row.findViewById(figures[i])), shown.get(shown.indexOf(titles[i]) + 1));
        }
        BigDecimal half = new BigDecimal(text(row.findViewById(R.id.tv_position_amount))).divide(BigDecimal.valueOf(2));

        // The list reloads all the time: each tap follows the wait for its row at once.
        tapForSheet(detail, R.id.tv_futures_close, "Close", DialogVpClosePositionFragment.class);
        waitFor("the market close", () -> fragment(detail, FragmentFutureClosePosition.class, f -> f.getView() != null && f.getView().isShown()
                && f.requireArguments().getBoolean("isMarket") && f.binding.tvConfirm.isEnabled()) != null);
        FragmentFutureClosePosition close = fragment(detail, FragmentFutureClosePosition.class, f -> f.getView() != null && f.getView().isShown());
        // While the copy's positions reload, the sheet closes on a tap (no positions to close), so
        // 50 % and Confirm are tapped together once they are in.
        waitFor("the copy's positions in", () -> positions(detail) != null);
        clickShown(shownLabelled(close.binding.rgPercentLayout, "50%"));
        clickShown(close.binding.tvConfirm);
        waitFor("the close sheet gone", () -> fragment(detail, DialogVpClosePositionFragment.class) == null);
        waitFor("the copy halved", () -> positionRow(detail) != null
                && new BigDecimal(text(positionRow(detail).findViewById(R.id.tv_position_amount))).compareTo(half) == 0);

        // The TP/SL sheet shows the copied position's mark price; a long's TP above and SL below the market.
        DialogFutureStopProfitLossFragment tpSl = tapForSheet(detail, R.id.tv_futures_stop_profit_loss, "TP/SL",
                DialogFutureStopProfitLossFragment.class);
        waitFor("the mark price", () -> text(tpSl.binding.tvMarkPrice).endsWith("USDT"));
        BigDecimal price = server.server().price("BTC-PERP");
        if (!tpSl.binding.cbTakeProfit.isChecked()) {
            clickShown(tpSl.binding.cbTakeProfit);
        }
        BigDecimal takeProfit = price.multiply(new BigDecimal("1.08")).setScale(0, java.math.RoundingMode.DOWN);
        tpSl.binding.xTakeProfitInput.getEditText().setText(takeProfit.toPlainString());
        if (!tpSl.binding.cbStopLoss.isChecked()) {
            clickShown(tpSl.binding.cbStopLoss);
        }
        tpSl.binding.xStopLossInput.getEditText().setText(price.multiply(new BigDecimal("0.92")).setScale(0, java.math.RoundingMode.DOWN).toPlainString());
        tap(tpSl.requireDialog().getWindow().getDecorView(), detail.getString(R.string.app_confirm));
        waitFor("the copy's row with its TP/SL", () -> positionRow(detail) != null && positionRow(detail).findViewById(R.id.tv_part_tp_sl_title).isShown()
                && new BigDecimal(text(positionRow(detail).findViewById(R.id.tv_position_amount))).compareTo(half) == 0);
        assertExitsAsSet(tapForSheet(detail, R.id.tv_futures_stop_profit_loss, "TP/SL", DialogFutureStopProfitLossFragment.class), takeProfit, half);
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "futures", "USDT").compareTo(own));
        assertFalse("an own futures position", RetrofitFactory.create(app.api.WalletApi.class)
                .getFuturesPositions(UserSession.getAccountGroupId(), false).blockingFirst().getData().hasPos(null));
    }

    /**
     * My copy trading's header: the middle figure, titled as the copies' total profit, is the two
     * copies' profits added up (their positions closed, so that the profits hold still).
     */
    @Test
    public void headerTotalsTheCopiesProfits() {
        TraderInfo[] copies = {follow(0), follow(1)};
        BigDecimal sum = BigDecimal.ZERO;
        for (TraderInfo trader : copies) {
            HashMap<String, Object> close = new HashMap<>();
            close.put("isRalvoVo", true);
            close.put("toRalvoVoWithTraderId", trader.getAccountId());
            RetrofitFactory.create(FuturesApi.class).closeAllPositions(UserSession.getAccountGroupId(), JsonRequestBody.create(close)).blockingFirst();
            sum = sum.add(new BigDecimal(copy(trader).getTotalProfit()));
        }
        BigDecimal total = sum;
        MainActivity main = openCopyTrading();
        tap(copyTrading(main).getView(), "My copy trading");
        MyFollowOrderActivity screen = next(main, MyFollowOrderActivity.class);
        TextView profit = screen.binding.tvFirmOfferFunds;
        waitFor("the copies' total profit", () -> text(profit).matches("-?[0-9,]+(\\.[0-9]+)?")
                && new BigDecimal(text(profit).replace(",", "")).subtract(total).abs().compareTo(new BigDecimal("0.01")) <= 0);
        assertEquals("Total copy profit", text(screen.binding.tvFirmOfferFundsTitle));
        assertValuesFollowTitles(screen.binding.getRoot(), R.id.tv_firm_offer_funds_title, R.id.tv_firm_offer_funds);
    }

    /** Taps the control of the copied position's row, once the row is laid out, checking its label. */
    private static void tapOnRow(FollowOrderDetailActivity detail, int id, String label) {
        waitFor("the row laid out", () -> positionRow(detail) != null);
        TextView control = positionRow(detail).findViewById(id);
        assertEquals(label, text(control));
        clickShown(control);
    }

    /**
     * Taps the row's control until its sheet shows: a tap on a row that the list has just replaced
     * is lost, as it is for a user, who taps again.
     */
    private static <T extends androidx.fragment.app.DialogFragment> T tapForSheet(FollowOrderDetailActivity detail, int id,
            String label, Class<T> type) {
        for (int tries = 0; tries < 4; tries++) {
            tapOnRow(detail, id, label);
            for (int i = 0; i < 40; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                if (fragment(detail, type, f -> f.getView() != null && f.getDialog() != null && f.getDialog().isShowing()) != null) {
                    return fragment(detail, type);
                }
            }
        }
        return waitForSheet(detail, type);
    }

    /** The sheet of the type once it shows. */
    private static <T extends androidx.fragment.app.DialogFragment> T waitForSheet(FollowOrderDetailActivity detail, Class<T> type) {
        waitFor("the " + type.getSimpleName(), () -> fragment(detail, type, f -> f.getView() != null && f.getDialog() != null && f.getDialog().isShowing()) != null);
        return fragment(detail, type);
    }

    /** The first copied position row of a copy's Details tab, or null. */
    public static View positionRow(FollowOrderDetailActivity detail) {
        FollowTraderOrderPositionFragment page = fragment(detail, FollowTraderOrderPositionFragment.class, f -> f.isResumed() && !f.isSummary());
        RecyclerView rows = page == null ? null : page.getView().findViewById(R.id.recycler_view);
        if (rows == null || rows.getChildCount() == 0 || rows.hasPendingAdapterUpdates() || rows.isLayoutRequested()) {
            return null;
        }
        View row = rows.getChildAt(0);
        return row.isShown() && rows.getChildAdapterPosition(row) != RecyclerView.NO_POSITION ? row : null;
    }

    /**
     * Adjusting a copy's funds, from the second of two copies' details' "Adjust funds": the sheet
     * offers Add and Remove, the amount with its coin and Max, what is available, Cancel and
     * Confirm, all on the screen. Adding more than the cash account holds is cut to what it holds;
     * 100 USDT moves into the copy. Removing more than the copy holds is refused; 50 USDT comes
     * back. Only that copy's fund changed, and each copy's "Margin changes" lists its own.
     */
    @Test
    public void adjustsACopysFunds() {
        TraderInfo first = follow(0);
        TraderInfo second = follow(1);
        BigDecimal cash = server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT");
        FollowOrderDetailActivity detail = copyDetails(second);

        AdjustBalanceInputFragment add = adjust(detail, "Add", true);
        assertTrue("the coin mark is a mark's size", add.binding.ivSymbol.getHeight() <= add.binding.etAmount.getHeight());
        waitFor("what the cash account holds and the room left", () -> text(add.binding.tvSpotAvailable).matches("[0-9,.]+ USDT")
                && text(add.binding.tvMaxRemove).matches("[0-9,.]+ USDT") && !text(add.binding.tvMaxRemove).equals("500000.00 USDT"));
        add.binding.etAmount.setText("99999999");
        assertEquals(add.getAvailableBalance(), text(add.binding.etAmount));
        add.binding.etAmount.setText("100");
        transfer(add, "Transfer successful");
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").compareTo(cash.subtract(new BigDecimal("100"))));

        AdjustBalanceInputFragment remove = adjust(detail, "Remove", false);
        waitFor("what can be removed", () -> text(remove.binding.tvMaxRemove).matches("[0-9,.]+ USDT"));
        remove.binding.etAmount.setText("100000");
        transfer(remove, "The copy account holds less than that");
        remove.binding.etAmount.setText("50");
        transfer(remove, "Transfer successful");
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").compareTo(cash.subtract(new BigDecimal("50"))));
        assertEquals(0, new BigDecimal(copy(second).getFollowFund()).compareTo(new BigDecimal("550")));
        assertEquals(0, new BigDecimal(copy(first).getFollowFund()).compareTo(new BigDecimal("500")));

        assertEquals(List.of("-50 USDT", "100 USDT", "500 USDT"), marginChanges(copyDetails(second)));
        assertEquals(List.of("500 USDT"), marginChanges(copyDetails(first)));
    }

    /**
     * A running copy's settings, from the second of two copies' details' "Copy settings": on the
     * Scale tab a specified leverage of 500 is refused under the field and the screen stays; 30 is
     * saved, and the settings, opened again, show the copy at 30x; the first copy keeps its own.
     */
    @Test
    public void changesARunningCopysLeverage() {
        TraderInfo first = follow(0);
        TraderInfo second = follow(1);
        Double firstLeverage = copy(first).getLeverage();
        FollowOrderDetailActivity detail = copyDetails(second);

        FollowerOrderSettingActivity setting = settings(detail);
        View leverage = setting.binding.scLeverageModel;
        tap(leverage, "Trader's leverage");
        tap(shown(setting, "follower_leverage_model", LeverageModelSelectorDialog.class).getView(), "Specified leverage");
        EditText field = leverage.findViewById(R.id.et_follow_leverage);
        waitFor("the leverage field", () -> field.isShown() && field.getWidth() > 0);
        field.setText("500");
        clickShown(setting.binding.btnConfirm);
        assertTrue("500 is refused", setting.binding.leverageError.isShown() && !setting.isFinishing());
        field.setText("30");
        clickShown(setting.binding.btnConfirm);
        waitFor("the settings saved", () -> setting.isFinishing() && "Copy settings saved".equals(lastToast()));

        FollowerOrderSettingActivity again = settings(detail);
        EditText saved = again.binding.scLeverageModel.findViewById(R.id.et_follow_leverage);
        waitFor("the copy at its new leverage", () -> saved.isShown() && !text(saved).isEmpty());
        assertEquals(30, Double.parseDouble(text(saved)), 0);
        assertEquals(30, copy(second).getLeverage(), 0);
        assertEquals(firstLeverage, copy(first).getLeverage());
    }

    /**
     * Opens the trader's copy's details from its row under My copy trading, once they have
     * fetched the copy again (as they do on resuming) and show its trader.
     */
    public static FollowOrderDetailActivity copyDetails(TraderInfo trader) {
        MainActivity main = openCopyTrading();
        tap(copyTrading(main).getView(), "My copy trading");
        MyFollowOrderActivity screen = next(main, MyFollowOrderActivity.class);
        waitFor("the followed trader", () -> row(screen, trader.getNowNickName()) != null);
        tap(row(screen, trader.getNowNickName()), "Copy positions");
        FollowOrderDetailActivity detail = next(screen, FollowOrderDetailActivity.class);
        waitFor("the copy's details", () -> detail.getTraderEntity() != null && detail.getViewModel().getFollowResult().getValue() != null
                && detail.getViewModel().getFollowResult().getValue().isSuccess());
        assertEquals(trader.getNowNickName(), text(detail.binding.tvTraderName));
        return detail;
    }

    /** The copy of the trader as the exchange keeps it. */
    private static FollowerFollowInfoEntity copy(TraderInfo trader) {
        return RetrofitFactory.create(RalvoVoApi.class).getFollowInfo(trader.getAccountId()).blockingFirst().getData();
    }

    /** The amounts the details' "Margin changes" tab lists, once they show. */
    private static List<String> marginChanges(FollowOrderDetailActivity detail) {
        tap(detail.binding.tabLayout, "Margin changes");
        waitFor("the margin changes", () -> {
            FollowFinancialHistoryListFragment f = fragment(detail, FollowFinancialHistoryListFragment.class, p -> p.getView() != null);
            RecyclerView rows = f == null ? null : f.binding.recyclerView;
            return rows != null && rows.isShown() && rows.getChildCount() > 0 && rows.getChildCount() == rows.getAdapter().getItemCount();
        });
        RecyclerView rows = fragment(detail, FollowFinancialHistoryListFragment.class).binding.recyclerView;
        List<String> amounts = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            amounts.add(text(rows.getChildAt(i).findViewById(R.id.tv_amount)));
        }
        return amounts;
    }

    /** Opens the copy's settings from its details, once they and the USDT balance have loaded. */
    private static FollowerOrderSettingActivity settings(FollowOrderDetailActivity detail) {
        tap(detail, "Copy settings");
        FollowerOrderSettingActivity setting = next(detail, FollowerOrderSettingActivity.class);
        waitFor("the copy's settings", () -> setting.getRalvoVoViewModel().getHistoryState().getValue() != null
                && setting.getBalanceViewModel().newCoinAsset.getValue() != null);
        return setting;
    }

    /**
     * Opens the adjust-funds sheet from the copy's details, taps the side, and returns that side's
     * form once it shows with its controls on the screen.
     */
    private static AdjustBalanceInputFragment adjust(FollowOrderDetailActivity detail, String side, boolean isAdd) {
        waitFor("no sheet open", () -> detail.getSupportFragmentManager().findFragmentByTag("adjust_balance_dialog") == null);
        tap(detail, "Adjust funds");
        View sheet = shown(detail, "adjust_balance_dialog", DialogAdjustBalanceFragment.class).getView();
        tap(sheet, side);
        waitFor("the " + side + " form", () -> fragment(detail, AdjustBalanceInputFragment.class,
                f -> f.isResumed() && f.isAdd() == isAdd && f.getView() != null) != null);
        AdjustBalanceInputFragment form = fragment(detail, AdjustBalanceInputFragment.class, f -> f.isResumed() && f.isAdd() == isAdd);
        waitFor("the form on the screen", () -> onScreen(labelled(sheet, "Add")) && onScreen(labelled(sheet, "Remove"))
                && onScreen(form.binding.etAmount) && onScreen(form.binding.ivSymbol) && onScreen(form.binding.btnMax)
                && onScreen(form.binding.tvCancel) && onScreen(form.binding.tvConfirm)
                && labelled(sheet, "Add").getRight() <= labelled(sheet, "Remove").getLeft());
        return form;
    }

    /**
     * Confirms the form's amount and its warning, and waits for the notice among the toasts shown
     * since (so that one shown after it can't hide it).
     */
    private static void transfer(AdjustBalanceInputFragment form, String notice) {
        int before = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        tap(form.binding.tvConfirm, "Confirm");
        WarningDialog warning = (WarningDialog) waitForFragment(form, "WarningDialog");
        tap(warning.binding.btnConfirm, "Confirm");
        waitFor("\"" + notice + "\"", () -> {
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            return shown.subList(before, shown.size()).stream().anyMatch(t -> t.getView() instanceof TextView
                    && notice.contentEquals(((TextView) t.getView()).getText()));
        });
    }

    /** The child dialog of a fragment under the tag, once its view is up. */
    private static androidx.fragment.app.Fragment waitForFragment(androidx.fragment.app.Fragment parent, String tag) {
        waitFor("the " + tag, () -> parent.getChildFragmentManager().findFragmentByTag(tag) != null
                && parent.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The first shown row of the ended copies, or null. */
    private static View ended(MyFollowOrderActivity screen) {
        HistoryFollowerTradeInfoFragment list = fragment(screen, HistoryFollowerTradeInfoFragment.class, f -> f.getView() != null && f.isResumed());
        RecyclerView rows = list == null ? null : list.getView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).isShown() && rows.getChildAt(i).getHeight() > 0) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The wallet's copy trading account: its Copying page lists the traders followed by name, its
     * header shows the copies' unrealised PnL (the sum over the copies the page lists), and its
     * History page lists the copies.
     */
    @Test
    public void walletCopyTradingAccountShowsCopiesAndHistory() {
        TraderInfo trader = follow(0);
        follow(1);
        // The first copy's positions are closed (the request of its "Close all"); the second's stay open.
        HashMap<String, Object> close = new HashMap<>();
        close.put("isRalvoVo", true);
        close.put("toRalvoVoWithTraderId", trader.getAccountId());
        RetrofitFactory.create(FuturesApi.class).closeAllPositions(UserSession.getAccountGroupId(), JsonRequestBody.create(close)).blockingFirst();
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Copy trading");
        waitFor("the copy trading account", () -> fragment(main, BalanceRalvoVoFragment.class, f -> f.isResumed()) != null);
        View account = fragment(main, BalanceRalvoVoFragment.class).getView();

        waitFor("the traders followed", () -> shownRow(main, MyFollowTraderFragment.class) != null
                && fragment(main, MyFollowTraderFragment.class).getAdapter().getData().size() == 2);
        assertEquals(trader.getNowNickName(), text(shownRow(main, MyFollowTraderFragment.class).findViewById(R.id.tv_trader_name)));
        TextView pnl = account.findViewById(R.id.tv_pnl);
        waitFor("the header's unrealised PnL", () -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (FollowerMyTraderEntity copy : fragment(main, MyFollowTraderFragment.class).getAdapter().getData()) {
                sum = sum.add(new BigDecimal(copy.getTotalFollowedUnrealizedPnl()));
            }
            return pnl.isShown() && text(pnl).matches("-?[0-9]+(\\.[0-9]+)?")
                    && new BigDecimal(text(pnl)).subtract(sum).abs().compareTo(new BigDecimal("0.01")) <= 0;
        });

        // The history lists the closed copied position alone, closed today; the open one isn't history.
        tap(account, "History");
        waitFor("the copies in the history", () -> shownRow(main, HistoryFollowerOrderFragment.class) != null);
        assertEquals(1, ((RecyclerView) fragment(main, HistoryFollowerOrderFragment.class).getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue("a contract shows", !text(shownRow(main, HistoryFollowerOrderFragment.class).findViewById(R.id.tv_symbol)).isEmpty());
        tap(shownRow(main, HistoryFollowerOrderFragment.class), "Expand");
        waitFor("the position's details", () -> shownRow(main, HistoryFollowerOrderFragment.class).findViewById(R.id.tv_end_time).isShown());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(text(shownRow(main, HistoryFollowerOrderFragment.class).findViewById(R.id.tv_end_time)).startsWith(today));
    }

    /** The first shown row of a page's list, with some size, or null. */
    private static View shownRow(MainActivity main, Class<? extends androidx.fragment.app.Fragment> page) {
        androidx.fragment.app.Fragment f = fragment(main, page, p -> p.getView() != null && p.isResumed());
        RecyclerView rows = f == null ? null : f.getView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && row.getHeight() > 0) {
                return row;
            }
        }
        return null;
    }

    /** The copied positions the copy's details last loaded, or null while they load or failed. */
    private static List<TraderOrderEntity> positions(FollowOrderDetailActivity detail) {
        LoadResult<List<TraderOrderEntity>> loaded = detail.getViewModel().getFollowerOrdersByTrader().getValue();
        return loaded != null && loaded.isSuccess() ? loaded.data : null;
    }

    /** The first shown row of the copies in progress, or null. */
    private static View row(MyFollowOrderActivity screen) {
        return row(screen, null);
    }

    /** The first shown row of the copies in progress of the trader named (any, for null), or null. */
    private static View row(MyFollowOrderActivity screen, String trader) {
        MyFollowTraderFragment list = fragment(screen, MyFollowTraderFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_trader_name);
            if (rows.getChildAt(i).isShown() && name != null && !text(name).isEmpty() && (trader == null || trader.equals(text(name)))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The ended copies come 20 a page: with 21 ended, pulling up at the end of the list adds the
     * 21st, each ended copy listed once.
     */
    @Test
    public void endedCopiesLoadTheNextPage() {
        for (int i = 0; i < 21; i++) {
            TraderInfo trader = follow(0);
            RetrofitFactory.create(RalvoVoApi.class).unfollowTrader(JsonRequestBody.createRequestBody(trader.getAccountId(), "traderId")).blockingFirst();
        }
        MainActivity main = openCopyTrading();
        tap(copyTrading(main).getView(), "My copy trading");
        MyFollowOrderActivity screen = next(main, MyFollowOrderActivity.class);
        tap(screen.binding.tabLayout, "Ended");
        waitFor("the first page of ended copies", () -> ended(screen) != null
                && fragment(screen, HistoryFollowerTradeInfoFragment.class, f -> f.isResumed()).getAdapter().getData().size() == 20);
        HistoryFollowerTradeInfoFragment list = fragment(screen, HistoryFollowerTradeInfoFragment.class, f -> f.isResumed());
        ((SmartRefreshLayout) list.requireView().findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        waitFor("the next page", () -> list.getAdapter().getData().size() > 20);
        assertEquals(21, list.getAdapter().getData().size());
    }
}
