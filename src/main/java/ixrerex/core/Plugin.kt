package ixrerex.core

/** An optional part of the scan, loaded by name when the app includes it. */
interface Plugin {
    fun unload()
}
