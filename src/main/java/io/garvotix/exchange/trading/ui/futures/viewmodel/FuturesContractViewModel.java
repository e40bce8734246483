/*
 * Holds LiveData for a futures product, its pricing data and the collateral order list, and starts
 * the loads that fill them. loadFutures reads a cached product and, on a miss, only asks the
 * futures product cache to refresh, leaving productFutures untouched. loadPricingData and
 * loadOrders subscribe a ContractCallback of type 0 and type 1. Each callback writes its result
 * back into the same LiveData that was passed to serviceWithLoading.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel;

import androidx.lifecycle.MutableLiveData;

import androidx.room.AppHelpers;

import app.api.FuturesApi;
import app.api.WalletApi;
import app.cache.ConfigCacheRegistry;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * 合约相关类
 */
public class FuturesContractViewModel extends AutoDisposViewModel {
    public final MutableLiveData productFutures = new MutableLiveData<>();
    public final MutableLiveData contractList = new MutableLiveData<>();

    public final MutableLiveData pricingData = new MutableLiveData<>();

    public final MutableLiveData orderList = new MutableLiveData<>();

    public final void loadFutures(String symbol) {
        ProductFutures productFutures1 = AppHelpers.getProductFutures(symbol);
        if (productFutures1 == null) {
            ConfigCacheRegistry.getInstance();
            ConfigCacheRegistry.getFuturesProductCache().refresh();
        } else {
            productFutures.setValue(productFutures1);
        }
    }

    /**
     * Type 1 is what routes the callback's result into orderList. Type 0 would send it to
     * pricingData instead.
     */
    public final void loadOrders() {
        ((WalletApi) AppHelpers.serviceWithLoading(orderList, WalletApi.class))
                .getFuturesCollateral()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ContractCallback(this, 1));
    }

    public final void loadPricingData() {
        ((FuturesApi) AppHelpers.serviceWithLoading(pricingData, FuturesApi.class))
                .getPricingData(true)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(new ContractCallback(this, 0));
    }

}
