/*
 * Fills a purchase-result summary: the status label comes from the "result" argument, and the
 * payment method, received asset, fees, price and transaction value come from the host activity's
 * "input" intent extra and the activity-scoped BuySellConvertViewModel. Callers should create it
 * through newInstance so the status argument is present. The quote is read once from the view
 * model's current LiveData value when the view is created, so it is not observed and later quote
 * updates do not refresh this screen.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.databinding.FmBuyResultDataLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class BuyResultDataFragment : BaseFragment() {

    lateinit var binding: FmBuyResultDataLayoutBinding

    lateinit var buyAndSellViewModel: BuySellConvertViewModel

    companion object {

        /**
         * The flag is stored under "result" and read back in onViewCreated; without arguments the
         * status text and colour stay as the layout defines them.
         */
        fun newInstance(isSuccess: Boolean): Fragment {
            val fragment = BuyResultDataFragment()
            val args = Bundle()
            args.putBoolean("result", isSuccess)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmBuyResultDataLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than this fragment, so it returns the same instance, and
        // the same quote state, that other screens of that activity use.
        buyAndSellViewModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)
        arguments?.let {
            val isSuccess = it.getBoolean("result")
            if (isSuccess) {
                binding.tvStatus.text = getString(R.string.bsc_convert_result_status_completed)
                binding.tvStatus.setTextColor(resources.getColor(R.color.theme_green, null))
            } else {
                binding.tvStatus.text = getString(R.string.bsc_convert_result_status_failed)
                binding.tvStatus.setTextColor(resources.getColor(R.color.x_error, null))
            }
        }

        // When the activity was started without this extra, every field below keeps its layout
        // default.
        val input = requireActivity().intent.getParcelableExtra<BuyCryptoPreviewActivity.BuyCryptoPreviewInput?>("input")
        input?.let {
            // Only one of the two logo views is made visible. On the card path, if no card info is
            // available, the card logo view is shown but keeps its layout image and the payment
            // text is left unset.
            if (input.paymentInfo.isGooglePayChecked()) {
                binding.tvPaymentValue.text = getString(R.string.app_qew_google_pay)
                UIUtils.makeVisibility(binding.ivPaymentGooglePayLogo)
            } else {
                UIUtils.makeVisibility(binding.ivPaymentLogo)
                val cardInfo = input.paymentInfo.getCheckoutBankCardInfo()
                cardInfo?.let {
                    // Any card that is not Visa takes the Mastercard branch, and the two logos are
                    // scaled differently (1.6 versus 1.2).
                    if (cardInfo.isVisa()) {
                        binding.ivPaymentLogo.setImageResource(R.mipmap.ic_qew_visa)
                        binding.tvPaymentValue.text = cardInfo.getVisaName()
                        binding.ivPaymentLogo.scaleX = 1.6f
                        binding.ivPaymentLogo.scaleY = 1.6f
                    } else {
                        binding.ivPaymentLogo.setImageResource(R.mipmap.ic_qew_master)
                        binding.tvPaymentValue.text = cardInfo.getMasterName()
                        binding.ivPaymentLogo.scaleX = 1.2f
                        binding.ivPaymentLogo.scaleY = 1.2f
                    }
                }
            }
            Glide.with(this).load(input.cryptoAsset.logoUrl).placeholder(R.mipmap.asset_loading_img).into(binding.ivReceiveLogo)
            // For example, amount 0.5 with asset code BTC shows "0.5 BTC".
            binding.tvAmountValue.text = "${input.amount} ${input.cryptoAsset.assetCode}"

            // Fall back to the dollar sign when the currency has no known symbol
            val currencySymbol = BuySellFormat.CURRENCY_SYMBOLS[input.fiat] ?: "$"
            binding.tvFees.text = getString(R.string.app_qew_0_always).replace("$", currencySymbol)

            // The current value is read without observing, so it is null if no quote has arrived
            // yet.
            val quoteInfo = buyAndSellViewModel.checkoutQuoteInfoLiveData.value?.data
            // stripTrailingZeros plus toPlainString turns a buy price of 30000.500 into "30000.5"
            // and keeps a value such as 3E+4 from appearing in scientific notation. A missing
            // quote or price shows "0".
            val price = quoteInfo?.buyPrice()?.stripTrailingZeros()?.toPlainString() ?: "0"
            // For example, this shows "1 BTC ≈ $30000.5" when the symbol is "$" and the price is
            // 30000.5.
            binding.tvPrice.text = "1 ${input.cryptoAsset.assetCode} \u2248 $currencySymbol$price"

            val currency = input.fiat
            // Case-insensitive match. For USD the quote's paying quantity is shown; otherwise, or
            // while no quote has loaded, amount × asset price, with 2 passed as the precision.
            if ("USD".equals(currency, true)) {
                binding.tvTransactionValue.text = "\u2248 $" + (quoteInfo?.payingQty ?: DecimalUtil.mul2Str(input.amount, input.cryptoAsset.price, 2))
            } else {
                binding.tvTransactionValue.text = "\u2248 $" + DecimalUtil.mul2Str(input.amount, input.cryptoAsset.price, 2)
            }
        }
    }
}
