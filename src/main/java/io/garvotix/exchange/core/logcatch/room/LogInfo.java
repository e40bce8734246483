package io.garvotix.exchange.core.logcatch.room;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import log.database.LogInfoCreator;

@Entity
public class LogInfo implements Parcelable {

    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * 日志内容
     */
    @ColumnInfo(name = "log_content")
    public String log_content;

    /**
     * 入库时间
     */
    @ColumnInfo(name = "insert_time")
    public long insert_time;

    /**
     * 上传状态
     */
    @ColumnInfo(name = "status")
    public int upload_status;

    /**
     * Room needs this no-argument constructor because the Parcel constructor's parameter does not
     * match any column.
     */
    public LogInfo(){}

    /**
     * Reads in the exact order writeToParcel writes: int, string, long, int; reordering only one
     * side shifts every later field.
     */
    public LogInfo(Parcel in) {
        id = in.readInt();
        log_content = in.readString();
        insert_time = in.readLong();
        upload_status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(log_content);
        dest.writeLong(insert_time);
        dest.writeInt(upload_status);
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<LogInfo> CREATOR = new LogInfoCreator();

    @NonNull
    @Override
    public String toString() {
        return "LogInfo{" +
                "id=" + id +
                ", log_content='" + log_content + '\'' +
                ", insert_time=" + insert_time +
                ", upload_status=" + upload_status +
                '}';
    }
}
