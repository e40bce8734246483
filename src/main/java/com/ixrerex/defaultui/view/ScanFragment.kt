/*
 * Runs the camera scan for the current side: a CameraScanView fills the screen and a hint bar sits
 * at its bottom. Once the view is attached, the view model creates the camera part and it is
 * attached to the preview with the selected document's format. Observers of step, hint and
 * processing update the hint text, the preview overlay and the scanning flag. The hint pulses in
 * one-shot animations that restart themselves while scanning is true.
 */
package com.ixrerex.defaultui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.observer.ScanFragmentObserver
import app.observer.ScanFragmentRunnable
import com.ixrerex.core.MobileContext
import com.ixrerex.core.views.CameraScanView
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate

/**
 * The camera scan of one document side: the preview with the document frame, and the current
 * hint at the bottom, pulsing while the scan waits for the document.
 */
class ScanFragment : Fragment() {

    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel
    private lateinit var scanView: CameraScanView
    private lateinit var hintView: TextView
    private var pulse: ObjectAnimator? = null
    /**
     * True from a successful startCamera until the step leaves both camera steps; the pulse
     * restarts only while it holds.
     */
    private var scanning = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        scanView = CameraScanView(context)
        // The lambda reads hintView only when called, after onCreateView has set it.
        scanView.cameraErrorListener = { hintView.text = "The camera could not be started" }
        hintView = Screens.text(context, "Place the document inside the frame").apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            // The literal exceeds the Int range and is a Long in Kotlin; toInt keeps the same bits
            // as an ARGB colour.
            setBackgroundColor(0x99000000.toInt())
            setTextColor(android.graphics.Color.WHITE)
        }
        return FrameLayout(context).apply {
            addView(scanView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(hintView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.step.observe(viewLifecycleOwner, ScanFragmentObserver(this, 0))
        viewModel.hint.observe(viewLifecycleOwner, ScanFragmentObserver(this, 1))
        viewModel.processing.observe(viewLifecycleOwner, ScanFragmentObserver(this, 2))
        // Posting defers the work until the view is attached to a window and the current layout
        // pass has run.
        view.post(ScanFragmentRunnable(this, 0))
    }

    override fun onDestroyView() {
        pulse?.cancel()
        // The pulse is stopped and the camera view released together with the view they belong to.
        scanView.release()
        super.onDestroyView()
    }

    private fun startPulse() {
        // Any running pulse is cancelled first, so two animators never drive the same alpha.
        pulse?.cancel()
        // One pulse fades from 1 to 0.5 and back in 1200 ms, then ends; the listener chains the
        // next one.
        pulse = ObjectAnimator.ofFloat(hintView, View.ALPHA, 1f, 0.5f, 1f).apply {
            duration = 1200L
            addListener(AnimatedDrawableCallback(this@ScanFragment))
            start()
        }
    }

    /** Restarts the hint's pulse each time it ends, while the scan is still waiting. */
    class AnimatedDrawableCallback(private val fragment: ScanFragment) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Posted rather than restarted here, so the new animator starts outside the ending
            // one's callback.
            fragment.view?.post(ScanFragmentRunnable(fragment, 1))
        }

        companion object {
            @JvmStatic
            fun restartPulse(fragment: ScanFragment) {
                // The chain stops once scanning is false or the fragment is no longer added.
                if (fragment.scanning && fragment.isAdded) fragment.startPulse()
            }
        }
    }

    companion object {
        /** Starts the camera for the current side. */
        @JvmStatic
        fun startCamera(fragment: ScanFragment) {
            // Posted runs can arrive after the fragment was removed; nothing starts then.
            if (!fragment.isAdded) return
            val mobileContext = MobileContext(fragment.requireContext(), fragment.viewModel.controller)
            // No camera part or no selected document leaves scanning false, so no pulse starts and
            // the hint stays as it is.
            val part = fragment.viewModel.createCameraPart(mobileContext) ?: return
            val document = fragment.viewModel.selectedDocument ?: return
            fragment.scanView.attach(part, document.format)
            // Set before startPulse so the restart check in the callback already passes.
            fragment.scanning = true
            fragment.startPulse()
        }

        /** A new step: leaving the camera steps stops the scan. */
        @JvmStatic
        fun onStepChanged(fragment: ScanFragment, step: IxrerexScanStep) {
            if (step != IxrerexScanStep.SCAN_FRONT && step != IxrerexScanStep.SCAN_BACK) {
                fragment.scanning = false
            }
        }

        /** A new hint. */
        @JvmStatic
        fun onHintChanged(fragment: ScanFragment, hint: Pair<*, *>) {
            val update = hint.first as? IxrerexScanUpdate
            // An explicit message in the second value wins; otherwise the update picks a text. For
            // example, (HOLD_STILL, null) shows Hold still, (MOVE_CLOSER, Too dark) shows Too
            // dark, and (null, null) falls through to the frame prompt.
            fragment.hintView.text = (hint.second as? String) ?: when (update) {
                IxrerexScanUpdate.MOVE_CLOSER -> "Move closer"
                IxrerexScanUpdate.TOO_CLOSE -> "Move farther away"
                IxrerexScanUpdate.HOLD_STRAIGHT -> "Hold the document straight"
                IxrerexScanUpdate.HOLD_STILL -> "Hold still"
                IxrerexScanUpdate.SHOT_TAKEN -> "Captured"
                else -> "Place the document inside the frame"
            }
        }

        /** While the image is sent the preview's frame is hidden. */
        @JvmStatic
        fun onProcessingChanged(fragment: ScanFragment, busy: Boolean) {
            CameraScanView.applyOverlayVisible(!busy, fragment.scanView)
            // Only the busy state sets text; when busy ends the hint stays until the next hint
            // value replaces it.
            if (busy) fragment.hintView.text = "Checking the image…"
        }
    }
}
