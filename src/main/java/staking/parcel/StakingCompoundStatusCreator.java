/*
 * Parcelable creator that rebuilds StakingComoundStatus objects through the entity's Parcel
 * constructor and makes typed arrays of the requested size when arrays are unparceled.
 */
package staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.staking.entity.StakingComoundStatus;

// references:
// io.garvotix.exchange.home.ui.staking.entity.StakingComoundStatus
public final class StakingCompoundStatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new StakingComoundStatus[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new StakingComoundStatus(parcel);
    }
}
