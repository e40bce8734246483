/*
 * Carries one page of results plus the paging state. Write and read must use the same field order:
 * page, pageSize, then hasNext as an int.
 */
package io.garvotix.exchange.balance.ui.farming.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.mining.TransactionMiningPageCreator;
import io.garvotix.exchange.balance.entity.Transactions;

/**
 * One page of mining wallet transactions. Parcelable, rebuilt by TransactionMiningPageCreator;
 * only the paging fields travel in the parcel, the rows are reloaded.
 */
public class TransactionMiningPage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TransactionMiningPageCreator();

    public int page;
    public int pageSize;
    public boolean hasNext;
    /**
     * Starts as an empty list, and a parcelled copy also comes back with an empty list, so getData
     * is non-null unless a caller assigns null.
     */
    public List<Transactions> data = new ArrayList<>();

    public TransactionMiningPage() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any non-zero int counts as hasNext true.
     */
    public TransactionMiningPage(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();
        hasNext = in.readInt() != 0;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<Transactions> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags stay 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        // The boolean is written as 1 or 0 because the reading constructor tests it with != 0.
        dest.writeInt(hasNext ? 1 : 0);
    }
}
