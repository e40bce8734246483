package io.garvotix.exchange.home.ui.msg

/**
 * Entry to the message store shared by the message screens.
 */
object MessageManager {
    @JvmField
    val cache: LocalMessageCache = LocalMessageCache
}
