/*
 * Runs a single-asset earn deposit screen. The user enters an amount in USD or in the
 * opportunity's crypto asset, and the fragment keeps a crypto amount and a USD amount in step.
 * From these it picks the submit button label by comparing against the balance, flags amounts
 * above a conversion limit and shows an estimated APY. Data comes first from the fragment
 * arguments in onViewCreated, then from the earn view model's opportunity-list observer, which
 * picks the product, account balance and conversion limit and pre-fills the input. Text changes,
 * onSelectionChanged and onOpportunityLoaded call updateDisplay, which reads the shared fields
 * opportunityEntity, selectedProduct, accountBalance and conversionAsset; the asset "ASD" adds
 * cash and margin radios that pick which account balance is used.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.buysell.EarnFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.databinding.FmEarnOneAssetLayoutBinding
import io.garvotix.exchange.home.entity.ConversionAsset
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode
import app.auth.session.UserSession

class OneAssetFragment : BaseSelectAssetsFragment(), AssetSelectionListener {
    lateinit var binding: FmEarnOneAssetLayoutBinding
    var assetCode: String? = null
    /**
     * usdtAmount and assetAmount hold the last synced amount in USD and in the asset as decimal
     * strings, starting at "0". The max button, the cash/margin radios, the initial fill and
     * focused typing in updateDisplay rewrite them.
     */
    var usdtAmount = "0"
    var assetAmount = "0"
    var opportunityEntity: EarnOpportunityListEntity? = null
    var accountBalance: EarnAccountBalanceEntity? = null
    var conversionAsset: ConversionAsset? = null
    var selectedProduct: Product? = null
    /**
     * Scale used to format and truncate asset amounts; it stays 2 until onViewCreated replaces it
     * with the spot config scale of the opportunity asset.
     */
    var decimalPlaces = 2

    override fun onOpportunityLoaded(opportunityEntity: EarnOpportunityListEntity) {
        this.opportunityEntity = opportunityEntity
        // At least one product must be checked, since indexing the filtered list at 0 throws on an
        // empty result.
        opportunityEntity.products.filter { it.isChecked }[0].apply {
            this@OneAssetFragment.selectedProduct = this
            // This asset, compared case-insensitively, is handed to the parent EarnFragment with
            // its generatorCategory instead of being bound here. Nothing happens when the parent
            // is another type.
            if (this.asset.equals("KAVA-USDX", true)) {
                if (parentFragment is EarnFragment) {
                    (parentFragment as EarnFragment).showOpportunity(this.generatorCategory)
                }
            } else {
                bindProduct(this)
                // Re-runs the display with the text already in the input, so the APY and button
                // label follow the new product.
                this@OneAssetFragment.updateDisplay(binding.xEdEarnInput.getEditTentContent())
            }
        }
    }

    fun bindProduct(product: Product) {
        // The !! means this needs opportunityEntity to be set first, by the arguments or by
        // onOpportunityLoaded.
        val opportunityAsset = opportunityEntity!!.opportunityAsset
        val minDepositAmt = product.minDepositAmt
        val maxDepositAmt = product.maxDepositAmt
        val price = opportunityAsset.price
        binding.xEdEarnInput.setMinMaxDepositNum(
            minDepositAmt,
            maxDepositAmt,
            price
        )
        // Sets the flag that onOpportunityLoaded filters on, on the shared product object.
        product.isChecked = true
        binding.tvYieldGeneratorValue.text = product.productName
        binding.ivApyTip.isVisible = product.tieredSettings?.isNotEmpty() == true
        // The reward label shows one asset name, a generic "multiple" string for two or more, and
        // is blank when the list is empty.
        if (product.rewardAssets.size == 1) {
            binding.tvRewardValue.text = product.rewardsName
        } else if (product.rewardAssets.size > 1) {
            binding.tvRewardValue.text = getString(R.string.app_dashboard_earn_multiple)
        } else {
            binding.tvRewardValue.text = ""
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.btnEarnNow.isEnabled = enabled
    }

    override fun onSelectionChanged() {
        updateDisplay(binding.xEdEarnInput.getEditTentContent())
    }

    fun updateDisplay(amount: String) {
        // Without a selected product nothing is updated, including the max-amount warning.
        val product = selectedProduct ?: return
        // Local copy that shadows the field; it starts as the typed amount, which in cash mode is
        // already in USD.
        var usdtAmount = amount
        // Button label and deposit row are only recomputed for a logged-in session; otherwise they
        // keep their previous state.
        if (UserSession.instance.isLoggedIn) {
            var balance: String? = opportunityEntity?.opportunityAsset?.balance
            val asset = opportunityEntity?.opportunityAsset?.asset
            // For ASD the radio decides the source: availableCash when cash is checked, else
            // availableMargin, replacing the opportunity balance.
            if (asset.equals("ASD", true)) {
                if (binding.rbCash.isChecked) {
                    balance = accountBalance?.availableCash
                } else {
                    balance = accountBalance?.availableMargin
                }
            }
            // Brings the balance into the entry unit: in cash mode balance × price goes through
            // divideByRateTwoDp; in crypto mode a missing balance counts as "0".
            if (isCashMode) {
                val bigDecimal = DecimalUtil.mulForBigDecimal(
                    balance,
                    opportunityEntity?.opportunityAsset?.price
                )
                balance = BuySellFormat.divideByRateTwoDp(bigDecimal)
            } else {
                balance = balance ?: "0"
            }

            // Amount above balance, or zero, means the user must buy first. E.g. balance 10 and
            // amount 12 give 2 > 0, so "buy and earn"; amount 8 gives "start earning".
            if (DecimalUtil.subtract(amount, balance).toDouble() > 0.0 || DecimalUtil.getSafeDouble(
                    amount
                ) == 0.0
            ) {
                binding.btnEarnNow.text =
                    getString(R.string.app_dashboard_earn_buy_and_earn)
                // The deposit row stays hidden while the input's minimum-deposit hint is showing,
                // so the two are never shown together.
                binding.layoutDeposit.isVisible = !binding.xEdEarnInput.isMinDepositVisible()
            } else {
                binding.btnEarnNow.text = getString(R.string.app_dashboard_earn_start_earning)
                UIUtils.makeGone(binding.layoutDeposit)
            }
        }


        // Hidden first, so the warning stays off when no conversion limit was found.
        UIUtils.makeGone(binding.layoutMaxOrderAmount)
        conversionAsset?.let {
            // The limit is in the same unit as the entry: max × price ÷ rate in cash mode, the raw
            // max in crypto mode.
            val bigDecimal = if (isCashMode) {
                BigDecimalUtils.bigDecimal(
                    BuySellFormat.divideByRateTwoDp(
                        DecimalUtil.mulForBigDecimal(
                            it.max.toString(),
                            opportunityEntity?.opportunityAsset?.price
                        )
                    )
                )
            } else {
                BigDecimalUtils.bigDecimal(it.max)
            }
            // Shown only when the typed amount exceeds the limit in the same unit, e.g. a crypto
            // max of 100 with input 120.
            binding.layoutMaxOrderAmount.isVisible = BigDecimalUtils.bigDecimal(amount) > bigDecimal
        }
        // APY needs a USD amount; in crypto mode the amount × price is passed through
        // divideByRateTwoDp, e.g. 2 units at price 3 gives 6 before that step.
        if (!isCashMode) {
            val bigDecimal = DecimalUtil.mulForBigDecimal(
                amount,
                opportunityEntity?.opportunityAsset?.price
            )
            usdtAmount = BuySellFormat.divideByRateTwoDp(bigDecimal)
        }
        // Current earning on the same asset, valued at its own priceInUSDT; "0" when the account
        // has no product for this asset.
        val accountProduct =
            accountBalance?.earnProducts?.firstOrNull { it.asset.equals(product.asset, true) }
        val earending = accountProduct?.let {
            BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(it.earning, it.priceInUSDT))
        } ?: "0"
        binding.tvAvgEstApyValue.text = DecimalUtil.formatPercentValue(product.getRealApy(usdtAmount, earending))
        // Stored amounts follow the input only while it has focus; the other paths that fill the
        // input set both fields before calling setEditContent.
        if (binding.xEdEarnInput.hasFocus()) {
            val text = binding.xEdEarnInput.getEditTentContent()
            if (isCashMode) {
                // Cash mode turns the typed USD back into asset units: text through
                // multiplyByRate, divided by price and kept to decimalPlaces.
                assetAmount = DecimalUtil.div(
                    BuySellFormat.multiplyByRate(BigDecimalUtils.bigDecimal(text)),
                    opportunityEntity?.opportunityAsset?.price,
                    decimalPlaces
                )
                this.usdtAmount = text
            } else {
                assetAmount = text
                this.usdtAmount = BuySellFormat.divideByRateTwoDp(
                    DecimalUtil.mulForBigDecimal(
                        opportunityEntity?.opportunityAsset?.price,
                        assetAmount
                    )
                )
            }

        }
    }

    // True while the amount is entered in USD rather than in the crypto asset.
    val isCashMode: Boolean
        get() = binding.xEdEarnInput.usdShow

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; binding must exist before any listener or
        // updateDisplay reads it.
        binding = FmEarnOneAssetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assetCode = arguments?.getString("assetCode")
        // The opportunity passed in arguments lets bindProduct and the labels work before the
        // observer delivers fresh data.
        opportunityEntity = arguments?.getSerializable("opportunityEntity") as EarnOpportunityListEntity?
        opportunityEntity?.apply {
            // Scale of the opportunity asset from the spot config, used for every later truncation
            // and formatting of asset amounts.
            this@OneAssetFragment.decimalPlaces = AppHelpers.getSpotConfig().getAssetScale(opportunityAsset.asset)
        }
        binding.xEdEarnInput.setTitle(
            StringBuilder("2. ").append(getString(R.string.app_dashboard_asset_detail_amount))
                .toString()
        )
        // Only ASD shows the cash/margin radios, both in the layout and in the input widget.
        if (opportunityEntity?.opportunityAsset?.asset.equals("ASD", true)) {
            UIUtils.makeVisibility(binding.layoutAsdCashMargin)
            binding.xEdEarnInput.setCashMarginVisible(true)
        } else {
            UIUtils.makeGone(binding.layoutAsdCashMargin)
            binding.xEdEarnInput.setCashMarginVisible(false)
        }
        binding.tvEarnYieldGenerator.setOnClickListener(OneAssetClickListener(this, 0))
        // On a USD/crypto switch the max labels are rebuilt: max × price at 2 places, e.g. max 100
        // at price 0.5 gives 50 USD, plus the raw max with the asset code.
        binding.xEdEarnInput.setSwitchUsdCryptoListener {
            conversionAsset?.let { asset ->
                val max = asset.max
                val maxInUsd = DecimalUtil.mul2Str(max.toString(), opportunityEntity?.opportunityAsset?.price, 2)
                binding.tvMaxOrderAmountUsdt.text = getString(
                    R.string.app_bsc_convert_max_title,
                    asset.asset,
                    StringBuilder().append(maxInUsd).append(" USD").toString()
                )
                binding.tvMaxOrderAmount.text =
                    StringBuilder().append(max).append(" ").append(asset.asset).toString()
            }

        }
        // Max uses availableMargin while ASD's cash radio is unchecked and availableCash otherwise.
        // Without an account balance it falls back to the opportunity balance at decimalPlaces.
        binding.xEdEarnInput.setMaxClickListener {
            val balance = if (binding.rbCash.isChecked || !opportunityEntity?.opportunityAsset?.asset.equals("ASD", true)) {
                accountBalance?.availableCash
            } else {
                accountBalance?.availableMargin
            }
            val amount = balance
                ?: DecimalUtil.beautifulDouble(opportunityEntity?.opportunityAsset?.balance, decimalPlaces)

            // Both stored amounts are set before the text, so they match the filled value.
            assetAmount = amount
            usdtAmount = BuySellFormat.divideByRateTwoDp(
                DecimalUtil.mulForBigDecimal(
                    opportunityEntity?.opportunityAsset?.price,
                    assetAmount
                )
            )
            binding.xEdEarnInput.setEditContent(if (isCashMode) usdtAmount else assetAmount)
        }
        binding.xEdEarnInput.setOnAfterTextChangedListener {
            updateDisplay(it)
        }
        binding.tvYieldGeneratorValue.setOnClickListener(OneAssetClickListener(this, 4))
        binding.tvDeposit.setOnClickListener(OneAssetClickListener(this, 5))

        // The reward link shows only for margin; the balance of the newly chosen source, or the
        // formatted opportunity balance, is then loaded.
        binding.rgCashMargin.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_margin) {
                UIUtils.makeVisibility(binding.tvEarnReward)
            } else {
                UIUtils.makeGone(binding.tvEarnReward)
            }
            val balance = (if (binding.rbCash.isChecked) {
                accountBalance?.availableCash
            } else {
                accountBalance?.availableMargin
            }) ?: DecimalUtil.beautifulDouble(opportunityEntity?.opportunityAsset?.balance, decimalPlaces)
            // Only ASD refills the input from the radio; the !! needs opportunityEntity to be set.
            if (opportunityEntity!!.opportunityAsset.asset.equals("ASD", true)) {
                binding.xEdEarnInput.setMaxVisible(BigDecimalUtils.bigDecimal(balance) > BigDecimal.ZERO)
                // Both branches store the same asset and USD amounts; they differ only in which
                // one is written into the input.
                if (isCashMode) {
                    assetAmount = balance
                    usdtAmount = BuySellFormat.divideByRateTwoDp(
                        DecimalUtil.mulForBigDecimal(
                            opportunityEntity?.opportunityAsset?.price,
                            assetAmount
                        )
                    )
                    binding.xEdEarnInput.setEditContent(usdtAmount)
                } else {
                    assetAmount = balance
                    usdtAmount = BuySellFormat.divideByRateTwoDp(
                        DecimalUtil.mulForBigDecimal(
                            opportunityEntity?.opportunityAsset?.price,
                            assetAmount
                        )
                    )
                    binding.xEdEarnInput.setEditContent(assetAmount)
                }
            }
        }

        binding.tvEarnYieldGenerator.setOnClickListener(OneAssetClickListener(this, 6))
        binding.ivApyTip.setOnClickListener(OneAssetClickListener(this, 7))
        binding.tvEarnReward.setOnClickListener(OneAssetClickListener(this, 8))
        binding.btnEarnNow.setOnClickListener(OneAssetClickListener(this, 1))

        // Runs on each opportunity-list result; failures leave the screen as it was.
        earnViewModel.opportunityListLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // Conversion limit for the same asset, matched case-insensitively; null when the
                // conversion list has no data yet.
                conversionAsset = buySellConvertViewModel.conversionAssetLiveData.value?.data?.firstOrNull {
                    it.asset.equals(opportunityEntity?.opportunityAsset?.asset, true)
                }
                conversionAsset?.apply {
                    val maxInUsd = DecimalUtil.mul2Str(
                        max.toString(),
                        opportunityEntity?.opportunityAsset?.price,
                        2
                    )
                    binding.tvMaxOrderAmountUsdt.text = getString(
                        R.string.app_bsc_convert_max_title,
                        asset,
                        StringBuilder().append(maxInUsd).append(" USD").toString()
                    )
                    binding.tvMaxOrderAmount.text =
                        StringBuilder().append(max).append(" ").append(asset).toString()
                }

                // The product is matched against the assetCode argument; with no match the rest of
                // this block is skipped.
                selectedProduct = opportunityEntity?.products?.firstOrNull {
                    it.asset.equals(assetCode, true)
                }
                selectedProduct?.let { product ->
                    bindProduct(product)
                    // The max button is offered only when the opportunity balance is above zero.
                    binding.xEdEarnInput.setMaxVisible(
                        DecimalUtil.getSafeDouble(opportunityEntity!!.opportunityAsset.balance) > 0.0
                    )
                    // accountBalance is replaced here on each successful result, matched by
                    // baseAsset.
                    accountBalance = earnViewModel.earnAccountBalanceLiveData.value?.data?.firstOrNull {
                        it.baseAsset.equals(opportunityEntity?.opportunityAsset?.asset, true)
                    }
                    // Cash and margin are cut down to decimalPlaces without rounding up, e.g.
                    // 1.239 at scale 2 becomes "1.23".
                    val cash = DecimalUtil.getSafeBigDecimal(accountBalance?.availableCash)
                        .setScale(decimalPlaces, RoundingMode.DOWN).toPlainString()
                    val margin =
                        DecimalUtil.getSafeBigDecimal(accountBalance?.availableMargin)
                            .setScale(decimalPlaces, RoundingMode.DOWN).toPlainString()
                    // In cash mode the balance labels add an approximate USD value; in crypto mode
                    // they show only the asset amount.
                    if (isCashMode) {
                        if (opportunityEntity!!.opportunityAsset.asset.equals(
                                "ASD",
                                true
                            )
                        ) {
                            binding.tvCashAvailable.text =
                                cash +
                                        " " + opportunityEntity!!.opportunityAsset.asset + " ≈ \$" + BuySellFormat.divideByRateTwoDp(
                                    DecimalUtil.mulForBigDecimal(
                                        opportunityEntity!!.opportunityAsset.price,
                                        cash
                                    )
                                )
                            binding.tvMarginAvailable.text =
                                margin +
                                        " " + opportunityEntity!!.opportunityAsset.asset + " ≈ \$" + BuySellFormat.divideByRateTwoDp(
                                    DecimalUtil.mulForBigDecimal(
                                        opportunityEntity!!.opportunityAsset.price,
                                        margin
                                    )
                                )
                        } else {
                            binding.xEdEarnInput.setBalanceContent(
                                cash +
                                        " " +
                                        opportunityEntity!!.opportunityAsset.asset +
                                        " ≈ \$" +
                                        BuySellFormat.divideByRateTwoDp(
                                            DecimalUtil.mulForBigDecimal(
                                                opportunityEntity!!.opportunityAsset.price,
                                                opportunityEntity!!.opportunityAsset.balance
                                            )
                                        )
                            )
                        }
                    } else {
                        if (opportunityEntity!!.opportunityAsset.asset.equals("ASD", true)) {
                            binding.tvCashAvailable.text =
                                cash +
                                        " " + opportunityEntity!!.opportunityAsset.asset
                            binding.tvMarginAvailable.text =
                                margin +
                                        " " + opportunityEntity!!.opportunityAsset.asset
                        } else {
                            binding.xEdEarnInput.setBalanceContent(
                                cash +
                                        " " + opportunityEntity!!.opportunityAsset.asset
                            )
                        }
                    }
                    binding.xEdEarnInput.setSelectCrypto(opportunityEntity!!.opportunityAsset.asset)
                    binding.xEdEarnInput.setUsdShow(true)
                    // An explicit defAmount argument wins; otherwise a default is derived below.
                    var amount = arguments?.getString("defAmount") ?: ""
                    if (amount.isEmpty()) {
                        val earning =
                            accountBalance?.earnProducts?.firstOrNull {
                                it.asset.equals(
                                    product.asset,
                                    true
                                )
                            }?.earning
                                ?: "0"
                        // With no earning yet the default is max(min(minDeposit, limit), balance);
                        // e.g. min 5, limit 3, balance 1 gives 3.0. Without a limit,
                        // Double.MAX_VALUE leaves the minimum deposit.
                        if (BigDecimalUtils.bigDecimal(earning) <= BigDecimal.ZERO) {
                            val limit = conversionAsset?.max ?: Double.MAX_VALUE
                            amount = maxOf(
                                minOf(
                                    DecimalUtil.getSafeDouble(product.minDepositAmt),
                                    limit
                                ).toString().toDouble(),
                                opportunityEntity!!.opportunityAsset.balance.toDouble()
                            ).toString()
                        } else {
                            // Users already earning on this asset start from their full
                            // opportunity balance.
                            amount = opportunityEntity!!.opportunityAsset.balance
                        }
                    }
                    // The default amount is in asset units; cash mode shows its USD value and
                    // keeps the raw amount in assetAmount.
                    if (isCashMode) {
                        val bigDecimal = DecimalUtil.mulForBigDecimal(
                            amount,
                            opportunityEntity!!.opportunityAsset.price
                        )
                        usdtAmount = BuySellFormat.divideByRateTwoDp(bigDecimal)
                        assetAmount = amount
                        binding.xEdEarnInput.setEditContent(usdtAmount)
                    } else {
                        // Crypto mode formats the amount to decimalPlaces before storing and
                        // showing it, while USD is derived from the unformatted amount.
                        assetAmount = DecimalUtil.beautifulDouble(amount, decimalPlaces)
                        val bigDecimal = DecimalUtil.mulForBigDecimal(
                            amount,
                            opportunityEntity!!.opportunityAsset.price
                        )
                        usdtAmount = BuySellFormat.divideByRateTwoDp(bigDecimal)
                        binding.xEdEarnInput.setEditContent(assetAmount)
                    }
                }

            }
        }
    }

    companion object {

    }
}
