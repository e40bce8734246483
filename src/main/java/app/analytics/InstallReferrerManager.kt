package app.analytics

import install.referrer.InstallReferrerClient

/**
 * Gives the install referrer client that the application started and parked in
 * [CacheHolder.cache], so the result handler can close it.
 */
object InstallReferrerManager {
    val referrerClient: InstallReferrerClient
        get() = CacheHolder.cache
}
