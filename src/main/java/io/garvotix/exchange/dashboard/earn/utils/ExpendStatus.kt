package io.garvotix.exchange.dashboard.earn.utils

/**
 * Whether a collapsible earn section is expanded or collapsed.
 */
enum class ExpendStatus {
    Expend,
    Collapse
}
