/*
 * Parcelable creator that rebuilds AirDropCoinInfo objects from a Parcel and hands Android
 * correctly typed arrays of them when unmarshalling.
 */
package app.airdrop.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.airdrop.AirDropCoinInfo;

public final class AirDropCoinInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AirDropCoinInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AirDropCoinInfo[i];
    }
}
