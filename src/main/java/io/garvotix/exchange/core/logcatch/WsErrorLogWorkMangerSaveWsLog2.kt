/*
 * Reports or stores a built LogInfo at most once per 5 seconds and returns whether the row had
 * usable content.
 */
package io.garvotix.exchange.core.logcatch

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.logcatch.room.LogInfo

internal class WsErrorLogWorkMangerSaveWsLog2(
    private val owner: WsErrorLogWorkManager
) : Function1<LogInfo?, Boolean> {
    override fun invoke(logInfo: LogInfo?): Boolean {
        // Content shorter than 10 characters is treated as empty and rejected with false.
        if (logInfo == null || logInfo.log_content == null || logInfo.log_content.length < 10) {
            return false
        }
        // With lastErrorTime at 1000, a row at 5500 is dropped because 4500 is under 5000, yet
        // true is still returned.
        if (logInfo.insert_time - owner.lastErrorTime >= 5_000L) {
            if (owner.enabled) {
                // Crashlytics reporting happens only above API 25, but lastErrorTime still
                // advances on older devices.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    FirebaseCrashlytics.getInstance().recordException(Throwable(logInfo.log_content))
                }
            } else {
                val dao = BMApplication.getInstance().logInfoDao
                val db = dao.database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                // Ending the transaction in finally rolls the insert back if it throws, because it
                // was never marked successful.
                try {
                    dao.insertAdapter.insert(arrayOf(logInfo))
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            owner.lastErrorTime = logInfo.insert_time
        }
        return true
    }
}
