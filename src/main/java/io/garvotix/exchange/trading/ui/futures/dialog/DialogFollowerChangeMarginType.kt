/*
 * Builds this bottom sheet's view binding by hand: onCreateView inflates the layout, checks that
 * the cancel button, OK button and title exist, and stores the binding that onViewCreated then
 * uses to attach dismiss listeners to both buttons.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogConfirmFollowerChangeMarginTypeBinding

class DialogFollowerChangeMarginType : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogConfirmFollowerChangeMarginTypeBinding
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_confirm_follower_change_margin_type, group, false)
        // id always holds the view currently being checked, so the exception below names the first
        // required child that is missing.
        var id = R.id.mbt_cancel
        val mbtCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_cancel)
        if (mbtCancel != null) {
            id = R.id.mbt_ok
            val mbtOk = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_ok)
            if (mbtOk != null) {
                id = R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                    // The layout root must be a LinearLayout; the title is required to exist but
                    // is not kept in the binding.
                    val layout = view as LinearLayout
                    binding = DialogConfirmFollowerChangeMarginTypeBinding(layout, mbtCancel, mbtOk)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // binding is lateinit and assigned only on the success path of onCreateView, so this
        // relies on that call having returned normally.
        binding.mbtOk.setOnClickListener(DismissClickListener(this, 0))
        binding.mbtCancel.setOnClickListener(DismissClickListener(this, 1))
    }
}
