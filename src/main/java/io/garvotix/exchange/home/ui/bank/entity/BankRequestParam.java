/*
 * Gathers the inputs for a purchase request, all as public fields: supplier, source and target,
 * the chosen payment method id and name, and the selected PaymentMethodListInfo. It is carried
 * across components as a Parcelable.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BankRequestParam implements Parcelable {

    public String supplier = "";

    public String source = "";

    public String target = "";

    public int paymentMethod;

    public String paymentMethodName;

    public PaymentMethodListInfo paymentMethodList = null;


    public BankRequestParam() {
    }

    /**
     * Reads in writeToParcel's order. Strings can come back null even though the fields start
     * empty, and the nested object is rebuilt with PaymentMethodListInfo's class loader.
     */
    public BankRequestParam(Parcel in) {
        supplier = in.readString();
        source = in.readString();
        target = in.readString();
        paymentMethod = in.readInt();
        paymentMethodName = in.readString();
        paymentMethodList = in.readParcelable(PaymentMethodListInfo.class.getClassLoader());
    }

    public static final Creator<BankRequestParam> CREATOR = new BankRequestParamCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(supplier);
        parcel.writeString(source);
        parcel.writeString(target);
        parcel.writeInt(paymentMethod);
        parcel.writeString(paymentMethodName);
        parcel.writeParcelable(paymentMethodList, i);
    }
}
