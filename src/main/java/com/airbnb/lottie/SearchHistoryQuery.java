package com.airbnb.lottie;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import database.SearchHistoryDaoImpl;
import search.history.db.SearchHistoryEntity;

/**
 * A database read run again each time Room reports a change to the tables it watches. kind picks
 * the read; first and second must have the types that read casts them to.
 */
public final class SearchHistoryQuery implements Callable<List<SearchHistoryEntity>> {
    public final int kind;
    public final Object first;
    public final Object second;

    public SearchHistoryQuery(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 2: runs the search history query on the DAO's database and returns its rows in the
     * order the query gives. The cursor is closed before returning.
     */
    @Override
    public final List<SearchHistoryEntity> call() {
        SearchHistoryDaoImpl dao = (SearchHistoryDaoImpl) first;
        RoomSQLiteQuery query = (RoomSQLiteQuery) second;
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            int symbolIndex = cursor.getColumnIndexOrThrow("symbol");
            int insertTimeIndex = cursor.getColumnIndexOrThrow("insert_time");
            int saveTypeIndex = cursor.getColumnIndexOrThrow("save_type");
            List<SearchHistoryEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.symbol = cursor.isNull(symbolIndex) ? null : cursor.getString(symbolIndex);
                entity.insertTime = cursor.getLong(insertTimeIndex);
                entity.saveType = cursor.getInt(saveTypeIndex);
                rows.add(entity);
            }
            return rows;
        } finally {
            cursor.close();
        }
    }
}
