/*
 * Rebuilds ConfigHost objects from a Parcel through ConfigHost's Parcel constructor, and allocates
 * empty ConfigHost arrays of the requested size.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.base.http.entity.ConfigHost;

public final class ConfigHostCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new ConfigHost(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ConfigHost[size];
	}
}
