/*
 * Runs a two-asset earn deposit screen. onViewCreated reads the opportunity and asset code from
 * the arguments, sets the decimal scales, and attaches listener objects to the inputs and labels,
 * each built with this fragment and an integer code. It then refreshes when the view model reports
 * a successful opportunity list or pool-ratio result. refreshAssets seeds the first input and
 * derives the other amounts. setAmount repeats that derivation whenever the first input's amount
 * or the selected product changes. Every amount calculation branches on isUsdInputMode, and the
 * pool's conversionRate feeds both the second-asset amount and the ratio label.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.EarnFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.MultipleAssetsPoolBalance
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.databinding.FmEarnMultiAssetsLayoutBinding
import io.garvotix.exchange.home.entity.ConversionAsset
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import java.math.BigDecimal
import app.auth.session.UserSession

class MultiAssetFragment : BaseSelectAssetsFragment(), AssetSelectionListener {
    var selectedProduct: Product? = null
    var conversionAsset: ConversionAsset? = null
    var opportunityEntity: EarnOpportunityListEntity? = null
    var assetCode: String? = null
    var poolBalance: MultipleAssetsPoolBalance? = null
    var focusState = 0

    lateinit var binding: FmEarnMultiAssetsLayoutBinding

    /**
     * In both branches of setAmount this field ends up as the USD figure. It is either the typed
     * USD amount or the typed asset amount converted through the opportunity price.
     */
    var inputAmount = "0"
    var secondaryAmount = "0"
    var usdxAmount = "0"
    /**
     * Amount in the opportunity asset's units. usdxAmount is derived from it through the pool
     * conversion rate, and secondaryAmount from usdxAmount.
     */
    var assetAmount = "0"
    /**
     * Both scales stay at 2 until onViewCreated reads them from the product cache. assetScale
     * keeps 2 if no opportunity argument was passed.
     */
    var assetScale = 2
    var usdxScale = 2


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmEarnMultiAssetsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        assetCode = arguments?.getString("assetCode")
        opportunityEntity = arguments?.getSerializable("opportunityEntity") as EarnOpportunityListEntity?
        opportunityEntity?.let { opportunity ->
            assetScale = ConfigCacheRegistry.getProductCache().getAssetScale(opportunity.opportunityAsset.asset)
        }
        usdxScale = ConfigCacheRegistry.getProductCache().getAssetScale("USDX")

        // The "2. " and "3. " prefixes number the two amount inputs as steps on the form.
        binding.xEdEarnInputKava.setTitle("2. " + getString(R.string.app_dashboard_asset_detail_amount))
        binding.xEdEarnInputUsdx.setTitle("3. " + getString(R.string.app_dashboard_asset_detail_amount))


        // Code map for the amount inputs. The first input gets switch code 2, max code 4 and text
        // and focus code 0. The second input gets switch code 3, max code 5 and text and focus
        // code 1.
        binding.tvEarnYieldGenerator.setOnClickListener(MultiAssetClickListener(this, 0))
        binding.xEdEarnInputKava.setSwitchUsdCryptoListener(MultiAssetClickListener(this, 2))
        binding.xEdEarnInputUsdx.setSwitchUsdCryptoListener(MultiAssetClickListener(this, 3))
        binding.xEdEarnInputKava.setOnAfterTextChangedListener(
            BaseFragmentSelectionCallback(
                this, 0
            )
        )
        binding.xEdEarnInputUsdx.setOnAfterTextChangedListener(
            BaseFragmentSelectionCallback(
                this, 1
            )
        )
        binding.xEdEarnInputKava.setMaxClickListener(MultiAssetClickListener(this, 4))
        binding.xEdEarnInputUsdx.setMaxClickListener(MultiAssetClickListener(this, 5))
        binding.xEdEarnInputKava.setOnFocusChangeListener(
            MultiAssetSelectionCallback(
                this, 0
            )
        )
        binding.xEdEarnInputUsdx.setOnFocusChangeListener(
            MultiAssetSelectionCallback(
                this, 1
            )
        )

        binding.tvYieldGeneratorValue.setOnClickListener(MultiAssetClickListener(this, 6))
        binding.tvDeposit.setOnClickListener(MultiAssetClickListener(this, 7))
        binding.tvEarnYieldGenerator.setOnClickListener(MultiAssetClickListener(this, 8))
        binding.tvEarnReward.setOnClickListener(MultiAssetClickListener(this, 9))
        binding.tvEarnAssetRatio.setOnClickListener(MultiAssetClickListener(this, 10))

        binding.btnEarnNow.setOnClickListener(MultiAssetClickListener(this, 1))

        earnViewModel.opportunityListLiveData
            .observe(viewLifecycleOwner) { res ->
                if (res.isSuccess()) {
                    refreshAssets()
                }
            }

        earnViewModel.earnMultipleAssetsPoolBalanceRatioLiveData
            .observe(viewLifecycleOwner) { res ->
                if (res.isSuccess()) {
                    // The pool balance is read from UserSession, not from the result. If the
                    // session has none, the ratio is requested again for "KAVA-USDX" and
                    // refreshAssets waits for a later result.
                    poolBalance = UserSession.getPoolBalance()
                    if (poolBalance == null) {
                        earnViewModel.loadMultipleAssetsRatio("KAVA-USDX")
                    } else {
                        refreshAssets()
                    }
                }
            }
    }

    private fun refreshAssets() {
        // The conversion asset is matched case-insensitively to the opportunity asset. If there is
        // no conversion data or no match, it stays null, the max-order labels keep their old text,
        // and updateButtonsForAmount skips the max-order check.
        conversionAsset = buySellConvertViewModel.conversionAssetLiveData.value?.data?.firstOrNull {
            it.asset.equals(opportunityEntity?.opportunityAsset?.asset, true)
        }
        conversionAsset?.let { conversionAsset ->
            val usdPrice = opportunityEntity?.opportunityAsset?.price
            val usdPriceBalance = DecimalUtil.mul2Str(conversionAsset.max.toString(), usdPrice, 2)
            binding.tvMaxOrderAmountUsdt.text = getString(R.string.app_bsc_convert_max_title, conversionAsset.asset, usdPriceBalance + " USD")
            // Shows the raw max followed by the asset code, for example "500 KAVA".
            binding.tvMaxOrderAmount.text = "${conversionAsset.max} ${conversionAsset.asset}"
        }


        selectedProduct = opportunityEntity?.products?.firstOrNull {
            it.asset.equals(assetCode, true)
        }
        selectedProduct?.let { product ->
            bindProduct(product)
            // This local value shadows the field. A missing or empty "defAmount" argument falls
            // back to "1000", which is then written to the field.
            var inputAmount = arguments?.getString("defAmount")
            if (inputAmount.isNullOrEmpty()) {
                inputAmount = "1000"
            }
            this.inputAmount = inputAmount
            this.assetAmount = DecimalUtil.div(inputAmount, opportunityEntity?.opportunityAsset?.price, assetScale)
            this.usdxAmount = DecimalUtil.mul2Str(assetAmount,poolBalance?.conversionRate,usdxScale)
            // Unlike setAmount, secondaryAmount here comes from usdxAmount times the product's own
            // usdxPrice, not from the pool conversion rate.
            this.secondaryAmount = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(usdxAmount,selectedProduct?.usdxPrice))

            binding.xEdEarnInputKava.setEditContent(inputAmount)
            binding.xEdEarnInputKava.setUsdShow(true)
            binding.xEdEarnInputUsdx.setUsdShow(true)
            // The max button shows only when the opportunity balance parses to more than zero.
            // This line requires opportunityEntity to be non-null.
            binding.xEdEarnInputKava.setMaxVisible(DecimalUtil.getSafeDouble(opportunityEntity!!.opportunityAsset.balance) > 0.0)
            val hasBase = product.baseAssets.isNotEmpty()
            val hasUsdx = product.baseAssets.size > 1
            // The first base asset labels the first input and the second labels the second input.
            // A missing entry leaves that label empty.
            binding.xEdEarnInputKava.setSelectCrypto(if (hasBase) product.baseAssets[0].asset else "")
            binding.xEdEarnInputUsdx.setSelectCrypto(if (hasUsdx) product.baseAssets[1].asset else "")
            val utsosOpportunitys =  earnViewModel.opportunityListLiveData.value?.data
            // Looks up the opportunity for the second base asset in the loaded list, which
            // requires baseAssets to hold at least two entries. usdxAssets is null when the list
            // is not loaded or has no match.
            val usdxAssets = utsosOpportunitys?.firstOrNull { it.opportunityAsset.asset.equals(product.baseAssets[1].asset,ignoreCase = true)}

            binding.xEdEarnInputUsdx.setMaxVisible(DecimalUtil.getSafeDouble(usdxAssets?.opportunityAsset?.balance) > 0.0)

            // In USD mode the balance reads like "12.5 KAVA ≈ $6.25", with the dollar value from
            // price times balance. Otherwise only the balance and asset code are shown.
            val usdBalanceText = if (isUsdInputMode()) {
                opportunityEntity!!.opportunityAsset.balance + " " + opportunityEntity!!.opportunityAsset.asset + " ≈ \$" + BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(opportunityEntity!!.opportunityAsset.price, opportunityEntity!!.opportunityAsset.balance))
            } else {
                opportunityEntity!!.opportunityAsset.balance + " " + opportunityEntity!!.opportunityAsset.asset
            }
            binding.xEdEarnInputKava.setBalanceContent(usdBalanceText)

            val usdBalanceTextusdt = if (isUsdInputMode()) {
                // The USD branch dereferences usdxAssets, so it requires the second asset's
                // opportunity to be in the list.
                usdxAssets?.opportunityAsset?.balance + " " + usdxAssets?.opportunityAsset?.asset + " ≈ \$" + BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(usdxAssets!!.opportunityAsset.price, usdxAssets.opportunityAsset.balance))
            } else {
                usdxAssets?.opportunityAsset?.balance + " " + usdxAssets?.opportunityAsset?.asset
            }
            binding.xEdEarnInputUsdx.setBalanceContent(usdBalanceTextusdt)
        }
    }


    /**
     * Clears focus and hides the keyboard for both inputs, then records focusState as 2.
     */
    fun clearInputFocus() {
        binding.xEdEarnInputKava.clearFocus()
        binding.xEdEarnInputUsdx.clearFocus()
        Utils.hideKeyBoard(binding.xEdEarnInputKava.getEditText())
        Utils.hideKeyBoard(binding.xEdEarnInputUsdx.getEditText())
        focusState = 2
    }

    fun bindProduct(product: Product) {
        // Passes the product's deposit limits and the opportunity price to the first input, and
        // marks the product checked.
        binding.xEdEarnInputKava.setMinMaxDepositNum(product.minDepositAmt,product.maxDepositAmt,opportunityEntity!!.opportunityAsset.price)
        product.isChecked = true
        binding.tvYieldGeneratorValue.text = product.productName
        // The APY tip icon shows only when the product has tiered settings.
        binding.ivApyTip.visibility = if (!product.tieredSettings.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Reward label: one reward asset shows rewardsName, several show the generic "multiple"
        // string, and none shows an empty string.
        if (product.rewardAssets.size == 1) {
            binding.tvRewardValue.text = product.rewardsName
        } else if (product.rewardAssets.size > 1) {
            binding.tvRewardValue.text = getString(R.string.app_dashboard_earn_multiple)
        } else {
            binding.tvRewardValue.text = ""
        }
        // For base assets A and B with rate 0.8 this reads "A:B = 1:0.8". With no pool balance it
        // ends at "1:".
        binding.tvAssetRatio.text = product.baseAssets[0].asset + ":" + product.baseAssets[1].asset + " = 1:" + (poolBalance?.conversionRate ?: "")
        binding.tvAvgEstApyValue.text = DecimalUtil.formatPercentValue(product.annualizedReturn)
    }

    fun setAmount(amount : String) {
        if (isUsdInputMode()) {
            this.inputAmount = amount
            // USD mode: the typed value is the USD amount. The asset amount comes from it and the
            // price, usdxAmount comes from the asset amount and the rate, and secondaryAmount, the
            // USD amount times the rate, is shown in the second input.
            this.assetAmount = DecimalUtil.div(inputAmount, opportunityEntity?.opportunityAsset?.price, assetScale)
            this.usdxAmount = DecimalUtil.mul2Str(assetAmount,poolBalance?.conversionRate,usdxScale)
            this.secondaryAmount = DecimalUtil.mul2Str(inputAmount,poolBalance?.conversionRate,2)
            binding.xEdEarnInputUsdx.setEditContent(secondaryAmount)
        } else {
            // Asset mode: the typed value is the asset amount. Its USD value goes into
            // inputAmount, and the second input shows usdxAmount.
            this.assetAmount = amount
            this.inputAmount = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(amount, opportunityEntity?.opportunityAsset?.price))
            this.usdxAmount = DecimalUtil.mul2Str(assetAmount,poolBalance?.conversionRate,usdxScale)
            this.secondaryAmount = DecimalUtil.mul2Str(usdxAmount,poolBalance?.conversionRate,2)
            binding.xEdEarnInputUsdx.setEditContent(usdxAmount)
        }
        // The typed amount is passed unchanged, so the balance check compares it against a balance
        // in the same unit as the current mode.
        updateButtonsForAmount(amount)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.btnEarnNow.isEnabled = enabled
    }

    override fun onOpportunityLoaded(opportunity: EarnOpportunityListEntity) {
        opportunityEntity = opportunity
        val selectedProducts = opportunity.products.filter { it.isChecked }
        // Expects at least one product with isChecked set and uses the first one.
        val product = selectedProducts[0]
        selectedProduct = product
        // Only the "KAVA-USDX" product, matched case-insensitively, is handled here. It is rebound
        // and the amounts are recomputed from the first input. Any other product's
        // generatorCategory goes to the parent if that parent is an EarnFragment, and nothing
        // happens otherwise.
        if (product.asset.equals("KAVA-USDX",true)) {
            bindProduct(product = product)
            setAmount(binding.xEdEarnInputKava.getEditTentContent())
        } else {
            val fragment = parentFragment
            if (fragment is EarnFragment) {
                fragment.showOpportunity(product.generatorCategory)
            }
        }
    }

    override fun onSelectionChanged() {
        // Recomputes every derived amount from the first input's current text.
        setAmount(binding.xEdEarnInputKava.getEditTentContent())
    }

    fun updateButtonsForAmount(amount: String) {
        if (selectedProduct != null) {
            // leave is the opportunity balance in the input's unit: balance times price, at 2
            // decimals, in USD mode, and the raw balance (or "0") in asset mode.
            val leave = if (isUsdInputMode()) {
                DecimalUtil.mul2Str(opportunityEntity?.opportunityAsset?.balance,opportunityEntity?.opportunityAsset?.price,2)

            } else {
                opportunityEntity?.opportunityAsset?.balance ?: "0"
            }
            val leaveValue = DecimalUtil.subtract(amount, leave).toDouble()
            // A non-positive leaveValue with a non-zero amount shows "start earning" and hides the
            // deposit layout, for example leaveValue -20 with amount 30. Otherwise the button
            // reads "buy and earn", and the deposit layout shows only while the first input has
            // text.
            if (!(leaveValue > 0.0) && DecimalUtil.getSafeDouble(amount) != 0.0) {
                binding.btnEarnNow.text = getString(R.string.app_dashboard_earn_start_earning)
                UIUtils.makeGone(binding.layoutDeposit)
            } else {
                binding.btnEarnNow.text = getString(R.string.app_dashboard_earn_buy_and_earn)
                binding.layoutDeposit.visibility = if (binding.xEdEarnInputKava.isEditTextEmpty()) View.GONE else View.VISIBLE
            }
            // Hidden first, so the layout stays hidden when there is no conversion asset.
            UIUtils.makeGone(binding.layoutMaxOrderAmount)
            conversionAsset?.let { conversionAsset ->
                val maxValue = if (isUsdInputMode()) {
                    // In USD mode the max is converted to USD with the opportunity price, so that
                    // it compares with a USD amount.
                    DecimalUtil.mulForBigDecimal(conversionAsset.max.toString(), opportunityEntity?.opportunityAsset?.price)
                } else {
                    BigDecimal(conversionAsset.max.toString())
                }

                // An empty or non-numeric amount counts as zero. The layout shows only when the
                // amount exceeds the max, with the max converted to USD in USD mode.
                binding.layoutMaxOrderAmount.visibility = if ((amount.toBigDecimalOrNull() ?: BigDecimal.ZERO).compareTo(maxValue) <= 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Every amount branch keys off the first input's usdShow flag, so both inputs are treated as
     * being in the same mode.
     */
    fun isUsdInputMode(): Boolean = binding.xEdEarnInputKava.usdShow

    companion object {
    }
}
