package merge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel;
import io.reactivex.functions.BiFunction;

/**
 * Joins the spot balances to the ranked asset list of the transfer screen (kind 3): the spot
 * balances come out in the ranked order, each taking the ranked asset's name, logo and USDT price
 * where it has none; balances of assets the ranking does not list follow in their own order.
 */
public final class AssetMergeFunction implements BiFunction<List<NewCoinAsset>, List<CoinAsset>, List<NewCoinAsset>> {

    public final TransferFutureViewModel viewModel;
    public final int kind;

    public AssetMergeFunction(TransferFutureViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public List<NewCoinAsset> apply(List<NewCoinAsset> spotBalances, List<CoinAsset> rankedAssets) {
        Map<String, NewCoinAsset> balances = new LinkedHashMap<>();
        for (NewCoinAsset balance : spotBalances) {
            if (balance.assetCode != null) {
                balances.put(balance.assetCode, balance);
            }
        }
        List<NewCoinAsset> merged = new ArrayList<>();
        for (CoinAsset asset : rankedAssets) {
            NewCoinAsset balance = balances.remove(asset.assetCode);
            if (balance == null) {
                continue;
            }
            if (balance.assetName == null || balance.assetName.isEmpty()) {
                balance.assetName = asset.assetName;
            }
            if (balance.logoUrl == null || balance.logoUrl.isEmpty()) {
                balance.logoUrl = asset.logoUrl;
            }
            if (balance.priceInUSDT == null || balance.priceInUSDT.isEmpty()) {
                balance.priceInUSDT = asset.priceInUSDT;
            }
            merged.add(balance);
        }
        merged.addAll(balances.values());
        return merged;
    }
}
