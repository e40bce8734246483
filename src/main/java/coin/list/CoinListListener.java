/*
 * Handles the coin picker screen of CoinListActivity. Typed search text filters activity.assetList
 * into filteredAssets for the adapter, and a retry click reloads the list through the view model.
 * A row tap acts on the chosen asset according to the activity's fromPage and then closes the
 * screen. The type field only matters to onClick, where every value reloads.
 */
package coin.list;

import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.utils.NameUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.ViewClickListener;

import java.util.ArrayList;

import searching.SearchListener;

import org.greenrobot.eventbus.EventBus;

public final class CoinListListener implements OnItemClickListener, SearchListener, ViewClickListener {
    public final int type;
    public final CoinListActivity activity;

    public CoinListListener(CoinListActivity coinListActivity, int type) {
        this.type = type;
        this.activity = coinListActivity;
    }

    @Override
    public final void onSearchChanged(String text) {
        // Searching does nothing until assets have loaded; empty text then puts the full assetList
        // back and shows the content view.
        if (!activity.assetList.isEmpty()) {
            if (TextUtils.isEmpty(text)) {
                activity.adapter.setNewData(activity.assetList);
                activity.adapter.notifyDataSetChanged();
                activity.binding.emptyLayout.showContent();
                return;
            }
            activity.filteredAssets.clear();
            for (CoinAsset coinAsset : (ArrayList<CoinAsset>) activity.assetList) {
                // An asset matches when its search code contains the text ignoring case, e.g. "bt"
                // matches "BTC". It also matches when its search code equals exactly what
                // NameUtil.DCDPtoUSD returns for the typed text.
                if (coinAsset.getSearchAssetCode().toLowerCase(java.util.Locale.ROOT).contains(text.toLowerCase(java.util.Locale.ROOT))) {
                    activity.filteredAssets.add(coinAsset);
                } else if (TextUtils.equals(coinAsset.getSearchAssetCode(), NameUtil.DCDPtoUSD(text))) {
                    activity.filteredAssets.add(coinAsset);
                }
            }
            activity.adapter.setNewInstance(activity.filteredAssets);
            activity.adapter.notifyDataSetChanged();
            // With no match the list gives way to an empty-state view with the no-record message;
            // any match brings the content view back.
            if (activity.filteredAssets.isEmpty()) {
                activity.binding.emptyLayout.showEmpty(R.drawable.svg_search_empty, activity.getResources().getString(R.string.app_no_record));
                return;
            } else {
                activity.binding.emptyLayout.showContent();
                return;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Both branches reload the same way; the observer passes 2 for a network-error retry and 3
        // for other errors.
        switch (type) {
            case 2:
                CoinListActivity coinListActivity = activity;
                coinListActivity.viewModel.loadCoinList(coinListActivity.fromPage);
                return;
            default:
                CoinListActivity coinListActivity2 = activity;
                coinListActivity2.viewModel.loadCoinList(coinListActivity2.fromPage);
                return;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CoinListActivity coinListActivity = activity;
        // The position indexes the adapter's current data, which may be the filtered list, so a
        // tap after searching gets the asset shown in that row.
        CoinAsset coinAsset = (CoinAsset) coinListActivity.adapter.getData().get(position);
        // Deposit and withdraw open their screen and record the asset code in the matching search
        // history. Adding an address opens the address form with the asset code. Any other origin
        // posts the asset on the default EventBus and hides the keyboard.
        if (coinListActivity.fromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
            DepositCoinActivity.start(coinListActivity, coinAsset.getAssetCode());
            SearchHistoryManger.getInstance().saveSearchHistory(coinAsset.getAssetCode(), SearchHistoryAction.DEPOSIT_SEARCH_HISTORY);
        } else if (coinListActivity.fromPage == CoinListActivity.FromPage.FROM_WITH_DRAW) {
            WithdrawActivity.start(coinListActivity, coinAsset.getAssetCode(), coinAsset.getAssetName());
            SearchHistoryManger.getInstance().saveSearchHistory(coinAsset.getAssetCode(), SearchHistoryAction.WITHDRAW_SEARCH_HISTORY);
        } else if (coinListActivity.fromPage == CoinListActivity.FromPage.FROM_ADD_ADDRESS) {
            new WithdrawInfo().setAsset(coinAsset.getAssetCode());
            WithdrawAddressAddActivity.start(coinListActivity, coinAsset.getAssetCode(), coinAsset.getAssetCode(), "");
        } else {
            EventBus.getDefault().post(coinAsset);
            Utils.hideKeyBoard(coinListActivity);
        }
        // Every branch closes the picker after acting.
        coinListActivity.finish();
    }
}
