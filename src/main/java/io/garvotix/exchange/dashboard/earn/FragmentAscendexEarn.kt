/*
 * Drives an earn calculator screen. It loads earn products through SearchEarnViewModel, picks one
 * (at first the product whose first base asset is BTC, and on later loads the product with the
 * same asset), and binds its price, yield type and APY into the views. The deposit field and the
 * slider both feed updateEstimatedEarn, which projects the deposit plus earnings from the slider
 * level and the current apy. Text edits also run updateButtonState, which sets the button label
 * and the balance flag. The fields product, productType, apy and quoteInUsd are written by
 * bindProduct and the observer and read by both update methods, while login state comes from
 * UserSession on resume and from EventBus logout events.
 */
package io.garvotix.exchange.dashboard.earn

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.earn.choose.SelectEarnContracts
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity
import io.garvotix.exchange.dashboard.search.SearchEarnViewModel
import io.garvotix.exchange.databinding.FragmentAscendexEarnLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import app.loadstate.LoadResult
import app.auth.session.UserSession
import events.LoginStateEvent
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentAscendexEarn : BaseFragment(), SeekBar.OnSeekBarChangeListener, TextWatcher {
    /**
     * Empty means no yield type has been chosen yet. bindProduct then takes the first entry of the
     * sorted type list and stores its name here, and later binds keep that choice if the new
     * product still lists it.
     */
    var productType: String = ""
    var product: EarnProduct? = null
    lateinit var binding: FragmentAscendexEarnLayoutBinding
    lateinit var viewModel: SearchEarnViewModel
    /**
     * Rate of the selected product or type, set only in bindProduct; updateEstimatedEarn rounds it
     * to four places before scaling it by the slider level.
     */
    var apy = 0.0
    /**
     * When true, the deposit amount is read as USD. Otherwise it is a quantity of the base asset
     * and is converted with priceInUSD before any comparison or projection.
     */
    var quoteInUsd: Boolean = true

    /**
     * Launchers are created as property initializers because registerForActivityResult must be
     * called before the fragment reaches the created state. Both use EarnResultCallback and are
     * told apart by its index.
     */
    val contractLauncher =
        registerForActivityResult(SelectEarnContracts(), EarnResultCallback(this, 0))

    val stakingLauncher =
        registerForActivityResult(ChooseStakingActivity.ChooseStakingContracts(), EarnResultCallback(this, 1))




    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs on every edit of the deposit field, so both the projected total and the button text
     * follow the amount as it is typed.
     */
    override fun afterTextChanged(s: Editable?) {
        updateEstimatedEarn()
        updateButtonState()
    }


    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned only here, so every other method relies on
        // onCreateView having run first.
        binding =
            FragmentAscendexEarnLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters with the fragment rather than the view, matching the isRegistered guard in
        // onViewCreated, which stops a recreated view from registering the same instance twice.
        EventBus.getDefault().unregister(this)
    }


    /**
     * This clamps the slider to levels 1 to 4. Setting progress here can call this listener again,
     * but that call lands in the same branch with the same value, so it stops. Levels 3 and 4
     * switch images to the theme variant, and level 2 repaints the second and third images.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (progress <= 1) {
            seekBar?.progress = 1
            val drawable = resources.getDrawable(R.drawable.svg_earn_up_bg)
            binding.ivEarnSeekBg2.setImageDrawable(drawable)
            binding.ivEarnSeekBg3.setImageDrawable(drawable)
        } else if (progress in 2..2) {
            seekBar?.progress = 2
            val drawable = resources.getDrawable(R.drawable.svg_earn_up_bg)
            binding.ivEarnSeekBg2.setImageDrawable(drawable)
            binding.ivEarnSeekBg3.setImageDrawable(drawable)
        } else if (progress in 3..3) {
            seekBar?.progress = 3
            var drawable = resources.getDrawable(R.drawable.svg_earn_up_bg_theme)
            binding.ivEarnSeekBg2.setImageDrawable(drawable)
            drawable = resources.getDrawable(R.drawable.svg_earn_up_bg)
            binding.ivEarnSeekBg3.setImageDrawable(drawable)
        } else if (progress > 3) {
            seekBar?.progress = 4
            val drawable = resources.getDrawable(R.drawable.svg_earn_up_bg_theme)
            binding.ivEarnSeekBg2.setImageDrawable(drawable)
            binding.ivEarnSeekBg3.setImageDrawable(drawable)
        }
        // Recomputes even when progress was just clamped, since the projection scales with
        // seekBar.progress.
        updateEstimatedEarn()
    }

    override fun onResume() {
        super.onResume()
        // viewModel is assigned in onViewCreated, which runs before onResume. A fetch starts only
        // when nothing has loaded yet or the last result was an error, so a successful list is
        // reused across resumes; logged-out users get the whole view hidden.
        if (UserSession.instance.isLoggedIn()) {
            UIUtils.makeVisibility(binding.root)
            if (viewModel.earnAllProductLiveData.value == null) {
                viewModel.loadEarnProducts(true)
            } else {
                val result: LoadResult<List<EarnProduct>>? =
                    viewModel.earnAllProductLiveData.value
                if (null != result && result.isError) {
                    viewModel.loadEarnProducts(true)
                }

            }
        } else {
            UIUtils.makeGone(binding.root)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(statusChange: LoginStateEvent) {
        if (statusChange.isLogout) {
            // Clearing product makes the next successful load fall back to the BTC choice and
            // reset the deposit to 1000.
            product = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.seekBar.setOnSeekBarChangeListener(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        viewModel = ViewModelProvider(this)[SearchEarnViewModel::class.java]
        // Observed with viewLifecycleOwner so the callback stops when the view is destroyed while
        // the fragment and its view model live on.
        viewModel.earnAllProductLiveData.observe(viewLifecycleOwner) { result: LoadResult<List<EarnProduct>> ->
            if (result.isSuccess) {
                val productList = result.data
                if (null != productList) {
                    // First load: the loop stops at the first product whose first base asset is
                    // BTC, and baseAsset[0] is read without a check, so each product needs at
                    // least one base asset. If none matches, product stays null, bindProduct
                    // returns at once and the button stays disabled.
                    if (product == null) {
                        for (product in productList) {
                            if (TextUtils.equals(product.baseAsset[0].asset, "BTC")) {
                                this.product = product
                                break
                            }
                        }
                        bindProduct(product)
                        binding.xEdDepositAmount.editText = "1000"
                    } else {
                        // Refresh: swaps in the fresh object for the same base asset so prices and
                        // balances are current. When that asset is no longer listed, the old
                        // object stays and is not rebound.
                        for (earnProduct in productList) {
                            if (TextUtils.equals(
                                    earnProduct.baseAsset[0].asset,
                                    product!!.baseAsset[0].asset
                                )
                            ) {
                                product = earnProduct
                                bindProduct(product)
                                break
                            }
                        }
                    }
                    updateButtonState()
                }
            }
        }

        // Each handler gets its own EarnClickListener index, so one listener type serves all eight
        // click handlers.
        binding.xEdSelectCrypto.setMenuClickListener(EarnClickListener(this, 0))
        binding.xEdSelectCrypto.setMenuTipsClickListener(EarnClickListener(this, 1))
        binding.xEdSelectCrypto.setMenuErrorClickListener(EarnClickListener(this, 2))
        binding.ibAboutYieldGenerator.setOnClickListener(EarnClickListener(this, 3))
        binding.tvYieldGeneratorValue.setOnClickListener(EarnClickListener(this, 4))
        binding.xEdDepositAmount.edittext.addTextChangedListener(this)
        binding.xEdDepositAmount.maxView.setOnClickListener(EarnClickListener(this, 5))
        binding.xEdDepositAmount.changeImageView.setOnClickListener(EarnClickListener(this, 6))
        binding.mbtEarn.setOnClickListener(EarnClickListener(this, 7))
    }

    fun updateButtonState() {
        // The button is disabled at the start of every call, so each early return below leaves it
        // off. It is enabled only when a product is bound and the amount is non-zero.
        binding.mbtEarn.isEnabled = false
        if (product == null) {
            return
        }
        val amount = binding.xEdDepositAmount.edittext.text.toString()
        if (TextUtils.isEmpty(amount) || DecimalUtil.getSafeDouble(amount) == 0.0) {
            // Reset the deposit field's helper line to its neutral look
            val depositLayout = binding.xEdDepositAmount
            depositLayout.binding.tvInputHelpContent.setTextColor(depositLayout.context.getColor(R.color.x_text_03))
            depositLayout.binding.tvInputBalancePrice.setTextColor(depositLayout.context.getColor(R.color.x_text_03))
            depositLayout.binding.tvInputHelpContent.setCompoundDrawables(null, null, null, null)
            depositLayout.binding.llMinDeposit.visibility = View.GONE
            return
        }
        binding.mbtEarn.isEnabled = true
        // Amounts are compared in USD. With quoteInUsd false, an amount of 0.5 in an asset priced
        // at 60000 becomes 30000 through DecimalUtil.mul.
        val currentAmount = if (quoteInUsd) {
            amount.toDouble()
        } else {
            DecimalUtil.mul(amount.toDouble(), product?.priceInUSD!!)
        }
        val productTypeList = product?.productTypeList
        if (!productTypeList.isNullOrEmpty() && productTypeList.size > 1) {
            // Sorts in place on the product's own list, the same list bindProduct reads index 0
            // from.
            productTypeList.sortWith(ProductTypeComparator())
        }

        if (!TextUtils.isEmpty(productType)) {
            for (item in product?.productTypeList!!) {
                if (TextUtils.equals(productType, item.productType)) {
                    item.minDeposit
                    break
                }
            }
        }

        // Balance check in USD, against the available amount times the price. Above it, the button
        // offers to buy and earn and the field is marked short; otherwise the button reads start
        // earning.
        if (currentAmount > DecimalUtil.mul(product?.availableAmount!!, product?.priceInUSD!!)) {
            binding.mbtEarn.text = getString(
                R.string.app_dashboard_earn_buy_and_earn
            )
            binding.xEdDepositAmount.setBalanceEnough(false)
        } else {
            binding.mbtEarn.text = getString(R.string.app_dashboard_earn_start_earning)
             binding.xEdDepositAmount.setBalanceEnough(true)
        }
    }

    fun updateEstimatedEarn() {
        var depositAmount = binding.xEdDepositAmount.edittext.text.toString()
        // An empty or zero amount projects from 0, so the label still shows a total of 0.00.
        if (TextUtils.isEmpty(depositAmount) || DecimalUtil.getSafeDouble(depositAmount) == 0.0) {
            depositAmount = "0"
        }
        val currentAmount = if (quoteInUsd) {
            depositAmount.toDouble()
        } else {
            DecimalUtil.mul(depositAmount.toDouble(), product?.priceInUSD!!)
        }
        // For example, an apy of 0.04567 rounds HALF_UP to 0.0457 and is then scaled by the slider
        // level, which ranges from 1 to 4.
        val estApr =
            DecimalUtil.mul(binding.seekBar.progress.toDouble(), BigDecimal.valueOf(apy).setScale(4,
                RoundingMode.HALF_UP).toDouble())

        val earnAmount =
            DecimalUtil.mul(estApr, currentAmount)
        // The label shows deposit plus earnings, truncated to two places with RoundingMode.DOWN. A
        // deposit of 1000 USD at level 2 with the apy above earns 91.4 and shows 1091.40.
        val estEarnAmount =
            String.format(getString(R.string.app_dashboard_earn_up),
                DecimalUtil.getSafeBigDecimal("${earnAmount + currentAmount}").setScale(2,
                    RoundingMode.DOWN).toPlainString())
        binding.tvEarnUp.text = estEarnAmount
    }


    fun bindProduct(product: EarnProduct?) {
        // Returns early on null so callers can pass the field unchecked. The title reads
        // this.product rather than the argument, so the field must already point at the product
        // being bound.
        if (null == product) return
        binding.xEdDepositAmount.title =
            if (quoteInUsd) {
                String.format(getString(R.string.app_dashboard_earn_deposit_amount), "USD")
            } else
                String.format(getString(R.string.app_dashboard_earn_deposit_amount),
                    this.product?.baseAsset!![0].asset)
        val productTypeList = product.productTypeList
        // Without a type list the product itself supplies apy and type, and the yield label loses
        // its arrow and no longer reacts to taps.
        if (productTypeList.isNullOrEmpty()) {
            apy = product.apy
            productType = product.productType
            binding.tvYieldGeneratorValue.text = product.productType
            binding.tvYieldGeneratorValue.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                null,
                null)
            binding.tvYieldGeneratorValue.isClickable = false
        } else {
            // A type chosen earlier is kept if this product lists it. If it does not, apy,
            // productType and the label keep their previous values.
            if (!TextUtils.isEmpty(productType)) {
                val productTypeItem: ProductTypeEntity? =
                    product.productTypeList.firstOrNull { TextUtils.equals(productType, it.productType) }
                if (productTypeItem != null) {
                    apy = productTypeItem.apy
                    binding.tvYieldGeneratorValue.text = productTypeItem.productType
                }
            } else {
                // With no choice yet, the list is sorted and its first type becomes the default.
                val productTypes = product.productTypeList
                if (productTypes.size > 1) {
                    productTypes.sortWith(ProductTypeOrderComparator())
                }

                apy = product.productTypeList[0].apy
                productType = product.productTypeList[0].productType
                binding.tvYieldGeneratorValue.text = productType
            }
            // Only products with two or more types show the arrow and make the label clickable.
            if (product!!.productTypeList.size < 2) {
                binding.tvYieldGeneratorValue.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null)
                binding.tvYieldGeneratorValue.isClickable = false
            } else {
                val drawable = context?.getDrawable(R.drawable.svg_arrow_right)
                binding.tvYieldGeneratorValue.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    drawable,
                    null)
                binding.tvYieldGeneratorValue.isClickable = true
            }
        }
        binding.xEdSelectCrypto.binding.edContent.isEnabled = true
        binding.xEdSelectCrypto.editText = product.asset.asset
        binding.xEdSelectCrypto.setSelectCrypto(product.baseAsset[0].asset)
        binding.xEdSelectCrypto.setAssetCodeAndName(product.baseAsset[0].asset,
            product.baseAsset[0].assetName)
        binding.xEdDepositAmount.setDepositImageLogo(quoteInUsd, product!!.logoUrl)
        binding.xEdSelectCrypto.setDepositImageLogo(false, product!!.logoUrl)
        val estApr = DecimalUtil.formatEstAprValue(apy.toString())
        binding.xEdSelectCrypto.setMenuTitle(String.format(getString(R.string.app_dashboard_earn_apy),
            estApr))

        // The price line is "1 ", the base asset and "≈ $", followed by priceInUSD without
        // trailing zeros and formatted to the spot config's scale for that asset.
        val earnPriceValue = "1 " + product.baseAsset[0].asset + "≈ $" +
                DecimalUtil.formatValue(DecimalUtil.getSafeBigDecimal(product.priceInUSD
                    .toString()).stripTrailingZeros().toPlainString(),
                    AppHelpers.getSpotConfig().getAssetScale(product.baseAsset[0].asset))
        binding.tvEarnPriceValue.text = earnPriceValue
        binding.tvEstApyValue.text = estApr
        binding.tvEarnExplain.text =
            String.format(getString(R.string.app_dashboard_earn_calculation_base_on),
                product.baseAsset[0].asset)

        binding.xEdDepositAmount.setSubHelpText(product.baseAsset[0].asset,
            this.product?.availableAmount!!,
            this.product?.priceInUSD!!,
            quoteInUsd)
        // Recomputed last because apy may have changed above.
        updateEstimatedEarn()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
