package io.garvotix.exchange.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import io.garvotix.exchange.dashboard.overview.OverviewChartActivity;
import testsupport.AppTest;

/**
 * The portfolio chart: the total value of the user's accounts, the last 24 hours by default (its
 * end value is today's total) with the change over the range, and the last week on its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PortfolioChartTest extends AppTest {

    @Test
    public void totalAndRangesAreShown() {
        logIn();
        OverviewChartActivity chart = open(OverviewChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverviewChartActivity.class));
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
