/*
 * Supplies Room with the schema for version 6 of AppDatabase_Impl, covering the LogInfo,
 * SearchHistory and MessageInfo tables. Room calls createAllTables on a fresh file, dropAllTables
 * on destructive migration and onOpen each time the database opens. After opening or migrating,
 * onValidateSchema checks the real tables against the expected ones. The create SQL, the
 * validation tables, the version passed to super and the identity hash in room_master_table
 * describe one schema and must change together.
 */
package log.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.garvotix.exchange.core.logcatch.room.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class LogDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public LogDatabaseOpenHelperDelegate(AppDatabase_Impl appDatabase_Impl) {
        // The number passed up is the schema version Room compares with the file's stored version
        // to decide whether to migrate.
        super(6);
        database = appDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `log_content` TEXT, `insert_time` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`symbol` TEXT NOT NULL, `insert_time` INTEGER NOT NULL, `save_type` INTEGER NOT NULL, PRIMARY KEY(`symbol`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MessageInfo` (`id` INTEGER NOT NULL, `user_id` TEXT, `title` TEXT, `publish_time` INTEGER NOT NULL, `locale_set` TEXT, PRIMARY KEY(`id`))");
        // room_master_table stores the schema identity hash in a fixed row, and Room checks it
        // when opening, so a file built for a different schema is detected.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba3f51b1640656c4037b8593da64e31')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `LogInfo`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MessageInfo`");
        // After the tables are gone, every registered callback receives onDestructiveMigration;
        // the list may be null when none exist.
        List callbacks = AppDatabase_Impl.callbacksForDrop(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs once a new file has its tables; each registered create callback then receives the
        // database.
        List callbacksList = AppDatabase_Impl.callbacksForCreate(database);
        if (callbacksList != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacksList) {
                callback.onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        AppDatabase_Impl appDatabase_Impl = database;
        // The database must be attached and the invalidation tracker set up before open callbacks
        // run, so queries or observers started from a callback find them ready.
        AppDatabase_Impl.setDatabase(appDatabase_Impl, supportSQLiteDatabase);
        AppDatabase_Impl.initInvalidationTracker(appDatabase_Impl, supportSQLiteDatabase);
        List callbacksAlt = AppDatabase_Impl.callbacksForOpen(appDatabase_Impl);
        if (callbacksAlt != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacksAlt) {
                callback.onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's FTS sync triggers are dropped before migrations run; nothing is done after them.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap logInfoColumns = new HashMap(4);
        // Column arguments are name, SQL type, not-null flag, primary key position (1 for the key
        // column, 0 otherwise), default value and origin flag; they must mirror the CREATE
        // statement above.
        logInfoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        logInfoColumns.put("log_content", new TableInfo.Column("log_content", "TEXT", false, 0, null, 1));
        logInfoColumns.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, 1));
        logInfoColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // The empty sets mean the table is expected to have no foreign keys and no indices.
        TableInfo expectedLogInfo = new TableInfo("LogInfo", logInfoColumns, new HashSet(0), new HashSet(0));
        TableInfo existingLogInfo = TableInfo.read(supportSQLiteDatabase, "LogInfo");
        // Checks stop at the first mismatching table, and the message names that table with its
        // expected and found layouts.
        if (!expectedLogInfo.equals(existingLogInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "LogInfo(io.garvotix.exchange.core.logcatch.room.LogInfo).\n Expected:\n" + expectedLogInfo + "\n Found:\n" + existingLogInfo);
        }
        HashMap searchHistoryColumns = new HashMap(3);
        // symbol is the only key, so each symbol has one SearchHistory row.
        searchHistoryColumns.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, 1));
        searchHistoryColumns.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, 1));
        searchHistoryColumns.put("save_type", new TableInfo.Column("save_type", "INTEGER", true, 0, null, 1));
        TableInfo expectedSearchHistory = new TableInfo("SearchHistory", searchHistoryColumns, new HashSet(0), new HashSet(0));
        TableInfo existingSearchHistory = TableInfo.read(supportSQLiteDatabase, "SearchHistory");
        if (!expectedSearchHistory.equals(existingSearchHistory)) {
            return new RoomOpenHelper.ValidationResult(false, "SearchHistory(io.garvotix.exchange.core.search_history.SearchHistory).\n Expected:\n" + expectedSearchHistory + "\n Found:\n" + existingSearchHistory);
        }
        HashMap messageInfoColumns = new HashMap(5);
        messageInfoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        messageInfoColumns.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        messageInfoColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        messageInfoColumns.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, 1));
        messageInfoColumns.put("locale_set", new TableInfo.Column("locale_set", "TEXT", false, 0, null, 1));
        TableInfo expectedMessageInfo = new TableInfo("MessageInfo", messageInfoColumns, new HashSet(0), new HashSet(0));
        TableInfo existingMessageInfo = TableInfo.read(supportSQLiteDatabase, "MessageInfo");
        // Validation passes only when all three tables match.
        if (expectedMessageInfo.equals(existingMessageInfo)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "MessageInfo(io.garvotix.exchange.home.ui.msg.entity.MessageInfo).\n Expected:\n" + expectedMessageInfo + "\n Found:\n" + existingMessageInfo);
    }
}
