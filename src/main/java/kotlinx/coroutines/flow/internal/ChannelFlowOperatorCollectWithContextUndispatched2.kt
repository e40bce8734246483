package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Block run by collectWithContextUndispatched: collects the operator's flow into the given
// collector. ChannelFlowOperator (and its protected flowCollect) is internal to kotlinx-coroutines,
// so the operator is taken as the Flow it is and collected through the public collect.
internal suspend fun Flow<Any?>.collectWithContextUndispatched2(collector: FlowCollector<Any?>) {
    // Exceptions thrown while collecting reach the caller unchanged.
    this.collect(collector)
}
