package com.jallelor.sdk.launcher

import com.jallelor.sdk.claim.AssuranceType

/** Opens the scan screen for a check. */
interface ActivityLauncher {
    fun launch(assuranceType: AssuranceType)
}
