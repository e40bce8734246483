package com.ixrerex.sdk.result

import com.ixrerex.sdk.enums.IxrerexCredentialPart

/** A finished scan: its session id and the parts that were sent. */
class IxrerexResult(val sessionId: String, val parts: List<IxrerexCredentialPart>)
