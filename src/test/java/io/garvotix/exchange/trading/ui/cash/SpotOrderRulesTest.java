package io.garvotix.exchange.trading.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * The spot order form's rules: what it refuses before sending (no price on a limit order, an order
 * value below the pair's minimum, more than the available balance on either side, no trigger on a
 * stop order), the warning for a
 * limit buy well above the market, the exchange's own refusal shown as its message, the amount a
 * percentage of the balance puts in the form (also a market buy by value), and the pair's price and
 * amount precision.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotOrderRulesTest extends AppTest {

    @Test
    public void formRefusesOrdersItCannotPlace() {
        TradingInfoFragment form = openForm();
        BigDecimal market = server.server().price("BTC/USDT");
        String below = market.multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN).toPlainString();

        // A limit order whose price the user cleared.
        form.binding.eiePrice.setText("");
        form.binding.eieAmountOrTradingVolume.setText("0.01");
        assertRefused(form, form.getString(R.string.app_trade_cant_null_price));

        // 0.00001 BTC is worth well under the pair's minimum order value of 5 USDT.
        form.binding.eiePrice.setText(below);
        form.binding.eieAmountOrTradingVolume.setText("0.00001");
        assertRefused(form, form.getString(R.string.app_balance_deal_amount_cant_large) + " 2000000 USDT"
                + form.getString(R.string.app_balance_deal_amount_cant_small) + " 5 USDT");

        // 1 BTC costs more than the 10000 USDT available.
        form.binding.eieAmountOrTradingVolume.setText("1");
        assertRefused(form, form.getString(R.string.app_trade_remaind_not_enough));

        // Selling 1 BTC with 0.5 available.
        form.binding.exchangeSell.performClick();
        waitFor("the sell side", () -> !form.tradingType.isBuy());
        form.binding.eiePrice.setText(market.multiply(new BigDecimal("1.1")).setScale(0, RoundingMode.DOWN).toPlainString());
        form.binding.eieAmountOrTradingVolume.setText("1");
        assertRefused(form, form.getString(R.string.app_trade_remaind_not_enough));

        // A stop-limit order without its trigger price.
        SpotOrderTest.chooseOrderType(form, TradingOrderType.STOP_LIMIT);
        form.binding.eiePrice.setText(below);
        form.binding.eieAmountOrTradingVolume.setText("0.01");
        form.binding.eieTriggerPrice.setText("");
        assertRefused(form, form.getString(R.string.app_trade_trigger_not_null));

        assertEquals(0, new BigDecimal("10000").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT")));
        assertEquals(0, new BigDecimal("0.5").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC")));
    }

    @Test
    public void limitBuyWellAboveTheMarketIsPlacedOnlyOnceConfirmed() {
        TradingInfoFragment form = openForm();
        BigDecimal high = server.server().price("BTC/USDT").multiply(new BigDecimal("1.2")).setScale(0, RoundingMode.DOWN);
        form.binding.eiePrice.setText(high.toPlainString());
        form.binding.eieAmountOrTradingVolume.setText("0.01");
        form.binding.buyBtn.performClick();

        waitFor("the warning", () -> fragment(form.requireActivity(), SampleDialogFragment.class) != null
                && fragment(form.requireActivity(), SampleDialogFragment.class).isResumed());
        SampleDialogFragment warning = fragment(form.requireActivity(), SampleDialogFragment.class);
        assertTrue(texts(warning.requireView()).contains(form.getString(R.string.app_trade_order_price_bad)));
        assertEquals("nothing sent yet", 0, new BigDecimal("0.5").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC")));

        // Confirmed: the buy crosses the market and fills at the market price.
        warning.binding.dTvOk.performClick();
        waitFor("the exchange's answer", () -> lastToast() != null);
        assertEquals(form.getString(R.string.app_trade_buy_success), lastToast());
        assertTrue(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC").compareTo(new BigDecimal("0.505")) > 0);
    }

    @Test
    public void exchangeRefusalIsShownWithItsMessage() {
        TradingInfoFragment form = openForm();
        SpotOrderTest.chooseOrderType(form, TradingOrderType.MARKET);
        // Worth about 97 % of the USDT at the last price: the form lets it go, but the exchange holds
        // a market buy's cost with a 5 % margin and refuses it.
        BigDecimal qty = new BigDecimal("9700").divide(server.server().price("BTC/USDT"), 5, RoundingMode.DOWN);
        form.binding.eieAmountOrTradingVolume.setText(qty.toPlainString());
        form.binding.buyBtn.performClick();

        waitFor("the exchange's answer", () -> lastToast() != null && form.binding.buyBtn.isEnabled());
        assertEquals("Insufficient USDT balance", lastToast());
        assertEquals(0, new BigDecimal("0.5").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC")));
    }

    @Test
    public void percentOfTheBalanceFillsTheAmount() {
        TradingInfoFragment form = openForm();
        BigDecimal price = new BigDecimal("40000");
        form.binding.eiePrice.setText(price.toPlainString());

        // Half the USDT, less the 0.1 % fee, at 40000.
        form.binding.seekBar.progressListener.onProgressChanged(form.binding.seekBar, 50, true);
        BigDecimal amount = new BigDecimal(form.binding.eieAmountOrTradingVolume.getText().toString());
        BigDecimal expected = new BigDecimal("5000").divide(price.multiply(new BigDecimal("1.001")), 8, RoundingMode.DOWN);
        assertTrue(amount + " for 50 %", amount.subtract(expected).abs().compareTo(new BigDecimal("0.00001")) <= 0);
        BigDecimal total = new BigDecimal(form.binding.eieTradingVolume.getText().toString().replace(",", ""));
        assertTrue(total + " total", total.subtract(price.multiply(amount)).abs().compareTo(new BigDecimal("0.01")) <= 0);

        // All of it: the amount never costs more than there is, so the order goes through.
        form.binding.seekBar.progressListener.onProgressChanged(form.binding.seekBar, 100, true);
        BigDecimal all = new BigDecimal(form.binding.eieAmountOrTradingVolume.getText().toString());
        assertTrue(all + " for 100 %", price.multiply(all).compareTo(new BigDecimal("10000")) <= 0
                && price.multiply(all).compareTo(new BigDecimal("9980")) > 0);
        form.binding.buyBtn.performClick();
        waitFor("the order held", () -> text(form.binding.tvAvailableBuyAmount).matches("[0-9]{1,2}(\\.[0-9]*)? .*"));

        // Selling a quarter of the BTC.
        form.binding.exchangeSell.performClick();
        waitFor("the sell side", () -> !form.tradingType.isBuy());
        form.binding.eiePrice.setText("50000");
        form.binding.seekBar.progressListener.onProgressChanged(form.binding.seekBar, 25, true);
        assertEquals(0, new BigDecimal("0.125").compareTo(new BigDecimal(form.binding.eieAmountOrTradingVolume.getText().toString())));
    }

    @Test
    public void marketBuyByValueSpendsThatShareOfTheUsdt() {
        TradingInfoFragment form = openForm();
        SpotOrderTest.chooseOrderType(form, TradingOrderType.MARKET);
        // The amount field's unit menu: order by value (USDT) instead of amount (BTC).
        form.binding.eieAmountOrTradingVolume.unitTypeView.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.recycler_view);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        TextView byValue = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.tv_content);
            if (text(item).equals(form.getVolumeUnit())) {
                byValue = item;
            }
        }
        byValue.performClick();
        assertEquals(MarketTradeType.TRADE_VOLUME, form.marketTradeType);

        // 40 % of the USDT, the 0.1 % fee held back: 3996 USDT.
        form.binding.seekBar.progressListener.onProgressChanged(form.binding.seekBar, 40, true);
        assertEquals(0, new BigDecimal("3996").compareTo(new BigDecimal(form.binding.eieAmountOrTradingVolume.getText().toString())));
        form.binding.buyBtn.performClick();

        waitFor("the buy filled", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC").compareTo(new BigDecimal("0.51")) > 0);
        BigDecimal price = server.server().price("BTC/USDT");
        assertNear("BTC bought", server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC").subtract(new BigDecimal("0.5")).toPlainString(),
                new BigDecimal("3996").divide(price, 8, RoundingMode.DOWN));
        assertNear("USDT left", server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").toPlainString(), new BigDecimal("6004"));
    }

    @Test
    public void inputsKeepThePairsPrecision() {
        TradingInfoFragment form = openForm();
        // BTC/USDT: prices to 2 decimals, amounts to 5.
        form.binding.eiePrice.setText("43000.129");
        form.binding.eieAmountOrTradingVolume.setText("0.1234567");
        assertEquals("43000.12", form.binding.eiePrice.getText().toString());
        assertEquals("0.12345", form.binding.eieAmountOrTradingVolume.getText().toString());
    }

    private TradingInfoFragment openForm() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 2);
        MainActivity main = open(MainActivity.class, intent);
        waitFor("the BTC/USDT order form with the balance", () -> {
            TradingInfoFragment form = fragment(main, TradingInfoFragment.class);
            return form != null && form.binding != null && text(form.binding.tvAvailableBuyAmount).contains("USDT")
                    && !text(form.binding.tvAvailableBuyAmount).startsWith("--")
                    && !text(form.binding.tvAvailableSellAmount).startsWith("--");
        });
        return fragment(main, TradingInfoFragment.class);
    }

    /** Buy/Sell is refused on the spot with this toast, and the button is usable again. */
    private static void assertRefused(TradingInfoFragment form, String toast) {
        ShadowToast.reset();
        form.binding.buyBtn.performClick();
        waitFor("the toast", () -> lastToast() != null);
        assertEquals(toast, lastToast());
        assertTrue(form.binding.buyBtn.isEnabled());
    }
}
