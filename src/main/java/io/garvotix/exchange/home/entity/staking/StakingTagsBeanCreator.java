/*
 * Restores staking tag objects from a Parcel. The bean's constructor must read fields in the order
 * they were written, and newArray returns an array whose slots are all null.
 */
package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel factory for StakingAllAssetEntity.StakingTagsBean; each object is rebuilt by its Parcel constructor.
 */
public final class StakingTagsBeanCreator implements Parcelable.Creator<StakingAllAssetEntity.StakingTagsBean> {
    @Override
    public StakingAllAssetEntity.StakingTagsBean createFromParcel(Parcel parcel) {
        return new StakingAllAssetEntity.StakingTagsBean(parcel);
    }

    @Override
    public StakingAllAssetEntity.StakingTagsBean[] newArray(int size) {
        return new StakingAllAssetEntity.StakingTagsBean[size];
    }
}
