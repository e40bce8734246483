/*
 * Rebuilds a MarginAccountBean from a Parcel and allocates arrays of them;
 * MarginAccountBean.CREATOR points here for readParcelable on the outer entity.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarginAccountBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel it) {
        return new FinanceBalanceAssetListEntity.MarginAccountBean(it);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FinanceBalanceAssetListEntity.MarginAccountBean[size];
    }
}
