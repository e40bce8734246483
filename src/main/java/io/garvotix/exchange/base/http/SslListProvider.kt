/*
 * Builds the host list for the lazy host list in SslConfig, starting from a single default SslHost
 * and filtering it by expiry time.
 */
package io.garvotix.exchange.base.http

import app.http.SslHost

internal object SslListProvider : () -> List<SslHost> {
    override fun invoke(): List<SslHost> {
        val sslHosts = mutableListOf<SslHost>().apply {
            add(SslHost())
        }

        // keep only entries whose expiry time is more than 10 minutes away
        return sslHosts.filter {
            val currentTimeMillis = System.currentTimeMillis()
            val expireTime = it.expiryTime
            // An expiry 700000 ms ahead is kept, while one 500000 ms ahead is dropped.
            val valid = expireTime - currentTimeMillis > 600000L
            val remaining = (expireTime - System.currentTimeMillis()) / it.cacheMillis
            valid
        }
    }
}
