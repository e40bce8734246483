/*
 * Rebuilds InvestmentHotEntity objects from a Parcel by handing the parcel to the entity's own
 * constructor, and allocates typed arrays of the requested size when arrays of the entity are
 * unparcelled.
 */
package app.home.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;

public final class InvestmentHotEntityCreator implements Parcelable.Creator<InvestmentHotEntity> {
    @Override
    public InvestmentHotEntity createFromParcel(Parcel p) {
        return new InvestmentHotEntity(p);
    }

    @Override
    public InvestmentHotEntity[] newArray(int size) {
        return new InvestmentHotEntity[size];
    }
}
