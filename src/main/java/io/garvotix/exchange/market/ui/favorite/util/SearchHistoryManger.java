/*
 * Stores recent search keywords as rows of the Room table searchhistory, each tagged with the save
 * type of a SearchHistoryAction, and reads them back newest first. Inserts and deletes are handed
 * to the disk-IO executor, with static run methods that do the same work on the calling thread.
 * Reads come either as a Room observable that re-emits when the table changes or through a
 * deprecated blocking cursor read. Every path casts the DAO from AppDatabase to
 * SearchHistoryDaoImpl to reach its database and adapters, so the DAO must be that implementation.
 * Reads trim each symbol and cap the list length.
 */
package io.garvotix.exchange.market.ui.favorite.util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.airbnb.lottie.SearchHistoryQuery;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.utils.AppExecutors;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import database.SearchHistoryDaoImpl;

import search.history.db.SearchHistoryDao;
import search.history.db.SearchHistoryEntity;

public class SearchHistoryManger {

    /**
     * Caps only what the one-argument getSearchResultObs and getSearchResult return. Older rows
     * stay in the table, since no insert path here removes any row.
     */
    private static final int MAX_SAVE_COUNT = 6;
    private static SearchHistoryManger searchHistoryManger;

    private SearchHistoryManger() {

    }

    /**
     * Created on first call. The class has no instance fields, so every instance behaves the same.
     */
    public static SearchHistoryManger getInstance() {
        if (searchHistoryManger == null) {
            searchHistoryManger = new SearchHistoryManger();
        }
        return searchHistoryManger;
    }

    /**
     * 以同步方式保存搜索记录
     *
     * @param keyword keyword
     * @param type    type
     */
    private static void insertSearchHistory(String keyword, SearchHistoryAction type) {
        // Runs on the calling thread. Each call builds a new entity stamped with the current time,
        // so the newest-first queries list it first. Whether a repeated keyword replaces an older
        // row depends on the insertion adapter.
        SearchHistoryEntity userEntity = new SearchHistoryEntity();
        userEntity.symbol = keyword;
        if (type == SearchHistoryAction.DEPOSIT_SEARCH_HISTORY) {
            userEntity.symbol = android.support.v4.media.CommonHelpers.joinTwo(keyword, " ");
        }
        userEntity.insertTime = System.currentTimeMillis();
        userEntity.saveType = type.getSaveType();
        SearchHistoryDao dao = AppDatabase.getInstance(BMApplication.getInstance()).searchHistoryDao();
        SearchHistoryEntity[] entities = {userEntity};
        SearchHistoryDaoImpl daoImpl = (SearchHistoryDaoImpl) dao;
        RoomDatabase database = daoImpl.database;
        // Room throws here if called inside a suspending transaction. endTransaction sits in
        // finally, so a failed insert is rolled back and the transaction is always closed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            daoImpl.insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public SearchHistoryDao getDao() {
        // Looks the database up through the application on every call rather than keeping a
        // reference.
        return AppDatabase.getInstance(BMApplication.getInstance()).searchHistoryDao();
    }

    public Observable<List<String>> getSearchResultObs(SearchHistoryAction searchHistoryAction) {
        return getSearchResultObs(searchHistoryAction, MAX_SAVE_COUNT);
    }

    /**
     * 异步获取搜索记录
     *
     * @param searchHistoryAction searchHistoryAction
     * @param maxCount            : search history max count
     * @return {@link Observable<List<String>>} return screen search result
     */
    public Observable<List<String>> getSearchResultObs(SearchHistoryAction searchHistoryAction,
                                                       int maxCount) {
        // The save type is wrapped in Observable.just so flatMap can switch to the Room
        // observable. Each re-emission after a table change is mapped again into a fresh list.
        return Observable.just(searchHistoryAction.getSaveType())
                .flatMap(integer -> querySearchResultObs(integer))
                .map(searchHistoryEntities -> {
                    List<String> searchResult = new ArrayList<>();
                    for (SearchHistoryEntity entity : searchHistoryEntities) {
                        // Rows arrive newest first, so the first maxCount rows are the most
                        // recent. Example: with nine rows and maxCount 6, the six newest are kept.
                        // maxCount 0 or below gives an empty list.
                        if (searchResult.size() >= maxCount) {
                            break;
                        }
                        // Trimming removes surrounding whitespace, including any that came from
                        // building the symbol with joinTwo on deposit saves.
                        searchResult.add(entity.symbol.trim());
                    }
                    return searchResult;
                }).compose(RxSchedulersHelper.io_main());
    }

    /**
     * Room observable over the searchhistory table for one save type, newest first.
     */
    public ObservableSource<List<SearchHistoryEntity>> querySearchResultObs(Integer saveType) {
        SearchHistoryDao dao = getDao();
        int intValue = saveType;
        SearchHistoryDaoImpl daoImpl = (SearchHistoryDaoImpl) dao;
        // The 1 declares one bind argument, which bindLong fills at the one-based position 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * from searchhistory where save_type == ? order by insert_time desc", 1);
        query.bindLong(1, intValue);
        String[] tableNames = {"searchhistory"};
        SearchHistoryQuery callable = new SearchHistoryQuery(2, daoImpl, query);
        // RxRoom re-runs the callable whenever the listed table is invalidated, so saves and
        // deletes made through this class push a new list to subscribers. false means the query is
        // not run inside a transaction.
        return RxRoom.createObservable(daoImpl.database, false, tableNames, callable);
    }

    /**
     * 同步获取搜索记录,将废弃
     *
     * @param searchHistoryAction searchHistoryAction
     * @return {@link List<String>} return list symbol search result
     */
    @Deprecated
    public List<String> getSearchResult(SearchHistoryAction searchHistoryAction) {
        SearchHistoryDao dao = getDao();
        int saveType = searchHistoryAction.getSaveType();
        SearchHistoryDaoImpl daoImpl = (SearchHistoryDaoImpl) dao;
        // Like the observable one, this query orders rows newest first, so the six kept are the
        // most recent.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * from searchhistory where save_type == ? order by insert_time desc", 1);
        query.bindLong(1, saveType);
        RoomDatabase database = daoImpl.database;
        database.assertNotSuspendingTransaction();
        // Blocks the calling thread. The cursor and the query are released in the finally block,
        // even when a column lookup throws.
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<SearchHistoryEntity> searchHistoryEntities;
        try {
            // Each of these lookups throws if the column is missing, before any row is read.
            int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
            int saveTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "save_type");
            searchHistoryEntities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                if (cursor.isNull(symbolIndex)) {
                    entity.symbol = null;
                } else {
                    entity.symbol = cursor.getString(symbolIndex);
                }
                entity.insertTime = cursor.getLong(insertTimeIndex);
                // A null symbol is kept as null in the entity.
                entity.saveType = cursor.getInt(saveTypeIndex);
                searchHistoryEntities.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Same newest-first cap as the observable path, but fixed at MAX_SAVE_COUNT.
        List<String> searchResult = new ArrayList<>();
        for (SearchHistoryEntity entity : searchHistoryEntities) {
            if (searchResult.size() >= MAX_SAVE_COUNT) {
                break;
            }
            searchResult.add(entity.symbol.trim());
        }
        return searchResult;
    }

    public void saveSearchHistory(String keyword, SearchHistoryAction type) {
        // Returns before the insert runs, so a blocking read made straight afterwards may not see
        // the new keyword yet. The observable path re-emits once it lands.
        AppExecutors.getInstance().diskIO().execute(() ->
                insertSearchHistory(keyword, type));
    }

    /**
     * 删除搜索记录
     * 需要调用removeAllSearchResult，启动删除，不要单独操作
     *
     * @param saveType saveType
     */
    private void deleteSearchResultsOfType(SearchHistoryAction saveType) {
        // Reads every row of the given type into an array, then deletes those entities in one
        // transaction. The two DAOs are fetched separately but used the same way.
        SearchHistoryDao deleteDao = getDao();
        SearchHistoryDao queryDao = getDao();
        int saveTypeValue = saveType.getSaveType();
        SearchHistoryDaoImpl queryDaoImpl = (SearchHistoryDaoImpl) queryDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from searchhistory where save_type == ?", 1);
        query.bindLong(1, saveTypeValue);
        RoomDatabase queryDatabase = queryDaoImpl.database;
        queryDatabase.assertNotSuspendingTransaction();
        int index = 0;
        Cursor cursor = DBUtil.query(queryDatabase, query, false, null);
        SearchHistoryEntity[] entities;
        try {
            int symbolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
            int saveTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "save_type");
            // The array is sized to the cursor count and filled in cursor order through index.
            // With no matching rows it stays empty, and the delete that follows changes nothing.
            entities = new SearchHistoryEntity[cursor.getCount()];
            while (cursor.moveToNext()) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                if (cursor.isNull(symbolIndex)) {
                    entity.symbol = null;
                } else {
                    entity.symbol = cursor.getString(symbolIndex);
                }
                entity.insertTime = cursor.getLong(insertTimeIndex);
                entity.saveType = cursor.getInt(saveTypeIndex);
                entities[index] = entity;
                index++;
            }
        } finally {
            cursor.close();
            query.release();
        }
        SearchHistoryDaoImpl deleteDaoImpl = (SearchHistoryDaoImpl) deleteDao;
        RoomDatabase deleteDatabase = deleteDaoImpl.database;
        deleteDatabase.assertNotSuspendingTransaction();
        deleteDatabase.beginTransaction();
        try {
            deleteDaoImpl.deletionAdapter.handleMultiple(entities);
            // Marks success only after every entity is handled, so a failure part-way rolls back
            // the whole batch.
            deleteDatabase.setTransactionSuccessful();
        } finally {
            deleteDatabase.endTransaction();
        }
    }

    /**
     * The work that saveSearchHistory and removeAllSearchResult hand to the disk executor, for
     * tasks that run it there themselves.
     */
    public static void runSaveSearchHistory(String keyword, SearchHistoryAction type) {
        insertSearchHistory(keyword, type);
    }

    /**
     * Runs the delete on the calling thread for the given manager, without going through the
     * executor.
     */
    public static void runRemoveAllSearchResult(SearchHistoryManger manager, SearchHistoryAction type) {
        manager.deleteSearchResultsOfType(type);
    }

    public void removeAllSearchResult(SearchHistoryAction searchHistoryAction) {
        // Only rows of this action's save type are deleted; rows with other save types stay in the
        // table.
        AppExecutors.getInstance().diskIO().execute(() ->
                deleteSearchResultsOfType(searchHistoryAction));
    }

}
