/*
 * Pairs a failure reason with an optional captured frame bitmap.
 */
package com.jallelor.sdk.session2

import android.graphics.Bitmap
import com.jallelor.sdk.FailureReason

internal data class FailureResult(
    val reason: FailureReason,
    val frame: Bitmap?
)
