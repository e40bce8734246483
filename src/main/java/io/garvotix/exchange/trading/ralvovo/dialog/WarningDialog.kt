package io.garvotix.exchange.trading.ralvovo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.auth.session.UserSession
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogWarningLayoutBinding

/**
 * A warning to confirm before a copy-trading operation, with "do not remind me again".
 * onResultListener receives the dialog, whether it was confirmed and whether the box was ticked.
 */
class WarningDialog : BaseDialogFragment() {

    lateinit var binding: DialogWarningLayoutBinding

    var onResultListener: ((dialog: WarningDialog, result: Boolean, isAgain: Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogWarningLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleRes = arguments?.getInt(KEY_TITLE) ?: 0
        if (titleRes != 0) binding.tvTitle.setText(titleRes)
        binding.tvContent.text = arguments?.getString(KEY_MESSAGE).orEmpty()
        binding.btnCancel.setOnClickListener { finish(false) }
        binding.btnConfirm.setOnClickListener { finish(true) }
    }

    private fun finish(result: Boolean) {
        onResultListener?.invoke(this, result, binding.cbAgain.isChecked)
        dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_TITLE = "titleRes"
        const val KEY_MESSAGE = "message"

        fun newInstance(@StringRes titleRes: Int, message: String?): WarningDialog = WarningDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_TITLE, titleRes)
                putString(KEY_MESSAGE, message)
            }
        }
    }
}

/** Shows a WarningDialog with title and message; the dialog is returned to set its listener. */
inline fun <reified T : WarningDialog> FragmentManager.show(@StringRes titleRes: Int, message: String?): T? {
    val dialog = WarningDialog.newInstance(titleRes, message)
    dialog.show(this, T::class.java.simpleName)
    return dialog as? T
}

/**
 * Result of a WarningDialog: runs action when confirmed, and when "do not remind me again" was
 * ticked remembers that for alias so the warning can be skipped next time.
 */
fun Fragment.handleWaringMessage(action: () -> Unit, result: Boolean, isAgain: Boolean, message: String?, alias: String) {
    if (!result) return
    if (isAgain) UserSession.getAccountStorage().encode(alias, true)
    action()
}
