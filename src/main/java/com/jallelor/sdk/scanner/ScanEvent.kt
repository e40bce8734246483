package com.jallelor.sdk.scanner

import android.graphics.RectF

/** Face positions found by a scanner, as fractions of the frame. */
sealed class ScanEvent {
    class FaceBounds(val bounds: RectF) : ScanEvent()
}
