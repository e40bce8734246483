/*
 * Lets Android recreate BindPhone objects from a Parcel. newArray returns an array of size null
 * slots for the framework to fill.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.ui.bind.entity.BindPhone;

/**
 * Rebuilds a BindPhone through its Parcel constructor.
 */
public final class BindPhoneCreator implements Parcelable.Creator<BindPhone> {

    @Override
    public BindPhone createFromParcel(Parcel parcel) {
        return new BindPhone(parcel);
    }

    @Override
    public BindPhone[] newArray(int size) {
        return new BindPhone[size];
    }
}
