/*
 * Shows face scan instructions and a button that starts the face scan through the view model,
 * passing the host activity. The button's enabled state follows the observed step, so it can be
 * pressed only while the step is FACE.
 */
package com.ixrerex.defaultui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.observer.ResultObserver
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexScanStep

/** Explains the face scan and starts it. */
class FaceHelpFragment : Fragment() {

    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel
    private lateinit var startButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        startButton = Screens.button(context, "Start face scan") { viewModel.startFace(requireActivity()) }
        return Screens.column(context).apply {
            addView(Screens.title(context, "Scan your face"))
            addView(Screens.text(context, "Remove glasses and hats, find even light, and keep your face inside the oval."))
            addView(startButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers the current step on observe once the view is started, so the button is
        // set straight away; with no step value yet it stays enabled.
        viewModel.step.observe(viewLifecycleOwner, ResultObserver(this, 2))
    }

    companion object {
        /** The start button is offered only on the face step. */
        @JvmStatic
        fun onStepChanged(fragment: FaceHelpFragment, step: IxrerexScanStep) {
            fragment.startButton.isEnabled = step == IxrerexScanStep.FACE
        }
    }
}
