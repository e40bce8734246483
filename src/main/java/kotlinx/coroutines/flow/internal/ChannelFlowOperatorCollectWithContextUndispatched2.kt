package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Block run by collectWithContextUndispatched: collects into the given collector.
internal suspend fun ChannelFlowOperator<*, *>.collectWithContextUndispatched2(collector: FlowCollector<Any?>) {
    // Exceptions thrown by g reach the caller unchanged.
    this.g(collector)
}
