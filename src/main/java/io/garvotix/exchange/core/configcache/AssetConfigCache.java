package io.garvotix.exchange.core.configcache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.cache.RxPresenter;
import app.http.RetrofitFactory;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.entitytype.CommissionType;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The spot pairs (e.g. BTC/USDT) keyed by symbol, and what they tell about their assets: each
 * pair carries its base and quote asset's logo and number of decimals. onStart fills it from the
 * copy stored under "ProductCache_2", onStop asks the server and stores the answer there.
 */
public final class AssetConfigCache extends RxPresenter {

    private static final String CACHE_KEY = "ProductCache_2";

    public final LinkedHashMap<String, Product> productMap = new LinkedHashMap<>();

    @Override
    public void onStart() {
        loadOnIo(Product.class, CACHE_KEY).subscribe(new ListObserver());
    }

    @Override
    public void onStop() {
        RetrofitFactory.createDefaultApiService().getProducts()
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsResultWithCache(CACHE_KEY))
                .subscribe(new ListObserver());
    }

    public List<Product> getItems() {
        return new ArrayList<>(productMap.values());
    }

    /**
     * The pair for the symbol, or null when the list has none.
     */
    public Product getProduct(String symbol) {
        if (symbol == null) return null;
        return productMap.get(symbol);
    }

    public boolean containsSymbol(String symbol) {
        return symbol != null && productMap.containsKey(symbol);
    }

    /**
     * Whether any pair trades the asset, as base or quote.
     */
    public boolean isKnownAsset(String asset) {
        if (TextUtils.isEmpty(asset)) return false;
        for (Product product : productMap.values()) {
            if (asset.equalsIgnoreCase(product.getBaseAsset()) || asset.equalsIgnoreCase(product.getQuoteAsset())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the pair is listed and open to every user; pairs limited to internal trading are
     * not.
     */
    public boolean isTradable(String symbol) {
        Product product = getProduct(symbol);
        return product != null && !"InternalTrading".equals(product.getStatusCode());
    }

    public boolean isEtf(String symbol) {
        Product product = getProduct(symbol);
        return product != null && product.isEtf();
    }

    /**
     * Whether the pair can also be traded on margin.
     */
    public boolean isMarginTradable(String symbol) {
        Product product = getProduct(symbol);
        return product != null && product.getMarginTradable();
    }

    /**
     * The fee rate charged on the pair, e.g. 0.001; 0 when the pair is unknown.
     */
    public double getCommissionRate(String symbol) {
        Product product = getProduct(symbol);
        return product == null ? 0 : product.getCommissionReserveRate();
    }

    /**
     * Which asset the pair's fee is charged in; the quote asset unless the pair says "base".
     */
    public CommissionType getCommissionType(String symbol) {
        Product product = getProduct(symbol);
        if (product != null && "base".equalsIgnoreCase(product.getCommissionType())) {
            return CommissionType.Base;
        }
        return CommissionType.Quote;
    }

    /**
     * The logo of an asset, from a pair that trades it (base first, then quote); null when no
     * pair names one.
     */
    public String getAssetLogoUrl(String asset) {
        if (TextUtils.isEmpty(asset)) return null;
        String quoteLogo = null;
        for (Product product : productMap.values()) {
            if (asset.equalsIgnoreCase(product.getBaseAsset()) && !TextUtils.isEmpty(product.getLogUrl())) {
                return product.getLogUrl();
            }
            if (quoteLogo == null && asset.equalsIgnoreCase(product.getQuoteAsset())
                    && !TextUtils.isEmpty(product.getQuoteLogoUrl())) {
                quoteLogo = product.getQuoteLogoUrl();
            }
        }
        return quoteLogo;
    }

    /**
     * The number of decimals an amount is shown with. For a pair symbol (with "/") it is the
     * pair's quantity scale; for an asset code, the asset's own scale as the pairs that trade it
     * report it. Unknown ones get 8.
     */
    public int getAssetScale(String code) {
        if (TextUtils.isEmpty(code)) return 8;
        if (code.contains("/")) {
            Product product = getProduct(code);
            return product == null ? 8 : product.getQtyScale();
        }
        for (Product product : productMap.values()) {
            if (code.equalsIgnoreCase(product.getBaseAsset())) {
                return product.getBase_nativeScale();
            }
        }
        for (Product product : productMap.values()) {
            if (code.equalsIgnoreCase(product.getQuoteAsset())) {
                return product.getQuote_nativeScale();
            }
        }
        return 8;
    }

    /**
     * The number of decimals a price is shown with. For a pair symbol it is the pair's price
     * scale; for an asset code, that of the asset's USDT pair, whose price is the asset's dollar
     * price. Unknown ones get 2.
     */
    public int getPriceScale(String code) {
        if (TextUtils.isEmpty(code)) return 2;
        Product product = getProduct(code.contains("/") ? code : code.toUpperCase() + "/USDT");
        return product == null ? 2 : product.getPriceScale();
    }

    /**
     * Replaces the list with each non-empty answer, keeping the server's order.
     */
    private final class ListObserver implements Observer<Object> {
        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(Object value) {
            if (!(value instanceof List) || ((List<?>) value).isEmpty()) return;
            LinkedHashMap<String, Product> fresh = new LinkedHashMap<>();
            for (Object item : (List<?>) value) {
                if (item instanceof Product) {
                    Product product = (Product) item;
                    fresh.put(product.getSymbol(), product);
                }
            }
            if (!fresh.isEmpty()) {
                productMap.clear();
                productMap.putAll(fresh);
            }
        }

        @Override
        public void onError(Throwable e) {
            // No stored or fresh list: the previous one stays.
        }

        @Override
        public void onComplete() {
        }
    }
}
