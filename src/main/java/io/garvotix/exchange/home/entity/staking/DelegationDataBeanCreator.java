/*
 * Lets Android rebuild delegation history rows from a Parcel. The bean's constructor must read
 * fields in the order they were written, and newArray only allocates.
 */
package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for StakingDelegationHistoryEntity.DataBean; each object is rebuilt by its Parcel constructor.
 */
public final class DelegationDataBeanCreator implements Parcelable.Creator<StakingDelegationHistoryEntity.DataBean> {
    @Override
    public StakingDelegationHistoryEntity.DataBean createFromParcel(Parcel parcel) {
        return new StakingDelegationHistoryEntity.DataBean(parcel);
    }

    @Override
    public StakingDelegationHistoryEntity.DataBean[] newArray(int size) {
        // Every slot starts as null until the framework fills it.
        return new StakingDelegationHistoryEntity.DataBean[size];
    }
}
