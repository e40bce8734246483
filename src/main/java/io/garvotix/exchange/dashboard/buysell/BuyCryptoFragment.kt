/*
 * Runs the buy-with-fiat form: a crypto amount field and a fiat amount field kept in step by a
 * quoted price, plus a payment-method row and a buy button. Once the view exists, the loaded
 * currency list sets the coin and the fiat currency in bankRequestParam. That drives loadQuote,
 * whose result picks a supplier and a payment method and then calls loadPaymentMethods, whose
 * result carries the price and the amount limits. bankRequestParam is the state every request
 * reads, and the view models are scoped to the host activity and shared with it. The result
 * launchers for the pickers and previews are registered as properties, and EventBus is subscribed
 * for the view's lifetime so that a buy event clears the inputs.
 */
package io.garvotix.exchange.dashboard.buysell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.cache.ConfigCacheRegistry
import app.googlepay.GooglePayHelper
import app.auth.session.UserSession
import app.loadstate.LoadResult

import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import event.QuickTradeEvent

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.FunctionObserver
import io.garvotix.exchange.dashboard.buysell.balance.BalanceListFragment
import io.garvotix.exchange.dashboard.buysell.balance.BalanceSelectActivity
import io.garvotix.exchange.dashboard.buysell.balance.SelectedSellAssetContracts
import io.garvotix.exchange.dashboard.buysell.buy.BuySelectCryptoContracts
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentMethodActivity
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyCryptoPreviewActivity
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewContracts
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.SelectPayCurrency3rdPartyActivity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.databinding.FragmentQtwBuyLayoutBinding
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import io.garvotix.exchange.home.ui.bank.entity.BankRequestParam
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo
import io.garvotix.exchange.home.ui.bank.entity.QuotePriceEntity
import io.garvotix.exchange.main.entitiy.KrRestrictCheck
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import toast.ToastUtils

class BuyCryptoFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the restriction check it loads is shared with the activity's
     * other fragments.
     */
    val homeInitViewModel by lazy { ViewModelProvider(requireActivity()).get(HomeInitViewModel::class.java) }
    lateinit var binding: FragmentQtwBuyLayoutBinding

    /**
     * The single request object behind every quote and payment-method load. Its target, source,
     * supplier and paymentMethod are overwritten as results arrive, so each request sends whatever
     * was set last.
     */
    val bankRequestParam: BankRequestParam by lazy { BankRequestParam() }

    /**
     * Activity-result launchers have to be registered before the fragment starts, which is why
     * these are property initializers and not set up in onViewCreated.
     */
    val buySelectCryptoLauncher =
        registerForActivityResult(BuySelectCryptoContracts(), BuyCryptoResultCallback(this, 0))
    val selectPaymentCurrencyLauncher =
        registerForActivityResult(
            SelectPayCurrency3rdPartyActivity.SelectPaymentCurrency(),
            BuyCryptoResultCallback(this, 1)
        )
    private lateinit var buyCoinWithBankCardViewModel: BuyCoinWithBankCardViewModel
    lateinit var buySellConvertViewModel: BuySellConvertViewModel

    /** The payment method picked in the payment-method list; null until one is picked. */
    var buyPaymentInfo: BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo? = null

    /** The coin being bought, as the currency list offers it; null until the list has loaded. */
    var buySymbol: BankCurrencyEntity.Symbol? = null

    /** The balance picked on the pay-with-balance list; null while another method pays. */
    var balancePayment: SelectedSellAssetContracts.PaymentInfo? = null

    // A null result means nothing was picked, so the current method is kept. Paying with a
    // balance goes on to the pay-with-balance list.
    val paymentMethodLauncher =
        registerForActivityResult(BuyPaymentMethodActivity.SelectPaymentContracts()) { result ->
            result?.let { if (it.isBalance) openBalanceList() else bindPaymentInfo(it) }
        }

    // Leaving the list without a pick keeps the method as it was.
    internal val balanceLauncher =
        registerForActivityResult(BalanceSelectActivity.SelectBalanceContracts()) { result ->
            result?.payAsset?.let { asset ->
                balancePayment = result
                // Labels the row with the picked balance's asset code. buyPaymentInfo is not
                // cleared here, unlike the reverse case in bindPaymentInfo.
                binding.layoutPaymentMethod.findViewById<android.widget.TextView>(R.id.tv_payment_method).text =
                    getString(R.string.bs2_balance_of, asset.assetCode)
            }
        }

    // A purchase paid from a balance is a conversion at the preview's quote; once it went
    // through the form starts afresh.
    val balancePreviewLauncher =
        registerForActivityResult(TransactionPreviewContracts()) { done ->
            if (done == true) {
                binding.xEdBuyAsset.setEdContent("")
                binding.xEdWithAsset.setEdContent("")
            }
        }

    // A purchase that went through starts the form afresh.
    val buyPreviewLauncher =
        registerForActivityResult(BuyCryptoPreviewActivity.BuyCryptoPreviewContract()) { done ->
            if (done == true) {
                binding.xEdBuyAsset.setEdContent("")
                binding.xEdWithAsset.setEdContent("")
            }
        }

    /** Shows the picked payment method in the payment-method row. */
    fun bindPaymentInfo(paymentInfo: BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo) {
        buyPaymentInfo = paymentInfo
        // Clearing the balance pick means a card or third-party pick never sits alongside an
        // earlier balance pick.
        balancePayment = null
        val card = paymentInfo.getCheckoutBankCardInfo()
        // Google Pay wins first, then third-party or a missing card; otherwise the card shows as
        // its scheme and last four, e.g. "VISA •••• 4242".
        binding.layoutPaymentMethod.findViewById<android.widget.TextView>(R.id.tv_payment_method).text = when {
            paymentInfo.isGooglePayChecked() -> getString(R.string.app_qew_google_pay)
            paymentInfo.is3rdParty || card == null -> getString(R.string.app_qtw_buy_with_3rd_party)
            else -> "${card.scheme} •••• ${card.last4}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQtwBuyLayoutBinding.inflate(inflater, container, false)
        // Paired with the unregister in onDestroyView, so events stop once the view is gone and
        // resume when a new view is made.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the row appears after the user logs in elsewhere and comes
        // back.
        binding.layoutPaymentMethod.visibility = if (UserSession.instance.isLoggedIn()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Reloaded on each resume. The observer set up in onViewCreated turns the result into the
        // buy button's text.
        homeInitViewModel.loadKrRestrictCheck()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBuyData(clearInputEvent: QuickTradeEvent) {
        // Only buy-side events clear the form; events for other trade types are ignored.
        if (clearInputEvent.tradeType == QuickTradeType.BUY) {
            binding.xEdBuyAsset.setEdContent("")
            binding.xEdWithAsset.setEdContent("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the requested asset (BTC when none is given) and USD until the currency list
        // shows which fiat currency offers that asset.
        bankRequestParam.target = buyAsset
        bankRequestParam.source = "USD"

        GooglePayHelper.createPaymentsClient(requireActivity())

        binding.xEdBuyAsset.binding.llInputMenu.setOnClickListener(
            BuyCryptoClickListener(this, 0)
        )
        // The fiat field is tied to the source currency: no picker, two decimal places, and the
        // USD logo until a listed fiat currency is applied.
        binding.xEdWithAsset.setAssetCode(bankRequestParam.source)
        binding.xEdWithAsset.hasInputMenu = false
        binding.xEdWithAsset.binding.llInputMenu.visibility = View.GONE
        binding.xEdWithAsset.binding.edContent.isEnabled = true
        binding.xEdWithAsset.binding.ivLogo.setImageResource(R.mipmap.icon_def_usd)
        binding.xEdWithAsset.setInputDecimalSize(2)

        binding.xEdWithAsset.binding.llInputMenu.setOnClickListener(
            BuyCryptoClickListener(this, 1)
        )
        binding.xEdBuyAsset.setOnAfterTextChangeListener(BuyCryptoClickHandler(this, 0))
        binding.xEdWithAsset.setOnAfterTextChangeListener(BuyCryptoClickHandler(this, 1))

        binding.mbtBuyNow.setOnClickListener(BuyCryptoClickListener(this, 2))

        homeInitViewModel.krRestrictCheck.observe(
            viewLifecycleOwner,
            FunctionObserver(5) { it: LoadResult<KrRestrictCheck> ->
                if (it.isSuccess()) {
                    // A result flagging fiat payment as restricted switches the button to the
                    // continue label. An unrestricted result, an empty result or a failed check
                    // all show the third-party label.
                    if (it.data != null && it.data.fiatPaymentRestricted == true) {
                        binding.mbtBuyNow.text = getString(R.string.app_futures_continue)
                    } else {
                        binding.mbtBuyNow.text = getString(R.string.app_qtw_buy_with_3rd_party)
                    }
                } else if (it.isError()) {
                    binding.mbtBuyNow.text = getString(R.string.app_qtw_buy_with_3rd_party)
                }
            })

        // The card checks (KYC level, allowed currencies) that the payment-method list reads.
        buySellConvertViewModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)
        buySellConvertViewModel.loadRestrictedInfo()
        binding.layoutPaymentMethod.setOnClickListener(BuyCryptoClickListener(this, 3))
        buyCoinWithBankCardViewModel = ViewModelProvider(requireActivity()).get(BuyCoinWithBankCardViewModel::class.java)

        buyCoinWithBankCardViewModel.currencyList.observe(
            viewLifecycleOwner,
            FunctionObserver(5) { it: LoadResult<List<BankCurrencyEntity>> ->
                updateLoading(it)
                if (it.isSuccess()) {
                    // E.g. a requested "DOGE" that no fiat currency lists makes BTC the target and
                    // hides the price row. A listed asset is kept and the row stays visible.
                    val isAssetUnlisted = isBuyAssetUnlisted()
                    bankRequestParam.target = if (isAssetUnlisted) {
                        "BTC"
                    } else {
                        buyAsset
                    }
                    binding.layoutPrice.visibility = if (isAssetUnlisted) View.GONE else View.VISIBLE
                    val fiatCurrencyListTemp = it.data
                    // The first fiat currency, in list order, whose symbols include the target
                    // (ignoring case) becomes the source; with none, USD is used.
                    var fiatCurrencyEntity = fiatCurrencyListTemp.firstOrNull { bankCurrencyEntity ->
                        bankCurrencyEntity.symbols?.any {
                            it.digitalCurrency.equals(bankRequestParam.target, true)
                        } ?: false
                    }
                    bankRequestParam.source = fiatCurrencyEntity?.fiatCurrency ?: "USD"
                    // Asked for as soon as target and source are set, before the fields are
                    // updated to show them.
                    requestQuote()

                    // Looked up again by source because the first lookup may have failed and
                    // fallen back to USD. If USD is not listed either, the fields keep their
                    // defaults.
                    fiatCurrencyEntity = fiatCurrencyListTemp.firstOrNull { bankCurrencyEntity ->
                        bankCurrencyEntity.fiatCurrency.equals(bankRequestParam.source, true)
                    }

                    if (fiatCurrencyEntity == null) {
                        return@FunctionObserver
                    }
                    applyFiatCurrency(fiatCurrencyEntity)

                    val supportSymbolEntity =
                        fiatCurrencyEntity.symbols?.firstOrNull {
                            it.digitalCurrency.equals(bankRequestParam.target, true)
                        }

                    // Applied only when the chosen fiat currency offers the target; otherwise the
                    // crypto field stays as it was.
                    if (supportSymbolEntity != null) {
                        applyCryptoSymbol(supportSymbolEntity)
                    }
                } else if (it.isError()) {
                    hideLoading()
                    ToastUtils.showShort(it.errorMessage)
                }
            })

        // The view model delivers the providers' payment methods (asked for by loadQuote) into
        // quote, and the price quote (asked for by loadPaymentMethods) into paymentMethodList.
        buyCoinWithBankCardViewModel.quote.observe(
            viewLifecycleOwner,
            FunctionObserver(5) { it: LoadResult<List<PaymentMethodListInfo>> ->
                if (it.isSuccess()) {
                    var paymentMethodListInfoList = it.data
                    if (paymentMethodListInfoList.isNullOrEmpty()) {
                        return@FunctionObserver
                    }
                    // The first low-cost provider entry supplies the supplier; with none marked
                    // low-cost, the first entry is used.
                    var paymentMethodListInfo = paymentMethodListInfoList.firstOrNull { it.isLowCost }
                    if (paymentMethodListInfo == null) {
                        paymentMethodListInfo = paymentMethodListInfoList[0]
                    }
                    bankRequestParam.supplier = paymentMethodListInfo.supplier
                    // Methods named ApplePay (any case) are dropped. The first rapid method that
                    // remains is chosen, or else the first one left, and its id goes into the
                    // request.
                    val paymentMethods = paymentMethodListInfo.paymentMethods.filterNot {
                        it.methodName.equals("ApplePay", true)
                    }
                    var rapidPaymentMethod: PaymentMethodListInfo.PaymentMethodsBean? =
                        paymentMethods.firstOrNull { it.isRapid } ?: paymentMethods[0]
                    bankRequestParam.paymentMethod = rapidPaymentMethod?.methodId ?: 0
                    // The limits come from the first rapid method in the unfiltered list. E.g.
                    // [ApplePay rapid, Card] sends Card's id but applies ApplePay's limits. Limits
                    // are set only when both a min and a max are present.
                    rapidPaymentMethod = paymentMethodListInfo.paymentMethods?.firstOrNull { it.isRapid }
                    val minAmount = rapidPaymentMethod?.minAmount
                    val maxAmount = rapidPaymentMethod?.maxAmount
                    if (!minAmount.isNullOrEmpty() && !maxAmount.isNullOrEmpty()) {
                        val minDoubleAmount = DecimalUtil.getSafeDouble(rapidPaymentMethod?.minAmount)
                        val maxDoubleAmount = DecimalUtil.getSafeDouble(rapidPaymentMethod?.maxAmount)
                        binding.xEdWithAsset.minQty = minDoubleAmount
                        binding.xEdWithAsset.maxQty = maxDoubleAmount
                    }
                    // Asks for the price quote using the supplier and method just set; its result
                    // arrives in paymentMethodList.
                    buyCoinWithBankCardViewModel.loadPaymentMethods(bankRequestParam)
                } else if (it.isError()) {
                    ToastUtils.showShort(it.errorMessage)
                }
            })

        buyCoinWithBankCardViewModel.paymentMethodList.observe(
            viewLifecycleOwner,
            FunctionObserver(5) { it: LoadResult<QuotePriceEntity> ->
                if (it.isSuccess()) {
                    val target = bankRequestParam.target
                    // The source currency's symbol from the format table, or "$" when the source
                    // is not in the table.
                    val symbol = BuySellFormat.CURRENCY_SYMBOLS[bankRequestParam.source] ?: "$"
                    val quotePriceResult = it.data
                    val quotePrice =
                        DecimalUtil.beautifulDoubleHalfUp(quotePriceResult.quotePrice.fiatPrice, 2)
                    // Shown as e.g. "1 BTC ≈ $64321.46", with the fiat price formatted to 2
                    // decimal places.
                    binding.tvPriceValue.text = "1 $target \u2248 $symbol$quotePrice"

                    val minAmount: String? = quotePriceResult.quotePrice.minAmount
                    val maxAmount: String? = quotePriceResult.quotePrice.maxAmount
                    //filter input max or min value
                    if (!minAmount.isNullOrEmpty() && !maxAmount.isNullOrEmpty()) {
                        // These quote limits replace any set from the payment method, again only
                        // when both are present.
                        binding.xEdWithAsset.minQty =
                            DecimalUtil.getSafeDouble(quotePriceResult.quotePrice.minAmount)
                        binding.xEdWithAsset.maxQty =
                            DecimalUtil.getSafeDouble(quotePriceResult.quotePrice.maxAmount)
                    }
                    // Recomputes both fields against the new price; only the call for the focused
                    // field changes anything.
                    updateWithAmount(binding.xEdBuyAsset.getEdContent())
                    updateBuyAmount(binding.xEdWithAsset.getEdContent())
                } else if (it.isError()) {
                    ToastUtils.showShort(it.errorMessage)
                }
            })

        // Starts the chain that the currency-list, quote and payment-method observers above carry
        // forward.
        buyCoinWithBankCardViewModel.loadCurrencyList()
    }

    fun applyCryptoSymbol(supportSymbolEntity: BankCurrencyEntity.Symbol) {
        buySymbol = supportSymbolEntity
        bankRequestParam.target = supportSymbolEntity.digitalCurrency
        // The crypto field's allowed decimals come from the product cache's scale for this asset.
        binding.xEdBuyAsset.setInputDecimalSize(
            ConfigCacheRegistry.getProductCache()
                .getAssetScale(supportSymbolEntity.digitalCurrency)
        )
        binding.xEdBuyAsset.binding.tvAssets.text = supportSymbolEntity.digitalCurrency
        // A logo that fails to load falls back to the placeholder image.
        Glide.with(this).load(supportSymbolEntity.digitalCurrencyLogoUrl).error(R.mipmap.asset_loading_img)
            .into(binding.xEdBuyAsset.binding.ivLogo)
        // Once a listed coin is applied the field has no picker menu and stays editable.
        binding.xEdBuyAsset.hasInputMenu = false
        binding.xEdBuyAsset.binding.llInputMenu.visibility = View.GONE
        binding.xEdBuyAsset.binding.edContent.isEnabled = true
        binding.xEdBuyAsset.binding.tvAssets.text = supportSymbolEntity.digitalCurrency
    }

    fun applyFiatCurrency(fiatCurrencyEntity: BankCurrencyEntity) {
        bankRequestParam.source = fiatCurrencyEntity.fiatCurrency
        binding.xEdWithAsset.setAssetCode(fiatCurrencyEntity.fiatCurrency)
        // Unlike the crypto logo, no fallback image is set for the fiat logo.
        Glide.with(requireActivity()).load(fiatCurrencyEntity.fiatCurrencyLogoUrl)
            .into(binding.xEdWithAsset.binding.ivLogo)
        binding.xEdWithAsset.binding.tvAssets.text = fiatCurrencyEntity.fiatCurrency
        // The price title gets the fiat code appended in parentheses.
        val priceTitle = "${getString(R.string.conversion_price)} (${fiatCurrencyEntity.fiatCurrency})"
        binding.tvPriceTitle.text = priceTitle
    }

    /**
     * The pay-with-balance list: the spot balances other than the asset bought, each with what it
     * must pay for the order's USD value. Until the balances have loaded they are asked for, and
     * the user taps again.
     */
    fun openBalanceList() {
        val balances = buySellConvertViewModel.assetListLiveData.value?.data
        if (balances == null) {
            buySellConvertViewModel.loadSpotBalance()
            return
        }
        balanceLauncher.launch(
            BalanceListFragment.Companion.InData(
                balances.filter { it.assetCode != bankRequestParam.target }, orderUsdValue(),
                balancePayment?.payAsset?.assetCode, false
            )
        )
    }

    /** The asset bought, as the conversion lists it (with its USD price); null before they load. */
    fun buyCryptoAsset(): CryptoAsset? =
        buySellConvertViewModel.cryptoAssetListLazy.value.value?.firstOrNull { it.assetCode == bankRequestParam.target }

    /** The USD value of the amount typed for the asset bought; empty while nothing is typed. */
    fun orderUsdValue(): String {
        // E.g. 0.5 typed for an asset whose conversion price is "60000" gives the product 30000,
        // with 2 passed as the decimals argument.
        val amount = binding.xEdBuyAsset.getEdContent()
        val price = buyCryptoAsset()?.price
        // Either a blank amount or a missing price gives the empty string, not zero.
        return if (amount.isEmpty() || price.isNullOrEmpty()) "" else DecimalUtil.mul2Str(amount, price, 2)
    }

    // True when no fiat currency in the loaded list offers the requested asset
    private fun isBuyAssetUnlisted(): Boolean {
        // Returns false while the list has not loaded, so an asset counts as unlisted only once a
        // loaded list lacks it. Matching ignores case.
        return (buyCoinWithBankCardViewModel.currencyList.value as LoadResult<List<BankCurrencyEntity>>?)?.data?.none {
            it.symbols?.any {
                it.digitalCurrency.equals(buyAsset, true)
            } ?: false
        } ?: false
    }

    fun requestQuote() {
        // Sent with whatever bankRequestParam holds at this moment; the reply arrives in quote.
        buyCoinWithBankCardViewModel.loadQuote(bankRequestParam)
    }

    fun updateWithAmount(amount: String) {
        // Only the field the user is typing in drives the other. A value written into the
        // unfocused field does not propagate back.
        if (binding.xEdBuyAsset.binding.edContent.isFocused) { //Changed input amount
            // Crypto to fiat: price times amount with trailing zeros stripped, e.g. 0.01 at 50000
            // gives "500".
            val calculateTotal = quotePrice.multiply(BigDecimal(amount)).stripTrailingZeros()
            binding.xEdWithAsset.setEdContent(calculateTotal.toPlainString())
        }
    }

    fun updateBuyAmount(amount: String) {
        if (binding.xEdWithAsset.binding.edContent.isFocused) { //Changed input amount
            // Fiat to crypto: amount divided by price with 15 as the scale argument, e.g. 100 at
            // 50000 gives 0.002.
            val value = DecimalUtil.div(amount, quotePrice.toPlainString(), 15)
            binding.xEdBuyAsset.setEdContent(value)
        }
    }

    val quotePrice: BigDecimal
        get() {
            // Read from the latest price-quote result on every access, so conversions always use
            // the last quote delivered.
            return BigDecimalUtils.bigDecimal(
                (buyCoinWithBankCardViewModel.paymentMethodList.value as LoadResult<QuotePriceEntity>?)?.data?.quotePrice?.fiatPrice
            )
        }

    /**
     * Taken from the fragment's "buyAsset" argument; BTC when the key is absent or there are no
     * arguments.
     */
    val buyAsset: String
        get() =
            arguments?.getString("buyAsset", "BTC") ?: "BTC"

    companion object

}
