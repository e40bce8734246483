package io.garvotix.exchange.dashboard.earn.choose

/**
 * Handed to the sort popup of the earn crypto picker so a chosen sort can reach the screen that
 * opened it.
 */
class EarnChooseListener(val activity: SelectEarnCryptoActivity)
