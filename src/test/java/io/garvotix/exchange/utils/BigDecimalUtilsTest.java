/*
 * Checks how BigDecimalUtils turns server text and doubles into amounts: grouped text parses,
 * unparsable or null text gives zero, and trimmed values print without an exponent.
 */
package io.garvotix.exchange.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

/** Amounts the server sends as text (P2P limits, balances, fee rates) are parsed with this. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BigDecimalUtilsTest {

    @Test
    public void parsesGroupedAmountsAndFallsBackToZero() {
        // assertEquals uses equals, so the scale counts: the parsed value must keep "1234.50" with
        // scale 2.
        assertEquals(new BigDecimal("1234.50"), BigDecimalUtils.INSTANCE.bigDecimal("1,234.50"));
        assertEquals(BigDecimal.ZERO, BigDecimalUtils.INSTANCE.bigDecimal("--"));
        assertEquals(BigDecimal.ZERO, BigDecimalUtils.INSTANCE.bigDecimal((String) null));
    }

    @Test
    public void stripsTrailingZerosWithoutExponent() {
        assertEquals("1.5", BigDecimalUtils.INSTANCE.stripZeros("1.500"));
        // stripTrailingZeros on 1000 would print "1E+3"; the plain form is expected.
        assertEquals("1000", BigDecimalUtils.INSTANCE.stripZeros("1E+3"));
        assertEquals("2.25", BigDecimalUtils.INSTANCE.abs("-2.250"));
    }

    @Test
    public void doublesKeepTheirDecimalText() {
        // new BigDecimal(0.1) would hold the double's full binary expansion; the expected value is
        // exactly "0.1".
        assertEquals(new BigDecimal("0.1"), BigDecimalUtils.INSTANCE.bigDecimal(0.1d));
    }
}
