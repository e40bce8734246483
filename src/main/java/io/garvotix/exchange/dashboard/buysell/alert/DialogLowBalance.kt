/*
 * A bottom sheet that tells the user their balance is too low. It reads a CashBalance from the
 * "cash" argument and the required amount as a string from "need". It shows the available amount
 * and the shortfall converted to USDT. Its two buttons are wired to LowBalanceClickListener, one
 * to open a deposit and one to fill in the maximum.
 */
package io.garvotix.exchange.dashboard.buysell.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.databinding.DialogSwapBalanceErrorLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil

class DialogLowBalance : BaseBottomSheetDialogFragment() {
    companion object {
    }

    lateinit var binding: DialogSwapBalanceErrorLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogSwapBalanceErrorLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cash = arguments?.getParcelable<CashBalance>("cash")
        // Without a "cash" argument the sheet shows the layout's default text and neither button
        // responds.
        cash?.run {
            val balanceContent = String.format(
                getString(R.string.bsc_low_balance_available),
                cashAccount.availableAmount,
                assetCode
            )
            binding.tvAvailable.text = balanceContent
            val content = resources.getString(R.string.bsc_low_balance_dialog_content, assetCode)
            binding.tvErrorContent.text = content

            // The shortfall is the required amount minus the available amount; a missing or
            // unparsable "need" is read through getSafeDouble. Example: a need of "150" with 100
            // available gives 50. With priceInUSDT 2 the text shows 100, formatted with precision
            // 2, followed by " USDT". The shortfall goes negative if the required amount is below
            // the available amount.
            val need = DecimalUtil.getSafeDouble(arguments?.getString("need", "0")) - cashAccount.availableAmount.toDouble()
            val needContent = resources.getString(
                R.string.bsc_low_balance_dialog_need,
                DecimalUtil.beautifulDouble(priceInUSDT.toDouble() * need, 2) + " USDT"
            )
            binding.tvErrorNeed.text = needContent
            // Mode 0 opens the deposit screen for this asset; mode 1 fills in the maximum amount
            // in the parent swap screen.
            binding.tvDeposit.setOnClickListener(LowBalanceClickListener(this@DialogLowBalance, this,0))
            binding.mbtUseMax.setOnClickListener(LowBalanceClickListener(this@DialogLowBalance, this,1))
        }
    }
}
