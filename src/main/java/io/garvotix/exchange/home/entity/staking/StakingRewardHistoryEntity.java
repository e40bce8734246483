/*
 * Models one page of staking reward history: paging fields, a hasNext flag, a totalAmount string
 * and a list of DataBean reward records. The outer class and DataBean are both Parcelable, and in
 * each the Parcel constructor and writeToParcel walk the fields in one shared order that must be
 * kept in step. DataBean stores a long Time plus strings for token, size, reward token, account
 * category and type, amount and status, each with a getter and setter.
 */
package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;

import app.staking.parcel.StakingRewardHistoryCreator;

import java.util.List;

public class StakingRewardHistoryEntity implements Parcelable {

    /**
     * Reads page and pageSize as ints, hasNext as a byte where nonzero means true, then
     * totalAmount as a string, mirroring writeToParcel.
     */
    public StakingRewardHistoryEntity(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();
        hasNext = in.readByte() != 0;
        totalAmount = in.readString();
    }

    public static final Creator<StakingRewardHistoryEntity> CREATOR = new StakingRewardHistoryCreator();


    private boolean hasNext;
    private int page;
    private int pageSize;
    /**
     * Kept as a string rather than a number, so callers receive it exactly as provided and any
     * parsing or formatting is up to them.
     */
    private String totalAmount;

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

    public String getTotalAmount() {
        return totalAmount;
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

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public static class DataBean implements Parcelable {

        private String AccountCategory;
        private String AccountType;
        private String Size;
        private String Status;
        private long Time;
        private String Token;
        private String amount;
        /**
         * Declared after amount, but read and written as the fourth value, right after Size.
         */
        private String RewardToken;

        public static final Creator<DataBean> CREATOR = new RewardDataBeanCreator();


        /**
         * The read order is Time, Token, Size, RewardToken, AccountCategory, AccountType, amount,
         * Status, not the declaration order. writeToParcel repeats exactly this sequence, and
         * swapping any two strings would silently exchange their values because a Parcel stores no
         * names.
         */
        public DataBean(Parcel in) {
            Time = in.readLong();
            Token = in.readString();
            Size = in.readString();
            RewardToken = in.readString();
            AccountCategory = in.readString();
            AccountType = in.readString();
            amount = in.readString();
            Status = in.readString();
        }

        public String getAccountCategory() {
            return AccountCategory;
        }

        public String getAccountType() {
            return AccountType;
        }

        public String getAmount() {
            return amount;
        }

        public String getRewardToken() {
            return RewardToken;
        }

        public String getSize() {
            return Size;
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

        public void setAccountCategory(String AccountCategory) {
            this.AccountCategory = AccountCategory;
        }

        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setRewardToken(String RewardToken) {
            this.RewardToken = RewardToken;
        }

        public void setSize(String Size) {
            this.Size = Size;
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
            // Starts with the long Time, then writes the strings in the constructor's read order.
            dest.writeLong(Time);
            dest.writeString(Token);
            dest.writeString(Size);
            dest.writeString(RewardToken);
            dest.writeString(AccountCategory);
            dest.writeString(AccountType);
            dest.writeString(amount);
            dest.writeString(Status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same four values in the same order the outer Parcel constructor reads them,
        // with hasNext encoded as 1 or 0.
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeString(totalAmount);
    }
}
