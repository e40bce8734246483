package io.garvotix.exchange.home.ui.msg.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message of the message centre, as the server lists it and as it is kept in the local table
 * MessageInfo: the user it belongs to, its title, when it was published and the language set it
 * was fetched in.
 */
@Entity
public class MessageInfo {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "publish_time")
    public long publishTime;

    @ColumnInfo(name = "locale_set")
    public String localeSet;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getLocaleSet() {
        return localeSet;
    }

    public void setLocaleSet(String localeSet) {
        this.localeSet = localeSet;
    }

    /**
     * Messages are the same message when their ids are, so a fetched page can be checked against
     * the stored list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof MessageInfo && ((MessageInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
