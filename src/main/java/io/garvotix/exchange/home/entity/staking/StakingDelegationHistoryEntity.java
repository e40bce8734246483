/*
 * Models one page of staking delegation history: page number, page size, a hasNext flag and a list
 * of DataBean records. The outer object and each DataBean are Parcelable, and each has a Parcel
 * constructor that must read fields in the same order its writeToParcel writes them. DataBean
 * holds one record's time as a long and its token, side, size, fee, account type, status and day
 * counts as strings.
 */
package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;

import app.staking.parcel.StakingDelegationHistoryCreator;

import java.util.List;

public class StakingDelegationHistoryEntity implements Parcelable {

    /**
     * Reads page, then pageSize, then the hasNext byte, where any nonzero value means true;
     * writeToParcel must keep this order.
     */
    public StakingDelegationHistoryEntity(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();
        hasNext = in.readByte() != 0;
    }

    private boolean hasNext;
    private int page;
    private int pageSize;

    public static final Creator<StakingDelegationHistoryEntity> CREATOR = new StakingDelegationHistoryCreator();


    private java.util.List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public static class DataBean implements Parcelable {

        private String AccountType;
        private String Fee;
        private String Size;
        private String Side;
        private String Status;
        private long Time;
        private String Token;
        private String realDays;
        private String expectedDays;

        /**
         * Reads Time first as a long, then eight strings in the order Token, Side, Size, Fee,
         * AccountType, Status, realDays, expectedDays, which differs from the declaration order.
         * writeToParcel uses the same sequence, and it is that sequence, not the declarations,
         * that keeps round trips correct.
         */
        public DataBean(Parcel in) {
            Time = in.readLong();
            Token = in.readString();
            Side = in.readString();
            Size = in.readString();
            Fee = in.readString();
            AccountType = in.readString();
            Status = in.readString();
            realDays = in.readString();
            expectedDays = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new DelegationDataBeanCreator();

        public String getAccountType() {
            return AccountType;
        }

        public String getFee() {
            return Fee;
        }

        public String getSize() {
            return Size;
        }

        public String getSide() {
            return Side;
        }

        public String getStatus() {
            return Status;
        }

        public long getTime() {
            return Time;
        }

        public String getToken() {
            return Token;
        }

        /**
         * realDays and expectedDays have getters but no setters, so outside this class they are
         * filled only by the Parcel constructor.
         */
        public String getRealDays() {
            return realDays;
        }

        public String getExpectedDays() {
            return expectedDays;
        }

        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }

        public void setFee(String Fee) {
            this.Fee = Fee;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public void setSide(String Side) {
            this.Side = Side;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setTime(long Time) {
            this.Time = Time;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Time goes first as a long, matching the constructor's first read; a long occupies a
            // different amount of space than a string, so moving it would corrupt every later
            // read.
            dest.writeLong(Time);
            dest.writeString(Token);
            dest.writeString(Side);
            dest.writeString(Size);
            dest.writeString(Fee);
            dest.writeString(AccountType);
            dest.writeString(Status);
            dest.writeString(realDays);
            dest.writeString(expectedDays);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same three values in the same order the Parcel constructor reads them.
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeByte((byte) (hasNext ? 1 : 0));
    }
}
