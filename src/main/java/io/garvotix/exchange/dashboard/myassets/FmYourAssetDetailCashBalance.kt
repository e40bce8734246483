/*
 * Shows one asset's cash-account balance. The fragment reads an Assets object from its arguments
 * under "asset" to fill the total and amount texts, and its two buttons read that object again
 * when tapped to call goTransfer. The binding made in onCreateView must exist before onViewCreated
 * touches any view.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmYourAssetDetailCashBalanceBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

class FmYourAssetDetailCashBalance : BaseFragment() {

    /**
     * Assigned in onCreateView; as it is lateinit, any read before that throws.
     */
    private lateinit var binding: FmYourAssetDetailCashBalanceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmYourAssetDetailCashBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ibAbout.setOnClickListener {
            arguments?.let {
                // Read from arguments at tap time rather than reusing the value below, so the tap
                // acts on whatever Bundle the fragment holds then.
                val asset = it.get("asset") as Assets
                goTransfer(asset, Transfer.TIN_OUT_CASH)
            }
        }

        binding.ibRight.setOnClickListener {
            arguments?.let {
                val asset = it.get("asset") as Assets
                goTransfer(asset, Transfer.OUT_CASH_TO_SPOT)
            }
        }

        var balance: BigDecimal

        // Precondition: arguments hold an Assets under "asset", which newInstance must be given.
        val asset = arguments?.get("asset") as Assets

        balance = DecimalUtil.getSafeBigDecimal(asset.cashAccount.notional.toString())
        // Positive balances below one cent are shown as the smallest displayable amount
        if (balance.toDouble() < 0.01 && balance.toDouble() > 0.0)
            // Example: 0.004 lands here as $0.01, while 12.349 goes to the else branch and is cut,
            // not rounded, to $12.34.
            binding.tvTotal.text = "$0.01"
        else
            binding.tvTotal.text = "$" + balance.setScale(2, RoundingMode.DOWN).toPlainString()

        binding.tvAmount.text = "${DecimalUtil.effectiveNumber(asset.cashAccount.amount.toString())} ${asset.assetCode}"
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle? = null) =
            FmYourAssetDetailCashBalance().apply {
                args?.let {
                    arguments = it
                }
            }
    }

}
