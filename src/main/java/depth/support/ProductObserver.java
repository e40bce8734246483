/*
 * Observes trading LiveData for a BaseExchangeFm, chosen by type. Type 0 receives a symbol, looks
 * up its Product in the config cache and publishes it to the view model's latestPrice. Any other
 * type receives a Product and applies its scales to the fragment.
 */
package depth.support;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.cache.ConfigCacheRegistry;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.base.BaseExchangeFm;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;

public final class ProductObserver implements Observer {
    // selects which of the fragment's observers this instance acts as
    public final int type;
    public final BaseExchangeFm exchangeFm;

    public ProductObserver(BaseExchangeFm exchangeFm, int type) {
        this.type = type;
        this.exchangeFm = exchangeFm;
    }

    @Override
    public final void onChanged(Object s) {
        switch (this.type) {
            case 0:
                String currentSymbol = (String) s;
                BaseTradingViewModel baseTradingViewModel = this.exchangeFm.viewModel;
                baseTradingViewModel.getClass();

                // TextUtils.isEmpty is true for both null and "", so either falls back to the
                // symbol held in symbolData.
                String symbol = !TextUtils.isEmpty(currentSymbol) ? currentSymbol : (String) baseTradingViewModel.symbolData.getValue();
                ConfigCacheRegistry.getInstance();
                Product product = ConfigCacheRegistry.getProductCache().getProduct(symbol);

                // When no product is cached for the symbol, an exception naming the symbol is
                // logged and latestPrice keeps its previous value.
                if (product == null) {
                    BMApplication.getInstance();
                    BMApplication.logException(new Throwable(android.support.v4.media.CommonHelpers.joinTwo(symbol, "product 读取失败---")));
                } else {
                    baseTradingViewModel.latestPrice.setValue(product);
                }

                return;
            default:
                Product activeProduct = (Product) s;
                BaseExchangeFm fragment = this.exchangeFm;
                fragment.applyProductScales(activeProduct);
                return;
        }
    }
}
