package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

/** Argument keys of the small information dialogs on the earn checkout screens. */
object DialogIntentKey {
    /** The explanation text a dialog shows. */
    const val IK_HELPER = "ik_helper"
}
