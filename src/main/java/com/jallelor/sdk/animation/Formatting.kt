package com.jallelor.sdk.animation

import com.jallelor.sdk.case_.ClaimResponse
import com.jallelor.sdk.try_.StreamResult

internal fun ClaimResponse.toLogString() = "Claim: type=$type assurance=$assurance"

/**
 * Failures include failureMessage in the log line; successes log only "Success".
 */
internal fun StreamResult.toLogString() = if (isSuccess) "Success" else "Failure $failureMessage"
