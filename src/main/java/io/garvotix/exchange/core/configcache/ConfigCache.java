package io.garvotix.exchange.core.configcache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.api.FuturesApi;
import app.cache.RxPresenter;
import app.http.RetrofitFactory;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The futures contracts (e.g. BTC-PERP) keyed by symbol, in the server's order. onStart fills it
 * from the copy stored under "FuturesProductCache", onStop asks the server and stores the answer
 * there. It also keeps the user's latest futures position, from which the leverage of a contract
 * is read.
 */
public final class ConfigCache extends RxPresenter {

    private static final String CACHE_KEY = "FuturesProductCache";

    public final LinkedHashMap<String, ProductFutures> futuresMap = new LinkedHashMap<>();

    private FuturesAllPosition position;

    @Override
    public void onStart() {
        loadOnIo(ProductFutures.class, CACHE_KEY).subscribe(new ListObserver());
    }

    @Override
    public void onStop() {
        ((FuturesApi) RetrofitFactory.createService(FuturesApi.class)).getFuturesContracts()
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsResultWithCache(CACHE_KEY))
                .subscribe(new ListObserver());
    }

    /**
     * Reloads the list from the server.
     */
    public void refresh() {
        onStop();
    }

    public List<ProductFutures> getItems() {
        return new ArrayList<>(futuresMap.values());
    }

    public ArrayList<ProductFutures> getProductList() {
        return new ArrayList<>(futuresMap.values());
    }

    /**
     * The contract for the symbol, or null when the list has none.
     */
    public ProductFutures getProductFutures(String symbol) {
        if (symbol == null) return null;
        return futuresMap.get(symbol);
    }

    public boolean hasSymbol(String symbol) {
        return symbol != null && futuresMap.containsKey(symbol);
    }

    /**
     * The name shown for the contract, e.g. "BTC/USDT Perp", or the symbol itself when the
     * contract has no display name or is not in the list.
     */
    public String getDisplayName(String symbol) {
        ProductFutures futures = getProductFutures(symbol);
        if (futures != null && !TextUtils.isEmpty(futures.getDisplayName())) {
            return futures.getDisplayName();
        }
        return symbol == null ? "" : symbol;
    }

    /**
     * The margin tiers of the contract, or null when it is not in the list.
     */
    public List<ProductFutures.MarginRequirement> getMarginRequirements(String symbol) {
        ProductFutures futures = getProductFutures(symbol);
        return futures == null ? null : futures.getMarginRequirements();
    }

    /**
     * The highest leverage the contract allows, that of its lowest tier; null when the contract
     * or its tiers are unknown.
     */
    public Integer getMaxLeverage(String symbol) {
        List<ProductFutures.MarginRequirement> tiers = getMarginRequirements(symbol);
        if (tiers == null || tiers.isEmpty()) return null;
        int max = 0;
        for (ProductFutures.MarginRequirement tier : tiers) {
            max = Math.max(max, tier.leverage());
        }
        return max;
    }

    /**
     * The leverage set on the user's position in the contract; without a position, the highest
     * leverage the contract allows. Null when neither is known.
     */
    public Integer getLeverage(String symbol) {
        if (position != null && symbol != null) {
            Contracts contracts = position.getContracts(symbol);
            if (contracts != null && !TextUtils.isEmpty(contracts.getLeverage())) {
                try {
                    return (int) Double.parseDouble(contracts.getLeverage());
                } catch (NumberFormatException ignored) {
                    // An unreadable leverage falls back to the contract's maximum.
                }
            }
        }
        return getMaxLeverage(symbol);
    }

    /**
     * Keeps the user's latest futures position.
     */
    public void updatePosition(FuturesAllPosition position) {
        this.position = position;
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
            LinkedHashMap<String, ProductFutures> fresh = new LinkedHashMap<>();
            for (Object item : (List<?>) value) {
                if (item instanceof ProductFutures) {
                    ProductFutures futures = (ProductFutures) item;
                    fresh.put(futures.getSymbol(), futures);
                }
            }
            if (!fresh.isEmpty()) {
                futuresMap.clear();
                futuresMap.putAll(fresh);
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
