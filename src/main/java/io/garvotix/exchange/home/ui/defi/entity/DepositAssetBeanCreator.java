/*
 * Parcelable creator for DefiDetailResponse.DepositAssetBean: rebuilds one instance through its
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package io.garvotix.exchange.home.ui.defi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class DepositAssetBeanCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new DefiDetailResponse.DepositAssetBean(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DefiDetailResponse.DepositAssetBean[size];
   }
}
