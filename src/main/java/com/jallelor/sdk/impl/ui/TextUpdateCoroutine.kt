/*
 * Sets one string on the activity's text view, replacing the text it showed before.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.CoroutineScope

class TextUpdateCoroutine(
    private val activity: FullScreenActivity,
    private val text: String,
) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        FullScreenActivity.getTextView(activity).setText(text)
    }
}
