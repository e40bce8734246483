package io.garvotix.exchange.dashboard.myassets;

import io.garvotix.exchange.dashboard.overview.entity.Currents;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CurrentsTimeComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments in natural order, so the smaller ts sorts first.
        return ComparableUtil.compareNullable(((Currents) t).getTs(), ((Currents) t2).getTs());
    }
}
