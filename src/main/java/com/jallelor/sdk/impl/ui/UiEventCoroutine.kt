/*
 * Applies one UI event to the activity: it resets the overlay, enters the supplementary scan
 * state, starts scanning, sets the window brightness, or shows a histogram image. The first
 * matching type runs and then returns, and any other type does nothing.
 */
package com.jallelor.sdk.impl.ui

import android.view.View
import com.jallelor.sdk.model.UiEvent
import com.jallelor.sdk.animation.WindowBrightness
import kotlinx.coroutines.CoroutineScope

class UiEventCoroutine(
    private val uiEvent: UiEvent,
    private val activity: FullScreenActivity,
) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        val event = uiEvent
        if (event is UiEvent.Reset) {
            FullScreenActivity.getOverlayView(activity).reset()
            return
        }
        if (event is UiEvent.ScanSupplementary) {
            FullScreenActivity.applyScanState(activity, FullScreenActivity.ScanState.GPA_SUPPLEMENTARY_FRAME)
            return
        }
        if (event is UiEvent.StartScanning) {
            FullScreenActivity.startScanning(activity)
            return
        }
        if (event is UiEvent.Brightness) {
            // A null brightness value leaves the window unchanged. Otherwise the value is
            // converted to Double and then to Float, so a value of 1 becomes 1.0f.
            val value = event.value()
            if (value != null) {
                val number = value.toDouble()
                WindowBrightness.setBrightness(activity.window, number.toFloat())
            }
            return
        }
        if (event is UiEvent.Histogram) {
            // A null bitmap hides the histogram view with INVISIBLE, which keeps its layout space.
            // A bitmap makes the view visible and sets the image on it.
            if (event.bitmap() == null) {
                FullScreenActivity.getHistogramView(activity).visibility = View.INVISIBLE
            } else {
                FullScreenActivity.getHistogramView(activity).visibility = View.VISIBLE
                FullScreenActivity.getHistogramView(activity).setImageBitmap(event.bitmap())
                FullScreenActivity.getHistogramView(activity).destroyDrawingCache()
            }
            return
        }
    }
}
