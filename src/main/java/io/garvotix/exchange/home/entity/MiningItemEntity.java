/*
 * Represents one row in a mining detail list, either a value item or a section title, with title,
 * value and content strings plus a type code. It implements MultiItemEntity so a multi-type
 * adapter from the BaseRecyclerViewAdapterHelper library can ask each row for its view type. It
 * implements Parcelable so rows can be passed between components.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.home.parcel2.MiningItemEntityCreator;

public class MiningItemEntity implements Parcelable, MultiItemEntity {

    /**
     * These two codes are what getItemType reports to the adapter. The constructor and setType
     * accept any int without checking it against them.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TITLE = 2;

    private String title;
    private String value;
    private String content;
    private int type;

    public MiningItemEntity(String title, String value, String content, int type) {
        this.title = title;
        this.value = value;
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        // This returns the same field as getType, so setType also changes what the adapter is
        // told.
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeString(this.content);
        dest.writeInt(this.type);
    }

    public MiningItemEntity(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
        this.content = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<MiningItemEntity> CREATOR = new MiningItemEntityCreator();
}
