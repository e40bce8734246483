/*
 * Closes the activity's UI on every Boolean emitted, whatever its value.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class ActivityStateCollector(private val activity: FullScreenActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        FullScreenActivity.closeUiFor(activity)
    }
}
