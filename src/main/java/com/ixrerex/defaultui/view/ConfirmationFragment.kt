/*
 * Shows the controller's consent items as a checkbox list, a hint line fed by the view model, and
 * a Submit button that calls confirm on the view model. The adapter gets the controller's own
 * items and writes checkbox changes into them, so the choices live in the items rather than in the
 * views. The step is observed so that, back on the confirmation step, the list rebinds from those
 * items.
 */
package com.ixrerex.defaultui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observer.ResultObserver
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.enums.IxrerexScanStep

/** The last step: the consents to give, then Submit completes the scan. */
class ConfirmationFragment : Fragment() {

    /**
     * Looked up on every access by casting the host activity, so the fragment must be attached to
     * an IxrerexActivity or this throws.
     */
    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel
    private lateinit var consentList: RecyclerView
    private lateinit var hintView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        consentList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ConsentListAdapter(viewModel.controller.consents)
        }
        hintView = Screens.text(context)
        return Screens.column(context).apply {
            addView(Screens.title(context, "Submit your verification"))
            addView(consentList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(hintView)
            addView(Screens.button(context, "Submit") { viewModel.confirm() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.step.observe(viewLifecycleOwner, ResultObserver(this, 0))
        // Only the pair's second value is shown; a null second clears the line to empty text.
        viewModel.hint.observe(viewLifecycleOwner) { hintView.text = it.second ?: "" }
    }

    companion object {
        /** Back on the confirmation step the consent list is shown afresh. */
        @JvmStatic
        fun onStepChanged(fragment: ConfirmationFragment, step: IxrerexScanStep) {
            if (step == IxrerexScanStep.CONFIRMATION) fragment.consentList.adapter?.notifyDataSetChanged()
        }
    }
}
