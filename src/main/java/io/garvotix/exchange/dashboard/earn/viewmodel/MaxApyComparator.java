/*
 * Orders account-balance entries by the highest max APY across each entry's earn products.
 * second's value is compared ahead of first's, which reverses the order. An entry whose product
 * collection is null or empty counts as 0.0.
 */
package io.garvotix.exchange.dashboard.earn.viewmodel;

import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity;
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceProduct;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.util.ComparableUtil;

public final class MaxApyComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        Collection secondProducts = ((EarnAccountBalanceEntity) second).getEarnProducts();
        // These defaults remain only for null or empty product collections. Such an entry
        // therefore ties with one whose best APY is exactly 0.
        double firstMaxApy = 0.0d;
        double secondMaxApy = 0.0d;
        if (secondProducts != null && !secondProducts.isEmpty()) {
            // The iterator comes from a fresh getEarnProducts call rather than from
            // secondProducts, so both calls must return the same non-empty contents.
            Iterator iterator = ((EarnAccountBalanceEntity) second).getEarnProducts().iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            // Seeding from the first product instead of 0.0 keeps negative values. For example,
            // products at -1 and -3 give -1, not 0.
            secondMaxApy = ((EarnAccountBalanceProduct) iterator.next()).getMaxApy();
            while (iterator.hasNext()) {
                secondMaxApy = Math.max(secondMaxApy, ((EarnAccountBalanceProduct) iterator.next()).getMaxApy());
            }
        }
        // The first entry goes through the same null-or-empty check and max scan as the second.
        Collection firstProducts = ((EarnAccountBalanceEntity) first).getEarnProducts();
        if (firstProducts != null && !firstProducts.isEmpty()) {
            Iterator iterator = ((EarnAccountBalanceEntity) first).getEarnProducts().iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            firstMaxApy = ((EarnAccountBalanceProduct) iterator.next()).getMaxApy();
            while (iterator.hasNext()) {
                firstMaxApy = Math.max(firstMaxApy, ((EarnAccountBalanceProduct) iterator.next()).getMaxApy());
            }
        }
        // second's value goes first, reversing the order; e.g. APYs 5 vs 8 put the 8 entry ahead.
        return ComparableUtil.compareNullable(Double.valueOf(secondMaxApy), Double.valueOf(firstMaxApy));
    }
}
