package io.garvotix.exchange.trading.ui.order.openorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.FuturesApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity;
import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.futures.FuturesDepthFragment;
import io.garvotix.exchange.trading.ui.futures.FuturesTradeInfoNewFragment;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAddPositionFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogBackhandFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeTradeMode;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Futures positions on the Trade tab: an open 0.01 BTC-PERP long is listed under Positions with its
 * size; Close → the close sheet (market, 100 %) → Confirm closes it and the row leaves the list.
 * The margin mode button's sheet switches the contract from cross to isolated margin. Close all
 * on the Positions tab closes it too; a take-profit and a stop-loss rest as open orders and leave
 * it open; the leverage and position mode sheets confirm their changes with their labelled buttons,
 * and the mode picked stays. The row's buttons show whole, and its share icon opens the poster.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesPositionCloseTest extends TradingTest {

    @Test
    public void marketCloseRemovesThePosition() {
        logIn();
        openLong();

        MainActivity main = positionShown();
        // The order book's Positions button brings the position's row, below the form, into view.
        assertFalse("the row in view before", drawnWhole(futuresPosition(main)));
        tap(fragment(main, FuturesDepthFragment.class, f -> f.getView() != null).requireView().findViewById(R.id.mbt_position_and_more));
        waitFor("the position's row in view", () -> drawnWhole(futuresPosition(main)));
        View row = futuresPosition(main);
        assertEquals("0.01", text(row.findViewById(R.id.tv_position)).replaceAll("[^0-9.]", ""));
        // Each figure reads right after its title.
        assertValuesFollowTitles(row, R.id.tv_position_label, R.id.tv_position);
        List<String> shown = texts(row);
        assertEquals(text(row.findViewById(R.id.tv_avg_price)), shown.get(shown.indexOf(main.getString(R.string.app_futures_avg_price)) + 1));

        // Open orders and back: the one-way row still shows its buttons whole.
        FuturePageFragment page = fragment(main, FuturePageFragment.class, f -> f.getView() != null);
        tapTab(page.binding.tabs, "Open orders");
        tapTab(page.binding.tabs, main.getString(R.string.app_balance_postions));
        waitFor("the position", () -> futuresPosition(main) != null);
        FragmentFutureClosePosition close = closeSheet(main, futuresPosition(main));
        tap(close.binding.tvConfirm);
        waitFor("the sheet closed", () -> fragment(main, DialogVpClosePositionFragment.class) == null);
        waitFor("the position gone", () -> futuresPosition(main) == null);
    }

    /**
     * Scrolls the page to a button of the position row as a user does, and checks that it shows
     * whole on the screen there.
     */
    private static View whole(View button) {
        button.requestRectangleOnScreen(new android.graphics.Rect(0, 0, button.getWidth(), button.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        waitFor("the button whole on screen", () -> button.getGlobalVisibleRect(shown) && shown.height() == button.getHeight()
                && button.getHeight() > 0 && shown.bottom <= button.getRootView().getHeight());
        return button;
    }

    /** Close → the sheet, whose Confirm shows on screen below the size field: 0.004 of 0.01 closed. */
    @Test
    public void partOfThePositionClosed() {
        logIn();
        openLong();
        MainActivity main = positionShown();
        FragmentFutureClosePosition close = closeSheet(main, futuresPosition(main));
        close.binding.xCloseSizeInput.getEditText().setText("0.004");
        assertTrue("Confirm on screen", close.binding.tvConfirm.getGlobalVisibleRect(new android.graphics.Rect()));
        tap(close.binding.tvConfirm);
        waitFor("the sheet closed", () -> fragment(main, DialogVpClosePositionFragment.class) == null);
        waitFor("0.006 left", () -> futuresPosition(main) != null
                && "0.006".equals(text(futuresPosition(main).findViewById(R.id.tv_position)).replaceAll("[^0-9.]", "")));
    }

    private static boolean drawnWhole(View view) {
        Rect drawn = new Rect();
        return view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight();
    }

    /** The main screen on the futures page, once it lists the BTC-PERP position. */
    private static MainActivity positionShown() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the BTC-PERP position", () -> futuresPosition(main) != null);
        return main;
    }

    /** The row's Close, and its close sheet (market, 100 %) once it can be confirmed. */
    private static FragmentFutureClosePosition closeSheet(MainActivity main, View row) {
        tap(whole(row.findViewById(R.id.tv_futures_close)));
        waitFor("the close sheet", () -> fragment(main, FragmentFutureClosePosition.class, f -> f.getView() != null
                && f.getView().isShown() && f.requireArguments().getBoolean("isMarket") && f.binding.tvConfirm.isEnabled()) != null);
        return fragment(main, FragmentFutureClosePosition.class, f -> f.getView() != null && f.getView().isShown()
                && f.requireArguments().getBoolean("isMarket"));
    }

    /**
     * A long with its stop-loss and a limit buy resting below the market: close all with "cancel
     * open orders" ticked leaves no open order, so the position mode sheet opens at once.
     */
    @Test
    public void closeAllFromThePositionsTab() {
        logIn();
        BigDecimal price = server.server().price("BTC-PERP");
        open("buy", null, "posStopLossPrice", price.multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN).toPlainString());
        open("buy", null, "orderType", "limit", "orderPrice", price.multiply(new BigDecimal("0.8")).setScale(0, RoundingMode.DOWN).toPlainString());
        MainActivity main = positionShown();
        FuturePageFragment page = fragment(main, FuturePageFragment.class, f -> f.getView() != null);
        waitFor("two open orders", () -> String.valueOf(page.binding.tabs.getTabAt(1).getText()).endsWith("(2)"));

        tap(fragment(main, FuturesPositionTabFragment.class, f -> f.getView() != null).binding.mbtCloseAll);
        waitFor("the close-all sheet", () -> fragment(main, DialogConfirmCloseAll.class, f -> f.getView() != null && f.getView().isShown()) != null);
        DialogConfirmCloseAll sheet = fragment(main, DialogConfirmCloseAll.class, f -> f.getView() != null);
        assertEquals(main.getString(R.string.futures_close_all_positions), text(sheet.binding.tvTitle));
        // The box toggles itself (no listener of its own): ticked as a user does, where it shows.
        assertTrue("the box shown", sheet.binding.ckCancelAllOrder.isShown() && sheet.binding.ckCancelAllOrder.getWidth() > 0);
        if (!sheet.binding.ckCancelAllOrder.isChecked()) {
            sheet.binding.ckCancelAllOrder.performClick();
        }
        assertTrue("the box ticked", sheet.binding.ckCancelAllOrder.isChecked());
        tap(sheet.binding.mbtOk);
        waitFor("the position gone", () -> futuresPosition(main) == null);
        waitFor("no open order", () -> String.valueOf(page.binding.tabs.getTabAt(1).getText()).endsWith("(0)"));

        // The row hides at once; the mode button reads the positions once they come back reloaded.
        HomeFuturesFragment futures = fragment(main, HomeFuturesFragment.class, f -> f.getView() != null);
        waitFor("the positions reloaded", () -> futures.futuresViewModel.getPosition() != null && !futures.futuresViewModel.getPosition().hasPos(null));
        tap(futures.binding.mbtMode);
        waitFor("the position mode sheet", () -> sheet(futures, "change_mode") != null);
    }

    /**
     * Close → the Limit tab, below the sheet's header: 0.004 at a price 10 % above its entry
     * expects the profit that price and size give, and rests as a limit order.
     */
    @Test
    public void limitCloseRestsAsALimitOrder() {
        logIn();
        openLong();
        MainActivity main = positionShown();
        tap(futuresPosition(main).findViewById(R.id.tv_futures_close));
        waitFor("the close sheet", () -> fragment(main, DialogVpClosePositionFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        DialogVpClosePositionFragment sheet = fragment(main, DialogVpClosePositionFragment.class);
        assertTrue("the pages start below the tabs", sheet.binding.viewPager.getTop() >= sheet.binding.clTab.getBottom());
        tap(sheet.binding.tvCkLimit);
        waitFor("the limit page", () -> limitPage(main) != null && limitPage(main).binding.xClosePriceInput.getEdContent().length() > 0);
        FragmentFutureClosePosition close = limitPage(main);
        assertEquals("the limit page's title", main.getString(R.string.app_futures_close_limit),
                sheet.binding.viewPager.getAdapter().getPageTitle(sheet.binding.viewPager.getCurrentItem()).toString());

        BigDecimal open = number(futuresPosition(main), R.id.tv_avg_price);
        BigDecimal price = open.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.DOWN);
        close.binding.xCloseSizeInput.getEditText().setText("0.004");
        close.binding.xClosePriceInput.getEditText().setText(price.toPlainString());
        assertEquals(main.getString(R.string.app_futures_expected_profit), text(close.binding.tvExpected));
        assertNear("expected profit", text(close.binding.tvProfitAndLoss), price.subtract(open).multiply(new BigDecimal("0.004")));
        tap(close.binding.tvConfirm);
        waitFor("the sheet closed", () -> fragment(main, DialogVpClosePositionFragment.class) == null);

        FuturePageFragment page = fragment(main, FuturePageFragment.class, f -> f.getView() != null);
        tapTab(page.binding.tabs, "Open orders");
        waitFor("the limit close resting", () -> openOrders(main) == 1);
        tapTab(page.binding.tabs, main.getString(R.string.app_balance_postions));
        waitFor("the position", () -> futuresPosition(main) != null);
        assertEquals("0.01", text(futuresPosition(main).findViewById(R.id.tv_position)).replaceAll("[^0-9.]", ""));
    }

    private static FragmentFutureClosePosition limitPage(MainActivity main) {
        return fragment(main, FragmentFutureClosePosition.class, f -> f.getView() != null && f.getView().isShown()
                && !f.requireArguments().getBoolean("isMarket"));
    }

    /**
     * A multi-mode long's Add → the sheet shows how much can be added, and the margin 0.015 more
     * needs (10×).
     */
    @Test
    public void addSheetShowsMaxAndRequiredMargin() {
        logIn();
        positionMode("multi");
        open("buy", "multil");
        MainActivity main = positionShown();
        tap(futuresPosition(main).findViewById(R.id.tv_add_position));
        waitFor("the add sheet", () -> fragment(main, DialogAddPositionFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        DialogAddPositionFragment sheet = fragment(main, DialogAddPositionFragment.class);
        waitFor("a max above 0", () -> new BigDecimal("0" + text(sheet.binding.tvMax).replaceAll("[^0-9.]", "")).signum() > 0);
        sheet.binding.edAmount.setText("0.015");
        assertNear("required margin", text(sheet.binding.tvRequiredMargin),
                server.server().price("BTC-PERP").multiply(new BigDecimal("0.015")).multiply(new BigDecimal("1.03")).movePointLeft(1));
    }

    /**
     * A 0.3 BTC long, whose margin takes most of the 2000 USDT free, takes a take profit and a stop
     * loss together from its row's TP/SL: both rest, show on the row, and take none of the
     * available USDT; the sheet reopened reads them as set. Set near the price and 0.1 closed, the
     * one that fires closes the rest and the other ends.
     */
    @Test
    public void takeProfitAndStopLossWaitForTheirPrices() {
        logIn();
        open("buy", null, "orderQty", "0.3");
        MainActivity main = positionShown();
        waitFor("the long's margin taken from the available", () -> available(main) != null && available(main).compareTo(new BigDecimal("1000")) < 0);
        BigDecimal available = available(main);
        // Each push of the account gives the row new data: TP/SL opens once pushes have reached it.
        for (int i = 0; i < 2; i++) {
            Object before = rowData(main);
            waitFor("a push at the row", () -> rowData(main) != before);
        }

        DialogFutureStopProfitLossFragment sheet = tpSlSheet(main);
        // The prices read after their titles; each box has its trigger-price menu beside it.
        assertValuesFollowTitles(sheet.binding.getRoot(), R.id.tv_mark_price_title, R.id.tv_mark_price, R.id.tv_last_price_title, R.id.tv_last_price);
        assertTrue("the menu beside the box", sheet.binding.tvTpPriceType.isShown()
                && sheet.binding.tvTpPriceType.getLeft() >= sheet.binding.cbTakeProfit.getRight()
                && sheet.binding.tvTpPriceType.getParent() == sheet.binding.cbTakeProfit.getParent());
        BigDecimal price = server.server().price("BTC-PERP");
        if (!sheet.binding.cbTakeProfit.isChecked()) {
            tap(sheet.binding.cbTakeProfit);
        }
        // A long's take profit below the mark price is refused: the field says so, Confirm stays off.
        View confirm = shownLabelled(sheet.requireDialog().getWindow().getDecorView(), main.getString(R.string.app_confirm));
        sheet.binding.xTakeProfitInput.getEditText().setText(price.multiply(new BigDecimal("0.95")).setScale(0, RoundingMode.DOWN).toPlainString());
        assertTrue("the take profit refused", !sheet.binding.xTakeProfitInput.isErrorHidden() && !confirm.isEnabled());
        BigDecimal takeProfit = price.multiply(new BigDecimal("1.05")).setScale(0, RoundingMode.DOWN);
        sheet.binding.xTakeProfitInput.getEditText().setText(takeProfit.toPlainString());
        if (!sheet.binding.cbStopLoss.isChecked()) {
            tap(sheet.binding.cbStopLoss);
        }
        BigDecimal stopLoss = price.multiply(new BigDecimal("0.95")).setScale(0, RoundingMode.DOWN);
        sheet.binding.xStopLossInput.getEditText().setText(stopLoss.toPlainString());
        // A one-way position's stops cover all of it: Confirm takes the two prices alone.
        assertTrue("Confirm enabled", confirm.isEnabled());
        tap(confirm);

        waitFor("the sheet closed", () -> fragment(main, DialogFutureStopProfitLossFragment.class) == null);
        waitFor("the orders placed", () -> main.getString(R.string.app_balance_future_edit_success).equals(lastToast()));

        // Both orders rest under Open orders, and the position stays as it was.
        FuturePageFragment page = fragment(main, FuturePageFragment.class, f -> f.getView() != null);
        tapTab(page.binding.tabs, "Open orders");
        waitFor("the two resting orders", () -> openOrders(main) == 2);
        tapTab(page.binding.tabs, main.getString(R.string.app_balance_postions));
        waitFor("the position with its TP/SL", () -> futuresPosition(main) != null
                && futuresPosition(main).findViewById(R.id.tv_part_tp_sl_title).isShown());
        String[] shown = text(futuresPosition(main).findViewById(R.id.tv_part_tp_sl_title)).replaceAll(".*\\(|\\)", "").split("/");
        assertEquals(0, takeProfit.compareTo(new BigDecimal(shown[0])));
        assertEquals(0, stopLoss.compareTo(new BigDecimal(shown[1])));
        assertEquals("0.3", text(futuresPosition(main).findViewById(R.id.tv_position)).replaceAll("[^0-9.]", ""));
        // The available moves with the price alone: within a tenth of the long's margin of before.
        waitFor("the available as before", () -> available(main).subtract(available).abs().compareTo(margin(main).movePointLeft(1)) < 0);

        // Reopened, the sheet reads the exits as set, so its Confirm with no change sends nothing.
        org.robolectric.shadows.ShadowToast.reset();
        assertExitsAsSet(tpSlSheet(main), takeProfit, new BigDecimal("0.3"));
        long closed = System.currentTimeMillis();
        waitFor("a second on", () -> System.currentTimeMillis() - closed > 1_000);
        assertFalse("the exits sent again", main.getString(R.string.app_balance_future_edit_success).equals(lastToast()));
        // Exits near the price, then 0.1 closed: the exit that fires closes the 0.2 left (no
        // short), and the other one ends.
        confirmExitsNearThePrice(tpSlSheet(main));
        open("sell", null, "orderQty", "0.1");
        waitFor("no position and no exit left", 90_000, () -> futuresPosition(main) == null
                && String.valueOf(page.binding.tabs.getTabAt(1).getText()).endsWith("(0)"));
    }

    /** The position row's TP/SL and its sheet. */
    private static DialogFutureStopProfitLossFragment tpSlSheet(MainActivity main) {
        tap(whole(futuresPosition(main).findViewById(R.id.tv_futures_stop_profit_loss)));
        waitFor("the TP/SL sheet", () -> fragment(main, DialogFutureStopProfitLossFragment.class,
                f -> f.getView() != null && f.getView().isShown()) != null);
        return fragment(main, DialogFutureStopProfitLossFragment.class, f -> f.getView() != null);
    }

    /** The USDT available that the futures page's order form shows, or null. */
    private static BigDecimal available(MainActivity main) {
        FuturesTradeInfoNewFragment form = fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null);
        return form == null ? null : number(form.requireView(), R.id.tv_available_margin);
    }

    /**
     * The row's share icon opens the position's poster: the picture drawn, and Share on screen
     * below the toggles, where a finger's tap opens the system share sheet with the picture.
     */
    @Test
    public void sharePosterOpensTheShareSheet() {
        logIn();
        openLong();
        MainActivity main = positionShown();
        View row = futuresPosition(main);
        String pnl = text(row.findViewById(R.id.tv_positionNotional)).replaceAll("[^0-9.-]", "");
        String rate = text(row.findViewById(R.id.tv_positionPnl));
        tap(whole(row.findViewById(R.id.ib_share)));
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(FuturePaperActivity.class.getName(), next.getComponent().getClassName());
        FuturePaperActivity paper = open(FuturePaperActivity.class, next);
        waitFor("the poster drawn", () -> paper.binding.shareButton.isEnabled() && paper.binding.paperImage.getDrawable() != null);
        assertTrue("the poster shows", paper.binding.paperImage.getHeight() > 0 && paper.binding.paperImage.isShown());
        // The poster reads the row's rate and PnL (its last two lines, as a screen reader reads them).
        String[] lines = String.valueOf(paper.binding.paperImage.getContentDescription()).split("\n");
        assertEquals(rate, lines[lines.length - 2]);
        String pnlLine = lines[lines.length - 1];
        assertEquals(pnlLine, 0, new BigDecimal(pnl).compareTo(new BigDecimal(pnlLine.substring(pnlLine.lastIndexOf(' ') + 1))));
        View share = paper.binding.shareButton;
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("Share whole on screen", share.getGlobalVisibleRect(shown) && shown.height() == share.getHeight()
                && shown.bottom <= share.getRootView().getHeight());
        assertTrue("Share below the toggles", shown.top >= locationOf(paper.binding.priceToggle) + paper.binding.priceToggle.getHeight());

        long now = android.os.SystemClock.uptimeMillis();
        View window = paper.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 0));
        waitFor("the share sheet", () -> org.robolectric.Shadows.shadowOf(paper).peekNextStartedActivity() != null);
        Intent chooser = org.robolectric.Shadows.shadowOf(paper).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue("the picture shared", send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /** The data of the shown position row. */
    private static Object rowData(MainActivity main) {
        RecyclerView rows = fragment(main, FuturesPositionFragment.class, f -> f.getView() != null).requireView().findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
    }

    /** The top of a view in its window. */
    private static int locationOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void leverageAndPositionModeConfirmed() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the futures account", () -> fragment(main, HomeFuturesFragment.class, f -> f.getView() != null) != null
                && fragment(main, HomeFuturesFragment.class).futuresViewModel.getPosition() != null
                && !text(fragment(main, HomeFuturesFragment.class).binding.mbtMode).isEmpty());
        HomeFuturesFragment page = fragment(main, HomeFuturesFragment.class);

        // Leverage 7 with no position, confirmed: the header shows it.
        leverage(main, page, "7");

        // Hedge mode, confirmed: the exchange takes the change, and the page says so and shows it.
        tap(page.binding.mbtMode);
        waitFor("the position mode sheet", () -> sheet(page, "change_mode") != null);
        DialogChangeTradeMode mode = (DialogChangeTradeMode) sheet(page, "change_mode");
        tap(mode.binding.rbHedge);
        tap(mode.binding.mbtOk);
        waitFor("the mode changed", () -> main.getString(R.string.futures_change_mode_success).equals(lastToast()));
        waitFor("the hedge mode shown", () -> main.getString(R.string.trading_futures_mode_hedge).equals(text(page.binding.mbtMode)));

        // A long, a second's look at the copy tab and back, a short: the positions come back with
        // both, in the Hedge mode that the page still shows.
        open("buy", "hedgel");
        tap(main.binding.rgTabX, "Copy");
        long copy = android.os.SystemClock.uptimeMillis();
        waitFor("a second on the copy tab", () -> fragment(main, RalvoVoFragment.class, f -> f.isResumed()) != null
                && android.os.SystemClock.uptimeMillis() - copy > 1_000);
        openTrade(main, R.id.tv_futures);
        open("sell", "hedges");
        waitFor("the long and the short of 0.01 BTC", () -> positions(main).containsAll(java.util.Arrays.asList(
                main.getString(R.string.app_balance_future_long) + " 0.01", main.getString(R.string.app_balance_future_short) + " 0.01")));
        assertEquals(main.getString(R.string.trading_futures_mode_hedge),
                text(fragment(main, HomeFuturesFragment.class, f -> f.isResumed()).binding.mbtMode));
        // And leverage 5 with the positions open.
        leverage(main, fragment(main, HomeFuturesFragment.class, f -> f.isResumed()), "5");
    }

    /** The header's leverage sheet: the leverage typed and confirmed, then shown in the header. */
    private static void leverage(MainActivity main, HomeFuturesFragment page, String value) {
        tap(page.binding.mbtLeverage);
        waitFor("the leverage sheet", () -> sheet(page, "adjust_leverage") != null);
        DialogAdjustLeverage leverage = (DialogAdjustLeverage) sheet(page, "adjust_leverage");
        leverage.binding.currentLeverageEditText.setText(value);
        tap(leverage.binding.okButton);
        waitFor("the leverage changed", () -> main.getString(R.string.app_futures_change_leverage_sucess).equals(lastToast()));
        waitFor(value + "X in the header", () -> (value + "X").equals(text(page.binding.mbtLeverage)));
    }

    /**
     * An isolated BTC-PERP long holds its initial margin (its value over the leverage, 10×) from
     * its opening: its Add margin sheet opens on adding and shows it, and Confirm adds 100 USDT to
     * the position's margin; on the same sheet "Remove margin" and Confirm take 10 back.
     */
    @Test
    public void isolatedMarginAddedAndRemoved() {
        logIn();
        HashMap<String, String> isolated = new HashMap<>();
        isolated.put("symbol", "BTC-PERP");
        isolated.put("marginType", "isolated");
        RetrofitFactory.create(FuturesApi.class).changeMarginType(UserSession.getAccountGroupId(), JsonRequestBody.create(isolated)).blockingFirst();
        openLong();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the isolated BTC-PERP position", () -> futuresPosition(main) != null && futuresPosition(main).findViewById(R.id.tv_futures_add_margin).isShown()
                && margin(main) != null);
        BigDecimal initial = margin(main);
        assertNear("initial margin", initial.toPlainString(), server.server().price("BTC-PERP").movePointLeft(3));
        assertNear("the long's liquidation estimate", text(futuresPosition(main).findViewById(R.id.tv_estLiquidationPrice)),
                marginRunsOut(futuresPosition(main), true));

        changeMargin(main, false, "100", initial);
        waitFor("the margin added", () -> margin(main) != null && margin(main).compareTo(initial.add(new BigDecimal("100"))) == 0);
        changeMargin(main, true, "10", initial.add(new BigDecimal("100")));
        waitFor("the margin removed", () -> margin(main) != null && margin(main).compareTo(initial.add(new BigDecimal("90"))) == 0);
    }

    /**
     * The position's margin sheet, showing the margin the position holds: the amount added (or,
     * choosing "Remove margin", removed) with Confirm.
     */
    private static void changeMargin(MainActivity main, boolean remove, String amount, BigDecimal current) {
        tap(futuresPosition(main).findViewById(R.id.tv_futures_add_margin));
        waitFor("the margin sheet with what can be added", () -> marginChange(main) != null
                && !text(marginChange(main).binding.tvCanAddCollateral).isEmpty() && !text(marginChange(main).binding.tvLiquidationPrice).isEmpty());
        DialogChangeMargin sheet = marginChange(main);
        assertNear("current margin", text(sheet.binding.tvNowCollateral), current);
        assertNear("the sheet's liquidation estimate", text(sheet.binding.tvLiquidationPrice), marginRunsOut(futuresPosition(main), true));
        assertEquals(true, sheet.binding.rbAdd.isChecked());
        View root = sheet.requireDialog().getWindow().getDecorView();
        if (remove) {
            tap(root, main.getString(R.string.futures_margin_remove));
            waitFor("what can be removed", () -> !text(sheet.binding.tvCanRemoveCollateral).isEmpty());
        }
        sheet.binding.etAmount.setText(amount);
        waitFor("Confirm enabled", sheet.binding.mbtOk::isEnabled);
        tap(root, main.getString(R.string.app_confirm));
        waitFor("the change saved", () -> main.getString(R.string.app_post_success).equals(lastToast()) && marginChange(main) == null);
        org.robolectric.shadows.ShadowToast.reset();
    }

    private static DialogChangeMargin marginChange(MainActivity main) {
        return fragment(main, DialogChangeMargin.class, f -> f.getView() != null && f.getView().isShown());
    }

    /** The margin the BTC-PERP position row shows, or null. */
    private static BigDecimal margin(MainActivity main) {
        View row = futuresPosition(main);
        return row == null ? null : number(row, R.id.tv_collateralInUse);
    }

    /** The number a text of the row shows, or null. */
    private static BigDecimal number(View row, int id) {
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("[0-9]+(\\.[0-9]+)?")
                .matcher(text(row.findViewById(id)).replace(",", ""));
        return number.find() ? new BigDecimal(number.group()) : null;
    }

    /** Where the row's margin runs out: its entry less (a long) or plus (a short) its margin per unit. */
    private static BigDecimal marginRunsOut(View row, boolean isLong) {
        BigDecimal perUnit = number(row, R.id.tv_collateralInUse).divide(number(row, R.id.tv_position), 2, RoundingMode.HALF_UP);
        return isLong ? number(row, R.id.tv_avg_price).subtract(perUnit) : number(row, R.id.tv_avg_price).add(perUnit);
    }

    /**
     * A multi-mode isolated long with a take-profit and a stop-loss: the row's Reverse and the
     * sheet's Confirm (open orders cancelled first) turn it into a short of its size without them,
     * whose liquidation estimate lies its margin's worth above its entry; the short's Reverse turns
     * it back into a long.
     */
    @Test
    public void reverseTurnsALongAndAShort() {
        logIn();
        HashMap<String, String> multi = positionMode("multi");
        multi.put("marginType", "isolated");
        RetrofitFactory.create(FuturesApi.class).changeMarginType(UserSession.getAccountGroupId(), JsonRequestBody.create(multi)).blockingFirst();
        BigDecimal price = server.server().price("BTC-PERP");
        open("buy", "multil", "posTakeProfitPrice", price.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.DOWN).toPlainString(),
                "posStopLossPrice", price.multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN).toPlainString());
        MainActivity main = positionShown();
        waitFor("the long's TP/SL", () -> futuresPosition(main).findViewById(R.id.tv_part_tp_sl_title).isShown());

        reverse(main, R.string.app_balance_future_short);
        assertTrue("no TP/SL on the short", !futuresPosition(main).findViewById(R.id.tv_part_tp_sl_title).isShown());
        assertNear("the short's liquidation estimate", text(futuresPosition(main).findViewById(R.id.tv_estLiquidationPrice)),
                marginRunsOut(futuresPosition(main), false));
        reverse(main, R.string.app_balance_future_long);
    }

    /**
     * The row's Reverse, the sheet's figures read after their titles and above its box, ticked to
     * cancel open orders first, and its Confirm, until the only BTC-PERP position is 0.01 of the side.
     */
    private static void reverse(MainActivity main, int side) {
        tap(futuresPosition(main).findViewById(R.id.tv_futures_backhands));
        waitFor("the reverse sheet", () -> fragment(main, DialogBackhandFragment.class, f -> f.getView() != null && f.getView().isShown()) != null);
        DialogBackhandFragment sheet = fragment(main, DialogBackhandFragment.class);
        List<String> shown = texts(sheet.binding.getRoot());
        int last = shown.indexOf(main.getString(R.string.app_trade_last_price));
        assertEquals(text(sheet.binding.tvClosePosition), shown.get(shown.indexOf(text(sheet.binding.tvCloseTitle)) + 1));
        assertEquals(text(sheet.binding.tvOpenPosition), shown.get(shown.indexOf(text(sheet.binding.tvOpenTitle)) + 1));
        assertEquals(text(sheet.binding.tvLastPrice), shown.get(last + 1));
        assertTrue("the box below the figures", last >= 0 && shown.indexOf(text(sheet.binding.ckCancelOrder)) > last);
        // The box toggles itself (no listener of its own): ticked as a user does, where it shows.
        assertTrue("the box shown", sheet.binding.ckCancelOrder.isShown() && sheet.binding.ckCancelOrder.getWidth() > 0);
        if (!sheet.binding.ckCancelOrder.isChecked()) {
            sheet.binding.ckCancelOrder.performClick();
        }
        tap(sheet.binding.mbtOk);
        waitFor("the sheet closed", () -> fragment(main, DialogBackhandFragment.class) == null);
        assertEquals(main.getString(R.string.futures_order_success), lastToast());
        String turned = main.getString(side) + " 0.01";
        waitFor(turned + " alone", () -> positions(main).equals(java.util.Collections.singletonList(turned)));
    }

    /**
     * In hedge mode a long and a short of BTC-PERP, opened from the form's Open side, stand side by
     * side; each row's Close of 0.004, the lower row's too, leaves 0.006 of its side.
     */
    @Test
    public void hedgeModeHoldsALongAndAShort() {
        logIn();
        positionMode("hedge");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FuturesTradeInfoNewFragment form = openForm(main);
        String[] sides = {main.getString(R.string.app_balance_future_long), main.getString(R.string.app_balance_future_short)};
        waitFor("the Open side", () -> main.getString(R.string.app_futures_order_type_open).equals(text(form.binding.ckTradeButtons.binding.rbBuy)));
        tap(form.binding.ckTradeButtons.binding.rbBuy);
        market(form, true, "0.01");
        waitFor("the long", () -> positions(main).contains(sides[0] + " 0.01"));
        market(form, false, "0.01");
        waitFor("the long and the short", () -> positions(main).containsAll(java.util.Arrays.asList(sides[0] + " 0.01", sides[1] + " 0.01")));
        pricesFollowTheMarket(main, 2);
        closePart(main, sides[0]);
        closePart(main, sides[1]);
        assertTrue("0.006 of each", positions(main).containsAll(java.util.Arrays.asList(sides[0] + " 0.006", sides[1] + " 0.006")));
    }

    /** The Close of the side's BTC-PERP row ("Long"), 0.004 confirmed: 0.006 of the side left. */
    private static void closePart(MainActivity main, String side) {
        waitFor("the " + side + " row", () -> sideRow(main, side) != null);
        FragmentFutureClosePosition close = closeSheet(main, sideRow(main, side));
        close.binding.xCloseSizeInput.getEditText().setText("0.004");
        tap(close.binding.tvConfirm);
        waitFor("the sheet closed", () -> fragment(main, DialogVpClosePositionFragment.class) == null);
        waitFor(side + " 0.006", () -> positions(main).contains(side + " 0.006"));
    }

    /** The shown BTC-PERP position row of the side ("Long"), or null. */
    private static View sideRow(MainActivity main, String side) {
        FuturesPositionFragment list = fragment(main, FuturesPositionFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.requireView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && text(row.findViewById(R.id.tv_symbol)).contains("BTC") && side.equals(text(row.findViewById(R.id.tv_type)))) {
                return row;
            }
        }
        return null;
    }

    /**
     * In multi mode the Summary tab lists the positions oldest first: an ETH-PERP long opened
     * before a BTC-PERP long shows above it.
     */
    @Test
    public void summaryListsTheOldestPositionFirst() {
        logIn();
        positionMode("multi");
        open("buy", "multil", "symbol", "ETH-PERP");
        long opened = System.currentTimeMillis();
        waitFor("a moment on", () -> System.currentTimeMillis() - opened > 50);
        open("buy", "multil");
        MainActivity main = positionShown();
        FuturesPositionTabFragment tabs = fragment(main, FuturesPositionTabFragment.class, f -> f.getView() != null);
        tap(tabs.binding.tabLayout, main.getString(R.string.app_futures_tab_summary));
        waitFor("both positions in the summary", () -> summarySymbols(main).size() == 2);
        List<String> symbols = summarySymbols(main);
        assertTrue("ETH above BTC: " + symbols, symbols.get(0).contains("ETH") && symbols.get(1).contains("BTC"));
    }

    /** The symbols of the shown Summary rows, top to bottom. */
    private static List<String> summarySymbols(MainActivity main) {
        FuturesPositionSummaryFragment summary = fragment(main, FuturesPositionSummaryFragment.class, f -> f.getView() != null && f.getView().isShown());
        RecyclerView rows = summary == null ? null : summary.requireView().findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).isShown()) {
                out.add(text(rows.getChildAt(i).findViewById(R.id.tv_symbol)));
            }
        }
        return out;
    }

    /** A one-way short's row and the page's mark price follow the market as the page stays open. */
    @Test
    public void positionFollowsTheMarket() {
        logIn();
        open("sell", null);
        pricesFollowTheMarket(positionShown(), 1);
    }

    /**
     * Over three of the stand-in's price steps, with no pull or reopening: the page's mark price
     * and each BTC-PERP row's last price, PnL and ROE change, each row's PnL its size times its
     * last price's distance from its entry (the rows: how many there are).
     */
    private static void pricesFollowTheMarket(MainActivity main, int rows) {
        TextView mark = fragment(main, FuturesDepthFragment.class, f -> f.getView() != null).requireView().findViewById(R.id.tv_mark_price);
        for (int step = 0; step < 3; step++) {
            String markBefore = text(mark);
            List<List<String>> before = livePrices(main);
            waitFor("the mark price and each row moved", () -> {
                List<List<String>> now = livePrices(main);
                boolean moved = !text(mark).equals(markBefore) && now.size() == rows && before.size() == rows;
                for (int i = 0; moved && i < now.size(); i++) {
                    for (int k = 0; k < 3; k++) {
                        moved &= !now.get(i).get(k).equals(before.get(i).get(k));
                    }
                }
                return moved;
            });
        }
    }

    /** Each shown BTC-PERP row's last price, PnL and ROE, its PnL checked against its own figures. */
    private static List<List<String>> livePrices(MainActivity main) {
        RecyclerView rows = fragment(main, FuturesPositionFragment.class, f -> f.getView() != null).requireView().findViewById(R.id.recycler_view);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && text(row.findViewById(R.id.tv_symbol)).contains("BTC")) {
                BigDecimal gain = signed(row, R.id.tv_last_price).subtract(signed(row, R.id.tv_avg_price)).multiply(signed(row, R.id.tv_position).abs());
                boolean isShort = text(row.findViewById(R.id.tv_type)).equals(main.getString(R.string.app_balance_future_short));
                BigDecimal pnl = signed(row, R.id.tv_positionNotional);
                assertTrue("PnL " + pnl + " for " + gain, pnl.subtract(isShort ? gain.negate() : gain).abs().compareTo(new BigDecimal("0.01")) <= 0);
                out.add(java.util.Arrays.asList(text(row.findViewById(R.id.tv_last_price)), text(row.findViewById(R.id.tv_positionNotional)),
                        text(row.findViewById(R.id.tv_positionPnl))));
            }
        }
        return out;
    }

    /** The signed number a text of the row shows. */
    private static BigDecimal signed(View row, int id) {
        return new BigDecimal(text(row.findViewById(id)).replaceAll("[^0-9.-]", ""));
    }

    /** Sets the BTC-PERP position mode through the app's request; its body is handed back for more. */
    private static HashMap<String, String> positionMode(String mode) {
        HashMap<String, String> request = new HashMap<>();
        request.put("symbol", "BTC-PERP");
        request.put("positionMode", mode);
        RetrofitFactory.create(FuturesApi.class).setPositionMode(UserSession.getAccountGroupId(), JsonRequestBody.create(request)).blockingFirst();
        return request;
    }

    /** The shown BTC-PERP position rows, each as its side and size ("Long 0.01"). */
    private static List<String> positions(MainActivity main) {
        FuturesPositionFragment list = fragment(main, FuturesPositionFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getView().findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && text(row.findViewById(R.id.tv_symbol)).contains("BTC")) {
                out.add(text(row.findViewById(R.id.tv_type)) + " " + text(row.findViewById(R.id.tv_position)).replaceAll("[^0-9.]", ""));
            }
        }
        return out;
    }

    /** An open 0.01 BTC-PERP long, bought at the market through the app's order request. */
    private static void openLong() {
        open("buy", null);
    }

    /**
     * A 0.01 BTC-PERP market order on the side, for the position of the mode ("hedgel", …), with
     * other fields of the request as name and value pairs.
     */
    private static void open(String side, String positionMode, String... fields) {
        HashMap<String, String> order = new HashMap<>();
        order.put("symbol", "BTC-PERP");
        order.put("side", side);
        order.put("orderType", "market");
        order.put("orderQty", "0.01");
        if (positionMode != null) {
            order.put("positionMode", positionMode);
        }
        for (int i = 0; i + 1 < fields.length; i += 2) {
            order.put(fields[i], fields[i + 1]);
        }
        RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();
    }

    private static androidx.fragment.app.Fragment sheet(HomeFuturesFragment page, String tag) {
        androidx.fragment.app.Fragment f = page.getChildFragmentManager().findFragmentByTag(tag);
        return f == null || f.getView() == null ? null : f;
    }

    /**
     * The BTC-PERP orders of the shown futures open-order list (counted from its adapter: the
     * list's height may lay out only the first row).
     */
    private static int openOrders(MainActivity main) {
        FutureOpenOrderListFragment list = fragment(main, FutureOpenOrderListFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getTradeList();
        int n = 0;
        if (rows != null && rows.isShown() && rows.getAdapter() instanceof BaseQuickAdapter) {
            for (Object order : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                if (((NowMyOrder.DataBean) order).getSymbol().contains("BTC")) {
                    n++;
                }
            }
        }
        return n;
    }


    @Test
    public void marginModeSheetSwitchesToIsolated() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the futures account", () -> fragment(main, HomeFuturesFragment.class, f -> f.getView() != null) != null
                && fragment(main, HomeFuturesFragment.class).futuresViewModel.getPosition() != null
                && !text(fragment(main, HomeFuturesFragment.class).binding.mbtMarginType).isEmpty());
        HomeFuturesFragment page = fragment(main, HomeFuturesFragment.class);
        tap(page.binding.mbtMarginType);
        waitFor("the margin mode sheet", () -> marginSheet(page) != null && marginSheet(page).getView() != null);
        DialogChangeCrossOrIsolated sheet = marginSheet(page);
        tap(sheet.binding.crossButtons.binding.rbSell);
        tap(sheet.binding.okButton);
        waitFor("the change confirmed", () -> main.getString(R.string.app_futures_change_group_success).equals(lastToast()));
        waitFor("Isolated in the header", () -> main.getString(R.string.app_futures_isolated).equals(text(page.binding.mbtMarginType)));
    }

    private static DialogChangeCrossOrIsolated marginSheet(HomeFuturesFragment page) {
        return (DialogChangeCrossOrIsolated) page.getChildFragmentManager().findFragmentByTag("_change_margin");
    }
}
