/*
 * Inflates the register-complete dialog layout, checks that every expected child view is present,
 * and builds the binding from the root and the four clickable views. Once the view exists, the
 * three task rows and the complete button each get a RegisterCompleteClickListener holding this
 * dialog and an index from 0 to 3. On dismissal the dialog clears the shared WindowDialogManager's
 * registerSheet slot, but only if it still holds this instance, and then removes the
 * RegisterComplete window entry. Because binding is set only in onCreateView, onViewCreated
 * depends on onCreateView having returned normally.
 */
package io.garvotix.exchange.home.ui.nup.alert

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

import io.garvotix.exchange.databinding.DialogRegisterCompleteAlertDialogBinding
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType

import app.alert.WindowDialogManager
import app.alert.listeners.RegisterCompleteClickListener

class RegisterCompleteAlertDialog : BaseAlertDialog() {

    /**
     * Assigned only after every required view is found; reading it before onCreateView finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogRegisterCompleteAlertDialogBinding

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Passing false leaves the view unattached; group only supplies layout params, and the
        // returned view is attached by the dialog framework.
        val view = inflater.inflate(R.layout.dialog_register_complete_alert_dialog, group, false)
        // Each required child view is checked in turn; missingId holds the id of the first one not found
        var missingId = R.id.bg_deposit
        // Each return@run leaves the block with missingId still naming the view that failed, so
        // control falls through to the throw; only a full pass reaches return root. For example,
        // if iv_icon is absent, missingId was set to R.id.iv_icon just before its check, and the
        // exception names that resource.
        run {
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.bg_deposit) == null) return@run
            missingId = R.id.bg_kyc_auth
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.bg_kyc_auth) == null) return@run
            missingId = R.id.bg_receive_award
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.bg_receive_award) == null) return@run
            missingId = R.id.iv_icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon) == null) return@run
            missingId = R.id.iv_kyc_auth_icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_kyc_auth_icon) == null) return@run
            missingId = R.id.iv_receive_award_icon
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_receive_award_icon) == null) return@run
            missingId = R.id.layout_deposit
            val layoutDeposit = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_deposit)
                ?: return@run
            // A layout whose root is not a LinearLayoutCompat fails here with ClassCastException
            // rather than the missing-view error.
            val root = view as LinearLayoutCompat
            missingId = R.id.layout_kyc_auth
            val layoutKycAuth = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_kyc_auth)
                ?: return@run
            missingId = R.id.layout_receive_award
            val layoutReceiveAward = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_receive_award)
                ?: return@run
            missingId = R.id.mbt_complete
            val mbtComplete = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_complete)
                ?: return@run
            missingId = R.id.siv_arrow_right_bg
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.siv_arrow_right_bg) == null) return@run
            missingId = R.id.siv_arrow_right_bg2
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.siv_arrow_right_bg2) == null) return@run
            missingId = R.id.siv_arrow_right_bg3
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.siv_arrow_right_bg3) == null) return@run
            missingId = R.id.tv_deposit_subtitle
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_deposit_subtitle) == null) return@run
            missingId = R.id.tv_deposit_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_deposit_title) == null) return@run
            missingId = R.id.tv_kyc_auth_subtitle
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_kyc_auth_subtitle) == null) return@run
            missingId = R.id.tv_kyc_auth_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_kyc_auth_title) == null) return@run
            missingId = R.id.tv_receive_award_subtitle
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_receive_award_subtitle) == null) return@run
            missingId = R.id.tv_receive_award_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_receive_award_title) == null) return@run
            // Only the root and the four clickable views are stored; the other views are checked
            // for presence but not kept.
            binding = DialogRegisterCompleteAlertDialogBinding(root, layoutDeposit, layoutKycAuth,
                layoutReceiveAward, mbtComplete)
            return root
        }
        // Converts the int id into its full resource name so the message names the view rather
        // than a number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The identity check keeps a different dialog stored in registerSheet from being cleared
        // when this one is dismissed.
        if (WindowDialogManager.instance.registerSheet === this) WindowDialogManager.instance.registerSheet = null
        // The window entry is removed whether or not registerSheet was cleared.
        WindowDialogManager.instance.removeWindow(WindowType.RegisterComplete)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view,bundle)
        // Indices 0, 1 and 2 go to the deposit, KYC and award rows, and 3 goes to the complete
        // button.
        binding.apply {
            layoutDeposit.setOnClickListener(RegisterCompleteClickListener(this@RegisterCompleteAlertDialog,0))
            layoutKycAuth.setOnClickListener(RegisterCompleteClickListener(this@RegisterCompleteAlertDialog,1))
            layoutReceiveAward.setOnClickListener(RegisterCompleteClickListener(this@RegisterCompleteAlertDialog,2))
            //完成
            mbtComplete.setOnClickListener(RegisterCompleteClickListener(this@RegisterCompleteAlertDialog,3))
        }
    }
}
