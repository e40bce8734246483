package io.garvotix.exchange.dashboard.earn.ui.eligibility

/**
 * Sort orders of the earn asset lists: the user's eligible assets by value first, the most
 * popular first (the default), or the highest APY first.
 */
enum class EARN_SEARCH_TAG {
    MY_ELIGIBLE_ASSETS,
    POP_H_L,
    HIGHEST_APY
}
