/*
 * Renders a claim response and a stream result as one-line log strings, with failures showing
 * their message.
 */
package com.jallelor.sdk.animation

import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.result.StreamResult

internal fun ClaimResponse.toLogString() = "Claim: type=$claimType assurance=${assuranceType.value}"

internal fun StreamResult.toLogString() = if (isSuccess) "Success" else "Failure $failureMessage"
