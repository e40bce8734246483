/*
 * Bottom dialog built on BaseMaxHeightBottomDialogFragment that shows a text body with top and
 * bottom configs, all read from the fragment arguments under the keys content, topConfig and
 * bottomConfig. Both view actions and view callbacks run the base handling and then dismiss the
 * dialog.
 */
package io.garvotix.exchange.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import io.garvotix.exchange.databinding.DialogCustomBottomLayoutBinding

class CustomBottomDialog 
    : BaseMaxHeightBottomDialogFragment() {

    // Assigned in createContentView, which has to run before onViewCreated reads it.
    lateinit var binding: DialogCustomBottomLayoutBinding

    override fun getBottomConfig(): DialogBottomConfig? {
        return arguments?.getParcelable("bottomConfig")
    }

    override fun applyViewAction(
        action: ((View) -> Unit)?,
        view: View
    ) {
        super.applyViewAction(action, view)
        dismiss()
    }

    override fun applyViewCallback(
        action: ((View) -> Unit)?,
        view: View
    ) {
        super.applyViewCallback(action, view)
        dismiss()
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding = DialogCustomBottomLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun getTopConfig(): DialogTopConfig? {
        return arguments?.getParcelable("topConfig")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing content argument leaves the text empty.
        val content = arguments?.getString("content") ?: ""
        binding.content.text = content
    }
}
