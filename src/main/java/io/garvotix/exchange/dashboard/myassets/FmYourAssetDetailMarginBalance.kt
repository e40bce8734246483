/*
 * Shows the margin account figures of one asset passed in through the fragment arguments: the
 * dollar notional as a colored total, then collateral, borrowing and interest, each followed by
 * the asset code. Two help buttons each start ProHelperActivity with a different help URL extra.
 * All values are filled once in onViewCreated, after onCreateView has inflated the binding.
 */
package io.garvotix.exchange.dashboard.myassets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmYourAssetDetailMarginBalanceBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.math.RoundingMode

class FmYourAssetDetailMarginBalance : BaseFragment() {
    lateinit var binding: FmYourAssetDetailMarginBalanceBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmYourAssetDetailMarginBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ibAbout.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ProHelperActivity::class.java
                ).apply {
                    putExtra(ProHelperActivity.EXTRA_URL, WebViewConstants.HELP_MARGIN)
                })
        }
        binding.ibRight.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ProHelperActivity::class.java
                ).apply {
                    putExtra(ProHelperActivity.EXTRA_URL, WebViewConstants.HELP_COLLATERAL)
                })
        }
        // The arguments must hold an Assets under the "asset" key; without it the cast throws
        // before any text is set.
        val assets = arguments?.get("asset") as Assets
        val value = DecimalUtil.getSafeBigDecimal(assets.marginAccount.notional.toString())
        // Positive notionals below one cent show as the minimum "$0.01" instead of truncating to
        // zero, so 0.004 displays as $0.01.
        if (value.toDouble() < 0.01 && value.toDouble() > 0) {
            binding.tvTotal.text = "$0.01"
        } else {
            // DOWN truncates toward zero rather than rounding, so 12.349 shows as $12.34 and
            // -12.349 as $-12.34.
            var notional = "$" + value.setScale(2, RoundingMode.DOWN).toPlainString()
            binding.tvTotal.text = notional
        }
        var collateral = DecimalUtil.effectiveNumber(assets.marginAccount.collateral.toString()) + " " + assets.assetCode
        binding.tvCollateral.text = collateral
        var borrowingAmount = DecimalUtil.effectiveNumber(assets.marginAccount.borrowingAmount.toString()) + " "+ assets.assetCode
        binding.tvBorrow.text = borrowingAmount
        var interestAmount = DecimalUtil.effectiveNumber(assets.marginAccount.interestAmount.toString()) + " " + assets.assetCode
        binding.tvInterests.text = interestAmount
        // Colors follow the sign of the raw Double notional, not the displayed text. A negative
        // value marks both total and borrowing red, a positive one makes the total green with
        // neutral borrowing, and exactly zero leaves both neutral. The fragment must be attached
        // to a context here, or the !! throws.
        if (assets.marginAccount.notional < 0) {
            binding.tvTotal.setTextColor(context?.getColor(R.color.theme_red)!!)
            binding.tvBorrow.setTextColor(context?.getColor(R.color.theme_red)!!)
        } else if (assets.marginAccount.notional > 0) {
            binding.tvTotal.setTextColor(context?.getColor(R.color.theme_green)!!)
            binding.tvBorrow.setTextColor(context?.getColor(R.color.x_text_03)!!)
        } else {
            binding.tvTotal.setTextColor(context?.getColor(R.color.x_text_03)!!)
            binding.tvBorrow.setTextColor(context?.getColor(R.color.x_text_03)!!)
        }
    }

    companion object
}
