/*
 * Supplier that builds a new HttpLogWorkManger on every call.
 */
package io.garvotix.exchange.core.logcatch

internal object HttpLogWorkManagerFactory : () -> HttpLogWorkManger {
    override fun invoke() = HttpLogWorkManger()
}
