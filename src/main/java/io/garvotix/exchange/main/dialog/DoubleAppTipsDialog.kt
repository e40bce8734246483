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
 * Warns that the app runs in a cloned app space, where another app can read its data. The
 * "don't remind me" box is saved when the dialog is closed.
 */
class DoubleAppTipsDialog : BaseHomeDialogFragment() {

    lateinit var binding: DialogCoreTipsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCoreTipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.core_double_app_title)
        binding.tvMessage.setText(R.string.core_double_app_message)
        binding.cbNoTips.visibility = View.VISIBLE
        binding.btnConfirm.setText(R.string.core_tips_ok)
        binding.btnConfirm.setOnClickListener(EarnClickDispatcher(this, 22))
    }

    override fun dismiss() {
        super.dismiss()
        WindowDialogManager.instance.removeWindow(WindowType.DoubleApp)
    }
}
