package ixrerex.core

/** Asks the user to confirm a captured part before it is sent, or to take it again. */
interface ConfirmationHandler {
    fun confirm()

    fun retake()
}
