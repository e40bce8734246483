/*
 * Shows one earn holding. The holding and the opportunity list are loaded together, and balances
 * are loaded separately through EarnViewModel. loadData zips the two Retrofit calls, attaches the
 * matching opportunity to the holding, and passes it to showAsset. showAsset stores the holding,
 * picks currentProduct, and then calls updateAssetView and updateProductView. displayMode is
 * shared by every amount text through amountText, so those views must be redrawn after it changes.
 * currentProduct survives reloads, so a pull-to-refresh keeps the product the user picked.
 */
package io.garvotix.exchange.dashboard.earn.ui.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.EarnApi
import app.http.RetrofitFactory
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsListEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.MyAssetsProduct
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityMyAssetsDetailBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable

/**
 * One earn holding: the total in earn, the rewards, and per product the amount, the estimated
 * APR and the compound switch. Started with the base asset code under "asset". Buttons buy more,
 * deposit, redeem and pick another product (MyAssetsDetailClickListener).
 */
class MyAssetsDetailActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener or observer can touch a view.
     */
    lateinit var binding: ActivityMyAssetsDetailBinding
    lateinit var earnViewModel: EarnViewModel

    /** The base asset this screen shows, from the "asset" extra. */
    var asset: String? = null

    /**
     * These three are set only by showAsset, from the latest successful load.
     */
    var myAssetsListEntity: EarnMyAssetsListEntity? = null
    var opportunityEntity: EarnOpportunityListEntity? = null
    var currentProduct: Product? = null

    /** Earn balances per asset and account, used to limit what can be redeemed. */
    var earnAccountBalances: List<EarnAccountBalanceEntity> = emptyList()

    /** 0 shows amounts in the asset, 1 shows their USD value. */
    var displayMode = 0

    /** The holding's whole earning balance, in asset units. */
    val totalAmount: String
        get() = myAssetsListEntity?.totalEarningBalance ?: "0"

    /** The holding in the current product, matched by asset code ignoring case. */
    val myAssetsProduct: MyAssetsProduct?
        get() = myAssetsListEntity?.earnProducts?.firstOrNull { it.assetCode.equals(currentProduct?.asset, true) }

    /**
     * The result of picking another yield generator is passed to MyAssetsDetailResultCallback.
     */
    val generatorSelectLauncher = registerForActivityResult(
        MyAssetYieldGeneratorSelectActivity.YieldGeneratorSelectContract()
    ) { result -> MyAssetsDetailResultCallback(this).onActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAssetsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)
        // A missing extra leaves asset null and the title empty until data arrives.
        asset = intent.getStringExtra("asset")
        binding.tvTitle.text = asset ?: ""

        binding.ivBack.setOnClickListener(MyAssetsDetailClickListener(this, 0))
        binding.ivAvailableTips.setOnClickListener(MyAssetsDetailClickListener(this, 1))
        binding.ivCompoundTips.setOnClickListener(MyAssetsDetailClickListener(this, 2))
        binding.btnBuy.setOnClickListener(MyAssetsDetailClickListener(this, 3))
        binding.btnDeposit.setOnClickListener(MyAssetsDetailClickListener(this, 4))
        binding.btnRedeem.setOnClickListener(MyAssetsDetailClickListener(this, 5))
        binding.layoutProduct.setOnClickListener(MyAssetsDetailClickListener(this, 6))
        binding.tvDisplayMode.setOnClickListener(MyAssetsDetailClickListener(this, 7))
        binding.switchCompound.setOnClickListener(MyAssetsDetailClickListener(this, 8))
        binding.ivFavorite.setOnClickListener(MyAssetsDetailClickListener(this, 9))
        binding.ivTotalEarningTips.setOnClickListener(MyAssetsDetailClickListener(this, 10))
        binding.ivEstAprTips.setOnClickListener(MyAssetsDetailClickListener(this, 11))

        // Pull-to-refresh repeats the whole load, including the balance request.
        binding.refreshLayout.setOnRefreshListener { loadData() }

        // A failed compound update puts the switch back to the saved setting.
        earnViewModel.assetCompoundLiveData.observe(this) { result ->
            updateLoading(result, true)
            if (result.isError) {
                // On error the switch falls back to the stored compound flag of the current
                // holding, and a missing flag counts as off.
                binding.switchCompound.isChecked = myAssetsProduct?.extra?.isCompound == true
            }
        }
        earnViewModel.earnAccountBalanceLiveData.observe(this) { result ->
            if (result.isSuccess) {
                // Data that is not a List leaves an empty list, so earnAccountBalances is never
                // null.
                @Suppress("UNCHECKED_CAST")
                earnAccountBalances = (result.data as? List<EarnAccountBalanceEntity>) ?: emptyList()
            }
        }
        loadData()
    }

    /**
     * Loads the holding of [asset] together with the opportunities, then shows the product
     * already chosen, or the first product the user holds.
     */
    private fun loadData() {
        val api = RetrofitFactory.createService(EarnApi::class.java)
        // Opportunities are requested sorted by SCORE, highest first.
        val opportunities = api.getEarnOpportunities(hashMapOf<String, Any>("order" to "SCORE", "orderType" to "DESC"))
            .compose(RxSchedulersHelper.ObsResultWithMain())
        val myAssets = api.getEarnMyAssets(asset)
            .compose(RxSchedulersHelper.ObsResultWithMain())
        // zip emits only after both requests succeed. An error in either one ends the refresh as
        // failed and leaves the old views as they were.
        addDisposable(
            Observable.zip(opportunities, myAssets) { opportunityList, assetList ->
                val entity = assetList.firstOrNull { it.baseAsset.equals(asset, true) } ?: assetList.firstOrNull()
                // The opportunity is matched to the chosen holding's base asset, ignoring case,
                // and stays null if none matches.
                entity?.opportunityEntity = opportunityList.firstOrNull {
                    it.opportunityAsset.asset.equals(entity?.baseAsset, true)
                }
                listOfNotNull(entity)
            }.compose(RxSchedulersHelper.io_main())
                .subscribe({ list ->
                    binding.refreshLayout.finishRefresh(true)
                    // An empty result passes null, and showAsset then keeps the previous screen.
                    showAsset(list.firstOrNull())
                }, {
                    binding.refreshLayout.finishRefresh(false)
                })
        )
        // Balances load outside the zip, so the refresh indicator does not wait for them.
        earnViewModel.loadEarnAccountBalance()
    }

    private fun showAsset(entity: EarnMyAssetsListEntity?) {
        entity ?: return
        myAssetsListEntity = entity
        opportunityEntity = entity.opportunityEntity
        Glide.with(binding.ivLogo).load(entity.logoUrl).error(R.mipmap.asset_loading_img).into(binding.ivLogo)
        binding.tvTitle.text = entity.assetName.ifEmpty { entity.baseAsset }
        val held = entity.earnProducts.firstOrNull()
        // The product is chosen in this order: the one whose asset equals the current product's
        // asset (an exact, case-sensitive match); then the one matching the first holding's asset
        // code, ignoring case; then the first product. For example, after switching to product X,
        // a refresh keeps X even if the first holding is Y.
        val product = currentProduct?.let { current -> opportunityEntity?.products?.firstOrNull { it.asset == current.asset } }
            ?: opportunityEntity?.products?.firstOrNull { it.asset.equals(held?.assetCode, true) }
            ?: opportunityEntity?.products?.firstOrNull()
        currentProduct = product
        updateAssetView(entity)
        // Without any product, the product rows keep what they showed before.
        if (product != null) {
            updateProductView(product, entity)
        }
    }

    /** Total, available and rewards of the holding, in the asset or in USD per [displayMode]. */
    fun updateAssetView(entity: EarnMyAssetsListEntity?) {
        entity ?: return
        // A missing price counts as "0", so every USD figure becomes zero.
        val price = entity.priceInUSDT ?: "0"
        binding.tvTotalEarning.text = amountText(entity.totalEarningBalance, entity.baseAsset, price)
        // The second line always shows the other unit. With mode 0 the main line is in the asset
        // and this line in USD; with mode 1 it is the reverse.
        binding.tvTotalEarningValue.text = if (displayMode == 0) {
            "\u2248 $" + BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(entity.totalEarningBalance, price))
        } else {
            "${entity.totalEarningBalance} ${entity.baseAsset}"
        }
        binding.tvAvailable.text = amountText(entity.amount, entity.baseAsset, price)
        binding.tvTotalRewards.text = amountText(entity.totalRewards, entity.baseAsset, price)
    }

    /** Name, held amount, estimated APR and compound switch of [product]. */
    fun updateProductView(product: Product, entity: EarnMyAssetsListEntity) {
        // Holdings are matched to the product by asset code, ignoring case.
        val held = entity.earnProducts.firstOrNull { it.assetCode.equals(product.asset, true) }
        binding.tvProductName.text = product.productName
        binding.tvProductAmount.text = amountText(held?.amount ?: "0", entity.baseAsset, entity.priceInUSDT ?: "0")
        val compound = held?.extra?.isCompound == true
        binding.layoutCompound.visibility = if (product.compoundable) View.VISIBLE else View.GONE
        binding.switchCompound.isChecked = compound
        val usd = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(held?.amount ?: "0", entity.priceInUSDT))
        // With no holding, the product's max APY is shown. With a holding, the rate is computed
        // from its USD value and its stored compound flag.
        val apr = held?.getRealApy(usd, compound) ?: product.getMaxApy()
        binding.tvEstApr.text = DecimalUtil.formatEstAprValue(apr)
        // Redeem is enabled only when the held amount, read as a double, is above zero.
        binding.btnRedeem.isEnabled = DecimalUtil.getSafeDouble(held?.amount) > 0
    }

    /**
     * With mode 0 the text is the amount and asset code, for example "1.5 BTC", with null shown as
     * "0". With mode 1 it is "$" followed by amount × price formatted by divideByRateTwoDp.
     */
    private fun amountText(amount: String?, asset: String, price: String): String =
        if (displayMode == 0) {
            "${amount ?: "0"} $asset"
        } else {
            "$" + BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(amount ?: "0", price))
        }
}
