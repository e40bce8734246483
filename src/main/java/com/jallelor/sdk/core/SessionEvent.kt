/*
 * Builds one accessibility line per session state by putting the app's label in front of text
 * chosen by the state's type.
 */
package com.jallelor.sdk.core

import android.content.Context
import com.jallelor.sdk.JalleLorState

/**
 * Turns a session state into the line announced to accessibility services.
 */
class SessionEvent(context: Context) {
    /**
     * The label is resolved once, at construction. PackageItemInfo.loadLabel falls back to the
     * package name when the app has no label.
     */
    private val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * The when expression has no else branch, so a new JalleLorState subtype must be added here
     * before the code compiles. Processing passes its own message through, and Error uses the
     * exception's reason, for example "<label>: The camera could not be used".
     */
    fun describe(state: JalleLorState): String = when (state) {
        is JalleLorState.Connecting -> "$appName: connecting"
        is JalleLorState.Connected -> "$appName: connected"
        is JalleLorState.Processing -> "$appName: ${state.message}"
        is JalleLorState.Success -> "$appName: face verified"
        is JalleLorState.Failure -> "$appName: ${state.result.reason.description}"
        is JalleLorState.Cancelled -> "$appName: cancelled"
        is JalleLorState.Error -> "$appName: ${state.exception.reason}"
    }
}
