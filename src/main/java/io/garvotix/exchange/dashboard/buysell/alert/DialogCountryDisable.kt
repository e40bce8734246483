/*
 * A bottom sheet that only shows a fixed layout from DialogCountryDisableLayoutBinding; it reads
 * no arguments and returns no result to its caller.
 */
package io.garvotix.exchange.dashboard.buysell.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogCountryDisableLayoutBinding

class DialogCountryDisable : BaseBottomSheetDialogFragment() {
    companion object {
    }

    lateinit var binding: DialogCountryDisableLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is created here and kept in the lateinit field, so onViewCreated must run
        // after this, as the fragment lifecycle guarantees.
        binding = DialogCountryDisableLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the button only closes the sheet.
        binding.btnEditeOrder.setOnClickListener {
            dismiss()
        }
    }
}
