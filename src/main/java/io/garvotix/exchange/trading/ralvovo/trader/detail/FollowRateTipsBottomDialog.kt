/*
 * Shows a bottom sheet whose only wired control is the confirm button. Its clicks go to a
 * ClickHandler built with this dialog and the code 12.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.click.ClickHandler

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowRateTipsLayoutBinding

class FollowRateTipsBottomDialog : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogFollowRateTipsLayoutBinding
    /**
     * The binding is created here, so it may be used only from onViewCreated onward.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFollowRateTipsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirm = ClickHandler(this, 12)
        binding.mbtConfirm.setOnClickListener(confirm)
    }

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null even though it holds no values.
         */
        fun newInstance(): FollowRateTipsBottomDialog {
            val args = Bundle()
            val fragment = FollowRateTipsBottomDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
