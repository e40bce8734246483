package earn.sort;

import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceProduct;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class MaxApyComparator implements Comparator {
    // Arguments are swapped, so products are ordered by max APY in reverse.
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast, so anything that is not an EarnAccountBalanceProduct throws
        // ClassCastException.
        return ComparableUtil.compareNullable(((EarnAccountBalanceProduct) second).getMaxApy(), ((EarnAccountBalanceProduct) first).getMaxApy());
    }
}
