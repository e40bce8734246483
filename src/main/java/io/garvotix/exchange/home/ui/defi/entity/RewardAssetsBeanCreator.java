/*
 * Parcelable creator for DefiDetailResponse.RewardAssetsBean: rebuilds one instance through its
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package io.garvotix.exchange.home.ui.defi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class RewardAssetsBeanCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new DefiDetailResponse.RewardAssetsBean(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DefiDetailResponse.RewardAssetsBean[size];
   }
}
