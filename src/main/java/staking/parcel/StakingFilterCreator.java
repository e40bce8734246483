/*
 * Parcelable creator for StakingFilter: createFromParcel delegates to the StakingFilter(Parcel)
 * constructor, and newArray returns a StakingFilter array of the requested size.
 */
package staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

// references:
// io.garvotix.exchange.home.ui.staking.entity.StakingFilter
public final class StakingFilterCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new StakingFilter[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new StakingFilter(parcel);
    }
}
