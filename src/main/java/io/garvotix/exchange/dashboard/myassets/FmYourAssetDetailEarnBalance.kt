/*
 * Shows one asset's earn-account balance. It uses the same argument and formatting pattern as the
 * cash screen, reading the Assets object under "asset" from the arguments. Here ibAbout calls
 * goMyAssetsEarnRedeemFragment, and ibRight calls goTransfer with OUT_EARN_TO_SPOT. The binding
 * made in onCreateView must exist before onViewCreated runs.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmYourAssetDetailEarnBalanceBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

class FmYourAssetDetailEarnBalance : BaseFragment() {

    /**
     * Assigned in onCreateView; as it is lateinit, any read before that throws.
     */
    private lateinit var binding: FmYourAssetDetailEarnBalanceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmYourAssetDetailEarnBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ibAbout.setOnClickListener {
            arguments?.let {
                val asset = it.get("asset") as Assets
                goMyAssetsEarnRedeemFragment(asset)
            }
        }

        var balance: BigDecimal

        // Precondition: arguments hold an Assets under "asset", which newInstance must be given.
        val asset = arguments?.get("asset") as Assets

        balance = DecimalUtil.getSafeBigDecimal(asset.earnAccount.notional.toString())
        // Positive balances below one cent are shown as the smallest displayable amount
        if (balance.toDouble() < 0.01 && balance.toDouble() > 0.0)
            // Example: 0.009 shows $0.01, and 5.678 goes to the else branch, cut toward zero to
            // $5.67.
            binding.tvTotal.text = "$0.01"
        else
            binding.tvTotal.text = "$" + balance.setScale(2, RoundingMode.DOWN).toPlainString()

        binding.tvAmount.text = "${DecimalUtil.effectiveNumber(asset.earnAccount.amount.toString())} ${asset.assetCode}"

        binding.ibRight.setOnClickListener {
            arguments?.let {
                // This shadows the outer asset and is re-read from arguments on each tap.
                val asset = it.get("asset") as Assets
                goTransfer(asset, Transfer.OUT_EARN_TO_SPOT)
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle? = null) =
            FmYourAssetDetailEarnBalance().apply {
                args?.let {
                    arguments = it
                }
            }
    }

}
