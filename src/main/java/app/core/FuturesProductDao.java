package app.core;

import androidx.room.Dao;

/**
 * Room access object of the futures_product table of the product database.
 */
@Dao
public interface FuturesProductDao {
}
