/*
 * Parcelable.Creator that rebuilds a VerifyInstruction through its Parcel constructor and
 * allocates VerifyInstruction arrays of the requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.VerifyInstruction;

public final class VerifyInstructionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VerifyInstruction(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VerifyInstruction[i];
    }
}
