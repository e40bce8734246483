/*
 * A dialog with one block of explanation text taken from its arguments, closed by either the close
 * icon or the OK button.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogEygFeeInformationBinding

/** Explains the yield generator of an earn product; the text comes in [DialogIntentKey.IK_HELPER]. */
class EYGFeeInformationDialog : BaseDialogFragment() {

    private lateinit var binding: DialogEygFeeInformationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEygFeeInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the key is missing, the text is empty instead of null.
        binding.tvContent.text = arguments?.getString(DialogIntentKey.IK_HELPER) ?: ""
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener { dismiss() }
    }
}
