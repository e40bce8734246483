/*
 * Wraps a checkout URL and a nested record of order details, such as fiat and digital amounts,
 * currencies, wallet address and ids, all kept as strings. It is Parcelable, but writeToParcel and
 * the Parcel constructor carry only checkout_url. SimplexResponseCreator calls that constructor
 * when unparcelling.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplexResponse implements Parcelable {

    private String checkout_url;

    /**
     * Package-private and outside the Parcel form, so an unparcelled instance returns null from
     * getSimplexResponse.
     */
    Simplex simplexResponse;

    public SimplexResponse(Parcel in) {
        checkout_url = in.readString();
    }

    public String getCheckout_url() {
        return checkout_url;
    }
    public Simplex getSimplexResponse() {
        return simplexResponse;
    }


    /**
     * Read-only through its getters; because it is a non-static inner class, each instance needs
     * an enclosing SimplexResponse.
     */
    public class Simplex {
        private String fiatAmount;

        private String quoteId;

        private String walletAddress;

        private String walletCurrency;

        private String paymentId;

        private String userId;

        private String digitalAmount;

        private String digitalCurrency;

        private String fiatCurrency;

        public String getDigitalAmount() {
            return digitalAmount;
        }

        public String getDigitalCurrency() {
            return digitalCurrency;
        }

        public String getFiatAmount() {
            return fiatAmount;
        }

        public String getFiatCurrency() {
            return fiatCurrency;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getQuoteId() {
            return quoteId;
        }

        public String getUserId() {
            return userId;
        }

        public String getWalletAddress() {
            return walletAddress;
        }

        public String getWalletCurrency() {
            return walletCurrency;
        }
    }

    public static final Creator<SimplexResponse> CREATOR = new SimplexResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the constructor, which reads this single string back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(checkout_url);
    }
}
