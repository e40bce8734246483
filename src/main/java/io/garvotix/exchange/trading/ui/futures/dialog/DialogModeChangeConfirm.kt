/*
 * A bottom-sheet confirmation dialog. Its factories store the title, optional subtitle and confirm
 * text in the fragment arguments, and onViewCreated reads them into the inflated binding. The
 * caller sets clickListener before the user taps confirm. Cancel only dismisses the sheet.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogModeChangeConfirmBinding

class DialogModeChangeConfirm : BaseBottomSheetDialogFragment() {

    companion object{
        /**
         * Only the title goes into the arguments. The block then runs on the new instance, so the
         * caller can set clickListener before the sheet is shown.
         */
        fun newInstance(title: String, context: Context, block: DialogModeChangeConfirm.() -> Unit): DialogModeChangeConfirm =
            DialogModeChangeConfirm().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                }
                block()
            }

        /** A confirm sheet with a title, an explanation and the confirm button's text. */
        @JvmStatic
        fun createModeChangeConfirm(title: String, subTitle: String, confirmTxt: String): DialogModeChangeConfirm =
            DialogModeChangeConfirm().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("subTitle", subTitle)
                    putString("confirmTxt", confirmTxt)
                }
            }
    }

    /**
     * Kept as a plain field rather than in arguments. When it is null, the confirm button just
     * dismisses.
     */
    var clickListener: View.OnClickListener?=null

    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogModeChangeConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogModeChangeConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key leaves the text defined in the layout unchanged.
        arguments?.getString("title")?.let {
            binding.tvTitle.text = it
        }
        arguments?.getString("subTitle")?.let {
            binding.tvContent.text = it
        }
        arguments?.getString("confirmTxt")?.let {
            binding.btnConfirm.text = it
        }
        binding.btnCancle.setOnClickListener {
            dismiss()
        }
        // Forward the confirm click to the caller's listener, then close the sheet
        binding.btnConfirm.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }
    }

}
