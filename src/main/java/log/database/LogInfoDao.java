/*
 * Data access for the LogInfo table of AppDatabase. The constructor sets up insert, delete and
 * update adapters. getLogInfoByStatus reads every row with a given status into LogInfo objects
 * through a pooled Room query. With i equal to 1 the adapters are built for search-history writes
 * instead, using SearchHistoryWriter and insertion kind 2.
 */
package log.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.core.MultiEntityInsertionAdapter;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.core.logcatch.room.LogInfo;
import search.history.db.SearchHistoryDao;
import search.history.db.SearchHistoryWriter;

public final class LogInfoDao implements SearchHistoryDao {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public LogInfoDao(AppDatabase appDatabase, int i) {
        // Every value other than 1 selects the LogInfo adapters, where LogInfoEntityDeleteAdapter
        // kind 0 deletes by id and kind 1 updates the whole row.
        if (i != 1) {
            this.database = appDatabase;
            this.insertAdapter = new MultiEntityInsertionAdapter(this, appDatabase, 1);
            this.deleteAdapter = new LogInfoEntityDeleteAdapter(this, appDatabase, 0);
            this.updateAdapter = new LogInfoEntityDeleteAdapter(this, appDatabase, 1);
            return;
        }
        this.database = appDatabase;
        this.insertAdapter = new MultiEntityInsertionAdapter(this, appDatabase, 2);
        this.deleteAdapter = new SearchHistoryWriter(appDatabase, 0);
        this.updateAdapter = new SearchHistoryWriter(appDatabase, 1);
    }

    public final LogInfo[] getLogInfoByStatus(int i) {
        // The query comes from Room's pool with room for one argument, and it is released in the
        // finally block so the pool can reuse it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM loginfo where status == ?", 1);
        acquire.bindLong(1, i);
        RoomDatabase roomDatabase = database;
        // Throws if called inside a coroutine-based transaction, where a blocking read is not
        // allowed.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "log_content");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "insert_time");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "status");
            // The array is sized from the cursor count, so no matching rows give a zero-length
            // array, not null.
            LogInfo[] logInfoArr = new LogInfo[query.getCount()];
            int index = 0;
            while (query.moveToNext()) {
                LogInfo logInfo = new LogInfo();
                logInfo.id = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    logInfo.log_content = null;
                } else {
                    logInfo.log_content = query.getString(columnIndexOrThrow2);
                }
                logInfo.insert_time = query.getLong(columnIndexOrThrow3);
                // The status column is stored in the upload_status field.
                logInfo.upload_status = query.getInt(columnIndexOrThrow4);
                logInfoArr[index] = logInfo;
                index++;
            }
            return logInfoArr;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
