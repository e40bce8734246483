package com.jallelor.sdk.logging

import android.util.Log

/**
 * The SDK's logger. Messages below the current level are dropped; the level follows
 * android.util.Log's priorities (VERBOSE 2 to ASSERT 7).
 */
object IPLog {

    @Volatile
    var level: Int = Log.WARN
        private set

    fun setLevel(level: Int) {
        this.level = level
    }

    fun d(tag: String, message: String?) = log(Log.DEBUG, tag, message)

    fun i(tag: String, message: String?) = log(Log.INFO, tag, message)

    fun w(tag: String, message: String?) = log(Log.WARN, tag, message)

    fun e(tag: String, message: String?) = log(Log.ERROR, tag, message)

    private fun log(priority: Int, tag: String, message: String?) {
        if (priority >= level) {
            Log.println(priority, "JalleLor/$tag", message ?: "")
        }
    }
}
