/*
 * Lets Android rebuild IpCodeInfo objects from a Parcel by calling its Parcel constructor, and
 * allocates typed arrays for parceled IpCodeInfo lists.
 */
package ip.code;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.ui.regist.entity.IpCodeInfo;

public final class IpCodeInfoCreator implements Parcelable.Creator<IpCodeInfo> {
    @Override
    public IpCodeInfo createFromParcel(Parcel parcel) {
        return new IpCodeInfo(parcel);
    }

    @Override
    public IpCodeInfo[] newArray(int i) {
        return new IpCodeInfo[i];
    }
}
