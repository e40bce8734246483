/*
 * Rebuilds a BaseAssetBean from a Parcel and allocates arrays of them, so that the nested bean's
 * CREATOR field can hand Android unmarshalling to this class.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class BaseAssetBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel it) {
        return new FinanceBalanceAssetListEntity.BaseAssetBean(it);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FinanceBalanceAssetListEntity.BaseAssetBean[size];
    }
}
