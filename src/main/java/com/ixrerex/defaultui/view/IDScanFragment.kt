/*
 * Shows instructions for one document side and a card label whose opacity pulses while the
 * fragment is started. Front or back is decided once, from the current step, when the view is
 * built. Continue swaps this fragment for ScanFragment in the same container.
 */
package com.ixrerex.defaultui.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.motion.AnimationUpdateListener
import com.ixrerex.core.R
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexScanStep

/**
 * Prepares the user for scanning one side of the document, with a gently pulsing card outline;
 * Continue opens the camera.
 */
class IDScanFragment : Fragment() {

    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel
    private var animator: ValueAnimator? = null
    private lateinit var card: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Any step other than SCAN_BACK, including no step value yet, shows the front texts.
        val back = viewModel.step.value == IxrerexScanStep.SCAN_BACK
        card = Screens.text(context, if (back) "Back side" else "Front side").apply {
            textSize = 28f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        return Screens.column(context).apply {
            addView(Screens.title(context, if (back) "Scan the back of your document" else "Scan the front of your document"))
            addView(Screens.text(context, "Place the document on a dark, flat surface in good light and hold your phone above it."))
            addView(card)
            addView(Screens.button(context, "Continue") {
                // Replaced without a back stack entry, so system Back does not return to this
                // screen.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, ScanFragment(), ScanFragment::class.java.simpleName)
                    .commit()
            })
        }
    }

    override fun onStart() {
        super.onStart()
        animator = ValueAnimator.ofFloat(0.6f, 1f).apply {
            duration = 900L
            // REVERSE with INFINITE runs from 0.6 to 1 and back forever; one full cycle takes 1800
            // ms.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(AnimationUpdateListener(this@IDScanFragment, 3))
            start()
        }
    }

    override fun onStop() {
        // Cancelled and dropped here, so each onStart builds a fresh animator and none runs while
        // the fragment is stopped.
        animator?.cancel()
        animator = null
        super.onStop()
    }

    companion object {
        /** One frame of the pulse: the card's opacity follows the animation. */
        @JvmStatic
        fun onPulseFrame(fragment: IDScanFragment, animation: ValueAnimator) {
            fragment.card.alpha = animation.animatedValue as Float
        }
    }
}
