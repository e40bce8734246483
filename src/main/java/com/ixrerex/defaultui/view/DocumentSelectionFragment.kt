/*
 * Lets the user pick an issuing country from a list, then one of that country's documents from
 * radio buttons, on one screen where the country list and the document panel are shown
 * alternately. Picking a country tells the view model, fetches that country's documents and
 * rebuilds the radios. Continue hands the checked document to the view model, while Back only
 * swaps the panels. The documents field and each radio's tag index tie the radios to the
 * documents.
 */
package com.ixrerex.defaultui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observer.DocumentSelectionClickListener
import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.document.PhysicalDocumentType
import com.ixrerex.defaultui.IxrerexActivity
import ixrerex.ui.hideScrollbarsWhenNotScrollable
import ixrerex.ui.setVisible

/**
 * Choose the issuing country, then the document. Continue starts scanning the chosen document;
 * Back returns to the country list.
 */
class DocumentSelectionFragment : Fragment() {

    private val viewModel get() = (requireActivity() as IxrerexActivity).viewModel

    private lateinit var countryList: RecyclerView
    private lateinit var documentGroup: RadioGroup
    private lateinit var documentPanel: LinearLayout
    private var documents: List<PhysicalDocumentType> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        countryList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter hands its callback the tapped row's country, so the cast holds.
            adapter = CountrySelectionAdapter(viewModel.countries) { showDocuments(it as Country) }
        }
        countryList.hideScrollbarsWhenNotScrollable()
        documentGroup = RadioGroup(context)
        documentPanel = Screens.column(context).apply {
            addView(documentGroup)
            addView(Screens.button(context, "Continue", DocumentSelectionClickListener(this@DocumentSelectionFragment, 0)))
            addView(Screens.button(context, "Back", DocumentSelectionClickListener(this@DocumentSelectionFragment, 1)))
            // Hidden until a country is picked.
            setVisible(false)
        }
        return Screens.column(context).apply {
            addView(Screens.title(context, "Select your document"))
            addView(countryList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(documentPanel)
        }
    }

    private fun showDocuments(country: Country) {
        // The country is recorded before its documents are fetched; going Back later does not undo
        // it.
        viewModel.selectCountry(country)
        documents = viewModel.documentsOf(country)
        // Radios from a previously picked country are dropped first, so picking again never mixes
        // two lists.
        documentGroup.removeAllViews()
        documents.forEachIndexed { index, document ->
            documentGroup.addView(RadioButton(requireContext()).apply {
                // RadioGroup tracks the checked button by view id, so each radio needs a unique
                // one.
                id = View.generateViewId()
                tag = index
                text = nameOf(document.type)
                // The first document starts checked, so Continue works without a tap; with no
                // documents no radio exists and Continue does nothing.
                isChecked = index == 0
            })
        }
        countryList.setVisible(false)
        documentPanel.setVisible(true)
    }

    /**
     * Known two-letter type codes get readable names; any other code is shown as it stands, for
     * example XX stays XX.
     */
    private fun nameOf(type: String): String = when (type) {
        "PP" -> "Passport"
        "ID" -> "Identity card"
        "DL" -> "Driving licence"
        "RP" -> "Residence permit"
        else -> type
    }

    companion object {
        /** Continue with the checked document. */
        @JvmStatic
        fun onContinueClick(fragment: DocumentSelectionFragment, view: View) {
            // With nothing checked, or with an id left over from removed radios, findViewById
            // gives null and the click is ignored.
            val checked = fragment.documentGroup.findViewById<RadioButton>(fragment.documentGroup.checkedRadioButtonId) ?: return
            fragment.documents.getOrNull(checked.tag as Int)?.let { fragment.viewModel.selectDocument(it) }
        }

        /** Back to the country list. */
        @JvmStatic
        fun onBackClick(fragment: DocumentSelectionFragment, view: View) {
            fragment.documentPanel.setVisible(false)
            fragment.countryList.setVisible(true)
        }
    }
}
