/*
 * Room calls this delegate on the product database's lifecycle events. createAllTables builds the
 * schema in a new file, dropAllTables removes it during a destructive migration, onCreate and
 * onOpen follow creation and every open, and onPreMigrate runs before migration steps. Every hook
 * except createAllTables and onPreMigrate reads its listener list from the ProductDataBase_Impl
 * kept in the field. Because the table SQL and the stored identity hash must match what the
 * database class reports, a change to either is a schema change that needs a new version or a
 * migration.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.garvotix.exchange.core.configcache.room.ProductDataBase_Impl;

import java.util.List;

/**
 * Room open-helper delegate for the product database, which holds the futures contracts
 * (futures_product) and the spot products (product_full). Nested filters of a futures contract are
 * kept as JSON text.
 */
public final class ProductDataBaseOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Source of the registered callback lists; onOpen also stores the opened connection on it.
     */
    public final ProductDataBase_Impl database;

    public ProductDataBaseOpenCallback(ProductDataBase_Impl database) {
        // Schema version 1, the version ProductDataBase declares.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Keyed by symbol, so a second row with the same symbol conflicts. Its INTEGER columns are
        // NOT NULL and must always be given a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `futures_product` (`symbol` TEXT NOT NULL, `displayName` TEXT, `baseAsset` TEXT, `quoteAsset` TEXT, `status` TEXT, `tradingStartTime` INTEGER NOT NULL, `bar` INTEGER NOT NULL, `priceScale` INTEGER NOT NULL, `qtyScale` INTEGER NOT NULL, `notionalScale` INTEGER NOT NULL, `tickSize` TEXT, `collapseDecimals` TEXT, `commissionType` TEXT, `commissionReserveRate` TEXT, `marketOrderPriceMarkup` TEXT, `priceFilter` TEXT, `lotSizeFilter` TEXT, `marginRequirements` TEXT, PRIMARY KEY(`symbol`))");
        // Also keyed by symbol. base_nativeScale and quote_nativeScale are the only INTEGER
        // columns here that may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_full` (`baseAsset` TEXT, `collapseDecimals` TEXT, `commissionReserveRate` TEXT, `commissionType` TEXT, `displayName` TEXT, `domain` TEXT, `lotSize` TEXT, `marginTradable` INTEGER NOT NULL, `maxNotional` TEXT, `maxQty` TEXT, `minNotional` TEXT, `minQty` TEXT, `miningStatus` TEXT, `notionalScale` INTEGER NOT NULL, `notionalScaleForDisplay` INTEGER NOT NULL, `priceScale` INTEGER NOT NULL, `qtyScale` INTEGER NOT NULL, `qtyScaleForDisplay` INTEGER NOT NULL, `quoteAsset` TEXT, `statusCode` TEXT, `statusMessage` TEXT, `symbol` TEXT NOT NULL, `tickSize` TEXT, `tradingEndTime` INTEGER NOT NULL, `tradingStartTime` INTEGER NOT NULL, `useLot` INTEGER NOT NULL, `useTick` INTEGER NOT NULL, `base_nativeScale` INTEGER, `quote_nativeScale` INTEGER, `etfType` TEXT, `etfLeverage` TEXT, `logUrl` TEXT, `quoteLogoUrl` TEXT, `baseAssetName` TEXT, `quoteAssetName` TEXT, PRIMARY KEY(`symbol`))");
        // Holds a single row: the insert below uses a fixed id with INSERT OR REPLACE, so running
        // it again replaces that row instead of adding one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash Room compares on open; it is the one ProductDataBase_Impl hands to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b479584cdad389b9f06ac69b01c4e50')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `futures_product`");
        db.execSQL("DROP TABLE IF EXISTS `product_full`");
        // Both tables are dropped first, so callbacks told of the destructive migration see an
        // empty schema. A null list means no callbacks, and the loop is skipped.
        List callbacks = ProductDataBase_Impl.callbacksForDrop(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file; a null list means nothing is notified.
        List callbacks = ProductDataBase_Impl.callbacksForCreate(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database reference is stored before the callbacks run, so they can query it.
        ProductDataBase_Impl.setDatabase(database, db);
        List callbacks = ProductDataBase_Impl.callbacksForOpen(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears the full-text search sync triggers before migration steps change tables.
        DBUtil.dropFtsSyncTriggers(db);
    }
}
