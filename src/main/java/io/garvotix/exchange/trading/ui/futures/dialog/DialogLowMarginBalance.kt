/*
 * Shows a bottom sheet for a low futures margin balance with two buttons. Both buttons use
 * LowMarginBalanceClickListener, which receives this sheet and an integer that tells the buttons
 * apart: 0 for transfer and 1 for deposit.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFuturesLowMarginBinding

class DialogLowMarginBalance : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogFuturesLowMarginBinding

    companion object {
        /**
         * Transfer passes this value to the shared listener, and deposit passes 1.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container, because the fragment
        // attaches the returned root itself.
        binding = DialogFuturesLowMarginBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Transfer opens a USDT transfer from cash to futures, Deposit the deposit coin list; both
        // close the sheet.
        binding.btnTransfer.setOnClickListener(LowMarginBalanceClickListener(this, DEFAULT_VALUE))

        binding.btnDeposit.setOnClickListener(LowMarginBalanceClickListener(this, 1))
    }
}
