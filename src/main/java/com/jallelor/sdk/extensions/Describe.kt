package com.jallelor.sdk.extensions

import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.result.StreamResult

/** The log tag of a component: its simple class name. */
internal fun register(any: Any): String = any.javaClass.simpleName

internal fun ClaimResponse.describeClaim(): String = "claim=$claimType assurance=${assuranceType.value}"

internal fun StreamResult.describeResult(): String =
    if (isSuccess) "passed" else "failed feedback=$feedbackCode"
