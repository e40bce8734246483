/*
 * Dispatches the buttons of the redemption result screen by the mode given at construction,
 * reading its data from activity.paramsData. Mode 0 opens a cash buy trade for the redeemed base
 * asset, and mode 1 opens quick buy. Mode 2 starts the regular-to-instant redemption screen, mode
 * 3 returns to the earn dashboard, and any other mode finishes the activity.
 */
package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.content.Intent
import android.view.View
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType

class RedemptionResultClickListener(private val activity: RedemptionResultActivity, private val mode : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val baseAsset = activity.paramsData?.myAssetsEntity?.baseAsset
                // Pick the first listed pair: USDT, then BTC, then ETH, else a default pair.
                var symbol = "$baseAsset/USDT"
                // Example: for base asset XYZ with no XYZ/USDT listed, XYZ/BTC is tried next, then
                // XYZ/ETH. If neither exists, the fixed "ASD/USDT" pair is used.
                if (!ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
                    symbol = "$baseAsset/BTC"
                    if (!ConfigCacheRegistry.getProductCache().containsSymbol(symbol)) {
                        val ethProduct = "$baseAsset/ETH"
                        symbol = if (!ConfigCacheRegistry.getProductCache().containsSymbol(ethProduct)) {
                            "ASD/USDT"
                        } else {
                            ethProduct
                        }
                    }
                }
                val data = CoinNameBean(symbol, TradingType.BUY, ExchangeType.CASH)
                MainActivity.openTradeWithCoin(activity, data)
            }
            1 -> {
                // Matches the product whose asset equals the user's assetCode, ignoring case. With
                // no match, null is passed as the asset to buy.
                val targetProduct: Product? = activity.paramsData?.opportunityEntity?.products?.firstOrNull { items ->
                    items.asset.equals(activity.paramsData?.myAssetsEntity?.assetCode, true)
                }
                // The asset to buy is the second entry of that product's baseAssets.
                ActivityBuySellConvert.start(activity, QuickTradeType.BUY, targetProduct?.baseAssets?.get(1)?.asset)
            }
            2 -> {
                activity.paramsData?.let { resultSubscribeData ->
                    val assets = resultSubscribeData.myAssetsEntity.baseAsset
                    // Requires opportunityProduct to be set; a missing requestId is passed as an
                    // empty string.
                    val productAsset = resultSubscribeData.opportunityProduct?.asset!!
                    val data = RedemptionRegularToInstantActivity.InputData(null, assets, productAsset, resultSubscribeData.opportunityEntity, activity.paramsData?.requestId ?: "")
                    val intent = Intent(activity, RedemptionRegularToInstantActivity::class.java)
                    intent.putExtra("inputData", data)
                    activity.startActivity(intent)
                }
            }
            3 -> {
                // The dashboard opens only when paramsData is non-null.
                activity.paramsData?.let { MainActivity.openEarnDashboard(activity, false)
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
