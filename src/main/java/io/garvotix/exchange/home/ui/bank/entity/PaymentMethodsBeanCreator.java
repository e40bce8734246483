/*
 * Rebuilds nested PaymentMethodsBean entries from a Parcel through their Parcel constructor;
 * createTypedArrayList in PaymentMethodListInfo reaches it via the bean's CREATOR field.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentMethodsBeanCreator implements Parcelable.Creator {
    @Override
    public  PaymentMethodListInfo.PaymentMethodsBean createFromParcel(Parcel in) {
        return new PaymentMethodListInfo.PaymentMethodsBean(in);
    }

    @Override
    public  PaymentMethodListInfo.PaymentMethodsBean[] newArray(int size) {
        return new PaymentMethodListInfo.PaymentMethodsBean[size];
    }
}
