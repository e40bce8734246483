/*
 * Describes one asset offered for conversion, with its allowed minimum and maximum amounts, a logo
 * link and a display name, and passes it as a Parcelable. The getters turn the double limits into
 * plain decimal strings and supply a default logo link when none is set.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.AppHelpers;

import java.math.BigDecimal;

import app.home.parcel2.ConversionAssetCreator;

public class ConversionAsset implements Parcelable {

    public String asset;
    public double min;
    public double max;
    public String logoUrl;
    public String assetName;

    /**
     * BigDecimal.valueOf goes through Double.toString, and stripTrailingZeros plus toPlainString
     * give digits without an exponent. For example, 100.0 becomes 1E+2 after stripping but prints
     * as 100, and 0.00001 prints as 0.00001 rather than 1.0E-5.
     */
    public String getMax() {
        return BigDecimal.valueOf(max).stripTrailingZeros().toPlainString();
    }

    public String getMin() {
        return BigDecimal.valueOf(min).stripTrailingZeros().toPlainString();
    }

    /**
     * A null or empty logoUrl falls back to the AppHelpers.appendTwo result over the fixed logo prefix, asset and
     * ".png". Otherwise logoUrl is returned as is.
     */
    public String getUrl() {
        return TextUtils.isEmpty(logoUrl) ? AppHelpers.appendTwo(new StringBuilder("https://static.exchange.example/static-assets/logos/"), asset, ".png") : logoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset);
        dest.writeDouble(min);
        dest.writeDouble(max);
        dest.writeString(logoUrl);
        dest.writeString(assetName);
    }

    public ConversionAsset(Parcel in) {
        asset = in.readString();
        min = in.readDouble();
        max = in.readDouble();
        logoUrl = in.readString();
        assetName = in.readString();
    }

    public static final Parcelable.Creator<ConversionAsset> CREATOR = new ConversionAssetCreator();
}
