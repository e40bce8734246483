package io.garvotix.exchange.dashboard.earn.viewmodel;

import io.garvotix.exchange.dashboard.earn.entity.RewardAsset;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class AssetNameComparator implements Comparator {
    @Override
    public int compare(Object t, Object t1) {
        // Natural argument order, so assets sort ascending by name.
        return ComparableUtil.compareNullable(((RewardAsset) t).getAsset(), ((RewardAsset) t1).getAsset());
    }
}
