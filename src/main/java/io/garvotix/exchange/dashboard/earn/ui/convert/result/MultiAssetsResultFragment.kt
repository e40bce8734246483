/*
 * Shows the outcome of a two-asset Earn deposit from the serialized InputData in the fragment
 * arguments, switching between success and failure layouts and filling in amounts, estimated total
 * value, APY, redemption and distribution periods. On success with a product, it embeds
 * NewEarnBalanceFragment in fm_content, built from the first deposit entry's two assets and the
 * matching balance. It also chooses the KYC tip and APY title from the user's KYC level and days
 * since joining Earn, and turns the contact phrase in the failure tip into a clickable span. The
 * binding set in onCreateView backs every view access in onViewCreated.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import com.chad.library.adapter.base.SharedClickListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmMultiAssetResultLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import app.auth.session.UserSession
import app.bind.callback.TypedClickableSpan

class MultiAssetsResultFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FmMultiAssetResultLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmMultiAssetResultLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no entry, inputData is null and the whole run block is skipped, but
        // the contact tip and click listeners below are still set.
        val inputData = arguments?.getSerializable("inputData") as EarnResultActivity.InputData?

        inputData?.run {
            if (result) {
                UIUtils.makeGone(binding.viewStatus)
                UIUtils.makeVisibility(binding.layoutSuccessBtn)
                UIUtils.makeVisibility(binding.layoutNewBalance)

                // The embedded balance view needs the product, so a success without one shows no
                // balance fragment; earning falls back to "0" when no balance entry's asset
                // matches the product asset, compared case-insensitively.
                if (opportunityProduct != null) {
                    // Index 0 of the first deposit entry's multipleAssets is taken as the Kava
                    // amount and index 1 as the USDX amount; a null list throws, as does a list
                    // with fewer than two entries.
                    val kavaUsdxInputData = NewEarnBalanceFragment.KavaUsdxInputData(
                        baseAssets = opportunityProduct.baseAssets,
                        earning = balanceList?.find {
                            it.product.asset.equals(opportunityProduct.asset, true)
                        }?.product?.earning ?: "0",
                        kavaPrice = opportunityEntity?.opportunityAsset?.price ?: "0",
                        usdxPrice = opportunityProduct.usdxPrice ?: "0",
                        transactionKavaAmount = depositParamList[0].multipleAssets!![0].amount,
                        transactionUsdxAmount = depositParamList[0].multipleAssets!![1].amount,
                    )
                    val fragment = NewEarnBalanceFragment()
                    fragment.arguments = Bundle().apply {
                        putSerializable("kavaUsdxInputData", kavaUsdxInputData)
                    }

                    childFragmentManager.beginTransaction().add(R.id.fm_content, fragment).commit()
                }

            } else {
                // Failure path: status text turns red and the try-again button and contact-us
                // layout are shown instead of the success buttons.
                binding.tvStatus.text = getString(R.string.bsc_convert_result_status_failed)
                binding.tvStatus.setTextColor(resources.getColor(R.color.theme_red, null))
                UIUtils.makeGone(binding.viewStatus)
                UIUtils.makeVisibility(binding.mbtTryAgain)
                UIUtils.makeVisibility(binding.layoutFailedContactUs)

            }

            binding.tvAsset1Amount.text =
                "${depositParamList[0].multipleAssets!![0].amount} ${depositParamList[0].multipleAssets!![0].asset}"
            binding.tvAsset2Amount.text =
                "${depositParamList[0].multipleAssets!![1].amount} ${depositParamList[0].multipleAssets!![1].asset}"
            binding.tvYieldGeneratorValue.text = opportunityProduct?.productName
            // Total is price times amount for each asset, summed, formatted with 2 as the scale
            // argument; for example price 2 with amount 10 plus USDX price 1 with amount 5 gives
            // 25. A missing price counts as "0", dropping that asset's share.
            val convertedValue = DecimalUtil.formatValue(
                DecimalUtil.mul(
                    opportunityEntity?.opportunityAsset?.price ?: "0",
                    depositParamList[0].multipleAssets!![0].amount
                ) +
                        DecimalUtil.mul(
                            opportunityProduct?.usdxPrice ?: "0",
                            depositParamList[0].multipleAssets!![1].amount
                        ), 2
            )
            // Prefixes an approximate sign and a dollar sign to the formatted total.
            binding.tvTotalTransactionValue.text = "\u2248 $$convertedValue"
            binding.tvApy.text = DecimalUtil.formatEstAprValue(opportunityProduct?.annualizedReturn)

            // Compared as BigDecimal, so "2" takes the plural unit while "1" and "1.0" both take
            // the singular.
            val regularRedemptionDaysUnit =
                if (DecimalUtil.getSafeBigDecimal(opportunityProduct?.regularRedemptionDays) > BigDecimal.ONE) {
                    getString(R.string.app_staking_days).lowercase()
                } else {
                    getString(R.string.app_staking_day).lowercase()
                }
            binding.tvUnboundingPeriodValue.text =
                "${opportunityProduct?.regularRedemptionDays} $regularRedemptionDaysUnit"

            // Here only a frequency above 1 takes the plural unit, so exactly 1 reads as singular.
            // Zero or unparsable values take the singular too.
            val distributionFrequencyUnit =
                if (DecimalUtil.getSafeDouble(opportunityProduct?.distributionFrequency) > 1) {
                    getString(R.string.app_staking_days).lowercase()
                } else {
                    getString(R.string.app_staking_day).lowercase()
                }
            binding.tvInterestPaymentPeriodValue.text =
                "${opportunityProduct?.distributionFrequency} $distributionFrequencyUnit"

            // Whole days since the user first joined Earn
            val currentDate = System.currentTimeMillis()
            // Integer division truncates, so a join 7.9 days ago counts as 7 and still falls
            // inside the one-week window.
            val dayInterval =
                (currentDate - UserSession.instance.user.initEarnDate) / TimeUnit.DAYS.toMillis(1)
            // Day 7 is inclusive; day 8 onward is outside the window.
            val isEarnJoinInOneWeek = dayInterval <= 7

            // Only users below KYC level 3 see a tip: inside the window it shows the day count
            // with the compound APR title, after it the product's max APY with the current
            // estimate title. Level 3 and above only get the compound APR title.
            if (UserSession.getUserKyc().kycLevel < 3) {
                if (isEarnJoinInOneWeek) {
                    UIUtils.makeVisibility(binding.layoutNotKycFirstTime)
                    binding.tvNotKycInWindow.text =
                        getString(R.string.app_dashboard_earn_not_kyc_first_time_tip_s, "$dayInterval")
                    binding.tvApyTitle.text =
                        getString(R.string.app_earn_compound_est_apr)
                } else {
                    UIUtils.makeVisibility(binding.layoutNotKycAfter7Days)
                    binding.tvNotKycOutWindow.text = getString(
                        R.string.app_dashboard_earn_not_kyc_after_7_days_tip,
                        opportunityProduct?.getMaxApy() ?: "0"
                    )
                    binding.tvApyTitle.text =
                        getString(R.string.app_dashboard_earn_current_est)
                }
            } else {
                binding.tvApyTitle.text =
                    getString(R.string.app_earn_compound_est_apr)
            }
        }

        // Built whatever the result, since tvContactUs belongs to the failure layout shown above.
        val resultFaildTip =
            getString(R.string.bsc_convert_result_faild_tips1)
        val highTips =
            getString(R.string.bsc_convert_result_faild_tips_contact)

        // If the contact phrase is absent from the tip, plain text is shown with no link.
        if (resultFaildTip.contains(highTips)) {
            val textColor = resources.getColor(R.color.theme_color, null)
            val spannableString = SpannableStringUtil.applayColor(
                resultFaildTip,
                highTips,
                textColor
            )
            // Span covers only the first occurrence of the phrase, matching where the colour is
            // applied.
            val index = resultFaildTip.indexOf(highTips)
            spannableString.setSpan(
                TypedClickableSpan(this, 9),
                index,
                index + highTips.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvContactUs.text = spannableString
            // Without LinkMovementMethod the clickable span would not receive taps.
            binding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvContactUs.text = resultFaildTip
        }

        binding.mbtViewAssets.setOnClickListener(MultiAssetsResultClickListener(this, 0))
        // inputData is passed even when null, so the listener gets whatever the arguments held.
        binding.mbtEarnMore.setOnClickListener(SharedClickListener(15, this, inputData))
        binding.mbtTryAgain.setOnClickListener(MultiAssetsResultClickListener(this, 1))
    }

    companion object {

    }
}
