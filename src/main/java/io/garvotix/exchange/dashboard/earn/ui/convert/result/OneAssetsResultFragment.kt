/*
 * Shows the outcome of a single-asset earn deposit, built from the Serializable input that
 * instance() stores under the "inputData" argument key. onViewCreated reads that input once and
 * drives the whole screen. It sets a green completed or red failed status, with the matching
 * buttons. On success it adds a NewEarnBalanceFragment child. It then fills the deposit summary,
 * lockup and payout periods, and the estimated APY, and picks a verification prompt from the
 * user's KYC level and earn start date. Click listeners close the screen, route to earn balances
 * or verification, open the APY tier dialog, or hand the deposit back to EarnResultActivity for a
 * retry.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import app.auth.session.UserSession
import app.bind.callback.TypedClickableSpan
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.ui.EarnAPYDetailDialog
import io.garvotix.exchange.dashboard.earn.ui.EarnActivity
import io.garvotix.exchange.databinding.FmOneAssetResultLayoutBinding
import io.garvotix.exchange.user.ui.UserCenterActivity
import io.garvotix.exchange.utils.ActivityUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import java.math.BigDecimal
import java.util.Locale

class OneAssetsResultFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var binding: FmOneAssetResultLayoutBinding
    /**
     * Filled from the arguments in onViewCreated; it stays null when no input was passed, and
     * every later read is null-guarded except where noted below.
     */
    var inputData: EarnResultActivity.InputData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FmOneAssetResultLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same key as instance(). Without arguments the cast yields null, the whole let
        // block is skipped, and only the listeners below are installed.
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
                UIUtils.makeVisibility(binding.layoutSuccessBtn)
                UIUtils.makeVisibility(binding.layoutNewBalance)

                // The child balance view is added only when a product is present. It takes the
                // product's first base asset, the earning of the balance whose asset equals the
                // product asset ignoring case ("0" when none matches), the opportunity price ("0"
                // when missing) and the first deposit amount. An empty baseAssets or
                // depositParamList would throw here.
                it.opportunityProduct?.let { product ->
                    val earnSoldBtc = it.balanceList?.find { item ->
                        item.product.asset.equals(product.asset, true)
                    }?.product?.earning ?: "0"
                    // Added into the fm_content container of this fragment's own layout through
                    // childFragmentManager, so the child lives and dies with this screen.
                    childFragmentManager.beginTransaction().add(
                        R.id.fm_content,
                        NewEarnBalanceFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable(
                                    "inputData",
                                    NewEarnBalanceFragment.InputData(
                                        product.baseAssets[0], earnSoldBtc,
                                        it.opportunityEntity?.opportunityAsset?.price ?: "0",
                                        it.depositParamList[0].amount
                                    )
                                )
                            }
                        }
                    )
                        .commit()
                }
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

            // Every detail row below depends on opportunityEntity; without it the rows and the KYC
            // prompt stay untouched.
            it.opportunityEntity?.let { oppo ->
                Glide.with(this)
                    .load(oppo.opportunityAsset.logoUrl)
                    .into(binding.ivTransactionLogo)
                // Only the first deposit entry is shown, followed by the opportunity's asset
                // symbol.
                binding.tvTransactionAmountValue.text =
                    "${it.depositParamList[0].amount} ${oppo.opportunityAsset.asset}"
                // Approximate USD total, from deposit amount times asset price, formatted by
                // BuySellFormat.formatUsd.
                binding.tvTotalTransactionValue.text =
                    "≈ ${
                        BuySellFormat.formatUsd(
                            DecimalUtil.mulForBigDecimal(
                                it.depositParamList[0].amount,
                                oppo.opportunityAsset.price
                            )
                        )
                    }"
                binding.tvYieldGeneratorValue.text = it.opportunityProduct?.productName
                // The plural word is used only when the redemption days are strictly above one:
                // "1" reads "1 day" and "14" reads "14 days".
                val days = if (DecimalUtil
                        .getSafeBigDecimal(it.opportunityProduct?.regularRedemptionDays)
                        .compareTo(BigDecimal.ONE) > 0
                ) getString(R.string.app_staking_days).lowercase(Locale.ROOT) else getString(R.string.app_staking_day).lowercase(
                    Locale.ROOT
                )
                binding.tvUnboundingPeriodValue.text =
                    "${it.opportunityProduct?.regularRedemptionDays} $days"
                // Like the period above, the plural word appears only when the frequency is
                // strictly greater than one, so 1 reads "1 day".
                val distri = if (DecimalUtil.getSafeDouble(it.opportunityProduct?.distributionFrequency) > 1.0
                ) getString(R.string.app_staking_days).lowercase(Locale.ROOT) else getString(R.string.app_staking_day).lowercase(
                    Locale.ROOT
                )
                binding.tvInterestPaymentPeriodValue.text =
                    "${it.opportunityProduct?.distributionFrequency} $distri"
                // Reads the field rather than the let parameter; both refer to the same input
                // object.
                binding.tvCompoundModeValue.text =
                    if (inputData?.isCompoundable == true) getString(R.string.app_dashboard_earn_active) else getString(
                        R.string.app_dashboard_earn_inactive
                    )
                // The APY block runs only with a product. When the product has no tier settings,
                // all four compound drawables are cleared from the APY value.
                it.opportunityProduct?.let { product ->
                    if (product.tieredSettings.isNullOrEmpty()) {
                        binding.tvEstApyValue.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }

                    // The same case-insensitive asset match as above, which finds the existing
                    // position in this asset.
                    val balance = it.balanceList?.find { item ->
                        item.product.asset.equals(product.asset, true)
                    }

                    // Yesterday's earning of the existing position, in USDT
                    val earnSoldBtcValue = BuySellFormat.divideByRateTwoDp(
                        DecimalUtil.mulForBigDecimal(
                            balance?.product?.earning,
                            balance?.product?.priceInUSDT
                        )
                    )
                    // Value of the new deposit, amount times price, passed through the same
                    // two-decimal helper as the existing earning. Both values feed getRealApy
                    // together with the compound flag.
                    val newPosition = BuySellFormat.divideByRateTwoDp(
                        DecimalUtil.mulForBigDecimal(
                            it.depositParamList[0].amount,
                            oppo.opportunityAsset.price
                        )
                    )
                    binding.tvEstApyValue.text = DecimalUtil.formatPercentValue(
                        product.getRealApy(
                            newPosition,
                            it.isCompoundable,
                            earnSoldBtcValue
                        )
                    )
                }

                // Whole days since the user's earn start date. Integer division truncates, so 7
                // days and 23 hours still gives 7.
                var kycAge: Long
                kycAge = (System.currentTimeMillis() - UserSession.instance.user.initEarnDate) / (1000 * 60 * 60 * 24)
                // True while at most 7 whole days have passed: 7 is inside the window, 8 is
                // outside.
                val isFirstLoginin5Days = kycAge <= 7
                // Below KYC level 3 one of two prompts appears. Inside the window it shows the day
                // count and the "current est" label. After it, it shows the product's maximum APY
                // (0 without a product) and the plain "est" label. Verified users get only the
                // plain label.
                if (UserSession.getUserKyc().kycLevel < 3) {
                    if (isFirstLoginin5Days) {
                        UIUtils.makeVisibility(binding.layoutNotKycFirstTime)
                        binding.tvNotKycInWindow.text =
                            getString(R.string.app_dashboard_earn_not_kyc_first_time_tip_s, kycAge.toString())
                        binding.tvEstApy.text =
                            getString(R.string.app_dashboard_earn_current_est)
                    } else {
                        UIUtils.makeVisibility(binding.layoutNotKycAfter7Days)
                        binding.tvNotKycOutWindow.text = getString(
                            R.string.app_dashboard_earn_not_kyc_after_7_days_tip,
                            DecimalUtil.formatPercentValue((inputData?.opportunityProduct?.getMaxApy() ?: 0).toString())
                        )
                        binding.tvEstApy.text = getString(R.string.app_dashboard_earn_est)
                    }
                } else {
                    binding.tvEstApy.text = getString(R.string.app_dashboard_earn_est)
                }
            }
        }

        // isFastClick filters rapid repeat taps, so only the first tap closes the hosting
        // activity.
        binding.mbtEarnMore.setOnClickListener {
            if (!Utils.isFastClick()) {
                activity?.finish()
            }
        }

        binding.mbtViewAssets.setOnClickListener {
            // The route carries "targetPath" = "earn_balance" as a string extra, and opens from
            // this screen's activity.
            ARouter.getInstance().build(EarnActivity.EARN).withString("targetPath", "earn_balance")
                .navigation(activity)
        }

        // This and the next listener open the same verification route through
        // ActivityUtils.goActivity, with UserCenterActivity as the target class.
        binding.layoutCompleteVerification.setOnClickListener {
            var builder: Postcard = ARouter.getInstance().build(UserCenterActivity.USER_CENTER_VERIFY)
            ActivityUtils.goActivity(activity, builder, UserCenterActivity::class.java)
        }

        binding.layoutVerifyYourAccount.setOnClickListener {
            var builder: Postcard = ARouter.getInstance().build(UserCenterActivity.USER_CENTER_VERIFY)
            ActivityUtils.goActivity(activity, builder, UserCenterActivity::class.java)
        }

        // The dialog opens only when a balance matches the product asset. It also requires
        // opportunityProduct and isCompoundable to be non-null.
        binding.tvEstApyValue.setOnClickListener {
            // apy tiers 对话框
            inputData?.balanceList?.find { a ->
                a.product.asset.equals(
                    inputData?.opportunityProduct?.asset,
                    true
                )
            }?.let {
                EarnAPYDetailDialog.instance(
                    EarnAPYDetailDialog.InputData(
                        inputData?.opportunityProduct!!, it.product.earning,
                        inputData?.isCompoundable!!
                    )
                ).show(
                    requireActivity().supportFragmentManager, "apy"
                )
            }
        }

        // Works only when hosted by EarnResultActivity. It resends the asset, product type (empty
        // when missing) and first deposit amount. The asset must be present, and the amount must
        // parse as a BigDecimal or construction throws.
        binding.mbtTryAgain.setOnClickListener {
            // try again
            inputData?.apply {
                (activity as? EarnResultActivity)?.toStepGoConvertPage(
                    opportunityEntity?.opportunityAsset?.asset!!,
                    inputData?.opportunityProduct?.productType.orEmpty(),
                    BigDecimal(depositParamList[0].amount)
                )
            }
        }

        // The contact phrase becomes colored and clickable only when it appears, matched
        // case-sensitively, inside the tips text. Otherwise the plain tips text is shown.
        val tips = getString(R.string.bsc_convert_result_faild_tips1)
        val contact = getString(R.string.bsc_convert_result_faild_tips_contact)
        if (tips.contains(contact,false)) {
            var contactIndex: SpannableString = SpannableStringUtil.applayColor(
                tips, contact, resources.getColor(
                    R.color.theme_color,
                    null
                )
            )

            // The span covers the first occurrence only. With tips "Please contact us" and contact
            // "contact us", start is 7 and end is 17.
            val start = tips.indexOf(contact)
            val end = start + contact.length

            // INCLUSIVE_EXCLUSIVE makes text inserted at the start join the span, and text
            // inserted at the end stay outside it.
            contactIndex.setSpan(
                TypedClickableSpan(this, 10),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvContactUs.text = contactIndex
            // LinkMovementMethod is what routes taps to the clickable span; without it the phrase
            // is only colored.
            binding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvContactUs.text = tips
        }
    }

    companion object {
        /**
         * Stores the input under the key that onViewCreated reads. This is how the fragment
         * receives its data, and as arguments it survives recreation.
         */
        fun instance(input: EarnResultActivity.InputData): OneAssetsResultFragment {
            val fr = OneAssetsResultFragment()
            val bundle = Bundle()
            bundle.putSerializable("inputData", input)
            fr.arguments = bundle
            return fr
        }
    }

}
