/*
 * Carries a label's time text and style string and passes them between components as a Parcelable.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel2.HomeGuideLabelEntityCreator;

public class HomeGuideLabelEntity implements Parcelable{
    private String timeText;
    private String style;

    public String getStyle() {
        return style;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeText);
        dest.writeString(this.style);
    }

    /**
     * This is the only declared constructor, and it reads timeText then style, the order
     * writeToParcel writes them. There is no no-argument constructor, so the setters only change
     * instances that already exist.
     */
    public HomeGuideLabelEntity(Parcel in) {
        this.timeText = in.readString();
        this.style = in.readString();
    }

    public static final Creator<HomeGuideLabelEntity> CREATOR = new HomeGuideLabelEntityCreator();
}
