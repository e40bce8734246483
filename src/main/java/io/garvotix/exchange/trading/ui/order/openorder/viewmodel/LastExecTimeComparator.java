/*
 * Compares order DataBeans by lastExecTime with the arguments passed as (second, first), so
 * sorting gives the reverse of compareNullable's order on that field.
 */
package io.garvotix.exchange.trading.ui.order.openorder.viewmodel;

import io.garvotix.exchange.kline.entity.NowMyOrder;
import app.util.ComparableUtil;

import java.util.Comparator;

public final class LastExecTimeComparator implements Comparator<NowMyOrder.DataBean> {
    @Override
    public final int compare(NowMyOrder.DataBean first, NowMyOrder.DataBean second) {
        return ComparableUtil.compareNullable(second.getLastExecTime(), first.getLastExecTime());
    }
}
