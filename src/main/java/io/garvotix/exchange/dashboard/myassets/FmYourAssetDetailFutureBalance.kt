/*
 * Shows one asset's futures-account balance. onViewCreated takes the Assets object from the
 * arguments under "asset" and writes the dollar total, the collateral and the position. It then
 * colors the total by the sign of the unrounded notional. The two buttons re-read the asset when
 * tapped and call goTransfer, one with IN_CASH_TO_FUTURE and one with OUT_FUTURE_TO_CASH. The
 * binding made in onCreateView must exist before onViewCreated runs.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmYourAssetDetailFutrueBalanceBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

class FmYourAssetDetailFutureBalance : BaseFragment() {

    /**
     * Assigned in onCreateView; as it is lateinit, any read before that throws.
     */
    private lateinit var binding: FmYourAssetDetailFutrueBalanceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmYourAssetDetailFutrueBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ibAbout.setOnClickListener {
            arguments?.let {
                val asset = it.get("asset") as Assets
                goTransfer(asset, Transfer.IN_CASH_TO_FUTURE)
            }
        }

        binding.ibRight.setOnClickListener {
            arguments?.let {
                val asset = it.get("asset") as Assets
                goTransfer(asset, Transfer.OUT_FUTURE_TO_CASH)
            }
        }

        var balance: BigDecimal

        // Precondition: arguments hold an Assets under "asset", which newInstance must be given.
        val asset = arguments?.get("asset") as Assets

        balance = DecimalUtil.getSafeBigDecimal(asset.futuresAccount.notional.toString())
        // Positive balances below one cent are shown as the smallest displayable amount
        if (balance.toDouble() < 0.01 && balance.toDouble() > 0.0)
            // Negative totals skip this branch: -3.456 is cut toward zero and shows as $-3.45, and
            // -0.004 shows as $0.00.
            binding.tvTotal.text = "$0.01"
        else
            binding.tvTotal.text = "$" + balance.setScale(2, RoundingMode.DOWN).toPlainString()

        // Unlike the total, these show amounts in the asset's own unit, with no dollar sign and no
        // one-cent floor.
        binding.tvCollateral.text = "${DecimalUtil.effectiveNumber(asset.futuresAccount.collateral.toString())} ${asset.assetCode}"
        binding.tvPosition.text = "${DecimalUtil.effectiveNumber(asset.futuresAccount.position.toString())} ${asset.assetCode}"

        // Total is colored by the sign of the notional value
        if (asset.futuresAccount.notional < 0) {
            // The color follows the raw notional, not the shown text: -0.004 reads $0.00 in red,
            // and 0.004 reads $0.01 in green.
            val color = context?.getColor(R.color.theme_red)
            binding.tvTotal.setTextColor(color!!)
        } else if (asset.futuresAccount.notional > 0) {
            val color = context?.getColor(R.color.theme_green)
            binding.tvTotal.setTextColor(color!!)
        } else {
            val color = context?.getColor(R.color.x_text_03)
            binding.tvTotal.setTextColor(color!!)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle? = null) =
            FmYourAssetDetailFutureBalance().apply {
                // When args is null, arguments stay unset, but onViewCreated needs them.
                args?.let {
                    arguments = it
                }
            }
    }

}
