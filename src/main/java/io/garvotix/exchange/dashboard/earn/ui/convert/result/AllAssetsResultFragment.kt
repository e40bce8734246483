/*
 * Shows the outcome page of a deposit into several earn assets, filling in the status, asset
 * count, totals and weighted APY from the serialized input that newInstance stores. onViewCreated
 * reads the arguments, colors the status green or red, and reveals either the done button or the
 * contact and retry controls. Both buttons close the host activity. Totals count only balances
 * whose product is checked. Finally, when the failure tip contains the contact phrase, that phrase
 * is colored and made clickable.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.databinding.FmAllAssetResultLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import app.bind.callback.TypedClickableSpan
import java.math.BigDecimal

class AllAssetsResultFragment : BaseFragment() {

    /**
     * Filled from the arguments in onViewCreated. When it stays null, only the buttons and the
     * contact tip are set up.
     */
    var inputData: EarnResultActivity.InputData? = null
    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FmAllAssetResultLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmAllAssetResultLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast targets a nullable type, so a missing key leaves inputData null instead of
        // throwing.
        inputData = arguments?.getSerializable("inputData") as EarnResultActivity.InputData?
        inputData?.let {
            if (it.result) {
                binding.tvStatus.text = getString(R.string.bsc_convert_result_status_completed)
                binding.tvStatus.setTextColor(
                    resources.getColor(
                        R.color.theme_green,
                        null
                    )
                )
                UIUtils.makeVisibility(binding.mbtDone)
            } else {
                binding.tvStatus.text = getString(R.string.bsc_convert_result_status_failed)
                binding.tvStatus.setTextColor(
                    resources.getColor(
                        R.color.theme_red,
                        null
                    )
                )
                UIUtils.makeVisibility(binding.layoutFailedContactUs)
                UIUtils.makeVisibility(binding.mbtTryAgain)
            }

            //资产数量与参数填充
            binding.tvPayAssetNum.text =
                it.depositParamList.size.toString() + " " + getString(R.string.app_earn_assets_unit)

            // Only checked products count. With a null balanceList, the total and APY labels keep
            // their layout text.
            val balanceList =
                it.balanceList?.filter { balanceProduct -> balanceProduct.product.isChecked }
            // The result of totalUsdtValue is wrapped in a BigDecimal before USD formatting. The
            // weighted APY also depends on whether compounding is on.
            balanceList?.let { filterBalanceList ->
                val totalValue =
                    BigDecimal(EarnRewardCalculator.totalUsdtValue(filterBalanceList.toMutableList()))
                binding.tvTotalDepositValue.text = BuySellFormat.formatUsd(totalValue)
                binding.tvAvgEstApyValue.text =
                    DecimalUtil.formatPercentValue(
                        EarnRewardCalculator.weightedApy(
                            filterBalanceList.toMutableList(),
                            it.isCompoundable
                        )
                    )
            }
            // The assets can differ in these terms, so one shared label replaces per-product
            // values.
            binding.tvYieldGeneratorValue.text = getString(R.string.app_dashboard_earn_multiple)
            binding.tvUnboundingPeriodValue.text = getString(R.string.app_dashboard_earn_multiple)
            binding.tvInterestPaymentPeriodValue.text = getString(R.string.app_dashboard_earn_multiple)

            binding.tvCompoundModeValue.text =
                getString(if (it.isCompoundable) R.string.app_dashboard_earn_active else R.string.app_dashboard_earn_inactive)

        }

        //点击
        binding.tvAvgEstApyValue.setOnClickListener { }
        binding.mbtDone.setOnClickListener { activity?.finish() }
        binding.mbtTryAgain.setOnClickListener { activity?.finish() }

        //失败文案
        val tips = getString(R.string.bsc_convert_result_faild_tips1)
        val contactUS = getString(R.string.bsc_convert_result_faild_tips_contact)
        // Matching is case-sensitive. If the contact phrase is missing, the tip is shown as plain
        // text with no link.
        if (tips.contains(contactUS, false)) {
            //设置颜色
            val contact =
                SpannableStringUtil.applayColor(tips, contactUS, resources.getColor(R.color.theme_color, null))
            // The clickable span covers exactly the phrase, and only its first occurrence. For
            // example, a phrase starting at index 20 with length 10 spans 20 to 30.
            val startIndex = tips.indexOf(contactUS, 0, false)
            contact.setSpan(
                TypedClickableSpan(this, 7),
                startIndex,
                startIndex + contactUS.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvContactUs.text = contact
            // LinkMovementMethod is needed for clicks on the text to reach TypedClickableSpan.
            binding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvContactUs.text = tips
        }


    }

    companion object {

        /**
         * Stores inputData under "inputData". A null value yields a page with no filled data.
         */
        fun newInstance(
            inputData: EarnResultActivity.InputData?
        ): AllAssetsResultFragment {
            val fragment = AllAssetsResultFragment()
            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putSerializable("inputData", inputData)
            fragment.arguments = args
            return fragment
        }
    }
}
