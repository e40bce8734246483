/*
 * Declares a Room database over the ProductFutures and Product entities at schema version 1,
 * offering two DAO accessors and one lazily built, process-wide instance.
 */
package io.garvotix.exchange.core.configcache.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import app.core.FuturesProductDao;
import app.core.MultiTypeHandler;

@Database(entities = {ProductFutures.class, Product.class}, version = 1)
public abstract class ProductDataBase  extends RoomDatabase {
    public static ProductDataBase instance;
    public abstract FuturesProductDao futuresProductDao();
    public abstract MultiTypeHandler productDao();
    // Synchronized so concurrent first calls build only one instance; when the database file does
    // not yet exist, Room copies it from the bundled asset before first open.
    public static synchronized ProductDataBase getInstance(BMApplication context) {
        if (instance == null) {
            instance = Room
                    .databaseBuilder(context, ProductDataBase.class, "product_futures_config_6.db")
                    .createFromAsset("db/pfa3.db")
                    //allow query on main thread
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
