/*
 * Holds logger settings built either from a product name with a chosen logcat level or from a
 * LogSource with level INFO. kind records which constructor ran.
 */
package app.eventlogger

import app.log.LogSource
import app.logconfig.LoggerConfigSource
import com.checkout.eventlogger.domain.model.MonitoringLevel

class EventLoggerConfig : LoggerConfigSource {

    // 0: built from a LogSource, 1: built from a product name
    @JvmField
    val kind: Int

    /**
     * source is a String when kind is 1 and a LogSource when kind is 0, so a reader has to check
     * kind before casting it.
     */
    @JvmField
    val source: Any

    @JvmField
    val logcatFilter: MonitoringLevel

    constructor(productName: String, logcatFilter: MonitoringLevel) {
        kind = 1
        source = productName
        this.logcatFilter = logcatFilter
    }

    constructor(logSource: LogSource) {
        kind = 0
        source = logSource
        logcatFilter = MonitoringLevel.INFO
    }
}
