/*
 * Holds a price quote and a purchase description, and is Parcelable for passing between
 * components; only purchaseDescription goes through the Parcel.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotePriceEntity implements Parcelable {

    /**
     * Not written to or read from the Parcel, so an instance rebuilt by the constructor below has
     * quotePrice null.
     */
    private QuotePriceEntity.QuotePrice quotePrice;


    private String purchaseDescription = "";

    public QuotePriceEntity(Parcel in) {
        purchaseDescription = in.readString();
    }

    public static final Creator<QuotePriceEntity> CREATOR = new QuotePriceEntityCreator();

    public String getPurchaseDescription() {
        return purchaseDescription;
    }
    public QuotePriceEntity.QuotePrice getQuotePrice() {
        return quotePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(purchaseDescription);
    }

    /**
     * Non-static inner class, so each instance needs an enclosing QuotePriceEntity.
     */
    public class QuotePrice {
        public String fiatPrice;

        public String minAmount;

        public String maxAmount;

        public double minRate;

        public double maxRate;

    }
}
