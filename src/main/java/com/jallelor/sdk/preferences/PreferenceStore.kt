package com.jallelor.sdk.preferences

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The SDK's own settings. The debug menu is offered only in debuggable builds of the app.
 */
class PreferenceStore(context: Context) {
    private val appContext = context.applicationContext ?: context
    private val preferences = appContext.getSharedPreferences("jallelor_sdk", Context.MODE_PRIVATE)

    fun isDebugMenuAvailable(): Boolean =
        appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun getDebugOverlayOn(): Boolean = isDebugMenuAvailable() && preferences.getBoolean(KEY_DEBUG_OVERLAY, false)

    fun setDebugOverlay(on: Boolean) {
        preferences.edit().putBoolean(KEY_DEBUG_OVERLAY, on).apply()
    }

    /** Debug text follows the debug overlay setting. */
    fun isTextEnabled(): Boolean = getDebugOverlayOn()

    private companion object {
        const val KEY_DEBUG_OVERLAY = "debug_overlay"
    }
}
