package io.garvotix.exchange.trading.ui.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import app.api.FuturesApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossSettingFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogLowMarginBalance;
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FutureOpenOrderListFragment;
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.HomeExchangeFragment;
import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import stubs.server.StandInServer;
import io.garvotix.exchange.trading.draw.futures.FutureDrawMarketFragment;

/**
 * Futures trading on the Trade tab: a limit long on BTC-PERP below the market is placed from the
 * order form and rests in the futures open orders with its price, its margin held from the
 * Available until it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesOrderTest extends TradingTest {

    @Test
    public void limitLongRestsInOpenOrders() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the BTC-PERP order form with the account", () -> {
            FuturesTradeInfoNewFragment form = form(main);
            return form != null && form.getView() != null && form.futuresViewModel.getPosition() != null
                    && "BTC-PERP".equals(form.futuresViewModel.symbolData.getValue());
        });
        FuturesTradeInfoNewFragment form = form(main);
        // The sides read as the one-way mode's buy and sell, and the form shows the margin free.
        waitFor("the available margin", () -> text(form.binding.tvAvailableMargin).matches("[0-9][0-9,]*(\\.[0-9]+)? USDT"));
        assertNear("available margin", text(form.binding.tvAvailableMargin), new BigDecimal("2000"));
        assertEquals(main.getString(R.string.app_trade_buy), text(form.binding.ckTradeButtons.binding.rbBuy));
        assertEquals(main.getString(R.string.app_trade_sell), text(form.binding.ckTradeButtons.binding.rbSell));
        acceptTerms(main, form);
        // Each max-open figure reads on one line after its title.
        waitFor("the max-open figures laid out", () -> !text(form.binding.tvMaxShortValue).isEmpty()
                && !form.binding.tvMaxLongValue.isLayoutRequested() && !form.binding.tvMaxShortValue.isLayoutRequested());
        assertEquals(main.getString(R.string.app_futures_max_long_open), text(form.binding.tvMaxLongTitle));
        assertBeside(form.binding.tvMaxLongTitle, form.binding.tvMaxLongValue);
        assertEquals(main.getString(R.string.app_futures_max_short_open), text(form.binding.tvMaxShortTitle));
        assertBeside(form.binding.tvMaxShortTitle, form.binding.tvMaxShortValue);
        BigDecimal price = server.server().price("BTC-PERP").multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN);
        limitLong(form, price, "0.01");
        waitFor("the order's confirmation", () -> "Order submitted".equals(lastToast()));

        // Positions | Open orders tabs under the form.
        FuturePageFragment page = fragment(main, FuturePageFragment.class, f -> f.getView() != null);
        tapTab(page.binding.tabs, "Open orders");

        waitFor("the order in the open orders", () -> order(main) != null);
        View row = order(main);
        assertEquals(price.toPlainString(), text(row.findViewById(R.id.tv_entrust_price)).replace(",", ""));
        assertEquals("0.01", text(row.findViewById(R.id.tv_entrust_total_amount)));
        // With no position, the order's margin (its value over the leverage) leaves the Available,
        // and comes back when the order is cancelled from its row.
        BigDecimal margin = price.multiply(new BigDecimal("0.01")).divide(BigDecimal.valueOf(form.futuresViewModel.getCurrentLeverage()), 8, RoundingMode.HALF_UP);
        // The Available is shown cut to two decimals from a sum of doubles, so it reads within a cent.
        waitFor("the margin held", () -> new BigDecimal(text(form.binding.tvAvailableMargin).replaceAll("[^0-9.]", ""))
                .subtract(new BigDecimal("2000").subtract(margin)).abs().compareTo(new BigDecimal("0.01")) <= 0);
        tap(row.findViewById(R.id.tv_revoke));
        waitFor("the margin back", () -> text(form.binding.tvAvailableMargin).replace(",", "").startsWith("2000"));
    }

    /**
     * Four limit buys resting (the order form's own requests): on the Open orders tab, which
     * shares its area with the positions, the page scrolls to the last row, drawn whole, and its
     * Cancel, pressed where it is drawn, cancels that order alone.
     */
    @Test
    public void lastOfFourOrdersCancelledFromItsRow() {
        logIn();
        BigDecimal price = server.server().price("BTC-PERP").multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN);
        for (int i = 0; i < 4; i++) {
            HashMap<String, String> order = new HashMap<>();
            order.put("symbol", "BTC-PERP");
            order.put("side", "buy");
            order.put("orderType", "limit");
            order.put("orderPrice", price.subtract(BigDecimal.valueOf(100L * i)).toPlainString());
            order.put("orderQty", "0.01");
            RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();
        }
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the Positions | Open orders tabs", () -> fragment(main, FuturePageFragment.class, f -> f.getView() != null) != null);
        tapTab(fragment(main, FuturePageFragment.class, f -> f.getView() != null).binding.tabs, "Open orders");
        String tab = main.getString(R.string.app_trade_now_entrust);
        waitFor("four open orders", () -> shownLabelled(main.getWindow().getDecorView(), tab + " (4)") != null && order(main) != null
                && fragment(main, FutureOpenOrderListFragment.class, f -> f.getView() != null).getTradeList().getAdapter().getItemCount() == 4);
        RecyclerView rows = fragment(main, FutureOpenOrderListFragment.class, f -> f.getView() != null).getTradeList();
        BigDecimal cancelled = new BigDecimal(cancelLastRow(rows,
                () -> shownLabelled(main.getWindow().getDecorView(), tab + " (3)") != null).replace(",", ""));
        for (Object order : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            assertNotEquals(0, cancelled.compareTo(new BigDecimal(((NowMyOrder.DataBean) order).getPrice())));
        }
    }

    /**
     * A long far above the 2,000 USDT of margin offers, in place of the order, a sheet whose Transfer
     * opens a USDT transfer from cash to futures and whose Deposit opens the coins to deposit.
     */
    @Test
    public void longAboveTheMarginOffersTransferAndDeposit() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FuturesTradeInfoNewFragment form = openForm(main);

        limitLong(form, server.server().price("BTC-PERP").setScale(0, RoundingMode.DOWN), "5");
        waitFor("the low margin sheet", () -> lowMargin(form) != null);
        tap(lowMargin(form).requireDialog().getWindow().getDecorView(), main.getString(R.string.app_transfer));
        Intent transfer = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TransferFundActivity.class.getName(), transfer.getComponent().getClassName());
        TransferFundActivity screen = open(TransferFundActivity.class, transfer);
        assertEquals("USDT", text(screen.binding.tvAsset));
        assertEquals(main.getString(R.string.app_balance_future_translate_cash), text(screen.binding.tvFrom));
        assertEquals(main.getString(R.string.app_balance_future_translate_future), text(screen.binding.tvTo));

        waitFor("the sheet closed", () -> lowMargin(form) == null);
        tap(form.binding.mbtLong);
        waitFor("the low margin sheet again", () -> lowMargin(form) != null);
        tap(lowMargin(form).requireDialog().getWindow().getDecorView(), main.getString(R.string.ba_deposit));
        Intent deposit = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CoinListActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals(CoinListActivity.FromPage.FROM_DEPOSIT, deposit.getSerializableExtra("fromPage"));
    }

    /**
     * A market long of 0.01 BTC with take-profit and stop-loss: the form's TP/SL fields say which
     * price each takes, its advanced page ("Change") holds a long and a short side and takes the
     * two prices, and the position the order opens shows them.
     */
    @Test
    public void longWithTakeProfitAndStopLoss() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FuturesTradeInfoNewFragment form = openForm(main);
        marketOrders(form);
        form.binding.edAmount.setText("0.01");
        tap(form.binding.ckStopLoss);
        waitFor("the TP/SL fields", () -> form.binding.tvTakeProfit.isShown() && form.binding.tvStopLoss.isShown());
        assertEquals(main.getString(R.string.futures_take_profit_hint), String.valueOf(form.binding.tvTakeProfit.binding.tvPriceEmptyHint.getHint()));
        assertEquals(main.getString(R.string.futures_stop_loss_hint), String.valueOf(form.binding.tvStopLoss.binding.tvPriceEmptyHint.getHint()));

        // The advanced page shows the long side's settings, and its Short tab the short side's;
        // back on the long side its labelled fields take the two prices, and Confirm hands them on.
        tap(form.binding.viewTpSlSwitch);
        waitFor("the advanced TP/SL page", () -> tpslSide(main, true) != null);
        View sheet = fragment(main, DialogFutureStopProfitLossSettingFragment.class).requireDialog().getWindow().getDecorView();
        tap(sheet, main.getString(R.string.app_balance_future_short));
        waitFor("the short side", () -> tpslSide(main, false) != null && tpslSide(main, true) == null);
        // Long and Short are tabs side by side, Short picked, above the prices each after its title.
        assertTrue("Short picked", sheet.findViewById(R.id.tv_short_tab).isSelected() && !sheet.findViewById(R.id.tv_long_tab).isSelected());
        assertBeside(sheet.findViewById(R.id.tv_long_tab), sheet.findViewById(R.id.tv_short_tab));
        assertBeside(sheet.findViewById(R.id.tv_mark_price_title), sheet.findViewById(R.id.tv_mark_price));
        assertBeside(sheet.findViewById(R.id.tv_last_price_title), sheet.findViewById(R.id.tv_last_price));
        assertEquals(main.getString(R.string.futures_stop_loss_hint),
                String.valueOf(tpslSide(main, false).binding.xStopLossInput.getEditText().getHint()));
        tap(sheet, main.getString(R.string.app_balance_future_long));
        waitFor("the long side", () -> tpslSide(main, true) != null);
        FutureTPSLSettingFragment advanced = tpslSide(main, true);

        BigDecimal price = server.server().price("BTC-PERP");
        String tp = price.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.DOWN).toPlainString();
        String sl = price.multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN).toPlainString();
        assertEquals(main.getString(R.string.futures_take_profit_hint), String.valueOf(advanced.binding.xTakeProfitInput.getEditText().getHint()));
        assertEquals(main.getString(R.string.futures_stop_loss_hint), String.valueOf(advanced.binding.xStopLossInput.getEditText().getHint()));
        tap(advanced.binding.xTakeProfitInput.binding.llEd);
        advanced.binding.xTakeProfitInput.getEditText().setText(tp);
        tap(advanced.binding.xStopLossInput.binding.llEd);
        advanced.binding.xStopLossInput.getEditText().setText(sl);
        tap(sheet, main.getString(R.string.app_confirm));
        waitFor("the page closed", () -> fragment(main, DialogFutureStopProfitLossSettingFragment.class) == null);
        // The form's take-profit field now reads its price after its label, on one line.
        TextView tpLabel = form.binding.tvTakeProfit.binding.tvTpSlType;
        TextView tpPrice = form.binding.tvTakeProfit.binding.tvTpSlAmount;
        waitFor("the take-profit price in the form", () -> tpPrice.isShown() && !tpPrice.isLayoutRequested());
        assertTrue(text(tpLabel), text(tpLabel).startsWith(main.getString(R.string.app_trade_future_take_profit)));
        assertBeside(tpLabel, tpPrice);
        assertNear("take-profit price", text(tpPrice), new BigDecimal(tp));
        tap(form.binding.mbtLong);
        waitFor("the order's confirmation", () -> "Order submitted".equals(lastToast()));

        waitFor("the position with its take-profit and stop-loss", () -> {
            View row = futuresPosition(main);
            return row != null && text(row.findViewById(R.id.tv_part_tp_sl_title)).replace(",", "").contains(tp + "/" + sl)
                    && row.findViewById(R.id.tv_part_tp_sl_title).isShown();
        });
    }

    /**
     * On the advanced TP/SL page of a market long, the take profit set to "Stop limit" takes its
     * limit price before its trigger price; with both and a stop loss, Confirm hands them on.
     */
    @Test
    public void takeProfitLimitPriceBeforeItsTrigger() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FuturesTradeInfoNewFragment form = openForm(main);
        marketOrders(form);
        form.binding.edAmount.setText("0.01");
        tap(form.binding.ckStopLoss);
        waitFor("the TP/SL fields", () -> form.binding.tvTakeProfit.isShown() && form.binding.tvStopLoss.isShown());
        tap(form.binding.viewTpSlSwitch);
        waitFor("the advanced TP/SL page", () -> tpslSide(main, true) != null);
        FutureTPSLSettingFragment advanced = tpslSide(main, true);
        String stopLimit = main.getString(R.string.futures_price_stop_limit);
        tap(advanced.binding.xTakeProfitPriceMode.binding.llInputMenu);
        waitFor("the price mode menu", () -> popup() != null && popup().isShowing() && menuItem(popup(), stopLimit) != null);
        tap(menuItem(popup(), stopLimit));
        waitFor("the limit price field", () -> advanced.binding.xTakeProfitPriceMode.isStopLimitMode()
                && advanced.binding.xTakeProfitPriceMode.getEditText().isEnabled());

        BigDecimal price = server.server().price("BTC-PERP");
        String tp = price.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.DOWN).toPlainString();
        String sl = price.multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN).toPlainString();
        tap(advanced.binding.xTakeProfitPriceMode.binding.llEd);
        advanced.binding.xTakeProfitPriceMode.getEditText().setText(tp);
        tap(advanced.binding.xTakeProfitInput.binding.llEd);
        advanced.binding.xTakeProfitInput.getEditText().setText(tp);
        tap(advanced.binding.xStopLossInput.binding.llEd);
        advanced.binding.xStopLossInput.getEditText().setText(sl);
        View sheet = fragment(main, DialogFutureStopProfitLossSettingFragment.class).requireDialog().getWindow().getDecorView();
        tap(sheet, main.getString(R.string.app_confirm));
        waitFor("the page closed", () -> fragment(main, DialogFutureStopProfitLossSettingFragment.class) == null);
    }

    /**
     * Reduce only, in one-way mode: a market Sell of 0.05 with no position is refused with the
     * exchange's message and opens none; with a 0.02 long, the same Sell closes the long and opens
     * no short.
     */
    @Test
    public void reduceOnlySellClosesNoMoreThanTheLong() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FuturesTradeInfoNewFragment form = openForm(main);
        marketOrders(form);
        reduceOnly(form, true);
        market(form, false, "0.05");
        waitFor("the sell refused", () -> "Reduce only: no position to reduce".equals(lastToast()));
        assertTrue("no position", futuresPosition(main) == null);

        reduceOnly(form, false);
        market(form, true, "0.02");
        waitFor("the 0.02 long", () -> futuresPosition(main) != null
                && "0.02".equals(text(futuresPosition(main).findViewById(R.id.tv_position)).replaceAll("[^0-9.]", "")));
        reduceOnly(form, true);
        market(form, false, "0.05");
        waitFor("no position left", () -> futuresPosition(main) == null && form.futuresViewModel.getPosition() != null
                && !form.futuresViewModel.getPosition().hasPos(null));
    }

    /**
     * Signed in through the login form as the lead trader, the Trade page's futures page and its
     * lead-order page ("Lead trading") replace each other, each showing its form and positions;
     * back on the futures page, a market long placed from the form opens a position, and only that
     * form gives the order book its height.
     */
    @Test
    public void futuresAndLeadTradingReplaceEachOther() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rgTabX, "Copy");
        waitFor("the copy trading tab", () -> fragment(main, RalvoVoFragment.class, f -> f.getView() != null && f.isResumed()) != null);
        tap(fragment(main, RalvoVoFragment.class).getView(), "My copy trading");
        waitFor("the login screen", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        SsoLoginActivity login = open(SsoLoginActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        submitEmailLogin(login, StandInServer.LEAD_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);

        // The lead has accepted the futures terms: the form shows its order buttons.
        HomeExchangeFragment trade = openTrade(main, R.id.tv_futures);
        waitFor("the futures form", () -> form(main) != null && form(main).binding.mbtLong.isShown());
        // The Futures tab opens the trading menu.
        pickTrading(trade, R.id.tv_futures_trader);
        waitFor("the lead-order page with its form and positions", () -> fragment(main, TraderOrderPageFragment.class, f -> f.getView() != null
                && f.getView().isShown()) != null && fragment(main, RalvoVoTradeInfoFragment.class, f -> f.getView() != null
                && f.getView().isShown() && f.binding.mbtLong.isShown()) != null);
        // The Futures tab, tapped, switches back at once, and opens the menu too.
        pickTrading(trade, R.id.tv_futures);
        waitFor("the futures page with its form and positions", () -> fragment(main, FuturePageFragment.class, f -> f.getView() != null
                && f.getView().isShown()) != null && form(main) != null && !(form(main) instanceof RalvoVoTradeInfoFragment)
                && form(main).getView().isShown() && form(main).binding.mbtLong.isShown());
        FuturesTradeInfoNewFragment form = form(main);
        // Only the form shown gives the order book its panel's height: a replaced form's height, given
        // too once the amount grows the panel, would lay the screen out again on every frame.
        List<Object> replacedHeights = new ArrayList<>();
        form.futuresViewModel.getHeightPx().observe(form.getViewLifecycleOwner(), height -> {
            if (!height.equals(form.binding.panelLayout.getMeasuredHeight())) {
                replacedHeights.add(height);
            }
        });
        marketOrders(form);
        market(form, true, "0.01");
        waitFor("the order's confirmation", () -> "Order submitted".equals(lastToast()));
        waitFor("the long under Positions", () -> futuresPosition(main) != null);
        assertEquals("heights given by a replaced form", List.of(), replacedHeights);
    }

    /** The Trade page's Futures tab, then in the trading menu it opens the item (a view id). */
    private static void pickTrading(HomeExchangeFragment trade, int kind) {
        tap(trade.binding.tabLayout.getTabAt(1).view);
        waitFor("the trading menu", () -> trade.getChildFragmentManager().findFragmentByTag("pop_menu") != null
                && trade.getChildFragmentManager().findFragmentByTag("pop_menu").getView() != null);
        tap(trade.getChildFragmentManager().findFragmentByTag("pop_menu").requireView().findViewById(kind));
    }

    /** Order type menu → "Market". */
    private static void marketOrders(FuturesTradeInfoNewFragment form) {
        tap(form.binding.clOrderType);
        waitFor("the order type menu", () -> popup() != null && menuItem(popup(), "Market") != null);
        tap(menuItem(popup(), "Market"));
    }

    /** The Reduce only switch, shown beside its label, set as a user sets it. */
    private static void reduceOnly(FuturesTradeInfoNewFragment form, boolean on) {
        assertTrue("the switch shown beside its label", form.binding.switchReduceOnly.isShown() && form.binding.switchReduceOnly.getWidth() > 0
                && form.binding.tvReduceOnly.isShown());
        if (form.binding.switchReduceOnly.isChecked() != on) {
            form.binding.switchReduceOnly.performClick();
        }
        assertEquals(on, form.binding.switchReduceOnly.isChecked());
    }

    /**
     * The pair name above the form opens the pair sheet on its futures list; a row, tapped where it
     * is drawn, switches the form to that pair.
     */
    @Test
    public void pairSheetSwitchesTheForm() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the BTC-PERP page", () -> fragment(main, HomeFuturesFragment.class, f -> f.getView() != null) != null
                && text(fragment(main, HomeFuturesFragment.class).binding.navTv).contains("BTC"));
        tap(fragment(main, HomeFuturesFragment.class).binding.navTv);
        waitFor("the ETH-PERP row", () -> pairRow(main, "ETH") != null);
        View row = pairRow(main, "ETH");
        View cell = row.findViewById(R.id.item_cell);
        // The row's tap target lies under its name and its price.
        assertTrue("the name on the tap target", within(row.findViewById(R.id.nav_tv), cell));
        assertTrue("the price on the tap target", within(row.findViewById(R.id.nav_price), cell));
        clickShown(cell);
        waitFor("the form on ETH-PERP", () -> form(main) != null && "ETH-PERP".equals(form(main).futuresViewModel.symbolData.getValue()));
    }

    /**
     * The order book beside the form, signed out: asks above the last price and bids below, each
     * row drawn with its price and size, moving with the market's steps, no connecting banner while
     * the stream is open; a bid tapped where it is drawn puts its price in the form's price field.
     */
    @Test
    public void orderBookRowFillsThePrice() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the BTC-PERP order book", () -> book(main) != null && bookRows(book(main), true).size() > 0
                && bookRows(book(main), false).size() > 0);
        View book = book(main);
        assertFalse("the connecting banner", book.findViewById(R.id.ll_connection).isShown());
        String first = text(priceOf(bookRows(book, true).get(0), true));
        waitFor("the book after a market step", () -> bookRows(book, true).size() > 0 && bookRows(book, false).size() > 0
                && !first.equals(text(priceOf(bookRows(book, true).get(0), true))));
        TextView last = book.findViewById(R.id.ticker_now_price);
        assertNear("last price", text(last), server.server().price("BTC-PERP"));
        for (boolean asks : new boolean[]{true, false}) {
            for (View row : bookRows(book, asks)) {
                BigDecimal price = new BigDecimal(text(priceOf(row, asks)).replace(",", ""));
                BigDecimal lastPrice = new BigDecimal(text(last).replace(",", ""));
                assertTrue(price + (asks ? " above " : " below ") + lastPrice, asks == price.compareTo(lastPrice) > 0
                        && asks == screenY(row) < screenY(last));
                assertTrue("the size of " + price, text(row.findViewById(asks ? R.id.tv_ask_amount : R.id.tv_bid_amount)).matches("[0-9.]+[MB]?"));
            }
        }
        // Beneath the rows the position button is drawn whole.
        View positions = book.findViewById(R.id.mbt_position_and_more);
        Rect drawn = new Rect();
        assertTrue("the position button drawn whole", positions.getGlobalVisibleRect(drawn) && drawn.height() == positions.getHeight()
                && positions.getHeight() >= positions.getMinimumHeight());
        View bid = bookRows(book, false).get(0);
        String price = text(priceOf(bid, false));
        clickShown(bid);
        FuturesTradeInfoNewFragment form = form(main);
        waitFor("the row's price in the form", () -> price.equals(text(form.binding.xtlPrice.binding.edContent)));
        assertTrue("the price field shown", form.binding.xtlPrice.binding.edContent.isShown());
    }

    private static View book(MainActivity main) {
        FuturesDepthFragment book = fragment(main, FuturesDepthFragment.class, f -> f.getView() != null && f.getView().isShown());
        return book == null ? null : book.getView();
    }

    /**
     * Waits for an order book (spot or margin) to show at least three rows a side drawn whole, each
     * with its price and size: asks above the last price and priced above it, bids below; the depth
     * step drawn whole beneath them. Then the lowest ask and the highest bid, tapped where they are
     * drawn, each put their price in the form's price field.
     */
    public static void bookFillsThePrice(View book, Supplier<String> priceField) {
        TextView last = book.findViewById(R.id.ticker_now_price);
        waitFor("three asks above the last price and three bids below", () -> {
            if (bookRows(book, true).size() < 3 || bookRows(book, false).size() < 3 || !text(last).matches("[0-9][0-9,.]*")) {
                return false;
            }
            BigDecimal lastPrice = new BigDecimal(text(last).replace(",", ""));
            for (boolean asks : new boolean[]{true, false}) {
                for (View row : bookRows(book, asks)) {
                    BigDecimal price = new BigDecimal(text(priceOf(row, asks)).replace(",", ""));
                    if (asks != price.compareTo(lastPrice) > 0 || asks != screenY(row) < screenY(last)
                            || !text(row.findViewById(asks ? R.id.tv_ask_amount : R.id.tv_bid_amount)).matches("[0-9.,]+[KMB]?")) {
                        return false;
                    }
                }
            }
            return true;
        });
        View step = book.findViewById(R.id.ticker_deep);
        List<View> bids = bookRows(book, false);
        Rect drawn = new Rect();
        assertTrue("the depth step drawn whole beneath the rows", step.getGlobalVisibleRect(drawn) && drawn.height() == step.getHeight()
                && step.getHeight() > 0 && screenY(step) > screenY(bids.get(bids.size() - 1)));
        for (boolean asks : new boolean[]{true, false}) {
            List<View> rows = bookRows(book, asks);
            View row = rows.get(asks ? rows.size() - 1 : 0);
            BigDecimal price = new BigDecimal(text(priceOf(row, asks)).replace(",", ""));
            clickShown(row);
            waitFor("the " + (asks ? "ask's" : "bid's") + " price in the form", () -> priceField.get().matches("[0-9][0-9,.]*")
                    && price.compareTo(new BigDecimal(priceField.get().replace(",", ""))) == 0);
        }
    }

    /** The book's rows on one side that show a price and are drawn whole on the screen, top first. */
    public static List<View> bookRows(View book, boolean asks) {
        RecyclerView rows = book.findViewById(asks ? R.id.rv_ask : R.id.rv_bid);
        List<View> out = new ArrayList<>();
        Rect drawn = new Rect();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && row.isEnabled() && row.getGlobalVisibleRect(drawn) && drawn.height() == row.getHeight()
                    && row.getHeight() > 0 && text(priceOf(row, asks)).matches("[0-9][0-9,.]*")) {
                out.add(row);
            }
        }
        return out;
    }

    private static int screenY(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    public static TextView priceOf(View row, boolean asks) {
        return row.findViewById(asks ? R.id.tv_ask_price : R.id.tv_bid_price);
    }

    /** The shown row of the pair sheet's futures list whose name holds the text, or null. */
    private static View pairRow(MainActivity main, String name) {
        FutureDrawMarketFragment list = fragment(main, FutureDrawMarketFragment.class, f -> f.getView() != null && f.getView().isShown());
        RecyclerView rows = list == null ? null : list.binding.recyclerView;
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && row.getHeight() > 0 && text(row.findViewById(R.id.nav_tv)).contains(name)) {
                return row;
            }
        }
        return null;
    }

    /** The view is shown, with a size, inside the other's area on the screen. */
    private static boolean within(View inner, View outer) {
        int[] a = new int[2];
        int[] b = new int[2];
        inner.getLocationOnScreen(a);
        outer.getLocationOnScreen(b);
        return inner.isShown() && inner.getWidth() > 0 && outer.isShown() && a[0] >= b[0] && a[1] >= b[1]
                && a[0] + inner.getWidth() <= b[0] + outer.getWidth() && a[1] + inner.getHeight() <= b[1] + outer.getHeight();
    }

    /** Both texts shown on one line each, the second after the first on the same row. */
    private static void assertBeside(TextView first, TextView second) {
        assertTrue(text(first) + " and " + text(second) + " shown", first.isShown() && second.isShown()
                && !text(first).isEmpty() && !text(second).isEmpty() && second.getWidth() > 0);
        assertEquals(text(first) + " on one line", 1, first.getLineCount());
        assertEquals(text(second) + " on one line", 1, second.getLineCount());
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        assertTrue(text(second) + " after " + text(first), a[0] + first.getWidth() <= b[0] && Math.abs(a[1] - b[1]) < first.getHeight());
    }

    /** The shown page of the advanced TP/SL sheet for the long (or short) side, or null. */
    private static FutureTPSLSettingFragment tpslSide(MainActivity main, boolean isLong) {
        return fragment(main, FutureTPSLSettingFragment.class, f -> f.getView() != null && f.getView().isShown()
                && f.requireArguments().getBoolean("isLongKey") == isLong);
    }

    /** Order type menu → "Limit", the price and the amount, then Long. */
    private static void limitLong(FuturesTradeInfoNewFragment form, BigDecimal price, String amount) {
        tap(form.binding.clOrderType);
        waitFor("the order type menu", () -> popup() != null
                && menuItem(popup(), "Limit") != null);
        tap(menuItem(popup(), "Limit"));
        assertEquals(TradingOrderType.LIMIT, form.orderType);
        form.binding.xtlPrice.binding.edContent.setText(price.toPlainString());
        form.binding.edAmount.setText(amount);
        waitFor("the long amount", () -> !text(form.binding.tvCurrentLong).isEmpty() && !"0".equals(text(form.binding.tvCurrentLong)));
        tap(form.binding.mbtLong);
    }

    private static DialogLowMarginBalance lowMargin(FuturesTradeInfoNewFragment form) {
        DialogLowMarginBalance sheet = (DialogLowMarginBalance) form.getChildFragmentManager().findFragmentByTag("dlm");
        return sheet == null || sheet.getView() == null ? null : sheet;
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The shown row of a popup menu with the given text, or null. */
    private static View menuItem(PopupWindow popup, String label) {
        RecyclerView rows = popup.getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView item = rows.getChildAt(i).findViewById(R.id.tv_content);
            if (item != null && label.equals(text(item))) {
                return item;
            }
        }
        return null;
    }

    private static FuturesTradeInfoNewFragment form(MainActivity main) {
        return fragment(main, FuturesTradeInfoNewFragment.class, f -> f.getView() != null);
    }

    /** The shown BTC-PERP row of the futures open orders, or null. */
    private static View order(MainActivity main) {
        FutureOpenOrderListFragment list = fragment(main, FutureOpenOrderListFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getTradeList();
        if (rows == null) {
            return null;
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView symbol = row.findViewById(R.id.tv_order_symbol);
            if (row.isShown() && symbol != null && text(symbol).contains("BTC")) {
                return row;
            }
        }
        return null;
    }
}
