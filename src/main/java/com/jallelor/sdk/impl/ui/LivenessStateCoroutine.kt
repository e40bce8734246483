/*
 * Maps one liveness event to changes on the activity: a finished result moves the scan state,
 * debug events show or hide the debug overlay, a found face triggers a vibration, and a
 * supplementary frame switches the scan state. Each branch returns after its own work, so at most
 * one branch runs per event. An event that matches no branch, Unknown included, changes nothing.
 */
package com.jallelor.sdk.impl.ui

import android.view.View
import com.jallelor.sdk.model.LivenessEvent
import com.jallelor.sdk.platform.HapticFeedback
import kotlinx.coroutines.CoroutineScope

class LivenessStateCoroutine(
    private val livenessEvent: LivenessEvent,
    private val activity: FullScreenActivity,
) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        val event = livenessEvent
        // A finished event branches on success: success completes liveness before switching to
        // LIVENESS_FINISH and vibrating, while failure resets liveness and returns to
        // LIVENESS_SCAN.
        if (event is LivenessEvent.Finished) {
            if (livenessEvent.success()) {
                FullScreenActivity.completeLiveness(activity)
                FullScreenActivity.applyScanState(activity, FullScreenActivity.ScanState.LIVENESS_FINISH)
                FullScreenActivity.getVibrator(activity).vibrate(HapticFeedback.Effect.COMPLETED)
            } else {
                FullScreenActivity.resetLiveness(activity)
                FullScreenActivity.applyScanState(activity, FullScreenActivity.ScanState.LIVENESS_SCAN)
            }
            return
        }
        if (event is LivenessEvent.DebugOverlay) {
            // The overlay is made visible first and then receives the face bounds, landmarks,
            // quality and pose. refresh is called last, after all four values are set.
            FullScreenActivity.getBinding(activity).livenessDebugOverlay.visibility = View.VISIBLE
            FullScreenActivity.getBinding(activity).livenessDebugOverlay.setFaceBounds(livenessEvent.faceBounds())
            FullScreenActivity.getBinding(activity).livenessDebugOverlay.setLandmarks(livenessEvent.landmarks())
            FullScreenActivity.getBinding(activity).livenessDebugOverlay.setQuality(livenessEvent.quality())
            FullScreenActivity.getBinding(activity).livenessDebugOverlay.setPose(livenessEvent.pose())
            FullScreenActivity.getBinding(activity).livenessDebugOverlay.refresh()
            return
        }
        if (event is LivenessEvent.HideDebugOverlay) {
            FullScreenActivity.getBinding(activity).livenessDebugOverlay.visibility = View.GONE
            return
        }
        if (event is LivenessEvent.FaceFound) {
            FullScreenActivity.getVibrator(activity).vibrate(HapticFeedback.Effect.FACE_FOUND)
            return
        }
        if (event is LivenessEvent.SupplementaryFrame) {
            FullScreenActivity.applyScanState(activity, FullScreenActivity.ScanState.LIVENESS_SUPPLEMENTARY_FRAME)
            return
        }
        // Nothing to do for this event
        if (event is LivenessEvent.Unknown) {
            return
        }
    }
}
