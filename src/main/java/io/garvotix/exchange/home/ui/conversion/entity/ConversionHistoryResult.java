package io.garvotix.exchange.home.ui.conversion.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.conversion.parcel.ConversionHistoryCreator;

/**
 * One page of coin conversions (swaps).
 */
public class ConversionHistoryResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ConversionHistoryCreator();

    public int page;
    public int pageSize;
    public boolean hasNext;
    public List<HistoryBean> data = new ArrayList<>();

    public ConversionHistoryResult() {
    }

    public ConversionHistoryResult(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();
        hasNext = in.readByte() != 0;
        int count = in.readInt();
        data = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            data.add(new HistoryBean(in));
        }
    }

    public List<HistoryBean> getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeInt(data == null ? 0 : data.size());
        if (data != null) {
            for (HistoryBean bean : data) {
                bean.write(dest);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One conversion: what was given, what was received, at what price, when and how it ended.
     */
    public static class HistoryBean {
        public String fromAsset;
        public String fromAmount;
        public String toAsset;
        public String toAmount;
        public String price;
        public String status;
        public long time;

        public HistoryBean() {
        }

        HistoryBean(Parcel in) {
            fromAsset = in.readString();
            fromAmount = in.readString();
            toAsset = in.readString();
            toAmount = in.readString();
            price = in.readString();
            status = in.readString();
            time = in.readLong();
        }

        void write(Parcel dest) {
            dest.writeString(fromAsset);
            dest.writeString(fromAmount);
            dest.writeString(toAsset);
            dest.writeString(toAmount);
            dest.writeString(price);
            dest.writeString(status);
            dest.writeLong(time);
        }
    }
}
