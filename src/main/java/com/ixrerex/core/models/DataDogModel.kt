/*
 * Mutable holder for a client ID and an app ID.
 */
package com.ixrerex.core.models

import com.ixrerex.core.model.StaticModel

class DataDogModel(
    var clientId: String = "",
    var appId: String = ""
) : StaticModel {
}
