/*
 * Shows the outcome of an earn checkout. It reads the checkout input, the selected payment info
 * and an optional conversion quote from the fragment arguments, then fills in the status, payment
 * method, amount, USD value, price and product terms. On success it embeds a balance child
 * fragment and reveals the success buttons and notes; on failure it reveals the contact and retry
 * views. The payment section sets totalValue before the product section reads it for the APY, so
 * that order must be kept. Every button simply finishes the host activity.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPaymentMethodActivity
import io.garvotix.exchange.databinding.FmCheckoutResultLayoutBinding
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.util.Locale
import app.bind.callback.TypedClickableSpan

class CheckoutResultFragment: BaseFragment() {
    private lateinit var binding: FmCheckoutResultLayoutBinding
    /**
     * Assigned only in onViewCreated, and only when arguments exist; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputData: EarnResultActivity.CheckoutInputData
    private var paymentInfo : EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo ?= null
    /**
     * USD value of the received quantity. It is written by whichever payment branch runs and then
     * used by the APY calculation, so it stays zero until onViewCreated has passed the payment
     * section.
     */
    var totalValue: BigDecimal = BigDecimal.ZERO
    companion object {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmCheckoutResultLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            inputData = bundle.getSerializable("inputData") as EarnResultActivity.CheckoutInputData
            paymentInfo = bundle.getParcelable("paymentInfo")
            // Read only on the cash balance path; card and Google Pay checkouts use
            // inputData.quoteInfo instead.
            val conversionInfo = bundle.getParcelable<ConversionQuote>("conversionInfo")
            //状态
            if (inputData.result) {
                binding.tvStatus.text = getString(R.string.bsc_convert_result_status_completed)
                binding.tvStatus.setTextColor(resources.getColor(R.color.theme_green, null))

                //插入一个布局
                inputData.product?.let {
                    // Adds the balance view into fm_content inside this layout; commit is
                    // asynchronous, so the child appears after this method returns.
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    // Assumes the product has at least one base asset; an empty list throws here
                    // on the success path.
                    val assetItem = it.baseAssets[0]
                    // The amount deposited is what the quote that paid receives: the conversion
                    // quote for a balance, else the card checkout's; a missing one shows as "0".
                    val receivingQty = (if (paymentInfo?.isCashBalance() == true) conversionInfo?.getReceivingQtyString() else inputData.quoteInfo?.receivingQty) ?: "0"
                    // Combines the first base asset with the earning, the USDT price and the
                    // quantity chosen above, and passes them to the child through its own
                    // "inputData" argument.
                    val balanceInputData = NewEarnBalanceFragment.InputData(assetItem,inputData.earning,inputData.priceInUsdt,receivingQty)
                    val bundle = Bundle()
                    bundle.putSerializable("inputData", balanceInputData)
                    val earnBalanceFragment = NewEarnBalanceFragment()
                    earnBalanceFragment.arguments = bundle
                    fragmentTransaction.add(R.id.fm_content, earnBalanceFragment).commit()
                }
                UIUtils.makeVisibility(binding.layoutSuccessBtn)
                UIUtils.makeVisibility(binding.layoutNewBalance)
                UIUtils.makeVisibility(binding.layoutWithdrawNote)
            } else {
                binding.tvStatus.text = getString(R.string.bsc_convert_result_status_failed)
                binding.tvStatus.setTextColor(resources.getColor(R.color.theme_red, null))

                UIUtils.makeVisibility(binding.layoutFailedContactUs)
                UIUtils.makeVisibility(binding.mbtTryAgain)
            }
            val tieredSettings = inputData.product?.tieredSettings
            // True when there is no product or no tiers. In that case any compound drawable on the
            // APY value is removed, so only the number is shown.
            if(tieredSettings.isNullOrEmpty()){
                binding.tvEstApyValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            //paymentMethod
            if (paymentInfo?.isCashBalance() == true) {
                Glide.with(this).load(paymentInfo?.cashBalance?.logUrl).placeholder(R.mipmap.asset_loading_img).into(binding.ivPaymentMethodLogo)
                binding.tvPaymentMethodName.text = "${paymentInfo?.cashBalance?.assetName} ${paymentInfo?.cashBalance?.assetCode}"
                //资产logo
                Glide.with(this).load(inputData.product?.baseAssets?.get(0)?.logoUrl).placeholder(R.mipmap.asset_loading_img).into(binding.ivTransactionLogo)
                //转换前数量
                binding.tvTransactionAmountValue.text = "${conversionInfo?.receivingQty} ${conversionInfo?.receivingAsset}"
                //总价值
                totalValue = DecimalUtil.mulForBigDecimal(conversionInfo?.receivingQty.toString(), inputData.priceInUsdt)
                binding.tvTotalTransactionValue.text = BuySellFormat.formatUsd(totalValue)

                binding.tvPrice.text = conversionInfo?.buyDisPlayPrice()
                //下面提示信息
                binding.tvCheckoutSuccessTips.text = getString(R.string.app_qew_checkout_withdraw_period_note, conversionInfo?.receivingAsset)
            } else {
                // Google Pay and bank cards get a built-in logo and name. Any other method leaves
                // the layout's defaults in place.
                if(paymentInfo?.isGooglePay() == true){
                    binding.ivPaymentMethodLogo.setImageResource(R.mipmap.ic_qew_google_pay)
                    binding.ivPaymentMethodLogo.scaleX = 1.2f
                    binding.ivPaymentMethodLogo.scaleY = 1.2f
                    binding.tvPaymentMethodName.text = getString(R.string.app_qew_google_pay)
                } else if(paymentInfo?.isBankCard() == true){
                    // The scheme is compared case-insensitively. Any scheme other than visa,
                    // including a null one, falls through to the Mastercard logo and name.
                    if(paymentInfo?.bankCardInfo?.scheme.equals("visa", true)){
                        binding.ivPaymentMethodLogo.setImageResource(R.mipmap.ic_qew_visa)
                        binding.ivPaymentMethodLogo.scaleX = 1.5f
                        binding.ivPaymentMethodLogo.scaleY = 1.5f
                        binding.tvPaymentMethodName.text = paymentInfo?.bankCardInfo?.getVisaName()
                    }else{
                        binding.ivPaymentMethodLogo.setImageResource(R.mipmap.ic_qew_master)
                        binding.ivPaymentMethodLogo.scaleX = 1.2f
                        binding.ivPaymentMethodLogo.scaleY = 1.2f
                        binding.tvPaymentMethodName.text = paymentInfo?.bankCardInfo?.getMasterName()
                    }
                }
                //资产logo
                Glide.with(this).load(inputData.product?.baseAssets?.get(0)?.logoUrl).placeholder(R.mipmap.asset_loading_img).into(binding.ivTransactionLogo)
                //转换前数量
                binding.tvTransactionAmountValue.text = "${inputData.quoteInfo?.receivingQty} ${inputData.quoteInfo?.receivingAsset}"
                //总价值
                totalValue = DecimalUtil.mulForBigDecimal(inputData.quoteInfo?.receivingQty, inputData.priceInUsdt)
                binding.tvTotalTransactionValue.text = BuySellFormat.formatUsd(totalValue)

                binding.tvPrice.text = inputData.quoteInfo?.toDisPlayPrice()
                //下面提示信息
                binding.tvCheckoutSuccessTips.text = getString(R.string.app_qew_checkout_withdraw_period_note, inputData.quoteInfo?.receivingAsset)
            }
            //Earn product
            inputData.product?.let {
                // Both fee values pass through the same two-decimal rate division. The compounding
                // estimate comes from earning × price, and the principal from totalValue.
                // getRealApy combines them with the compound flag into the shown APY.
                inputData.product?.let { product ->
                    val compoundFees = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(inputData.earning, inputData.priceInUsdt))
                    val totalFees = BuySellFormat.divideByRateTwoDp(totalValue)
                    val realApy = product.getRealApy(totalFees,inputData.isCompoundable, compoundFees)
                    binding.tvEstApyValue.text = DecimalUtil.formatPercentValue(realApy)
                }
                binding.tvYieldGeneratorValue.text = it.generatorCategory
                // "Flexible" matches in any case and shows a fixed duration label. Any other term
                // is inserted into the term format string.
                if(it.depositTerm.equals("Flexible", true)){
                    binding.tvDepositPeriodValue.text = getString(R.string.app_invtestment_duration)
                }else{
                    binding.tvDepositPeriodValue.text = getString(R.string.app_earn_term, it.depositTerm)
                }
                binding.tvCompoundModeValue.text = if(inputData.isCompoundable) getString(R.string.app_dashboard_earn_active) else getString(R.string.app_dashboard_earn_inactive)
                // Chooses plural only when the value is greater than one. "7" shows as "7 days",
                // while "1" or "0.5" show as "… day". getSafeBigDecimal is used for redemption
                // days, so odd text there picks a unit without the parse failing.
                binding.tvUnboundingPeriodValue.text = if(DecimalUtil.getSafeBigDecimal(it.regularRedemptionDays) > BigDecimal.ONE)
                    it.regularRedemptionDays+ " " +getString(R.string.app_staking_days).lowercase(Locale.ROOT) else it.regularRedemptionDays+ " " +getString(R.string.app_staking_day).lowercase(Locale.ROOT)

                // Uses the BigDecimal constructor directly, so a non-numeric distributionFrequency
                // throws NumberFormatException here.
                binding.tvInterestPaymentPeriodValue.text = if(BigDecimal(it.distributionFrequency) > BigDecimal.ONE)
                    it.distributionFrequency + " " +getString(R.string.app_staking_days).lowercase(Locale.ROOT) else it.distributionFrequency + " " +getString(R.string.app_staking_day).lowercase(Locale.ROOT)
            }
        }

        // Retry, view assets and earn more all close the activity; none of them navigates anywhere
        // else.
        binding.mbtTryAgain.setOnClickListener {
            requireActivity().finish()
        }
        binding.mbtViewAssets.setOnClickListener {
            requireActivity().finish()
        }
        binding.mbtEarnMore.setOnClickListener {
            requireActivity().finish()
        }
        binding.tvEstApyValue.setOnClickListener {

        }
        //联系客服
        val tips1 = getString(R.string.bsc_convert_result_faild_tips1)
        val contact = getString(R.string.bsc_convert_result_faild_tips_contact)
        // The contact phrase is made tappable only if it occurs inside the tips text. Otherwise
        // the plain text is shown as is.
        if (tips1.contains(contact)) {
            val spannableString = SpannableStringUtil.applayColor(tips1, contact,
                resources.getColor(R.color.theme_color, null)
            )
            // The span covers the first occurrence of the phrase, from its start index to start +
            // length.
            val position = tips1.indexOf(contact, 0)
            spannableString.setSpan(
                TypedClickableSpan(this, 8),
                position,
                position + contact.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvContactUs.text = spannableString
            // Without LinkMovementMethod the TextView would not deliver taps to the clickable
            // span.
            binding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvContactUs.text = tips1
        }
    }
}
