/*
 * Builds the SQL and binds the arguments for Room delete and update statements, with kind choosing
 * the statement. Kind 0 deletes a LogInfo row by id, and kind 1 rewrites a whole LogInfo row with
 * UPDATE OR REPLACE. Any other kind deletes a MessageInfo row by id. bind and createQuery switch
 * on the same kind, so their argument positions must stay in step.
 */
package log.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.core.logcatch.room.LogInfo;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

public final class LogInfoEntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final Object owner;

    public LogInfoEntityDeleteAdapter(Object owner, AppDatabase appDatabase, int i) {
        super(appDatabase);
        kind = i;
        this.owner = owner;
    }

    public final void bindLogInfo(SupportSQLiteStatement supportSQLiteStatement, LogInfo logInfo) {
        // Delete binds only the id; update binds the four SET columns in order, then the id again
        // as argument 5 for the WHERE clause.
        switch (kind) {
            case 0:
                supportSQLiteStatement.bindLong(1, logInfo.id);
                return;
            default:
                supportSQLiteStatement.bindLong(1, logInfo.id);
                // A null log_content is bound as SQL NULL, matching the nullable column.
                if (logInfo.log_content == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, logInfo.log_content);
                }
                supportSQLiteStatement.bindLong(3, logInfo.insert_time);
                supportSQLiteStatement.bindLong(4, logInfo.upload_status);
                supportSQLiteStatement.bindLong(5, logInfo.id);
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        switch (kind) {
            case 0:
                bindLogInfo(supportSQLiteStatement, (LogInfo) entity);
                return;
            case 1:
                bindLogInfo(supportSQLiteStatement, (LogInfo) entity);
                return;
            default:
                // Other kinds expect a MessageInfo entity and bind only its id.
                supportSQLiteStatement.bindLong(1, ((MessageInfo) entity).getId());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `LogInfo` WHERE `id` = ?";
            case 1:
                return "UPDATE OR REPLACE `LogInfo` SET `id` = ?,`log_content` = ?,`insert_time` = ?,`status` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `MessageInfo` WHERE `id` = ?";
        }
    }
}
