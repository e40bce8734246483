package com.jallelor.sdk.overlay

import android.content.Context
import com.jallelor.sdk.preferences.PreferenceStore

/** The liveness debug overlay, shown when the debug overlay setting is on. */
class Overlay(context: Context) {
    private val preferences = PreferenceStore(context)

    val isEnabled: Boolean
        get() = preferences.getDebugOverlayOn()
}
