/*
 * Holds the session token string; client options are only a constructor parameter.
 */
package com.jallelor.sdk.session3

import com.jallelor.sdk.camera.CameraOptions

internal class SessionToken(
    val token: String,
    options: CameraOptions.ClientOptions
)
