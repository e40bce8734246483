/*
 * Immutable pair of a trading balance and its rate, the payload BalanceHistoryCallback mode 2
 * posts to balanceRateData.
 */
package app.balance.model;

import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.Balance;

public final class BalanceRate {
    public final Balance balance;
    public final RateEntity rate;

    public BalanceRate(Balance balance, RateEntity rateEntity) {
        this.balance = balance;
        this.rate = rateEntity;
    }
}
