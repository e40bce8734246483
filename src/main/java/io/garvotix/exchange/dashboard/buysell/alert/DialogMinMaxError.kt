/*
 * A bottom sheet that shows a min/max error message taken from its arguments, with a single button
 * that closes it.
 */
package io.garvotix.exchange.dashboard.buysell.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogMinMaxErrorLayoutBinding

class DialogMinMaxError : BaseBottomSheetDialogFragment() {
    companion object {
        /** The error sheet with content as its text. */
        @JvmStatic
        fun create(content: String): DialogMinMaxError = MinMaxErrorDialogFactory.create(content)
    }

    lateinit var binding: DialogMinMaxErrorLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogMinMaxErrorLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "content" is always applied, so a missing value leaves the content text empty.
        binding.tvContent.text = arguments?.getString("content")
        // "btnText" and "title" are optional; when absent, the button label and title keep the
        // layout's own text.
        arguments?.getString("btnText")?.let {
            binding.btnEditeOrder.text = it
        }
        arguments?.getString("title")?.let {
            binding.tvTitle.text = it
        }
        // The button's only action is to dismiss, whatever label it carries.
        binding.btnEditeOrder.setOnClickListener {
            dismiss()
        }
    }
}
