/*
 * Passes each received string to TextUpdateCoroutine on the main dispatcher, which sets it on the
 * activity's text view.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PreferenceTextCollector(
    private val activity: FullScreenActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The text is only shown when the preferences allow it
        if (FullScreenActivity.getPreferences(activity).isTextEnabled()) {
            // The preference is read before the dispatcher switch, so when text is disabled the
            // string is dropped without a hop to the main thread.
            withContext(Dispatchers.Main) {
                TextUpdateCoroutine(activity, value).invokeOnScope(this)
            }
        }
    }
}
