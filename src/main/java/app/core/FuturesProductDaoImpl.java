package app.core;

import androidx.room.RoomDatabase;

/**
 * The futures product access object of the product database, bound to the database it was built
 * for.
 */
public final class FuturesProductDaoImpl implements FuturesProductDao {
    public final RoomDatabase database;

    public FuturesProductDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
