package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

// Block run by collectWithContextUndispatched: collects into the given collector.
internal suspend fun ChannelFlowOperator<*, *>.collectWithContextUndispatched2(collector: FlowCollector<Any?>) {
    // Exceptions thrown while collecting reach the caller unchanged. flowCollect is protected,
    // so the operator is collected through its public collect.
    this.collect(collector)
}
