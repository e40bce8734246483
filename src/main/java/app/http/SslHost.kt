/*
 * Holds one fixed host with its SHA-256 pin, an expiry timestamp and a cache duration. Every
 * property is a constant set in its initializer, so any two instances compare equal and share one
 * hash code.
 */
package app.http

class SslHost {
    val host: String = "exchange.example"
    val sha256Pin: String = "sha256/8jZcreXuUtcfUKPDYnHqNpBECUgf7wLWuNyHm6zzbXg="
    val expiryTime: Long = 1700618732000L
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms, one day.
     */
    val cacheMillis: Int = 1000 * 60 * 60 * 24

    // cacheMillis is not part of equality, hashing or the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SslHost) return false

        if (host != other.host) return false
        if (sha256Pin != other.sha256Pin) return false
        if (expiryTime != other.expiryTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + sha256Pin.hashCode()
        result = 31 * result + expiryTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SslHost(host=$host, sha=$sha256Pin, expTime=$expiryTime)"
    }


}
