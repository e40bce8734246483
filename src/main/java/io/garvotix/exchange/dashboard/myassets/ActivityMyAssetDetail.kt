package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.search.SearchEarnViewModel
import io.garvotix.exchange.databinding.ActivityMyAssetDetailBinding
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import kotlin.jvm.internal.Ref
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One asset of the dashboard's list: its total value, its balance in each account (cash, earn,
 * margin, futures) on its own page, and the actions on it. Extras: "asset" (Assets) and
 * "assetCode".
 */
class ActivityMyAssetDetail : BaseActivity() {

    lateinit var binding: ActivityMyAssetDetailBinding

    private lateinit var asset: Assets

    /** The earn product of this asset, set once the earn products have loaded. */
    lateinit var product: EarnProduct

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAssetDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        asset = intent.getSerializableExtra("asset") as Assets

        binding.tvAssetCode.text = asset.assetCode
        binding.tvAssetName.text = asset.assetName
        Glide.with(this).load(asset.logoUrl).into(binding.ivLogo)
        // Below one cent a positive total shows as $0.01; otherwise it is cut to two decimals.
        binding.tvTotal.text = if (asset.totalNotional > 0 && asset.totalNotional < 0.01) {
            "$0.01"
        } else {
            "$" + DecimalUtil.formatThousands(
                BigDecimal.valueOf(asset.totalNotional).setScale(2, RoundingMode.DOWN).toPlainString()
            )
        }

        binding.viewPager.adapter = MultiPageFragmentAdapter(this, asset)
        val titles = intArrayOf(
            R.string.app_dashboard_asset_cash_balance_title,
            R.string.app_dashboard_portfolio_earn_balance,
            R.string.app_dashboard_portfolio_margin_balance,
            R.string.app_dashboard_portfolio_futures_balance
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()

        binding.mbtBuy.setOnClickListener(AssetDetailClickListener(this, 0))
        binding.ivBack.setOnClickListener(AssetDetailClickListener(this, 1))
        binding.ibShare.setOnClickListener(AssetDetailClickListener(this, 2))
        binding.ibTotalAbout.setOnClickListener(AssetDetailClickListener(this, 3))
        binding.mbtSwap.setOnClickListener(AssetDetailClickListener(this, 4))
        binding.mbtEarn.setOnClickListener(AssetDetailClickListener(this, 5))
        binding.mbtDeposit.setOnClickListener(AssetDetailClickListener(this, 6))
        binding.mbtWithdraw.setOnClickListener(AssetDetailClickListener(this, 7))
        binding.mbtTransfer.setOnClickListener(AssetDetailClickListener(this, 8))

        // The favourite is kept on the asset's USDT (or USD) pair.
        val symbol = Ref.ObjectRef<String>()
        symbol.element = Constants.getUsdOrUsdtSymbol(asset.assetCode)
        binding.ibFav.setOnClickListener(AssetFavoriteClickListener(this, symbol))
        addDisposable(
            FavoriteHelper.isFavoriteCache(symbol.element)
                .compose(RxSchedulersHelper.io_main())
                .subscribe { isFavorite: Boolean ->
                    binding.ibFav.setImageResource(
                        if (isFavorite) R.drawable.svg_favorite_dashboard_sel else R.drawable.svg_favorite_dashboard_nor
                    )
                }
        )

        // Earn opens only once this asset's earn product is known.
        binding.mbtEarn.isEnabled = false
        val earnViewModel = ViewModelProvider(this)[SearchEarnViewModel::class.java]
        earnViewModel.earnAllProductLiveData.observe(this) { result ->
            if (result.isSuccess) {
                val found = result.data?.firstOrNull { earnProduct ->
                    earnProduct.baseAsset.isNotEmpty() && earnProduct.baseAsset[0].asset == asset.assetCode
                }
                if (found != null) {
                    product = found
                    binding.mbtEarn.isEnabled = true
                } else {
                    binding.mbtEarn.visibility = View.GONE
                }
            }
        }
        earnViewModel.loadEarnProducts(false)
    }

    fun getAsset(): Assets = asset

    /** Opens the buy, swap or earn screen for the asset, as the dashboard's list does. */
    fun startQuickTrade(type: QuickTradeType, assets: Assets) {
        FragmentDashboardYourAssetList.startQuickTrade(this, type, assets.assetCode)
    }
}
