package io.garvotix.exchange.market.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of MarketDataUIEntity; reads through the entity's Parcel constructor.
 */
public final class MarketDataUIEntityCreator implements Parcelable.Creator<MarketDataUIEntity> {
    @Override
    public MarketDataUIEntity createFromParcel(Parcel in) {
        return new MarketDataUIEntity(in);
    }

    @Override
    public MarketDataUIEntity[] newArray(int size) {
        return new MarketDataUIEntity[size];
    }
}
