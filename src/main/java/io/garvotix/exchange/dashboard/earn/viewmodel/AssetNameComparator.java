/*
 * Orders reward assets by getAsset(). o1 is passed to compareNullable first, unlike the reversed
 * comparators, so the order is not flipped.
 */
package io.garvotix.exchange.dashboard.earn.viewmodel;

import io.garvotix.exchange.dashboard.earn.entity.RewardAsset;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class AssetNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((RewardAsset) o1).getAsset(), ((RewardAsset) o2).getAsset());
    }
}
