package io.garvotix.exchange.dashboard.p2p.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.p2p.P2PAdvParams
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderSideEnum
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.databinding.DialogP2pAmountFilterLayoutBinding
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher

class P2PAmountFilterDialogFragment : BaseNoDragBottomSheetDialogFragment() {

    val p2pViewModel: P2PViewModel by lazy {
        ViewModelProvider(requireActivity()).get(P2PViewModel::class.java)
    }

    lateinit var binding: DialogP2pAmountFilterLayoutBinding

    /** Told when the sheet closes, e.g. to turn the opener's arrow back. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    val orderSide: P2POrderSideEnum by lazy {
        // A missing argument, or one that is not this enum, falls back to BUY.
        arguments?.getSerializable("orderSide") as? P2POrderSideEnum ?: P2POrderSideEnum.BUY
    }

    val avaParams: P2PAdvParams? by lazy {
        arguments?.getParcelable<P2PAdvParams>("avaParams")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogP2pAmountFilterLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // SELL prefills the sell amount. BUY, which is also the default side, prefills the buy amount. Without
        // params the field starts empty.
        if (orderSide == P2POrderSideEnum.SELL) {
            binding.tvTitle.text = getString(R.string.app_want_sell)
            binding.etInput.setText(avaParams?.sellAmount ?: "")
        } else {
            binding.tvTitle.text = getString(R.string.app_want_buy)
            binding.etInput.setText(avaParams?.buyAmount ?: "")
        }
        // USD is shown when there are no params or no fiat.
        binding.tvCurrency.text = avaParams?.fiat?.fiatCode ?: "USD"
        // The precision comes from the fiat's fiatPrecision, or 0 without params. The second watcher
        // added below also runs on every edit.
        binding.etInput.addTextChangedListener(
            DecimalInputTextWatcher(
                DecimalInputTextWatcher.Type.decimal,
                avaParams?.fiat?.fiatPrecision ?: 0
            )
        )

        binding.etInput.addTextChangedListener(DecimalInputWatcher())

        binding.mbtReset.setOnClickListener {
            // Reset sends an empty amount instead of skipping the update.
            p2pViewModel.updateP2pAmountFilterParams(avaParams, "", orderSide)
            dismiss()
        }

        binding.mbtConfirm.setOnClickListener {
            // The raw text is sent, so a blank field has the same effect as reset.
            p2pViewModel.updateP2pAmountFilterParams(avaParams, binding.etInput.text.toString(), orderSide)
            dismiss()
        }
    }

    companion object
}
