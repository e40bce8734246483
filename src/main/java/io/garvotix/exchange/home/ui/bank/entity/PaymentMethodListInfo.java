/*
 * Describes one supplier's payment offer: its name and logo, flags for low cost and no fee, and a
 * list of PaymentMethodsBean entries, each with limits, speed text and a selection flag. Both the
 * outer class and the nested bean are Parcelable. The outer writeToParcel hands the list to
 * writeTypedList, which calls each bean's own writeToParcel, and on the way back
 * createTypedArrayList uses the bean's CREATOR. Each class's Parcel constructor must read exactly
 * what its writeToParcel writes, in the same order.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaymentMethodListInfo implements Parcelable {
    private String supplier;

    private String supplierName;

    private String logoUrl;

    /**
     * Rebuilt as a new list when unparcelled; a null list stays null because writeTypedList
     * records it with a length of -1.
     */
    private List<PaymentMethodsBean> paymentMethods;

    private boolean isLowCost;

    private boolean isNoFee;

    public static final Creator<PaymentMethodListInfo> CREATOR = new PaymentMethodListInfoCreator();

    /**
     * Field order here mirrors writeToParcel, including the nested list in the middle; moving one
     * read or write would desynchronise all later fields.
     */
    public PaymentMethodListInfo(Parcel in) {
        supplier = in.readString();
        supplierName = in.readString();
        logoUrl = in.readString();
        paymentMethods = in.createTypedArrayList(PaymentMethodsBean.CREATOR);
        // Booleans travel as one byte each: true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        isLowCost = in.readByte() != 0;
        isNoFee = in.readByte() != 0;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<PaymentMethodsBean> getPaymentMethods() {
        return paymentMethods;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public boolean isLowCost() {
        return isLowCost;
    }

    public boolean isNoFee() {
        return isNoFee;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLowCost(boolean lowCost) {
        isLowCost = lowCost;
    }

    public void setNoFee(boolean noFee) {
        isNoFee = noFee;
    }

    public void setPaymentMethods(List<PaymentMethodsBean> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(supplier);
        parcel.writeString(supplierName);
        parcel.writeString(logoUrl);
        parcel.writeTypedList(paymentMethods);
        parcel.writeByte((byte) (isLowCost ? 1 : 0));
        parcel.writeByte((byte) (isNoFee ? 1 : 0));
    }

    /**
     * A single payment method; its CREATOR is what createTypedArrayList uses to rebuild list
     * entries.
     */
    public static class PaymentMethodsBean implements Parcelable {
        private int methodId;

        private String methodName;

        private String description;

        private String logoUrl;

        private String speedInfo;

        /**
         * Amounts are kept as strings, so no numeric parsing or range check happens here.
         */
        private String minAmount;

        private String maxAmount;

        private boolean isRapid;

        /**
         * isCheck is parcelled like isRapid, so a selection state set through setCheck survives a
         * trip through a Parcel.
         */
        private boolean isCheck;

        public static final Creator<PaymentMethodsBean> CREATOR = new PaymentMethodsBeanCreator();


        /**
         * Reads methodId first as an int, then six strings, then the two flag bytes, matching
         * writeToParcel step for step.
         */
        public PaymentMethodsBean(Parcel in) {
            methodId = in.readInt();
            methodName = in.readString();
            description = in.readString();
            logoUrl = in.readString();
            speedInfo = in.readString();
            minAmount = in.readString();
            maxAmount = in.readString();
            isRapid = in.readByte() != 0;
            isCheck = in.readByte() != 0;
        }

        public String getDescription() {
            return description;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public int getMethodId() {
            return methodId;
        }

        public String getMethodName() {
            return methodName;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getSpeedInfo() {
            return speedInfo;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public boolean isRapid() {
            return isRapid;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setMethodId(int methodId) {
            this.methodId = methodId;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public void setRapid(boolean rapid) {
            isRapid = rapid;
        }

        public void setSpeedInfo(String speedInfo) {
            this.speedInfo = speedInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This writing order is the contract for the Parcel constructor above: one int, six
         * strings, the isRapid byte, then the isCheck byte.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(methodId);
            parcel.writeString(methodName);
            parcel.writeString(description);
            parcel.writeString(logoUrl);
            parcel.writeString(speedInfo);
            parcel.writeString(minAmount);
            parcel.writeString(maxAmount);
            parcel.writeByte((byte) (isRapid ? 1 : 0));
            parcel.writeByte((byte) (isCheck ? 1 : 0));
        }
    }
}
