/*
 * Passes on only the true values of a source Boolean flow, dropping every false.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredBooleanFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val filtering = FlowCollector<Boolean> { value ->
            if (value) {
                collector.emit(value)
            }
        }
        // Each collect of this flow collects the source anew.
        source.collect(filtering)
    }
}
