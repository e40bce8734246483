package io.garvotix.exchange.dashboard.buysell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import app.cache.ConfigCacheRegistry
import app.rx.binding.TextViewObservables
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailSubscriber
import io.garvotix.exchange.dashboard.buysell.balance.SelectedSellAssetContracts
import io.garvotix.exchange.dashboard.buysell.casee.MinMaxCheckCase
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.databinding.FragmentDashboardSellLayoutBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.x_widget.XEditedInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import minmax.MinMaxViewHelper
import toast.ToastUtils

class SwapFragment : BaseBuySellConvertFragment() {
    companion object {

    }

    private val homeInitViewModel: HomeInitViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeInitViewModel::class.java)
    }
    lateinit var binding: FragmentDashboardSellLayoutBinding

    override fun onMinMaxChanged(minMaxType: MinMaxCheckCase.MinMaxType, input: XEditedInputLayout) {

        super.onMinMaxChanged(minMaxType, input)
        if (canConvert()) {
            if (minMaxType == MinMaxCheckCase.MinMaxType.MIN) {
                UIUtils.makeGone(binding.rgPercent)
                if (binding.xEditedSell.hasMinMaxError() || binding.xEditedFor.hasMinMaxError()) {
                    // When a minimum is hit, only one field is flagged: the sell side if its
                    // scaled quantity is larger, otherwise the receive side. The other highlight
                    // is cleared so a single error shows.
                    if (binding.xEditedSell.getScaledQty(true) > binding.xEditedFor.getScaledQty(true)) {
                        MinMaxViewHelper.applyMin(this, binding.xEditedSell, true)
                        binding.xEditedFor.clearErrorHighlight()
                    } else {
                        MinMaxViewHelper.applyMin(this, binding.xEditedFor, false)
                        binding.xEditedSell.clearErrorHighlight()
                    }
                }
            } else if (minMaxType == MinMaxCheckCase.MinMaxType.MAX) {
                UIUtils.makeGone(binding.rgPercent)
                if (binding.xEditedSell.hasMinMaxError() || binding.xEditedFor.hasMinMaxError()) {
                    // For a maximum the choice is reversed: the sell side is flagged when its
                    // scaled quantity is smaller.
                    if (binding.xEditedSell.getScaledQty(false) < binding.xEditedFor.getScaledQty(false)) {
                        MinMaxViewHelper.applyMax(this, binding.xEditedSell, true)
                        binding.xEditedFor.clearErrorHighlight()
                    } else {
                        MinMaxViewHelper.applyMax(this, binding.xEditedFor, false)
                        binding.xEditedSell.clearErrorHighlight()
                    }
                }
            } else {

                // The percent row comes back only when neither field still has a min/max error.
                if (!binding.xEditedSell.hasMinMaxError() && !binding.xEditedFor.hasMinMaxError()) {
                    UIUtils.makeVisibility(binding.rgPercent)
                }

                UIUtils.makeGone(binding.minMaxTips.root)
                binding.minMaxTips.rgMinMax.clearCheck()
                binding.xEditedSell.clearErrorHighlight()
                binding.xEditedFor.clearErrorHighlight()
            }
        } else {
            UIUtils.makeGone(binding.minMaxTips.root)
            UIUtils.makeGone(binding.rgPercent)
        }
    }

    override fun refreshPrice(enablePreview: Boolean) {
        super.refreshPrice(enablePreview)
        binding.sellCryptoButton.isEnabled = enablePreview
        if (enablePreview) {
            UIUtils.makeVisibility(binding.rgPercent)
            UIUtils.makeVisibility(binding.clConvertPrice)
            val loadResult = convertPriceViewModel.convertPriceLiveData.value
            // Preview is enabled only with both assets set, so these non-null assertions hold
            // there. A missing or failed price shows "--" instead.
            val price =
                if (loadResult != null && loadResult.isSuccess()) {
                    convertPriceViewModel.convertPriceLiveData.value!!.data.format
                } else {
                    "1 ${paymentInfo!!.payAsset!!.assetCode} ≈ -- ${cryptoAsset!!.assetCode}"
                }

            binding.covertPriceText.text = price
            // The USD total is hidden when the pay side is already USD.
            if (paymentInfo != null && paymentInfo!!.isUsdAsset()) {
                UIUtils.makeGone(binding.tvTotalTransaction)
                UIUtils.makeGone(binding.tvTotalTransactionValue)
            } else {
                UIUtils.makeVisibility(binding.tvTotalTransaction)
                UIUtils.makeVisibility(binding.tvTotalTransactionValue)
            }
        } else {
            UIUtils.makeGone(binding.clConvertPrice)
            UIUtils.makeGone(binding.rgPercent)
            binding.rgPercent.clearCheck()
        }

        // For a USD pair the scales come from the trading product. For example, crypto BTC paid in
        // USD looks up "BTC/USD", giving the sell field priceScale and the receive field qtyScale.
        // If only the reverse symbol exists, the two scales swap.
        if (enablePreview && (cryptoAsset?.assetCode == "USD" || paymentInfo?.payAsset?.isUSD == true)) {
            val assetCode = cryptoAsset!!.assetCode
            val payAssetCode = paymentInfo!!.payAsset!!.assetCode
            val product = AppHelpers.getSpotConfig().getProduct("$assetCode/$payAssetCode")
            if (product != null) {
                binding.xEditedSell.setInputDecimalSize(product.priceScale)
                binding.xEditedFor.setInputDecimalSize(product.qtyScale)
            } else {
                val product1 = AppHelpers.getSpotConfig().getProduct("$payAssetCode/$assetCode")
                if (product1 != null) {
                    binding.xEditedSell.setInputDecimalSize(product1.qtyScale)
                    binding.xEditedFor.setInputDecimalSize(product1.priceScale)
                } else {
                    ToastUtils.showShort("not find $assetCode/${payAssetCode}")
                }
            }

        } else {
            // Outside a USD pair, each field uses the scale of its own asset.
            cryptoAsset?.let { asset ->
                val assetScale: Int = AppHelpers.getSpotConfig().getAssetScale(asset.assetCode)
                binding.xEditedFor.setInputDecimalSize(assetScale)
            }

            paymentInfo?.payAsset?.let { payAsset ->
                val assetScale: Int = AppHelpers.getSpotConfig().getAssetScale(payAsset.assetCode)
                binding.xEditedSell.setInputDecimalSize(assetScale)
            }
        }

    }

    override fun resetViewModel() {
        super.resetViewModel()
        binding.rgPercent.clearCheck()
        // Clearing both fields takes the preview-enabled check back below zero on each side.
        binding.xEditedFor.binding.edContent.setText("")
        binding.xEditedSell.binding.edContent.setText("")
    }

    override fun onSellInputChanged(content: String) {
        binding.tvTotalTransaction.visibility = View.VISIBLE
        binding.tvTotalTransactionValue.visibility = View.VISIBLE
        // The sell amount is multiplied by the pay asset's USD price at two decimal places.
        val totalTransaction = DecimalUtil.mul2Str(content,
            paymentInfo?.payAsset?.priceInUSD,
            2)
        binding.tvTotalTransactionValue.text = "\u2248$$totalTransaction"
    }

    override fun onAssetSelected(crypto: CryptoAsset) {
        super.onAssetSelected(crypto)
        binding.xEditedFor.binding.tvTitle.text = crypto.assetName
        binding.xEditedFor.setAssetCode(crypto.assetCode)
        Glide.with(this)
            .load(crypto.logoUrl)
            .placeholder(R.mipmap.asset_loading_img)
            .into(binding.xEditedFor.binding.ivLogo)

        binding.xEditedFor.hideFullMenuTips()
        // If conversion limits are not loaded or the asset is absent from them, the field keeps
        // its previous min, max and price.
        val conversionList = viewModel.conversionAssetLiveData.value?.data
        conversionList?.let {
            val conversionAsset = it.firstOrNull { asset ->
                asset.asset == crypto.assetCode
            }
            conversionAsset?.let { asset ->
                val min = asset.min
                val max = asset.max
                val price = crypto.price.toDouble()
                binding.xEditedFor.apply {
                    minQty = min
                    maxQty = max
                    assetPrice = price
                }
            }
        }
    }

    override fun onPaymentInfoSelected(paymentInfo: SelectedSellAssetContracts.PaymentInfo) {
        // Same asset on both sides, or a USD pair the other asset cannot form: drop the selected crypto asset
        if (paymentInfo.payAsset?.assetCode == cryptoAsset?.assetCode
            || (cryptoAsset?.assetCode == "USD" && !BuySellFormat.isNonCryptoAsset(paymentInfo.payAsset?.assetCode))
            || (paymentInfo.payAsset?.assetCode == "USD" && !BuySellFormat.isNonCryptoAsset(cryptoAsset?.assetCode))
        ) {
            cryptoAsset = null
            UIUtils.makeGone(binding.minMaxTips.root)
            binding.xEditedFor.apply {
                hasFullMenuTips = true
                binding.tvFullMenuTips.visibility = View.VISIBLE
                binding.edContent.isEnabled = false
            }
            UIUtils.makeGone(binding.clConvertPrice)
        }

        super.onPaymentInfoSelected(paymentInfo)

        val payAsset = paymentInfo.payAsset!!
        binding.xEditedSell.binding.tvTitle.text = payAsset.assetName
        binding.xEditedSell.setAssetCode(payAsset.assetCode)
        Glide.with(this)
            .load(payAsset.logUrl)
            .placeholder(R.mipmap.asset_loading_img)
            .into(binding.xEditedSell.binding.ivLogo)
        binding.xEditedSell.hideFullMenuTips()

        // The max fill runs before the balance check, so the check sees the filled amount.
        if (paymentInfo.useMax) {
            fillMaxAmount(paymentInfo.payAsset!!, 1.0)
        }

        // Any entered amount above the available balance is flagged.
        if (DecimalUtil.getSafeDouble(binding.xEditedSell.edContent) > DecimalUtil.getSafeDouble(
                paymentInfo.payAsset!!.cashAccount.availableAmount
            )
        ) {
            binding.xEditedSell.showError()
        } else {
            binding.xEditedSell.hideError()
        }

        // Show the available balance of the pay asset under the sell input
        val balanceLabel = getString(R.string.app_buy_sell_convert_you_balance)
        val availableAmount = payAsset.cashAccount.availableAmount
        val assetCode = payAsset.assetCode
        val availableDecimal = BigDecimal(availableAmount)
        val assetScale = ConfigCacheRegistry.getProductCache().getAssetScale(assetCode)
        // Locale.US keeps ',' grouping and '.' decimals on every device. The digits are fixed to
        // the asset scale and rounded down, so 1234.56789 at scale 4 shows as "1,234.5678".
        val numberFormat = NumberFormat.getInstance(Locale.US)
        numberFormat.isGroupingUsed = true
        numberFormat.minimumFractionDigits = assetScale
        numberFormat.maximumFractionDigits = assetScale
        numberFormat.roundingMode = RoundingMode.DOWN
        val formattedAmount = numberFormat.format(availableDecimal.stripTrailingZeros())
        // USD gets a "$" prefix; other assets get their code as a suffix, as in "0.5 BTC".
        val balanceText = if (assetCode == "USD") "$$formattedAmount" else "$formattedAmount $assetCode"
        binding.xEditedSell.apply {
            binding.tvInputErrorContent.setTextColor(context.getColor(R.color.x_text_03))
            binding.tvInputErrorSub.setTextColor(context.getColor(R.color.x_text_03))
            binding.tvInputErrorContent.setCompoundDrawables(null, null, null, null)
            binding.llEd.setBackgroundResource(R.drawable.x_input_stroke)
            hideError()
            binding.llErrorView.visibility = View.VISIBLE
            binding.tvInputErrorContent.text = balanceLabel
            binding.tvInputErrorSub.text = balanceText
        }

        val conversionList = viewModel.conversionAssetLiveData.value?.data
        conversionList?.let {
            val conversionAsset = it.firstOrNull { asset ->
                asset.asset == paymentInfo.payAsset!!.assetCode
            }
            conversionAsset?.let { asset ->
                val min = asset.min
                val max = asset.max
                // A USD pay asset is priced at exactly 1.0. Any other pay asset must have
                // priceInUSD set.
                val price = if (!paymentInfo.isUsdAsset()) paymentInfo.payAsset!!.priceInUSD!!
                    .toDouble() else 1.0
                binding.xEditedSell.apply {
                    minQty = min
                    maxQty = max
                    assetPrice = price
                }
            }
        }
    }

    fun fillMaxAmount(cashBalance: CashBalance, percent: Double) {
        // This is set before the text is written below.
        watcherEnabled = true
        // The percents used here (0.25, 0.5, 0.75, 1.0) are exact in binary, so
        // BigDecimal(percent) adds no error. The product is cut to the asset scale with
        // RoundingMode.DOWN.
        val value = BigDecimal(cashBalance.cashAccount.availableAmount)
        val assetScale: Int = AppHelpers.getSpotConfig().getAssetScale(cashBalance.assetCode)
        val fillAmount = AppHelpers.formatDecimal(value.multiply(BigDecimal(percent)), assetScale, RoundingMode.DOWN)
        binding.xEditedSell.run {
            binding.edContent.requestFocus()
            binding.edContent.setText(fillAmount)
            moveCursorToEnd()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = FragmentDashboardSellLayoutBinding
        .inflate(inflater, container).run {
            // The lateinit binding is assigned only here, so any use before onCreateView throws.
            binding = this
            binding.root
        }

    override fun onResume() {
        super.onResume()
        // Home data is refreshed on every resume, not just the first.
        homeInitViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.assetListLiveData.observe(viewLifecycleOwner,
            Observer {
                if (it.isSuccess()) {
                    // Null or empty balance lists are ignored.
                    val cashBalanceList = it.data ?: return@Observer
                    if (cashBalanceList.isEmpty()) return@Observer
                    // On first load, the pay asset defaults to the "payAsset" argument, or USDT
                    // when there is none. It is chosen from balances other than the buy asset,
                    // which defaults to BTC. If nothing matches, no pay asset is selected.
                    if (paymentInfo == null) {
                        val cashBalances = it.data?.filter { balance ->
                            balance.assetCode != arguments?.getString("buyAsset", "BTC")
                        }
                        if (cashBalances.isNullOrEmpty()) return@Observer
                        val defaultPayAsset =
                            arguments?.getString("payAsset")
                        if (defaultPayAsset.isNullOrEmpty()) {
                            val defaultPayCashBalance = cashBalances.firstOrNull { balance ->
                                balance.assetCode == "USDT"
                            }
                            defaultPayCashBalance?.let { balance ->
                                paymentInfo =
                                    SelectedSellAssetContracts.PaymentInfo(balance, false)
                                onPaymentInfoSelected(paymentInfo!!)
                            }
                        } else {
                            val defaultPayCashBalance = cashBalances.firstOrNull { balance ->
                                balance.assetCode == defaultPayAsset
                            }
                            defaultPayCashBalance?.let { balance ->
                                paymentInfo =
                                    SelectedSellAssetContracts.PaymentInfo(balance, false)
                                onPaymentInfoSelected(paymentInfo!!)
                            }
                        }
                    } else {
                        val find = it.data?.find { balance ->
                            balance.assetCode == paymentInfo?.payAsset?.assetCode
                        }
                        // If the pay asset has left the balance list, its available amount becomes
                        // "0" so any entered amount is flagged. Otherwise its fresh balance
                        // replaces the old one.
                        if (find == null) {
                            paymentInfo!!.payAsset!!.cashAccount.availableAmount = "0"
                            onPaymentInfoSelected(paymentInfo!!)
                        } else {
                            paymentInfo!!.payAsset = find
                            onPaymentInfoSelected(paymentInfo!!)
                        }
                    }
                }
            })

        viewModel.cryptoAssetListLazy.value.observe(viewLifecycleOwner,
            Observer { it ->
                val defaultCryptoAsset =
                    arguments?.getString("payAsset")
                // When the pay asset argument is BTC, no crypto asset is preselected.
                if (defaultCryptoAsset == "BTC") return@Observer
                val buyAsset = arguments?.getString("buyAsset", "BTC") ?: "BTC"
                val asset = it.firstOrNull { asset -> asset.assetCode == buyAsset }
                if (asset != null) {
                    cryptoAsset = asset
                    onAssetSelected(cryptoAsset!!)
                }

            })

        binding.swapHistoryText.setOnClickListener(SwapClickListener(this, 0))


        // combineLatest emits only after both fields have produced text. Preview is enabled only
        // while both parse above zero.
        binding.xEditedFor.let {
            binding.xEditedSell.let { sell ->
                Observable.combineLatest(TextViewObservables.textChanges(binding.xEditedFor.binding.edContent),
                    TextViewObservables.textChanges(sell.binding.edContent),
                    BiFunction { forText: Any, sellText: Any ->

                        val forAmount = DecimalUtil.getSafeDouble(forText.toString())
                        val sellAmount = DecimalUtil.getSafeDouble(sellText.toString())
                        return@BiFunction forAmount > 0 && sellAmount > 0
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LinkEmailSubscriber(25) { enabled: Boolean -> refreshPrice(enabled) })
                // The fragment validates both inputs.
                it.inputValidator = this
                sell.inputValidator = this
            }
        }

        // The menu and its tips share one listener on each field.
        val sellMenuListener = SwapClickListener(this, 1)
        binding.xEditedSell.setMenuClickListener(sellMenuListener)
        binding.xEditedSell.setMenuTipsClickListener(sellMenuListener)
        val forMenuListener = SwapClickListener(this, 2)
        binding.xEditedFor.setMenuClickListener(forMenuListener)
        binding.xEditedFor.setMenuTipsClickListener(forMenuListener)

        val editContent = binding.xEditedSell.binding.edContent
        editContent.addTextChangedListener(SwapAmountWatcher(this, 0))

        val edForContent = binding.xEditedFor.binding.edContent
        edForContent.addTextChangedListener(SwapAmountWatcher(this, 1))

        binding.sellCryptoButton.setOnClickListener(SwapClickListener(this, 3))

        val percentListener = SwapClickListener(this, 4)
        binding.percent25Button.setOnClickListener(percentListener)
        binding.percent50Button.setOnClickListener(percentListener)
        binding.percent75Button.setOnClickListener(percentListener)
        binding.percentMaxButton.setOnClickListener(percentListener)

        // Writing the focused field's text back to itself fires its text watchers, so the other
        // field is recalculated at the new price; the field being typed in keeps its value.
        convertPriceViewModel.convertPriceLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess()) {
                binding.covertPriceText.text = it.data.format
                if (binding.xEditedSell.binding.edContent.isFocused) {
                    binding.xEditedSell.binding.edContent.setText(
                        binding.xEditedSell.edContent)
                    binding.xEditedSell.moveCursorToEnd()
                } else {
                    binding.xEditedFor.binding.edContent.setText(
                        binding.xEditedFor.edContent)
                    binding.xEditedFor.moveCursorToEnd()
                }
            }
        })
    }
}
