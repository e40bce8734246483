/*
 * Rebuilds ConversionHistoryResult objects by passing the Parcel straight to its constructor, and
 * allocates ConversionHistoryResult arrays of the requested size for the Parcelable framework.
 */
package app.conversion.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.conversion.entity.ConversionHistoryResult;

/**
 * ConversionHistoryResult 的 Parcelable.Creator。
 */
public final class ConversionHistoryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ConversionHistoryResult(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ConversionHistoryResult[size];
    }
}
