/*
 * Parcelable creator behind DeFiProduct.YieldFarmingProducts.CREATOR: rebuilds one product through
 * its Parcel constructor and allocates typed arrays of the requested size.
 */
package io.garvotix.exchange.home.ui.defi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class YieldFarmingProductsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new DeFiProduct.YieldFarmingProducts(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DeFiProduct.YieldFarmingProducts[size];
   }
}
