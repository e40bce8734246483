package io.garvotix.exchange.trading.ui.leverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.HomeExchangeFragment;
import io.garvotix.exchange.trading.ui.futures.FuturesOrderTest;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageListFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.trading.ui.order.openorder.MarginOpenOrderListFragment;

/**
 * Margin trading, reached from the Trade button and the trading menu: a limit buy of BTC worth
 * more than the 1,000 USDT the margin account holds borrows the rest, rests in the margin open
 * orders, and the account's leverage on the page shows the borrowing; with a second order resting,
 * each row is drawn whole with its figures under their titles, and the second is cancelled from its
 * row. A row of the order book beside the form puts its price in the form.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginTradeTest extends TradingTest {

    @Test
    public void limitBuyAboveTheBalanceBorrowsTheRest() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_margin);
        waitFor("the margin order form with the balance", () -> {
            LeverageInfoFragment form = fragment(main, LeverageInfoFragment.class, f -> f.getView() != null);
            return form != null && text(form.binding.tvAvailableBuyAmount).contains("USDT")
                    && !text(form.binding.tvAvailableBuyAmount).startsWith("--");
        });
        LeverageInfoFragment form = fragment(main, LeverageInfoFragment.class, f -> f.getView() != null);
        assertNear("available margin USDT", text(form.binding.tvAvailableBuyAmount), new BigDecimal("1000"));
        // The order book beside the form, drawn; an ask and a bid tapped fill the price.
        FuturesOrderTest.bookFillsThePrice(fragment(main, LeverageListFragment.class, f -> f.getView() != null).requireView(), form.binding.eiePrice::getText);

        BigDecimal price = server.server().price("BTC/USDT").multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN);
        form.binding.eiePrice.setText(price.toPlainString());
        form.binding.eieAmountOrTradingVolume.setText("0.04");
        tap(form.binding.buyBtn);
        // The first margin order asks for the margin terms: tick, agree, back to the form, buy again.
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(ExchangeAgreementActivity.class.getName(), terms.getComponent().getClassName());
        ExchangeAgreementActivity agreement = open(ExchangeAgreementActivity.class, terms);
        agreement.binding.cbAgreement.setChecked(true);
        agreement.binding.btnAgree.performClick();
        waitFor("the terms accepted", agreement::isFinishing);
        tap(form.binding.buyBtn);

        waitFor("the order in the margin open orders", () -> order(main, price) != null);

        // Pulling the page down reloads the account: what it holds over what it is worth net of
        // the debt, 1,000 USDT.
        TextView accountLeverage = fragment(main, PageMarginFragment.class).requireView().findViewById(R.id.tv_account_margin);
        SmartRefreshLayout refresh = fragment(main, PageMarginFragment.class).requireView().findViewById(R.id.smart_refresh);
        refresh.autoRefresh();
        BigDecimal leverage = price.multiply(new BigDecimal("0.04")).divide(new BigDecimal("1000"), 1, RoundingMode.HALF_UP);
        waitFor("the account reloaded with the borrowing", () -> (leverage + "X/5.0X").equals(text(accountLeverage)));

        // A second order, once the reloaded balance is in: each row drawn whole, and a row's Cancel
        // cancels the order it sits on.
        MarginTradingViewModel model = (MarginTradingViewModel) form.viewModel;
        waitFor("the balance reloaded", () -> model.marginBalance.getValue() != null && model.marginBalance.getValue().isSuccess());
        BigDecimal lower = price.subtract(new BigDecimal("100"));
        form.binding.eiePrice.setText(lower.toPlainString());
        form.binding.eieAmountOrTradingVolume.setText("0.001");
        tap(form.binding.buyBtn);
        waitFor("the second order in the margin open orders", () -> order(main, lower) != null);
        assertOrderRowDrawn(order(main, price));
        assertOrderRowDrawn(order(main, lower));
        tap(order(main, lower).findViewById(R.id.tv_revoke));
        waitFor("the second order cancelled", () -> order(main, lower) == null);
        assertNotNull(order(main, price));
    }

    @Test
    public void tradeReopensOnTheMarginPage() {
        logIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity first = open(MainActivity.class, start);
        openTrade(first, R.id.tv_margin);
        waitFor("the margin page", () -> fragment(first, LeverageInfoFragment.class, f -> f.getView() != null) != null);

        // The app opened again: its new main screen's Trade button leads back to margin, one page.
        MainActivity main = open(MainActivity.class, start);
        tap(main.binding.ivBuySell);
        waitFor("the margin page again", () -> fragment(main, LeverageInfoFragment.class, f -> f.getView() != null && f.isResumed()) != null);
        HomeExchangeFragment trade = fragment(main, HomeExchangeFragment.class);
        assertEquals(1, trade.binding.fmContent.getChildCount());
        assertTrue(trade.getChildFragmentManager().findFragmentById(R.id.fm_content) instanceof PageMarginFragment);
    }

    /** The shown BTC/USDT row of the margin open orders at the price, or null. */
    private static View order(MainActivity main, BigDecimal price) {
        MarginOpenOrderListFragment list = fragment(main, MarginOpenOrderListFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getTradeList();
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && text(row.findViewById(R.id.tv_order_symbol)).equals("BTC/USDT")
                    && text(row.findViewById(R.id.tv_entrust_price)).equals(price.toPlainString())) {
                return row;
            }
        }
        return null;
    }
}
