/*
 * Room database implementation behind ProductDataBase. Each DAO accessor creates its object
 * lazily, once, and shares it across threads. createOpenHelper and createInvalidationTracker bind
 * the database to the futures_product and product_full tables. Static accessors expose
 * RoomDatabase's protected callback list and database field so the open callback in another
 * package can use them.
 */
package io.garvotix.exchange.core.configcache.room;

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

import app.core.FuturesProductDao;
import app.core.FuturesProductDaoImpl;
import app.core.MultiTypeHandler;
import app.core.ProductDataBaseOpenCallback;

public final class ProductDataBase_Impl extends ProductDataBase  {
    /**
     * Volatile so the unlocked null check in futuresProductDao sees an instance fully published by
     * another thread.
     */
    public volatile FuturesProductDaoImpl _futuresProductDaoImpl;

    public volatile MultiTypeHandler _productDaoImpl;

    // Accessors for the open callback, which lives outside this package
    public static List callbacksForDrop(ProductDataBase_Impl impl) {
        // Returns the same mCallbacks list as the create and open accessors; the three names only
        // tell the caller which lifecycle event it is dispatching.
        return impl.mCallbacks;
    }

    public static List callbacksForCreate(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Assigns RoomDatabase's protected mDatabase field, which the callback's package cannot reach
     * directly.
     */
    public static void setDatabase(ProductDataBase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List callbacksForOpen(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public FuturesProductDao futuresProductDao() {
        // Double-checked locking: this fast path skips the monitor once the DAO exists, and the
        // second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (_futuresProductDaoImpl != null) {
            return _futuresProductDaoImpl;
        } else {
            synchronized(this) {
                if(_futuresProductDaoImpl == null) {
                    _futuresProductDaoImpl = new FuturesProductDaoImpl(this);
                }
                return _futuresProductDaoImpl;
            }
        }
    }

    @Override
    public MultiTypeHandler productDao() {
        // Same pattern; both accessors lock on this database object, so their first calls
        // serialize against each other.
        if (_productDaoImpl != null) {
            return _productDaoImpl;
        } else {
            synchronized(this) {
                if(_productDaoImpl == null) {
                    _productDaoImpl = new MultiTypeHandler(this);
                }
                return _productDaoImpl;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room skips this check when the builder allowed main-thread queries, which
        // ProductDataBase.getInstance does, so the call can run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so a failure in either leaves both tables
            // untouched.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `futures_product`");
            _db.execSQL("DELETE FROM `product_full`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction must end before VACUUM, which SQLite refuses inside a transaction;
            // the inTransaction check skips it while an outer transaction is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "futures_product","product_full");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the first hash with the identity hash stored in the opened file
        // and accepts the second as the legacy hash; a schema change without matching values fails
        // validation on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new ProductDataBaseOpenCallback(this), "6b479584cdad389b9f06ac69b01c4e50", "3fbb6c5bb6043420aa6f1cbec041f7b5");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, so no type converter must be supplied at build
        // time.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FuturesProductDao.class, Collections.emptyList());
        _typeConvertersMap.put(MultiTypeHandler.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
