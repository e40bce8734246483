package database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.core.MultiEntityInsertionAdapter;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import search.history.db.SearchHistoryDao;
import search.history.db.SearchHistoryWriter;

/**
 * The searchhistory table of AppDatabase: its database, the adapter that inserts rows and the
 * one that deletes them by symbol.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public SearchHistoryDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new MultiEntityInsertionAdapter(this, database, 2);
        this.deletionAdapter = new SearchHistoryWriter(database, 0);
    }
}
