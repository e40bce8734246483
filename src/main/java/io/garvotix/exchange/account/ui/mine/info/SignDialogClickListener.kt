package io.garvotix.exchange.account.ui.mine.info

import android.view.View

/**
 * Buttons of the signature sheet: 0 closes it, 1 saves the signature typed.
 */
class SignDialogClickListener(val dialog: DialogSetSignFragment, val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> dialog.dismiss()
            else -> dialog.viewModel.postDeclaration(dialog.binding.edSign.text.toString().trim())
        }
    }
}
