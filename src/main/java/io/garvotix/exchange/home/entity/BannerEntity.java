/*
 * Holds one banner's text, colours, image links, link target and a hot flag, and passes it between
 * Android components as a Parcelable. Setters fill an instance made with the no-argument
 * constructor. writeToParcel and the Parcel constructor are a matched pair that must keep the same
 * field order.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel2.BannerEntityCreator;

public class BannerEntity implements Parcelable {

    private String activityType;
    private String bgColorCode;
    private String bgUrl;
    private String bgUrlMobile;
    private String colorCode;
    private String content;
    private boolean isHot;
    private String title;
    private String url;

    public String getActivityType() {
        return activityType;
    }

    public String getBgColorCode() {
        return bgColorCode;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBgUrlMobile() {
        return bgUrlMobile;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBgColorCode(String bgColorCode) {
        this.bgColorCode = bgColorCode;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBgUrlMobile(String bgUrlMobile) {
        this.bgUrlMobile = bgUrlMobile;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, with the strings and the flag interleaved. The
        // Parcel constructor reads them back in exactly this order, so adding, removing or moving
        // a write here without the same change there shifts every later field into the wrong slot.
        dest.writeString(this.activityType);
        dest.writeString(this.bgColorCode);
        dest.writeString(this.bgUrl);
        dest.writeString(this.bgUrlMobile);
        dest.writeString(this.colorCode);
        dest.writeString(this.content);
        // The flag goes out as one byte, 1 for true and 0 for false, and takes its slot between
        // content and title.
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public BannerEntity() {
    }

    public BannerEntity(Parcel in) {
        this.activityType = in.readString();
        this.bgColorCode = in.readString();
        this.bgUrl = in.readString();
        this.bgUrlMobile = in.readString();
        this.colorCode = in.readString();
        this.content = in.readString();
        // Any non-zero byte reads as true, so a written 1 restores true and a written 0 restores
        // false.
        this.isHot = in.readByte() != 0;
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field; Android looks it up to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<BannerEntity> CREATOR = new BannerEntityCreator();
}
