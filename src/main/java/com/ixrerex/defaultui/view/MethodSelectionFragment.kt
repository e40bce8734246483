/*
 * Shows a title, a short prompt and two buttons whose handlers forward straight to the view model,
 * one to chooseCamera and one to chooseUpload; the fragment keeps no state of its own.
 */
package com.ixrerex.defaultui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.observer.MethodSelectionClickListener
import com.ixrerex.defaultui.IxrerexActivity

/** How to provide the document: scan it with the camera, or upload a photo or PDF of it. */
class MethodSelectionFragment : Fragment() {

    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return Screens.column(context).apply {
            addView(Screens.title(context, "Verify your identity"))
            addView(Screens.text(context, "Choose how to provide your identity document."))
            addView(Screens.button(context, "Scan with camera", MethodSelectionClickListener(this@MethodSelectionFragment, 0)))
            addView(Screens.button(context, "Upload a file", MethodSelectionClickListener(this@MethodSelectionFragment, 1)))
        }
    }

    companion object {
        /**
         * DigitalIdentityFragment's Back button makes this same call.
         */
        @JvmStatic
        fun onCameraClick(fragment: MethodSelectionFragment, view: View) = fragment.viewModel.chooseCamera()

        /**
         * The handlers take the fragment as an argument, so they reach the view model through its
         * host activity.
         */
        @JvmStatic
        fun onUploadClick(fragment: MethodSelectionFragment, view: View) = fragment.viewModel.chooseUpload()
    }
}
