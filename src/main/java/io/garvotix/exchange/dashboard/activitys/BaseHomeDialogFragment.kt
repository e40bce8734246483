/*
 * Base for dialogs that the user cannot cancel and that set
 * WindowDialogManager.instance.suppressed to true while shown and back to false on dismiss.
 */
package io.garvotix.exchange.dashboard.activitys

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.alert.WindowDialogManager
import io.garvotix.exchange.base.ui.BaseDialogFragment

/**
 * Dialog 基类
 */
open class BaseHomeDialogFragment : BaseDialogFragment() {

    /**
     * Marked final so subclasses cannot drop the isCancelable = false setting.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun dismiss() {
        WindowDialogManager.instance.suppressed = false
        val focus = (dialog?.getCurrentFocus())
        // TextView also covers EditText, so a focused input field has its soft keyboard hidden
        // before the dialog closes.
        if (focus is TextView) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focus.windowToken, 0)
        }
        super.dismiss()
    }

    final override fun show(fragmentManager: FragmentManager, tag: String?) {
        super.show(fragmentManager, tag)
        WindowDialogManager.instance.suppressed = true
    }
}
