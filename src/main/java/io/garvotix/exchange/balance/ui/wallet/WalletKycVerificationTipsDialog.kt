/*
 * Shows a cancelable bottom-sheet tip whose text comes from the "content" argument set by
 * newInstance; its single button only dismisses it.
 */
package io.garvotix.exchange.balance.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogWithdrawKycVerificationLayoutBinding

class WalletKycVerificationTipsDialog : BaseNoDragBottomSheetDialogFragment() {

    lateinit var binding: DialogWithdrawKycVerificationLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWithdrawKycVerificationLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a back press or a tap outside the sheet dismiss it.
        this.isCancelable = true

        arguments?.let { bundle ->
            bundle.getString("content")?.let {
                binding.tvContent.text = it
            }
        }

        binding.mbtGo.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /** A mode value the click dispatcher reads; always 0. */
        const val FACTORY = 0

        /**
         * Stores the text in the arguments bundle under "content", so it survives fragment
         * recreation, unlike a constructor parameter.
         */
        fun newInstance(content: String?): WalletKycVerificationTipsDialog {
            val dialog = WalletKycVerificationTipsDialog()
            val bundle = Bundle()
            bundle.putString("content", content)
            dialog.arguments = bundle
            return dialog
        }
    }
}
