/*
 * Holds one home-screen banner entry and passes it between components as a Parcelable. The entry
 * has an integer sort key, a device value, a language string, an image link, a link target and a
 * gio string. Setters fill an instance built with the no-argument constructor, and the Parcel
 * constructor restores one in the order writeToParcel wrote it.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel2.HomeBannerEntityCreator;

public class HomeBannerEntity implements Parcelable {

    private int sort;
    private int device;
    private String lang;
    private String imgUrl;
    private String href;
    private String gio;

    public int getDevice() {
        return device;
    }

    public String getGio() {
        return gio;
    }

    public String getHref() {
        return href;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLang() {
        return lang;
    }

    public int getSort() {
        return sort;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setGio(String gio) {
        this.gio = gio;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints go first, then the four strings. The Parcel constructor reads in this same
        // sequence, so both methods must change together.
        dest.writeInt(this.sort);
        dest.writeInt(this.device);
        dest.writeString(this.lang);
        dest.writeString(this.imgUrl);
        dest.writeString(this.href);
        dest.writeString(this.gio);
    }

    public HomeBannerEntity() {
    }

    public HomeBannerEntity(Parcel in) {
        this.sort = in.readInt();
        this.device = in.readInt();
        this.lang = in.readString();
        this.imgUrl = in.readString();
        this.href = in.readString();
        this.gio = in.readString();
    }

    /**
     * Creator here is Parcelable.Creator, reached through the implemented interface; it is the
     * same kind of field the other entities declare with the full name.
     */
    public static final Creator<HomeBannerEntity> CREATOR = new HomeBannerEntityCreator();
}
