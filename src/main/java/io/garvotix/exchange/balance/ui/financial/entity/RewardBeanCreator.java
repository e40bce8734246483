/*
 * Rebuilds a RewardBean from a Parcel and allocates arrays of them; RewardBean.CREATOR points here
 * for rebuilding every account's reward list.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class RewardBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel it) {
        return new FinanceBalanceAssetListEntity.RewardBean(it);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FinanceBalanceAssetListEntity.RewardBean[size];
    }
}
