package margin;

import java.math.BigDecimal;
import java.math.RoundingMode;

import io.garvotix.exchange.trading.ui.entity.Collateral;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;

/**
 * How much of a futures collateral can leave the futures account.
 */
public final class AvailableMargin {

    private AvailableMargin() {
    }

    /**
     * The free margin of the account, in the collateral's own units (the margin is in USDT and
     * each unit of the collateral counts its reference price times its discount), but never more
     * than the collateral's balance. For example, 440 USDT of free margin and a collateral at
     * price 2000 with discount 0.9 allow 0.24444444 of it. A collateral without a price counts
     * with its whole balance.
     */
    public static String maxWithdrawal(FuturesAllPosition position, Collateral collateral) {
        BigDecimal balance = toDecimal(collateral.balance);
        BigDecimal price = toDecimal(collateral.referencePrice);
        BigDecimal discount = collateral.discountFactor == null || collateral.discountFactor.isEmpty()
                ? BigDecimal.ONE : toDecimal(collateral.discountFactor);
        BigDecimal unitValue = price.multiply(discount);
        if (unitValue.signum() <= 0) {
            return balance.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString();
        }
        BigDecimal freeMargin = BigDecimal.valueOf(position.getGroupFreeMargin());
        BigDecimal available = freeMargin.divide(unitValue, 8, RoundingMode.DOWN);
        return available.min(balance).max(BigDecimal.ZERO).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        try {
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
