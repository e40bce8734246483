package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.register.reset.ClickDispatcher
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogBuyCryptoLockedTipsLayoutBinding

/**
 * Explains why crypto bought by card stays locked for a while before it can be withdrawn. The
 * button closes the sheet.
 */
class BuyCryptoLockedTipsDialog : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogBuyCryptoLockedTipsLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBuyCryptoLockedTipsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(ClickDispatcher(this, 25))
    }

    companion object
}
