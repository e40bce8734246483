/*
 * Holds one sort option: a search tag and a nullable display label.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

class EarnSortItem(
    val tag: EARN_SEARCH_TAG,
    val label: String?
)
