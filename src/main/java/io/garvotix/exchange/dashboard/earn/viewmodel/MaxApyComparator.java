package io.garvotix.exchange.dashboard.earn.viewmodel;

import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity;
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceProduct;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.util.ComparableUtil;

/**
 * Orders balance entities by their highest product APY, highest first; a null or empty product
 * list counts as 0.0.
 */
public final class MaxApyComparator implements Comparator {
    @Override
    public int compare(Object t, Object t1) {
        Collection earnProducts = ((EarnAccountBalanceEntity) t1).getEarnProducts();
        double d = 0.0d;
        double maxApy = 0.0d;
        if (earnProducts != null && !earnProducts.isEmpty()) {
            Iterator iterator = ((EarnAccountBalanceEntity) t1).getEarnProducts().iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            // Seeds with the first product, so all-negative APYs still give their true max, e.g.
            // -1 and -3 yield -1.
            maxApy = ((EarnAccountBalanceProduct) iterator.next()).getMaxApy();
            while (iterator.hasNext()) {
                maxApy = Math.max(maxApy, ((EarnAccountBalanceProduct) iterator.next()).getMaxApy());
            }
        }
        Collection earnProducts2 = ((EarnAccountBalanceEntity) t).getEarnProducts();
        if (earnProducts2 != null && !earnProducts2.isEmpty()) {
            Iterator iterator = ((EarnAccountBalanceEntity) t).getEarnProducts().iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            d = ((EarnAccountBalanceProduct) iterator.next()).getMaxApy();
            while (iterator.hasNext()) {
                d = Math.max(d, ((EarnAccountBalanceProduct) iterator.next()).getMaxApy());
            }
        }
        // t1's value goes first, reversing the order; e.g. APYs 5 vs 8 put the 8 entry ahead.
        return ComparableUtil.compareNullable(Double.valueOf(maxApy), Double.valueOf(d));
    }
}
