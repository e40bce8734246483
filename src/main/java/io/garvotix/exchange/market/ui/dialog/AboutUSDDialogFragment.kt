/*
 * A bottom sheet with one text block and a confirm button that closes it. The text is read from
 * the arguments when the view is created. newInstance hands creation to AboutUsdDialogFactory.
 */
package io.garvotix.exchange.market.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAboutUsdLayoutBinding
import market.dialog.factory.AboutUsdDialogFactory

/** Explains USD balances and markets; the text comes in the argument "aboutUsdText". */
class AboutUSDDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogAboutUsdLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment returns the root itself as its
        // view.
        binding = DialogAboutUsdLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, or without the key, the text is empty rather than failing.
        binding.tvContent.text = arguments?.getString(KEY_TEXT).orEmpty()
        // Confirm does nothing but close the sheet.
        binding.btnConfirm.setOnClickListener { dismiss() }
    }

    companion object {
        const val KEY_TEXT = "aboutUsdText"

        @JvmStatic
        fun newInstance(text: String): AboutUSDDialogFragment = AboutUsdDialogFactory.newInstance(text)
    }
}
