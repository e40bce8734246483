package com.jallelor.sdk.streamer

/** The session's connection to the scan server. */
interface Streamer {
    fun stop()
}
