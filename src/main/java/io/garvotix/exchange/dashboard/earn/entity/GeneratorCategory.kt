package io.garvotix.exchange.dashboard.earn.entity

/**
 * Kinds of yield generators, in display order. The names are the category values the server uses.
 */
enum class GeneratorCategory {
    Staking,
    Liquiditymining,
    DefiYieldFarming,
    Lendingborrowing,
    ProjectPromotions,
    AscendEXPromotions
}
