/*
 * Robolectric tests that open the futures calculator from the futures page, fill its PnL and
 * liquidation-price forms, tap Calculate and compare the shown results with values worked out from
 * the inputs. openCalculator gets to the calculator screen, and liquidationPage switches to the
 * liquidation tab. Each test waits for the view model's leverage before typing anything, because
 * the expected figures depend on it.
 */
package io.garvotix.exchange.trading.ui.futures.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;

/**
 * The futures calculator's PnL page on BTC-PERP: open 20000, close 22000, size 0.1 at the symbol's
 * leverage L gives initial margin 2000 / L, PnL +200 (long) or −200 (short) and a return of
 * PnL / margin (±10 % × L); its liquidation price page.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesCalculatorTest extends TradingTest {

    @Test
    public void pnlOfLongAndShort() {
        FuturesCalculatorActivity screen = openCalculator();
        // Waits until the PnL fragment has a view and a positive leverage; a leverage of 0 would
        // make the margin division below throw ArithmeticException.
        waitFor("the PnL page with the leverage", () -> {
            CalculatorRewardFragment page = fragment(screen, CalculatorRewardFragment.class, f -> f.getView() != null);
            return page != null && page.getCalculatorViewModel().leverage.getValue() != null
                    && page.getCalculatorViewModel().leverage.getValue() > 0;
        });
        // Looked up again because the fragment found inside the wait lambda is not visible here.
        CalculatorRewardFragment page = fragment(screen, CalculatorRewardFragment.class, f -> f.getView() != null);
        int leverage = page.getCalculatorViewModel().leverage.getValue();

        page.binding.inputOpenPrice.getEditText().setText("20000");
        page.binding.inputClosePrice.getEditText().setText("22000");
        page.binding.inputOpenSize.getEditText().setText("0.1");
        waitFor("Calculate enabled", () -> page.binding.mbtCalculator.isEnabled());
        tap(page.binding.mbtCalculator);

        // The position is worth 20000 × 0.1 = 2000, so the expected margin is 2000 / L to two
        // places; for L = 20 that is 100.00.
        BigDecimal margin = new BigDecimal("2000").divide(BigDecimal.valueOf(leverage), 2, java.math.RoundingMode.HALF_UP);
        assertNear("initial margin", text(page.binding.tvFuturesAssets), margin);
        assertEquals("200.00 USDT", text(page.binding.tvReward));
        // The expected return is 200 / (2000 / L) = 10 % × L; L = 20 gives "200.00%". The commas
        // are removed so a grouped figure such as "1,000.00%" still matches.
        assertEquals(String.format(java.util.Locale.US, "%.2f%%", 10.0 * leverage), text(page.binding.tvResponseRate).replace(",", ""));
        // Each result follows its title.
        java.util.List<String> shown = texts(page.requireView());
        // texts lists the page's texts in order, so the entry after each title should be that
        // title's result.
        assertEquals(text(page.binding.tvFuturesAssets), shown.get(shown.indexOf(screen.getString(R.string.ba_margin_initial)) + 1));
        assertEquals(text(page.binding.tvReward), shown.get(shown.indexOf(screen.getString(R.string.trading_calculator_pnl)) + 1));
        assertEquals(text(page.binding.tvResponseRate), shown.get(shown.indexOf(screen.getString(R.string.app_futures_por)) + 1));

        // Short: the same prices lose.
        tap(page.binding.ckTradeButtons.findViewById(R.id.rb_sell));
        // The second Calculate runs only after the view model's flag shows the short side. The
        // price and size fields are not filled again, so they keep their values.
        waitFor("the short side", () -> Boolean.TRUE.equals(page.getCalculatorViewModel().flag.getValue()));
        tap(page.binding.mbtCalculator);
        // The margin is the same as for the long, since 2000 / L does not depend on the side.
        assertNear("initial margin (short)", text(page.binding.tvFuturesAssets), margin);
        assertEquals("-200.00 USDT", text(page.binding.tvReward));
        // The short's return is the long's with a leading minus.
        assertEquals(String.format(java.util.Locale.US, "-%.2f%%", 10.0 * leverage), text(page.binding.tvResponseRate).replace(",", ""));
    }

    /** A long closed 1 below its open of 20000 on size 0.1 loses 0.10: the PnL keeps its minus sign. */
    @Test
    public void smallLossKeepsItsSign() {
        FuturesCalculatorActivity screen = openCalculator();
        waitFor("the PnL page with the leverage", () -> {
            CalculatorRewardFragment page = fragment(screen, CalculatorRewardFragment.class, f -> f.getView() != null);
            return page != null && page.getCalculatorViewModel().leverage.getValue() != null
                    && page.getCalculatorViewModel().leverage.getValue() > 0;
        });
        CalculatorRewardFragment page = fragment(screen, CalculatorRewardFragment.class, f -> f.getView() != null);

        page.binding.inputOpenPrice.getEditText().setText("20000");
        page.binding.inputClosePrice.getEditText().setText("19999");
        page.binding.inputOpenSize.getEditText().setText("0.1");
        waitFor("Calculate enabled", () -> page.binding.mbtCalculator.isEnabled());
        tap(page.binding.mbtCalculator);
        // (19999 − 20000) × 0.1 = −0.10, so a loss smaller than one unit still shows its sign.
        assertEquals("-0.10 USDT", text(page.binding.tvReward));
    }

    /** The liquidation price tab, shown once its leverage has loaded. */
    private static CalculatorLiquidationFragment liquidationPage(FuturesCalculatorActivity screen) {
        tapTab(screen.binding.tabLayout, screen.getString(R.string.trading_calculator_tab_liquidation));
        waitFor("the liquidation page with the leverage", () -> {
            // The view must be shown so that only the fragment on the selected tab counts.
            CalculatorLiquidationFragment page = fragment(screen, CalculatorLiquidationFragment.class, f -> f.getView() != null && f.getView().isShown());
            return page != null && page.getCalculatorViewModel().leverage.getValue() != null;
        });
        // Fetched again with the same condition, because the lambda's local cannot be reached
        // here.
        return fragment(screen, CalculatorLiquidationFragment.class, f -> f.getView() != null && f.getView().isShown());
    }

    /**
     * The liquidation price page: its leverage sheet's Confirm sets the leverage; entry 30000,
     * margin 500 and size 0.2 of BTC-PERP (maintenance margin 0.6 % of the 6000 USDT position)
     * give a long's liquidation at 27,666 and a short's at 32,306.2.
     */
    @Test
    public void liquidationOfLongAndShort() {
        FuturesCalculatorActivity screen = openCalculator();
        CalculatorLiquidationFragment page = liquidationPage(screen);

        // Tapping the leverage field opens the leverage bottom sheet.
        tap(page.binding.inputLeverage);
        waitFor("the leverage sheet", () -> fragment(screen, CalculatorLeverageBottomDialog.class, f -> f.getView() != null) != null);
        CalculatorLeverageBottomDialog leverage = fragment(screen, CalculatorLeverageBottomDialog.class);
        leverage.binding.inputLeverage.setText("20");
        // Taps the view labelled Confirm inside the sheet's dialog window.
        tap(leverage.requireDialog().getWindow().getDecorView(), screen.getString(R.string.app_confirm));
        // Integer.valueOf(20).equals handles a null leverage without unboxing it.
        waitFor("the leverage set", () -> Integer.valueOf(20).equals(page.getCalculatorViewModel().leverage.getValue()));

        page.binding.inputOpenPrice.getEditText().setText("30000");
        page.binding.inputBalanceAvailable.getEditText().setText("500");
        page.binding.inputOpenSize.getEditText().setText("0.2");
        waitFor("Calculate enabled", () -> page.binding.mbtCalculator.isEnabled());
        tap(page.binding.mbtCalculator);
        // The long price is checked with assertNear, while the short price below must match the
        // exact text, including its grouping comma.
        assertNear("long liquidation price", text(page.binding.tvLiquidationPrice), new BigDecimal("27666"));
        // Switches to short and calculates again with the entry, margin and size already typed.
        tap(page.binding.ckTradeButtons.findViewById(R.id.rb_sell));
        tap(page.binding.mbtCalculator);
        assertEquals("32,306.2 USDT", text(page.binding.tvLiquidationPrice));
    }

    /**
     * The liquidation price page with a size of 0 (no position): Calculate shows no price.
     */
    @Test
    public void liquidationOfASizeOfZeroShowsNoPrice() {
        FuturesCalculatorActivity screen = openCalculator();
        CalculatorLiquidationFragment page = liquidationPage(screen);

        page.binding.inputOpenPrice.getEditText().setText("30000");
        page.binding.inputBalanceAvailable.getEditText().setText("500");
        page.binding.inputOpenSize.getEditText().setText("0");
        waitFor("Calculate enabled", () -> page.binding.mbtCalculator.isEnabled());
        tap(page.binding.mbtCalculator);
        // With a size of 0 the page shows the "--" placeholder instead of a number.
        assertEquals("-- USDT", text(page.binding.tvLiquidationPrice));
    }

    /** From the futures page, its calculator button. */
    private static FuturesCalculatorActivity openCalculator() {
        // The calculator is reached as a user would reach it, starting from a fresh main screen.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        // Also waits for the futures symbol data, since the calculator button is tapped only after
        // it has loaded.
        waitFor("the futures page", () -> fragment(main, HomeFuturesFragment.class, f -> f.getView() != null) != null
                && fragment(main, HomeFuturesFragment.class).futuresViewModel.symbolData.getValue() != null);
        tap(fragment(main, HomeFuturesFragment.class).binding.ivCalculator);
        // Under Robolectric the tap only records the started intent, so the test reads that intent
        // and launches the activity itself.
        Intent calculator = shadowOf(main).getNextStartedActivity();
        // Checks that the button targets the calculator activity before it is opened.
        assertEquals(FuturesCalculatorActivity.class.getName(), calculator.getComponent().getClassName());
        return open(FuturesCalculatorActivity.class, calculator);
    }
}
