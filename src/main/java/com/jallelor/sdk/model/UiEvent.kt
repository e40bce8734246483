package com.jallelor.sdk.model

import android.graphics.Bitmap

/**
 * Screen work during a genuine presence scan: reset the overlay, show the supplementary frame
 * state, start scanning, set the screen brightness (0 to 1), or show a histogram image for
 * debugging. The accessors answer for the events that carry the value.
 */
sealed class UiEvent {
    open fun value(): Number? = null

    open fun bitmap(): Bitmap? = null

    object Reset : UiEvent()

    object ScanSupplementary : UiEvent()

    object StartScanning : UiEvent()

    class Brightness(private val brightness: Float?) : UiEvent() {
        override fun value(): Number? = brightness
    }

    class Histogram(private val image: Bitmap?) : UiEvent() {
        override fun bitmap(): Bitmap? = image
    }
}
