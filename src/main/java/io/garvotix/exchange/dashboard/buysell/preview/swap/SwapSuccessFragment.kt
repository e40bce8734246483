/*
 * Shows the outcome of a completed swap. It reads a TransactionPreviewInput from the host
 * activity's intent and the convert result already held in the activity-scoped
 * BuySellConvertViewModel. From these it fills the pay and receive sections, then asks the view
 * model for spot balances of both assets. Observers registered first on convertPriceLiveData and
 * balanceLiveData refresh the price and value and rebuild the balance rows as results arrive.
 * Every button delegates to SwapSuccessClickListener with a close or done mode.
 */
package io.garvotix.exchange.dashboard.buysell.preview.swap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.datetime.ScreenUtils
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewContracts
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.databinding.FmConvertResultLayoutBinding
import io.garvotix.exchange.databinding.ItemNewBalanceLayoutBinding
import io.garvotix.exchange.home.ui.conversion.entity.ConversionConvert
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.SpannableStringUtil
import toast.ToastUtil
import java.math.BigDecimal
import java.math.RoundingMode

class SwapSuccessFragment : BaseFragment() {

    /**
     * These modes select the branch in SwapSuccessClickListener: mbtKeep and ivClose both use
     * MODE_CLICK_CLOSE, and mbtDone uses MODE_CLICK_DONE.
     */
    companion object {
        const val MODE_CLICK_CLOSE = 0
        const val MODE_CLICK_DONE = 1
    }

    lateinit var binding: FmConvertResultLayoutBinding

    lateinit var viewModel: BuySellConvertViewModel

    /**
     * Set from the intent in onViewCreated; while it is null the quote observer leaves the
     * transaction value and price untouched.
     */
    private var input: TransactionPreviewContracts.TransactionPreviewInput? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmConvertResultLayoutBinding.inflate(inflater, container, false)
        // Scoped to the activity rather than the fragment, so this fragment reads the same
        // assetListLiveData convert result that other screens of the activity stored.
        viewModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.convertPriceLiveData.observe(
            viewLifecycleOwner,
            Observer {
                updateLoading(it, true)
                if (it.isSuccess()) {
                    val quote: ConversionQuote = it.data
                    input?.let { input ->
                        val formattedAmount = BigDecimal(quote.receivingQty.toString()).toPlainString()
                        val exchangeRate = input.cryptoAsset.price
                        // The flag is false only when the receiving asset is USD.
                        val displayAmount = BuySellFormat.formatUsdProduct(formattedAmount, exchangeRate, quote.receivingAsset != "USD")
                        binding.tvTransactionValue.text = displayAmount
                    }
                    // Overwrites the price that onViewCreated first set from the convert result,
                    // so the latest quote wins.
                    input?.let { binding.tvPrice.text = quote.getDisplayPrice(it.quickTradeType) }
                }
            }
        )
        viewModel.balanceLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it.isSuccess()) {
                    val data: List<CashBalance> = it.data
                    // Each successful emission replaces the rows. llBalance is cleared here, so
                    // rows from earlier emissions are removed.
                    binding.llBalance.removeAllViews()
                    // Each CashBalance becomes one row with a height of 48 dp.
                    data.forEach { it ->
                        val subBinding = ItemNewBalanceLayoutBinding.bind(
                            layoutInflater.inflate(R.layout.item_new_balance_layout, null)
                        )
                        subBinding.tvCryptoAssetCodeName.text = it.assetName
                        subBinding.tvCryptoAssetCode.text = it.assetCode
                        val spot = androidx.room.AppHelpers.getSpotConfig()
                        // RoundingMode.DOWN truncates to the asset's spot scale, so the shown
                        // amount never exceeds the available amount; 1.23456 at scale 4 shows
                        // 1.2345.
                        val availableAmountStr = "${
                            androidx.room.AppHelpers.formatDecimal(
                                BigDecimal(it.cashAccount.availableAmount),
                                spot.getAssetScale(it.assetCode),
                                RoundingMode.DOWN
                            )
                        } ${it.assetCode}"
                        subBinding.tvCryptoAmount.text = availableAmountStr

                        val usdStr = "$" + BuySellFormat.formatBalanceUsd(it)
                        subBinding.tvCryptoUsd.text = usdStr

                        Glide.with(this)
                            .load(it.logUrl)
                            .error(R.mipmap.asset_loading_img)
                            .into(subBinding.ivNewBalanceLogo)

                        binding.llBalance.addView(
                            subBinding.root,
                            LinearLayoutCompat.LayoutParams(
                                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                                ScreenUtils.dpToPx(requireContext(), 48)
                            )
                        )
                    }
                } else if (it.isError()) {
                    // On error the rows from the last success stay and a toast shows the message;
                    // other states change nothing here.
                    ToastUtil.show(it.errorMessage)
                }
            }
        )
        // With no "input" extra the whole setup block below is skipped, leaving layout defaults,
        // and only the click listeners are attached.
        val input = requireActivity().intent.getParcelableExtra<TransactionPreviewContracts.TransactionPreviewInput>(
            "input"
        )
        input?.let { it ->
            this.input = input
            // This expects assetListLiveData to hold a value whose data is a ConversionConvert.
            // With no value the rest is skipped; data of another type makes the cast throw.
            val convertResultLiveData = viewModel.assetListLiveData.value ?: return@let
            val convertResult: ConversionConvert = convertResultLiveData.data as ConversionConvert
            val currentAsset = it.cryptoAsset
            val payAsset = it.paymentInfo.payAsset

            // The pay section is filled only when a pay asset exists; otherwise those views keep
            // their layout defaults.
            if (payAsset != null) {
                Glide.with(this)
                    .load(payAsset.logUrl)
                    .error(R.mipmap.asset_loading_img)
                    .into(binding.ivConvertFromLogo)
                val text =
                    "${payAsset.assetName} ${payAsset.assetCode}"
                // Only the asset name part of the text is made bold, leaving the code regular.
                binding.tvConvertAssetInfo.text = SpannableStringUtil.applyTextBold(text, payAsset.assetName)
            }

            Glide.with(this)
                .load(currentAsset.logoUrl)
                .error(R.mipmap.asset_loading_img)
                .into(binding.ivReceiveLogo)
            val text =
                "${convertResult.receivingQty} ${convertResult.receivingAsset}"
            binding.tvReceiveAndAmount.text = text

            val replenishment = SpannableStringUtil.applyTextBold(
                "${currentAsset.assetName} ${currentAsset.assetCode}",
                currentAsset.assetName
            )
            // Requested after both observers are registered, so the balances it produces reach the
            // balanceLiveData observer; the pay asset code may be null.
            viewModel.loadResultSpotBalance(
                it.cryptoAsset.assetCode,
                it.paymentInfo?.payAsset?.assetCode
            )
            // Initial price from the convert result, shown until a quote from convertPriceLiveData
            // replaces it.
            val priceInfo = convertResult.getDisplayPrice(it.quickTradeType)
            binding.tvPrice.text = priceInfo
        }
        // Listeners are attached whether or not the intent carried an input.
        binding.mbtKeep.setOnClickListener(SwapSuccessClickListener(this, MODE_CLICK_CLOSE))
        binding.ivClose.setOnClickListener(SwapSuccessClickListener(this, MODE_CLICK_CLOSE))
        binding.mbtDone.setOnClickListener(SwapSuccessClickListener(this, MODE_CLICK_DONE))
    }

}
