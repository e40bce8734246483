package io.garvotix.exchange.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.garvotix.exchange.dashboard.overview.AccountsHomeFragment;
import io.garvotix.exchange.dashboard.overview.OverviewChartActivity;
import io.garvotix.exchange.main.MainActivity;
import testsupport.AppTest;

/**
 * The portfolio chart, reached from the home page's portfolio card: the total value of the user's accounts, the last 24 hours by default (its
 * end value is today's total) with the change over the range, and the last week on its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PortfolioChartTest extends AppTest {

    @Test
    public void totalAndRangesAreShown() {
        logIn();
        // The home page's portfolio card leads to the chart by its week's line.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the portfolio card", () -> fragment(main, AccountsHomeFragment.class) != null
                && text(fragment(main, AccountsHomeFragment.class).binding.tvTotalPortfolio).startsWith("$"));
        clickShown(fragment(main, AccountsHomeFragment.class).binding.besselLineView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OverviewChartActivity.class.getName(), intent.getComponent().getClassName());
        OverviewChartActivity chart = open(OverviewChartActivity.class, intent);
        waitFor("the total", () -> text(chart.binding.tvTotalValue).startsWith("$"));
        String total = text(chart.binding.tvTotalValue);
        assertTrue(total, total.matches("\\$[0-9,]+\\.[0-9]{2}"));
        BigDecimal value = new BigDecimal(total.substring(1).replace(",", ""));
        // Spot, margin and futures USDT alone come to 13000; the coins add more.
        assertTrue(total, value.compareTo(new BigDecimal("13000")) > 0);

        assertEquals("Last 24 hours", text(chart.binding.tvRangeTitle));
        assertNear("the range's end value", text(chart.binding.tvEndValue), value);
        assertTrue(text(chart.binding.tvChangeRate), text(chart.binding.tvChangeRate).matches("[+-]?[0-9.]+%"));

        chart.binding.rangeWeek.performClick();
        assertEquals("Last week", text(chart.binding.tvRangeTitle));
        assertTrue(text(chart.binding.tvStartValue), text(chart.binding.tvStartValue).matches("\\$[0-9,]+\\.[0-9]{2}"));
    }
}
