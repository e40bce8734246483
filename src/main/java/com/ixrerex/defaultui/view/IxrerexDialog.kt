/*
 * Builds and shows a two-button alert whose buttons route to a DialogAction's onPositive or
 * onNegative, dismissing the dialog first.
 */
package com.ixrerex.defaultui.view

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.observer.IxrerexDialogClickListener

/** The scan's yes/no dialogs. */
object IxrerexDialog {

    /** What the dialog's two buttons do. */
    interface DialogAction {
        fun onPositive()

        fun onNegative()
    }

    /**
     * setCancelable(false) keeps Back and outside taps from closing it, so the user must pick a
     * button; the returned dialog is already showing.
     */
    fun show(context: Context, title: String, message: String, positive: String, negative: String, action: DialogAction): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positive, IxrerexDialogClickListener(action, 0))
            .setNegativeButton(negative, IxrerexDialogClickListener(action, 1))
            .show()

    /** The positive button was pressed. */
    @JvmStatic
    fun onPositiveClick(action: DialogAction, dialog: DialogInterface, which: Int) {
        // Dismissed before the action runs, so the action starts with the dialog closed.
        dialog.dismiss()
        action.onPositive()
    }

    /** The negative button was pressed. */
    @JvmStatic
    fun onNegativeClick(action: DialogAction, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        action.onNegative()
    }
}
