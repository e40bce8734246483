package ixrerex.core

/** Handles a part the server rejected: the user redoes it or gives up. */
interface RejectHandler {
    fun retry()

    fun dismiss()
}
