package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for StakingRewardHistoryEntity.DataBean; each object is rebuilt by its Parcel constructor.
 */
public final class RewardDataBeanCreator implements Parcelable.Creator<StakingRewardHistoryEntity.DataBean> {
    @Override
    public StakingRewardHistoryEntity.DataBean createFromParcel(Parcel parcel) {
        return new StakingRewardHistoryEntity.DataBean(parcel);
    }

    @Override
    public StakingRewardHistoryEntity.DataBean[] newArray(int size) {
        return new StakingRewardHistoryEntity.DataBean[size];
    }
}
