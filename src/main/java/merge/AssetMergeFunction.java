package merge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel;
import io.reactivex.functions.BiFunction;

/**
 * Joins the spot balances to the ranked asset list of the transfer screen (kind 3): every ranked
 * asset takes the cash account, and the USDT price when it has none, of the spot balance with the
 * same asset code. The ranked order is kept; assets without a spot balance keep theirs.
 */
public final class AssetMergeFunction implements BiFunction<List<NewCoinAsset>, List<CoinAsset>, List<CoinAsset>> {

    public final TransferFutureViewModel viewModel;
    public final int kind;

    public AssetMergeFunction(TransferFutureViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public List<CoinAsset> apply(List<NewCoinAsset> spotBalances, List<CoinAsset> rankedAssets) {
        Map<String, NewCoinAsset> balances = new HashMap<>();
        for (NewCoinAsset balance : spotBalances) {
            if (balance.assetCode != null) {
                balances.put(balance.assetCode, balance);
            }
        }
        for (CoinAsset asset : rankedAssets) {
            NewCoinAsset balance = balances.get(asset.assetCode);
            if (balance == null) {
                continue;
            }
            asset.cashAccount = balance.cashAccount;
            if (asset.priceInUSDT == null || asset.priceInUSDT.isEmpty()) {
                asset.priceInUSDT = balance.priceInUSDT;
            }
        }
        return rankedAssets;
    }
}
