package com.jallelor.sdk

/**
 * Who ended a scan early: the host app through the session, or the user from the scan screen.
 */
enum class Canceller {
    APP,
    USER
}
