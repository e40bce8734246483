/*
 * Carries the optional frame bitmap from a successful result.
 */
package com.jallelor.sdk.session2

import android.graphics.Bitmap

internal data class SuccessResult(
    val frame: Bitmap?
)
