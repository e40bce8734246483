/*
 * Shows a preview of a crypto purchase and drives it through quote, optional card saving and
 * payment confirmation. The purchase input comes from the host activity's intent and fills in the
 * asset, amount, fees and payment method, and then a quote is requested through the
 * activity-scoped BuySellConvertViewModel. Each successful quote updates the price and order
 * texts, unless a card was just saved, in which case it confirms the payment with that card and
 * quote instead. A countdown reaching zero asks for a new quote, and the confirm result goes to
 * the confirm button's stopLoading. navigateToResult stacks a success or failure page over the
 * preview.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Utils.Environment
import com.google.android.gms.wallet.PaymentsClient
import app.googlepay.GooglePayHelper
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.PaymentResultHandler
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.databinding.FmBuyCryptoPreviewLayoutBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCardInfo
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.x_widget.XHighToolBar
import toast.ToastUtils

class BuyCryptoPreviewFragment : BaseFragment() {
    lateinit var binding: FmBuyCryptoPreviewLayoutBinding
    lateinit var checkoutApiClient: CheckoutAPIClient
    val requestCode = 991
    lateinit var paymentsClient: PaymentsClient
    lateinit var checkoutViewModel: CheckoutViewModel
    lateinit var viewModel: BuySellConvertViewModel
    /**
     * Set from every successful quote; confirmQuote sends nothing while it is still null.
     */
    var quoteId: String? = null
    /**
     * Assigned only when the intent carries the "input" extra, and createBuyOrder reads it, so
     * that extra is a precondition for onViewCreated.
     */
    lateinit var input: BuyCryptoPreviewActivity.BuyCryptoPreviewInput
    val dialogListener = GooglePayTokenListener(this)
    val observerCallback = ThreeDSFinishedListener(this)
    /**
     * Empty until a bank card is preselected or a new card is saved; it is sent with every quote
     * and payment request.
     */
    var cardId = ""
    /**
     * When true, the next successful quote confirms the payment instead of refreshing the display;
     * confirmQuote clears it.
     */
    var cardSaved: Boolean = false
    var payQty: String? = null

    companion object {
        // Shows the success or failure page on top of the preview.
        fun navigateToResult(currentFragment: BuyCryptoPreviewFragment, success: Boolean) {
            // The as? cast yields null for any other host, and then nothing is shown.
            val activity = currentFragment.getHostActivity() as? BuyCryptoPreviewActivity
            if (activity != null) {
                if (success) {
                    // add keeps the preview underneath, and the back stack entry lets Back return
                    // to it; commitAllowingStateLoss lets this run after state is saved, at the
                    // risk of the transaction being lost on restore.
                    activity.supportFragmentManager.beginTransaction()
                        .add(R.id.layout_container, BuySuccessFragment().apply {
                            arguments = Bundle()
                        }, BuySuccessFragment::class.java.simpleName)
                        .addToBackStack("buy_success_fm")
                        .commitAllowingStateLoss()
                } else {
                    activity.supportFragmentManager.beginTransaction()
                        .add(R.id.layout_container, BuyFailedFragment().apply {
                            arguments = Bundle()
                        }, BuyFailedFragment::class.java.simpleName)
                        .addToBackStack("buy_failed_fm")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmBuyCryptoPreviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, while viewModel below is scoped to the activity and so shared
        // with its other fragments.
        checkoutViewModel = ViewModelProvider(this)[CheckoutViewModel::class.java]

        checkoutViewModel.checkoutAddCardLiveData.observe(viewLifecycleOwner) { data ->
            if (data.isSuccess()) {
                // The new card's id replaces any earlier one, and the fresh quote requested next
                // lands in the cardSaved branch of the quote observer.
                cardId = (data.data as BaseHttpResult<CheckoutCardInfo>).data.id
                cardSaved = true
                createBuyOrder()
            } else if (data.isError()) {
                ToastUtils.showShort(data.errorMessage)
                // Passing null ends the button's loading state without handing it a result.
                binding.mbtConfirm.stopLoading(null)
            }
        }

        viewModel = ViewModelProvider(requireActivity())[BuySellConvertViewModel::class.java]
        viewModel.checkoutQuoteInfoLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                val info = it.data
                if (info != null) {
                    quoteId = info.quoteId
                    binding.mbtConfirm.isEnabled = it.isSuccess()
                    // A quote arriving right after a card was saved finishes the purchase rather
                    // than updating the preview.
                    if(cardSaved) {
                        confirmQuote()
                    } else {
                        payQty = info.getPayQtyString()
                        // A fiat missing from CURRENCY_SYMBOLS falls back to "$", so a pay
                        // quantity of 100.5 gives "$ 100.5" in the template.
                        val previewPre = getString(R.string.bsc_preview_for).format((BuySellFormat.CURRENCY_SYMBOLS[input.fiat] ?: "$") + " " + info.getPayQtyString())
                        binding.tvWithAmount.apply textView@{
                            // The fade runs only when the text would change: alpha goes from 1 to
                            // 0 over 200 ms, then reverses once, 400 ms in all. The new text is
                            // handed to TextViewAnimationListener rather than set here.
                            if (text != previewPre) {
                                val textViewAnimation = AlphaAnimation(1f, 0f).apply {
                                    duration = 200
                                    repeatCount = 1
                                    setRepeatMode(Animation.REVERSE)
                                    setAnimationListener(TextViewAnimationListener(this@textView, previewPre, 0))
                                }
                                startAnimation(textViewAnimation)
                            }
                        }
                        binding.tvPrice.text = info.buyDisPlayPrice()
                        val cryPrice = (BuySellFormat.CURRENCY_SYMBOLS[input.fiat] ?: "$") + " " + info.getPayQtyString()
                        val asset = info.receivingAsset
                        // The price, asset and method name are bolded inside the template; with
                        // neither Google Pay nor a card selected, the tips text is left as it was.
                        if(input.paymentInfo.isGooglePayChecked()) {
                            val googlePay = getString(R.string.app_qew_google_pay)
                            val outer = getString(R.string.app_qtw_buy_google_pay_order_tips).format(cryPrice, asset, googlePay)
                            val inner = SpannableStringUtil.applyTextBoldArray(outer, arrayOf(cryPrice, asset, googlePay))
                            binding.tvOrderTips.text = inner
                        } else if(input.paymentInfo.isBankCardSelected()) {
                            val bankPay = getString(R.string.bsc_payment_method_credit_card).lowercase()
                            val outer = getString(R.string.app_qtw_buy_credit_card_order_tips).format(cryPrice, asset, bankPay)
                            val inner = SpannableStringUtil.applyTextBoldArray(outer, arrayOf(cryPrice, asset, bankPay))
                            binding.tvOrderTips.text = inner
                        }
                    }
                }
            } else if (it.isError()) {
                ToastUtils.showShort(it.errorMessage)
                binding.mbtConfirm.isEnabled = false
                // Only the card flow has the button loading at this point, so only then is it
                // stopped.
                if(cardSaved) {
                    binding.mbtConfirm.stopLoading(null)
                }
            }
        }
        // Reading value forces the lazy LiveData to be created before observing it.
        viewModel.checkoutConfirmPaymentsLazy.value.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                binding.mbtConfirm.stopLoading(PaymentResultHandler(it, this, 2))
            } else if (it.isError()) {
                ToastUtils.showShort(it.errorMessage)
                binding.mbtConfirm.stopLoading(null)
            }
        }

        viewModel.remainingTime.observe(viewLifecycleOwner) {
            // Each emission at or below zero requests a new quote; a value that is not a Long
            // would throw here.
            if ((it as Long) <= 0L) {
                createBuyOrder()
            }
        }

        viewModel.balanceLiveData.observe(viewLifecycleOwner) { balanceResourceHolder ->
            if (balanceResourceHolder.isSuccess()) {
                val balanceList = balanceResourceHolder.data
                // The first balance with the purchased asset's code is used; with no match the
                // value keeps its "- -" placeholder.
                val balance = balanceList.firstOrNull {
                    it.assetCode == input.cryptoAsset.assetCode
                }
                if (balance != null) {
                    // The estimate is available plus purchased amount, for example 1.50 + 0.25 =
                    // 1.75. stripTrailingZeros and toPlainString print "1.75" rather than
                    // "1.7500", and avoid scientific forms such as 1E+1.
                    val estimatedNewBalance = DecimalUtil.add(balance.cashAccount.availableAmount, input.amount)
                        .stripTrailingZeros()
                        .toPlainString()
                    val result = "$estimatedNewBalance " + balance.assetCode
                    binding.tvEstNewBalanceValue.text = result
                }
            }
        }

        val inputData =
            requireActivity().intent.getParcelableExtra<BuyCryptoPreviewActivity.BuyCryptoPreviewInput>("input")
        if (inputData != null) {
            this.input = inputData
            val asset = inputData.cryptoAsset
            Glide.with(this).load(asset.logoUrl).placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivCryptoLogo)

            binding.tvAmount.text = "${inputData.amount} ${inputData.cryptoAsset.assetCode}"
            val fiatSymbol = BuySellFormat.CURRENCY_SYMBOLS[inputData.fiat] ?: "$"
            val preview = getString(R.string.bsc_preview_for).format(fiatSymbol + " --")
            binding.tvWithAmount.text = preview
            binding.tvPrice.text = "- -"

            // Every "$" in the string is replaced by the fiat symbol.
            binding.tvFees.text = getString(R.string.app_qew_0_always).replace("$", fiatSymbol)

            if (inputData.paymentInfo.isGooglePayChecked()) {
                UIUtils.makeVisibility(binding.ivPaymentGooglePayLogo)
                binding.tvPaymentMethod.text = getString(R.string.app_qew_google_pay)
                // The payments client and checkout client are only created in this branch and stay
                // uninitialized for a card payment.
                paymentsClient = GooglePayHelper.createPaymentsClient(requireActivity())
                // The payment sheet's token goes to the card service, whose answer reaches
                // dialogListener (BuyCryptoPreviewActivity hands the sheet's result on).
                checkoutApiClient = CheckoutAPIClient(requireContext(), "YOUR_CHECKOUT_PUBLIC_KEY", Environment.LIVE)
                checkoutApiClient.setGooglePayListener(dialogListener)
            } else if (inputData.paymentInfo.isBankCardSelected()) {
                UIUtils.makeVisibility(binding.ivPaymentLogo)
                val cardInfo = inputData.paymentInfo.getCheckoutBankCardInfo()
                if (cardInfo != null) {
                    cardId = cardInfo.id
                    // A null from isVisa() counts as not Visa, so such a card is shown as
                    // Mastercard.
                    if (cardInfo.isVisa() == true) {
                        binding.ivPaymentLogo.setImageResource(R.mipmap.ic_qew_visa)
                        binding.tvPaymentMethod.text = cardInfo.getVisaName()
                        binding.ivPaymentLogo.scaleX = 1.6f
                        binding.ivPaymentLogo.scaleY = 1.6f
                    } else {
                        binding.ivPaymentLogo.setImageResource(R.mipmap.ic_qew_master)
                        binding.tvPaymentMethod.text = cardInfo.getMasterName()
                        binding.ivPaymentLogo.scaleX = 1.2f
                        binding.ivPaymentLogo.scaleY = 1.2f
                    }
                }
            }

            Glide.with(this).load(inputData.cryptoAsset.logoUrl)
                .placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivNewBalanceLogo)

            // Placeholder until balanceLiveData delivers a matching balance.
            binding.tvEstNewBalanceValue.text = "- -"
        }

        binding.xToolbar.onclick = object : XHighToolBar.OnclickXHighToolBar {
            override fun leftClick() {
                // The back arrow closes the whole activity, not just this fragment.
                requireActivity().finish()
            }

            override fun rightClick() {
                //Do nothing
            }
        }

        // Google Pay opens its payment sheet; a card confirms the quote.
        binding.mbtConfirm.setOnClickListener(BuyCryptoPreviewClickListener(this, 1))

        // First quote request; the cardSaved flag is still false, so its result fills in the
        // preview.
        createBuyOrder()
    }

    fun confirmQuote() {
        // Cleared before sending, so later quotes, such as those from the countdown, refresh the
        // preview instead of confirming again.
        cardSaved = false
        quoteId?.let {
            viewModel.confirmPayment(cardId, it)
        }
    }

    fun createBuyOrder() {
        // fiat must be non-null, or the !! throws; cardId may still be empty here.
        viewModel.getCheckoutQuoteInfo(input.fiat!!, input.cryptoAsset.assetCode, input.amount, cardId, ConvertType.QuoteBuy)
    }

}
