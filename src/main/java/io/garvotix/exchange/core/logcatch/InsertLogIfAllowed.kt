/*
 * Stores one built log entry. Entries with null content or content under 10 characters return
 * false. Others pass a throttle under a lock on the shared manager, then go to Crashlytics or the
 * Room log table, depending on the manager's enabled flag.
 */
package io.garvotix.exchange.core.logcatch

import android.os.Build
import androidx.room.RoomDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.logcatch.room.LogInfo

internal class InsertLogIfAllowed(private val manager: HttpLogWorkManger) : (LogInfo?) -> Boolean {
    override fun invoke(log: LogInfo?): Boolean {
        var saved = false
        if (log != null) {
            val logContent = log.log_content
            if (logContent != null && logContent.length >= 10) {
                // At most one entry per 5 seconds; with [enabled] set it goes to Crashlytics instead of the database
                synchronized(manager) {
                // With lastInsertTime 10000, an insert_time of 14999 gives 4999 and is dropped,
                // while 15000 passes.
                if (log.insert_time - manager.lastInsertTime >= 5000L) {
                    if (manager.enabled) {
                        // On API levels up to N_MR1 nothing is recorded, yet lastInsertTime still
                        // advances.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            FirebaseCrashlytics.getInstance().recordException(Throwable(log.log_content))
                        }
                    } else {
                        val dao = BMApplication.getInstance().logInfoDao
                        val infos = arrayOf(log)
                        val db: RoomDatabase = dao.database
                        // endTransaction runs in finally, so a failed insert rolls back and its
                        // exception leaves this method before saved is set.
                        db.assertNotSuspendingTransaction()
                        db.beginTransaction()
                        try {
                            dao.insertAdapter.insert(infos)
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    }
                    manager.lastInsertTime = log.insert_time
                }
                }
                // True for any entry with enough content, even one dropped by the throttle.
                saved = true
            }
        }
        return saved
    }
}
