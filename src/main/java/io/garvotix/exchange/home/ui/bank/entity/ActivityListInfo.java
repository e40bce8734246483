/*
 * Holds one promotional activity offered by a supplier, with its name, optional start and end
 * times, fee rate and a list of tag beans, and moves it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel form a pair that must read and write the
 * same fields in the same order. ActivityListInfoCreator calls the constructor when the platform
 * unparcels an instance. Only supplier, activityName, the two times and feeRate go through the
 * Parcel; tags stays on the live object.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActivityListInfo implements Parcelable {
    private String supplier;

    private List<TagsBean> tags;

    private String activityName;

    /**
     * Boxed Long so a missing time can be null; the parcel code writes a marker byte before each
     * time to keep that null.
     */
    private Long startTime;

    private Long endTime;

    private String feeRate;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * shift every later read.
     */
    public ActivityListInfo(Parcel in) {
        supplier = in.readString();
        activityName = in.readString();
        // A marker byte of 0 means the time was null and no long follows; otherwise the long comes
        // next. For example, startTime 1000 is written as byte 1 then long 1000, and is read back
        // as 1000.
        if (in.readByte() == 0) {
            startTime = null;
        } else {
            startTime = in.readLong();
        }
        if (in.readByte() == 0) {
            endTime = null;
        } else {
            endTime = in.readLong();
        }
        feeRate = in.readString();
    }

    public static final Creator<ActivityListInfo> CREATOR = new ActivityListInfoCreator();

    public String getActivityName() {
        return activityName;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getSupplier() {
        return supplier;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * Plain holder for one tag's text and location fields; it is not Parcelable.
     */
    public static class TagsBean {
        private String name;

        private String description;

        private String type;

        private String pageLocation;

        private String siteLocation;

        private String extraUrl;

        public String getDescription() {
            return description;
        }

        public String getExtraUrl() {
            return extraUrl;
        }

        public String getName() {
            return name;
        }

        public String getPageLocation() {
            return pageLocation;
        }

        public String getSiteLocation() {
            return siteLocation;
        }

        public String getType() {
            return type;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExtraUrl(String extraUrl) {
            this.extraUrl = extraUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageLocation(String pageLocation) {
            this.pageLocation = pageLocation;
        }

        public void setSiteLocation(String siteLocation) {
            this.siteLocation = siteLocation;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(supplier);
        parcel.writeString(activityName);
        if (startTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(startTime);
        }
        if (endTime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(endTime);
        }
        parcel.writeString(feeRate);
    }
}
