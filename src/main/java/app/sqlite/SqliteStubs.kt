/*
 * Offers execSql, which always throws UnsupportedOperationException, and isWriteAheadLogEnabled,
 * which always returns false; neither uses its arguments.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteStubs {
    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase?, sql: String, args: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isWriteAheadLogEnabled(database: SupportSQLiteDatabase?): Boolean {
        return false
    }
}
