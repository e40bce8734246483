/*
 * Lets Android recreate DeFiProduct objects and arrays from a Parcel; the fields are read in the
 * order the DeFiProduct Parcel constructor defines.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.defi.entity.DeFiProduct;

/**
 * Rebuilds a DeFiProduct through its Parcel constructor.
 */
public final class DeFiProductCreator implements Parcelable.Creator<DeFiProduct> {

    @Override
    public DeFiProduct createFromParcel(Parcel parcel) {
        return new DeFiProduct(parcel);
    }

    @Override
    public DeFiProduct[] newArray(int size) {
        // Returns an array of size null slots for the caller to fill.
        return new DeFiProduct[size];
    }
}
