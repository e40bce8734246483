/*
 * Log-out confirmation dialog. Cancel closes it. Confirm closes it and then runs callback, which
 * the caller sets before showing it.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import io.garvotix.exchange.databinding.DialogLogOutBinding

/**
 * Asks before logging out. [callback] runs when the user confirms; cancelling only closes.
 */
class LogOutDialogFragment : DialogFragment() {

    lateinit var binding: DialogLogOutBinding
    /**
     * Left null, confirming just closes the dialog.
     */
    var callback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLogOutBinding.inflate(inflater, container, false)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // dismiss comes first, so the callback runs while the dialog is already going away.
            dismiss()
            callback?.invoke()
        }
        return binding.root
    }
}
