/*
 * Room adapter that writes SearchHistory rows as either a delete or an update, chosen by mode.
 * createQuery supplies the SQL for that mode. bind fills the statement's placeholders from a
 * SearchHistoryEntity, and bindEntry decides per mode which fields go where.
 */
package search.history.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.garvotix.exchange.core.logcatch.room.AppDatabase;

public final class SearchHistoryWriter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes a row by its symbol, any other value updates the whole row
    public final int mode;

    public SearchHistoryWriter(AppDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM `SearchHistory` WHERE `symbol` = ?";
            default:
                // UPDATE OR REPLACE lets the update overwrite a conflicting row instead of failing
                // on the conflict.
                return "UPDATE OR REPLACE `SearchHistory` SET `symbol` = ?,`insert_time` = ?,`save_type` = ? WHERE `symbol` = ?";
        }
    }
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entry) {
        switch (mode) {
            case 0:
                bindEntry(statement, (SearchHistoryEntity) entry);
                return;
            default:
                bindEntry(statement, (SearchHistoryEntity) entry);
                return;
        }
    }

    /**
     * Parameter indexes start at 1 and follow the order of the ? marks in createQuery, so the two
     * must change together.
     */
    public final void bindEntry(SupportSQLiteStatement statement, SearchHistoryEntity value) {
        switch (mode) {
            case 0:
                if (value.symbol == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.symbol);
                }
                return;
            default:
                // A null symbol is bound as SQL NULL. In the update, the symbol fills both index
                // 1, the new value, and index 4, the WHERE key, so a matched row keeps its symbol
                // and takes the new time and type.
                if (value.symbol == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.symbol);
                }
                statement.bindLong(2, value.insertTime);
                statement.bindLong(3, value.saveType);
                if (value.symbol == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.symbol);
                }
                return;
        }
    }
}
