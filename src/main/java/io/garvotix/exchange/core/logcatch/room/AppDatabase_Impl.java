/*
 * Room database implementation behind AppDatabase over the LogInfo, SearchHistory and MessageInfo
 * tables. Each of the three DAO accessors creates its object once, under double-checked locking on
 * this database. createOpenHelper hands a LogDatabaseOpenHelperDelegate to RoomOpenHelper. That
 * delegate lives in another package, so static accessors give it RoomDatabase's protected callback
 * list, database field and invalidation-tracker start.
 */
package io.garvotix.exchange.core.logcatch.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.messages.AppServices;

import log.database.LogDatabaseOpenHelperDelegate;
import log.database.LogInfoDao;

import search.history.db.SearchHistoryDao;
import database.SearchHistoryDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Volatile so the unlocked read in logInfoDao never sees a half-built object.
    public volatile LogInfoDao _logInfoDaoImpl;

    public volatile SearchHistoryDao _searchHistoryDaoImpl;

    // Holds a second LogInfoDao, built with argument 1 rather than 0 and kept apart from
    // _logInfoDaoImpl.
    public volatile LogInfoDao _messageInfoDaoImpl;

    // Accessors for the open helper delegate, which lives outside this package
    public static List callbacksForDrop(AppDatabase_Impl impl) {
        // Same mCallbacks list as the create and open accessors; only the name tells which event
        // is being dispatched.
        return impl.mCallbacks;
    }

    public static List callbacksForCreate(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    // Lets the delegate start table tracking through the protected internalInitInvalidationTracker
    // once the database is open.
    public static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbacksForOpen(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public LogInfoDao logInfoDao() {
        // The fast path avoids locking after the first call; the second null check inside the lock
        // keeps two racing threads from creating two objects.
        if (_logInfoDaoImpl != null) {
            return _logInfoDaoImpl;
        } else {
            synchronized(this) {
                if(_logInfoDaoImpl == null) {
                    _logInfoDaoImpl = new LogInfoDao(this, 0);
                }
                return _logInfoDaoImpl;
            }
        }
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (_searchHistoryDaoImpl != null) {
            return _searchHistoryDaoImpl;
        } else {
            synchronized(this) {
                if(_searchHistoryDaoImpl == null) {
                    // The field is typed as the SearchHistoryDao interface, while the instance is
                    // SearchHistoryDaoImpl from the database package.
                    _searchHistoryDaoImpl = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDaoImpl;
            }
        }
    }

    @Override
    public LogInfoDao messageInfoDao() {
        if (_messageInfoDaoImpl != null) {
            return _messageInfoDaoImpl;
        } else {
            synchronized(this) {
                // Constructed with 1 where logInfoDao passes 0, so the two accessors return
                // distinct objects of the same class.
                if(_messageInfoDaoImpl == null) {
                    _messageInfoDaoImpl = new LogInfoDao(this, 1);
                }
                return _messageInfoDaoImpl;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // AppDatabase's builder does not allow main-thread queries, so this throws
        // IllegalStateException if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs share one transaction, so a failure leaves every table untouched.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LogInfo`");
            _db.execSQL("DELETE FROM `SearchHistory`");
            _db.execSQL("DELETE FROM `MessageInfo`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction ends before VACUUM because SQLite rejects VACUUM inside a
            // transaction; when an outer transaction is still open the check below skips it.
            super.endTransaction();
            // A full checkpoint moves the write-ahead log into the main file before VACUUM
            // rewrites it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty; the tracker reports changes
        // for the three listed tables only.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogInfo","SearchHistory","MessageInfo");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash is checked against the identity hash stored in the opened file and the
        // second is accepted as the legacy hash; a schema change without new values fails
        // validation unless destructive fallback applies.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new LogDatabaseOpenHelperDelegate(this), "3ba3f51b1640656c4037b8593da64e31", "24509b60e324a384eccfd1b97881186a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so the list is empty.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Three keys map to empty lists, so no type converter must be supplied at build time,
        // including for AppServices.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LogInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(AppServices.class, Collections.emptyList());
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
