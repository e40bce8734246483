/*
 * Fills the shared tips layout with the root warning and a single confirm button, whose click goes
 * to EarnClickDispatcher with code 23. Dismissing the dialog removes its Root entry from
 * WindowDialogManager.
 */
package io.garvotix.exchange.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alert.WindowDialogManager
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.activitys.BaseHomeDialogFragment
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher
import io.garvotix.exchange.databinding.DialogCoreTipsBinding
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType

/**
 * Warns that the device is rooted, so other apps may reach the app's data.
 */
class RootDeviceDialog : BaseHomeDialogFragment() {

    lateinit var binding: DialogCoreTipsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCoreTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.core_root_title)
        binding.tvMessage.setText(R.string.core_root_message)
        binding.btnConfirm.setText(R.string.core_tips_ok)
        // Code 23 selects this dialog's action in EarnClickDispatcher, as 21 and 22 do for the
        // welcome page and the cloned-space dialog.
        binding.btnConfirm.setOnClickListener(EarnClickDispatcher(this, 23))
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss on every dismiss call, so the Root window record is dropped
        // whenever the dialog closes this way.
        WindowDialogManager.instance.removeWindow(WindowType.Root)
    }
}
