/*
 * Every public call goes through log, which drops messages below the current level and writes the
 * rest to the Android log under "Ixrerex/" plus the tag. The level is volatile, so a change made
 * on one thread is seen on all others.
 */
package com.ixrerex.commons.log

/**
 * The document scan's logger. Messages below the current level are dropped; tags are prefixed
 * with "Ixrerex/".
 */
object Log {
    /**
     * Ordered by Android's priorities, from VERBOSE (lowest) to ERROR (highest).
     */
    enum class LogLevel(val priority: Int) {
        VERBOSE(android.util.Log.VERBOSE),
        DEBUG(android.util.Log.DEBUG),
        INFO(android.util.Log.INFO),
        WARN(android.util.Log.WARN),
        ERROR(android.util.Log.ERROR)
    }

    private const val DEFAULT_TAG = "Ixrerex"

    /**
     * The default WARN drops verbose, debug and info.
     */
    @Volatile
    private var level = LogLevel.WARN

    @JvmStatic
    fun setLevel(level: LogLevel) {
        this.level = level
    }

    /**
     * After setLevel(INFO), WARN and ERROR pass and VERBOSE and DEBUG are dropped.
     */
    @JvmStatic
    fun isLogEnabledForLevel(level: LogLevel): Boolean = level.priority >= this.level.priority

    @JvmStatic
    fun v(message: String) = log(LogLevel.VERBOSE, DEFAULT_TAG, message, null)

    @JvmStatic
    fun v(tag: String, message: String) = log(LogLevel.VERBOSE, tag, message, null)

    @JvmStatic
    fun d(tag: String, message: String) = log(LogLevel.DEBUG, tag, message, null)

    @JvmStatic
    fun i(tag: String, message: String) = log(LogLevel.INFO, tag, message, null)

    @JvmStatic
    fun w(tag: String, message: String) = log(LogLevel.WARN, tag, message, null)

    /**
     * The message is the error's toString, and log appends the stack trace.
     */
    @JvmStatic
    fun w(tag: String, error: Throwable) = log(LogLevel.WARN, tag, error.toString(), error)

    @JvmStatic
    fun w(tag: String, message: String, error: Throwable) = log(LogLevel.WARN, tag, message, error)

    @JvmStatic
    fun e(message: String) = log(LogLevel.ERROR, DEFAULT_TAG, message, null)

    @JvmStatic
    fun e(tag: String, error: Throwable) = log(LogLevel.ERROR, tag, error.toString(), error)

    @JvmStatic
    fun e(tag: String, message: String, error: Throwable) = log(LogLevel.ERROR, tag, message, error)

    @JvmStatic
    fun printStackTrace(error: Throwable) = log(LogLevel.ERROR, DEFAULT_TAG, error.toString(), error)

    private fun log(level: LogLevel, tag: String, message: String, error: Throwable?) {
        if (!isLogEnabledForLevel(level)) return
        // The stack trace follows the message on a new line.
        val text = if (error == null) message else message + "\n" + android.util.Log.getStackTraceString(error)
        // The calls without a tag give the tag "Ixrerex/Ixrerex".
        android.util.Log.println(level.priority, "$DEFAULT_TAG/$tag", text)
    }
}
