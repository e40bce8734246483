package com.ixrerex.sdk.consent

/** One consent the user is asked for; mandatory ones must be checked to continue. */
class IxrerexConsentItem(
    val id: String,
    val text: String,
    val mandatory: Boolean,
    var checked: Boolean = false
)
