/*
 * Defines a Room shared statement that deletes every message row for one user id. The caller binds
 * the single parameter before running it, and Room reuses the compiled statement across calls.
 */
package app.messages;

import androidx.room.SharedSQLiteStatement;

import io.garvotix.exchange.core.logcatch.room.AppDatabase;

public final class DeleteMessagesStatement extends SharedSQLiteStatement {

    public DeleteMessagesStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from messageinfo where user_id == ?";
    }
}
