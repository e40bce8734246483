package io.garvotix.exchange.trading.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import app.api.TradeApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.garvotix.exchange.trading.ui.order.openorder.CashOpenOrderListFragment;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.futures.FuturesOrderTest;

/**
 * Spot trading on the Trade tab: two limit buys below the market are placed from the order form
 * (its first Limit form without a trigger price), rest in the open-order list, each row with its
 * figures under their titles, and hold their cost from the available USDT; cancelling one from its
 * row removes it and gives its USDT back; a row of the order book beside the form puts its price in
 * the form. A stop-limit buy, its trigger-price field shown, rests with its trigger price. With
 * five resting, the page's scroll reaches the last row and its Cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotOrderTest extends TradingTest {

    @Test
    public void limitBuyRestsInOpenOrdersUntilCancelled() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        waitFor("the BTC/USDT order form with the balance", () -> {
            TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
            return form != null && form.binding != null && text(form.binding.tvAvailableBuyAmount).contains("USDT")
                    && !text(form.binding.tvAvailableBuyAmount).startsWith("--");
        });
        TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
        assertNear("available USDT", text(form.binding.tvAvailableBuyAmount), new BigDecimal("10000"));
        // The order book beside the form, drawn; an ask and a bid tapped fill the price.
        FuturesOrderTest.bookFillsThePrice(fragment(main, TradingListFragment.class).requireView(), form.binding.eiePrice::getText);

        // The first Limit form has no trigger-price field.
        assertFalse("the trigger price shown", form.binding.eieTriggerPrice.isShown());
        // Two limit buys below the market.
        BigDecimal price = server.server().price("BTC/USDT").multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN);
        BigDecimal lower = price.subtract(new BigDecimal("100"));
        CashTradingViewModel model = (CashTradingViewModel) form.viewModel;
        for (BigDecimal each : new BigDecimal[]{price, lower}) {
            // Typed once the last order's answer has cleared the form and the reloaded balance is
            // in (while it loads, a tap places nothing), then Buy tapped at once.
            waitFor("the balance in and Buy enabled", () -> model.balanceData.getValue() != null
                    && model.balanceData.getValue().isSuccess() && form.binding.buyBtn.isEnabled());
            form.binding.eiePrice.setText(each.toPlainString());
            form.binding.eieAmountOrTradingVolume.setText("0.01");
            tap(form.binding.buyBtn);
            waitFor("the order in the open orders", () -> order(main, each) != null);
        }
        View row = order(main, price);
        assertEquals("0.01", new BigDecimal(text(row.findViewById(R.id.tv_entrust_total_amount))).stripTrailingZeros().toPlainString());
        assertOrderRowDrawn(row);
        assertOrderRowDrawn(order(main, lower));
        BigDecimal held = price.add(lower).multiply(new BigDecimal("0.01"));
        waitFor("the cost held from the balance", () -> text(form.binding.tvAvailableBuyAmount).replace(",", "")
                .startsWith(new BigDecimal("10000").subtract(held).setScale(0, RoundingMode.DOWN).toPlainString()));

        // Cancel cancels the order of its row; the other stays.
        tap(row.findViewById(R.id.tv_revoke));
        waitFor("the order to leave the list", () -> order(main, price) == null);
        assertNotNull(order(main, lower));
        BigDecimal left = new BigDecimal("10000").subtract(lower.multiply(new BigDecimal("0.01"))).setScale(0, RoundingMode.DOWN);
        waitFor("its cost back", () -> text(form.binding.tvAvailableBuyAmount).replace(",", "").startsWith(left.toPlainString()));
    }

    @Test
    public void stopLimitBuyRestsWithItsTrigger() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        waitFor("the BTC/USDT order form with the balance", () -> {
            TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
            return form != null && form.binding != null && text(form.binding.tvAvailableBuyAmount).contains("USDT")
                    && !text(form.binding.tvAvailableBuyAmount).startsWith("--");
        });
        TradingInfoFragment form = fragment(main, TradingInfoFragment.class);

        // Buy once the price has risen 10 %, at that price.
        chooseOrderType(form, TradingOrderType.STOP_LIMIT);
        assertTrue("the trigger price shown", form.binding.eieTriggerPrice.isShown());
        BigDecimal trigger = server.server().price("BTC/USDT").multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.DOWN);
        form.binding.eieTriggerPrice.setText(trigger.toPlainString());
        form.binding.eiePrice.setText(trigger.toPlainString());
        form.binding.eieAmountOrTradingVolume.setText("0.01");
        tap(form.binding.buyBtn);

        waitFor("the order in the open orders", () -> order(main, trigger) != null);
        View row = order(main, trigger);
        assertEquals("@" + trigger.toPlainString() + " USDT", text(row.findViewById(R.id.tv_trade_trigger)));
        assertEquals(trigger.toPlainString(), text(row.findViewById(R.id.tv_entrust_price)));
        BigDecimal held = trigger.multiply(new BigDecimal("0.01"));
        waitFor("the cost held from the balance", () -> text(form.binding.tvAvailableBuyAmount).replace(",", "")
                .startsWith(new BigDecimal("10000").subtract(held).setScale(0, RoundingMode.DOWN).toPlainString()));
    }

    /** On the Sell side the most BTC to sell reads what spot holds, 0.5 BTC. */
    @Test
    public void sellSideShowsTheMostToSell() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        waitFor("the BTC/USDT order form with the balance", () -> {
            TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
            return form != null && form.binding != null && text(form.binding.tvAvailableSellAmount).contains("BTC")
                    && !text(form.binding.tvAvailableSellAmount).startsWith("--");
        });
        TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
        tap(form.binding.exchangeSell);
        assertTrue("the most to sell shown", form.binding.tvMaxExchangeSellAmount.isShown());
        assertNear("the most BTC to sell", text(form.binding.tvMaxExchangeSellAmount), new BigDecimal("0.5"));
    }

    /**
     * Signing in with the Trade page open reopens the stream with the session: the socket it
     * replaced, still answering the page's unsubscriptions, neither reopens it again nor stays
     * open beside it, and the order book follows the market on the new one.
     */
    @Test
    public void signingInOnTheTradePageKeepsOneStream() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        waitFor("the order book", () -> fragment(main, TradingListFragment.class) != null
                && fragment(main, TradingListFragment.class).getView() != null);
        TextView last = fragment(main, TradingListFragment.class).requireView().findViewById(R.id.ticker_now_price);
        waitFor("the last price", () -> text(last).matches("[0-9][0-9,.]*"));
        int sockets = server.server().openSockets();

        logIn();
        String before = text(last);
        waitFor("the last price to move", () -> text(last).matches("[0-9][0-9,.]*") && !text(last).equals(before));
        waitFor("as many sockets open as before", () -> server.server().openSockets() == sockets);
    }

    /**
     * Five limit buys resting (the order form's own requests) list more rows than the page's
     * open-order area held: the page scrolls to the last row, drawn whole, and its Cancel, pressed
     * where it is drawn, cancels that order alone.
     */
    @Test
    public void lastOfFiveOrdersCancelledFromItsRow() {
        logIn();
        BigDecimal price = server.server().price("BTC/USDT").multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN);
        for (int i = 0; i < 5; i++) {
            HashMap<String, String> order = new HashMap<>();
            order.put("symbol", "BTC/USDT");
            order.put("side", "buy");
            order.put("orderType", "limit");
            order.put("orderPrice", price.subtract(BigDecimal.valueOf(100L * i)).toPlainString());
            order.put("orderQty", "0.01");
            RetrofitFactory.create(TradeApi.class).placeCashOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();
        }
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_cash);
        String tab = main.getString(R.string.app_trade_now_entrust);
        waitFor("five open orders", () -> shownLabelled(main.getWindow().getDecorView(), tab + "(5)") != null
                && fragment(main, CashOpenOrderListFragment.class).getTradeList().getAdapter().getItemCount() == 5);
        RecyclerView rows = fragment(main, CashOpenOrderListFragment.class).getTradeList();
        BigDecimal cancelled = new BigDecimal(cancelLastRow(rows,
                () -> shownLabelled(main.getWindow().getDecorView(), tab + "(4)") != null).replace(",", ""));
        for (Object order : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            assertNotEquals(0, cancelled.compareTo(new BigDecimal(((NowMyOrder.DataBean) order).getPrice())));
        }
    }

    /** Picks an order type from the form's order-type menu, as the user does. */
    static void chooseOrderType(TradingInfoFragment form, TradingOrderType type) {
        tap(form.binding.tvOrderType);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.recycler_view);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        String name = type.getDisplayName(form.requireContext());
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.tv_content);
            if (text(item).equals(name)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no \"" + name + "\" in the order-type menu");
    }

    /** The shown BTC/USDT row of the open-order list at the price, or null. */
    private static View order(MainActivity main, BigDecimal price) {
        CashOpenOrderListFragment list = fragment(main, CashOpenOrderListFragment.class);
        RecyclerView rows = list == null ? null : list.getTradeList();
        if (rows == null) {
            return null;
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && text(row.findViewById(R.id.tv_order_symbol)).equals("BTC/USDT")
                    && text(row.findViewById(R.id.tv_entrust_price)).equals(price.toPlainString())) {
                return row;
            }
        }
        return null;
    }
}
