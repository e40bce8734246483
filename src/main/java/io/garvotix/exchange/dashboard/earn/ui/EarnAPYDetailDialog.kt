/*
 * Shows one earn product's estimated rate, a tip explaining whether that rate is simple or
 * compounded along with what the user has earned, and one row per balance tier. Everything it
 * shows comes from the InputData passed to instance, which is stored in the fragment's arguments
 * and read back in onViewCreated. Tier rows are plain views built in code and added to
 * layoutTiers.
 */
package io.garvotix.exchange.dashboard.earn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.databinding.DialogEarnApyDetailBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable

/**
 * The estimated APY of one earn product and, for tiered products, the rate of each balance tier.
 * With compounding the rates shown are the compounded ones.
 */
class EarnAPYDetailDialog : BaseDialogFragment() {

    private lateinit var binding: DialogEarnApyDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEarnApyDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        // Without input the dialog still closes, but nothing is filled in and the layout's own
        // texts stay.
        val input = arguments?.getSerializable(KEY_INPUT) as InputData? ?: return
        val product = input.product
        // Compounding applies only when the caller asks for it and the product allows it. A
        // compoundable product opened with isCompoundable false shows simple rates.
        val compound = input.isCompoundable && product.compoundable
        binding.tvApy.text = DecimalUtil.formatEstAprValue(if (compound) product.getMaxApy() else product.getMaxApr())
        binding.tvTips.text = getString(
            if (compound) R.string.dashboard_earn_apy_compound_tips else R.string.dashboard_earn_apy_simple_tips
        ) + "\n" + getString(R.string.dashboard_earn_apy_earning, input.earning)

        // Clearing first means a view that is created again does not repeat the tier rows.
        binding.layoutTiers.removeAllViews()
        val tiers = product.tieredSettings.orEmpty()
        tiers.forEachIndexed { index, tier ->
            val rate = if (compound) DecimalUtil.calCompoundEstApr(tier.tieredRewardRatio) else tier.tieredRewardRatio
            // An open-ended top tier has no maximum. For example, with tiers 0 to 1000 and then
            // 1000 with an empty maximum, the second tier gets the "from minimum" label.
            val range = if (index == tiers.lastIndex && tier.tieredMaxBalanceAmount.isEmpty()) {
                getString(R.string.dashboard_earn_apy_tier_last, tier.tieredMinBalanceAmount, tier.tieredBalanceUnit)
            } else {
                getString(R.string.dashboard_earn_apy_tier_row, tier.tieredMinBalanceAmount, tier.tieredMaxBalanceAmount, tier.tieredBalanceUnit)
            }
            addRow(range, DecimalUtil.formatEstAprValue(rate))
        }
    }

    private fun addRow(label: String, value: String) {
        // The label takes the remaining width (weight 1) and the rate keeps its own width, so the
        // rates line up on the right.
        val row = LinearLayout(requireContext())
        row.orientation = LinearLayout.HORIZONTAL
        val left = TextView(requireContext())
        left.text = label
        left.textSize = 13f
        val right = TextView(requireContext())
        right.text = value
        right.textSize = 13f
        row.addView(left, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(right, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An 8 dp gap is converted to pixels, so it is 16 px at density 2.0.
        params.topMargin = (8 * resources.displayMetrics.density).toInt()
        binding.layoutTiers.addView(row, params)
    }

    /** The product, what the user has earned on it so far and whether compounding is on. */
    data class InputData(val product: Product, val earning: String, val isCompoundable: Boolean) : Serializable

    companion object {
        private const val KEY_INPUT = "input"

        /**
         * Passing the input through arguments lets the framework restore it when the dialog is
         * recreated.
         */
        fun instance(input: InputData): EarnAPYDetailDialog {
            val dialog = EarnAPYDetailDialog()
            dialog.arguments = Bundle().apply { putSerializable(KEY_INPUT, input) }
            return dialog
        }
    }
}
