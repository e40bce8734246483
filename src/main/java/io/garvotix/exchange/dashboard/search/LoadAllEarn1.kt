/*
 * Combines four request results into one list of earn products, with one entry per base asset.
 * Products that share their first base asset merge into the first such product, which collects a
 * ProductTypeEntity for each of them. The list is then enriched with spot available amounts and
 * conversion data, and optionally filtered to checkout or one-click conversion assets. It also
 * publishes the raw spot balances to the view model as a side effect.
 */
package io.garvotix.exchange.dashboard.search

import android.text.TextUtils
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.utils.DecimalUtil

internal class LoadAllEarn1 constructor(private val model: SearchEarnViewModel, private val onlyShowCheckoutOrOneClickConversion: Boolean) :
    (BaseHttpResult<List<EarnProduct>>, BaseHttpResult<List<NewCoinAsset>>, BaseHttpResult<List<CryptoAsset>>,
            BaseHttpResult<List<RateEntity>>) -> List<EarnProduct> {


    /**
     * Parameter order matches the zip source order in SearchEarnViewModel.loadEarnProducts, so
     * each argument lines up with the request it came from.
     */
    override fun invoke(earnAllProductBaseHttpResult: BaseHttpResult<List<EarnProduct>>,
                        spotBalanceBaseHttpResult: BaseHttpResult<List<NewCoinAsset>>,
                        conversionCheckoutBaseHttpResult: BaseHttpResult<List<CryptoAsset>>,
                        rateUSDHttpResult: BaseHttpResult<List<RateEntity>>): List<EarnProduct> {

        // postValue is used because LiveData accepts it from any thread; the balances are posted
        // before any product processing.
        model.spotBalanceLiveData.postValue(spotBalanceBaseHttpResult.data)
        val earnAllProductResult = ArrayList<EarnProduct>()

        earnAllProductBaseHttpResult.data.forEach { earnProduct ->
            earnProduct.priceInUSD = earnProduct.priceInUSDT.div(rateUSDHttpResult.data[0].usdPrice)
            var apy = earnProduct.apy

            // For compoundable products the shown APY becomes the estimate from
            // DecimalUtil.calCompoundEstApr, and the raw apy is left on the product.
            if (earnProduct.features.compoundable) {
                apy = DecimalUtil.calCompoundEstApr(earnProduct.apy.toString()).toDouble()
            }
            // The first product always starts the result list, with a type list holding only its
            // own entry.
            if (earnAllProductResult.isEmpty()) {
                val productTypeEntityList = ArrayList<ProductTypeEntity>()
                val productTypeEntity = ProductTypeEntity(earnProduct.baseAsset[0].asset, apy, earnProduct.productType,
                        earnProduct.asset.assetName, earnProduct.minDeposit)
                productTypeEntityList.add(productTypeEntity)
                earnProduct.productTypeList = productTypeEntityList
                earnAllProductResult.add(earnProduct)
            } else {
                var isEqual = false
                // Matching compares only the first base asset code. For example, input BTC
                // staking, BTC flexible, ETH yields [BTC staking, ETH], and the BTC entry lists
                // two product types.
                earnAllProductResult.forEach {innerEarnProduct ->
                    if (TextUtils.equals(innerEarnProduct.baseAsset[0].asset, earnProduct.baseAsset[0].asset)) {
                        val oldProductTypeList = innerEarnProduct.productTypeList
                        if (oldProductTypeList.isNullOrEmpty()) {
                            val newProductTypeList = ArrayList<ProductTypeEntity>()
                            val productTypeEntity = ProductTypeEntity(earnProduct.baseAsset[0].asset, apy!!, earnProduct.productType,
                                    earnProduct.asset.assetName, earnProduct.minDeposit)
                            newProductTypeList.add(productTypeEntity)
                            earnProduct.productTypeList = newProductTypeList
                            earnAllProductResult.add(earnProduct)

                        } else {
                            // A new list is built from the old entries plus the new one and then
                            // assigned, rather than appending in place.
                            val newProductTypeList = ArrayList<ProductTypeEntity>()
                            newProductTypeList.addAll(oldProductTypeList)
                            val productTypeEntity = ProductTypeEntity(earnProduct.baseAsset[0].asset, apy!!,
                                    earnProduct.productType, earnProduct.asset.assetName, earnProduct.minDeposit)
                            newProductTypeList.add(productTypeEntity)
                            innerEarnProduct.productTypeList = newProductTypeList
                        }
                        isEqual = true
                    }
                }
                // A product whose base asset matched nothing already in the result becomes a new
                // representative with a single-entry type list.
                if (!isEqual) {
                    val productTypeEntityList = ArrayList<ProductTypeEntity>()
                    val productTypeEntity = ProductTypeEntity(earnProduct.baseAsset[0].asset, apy!!, earnProduct.productType,
                            earnProduct.asset.assetName, earnProduct.minDeposit)
                    productTypeEntityList.add(productTypeEntity)
                    earnProduct.productTypeList = productTypeEntityList
                    earnAllProductResult.add(earnProduct)
                }
            }
        }

        // update availableAmount from spot balance
        if (!spotBalanceBaseHttpResult.data.isEmpty()) {
            spotBalanceBaseHttpResult.data.forEach {
                earnAllProductResult.forEach {innerEarnProduct ->
                    if (TextUtils.equals(it.assetCode, innerEarnProduct.baseAsset[0].asset)) {
                        // Only products whose base asset has a spot balance entry are changed; the
                        // others keep their existing availableAmount.
                        innerEarnProduct.availableAmount = it.cashAccount.availableAmount.toDouble()
                    }
                }
            }
        }
        // get vol24H from conversion checkout asset
        earnAllProductResult.forEach {innerEarnProduct ->
            conversionCheckoutBaseHttpResult.data.forEach {
                // When several conversion entries share an asset code, the last match wins for
                // volume and both tags.
                if (TextUtils.equals(innerEarnProduct.baseAsset[0].asset, it.assetCode)) {
                    innerEarnProduct.vol24hInUSDT = it.vol24hInUSDT
                    // add checkout or one-click conversion tag
                    innerEarnProduct.checkout = it.checkout
                    innerEarnProduct.oneClickConversion = it.oneClickConversion
                }
            }
        }
        if (onlyShowCheckoutOrOneClickConversion) {
            // Walking from the end lets removeAt run without shifting indexes that are still to be
            // checked; an entry survives if either tag is true.
            for (i in earnAllProductResult.size - 1 downTo 0) {
                if (!earnAllProductResult[i].checkout && !earnAllProductResult[i].oneClickConversion) {
                    earnAllProductResult.removeAt(i)
                }
            }
        }

        return earnAllProductResult
    }
}
