/*
 * Parcelable creator that rebuilds StakingAllAssetEntity through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;

public final class StakingAllAssetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StakingAllAssetEntity(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StakingAllAssetEntity[i];
    }
}
