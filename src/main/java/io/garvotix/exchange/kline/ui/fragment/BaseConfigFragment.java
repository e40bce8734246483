package io.garvotix.exchange.kline.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.cache.ConfigCacheRegistry;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.kline.viewmodel.KLineFuturesTradeViewModel;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.draw.viewmodel.DrawViewModel;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

/**
 * Shared base for the K-line fragments: observes the active symbol and keeps the values derived from it (base/quote
 * assets and the decimal scales) that the fragments use to render market data.
 */
public class BaseConfigFragment extends BaseFragment {

    /**
     * Shared trade view-model; its symbol stream is handed to {@link #updateSymbol(String)}.
     */
    public KLineFuturesTradeViewModel tradeViewModel;

    /**
     * Decimal scale used when formatting instrument quantities.
     */
    public int qtyScale;

    /**
     * Decimal scale used when formatting instrument prices.
     */
    public int priceScale;

    /**
     * Base asset of the active symbol, used to label sizes and depth (null until a symbol is announced).
     */
    public String baseCurrency;

    /**
     * Quote asset of the active symbol, used to label prices (null until a symbol is announced).
     */
    public String quoteCurrency;

    /**
     * Re-keys the fragment to the given instrument: derives the base/quote assets and resolves the precision scales,
     * from the spot product when the symbol contains "/" and from the futures product otherwise, with fixed defaults
     * when no product is found.
     */
    public void updateSymbol(@NonNull String symbol) {
        // Assets are set before the product lookup, so they always follow the new symbol, even
        // when the scales fall back to defaults.
        baseCurrency = tradeViewModel.baseAssetOf(symbol);
        quoteCurrency = tradeViewModel.quoteAssetOf(symbol);
        // A "/" in the symbol selects the spot product cache. Any other symbol is resolved as a
        // futures product.
        if (symbol.contains("/")) {
            Product productEntity = ConfigCacheRegistry.getInstance().getProductCache().getProduct(symbol);
            if (productEntity != null) {
                qtyScale = productEntity.getQtyScaleForDisplay();
                priceScale = productEntity.getPriceScale();
            } else {
                // Fixed fallback scales for a spot symbol that is missing from the cache.
                qtyScale = 9;
                priceScale = 2;
            }
        } else {
            ProductFutures productDB = androidx.room.AppHelpers.getProductFutures(symbol);
            if (productDB!=null) {
                priceScale = productDB.getPriceScale();
                qtyScale = productDB.getQtyScale();
            }else {
                // Fixed fallback scales for a futures symbol with no product found.
                qtyScale = 5;
                priceScale = 2;
            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity, so every K-line fragment shares one symbol stream and one
        // set of market streams.
        tradeViewModel = new ViewModelProvider(getHostActivity()).get(KLineFuturesTradeViewModel.class);
        DrawViewModel drawViewModel = new ViewModelProvider(getHostActivity()).get(DrawViewModel.class);
        // Observed with the view lifecycle, so subclasses can touch their binding in updateSymbol.
        // It runs only while the view exists.
        tradeViewModel.symbolData.observe(getViewLifecycleOwner(), symbol -> {
            updateSymbol(symbol);
        });
    }
}
