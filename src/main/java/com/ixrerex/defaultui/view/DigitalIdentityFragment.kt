/*
 * Hosts the SDK's digital identity view under a title taken from the selected digital entry, with
 * Done and Back buttons below it. The identity view's state is restored from and saved into the
 * fragment's instance state bundle, so it survives recreation. Done calls partDone with the
 * DIGITAL part, and Back calls chooseCamera on the view model. Observed step changes refresh the
 * title.
 */
package com.ixrerex.defaultui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.observer.DigitalIdentityClickListener
import app.observer.ResultObserver
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.views.IxrerexDigitalIdentityView

/**
 * Verification through a digital identity provider: the provider's page is shown and the user
 * confirms once the provider is done, or goes back.
 */
class DigitalIdentityFragment : Fragment() {

    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel
    private lateinit var identityView: IxrerexDigitalIdentityView
    private lateinit var titleView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        identityView = IxrerexDigitalIdentityView(context)
        savedInstanceState?.let { identityView.restoreState(it) }
        // ifEmpty turns an empty title into null so the fallback applies: no selected entry, a
        // null title or an empty title all show Digital identity.
        titleView = Screens.title(context, viewModel.selectedDigital?.title?.ifEmpty { null } ?: "Digital identity")
        return Screens.column(context).apply {
            addView(titleView)
            addView(identityView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(Screens.button(context, "Done", DigitalIdentityClickListener(this@DigitalIdentityFragment, 0)))
            addView(Screens.button(context, "Back", DigitalIdentityClickListener(this@DigitalIdentityFragment, 1)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.step.observe(viewLifecycleOwner, ResultObserver(this, 1))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved for a fragment whose view was never created, so the lateinit field is
        // checked first to avoid an uninitialized-property exception.
        if (::identityView.isInitialized) identityView.saveState(outState)
    }

    companion object {
        @JvmStatic
        fun onStepChanged(fragment: DigitalIdentityFragment, step: IxrerexScanStep) {
            if (step == IxrerexScanStep.DIGITAL_IDENTITY) {
                // The selection is read again on entering the step, since the title set in
                // onCreateView may predate the current choice.
                fragment.titleView.text = fragment.viewModel.selectedDigital?.title?.ifEmpty { null } ?: "Digital identity"
            }
        }

        /** The provider is done. */
        @JvmStatic
        fun onDoneClick(fragment: DigitalIdentityFragment, view: View) {
            fragment.viewModel.partDone(IxrerexCredentialPart.DIGITAL)
        }

        /** Back to the method choice. */
        @JvmStatic
        fun onBackClick(fragment: DigitalIdentityFragment, view: View) {
            // The same call the method choice's camera button makes.
            fragment.viewModel.chooseCamera()
        }
    }
}
